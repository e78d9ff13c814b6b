/*
 * Rejects model patch requests that try to change the model type. Each supplied property must have
 * a name and a description of 2 to 1000 characters after trimming. A null property list skips all
 * per-property checks, so a patch with neither type nor properties passes.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.ModelResponseCode;
import com.renvazo.catalog.model.exchange.ModelProperty;
import com.renvazo.catalog.model.exchange.request.ModelRequest;
import com.renvazo.catalog.model.exchange.request.ModelRequestInternal;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class PatchUpdateModelValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	private static final Logger LOGGER = LoggerFactory.getLogger(PatchUpdateModelValidator.class);

	@Override
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		ModelRequestInternal request = (ModelRequestInternal) model;
		ModelRequest modelRequest = request.getModelRequest();
		// Any non-null type is refused, even one equal to the stored type, because type cannot be
		// set through a patch.
		if (modelRequest.getType() != null) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ModelResponseCode.ERROR_MODEL_TYPE_NOTUPDATED.getCode());
		}
		if(modelRequest.getProperties()!=null) {
			for (ModelProperty modelProperty : modelRequest.getProperties()) {
				// Only null is refused here; an empty or blank name passes this check.
				if (modelProperty.getName() == null) {
					LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
					throw new ValidateException(ModelResponseCode.ERROR_MODEL_NAME_REQUIRED.getCode());
				}
				// Length is measured on the trimmed text: "  a  " trims to "a" (1 character) and
				// fails. A null description is allowed and skipped.
				if (modelProperty.getDescription() != null
						&& (modelProperty.getDescription().trim().length() < 2 || modelProperty.getDescription().trim().length() > 1000)) {
					LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
					throw new ValidateException(ModelResponseCode.ERROR_MODEL_DESC_LENGTH.getCode());
				}
			}
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}
}
