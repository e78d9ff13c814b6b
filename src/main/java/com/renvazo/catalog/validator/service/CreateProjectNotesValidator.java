/*
 * Rejects a project notes create request whose collection id is not positive, whose notes text is
 * missing or empty, or whose item type and item id fail CatalogUtil.validateProjectItemId, checked
 * in that order. The first failure throws, and the request is not modified.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.CollectionResponseCode;
import com.renvazo.catalog.constant.ProjectNotesResponseCode;
import com.renvazo.catalog.model.exchange.request.ProjectNotesRequest;
import com.renvazo.catalog.model.exchange.request.ProjectNotesRequestInternal;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Validator class for project notes. This class contains only one method
 * preProcess which will invoke appropriate methods while adding projectNotes.
 */

@Component
public class CreateProjectNotesValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	private static final Logger LOGGER = LoggerFactory.getLogger(CreateProjectNotesValidator.class);

	/**
	 * Method will invoke appropriate methods while adding notes
	 * 
	 * @param model Notes information to be added
	 */
	@Override
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		// The model must be a ProjectNotesRequestInternal; any other type fails the cast.
		ProjectNotesRequest projectNotesCreateRequest = ((ProjectNotesRequestInternal) model)
				.getProjectNotesRequest();

		// Zero and negative ids are both rejected, for example 0 or -1.
		if (projectNotesCreateRequest.getCollectionId() <= 0) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_ID_INVALID.getCode());
		}
		// isEmpty does not trim, so notes made only of spaces pass this check.
		if (projectNotesCreateRequest.getNotes() == null || projectNotesCreateRequest.getNotes().isEmpty()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ProjectNotesResponseCode.ERROR_PROJECTNOTES_NOTES_REQUIRED.getCode());
		}
		// The item type and item id are checked together by CatalogUtil, last, after the
		// collection and notes checks.
		CatalogUtil.validateProjectItemId(projectNotesCreateRequest.getItemType(),
				projectNotesCreateRequest.getItemId());
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}
}
