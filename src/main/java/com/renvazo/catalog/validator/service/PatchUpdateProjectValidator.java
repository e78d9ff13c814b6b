/*
 * Checks a project patch request field by field. A positive collection id is required. Notes, name
 * and description are optional but have limits when present, all measured after trimming.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.ProjectResponseCode;
import com.renvazo.catalog.model.exchange.request.ProjectRequest;
import com.renvazo.catalog.model.exchange.request.ProjectRequestInternal;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class PatchUpdateProjectValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	private static final Logger LOGGER = LoggerFactory.getLogger(PatchUpdateProjectValidator.class);
	
	@Override
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		ProjectRequest projectPatchRequest = ((ProjectRequestInternal) model).getProjectRequest();
		
		// Zero and negative ids throw; 1 passes.
		if(projectPatchRequest.getCollectionId() <=0) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ProjectResponseCode.ERROR_PROJECT_COLLECTIONID_REQUIRED.getCode());
		}
		// Notes may have up to 1000 trimmed characters; empty notes are allowed, unlike the name.
		if(projectPatchRequest.getNotes()!=null&& projectPatchRequest.getNotes().trim().length()>1000) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ProjectResponseCode.ERROR_PROJECT_NOTES_LENGTH.getCode());
		}
		// A name that is sent must be non-blank and at most 100 characters after trimming: "  "
		// fails as empty, and 101 characters fails on length.
		if(projectPatchRequest.getName()!=null) {
			if(projectPatchRequest.getName().trim().isEmpty()) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
				throw new ValidateException(ProjectResponseCode.ERROR_PROJECT_NAME_EMTPY.getCode());
			}
			if(projectPatchRequest.getName().trim().length()>100) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
				throw new ValidateException(ProjectResponseCode.ERROR_PROJECT_NAME_LENGTH.getCode());
			}
		}
		// Description has the same 1000-character limit as notes and no lower bound.
		if(projectPatchRequest.getDescription() != null && projectPatchRequest.getDescription().trim().length()>1000) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ProjectResponseCode.ERROR_PROJECT_DESCRIPTION_LENGTH.getCode());
		}
		
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}
}
