/*
 * Guards a project lookup by requiring a positive collection id on the request. preProcess casts
 * the InputModel to ProjectRequestInternal and throws a ValidateException with the project
 * collection-id-required code when the id is 0 or negative. Because the test is <= 0L, a zero and
 * a negative id share that one code, and any positive id passes.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.ProjectResponseCode;
import com.renvazo.catalog.model.exchange.request.ProjectRequestInternal;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class FindProjectValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	private static final Logger LOGGER = LoggerFactory.getLogger(FindProjectValidator.class);

	@Override
	public void preProcess(InputModel inputObject) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		ProjectRequestInternal projectRequestInternal = (ProjectRequestInternal) inputObject;
		if (projectRequestInternal.getCollectionId() <= 0L) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ProjectResponseCode.ERROR_PROJECT_COLLECTIONID_REQUIRED.getCode());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}
}
