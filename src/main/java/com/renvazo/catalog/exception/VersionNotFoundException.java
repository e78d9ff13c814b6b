/*
 * Signals a missing version by passing the version not-exists response code, two nulls, the
 * literal status 404 and the id to ECommerceException.
 */
package com.renvazo.catalog.exception;

import com.renvazo.catalog.constant.VersionResponseCode;
import com.renvazo.core.ECommerceException;

public class VersionNotFoundException extends ECommerceException {

	private static final long serialVersionUID = 1L;

	public VersionNotFoundException(String id) {
		super(VersionResponseCode.VERSION_NOT_EXISTS.getCode(), null, null, 404, id);

	}
}
