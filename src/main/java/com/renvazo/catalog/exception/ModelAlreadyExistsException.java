/*
 * Signals a duplicate model by passing the model already-exists response code, two nulls, HTTP 409
 * from CONFLICT and the given id to ECommerceException.
 */
package com.renvazo.catalog.exception;

import com.renvazo.catalog.constant.ModelResponseCode;
import com.renvazo.core.ECommerceException;

import org.springframework.http.HttpStatus;

public class ModelAlreadyExistsException extends ECommerceException 
{
	private static final long serialVersionUID = 1L;

	public ModelAlreadyExistsException(String id) {
		super(ModelResponseCode.MODEL_ALREADY_EXISTS.getCode(), null, null, HttpStatus.CONFLICT.value(),  id);
	}

}
