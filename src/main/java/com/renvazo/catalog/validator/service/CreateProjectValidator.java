/*
 * Validates a project create request in a fixed order: collection id, name, state, type, then the
 * optional description and notes lengths. The first failing rule throws a ValidateException with
 * its response code. Nothing on the request is defaulted or changed.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.ProjectResponseCode;
import com.renvazo.catalog.model.ProjectState;
import com.renvazo.catalog.model.exchange.request.ProjectRequest;
import com.renvazo.catalog.model.exchange.request.ProjectRequestInternal;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Validator class for Project class. This class contains only one method
 * preProcess which will invoke appropriate methods while adding project.
 */

@Component
public class CreateProjectValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	private static final Logger LOGGER = LoggerFactory.getLogger(CreateProjectValidator.class);

	/**
	 * Method will invoke appropriate methods while adding project
	 * 
	 * @param model Project information to be added
	 */
	@Override
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		// The model must be a ProjectRequestInternal; any other type fails the cast.
		ProjectRequest projectCreateRequest = ((ProjectRequestInternal) model).getProjectRequest();

		// Any id of 0 or less is treated as missing.
		if (projectCreateRequest.getCollectionId() <= 0) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ProjectResponseCode.ERROR_PROJECT_COLLECTIONID_REQUIRED.getCode());
		}
		if (projectCreateRequest.getName() == null) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ProjectResponseCode.ERROR_PROJECT_NAME_REQUIRED.getCode());
		}
		// A name of only spaces passes the null check and is rejected here as empty.
		if (projectCreateRequest.getName().trim().isEmpty()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ProjectResponseCode.ERROR_PROJECT_NAME_EMTPY.getCode());
		}
		// Length is counted after trimming, so a 100-character name passes and 101 fails, while
		// surrounding spaces do not count.
		if (projectCreateRequest.getName().trim().length() > 100) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ProjectResponseCode.ERROR_PROJECT_NAME_LENGTH.getCode());
		}

		if (projectCreateRequest.getState() == null) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ProjectResponseCode.ERROR_PROJECT_STATE_REQUIRED.getCode());
		}
		// A new project may only start in the OPEN state; any other non-null state is rejected.
		if (!projectCreateRequest.getState().equals(ProjectState.OPEN)) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ProjectResponseCode.ERROR_PROJECT_STATE_NOT_OPEN.getCode());
		}

		// Only presence is checked; any type value is accepted.
		if (projectCreateRequest.getType() == null) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ProjectResponseCode.ERROR_PROJECT_TYPE_REQUIRED.getCode());
		}
		// The description is optional; when present, its trimmed length may be at most 1000
		// characters.
		if (projectCreateRequest.getDescription() != null
				&& projectCreateRequest.getDescription().trim().length() > 1000) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ProjectResponseCode.ERROR_PROJECT_DESCRIPTION_LENGTH.getCode());
		}
		// The notes follow the same rule as the description: optional, and at most 1000 characters
		// after trimming.
		if (projectCreateRequest.getNotes() != null && projectCreateRequest.getNotes().trim().length() > 1000) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ProjectResponseCode.ERROR_PROJECT_NOTES_LENGTH.getCode());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}
}
