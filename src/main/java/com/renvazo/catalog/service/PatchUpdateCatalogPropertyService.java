package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.request.CatalogPropertyRequestInternal;
import com.renvazo.catalog.model.exchange.response.CatalogPropertiesAPIResponse;
import com.renvazo.core.EcommService;

/**
 * An EcommService taking CatalogPropertyRequestInternal and returning a CatalogPropertiesAPIResponse.
 */
public interface PatchUpdateCatalogPropertyService extends EcommService<CatalogPropertyRequestInternal, CatalogPropertiesAPIResponse> {

}
