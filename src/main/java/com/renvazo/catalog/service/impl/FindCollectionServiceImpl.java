/*
 * Fetches one collection by identity and business id and returns it as an exchange Collection.
 * process converts the request, looks the collection up through the collection process, overwrites
 * the result's business id with the request's, and maps it. getValidator supplies the injected
 * validator in a single-element list.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.CollectionDO;
import com.renvazo.catalog.model.exchange.Collection;
import com.renvazo.catalog.model.exchange.request.CollectionRequestInternal;
import com.renvazo.catalog.process.CollectionProcess;
import com.renvazo.catalog.service.FindCollectionService;
import com.renvazo.catalog.validator.service.FindCollectionValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Retrieve information of specified Collection
 *
 */
@Service
public class FindCollectionServiceImpl implements FindCollectionService {
    private static final Logger LOGGER = LoggerFactory.getLogger(FindCollectionServiceImpl.class);
    @Autowired
    private CollectionProcess collectionProcess;
    @Autowired
    private FindCollectionValidator validator;

    /**
     * Retrieve information of given Collection
     * 
     * @param request
     *            Object which contains identity of given Collection.
     */
    @Override
    public Collection process(CollectionRequestInternal request) {
        LOGGER.debug("### {} {} ###", "process", "Entered");
        // The lookup matches on both the collection identity and the business id carried in the
        // request's domain form.
        CollectionDO collectionDO = collectionProcess.findByIdAndBusinessId(request.toDomainObject());
        // The result is dereferenced here, so this step relies on the lookup returning an object.
        // The response then always carries the request's business id, whatever the lookup set.
        collectionDO.setBusinessId(request.getBusinessId());
        LOGGER.debug("### {} {} ###", "process", "Exit");
        return new Collection().fromDomainObject(collectionDO);
    }

    /**
     * Request Validator
     */
    public List<ValidatorComponent> getValidator() {
        LOGGER.debug("### {} {} ###", "getValidator", "Entered");
        // A fresh list holding only the injected validator.
        List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
        validatorComponentList.add(validator);
        LOGGER.debug("### {} {} ###", "getValidator", "Exit");
        return validatorComponentList;
    }
}
