package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.request.CollectionPropertyRequestInternal;
import com.renvazo.catalog.model.exchange.response.CollectionPropertiesAPIResponse;
import com.renvazo.core.EcommService;

/**
 * An EcommService taking CollectionPropertyRequestInternal and returning a CollectionPropertiesAPIResponse.
 */
public interface UpdateCollectionPropertyService extends EcommService<CollectionPropertyRequestInternal, CollectionPropertiesAPIResponse> {

}
