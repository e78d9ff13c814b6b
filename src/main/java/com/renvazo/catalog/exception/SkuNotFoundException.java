/*
 * Signals a missing SKU by passing the SKU not-exists response code, two nulls, HTTP 404 from
 * NOT_FOUND and the id to ECommerceException.
 */
package com.renvazo.catalog.exception;

import com.renvazo.catalog.constant.SkuResponseCode;
import com.renvazo.core.ECommerceException;

import org.springframework.http.HttpStatus;

public class SkuNotFoundException extends ECommerceException 
{
	private static final long serialVersionUID = 1L;

	public SkuNotFoundException(String id) {
		super(SkuResponseCode.SKU_NOT_EXISTS.getCode(), null, null, HttpStatus.NOT_FOUND.value(), id);
	}
}
