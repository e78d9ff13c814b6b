/*
 * Signals a missing attribute property: the constructor hands ECommerceException the property
 * not-exists response code, two null arguments, HTTP 404 from NOT_FOUND and the given id.
 */
package com.renvazo.catalog.exception;

import com.renvazo.catalog.constant.AttributePropertyResponseCode;
import com.renvazo.core.ECommerceException;

import org.springframework.http.HttpStatus;

public class AttributePropertyNotFoundException extends ECommerceException {
	private static final long serialVersionUID = 1L;

	public AttributePropertyNotFoundException(String id) {
		super(AttributePropertyResponseCode.ATTRIBUTEPROPERTY_NOT_EXISTS.getCode(), null, null, HttpStatus.NOT_FOUND.value(), id);
	}
}
