/*
 * Signals a duplicate SKU by passing the SKU already-exists response code, two nulls, HTTP 409
 * from CONFLICT and the given id to ECommerceException.
 */
package com.renvazo.catalog.exception;

import com.renvazo.catalog.constant.SkuResponseCode;
import com.renvazo.core.ECommerceException;

import org.springframework.http.HttpStatus;

public class SkuAlreadyExistsException extends ECommerceException {

	private static final long serialVersionUID = 1L;

	public SkuAlreadyExistsException(String id) {
		super(SkuResponseCode.SKU_ALREADY_EXISTS.getCode(), null, null, HttpStatus.CONFLICT.value(), id);
	}
}
