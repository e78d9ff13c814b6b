/*
 * Signals a missing model by passing the model not-exists response code, two nulls, HTTP 404 from
 * NOT_FOUND and the id to ECommerceException.
 */
package com.renvazo.catalog.exception;

import com.renvazo.catalog.constant.ModelResponseCode;
import com.renvazo.core.ECommerceException;

import org.springframework.http.HttpStatus;

public class ModelNotFoundException extends ECommerceException 
{
	private static final long serialVersionUID = 1L;

	public ModelNotFoundException(String id) {
		super(ModelResponseCode.MODEL_NOT_EXISTS.getCode(), null, null, HttpStatus.NOT_FOUND.value(), id);
	}
}
