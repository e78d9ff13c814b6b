/*
 * Signals a missing model-value attribute: the constructor hands ECommerceException the
 * model-value attribute not-exists code, two null arguments, HTTP 404 and the given id.
 */
package com.renvazo.catalog.exception;

import com.renvazo.catalog.constant.ModelValueResponseCode;
import com.renvazo.core.ECommerceException;

import org.springframework.http.HttpStatus;

public class ModelValueAttributeNotFoundException extends ECommerceException
{
	
		private static final long serialVersionUID = 1L;

	public ModelValueAttributeNotFoundException(String id) {
		super(ModelValueResponseCode.MODELVALUE_ATTR_NOT_EXISTS.getCode(), null, null, HttpStatus.NOT_FOUND.value(), id);
	}
}
