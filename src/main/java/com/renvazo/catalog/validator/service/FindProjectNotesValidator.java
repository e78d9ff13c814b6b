/*
 * Rejects a project-notes lookup before processing when its collection id is not positive.
 * preProcess casts the incoming InputModel to ProjectNotesRequestInternal, so any other model type
 * fails with ClassCastException. An id of 0 or below ends in a ValidateException carrying the
 * invalid-collection-id code, while an id of 1 or more lets the method return with nothing
 * changed.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.CollectionResponseCode;
import com.renvazo.catalog.model.exchange.request.ProjectNotesRequestInternal;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class FindProjectNotesValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	private static final Logger LOGGER = LoggerFactory.getLogger(FindProjectNotesValidator.class);

	@Override
	public void preProcess(InputModel inputObject) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		ProjectNotesRequestInternal projectNotesRequestInternal = (ProjectNotesRequestInternal) inputObject;
		if (projectNotesRequestInternal.getCollectionId() <= 0L) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_ID_INVALID.getCode());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}

}
