/*
 * Validates a find request for a single model by passing its collection id and then its locale to
 * CatalogUtil. Unlike the model list validator, it makes no paging check.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.model.exchange.request.ModelRequestInternal;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class FindModelValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	private static final Logger LOGGER = LoggerFactory.getLogger(FindModelValidator.class);

	@Override
	public void preProcess(InputModel inputModel) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");

		ModelRequestInternal modelRequest = (ModelRequestInternal) inputModel;

		// Neither call is wrapped, so the first exception ends validation and reaches the caller
		// as thrown.
		CatalogUtil.validateCollectionId(modelRequest.getCollectionId());
		CatalogUtil.validateLocale(modelRequest.getLocale());
		
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}

}
