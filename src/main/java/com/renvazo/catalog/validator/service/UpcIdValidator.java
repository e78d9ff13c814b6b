/*
 * Accepts every input unchanged. preProcess only logs entry and exit and throws nothing, so a UPC
 * id value is never rejected here.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 *
 * {@code UpcIdValidator} is the validator for the upc id; it currently performs no checks.
 */
@Component
public class UpcIdValidator implements ValidatorComponent {
    private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
    private static final Logger LOGGER = LoggerFactory.getLogger(UpcIdValidator.class);

    @Override
    public void preProcess(InputModel inputModel) {
        LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
        LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
    }
}
