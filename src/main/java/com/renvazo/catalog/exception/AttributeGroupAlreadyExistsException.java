/*
 * Signals a duplicate attribute group by passing the group already-exists response code, two
 * nulls, the literal status 409 and the id to ECommerceException.
 */
package com.renvazo.catalog.exception;

import com.renvazo.catalog.constant.AttributeGroupResponseCode;
import com.renvazo.core.ECommerceException;

public class AttributeGroupAlreadyExistsException extends ECommerceException
{
	private static final long serialVersionUID = 1L;

		public AttributeGroupAlreadyExistsException(String id) {
			super(AttributeGroupResponseCode.ATTRIBUTEGROUP_ALREADY_EXISTS.getCode(), null, null, 409, id);
		}
}
