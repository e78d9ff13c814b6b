/*
 * Signals a duplicate catalog by passing the catalog already-exists response code, two nulls, HTTP
 * 409 from CONFLICT and the id to ECommerceException.
 */
package com.renvazo.catalog.exception;

import com.renvazo.catalog.constant.CatalogResponseCode;
import com.renvazo.core.ECommerceException;

import org.springframework.http.HttpStatus;

public class CatalogAlreadyExistsException extends ECommerceException {

	private static final long serialVersionUID = 1L;

	public CatalogAlreadyExistsException(String id) {
		super(CatalogResponseCode.CATALOG_ALREADY_EXISTS.getCode(), null, null, HttpStatus.CONFLICT.value(), id);
	}
}
