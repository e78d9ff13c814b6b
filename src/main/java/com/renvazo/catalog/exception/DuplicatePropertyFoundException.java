/*
 * Signals a duplicate property using the catalog duplicate-property code and HTTP 409; the
 * two-argument constructor also forwards the attribute id and locale after two nulls, while the
 * no-argument one sends no extra arguments.
 */
package com.renvazo.catalog.exception;

import com.renvazo.catalog.constant.CatalogResponseCode;
import com.renvazo.core.ECommerceException;

import org.springframework.http.HttpStatus;

public class DuplicatePropertyFoundException extends ECommerceException {
	private static final long serialVersionUID = 1L;

	public DuplicatePropertyFoundException(String attributeId, String locale) {
		super(CatalogResponseCode.ERROR_PROPERTY_DUPLICATE_FOUND.getCode(), null, null, HttpStatus.CONFLICT.value(), attributeId, locale);
	}
	public DuplicatePropertyFoundException() {
		super(CatalogResponseCode.ERROR_PROPERTY_DUPLICATE_FOUND.getCode(), null, null, HttpStatus.CONFLICT.value());
	}
}
