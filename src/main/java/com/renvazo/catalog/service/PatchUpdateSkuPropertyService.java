package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.request.SkuPropertyRequestInternal;
import com.renvazo.catalog.model.exchange.response.SkuPropertiesAPIResponse;
import com.renvazo.core.EcommService;

/**
 * An EcommService taking SkuPropertyRequestInternal and returning a SkuPropertiesAPIResponse.
 */
public interface PatchUpdateSkuPropertyService extends EcommService<SkuPropertyRequestInternal, SkuPropertiesAPIResponse> {

}
