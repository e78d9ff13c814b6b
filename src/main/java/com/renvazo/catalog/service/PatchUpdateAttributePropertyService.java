package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.request.AttributePropertyRequestInternal;
import com.renvazo.catalog.model.exchange.response.AttributePropertiesAPIResponse;
import com.renvazo.core.EcommService;

/**
 * An EcommService taking AttributePropertyRequestInternal and returning an AttributePropertiesAPIResponse.
 */
public interface PatchUpdateAttributePropertyService extends EcommService<AttributePropertyRequestInternal, AttributePropertiesAPIResponse> {

}
