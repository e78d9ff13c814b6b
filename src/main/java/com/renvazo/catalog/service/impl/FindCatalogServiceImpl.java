/*
 * Fetches a single catalog by the identity in the request and maps it to an exchange Catalog.
 * process converts the request to its domain form, delegates the lookup to the catalog process's
 * findById, and converts the result. getValidator returns the injected validator in a new
 * single-element list. There is no shared mutable state between the methods.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.CatalogDO;
import com.renvazo.catalog.model.exchange.Catalog;
import com.renvazo.catalog.model.exchange.request.CatalogRequestInternal;
import com.renvazo.catalog.process.CatalogProcess;
import com.renvazo.catalog.service.FindCatalogService;
import com.renvazo.catalog.validator.service.FindCatalogValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Retrieves information of the given Catalog.
 *
 */
@Service
public class FindCatalogServiceImpl implements FindCatalogService {

    private static final Logger LOGGER = LoggerFactory.getLogger(FindCatalogServiceImpl.class);
    @Autowired
    private CatalogProcess catalogProcess;
    @Autowired
    private FindCatalogValidator validator;

    /**
     * Retrieves information of given Catalog
     * 
     * @param request
     *            Object which contains identity of given Catalog.
     */
    @Override
    public Catalog process(CatalogRequestInternal request) {
        LOGGER.debug("### {} {} ###", "process", "Entered");
        // The lookup takes only the request's domain form; this method adds nothing to it.
        CatalogDO catalogDO = catalogProcess.findById(request.toDomainObject());
        LOGGER.debug("### {} {} ###", "process", "Exit");
        // The domain result is mapped directly, with no null check here.
        return new Catalog().fromDomainObject(catalogDO);
    }

    /**
     * Request Validator
     */
    public List<ValidatorComponent> getValidator() {
        LOGGER.debug("### {} {} ###", "getValidator", "Entered");
        // Built per call, so callers may modify the returned list.
        List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
        validatorComponentList.add(validator);
        LOGGER.debug("### {} {} ###", "getValidator", "Exit");
        return validatorComponentList;
    }
}
