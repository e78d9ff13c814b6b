/*
 * Fetches a single attribute group by the identity in the request and returns it as an exchange
 * object. process converts the request to a domain object, passes it to the attribute group
 * process's findById, and maps whatever comes back. getValidator supplies the injected validator
 * as a one-element list. Nothing is cached between calls.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.AttributeGroupDO;
import com.renvazo.catalog.model.exchange.AttributeGroup;
import com.renvazo.catalog.model.exchange.request.AttributeGroupRequestInternal;
import com.renvazo.catalog.process.AttributeGroupProcess;
import com.renvazo.catalog.service.FindAttributeGroupService;
import com.renvazo.catalog.validator.service.FindAttributeGroupValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Retrieve information of given Attribute Group.
 * 
 *
 */
@Service
public class FindAttributeGroupServiceImpl implements FindAttributeGroupService {

    private static final Logger LOGGER = LoggerFactory.getLogger(FindAttributeGroupServiceImpl.class);
    @Autowired
    private AttributeGroupProcess attributeGroupProcess;
    @Autowired
    private FindAttributeGroupValidator validator;

    /**
     * Retrieve information of an Attribute Group
     * 
     * @param request
     *            Object which contains identity of given Attribute Group.
     */
    @Override
    public AttributeGroup process(AttributeGroupRequestInternal request) {
        LOGGER.debug("### {} {} ###", "process", "Entered");
        // The request is converted inline and handed straight to the lookup; any not-found
        // handling happens inside findById, not here.
        AttributeGroupDO attributeGroupDO = attributeGroupProcess.findById(request.toDomainObject());
        LOGGER.debug("### {} {} ###", "process", "Exit");
        // The lookup result is mapped without a null check, so the mapping sees exactly what
        // findById returned.
        return new AttributeGroup().fromDomainObject(attributeGroupDO);
    }

    /**
     * Request Validator
     */
    public List<ValidatorComponent> getValidator() {
        LOGGER.debug("### {} {} ###", "getValidator", "Entered");
        // A fresh list on every call, holding only the injected validator.
        List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
        validatorComponentList.add(validator);
        LOGGER.debug("### {} {} ###", "getValidator", "Exit");
        return validatorComponentList;
    }
}
