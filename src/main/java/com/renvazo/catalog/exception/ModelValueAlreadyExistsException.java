/*
 * Signals a duplicate model value by passing the model-value already-exists response code, two
 * nulls, HTTP 409 from CONFLICT and the id to ECommerceException.
 */
package com.renvazo.catalog.exception;

import com.renvazo.catalog.constant.ModelValueResponseCode;
import com.renvazo.core.ECommerceException;

import org.springframework.http.HttpStatus;

public class ModelValueAlreadyExistsException extends ECommerceException 
{
	private static final long serialVersionUID = 1L;
	
	public ModelValueAlreadyExistsException(String id){
		super(ModelValueResponseCode.MODELVALUE_ALREADY_EXISTS.getCode(), null, null, HttpStatus.CONFLICT.value(), id);
	}
}
