/*
 * Fetches one model by the identity in the request and returns it as an exchange Model. process
 * converts the request, delegates to the model process's findById, and maps the result.
 * getValidator returns the injected validator in a new one-element list.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.ModelDO;
import com.renvazo.catalog.model.exchange.Model;
import com.renvazo.catalog.model.exchange.request.ModelRequestInternal;
import com.renvazo.catalog.process.ModelProcess;
import com.renvazo.catalog.service.FindModelService;
import com.renvazo.catalog.validator.service.FindModelValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Holds no per-request state; only the injected beans and the logger are fields.
 */
@Service
public class FindModelServiceImpl implements FindModelService {

    private static final Logger LOGGER = LoggerFactory.getLogger(FindModelServiceImpl.class);
    @Autowired
    private ModelProcess modelProcess;
    @Autowired
    private FindModelValidator validator;

    /**
     * The lookup result is mapped as returned, with no null check here.
     */
    @Override
    public Model process(ModelRequestInternal request) {
        LOGGER.debug("### {} {} ###", "process", "Entered");
        ModelDO modelDO = modelProcess.findById(request.toDomainObject());
        LOGGER.debug("### {} {} ###", "process", "Exit");
        return new Model().fromDomainObject(modelDO);
    }

    /**
     * Builds a new list each call, containing only the injected model validator.
     */
    public List<ValidatorComponent> getValidator() {
        LOGGER.debug("### {} {} ###", "getValidator", "Entered");
        List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
        validatorComponentList.add(validator);
        LOGGER.debug("### {} {} ###", "getValidator", "Exit");
        return validatorComponentList;
    }
}
