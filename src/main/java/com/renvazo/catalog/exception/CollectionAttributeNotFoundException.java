/*
 * Signals a missing collection attribute; the code it sends comes from the collection-properties
 * codes (property not-exists), together with two nulls, HTTP 404 and the given id.
 */
package com.renvazo.catalog.exception;

import com.renvazo.catalog.constant.CollectionPropertiesResponseCode;
import com.renvazo.core.ECommerceException;

import org.springframework.http.HttpStatus;

public class CollectionAttributeNotFoundException extends ECommerceException {
	private static final long serialVersionUID = 1L;

	public CollectionAttributeNotFoundException(String id) {
		super(CollectionPropertiesResponseCode.COLLECTIONPROPERTY_NOT_EXISTS.getCode(), null, null, HttpStatus.NOT_FOUND.value(), id);
	}
}
