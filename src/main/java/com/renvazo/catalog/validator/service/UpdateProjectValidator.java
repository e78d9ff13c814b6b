/*
 * Checks a project update request and throws a ValidateException with a project response code at
 * the first failed rule. The checks run in a fixed order. The collection id must be positive, and
 * type and state must be present. Notes are length-checked, then name presence, blankness and
 * length, then description length. Optional text fields are limited only on their trimmed length.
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
public class UpdateProjectValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateProjectValidator.class);

    @Override
    public void preProcess(InputModel model) {
    	LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
        // The cast assumes the model is always a ProjectRequestInternal; another InputModel type
        // throws ClassCastException here.
        ProjectRequest projectRequest = ((ProjectRequestInternal) model).getProjectRequest();

		// Zero and negative ids both get the "required" code, so 0 is treated as an absent
		// collection id.
		if (projectRequest.getCollectionId() <= 0) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ProjectResponseCode.ERROR_PROJECT_COLLECTIONID_REQUIRED.getCode());
		}

        if (projectRequest.getType() == null) {
        	LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
            throw new ValidateException(ProjectResponseCode.ERROR_PROJECT_TYPE_REQUIRED.getCode());
        }
        
        if (projectRequest.getState() == null) {
        	LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
            throw new ValidateException(ProjectResponseCode.ERROR_PROJECT_STATE_REQUIRED.getCode());
        }
        // Notes are optional. The 1000 limit applies after trimming, so 1000 characters plus
        // surrounding spaces pass, while 1001 non-space characters fail.
        if (projectRequest.getNotes() != null) {
            if (projectRequest.getNotes().trim().length() > 1000) {
            	LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
                throw new ValidateException(ProjectResponseCode.ERROR_PROJECT_NOTES_LENGTH.getCode());
            }
        }
        // The name is checked for null, then blank, then length, so "   " gets the empty-name code
        // rather than the required one.
        if (projectRequest.getName() == null) {
        	LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
            throw new ValidateException(ProjectResponseCode.ERROR_PROJECT_NAME_REQUIRED.getCode());
        }
        if (projectRequest.getName().trim().isEmpty()) {
        	LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
            throw new ValidateException(ProjectResponseCode.ERROR_PROJECT_NAME_EMTPY.getCode());
        }
        // The limit is on the trimmed name: 100 visible characters pass, 101 fail, and extra
        // leading or trailing spaces do not count.
        if (projectRequest.getName().trim().length() > 100) {
        	LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
            throw new ValidateException(ProjectResponseCode.ERROR_PROJECT_NAME_LENGTH.getCode());
        }
        // The description is optional and has the same 1000-character limit on trimmed text as
        // notes.
        if (projectRequest.getDescription() != null) {
            if (projectRequest.getDescription().trim().length() > 1000) {
            	LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
                throw new ValidateException(ProjectResponseCode.ERROR_PROJECT_DESCRIPTION_LENGTH.getCode());
            }
        }
        LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
    }

}
