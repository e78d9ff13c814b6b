/*
 * Deletes a catalog by converting the request to a domain object and passing it to the catalog
 * process's delete. Anything delete returns is discarded, and process answers with a new, empty
 * Catalog. getValidator hands out a fresh single-element list with the delete catalog validator;
 * process does not call it.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.exchange.Catalog;
import com.renvazo.catalog.model.exchange.request.CatalogRequestInternal;
import com.renvazo.catalog.process.CatalogProcess;
import com.renvazo.catalog.service.DeleteCatalogService;
import com.renvazo.catalog.validator.service.DeleteCatalogValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Implements {@link DeleteCatalogService}. 
 * 
 */
@Service
public class DeleteCatalogServiceImpl implements DeleteCatalogService {
    
    private static final Logger LOGGER = LoggerFactory.getLogger(DeleteCatalogServiceImpl.class);

    /**
     * The catalog process.
     */
    @Autowired
    private CatalogProcess catalogProcess;

    /**
     * The delete catalog validator.
     */
    @Autowired
    private DeleteCatalogValidator validator;

    /**
     * Constructor.
     */
    public DeleteCatalogServiceImpl() {
        
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public Catalog process(final CatalogRequestInternal request) {
        LOGGER.debug("### {} {} ###", "process", "Entered");
        // The result of delete is not kept; an exception thrown by delete propagates straight out
        // of process.
        catalogProcess.delete(request.toDomainObject());
        LOGGER.debug("### {} {} ###", "process", "Exit");
        // The empty Catalog only signals completion and holds none of the removed catalog's data.
        return new Catalog();
    }

    /**
     * Returns the validators.
     * 
     */
    public List<ValidatorComponent> getValidator() {
        LOGGER.debug("### {} {} ###", "getValidator", "Entered");
        List<ValidatorComponent> validatorComponentList = new ArrayList<>();
        // This is the only validator supplied for catalog deletion.
        validatorComponentList.add(validator);
        LOGGER.debug("### {} {} ###", "getValidator", "Exit");
        return validatorComponentList;
    }

}
