/*
 * Checks a model delete request by passing its collection id to CatalogUtil.validateCollectionId,
 * which is the only rule applied.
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
public class DeleteModelValidator implements ValidatorComponent {
	
	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	private static final Logger LOGGER = LoggerFactory.getLogger(DeleteModelValidator.class);

	@Override
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		ModelRequestInternal modelRequestInternal = (ModelRequestInternal) model;
		// Any exception from CatalogUtil.validateCollectionId propagates directly to the caller.
		CatalogUtil.validateCollectionId(modelRequestInternal.getCollectionId());
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}
}
