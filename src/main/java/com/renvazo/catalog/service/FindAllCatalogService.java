/*
 * Declares listing of catalogs as an EcommService that takes a CatalogRequestInternal and yields a
 * CatalogsAPIResponse.
 */
package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.request.CatalogRequestInternal;
import com.renvazo.catalog.model.exchange.response.CatalogsAPIResponse;
import com.renvazo.core.EcommService;

public interface FindAllCatalogService extends EcommService<CatalogRequestInternal, CatalogsAPIResponse>{
	
}
