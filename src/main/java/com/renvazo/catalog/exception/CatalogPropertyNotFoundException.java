/*
 * Signals a missing catalog property: the constructor hands ECommerceException the
 * catalog-property not-exists code, two null arguments, HTTP 404 from NOT_FOUND and the given id.
 */
package com.renvazo.catalog.exception;

import com.renvazo.catalog.constant.CatalogPropertyResponseCode;
import com.renvazo.core.ECommerceException;

import org.springframework.http.HttpStatus;

public class CatalogPropertyNotFoundException extends ECommerceException {
	
	private static final long serialVersionUID = 1L;

	public CatalogPropertyNotFoundException(String id) {
		super(CatalogPropertyResponseCode.CATALOGPROPERTY_NOT_EXISTS.getCode(), null, null, HttpStatus.NOT_FOUND.value(), id);
	}

}
