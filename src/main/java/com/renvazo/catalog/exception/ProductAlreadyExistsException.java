/*
 * Signals a duplicate product by passing the product already-exists response code, two nulls, HTTP
 * 409 from CONFLICT and the given id to ECommerceException.
 */
package com.renvazo.catalog.exception;

import com.renvazo.catalog.constant.ProductResponseCode;
import com.renvazo.core.ECommerceException;

import org.springframework.http.HttpStatus;

public class ProductAlreadyExistsException extends ECommerceException {

	private static final long serialVersionUID = 1L;

	public ProductAlreadyExistsException(String id) {
		super(ProductResponseCode.PRODUCT_ALREADY_EXISTS.getCode(), null, null, HttpStatus.CONFLICT.value(), id);
	}
}
