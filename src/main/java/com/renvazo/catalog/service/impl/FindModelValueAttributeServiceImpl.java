/*
 * Fetches one model value and trims its attribute map down to the single attribute named in the
 * request, returning the result in exchange form. process looks the value up through the model
 * value process, then replaces the domain object's attributes with a new map holding only the
 * requested entry. It throws a not-found exception carrying the attribute name when the map is
 * null, empty, or lacks that name. getValidator returns an empty list, so this service contributes
 * no validators.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.exception.ModelValueAttributeNotFoundException;
import com.renvazo.catalog.model.domain.ModelValueAttributeDO;
import com.renvazo.catalog.model.domain.ModelValueDO;
import com.renvazo.catalog.model.exchange.ModelValue;
import com.renvazo.catalog.model.exchange.request.ModelValueRequestInternal;
import com.renvazo.catalog.process.ModelValueProcess;
import com.renvazo.catalog.service.FindModelValueAttributeService;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Retrieve attribute of given Model Value.
 * 
 *
 */
@Service
public class FindModelValueAttributeServiceImpl implements FindModelValueAttributeService {

    private static final Logger LOGGER = LoggerFactory.getLogger(FindModelValueAttributeServiceImpl.class);
    @Autowired
    private ModelValueProcess modelValueProcess;
    /**
     * Tag shared by every debug trace in process.
     */
    private static final String PROCESS = "process";

    /**
     * Retrieve attribute of given Model Value.
     * 
     * @param request
     *            Object which contains identity of given Model Value.
     */
    @Override
    public ModelValue process(ModelValueRequestInternal request) {
        LOGGER.debug("### {} {} ###", PROCESS, "Entered");
        ModelValueDO modelDO = modelValueProcess.findById(request.toDomainObject());

        // Attributes are keyed by attribute name, each name mapping to a list of attribute
        // entries.
        Map<String, List<ModelValueAttributeDO>> modelValueAttributes = modelDO.getAttributes();
        // A null or empty map falls to the else branch and throws, since no attribute can match.
        if (modelValueAttributes != null && !modelValueAttributes.isEmpty()) {
            // A key that is present but mapped to null counts as missing and also throws.
            if (modelValueAttributes.get(request.getAttributeName()) != null) {
                // A fresh map with just the requested entry. For attributes under keys a and b and
                // a request for b, the response holds only b's list.
                Map<String, List<ModelValueAttributeDO>> requestedAttributes = new HashMap<String, List<ModelValueAttributeDO>>();
                requestedAttributes.put(request.getAttributeName(), modelValueAttributes.get(request.getAttributeName()));
                // This overwrites the attribute map on the domain object returned by the lookup,
                // so that object now holds only the requested attribute.
                modelDO.setAttributes(requestedAttributes);
            } else {
                LOGGER.debug("### {} {} ###", PROCESS, "Exception");
                // The exception carries the requested name so the caller can report which
                // attribute was not found.
                throw new ModelValueAttributeNotFoundException(request.getAttributeName());
            }
        } else {
            LOGGER.debug("### {} {} ###", PROCESS, "Exception");
            throw new ModelValueAttributeNotFoundException(request.getAttributeName());
        }

        LOGGER.debug("### {} {} ###", PROCESS, "Exit");
        return new ModelValue().fromDomainObject(modelDO);
    }

    /**
     * Returns a new empty list; no validator is injected, so none applies to these requests.
     */
    public List<ValidatorComponent> getValidator() {
        LOGGER.debug("### {} {} ###", "getValidator", "Entered");
        List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
        LOGGER.debug("### {} {} ###", "getValidator", "Exit");
        return validatorComponentList;
    }
}
