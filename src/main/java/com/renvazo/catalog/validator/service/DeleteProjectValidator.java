/*
 * Checks a project delete request by passing its collection id to
 * CatalogUtil.validateCollectionId; no other field is inspected.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.model.exchange.request.ProjectRequestInternal;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class DeleteProjectValidator implements ValidatorComponent {

	private static final Logger LOGGER = LoggerFactory.getLogger(DeleteProjectValidator.class);

	@Override
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", "preProcess", "Entered");
		ProjectRequestInternal projectRequestInternal = (ProjectRequestInternal) model;
		// The outcome rests entirely on CatalogUtil.validateCollectionId, whose exception
		// propagates to the caller.
		CatalogUtil.validateCollectionId(projectRequestInternal.getCollectionId());
		LOGGER.debug("### {} {} ###", "preProcess", "Exit");
	}
	
}
