/*
 * Validates a model creation request. preProcess requires a type, then a model id that is
 * non-blank, 2 to 50 trimmed characters long and not flagged by CatalogUtil.isValidIdentifier with
 * REGEX. It then requires a non-null property list. Each entry needs a non-blank name and, if a
 * description is given, 2 to 1000 trimmed characters of it. The first rule broken throws
 * ValidateException with a ModelResponseCode.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.ModelResponseCode;
import com.renvazo.catalog.model.exchange.ModelProperty;
import com.renvazo.catalog.model.exchange.request.ModelRequest;
import com.renvazo.catalog.model.exchange.request.ModelRequestInternal;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class CreateModelValidator implements ValidatorComponent {
    private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
    /**
     * Matches any character other than a hyphen, underscore, ASCII letter or digit; passed to
     * CatalogUtil.isValidIdentifier.
     */
    private static final String REGEX = "[^-_A-Za-z0-9]";
    private static final Logger LOGGER = LoggerFactory.getLogger(CreateModelValidator.class);
    @Override
    public void preProcess(InputModel model) {
        LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
        ModelRequestInternal request = (ModelRequestInternal)model;
        ModelRequest createModelRequest = request.getModelRequest();
        if (createModelRequest.getType() == null) {
            LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
            throw new ValidateException(ModelResponseCode.ERROR_MODEL_TYPE_REQUIRED.getCode());
        }
        // Null and blank ids share one path, the else branch, to ERROR_MODEL_IDENTIFIER_REQUIRED;
        // there is no separate empty code here.
        if (createModelRequest.getModelId() != null && !createModelRequest.getModelId().trim().isEmpty()) {
            // Trimmed length must be 2 to 50: " a " trims to length 1 and fails, so the special
            // character check below only sees ids within range.
            if (createModelRequest.getModelId().trim().length() < 2 || createModelRequest.getModelId().trim().length() > 50) {
                LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
                throw new ValidateException(ModelResponseCode.ERROR_MODEL_IDENTIFIER_LENGTH.getCode());
            }
            // A true result from isValidIdentifier is treated as a rejection, giving the special
            // character code.
            if (CatalogUtil.isValidIdentifier(createModelRequest.getModelId(), REGEX)
                    || createModelRequest.getModelId().trim().isEmpty()) {
                LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
                throw new ValidateException(ModelResponseCode.ERROR_MODEL_IDENTIFIER_SPECIAL_CHARACTER_SPACE.getCode());
            }
            if (createModelRequest.getProperties() != null) {
                for (ModelProperty modelProperty : createModelRequest.getProperties()) {
                    if (modelProperty.getName() == null || modelProperty.getName().trim().isEmpty()) {
                        LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
                        throw new ValidateException(ModelResponseCode.ERROR_MODEL_NAME_REQUIRED.getCode());
                    }
                    // A description is optional per property: a null one skips the length check,
                    // while an empty or one-character description fails it.
                    if (modelProperty.getDescription() == null) {
                        continue;
                    }
                    if (modelProperty.getDescription().trim().length() < 2 || modelProperty.getDescription().trim().length() > 1000) {
                        LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
                        throw new ValidateException(ModelResponseCode.ERROR_MODEL_DESC_LENGTH.getCode());
                    }
                }
            }
            // A null property list is rejected with the name-required code, but an empty list
            // passes with no property checks.
            if (createModelRequest.getProperties() == null) {
                LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
                throw new ValidateException(ModelResponseCode.ERROR_MODEL_NAME_REQUIRED.getCode());
            }
        } else {
            LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
            throw new ValidateException(ModelResponseCode.ERROR_MODEL_IDENTIFIER_REQUIRED.getCode());
        }
        LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
    }
}
