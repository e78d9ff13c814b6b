/*
 * Signals a missing catalog by passing the catalog not-exists response code, two nulls, HTTP 404
 * from NOT_FOUND and the id to ECommerceException.
 */
package com.renvazo.catalog.exception;

import com.renvazo.catalog.constant.CatalogResponseCode;
import com.renvazo.core.ECommerceException;

import org.springframework.http.HttpStatus;

public class CatalogNotFoundException extends ECommerceException {
	private static final long serialVersionUID = 1L;

	public CatalogNotFoundException(String id) {
		super(CatalogResponseCode.CATALOG_NOT_EXISTS.getCode(), null, null, HttpStatus.NOT_FOUND.value(), id);
	}
}
