/*
 * Validates a model value creation request. preProcess first checks the identifier through
 * validateIdentifier, then requires a status. It then blocks creation in the project whose id is
 * "default" unless the injected CommonProcess grants access for the request's collection id. Each
 * failure throws ValidateException with a ModelValueResponseCode, and checking stops at the first.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.ModelValueResponseCode;
import com.renvazo.catalog.model.exchange.ModelValue;
import com.renvazo.catalog.model.exchange.request.ModelValueRequestInternal;
import com.renvazo.catalog.process.CommonProcess;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CreateModelValueValidator implements ValidatorComponent {

    private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
    private static final String REGEX = "[^-_A-Za-z0-9]";
    private static final Logger LOGGER = LoggerFactory
            .getLogger(CreateModelValueValidator.class);

    /**
     * Spring field injection supplies this; it is used only for the default project access check.
     */
    @Autowired
    private CommonProcess commonProcess;

    @Override
    public void preProcess(InputModel model) {
        LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
        ModelValueRequestInternal request = (ModelValueRequestInternal) model;
        ModelValue createModelValueRequest = request.getModelValue();
        validateIdentifier(createModelValueRequest);
        if(createModelValueRequest.getStatus() ==  null){
            LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
            throw new ValidateException(ModelValueResponseCode.ERROR_MODELVALUE_STATUS_REQUIRED.getCode());
        }
        // The literal is compared first, so a null project id simply yields false, and the access
        // lookup runs only for the "default" project.
        if ("default".equals(createModelValueRequest.getProjectId()) && !commonProcess.hasDefautProjectCRUDAccess(createModelValueRequest.getCollectionId())) {
            LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
            throw new ValidateException(ModelValueResponseCode.ERROR_MODEL_VALUE_DEFAULT_PROJECT_NOT_ALLOW_CREATE.getCode());
        }
        LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
    }

    /**
     * Checks in order: null, blank after trimming, trimmed length outside 2 to 50, then a true
     * result from CatalogUtil.isValidIdentifier with REGEX. For example, "ab" passes the length
     * rule while "a" fails it. Failures are logged under the preProcess name because this method
     * has no constant of its own.
     */
    private static void validateIdentifier(ModelValue modelValue) {
        if (modelValue.getIdentifier() == null) {
            LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
            throw new ValidateException(ModelValueResponseCode.ERROR_MODELVALUE_IDENTIFIER_REQUIRED.getCode());
        }
        if (modelValue.getIdentifier().trim().isEmpty()) {
            LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
            throw new ValidateException(ModelValueResponseCode.ERROR_MODELVALUE_IDENTIFIER_EMTPY.getCode());
        }
        if (modelValue.getIdentifier().trim().length() > 50  || modelValue.getIdentifier().trim().length() < 2) {
            LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
            throw new ValidateException(ModelValueResponseCode.ERROR_MODELVALUE_IDENTIFIER_LENGTH.getCode());
        }
        if (CatalogUtil.isValidIdentifier(modelValue.getIdentifier(), REGEX)
                || modelValue.getIdentifier().trim().isEmpty()) {
            LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
            throw new ValidateException(ModelValueResponseCode.ERROR_MODELVALUE_IDENTIFIER_SPECIAL_CHARACTER_SPACE.getCode());
        }
    }
}
