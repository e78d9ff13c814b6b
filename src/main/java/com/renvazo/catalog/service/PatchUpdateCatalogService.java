/*
 * Binds EcommService to CatalogRequestInternal input and one Catalog result; getValidator supplies
 * the validators.
 */
package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.Catalog;
import com.renvazo.catalog.model.exchange.request.CatalogRequestInternal;
import com.renvazo.core.EcommService;

public interface PatchUpdateCatalogService extends EcommService<CatalogRequestInternal, Catalog> {

}
