/*
 * Validates a find-all models request in three steps, each through CatalogUtil: paging first, then
 * the collection id, then the locale. The first failing step ends the call, so a request with bad
 * paging and a bad locale reports the model page-size code.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.ModelResponseCode;
import com.renvazo.catalog.model.exchange.request.ModelRequestInternal;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class FindAllModelValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllModelValidator.class);

	@Override
	public void preProcess(InputModel inputModel) {

		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");

		ModelRequestInternal modelRequestInternal = (ModelRequestInternal) inputModel;

		// A paging failure uses the model-specific code from ModelResponseCode rather than the
		// generic ResponseCode one.
		if (!CatalogUtil.isValidPageAndSize(modelRequestInternal.getPage(), modelRequestInternal.getSize())) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ModelResponseCode.ERROR_MODEL_INVALID_PAGE_SIZE.getCode());
		}

		// These two calls report failures themselves; there is no try block here, so their
		// exceptions propagate straight to the caller.
		CatalogUtil.validateCollectionId(modelRequestInternal.getCollectionId());
		CatalogUtil.validateLocale(modelRequestInternal.getLocale());

		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");

	}
}
