/*
 * Signals a missing attribute by passing the attribute not-exists response code, two nulls, HTTP
 * 404 from NOT_FOUND and the id to ECommerceException.
 */
package com.renvazo.catalog.exception;

import com.renvazo.catalog.constant.AttributeResponseCode;
import com.renvazo.core.ECommerceException;

import org.springframework.http.HttpStatus;

public class AttributeNotFoundException extends ECommerceException 
{
	private static final long serialVersionUID = 1L;

	public AttributeNotFoundException(String id) {
		super(AttributeResponseCode.ATTRIBUTE_NOT_EXISTS.getCode(), null, null, HttpStatus.NOT_FOUND.value(), id);
	}
}
