/*
 * Declares listing of catalog revisions as an EcommService that takes a
 * CatalogRevisionRequestInternal and yields a CatalogRevisionsAPIResponse.
 */
package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.request.CatalogRevisionRequestInternal;
import com.renvazo.catalog.model.exchange.response.CatalogRevisionsAPIResponse;
import com.renvazo.core.EcommService;

public interface FindAllCatalogRevisionService extends EcommService<CatalogRevisionRequestInternal, CatalogRevisionsAPIResponse>{

}
