/*
 * Declares listing of attribute groups as an EcommService that takes an
 * AttributeGroupRequestInternal and yields an AttributeGroupsAPIResponse.
 */
package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.request.AttributeGroupRequestInternal;
import com.renvazo.catalog.model.exchange.response.AttributeGroupsAPIResponse;
import com.renvazo.core.EcommService;

public interface FindAllAttributeGroupService extends EcommService<AttributeGroupRequestInternal,AttributeGroupsAPIResponse>{

}
