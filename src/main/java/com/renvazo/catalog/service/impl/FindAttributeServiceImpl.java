/*
 * Fetches one attribute by the identity in the request and maps it to an exchange Attribute.
 * process delegates the lookup to the attribute process's findById on the request's domain form.
 * getValidator returns the injected validator in a new single-element list. Beyond the injected
 * beans, the methods hold no state.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.AttributeDO;
import com.renvazo.catalog.model.exchange.Attribute;
import com.renvazo.catalog.model.exchange.request.AttributeRequestInternal;
import com.renvazo.catalog.process.AttributeProcess;
import com.renvazo.catalog.service.FindAttributeService;
import com.renvazo.catalog.validator.service.FindAttributeValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Retrieve information of an attribute.
 * 
 *
 */
@Service
public class FindAttributeServiceImpl implements FindAttributeService {

    private static final Logger LOGGER = LoggerFactory.getLogger(FindAttributeServiceImpl.class);
    @Autowired
    private AttributeProcess attributeProcess;
    @Autowired
    private FindAttributeValidator validator;

    /**
     * Retrieve information of an attribute
     * 
     * @param request
     *            Object which contains identity of given Attribute.
     */
    @Override
    public Attribute process(AttributeRequestInternal request) {
        LOGGER.debug("### {} {} ###", "process", "Entered");
        // The request's domain form is the only lookup input; this method adds no other fields
        // before the call.
        AttributeDO attributeDO = attributeProcess.findById(request.toDomainObject());
        LOGGER.debug("### {} {} ###", "process", "Exit");
        // The result goes into fromDomainObject unchanged, with no null check here.
        return new Attribute().fromDomainObject(attributeDO);
    }

    /**
     * Request Validator
     */
    public List<ValidatorComponent> getValidator() {
        LOGGER.debug("### {} {} ###", "getValidator", "Entered");
        // A new list is built on each call and holds exactly one validator.
        List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
        validatorComponentList.add(validator);
        LOGGER.debug("### {} {} ###", "getValidator", "Exit");
        return validatorComponentList;
    }
}
