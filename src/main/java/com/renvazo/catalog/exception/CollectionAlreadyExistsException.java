/*
 * Signals a duplicate collection by passing the collection already-exists response code, two
 * nulls, HTTP 409 from CONFLICT and the given id to ECommerceException.
 */
package com.renvazo.catalog.exception;

import com.renvazo.catalog.constant.CollectionResponseCode;
import com.renvazo.core.ECommerceException;

import org.springframework.http.HttpStatus;

public class CollectionAlreadyExistsException extends ECommerceException{
	
	private static final long serialVersionUID = 1L;

	public CollectionAlreadyExistsException(String id) {
		super(CollectionResponseCode.COLLECTION_ALREADY_EXISTS.getCode(), null, null, HttpStatus.CONFLICT.value(), id);
	}

}
