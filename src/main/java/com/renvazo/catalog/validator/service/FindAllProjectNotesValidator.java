/*
 * Validates a find-all project-notes request using only the paging values and the collection id;
 * no locale is checked. Paging is tested first and fails with the generic ResponseCode page-size
 * code. The collection id is then tested inline rather than through
 * CatalogUtil.validateCollectionId, and fails with the invalid-id code from
 * CollectionResponseCode.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.CollectionResponseCode;
import com.renvazo.catalog.constant.ResponseCode;
import com.renvazo.catalog.model.exchange.request.ProjectNotesRequestInternal;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class FindAllProjectNotesValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllProjectNotesValidator.class);

	@Override
	public void preProcess(InputModel inputModel) {

		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");

		ProjectNotesRequestInternal projectNotesRequestInternal = (ProjectNotesRequestInternal) inputModel;

		// Page and size are judged together; failing either ends the call before the collection id
		// is looked at.
		if (!CatalogUtil.isValidPageAndSize(projectNotesRequestInternal.getPage(), projectNotesRequestInternal.getSize())) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ResponseCode.ERROR_INVALID_PAGE_SIZE.getCode());
		}
		
		// An id of 0 or any negative value is rejected, so 1 is the smallest id accepted.
		if(projectNotesRequestInternal.getCollectionId() <= 0) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_ID_INVALID.getCode());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");

	}

}
