/*
 * Signals a missing product by passing the product not-exists response code, two nulls, HTTP 404
 * from NOT_FOUND and the given id to ECommerceException.
 */
package com.renvazo.catalog.exception;

import com.renvazo.catalog.constant.ProductResponseCode;
import com.renvazo.core.ECommerceException;

import org.springframework.http.HttpStatus;

public class ProductNotFoundException extends ECommerceException 
{
	private static final long serialVersionUID = 1L;

	public ProductNotFoundException(String id) {
		super(ProductResponseCode.PRODUCT_NOT_EXISTS.getCode(), null, null, HttpStatus.NOT_FOUND.value(), id);
	}
}
