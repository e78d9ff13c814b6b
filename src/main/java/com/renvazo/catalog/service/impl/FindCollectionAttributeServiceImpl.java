/*
 * Looks up one named property of a collection and returns it in exchange form. process builds the
 * lookup object from the nested collection attribute request seeded with the request's own domain
 * form, stamps the request's business id on it, and asks the collection attribute process to find
 * it by name. getValidator supplies the injected validator. The business id must be set before the
 * lookup for it to be part of the query object.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.CollectionPropertyDO;
import com.renvazo.catalog.model.exchange.CollectionProperty;
import com.renvazo.catalog.model.exchange.request.CollectionPropertyRequestInternal;
import com.renvazo.catalog.process.CollectionAttributeProcess;
import com.renvazo.catalog.service.FindCollectionAttributeService;
import com.renvazo.catalog.validator.service.FindAllCollectionPropertyValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Retrieves information of given Collection Attribute.
 * 
 *
 */
@Service
public class FindCollectionAttributeServiceImpl implements FindCollectionAttributeService {

    private static final Logger LOGGER = LoggerFactory.getLogger(FindCollectionAttributeServiceImpl.class);
    @Autowired
    private CollectionAttributeProcess collectionAttributeProcess;
    /**
     * This is the only validator getValidator hands out for this service.
     */
    @Autowired
    private FindAllCollectionPropertyValidator validator;

    /**
     * Retrieves information of an Attribute of Collection
     * 
     * @param request
     *            Object which contains identity of given Collection Attribute.
     */
    @Override
    public CollectionProperty process(CollectionPropertyRequestInternal request) {
        LOGGER.debug("### {} {} ###", "process", "Entered");
        // The nested request does the conversion, with the outer request's domain form passed in
        // as its starting point.
        CollectionPropertyDO collectionPropertiesDO = request.getCollectionAttributeRequest().toDomainObject(request.toDomainObject());
        // The business id is set on the query object explicitly, after conversion and before
        // findByName.
        collectionPropertiesDO.setBusinessId(request.getBusinessId());
        // The lookup result replaces the query object, so the response is built from what
        // findByName returned, not from the request.
        collectionPropertiesDO = collectionAttributeProcess.findByName(collectionPropertiesDO);

        LOGGER.debug("### {} {} ###", "process", "Exit");
        return new CollectionProperty().fromDomainObject(collectionPropertiesDO);
    }

    /**
     * Request Validator
     */
    public List<ValidatorComponent> getValidator() {
        LOGGER.debug("### {} {} ###", "getValidator", "Entered");
        // A new one-element list on every call.
        List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
        validatorComponentList.add(validator);
        LOGGER.debug("### {} {} ###", "getValidator", "Exit");
        return validatorComponentList;
    }
}
