/*
 * Validates a find-all projects request: the collection id goes through
 * CatalogUtil.validateCollectionId, then paging is checked. No locale is checked here. Because of
 * this order, a bad collection id is reported even when the paging is also invalid.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.ProjectResponseCode;
import com.renvazo.catalog.model.exchange.request.ProjectRequestInternal;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class FindAllProjectValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllProjectValidator.class);

	@Override
	public void preProcess(InputModel inputModel) {

		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");

		ProjectRequestInternal projectRequest = (ProjectRequestInternal) inputModel;

		// Any exception from this call stops validation before paging is examined.
		CatalogUtil.validateCollectionId(projectRequest.getCollectionId());

		// A paging failure is reported with the project-specific page-size code from
		// ProjectResponseCode.
		if (!CatalogUtil.isValidPageAndSize(projectRequest.getPage(), projectRequest.getSize())) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ProjectResponseCode.ERROR_PROJECT_INVALID_PAGE_SIZE.getCode());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");

	}

}
