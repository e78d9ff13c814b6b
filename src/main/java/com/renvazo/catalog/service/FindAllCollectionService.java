/*
 * Declares listing of collections as an EcommService that takes a CollectionRequestInternal and
 * yields a CollectionsAPIResponse.
 */
package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.request.CollectionRequestInternal;
import com.renvazo.catalog.model.exchange.response.CollectionsAPIResponse;
import com.renvazo.core.EcommService;

public interface FindAllCollectionService extends EcommService<CollectionRequestInternal,CollectionsAPIResponse>{

}
