/*
 * Declares the sample catalog sheet export as an EcommService that takes an
 * ImportExportRequestInternal and yields a CatalogFileAPIResponse.
 */
package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.request.ImportExportRequestInternal;
import com.renvazo.catalog.model.exchange.response.CatalogFileAPIResponse;
import com.renvazo.core.EcommService;

public interface ExportSampleCatalogSheetService extends EcommService<ImportExportRequestInternal, CatalogFileAPIResponse>{

}
