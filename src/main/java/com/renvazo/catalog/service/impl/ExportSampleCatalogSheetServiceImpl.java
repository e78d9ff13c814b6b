/*
 * Exports a catalog sheet as a downloadable file. process asks the import-export process to export
 * by the request's collection id and import/export type, receiving a pair of file name and stream
 * resource. It copies the two into a CatalogFileAPIResponse. getValidator returns a new list
 * holding the import-export validator, which process does not call itself.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.exchange.request.ImportExportRequestInternal;
import com.renvazo.catalog.model.exchange.response.CatalogFileAPIResponse;
import com.renvazo.catalog.process.ImportExportProcess;
import com.renvazo.catalog.service.ExportSampleCatalogSheetService;
import com.renvazo.catalog.validator.service.ImportExportValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.InputStreamResource;
import org.springframework.data.util.Pair;
import org.springframework.stereotype.Service;

/**
 * @see ExportSampleCatalogSheetService.
 */
@Service
public class ExportSampleCatalogSheetServiceImpl implements ExportSampleCatalogSheetService{
	
	private static final Logger LOGGER = LoggerFactory.getLogger(ExportSampleCatalogSheetServiceImpl.class);
	
	/** The import export process. */
	@Autowired
    private ImportExportProcess importExportProcess;
	
	 /** The import export validator. */
	@Autowired
    private ImportExportValidator validator;
	
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
        List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		// This is the only validator supplied for the export request.
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;	
	}

	@Override
	public CatalogFileAPIResponse process(ImportExportRequestInternal request) {
		 LOGGER.debug("### {} {} ###", "process", "Entered");
		 // The pair's first element is the file name and the second the stream resource. The
		 // stream is not read here; it is passed on to the response as is.
		 Pair<String, InputStreamResource> response=importExportProcess.exportById(request.getCollectionId(),request.getImportExportType());
		 CatalogFileAPIResponse catalogFileAPIResponse=new CatalogFileAPIResponse();
		 // The name and the resource are copied as separate fields so the caller can use both when
		 // returning the file.
		 catalogFileAPIResponse.setFileName(response.getFirst());
		 catalogFileAPIResponse.setFileResource(response.getSecond());
		 LOGGER.debug("### {} {} ###", "process", "Exit");
		return catalogFileAPIResponse;	
	}
}
