/*
 * Signals a missing catalog revision: the constructor hands ECommerceException the revision
 * not-exists response code, two null arguments, HTTP 404 from NOT_FOUND and the given id.
 */
package com.renvazo.catalog.exception;

import com.renvazo.catalog.constant.CatalogRevisionResponseCode;
import com.renvazo.core.ECommerceException;

import org.springframework.http.HttpStatus;

public class CatalogRevisionNotFoundException extends ECommerceException 
{
	private static final long serialVersionUID = 1L;

	public CatalogRevisionNotFoundException(String id) {
		super(CatalogRevisionResponseCode.CATALOG_REVISION_NOT_EXISTS.getCode(), null, null, HttpStatus.NOT_FOUND.value(), id);
	}
}
