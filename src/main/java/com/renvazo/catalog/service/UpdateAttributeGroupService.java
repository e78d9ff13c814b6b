/*
 * Fixes the EcommService types to AttributeGroupRequestInternal in and a single AttributeGroup
 * out, with validators from getValidator.
 */
package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.AttributeGroup;
import com.renvazo.catalog.model.exchange.request.AttributeGroupRequestInternal;
import com.renvazo.core.EcommService;

public interface UpdateAttributeGroupService extends EcommService<AttributeGroupRequestInternal, AttributeGroup> {

}
