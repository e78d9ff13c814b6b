/*
 * Declares listing of collection attributes as an EcommService that takes a
 * CollectionAttributeRequestInternal and yields a plain List of CollectionAttribute, not a
 * response wrapper.
 */
package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.CollectionAttribute;
import com.renvazo.catalog.model.exchange.request.CollectionAttributeRequestInternal;
import com.renvazo.core.EcommService;

import java.util.List;

public interface FindAllCollectionAttributesService extends EcommService<CollectionAttributeRequestInternal,List<CollectionAttribute>>{

}
