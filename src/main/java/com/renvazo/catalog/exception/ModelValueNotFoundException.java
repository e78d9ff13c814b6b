/*
 * Signals a missing model value by passing the model-value not-exists response code, two nulls,
 * HTTP 404 from NOT_FOUND and the id to ECommerceException.
 */
package com.renvazo.catalog.exception;

import com.renvazo.catalog.constant.ModelValueResponseCode;
import com.renvazo.core.ECommerceException;

import org.springframework.http.HttpStatus;

public class ModelValueNotFoundException extends ECommerceException 
{
	
	private static final long serialVersionUID = 1L;
	
	public ModelValueNotFoundException(String id){
		super(ModelValueResponseCode.MODELVALUE_NOT_EXISTS.getCode(), null, null, HttpStatus.NOT_FOUND.value(), id);
	}

}
