/*
 * Validates an import or export request by casting the InputModel to ImportExportRequestInternal
 * and delegating its collection id to CatalogUtil.validateCollectionId. No other field is
 * examined, and whatever that helper throws reaches the caller unchanged.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.model.exchange.request.ImportExportRequestInternal;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ImportExportValidator implements ValidatorComponent {

	private static final Logger LOGGER = LoggerFactory.getLogger(ImportExportValidator.class);

	@Override
	public void preProcess(InputModel inputObject) {
		LOGGER.debug("### {} {} ###", "preProcess", "Entered");
		ImportExportRequestInternal importExportRequest = (ImportExportRequestInternal) inputObject;
		CatalogUtil.validateCollectionId(importExportRequest.getCollectionId());
		LOGGER.debug("### {} {} ###", "preProcess", "Exit");
	}

}
