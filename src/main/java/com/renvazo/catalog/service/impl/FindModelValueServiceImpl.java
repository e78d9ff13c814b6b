/*
 * Fetches a model value by the identity in the request and returns it in exchange form with all
 * its data. process converts the request, delegates the lookup to the model value process's
 * findById, and maps the result. getValidator returns an empty list, so callers get no validators
 * for this service.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.ModelValueDO;
import com.renvazo.catalog.model.exchange.ModelValue;
import com.renvazo.catalog.model.exchange.request.ModelValueRequestInternal;
import com.renvazo.catalog.process.ModelValueProcess;
import com.renvazo.catalog.service.FindModelValueService;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Retrieve all the values of Model.
 * 
 *
 */
@Service
public class FindModelValueServiceImpl implements FindModelValueService {

    private static final Logger LOGGER = LoggerFactory.getLogger(FindModelValueServiceImpl.class);
    @Autowired
    private ModelValueProcess modelValueProcess;

    /**
     * Retrieve all the values of a given Model
     * 
     * @param request
     *            Object which contains identity of given Model.
     */
    @Override
    public ModelValue process(ModelValueRequestInternal request) {
        LOGGER.debug("### {} {} ###", "process", "Entered");
        // The whole domain object is mapped as returned, without narrowing any attributes.
        ModelValueDO modelDO = modelValueProcess.findById(request.toDomainObject());
        LOGGER.debug("### {} {} ###", "process", "Exit");
        // No null check before mapping; whatever findById yields goes straight into
        // fromDomainObject.
        return new ModelValue().fromDomainObject(modelDO);
    }

    /**
     * No validator is injected here, so the list is always empty; it is still a new list on each
     * call.
     */
    public List<ValidatorComponent> getValidator() {
        LOGGER.debug("### {} {} ###", "getValidator", "Entered");
        List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
        LOGGER.debug("### {} {} ###", "getValidator", "Exit");
        return validatorComponentList;
    }
}
