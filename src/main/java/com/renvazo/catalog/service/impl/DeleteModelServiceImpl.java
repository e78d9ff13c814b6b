/*
 * Deletes a model by converting the request to a domain object and passing it to the model
 * process's delete. Whatever delete returns is discarded, and the caller receives a new, empty
 * Model. getValidator returns a new list holding only the delete model validator, which process
 * does not invoke itself.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.exchange.Model;
import com.renvazo.catalog.model.exchange.request.ModelRequestInternal;
import com.renvazo.catalog.process.ModelProcess;
import com.renvazo.catalog.service.DeleteModelService;
import com.renvazo.catalog.validator.service.DeleteModelValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Implements {@link DeleteModelService}. 
 * 
 */
@Service
public class DeleteModelServiceImpl implements DeleteModelService {

    private static final Logger LOGGER = LoggerFactory.getLogger(DeleteModelServiceImpl.class);

    /**
     * The model process.
     */
    @Autowired
    private ModelProcess modelProcess;

    /**
     * The delete model validator.
     */
    @Autowired
    private DeleteModelValidator validator;
    
    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public Model process(final ModelRequestInternal modelRequestInternal) {
        LOGGER.debug("### {} {} ###", "process", "Entered");
        // The deletion result is ignored, so any failure surfaces only as an exception from
        // delete.
        modelProcess.delete(modelRequestInternal.toDomainObject());
        LOGGER.debug("### {} {} ###", "process", "Exit");

        // The empty Model carries no data from the deleted record.
        return new Model();
    }

    /**
     * Returns the validators.
     * 
     */
    public List<ValidatorComponent> getValidator() {
        LOGGER.debug("### {} {} ###", "getValidator", "Entered");
        List<ValidatorComponent> validatorComponentList = new ArrayList<>();
        // A single validator is supplied, in a list created fresh on every call.
        validatorComponentList.add(validator);
        LOGGER.debug("### {} {} ###", "getValidator", "Exit");
        return validatorComponentList;
    }
}
