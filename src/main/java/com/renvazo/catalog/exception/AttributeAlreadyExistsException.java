/*
 * Signals a duplicate attribute by raising the shared ECommerceException with the attribute
 * already-exists response code, two nulls, HTTP 409 from CONFLICT, and the given id.
 */
package com.renvazo.catalog.exception;

import com.renvazo.catalog.constant.AttributeResponseCode;
import com.renvazo.core.ECommerceException;

import org.springframework.http.HttpStatus;

public class AttributeAlreadyExistsException extends ECommerceException 
{
	private static final long serialVersionUID = 1L;

	public AttributeAlreadyExistsException(String id) {
		super(AttributeResponseCode.ATTRIBUTE_ALREADY_EXISTS.getCode(), null, null, HttpStatus.CONFLICT.value(),  id);

	}
}
