/*
 * Removes one named attribute from a stored model value. process loads the model value identified
 * by the request and deletes the entry keyed by the request's attribute name from its attribute
 * map. It then persists the change through updateModelValue with that name and returns the
 * modified model value. A null or empty map, or a missing or null entry for that name, throws
 * ModelValueAttributeNotFoundException carrying the name. getValidator returns an empty list.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.exception.ModelValueAttributeNotFoundException;
import com.renvazo.catalog.model.domain.ModelValueAttributeDO;
import com.renvazo.catalog.model.domain.ModelValueDO;
import com.renvazo.catalog.model.exchange.ModelValue;
import com.renvazo.catalog.model.exchange.request.ModelValueRequestInternal;
import com.renvazo.catalog.process.ModelValueProcess;
import com.renvazo.catalog.service.DeleteModelValueAttributeService;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Implements {@link DeleteModelValueAttributeService}.
 * 
 */
@Service
public class DeleteModelValueAttributeServiceImpl implements DeleteModelValueAttributeService {

    private static final Logger LOGGER = LoggerFactory.getLogger(DeleteModelValueAttributeServiceImpl.class);

    /** The model value process. */
    @Autowired
    private ModelValueProcess modelValueProcess;

    /** process */
    private static final String PROCESS = "process";

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public ModelValue process(final ModelValueRequestInternal modelValueRequestInternal) {
        LOGGER.debug("### {} {} ###", PROCESS, "Entered");
        ModelValueDO modelDO = modelValueProcess.findById(modelValueRequestInternal.toDomainObject());
        Map<String, List<ModelValueAttributeDO>> modelValueAttributes = modelDO.getAttributes();
        // The map is keyed by attribute name, and a key mapped to null counts as absent. For
        // example, with attributes {color=[...]} and name "size", get returns null and the else
        // branch throws.
        if (modelValueAttributes != null && !modelValueAttributes.isEmpty()
                && modelDO.getAttributes().get(modelValueRequestInternal.getAttributeName()) != null) {
            // The entry is removed from the loaded object in place before the update, so both the
            // persisted state and the returned response lack it.
            modelDO.getAttributes().remove(modelValueRequestInternal.getAttributeName());
            // The removed attribute name is passed along with the already-reduced object.
            modelValueProcess.updateModelValue(modelDO, modelValueRequestInternal.getAttributeName());
            LOGGER.debug("### {} {} ###", PROCESS, "Exit");
            return new ModelValue().fromDomainObject(modelDO); 
        } else {
            LOGGER.debug("### {} {} ###", PROCESS, "Exception");
            throw new ModelValueAttributeNotFoundException(modelValueRequestInternal.getAttributeName());
        }
    }
    
    /**
     * Returns the validators.
     * 
     */
    public List<ValidatorComponent> getValidator() {
        LOGGER.debug("### {} {} ###", "getValidator", "Entered");
        // The list is empty, so no validators are supplied for this operation.
        List<ValidatorComponent> validatorComponentList = new ArrayList<>();
        LOGGER.debug("### {} {} ###", "getValidator", "Exit");
        return validatorComponentList;
    }
}
