/*
 * Signals that a model value may not be deleted, passing the model-value not-deletable code, two
 * nulls, HTTP 409 from CONFLICT and the id to ECommerceException.
 */
package com.renvazo.catalog.exception;

import com.renvazo.catalog.constant.ModelValueResponseCode;
import com.renvazo.core.ECommerceException;

import org.springframework.http.HttpStatus;

public class ModelValueNotDeletableException extends ECommerceException 
{
	private static final long serialVersionUID = 1L;
	
	public ModelValueNotDeletableException(String id){
		super(ModelValueResponseCode.MODELVALUE_NOT_DELETABLE.getCode(), null, null, HttpStatus.CONFLICT.value(), id);
	}

}
