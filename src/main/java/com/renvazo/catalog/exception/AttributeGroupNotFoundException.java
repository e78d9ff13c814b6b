/*
 * Signals a missing attribute group by passing the group not-exists response code, two nulls, the
 * literal status 409 and the id to ECommerceException.
 */
package com.renvazo.catalog.exception;

import com.renvazo.catalog.constant.AttributeGroupResponseCode;
import com.renvazo.core.ECommerceException;

public class AttributeGroupNotFoundException extends ECommerceException{
	private static final long serialVersionUID = 1L;

	public AttributeGroupNotFoundException(String id) {
		super(AttributeGroupResponseCode.ATTRIBUTEGROUP_NOT_EXISTS.getCode(), null, null, 409, id);
	}
}
