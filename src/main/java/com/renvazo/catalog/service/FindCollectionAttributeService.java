package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.CollectionProperty;
import com.renvazo.catalog.model.exchange.request.CollectionPropertyRequestInternal;
import com.renvazo.core.EcommService;

/**
 * An EcommService taking CollectionPropertyRequestInternal and returning a single CollectionProperty.
 */
public interface FindCollectionAttributeService extends EcommService<CollectionPropertyRequestInternal, CollectionProperty> {

}
