package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.request.ProductPropertyRequestInternal;
import com.renvazo.catalog.model.exchange.response.ProductPropertiesAPIResponse;
import com.renvazo.core.EcommService;

/**
 * An EcommService taking ProductPropertyRequestInternal and returning a ProductPropertiesAPIResponse.
 */
public interface UpdateProductPropertyService extends EcommService<ProductPropertyRequestInternal, ProductPropertiesAPIResponse> {

}
