/*
 * Unlike the other exceptions here, takes its response code from the caller and passes it with two
 * nulls and HTTP 409, with no id argument.
 */
package com.renvazo.catalog.exception;

import com.renvazo.core.ECommerceException;

import org.springframework.http.HttpStatus;

public class DuplicateCollectionPropKeyException extends ECommerceException {
	private static final long serialVersionUID = 1L;

	public DuplicateCollectionPropKeyException(String responseCode){
		super(responseCode, null, null, HttpStatus.CONFLICT.value());
	}
}
