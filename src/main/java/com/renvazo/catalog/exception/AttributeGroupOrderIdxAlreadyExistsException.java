/*
 * Signals that an attribute group order index is already taken, passing that error code, two
 * nulls, the literal status 409 and the id to ECommerceException.
 */
package com.renvazo.catalog.exception;

import com.renvazo.catalog.constant.AttributeGroupResponseCode;
import com.renvazo.core.ECommerceException;

public class AttributeGroupOrderIdxAlreadyExistsException extends ECommerceException {

		private static final long serialVersionUID = 1L;

		public AttributeGroupOrderIdxAlreadyExistsException(String id) {
			super(AttributeGroupResponseCode.ERROR_ATTRIBUTEGROUP_ORDER_IDX_ALREADY_EXISTS.getCode(), null, null, 409, id);
		} 


}
