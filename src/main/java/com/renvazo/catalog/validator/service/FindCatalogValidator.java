/*
 * Validates a find request for a catalog. The collection id must be positive; it is checked inline
 * and fails with the invalid-id code from CollectionResponseCode. Then the locale is passed to
 * CatalogUtil.validateLocale.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.CollectionResponseCode;
import com.renvazo.catalog.model.exchange.request.CatalogRequestInternal;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class FindCatalogValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	private static final Logger LOGGER = LoggerFactory.getLogger(FindCatalogValidator.class);

	@Override
	public void preProcess(InputModel inputModel) {

		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");

		CatalogRequestInternal request = (CatalogRequestInternal) inputModel;

		// Zero and negatives fail, and the locale is never checked for a request that fails here.
		if (request.getCollectionId() <= 0) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_ID_INVALID.getCode());
		}

		// Any exception from the locale check is not caught here and reaches the caller unchanged.
		CatalogUtil.validateLocale(request.getLocale());

		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}

}
