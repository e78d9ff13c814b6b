/*
 * Declares lookup of one catalog revision as an EcommService that takes a
 * CatalogRevisionRequestInternal and yields a CatalogRevision.
 */
package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.CatalogRevision;
import com.renvazo.catalog.model.exchange.request.CatalogRevisionRequestInternal;
import com.renvazo.core.EcommService;

public interface FindCatalogRevisionService extends EcommService<CatalogRevisionRequestInternal, CatalogRevision> {

}
