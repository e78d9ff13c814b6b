/*
 * Checks a catalog delete request: a collection id of zero or less throws ValidateException with
 * the collection-id-invalid code, and any positive id passes.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.CollectionResponseCode;
import com.renvazo.catalog.model.exchange.request.CatalogRequestInternal;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class DeleteCatalogValidator implements ValidatorComponent {
	
	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	private static final Logger LOGGER = LoggerFactory.getLogger(DeleteCatalogValidator.class);

	@Override
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		CatalogRequestInternal catalogRequestInternal = (CatalogRequestInternal) model;
		// For the same non-positive condition, this reports the invalid code, whereas the
		// attribute group delete reports the required code.
		if (catalogRequestInternal.getCollectionId() <= 0) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_ID_INVALID.getCode()); 
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}
}
