/*
 * Fixes the EcommService types to CollectionRequestInternal in and one Collection out, validators
 * from getValidator.
 */
package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.Collection;
import com.renvazo.catalog.model.exchange.request.CollectionRequestInternal;
import com.renvazo.core.EcommService;

public interface UpdateCollectionService extends EcommService<CollectionRequestInternal, Collection> {

}
