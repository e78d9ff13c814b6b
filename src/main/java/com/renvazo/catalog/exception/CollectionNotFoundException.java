/*
 * Signals a missing collection by passing the collection not-exists response code, two nulls, HTTP
 * 404 from NOT_FOUND and the given id to ECommerceException.
 */
package com.renvazo.catalog.exception;

import com.renvazo.catalog.constant.CollectionResponseCode;
import com.renvazo.core.ECommerceException;

import org.springframework.http.HttpStatus;

public class CollectionNotFoundException extends ECommerceException {
	private static final long serialVersionUID = 1L;

	public CollectionNotFoundException(String id) {
		super(CollectionResponseCode.COLLECTION_NOT_EXISTS.getCode(), null, null, HttpStatus.NOT_FOUND.value(), id);
	}

}
