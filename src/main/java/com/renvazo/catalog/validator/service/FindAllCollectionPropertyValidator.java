/*
 * Rejects a collection-properties request before it is processed. The input is cast to
 * CollectionPropertyRequestInternal, its business id must be positive, and its locale is then
 * passed to CatalogUtil.validateLocale. The checks run in that order, so a request that fails both
 * reports only the business-id code.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.CollectionResponseCode;
import com.renvazo.catalog.model.exchange.request.CollectionPropertyRequestInternal;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class FindAllCollectionPropertyValidator implements ValidatorComponent {

	/**
	 * Fills the first placeholder of every debug message, so each log line names the method.
	 */
	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllCollectionPropertyValidator.class);

	@Override
	public void preProcess(InputModel inputModel) {

		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");

		CollectionPropertyRequestInternal collectionPropertyRequestInternal = (CollectionPropertyRequestInternal) inputModel;
		// Zero counts as missing, like any negative: a business id of 0 or -5 fails here, and 1
		// passes.
		if (collectionPropertyRequestInternal.getBusinessId() <= 0)
			 {
          LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(
					CollectionResponseCode.ERROR_COLLECTION_VALID_BUSINESS_ID_REQUIRED.getCode());
		}
		// Reached only after the id check passes; nothing here catches what this call throws, so
		// it reaches the caller unchanged.
		CatalogUtil.validateLocale(collectionPropertyRequestInternal.getLocale());
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}

}
