/*
 * Fetches one catalog revision by the identity in the request and returns it in exchange form.
 * process converts the request, asks the revision process's findById for the domain object, and
 * maps it back. getValidator exposes the injected validator as a single-element list.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.CatalogRevisionDO;
import com.renvazo.catalog.model.exchange.CatalogRevision;
import com.renvazo.catalog.model.exchange.request.CatalogRevisionRequestInternal;
import com.renvazo.catalog.process.CatalogRevisionProcess;
import com.renvazo.catalog.service.FindCatalogRevisionService;
import com.renvazo.catalog.validator.service.FindCatalogRevisionValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Stateless apart from its injected process, validator and logger.
 */
@Service
public class FindCatalogRevisionServiceImpl implements FindCatalogRevisionService {

    private static final Logger LOGGER = LoggerFactory.getLogger(FindCatalogRevisionServiceImpl.class);
    @Autowired
    private CatalogRevisionProcess catalogRevisionProcess;
    @Autowired
    private FindCatalogRevisionValidator validator;

    /**
     * Lookup then mapping, with no checks between them, so the response reflects exactly what
     * findById returned.
     */
    @Override
    public CatalogRevision process(CatalogRevisionRequestInternal request) {
        LOGGER.debug("### {} {} ###", "process", "Entered");
        CatalogRevisionDO catalogRevisionDO = catalogRevisionProcess.findById(request.toDomainObject());
        LOGGER.debug("### {} {} ###", "process", "Exit");
        return new CatalogRevision().fromDomainObject(catalogRevisionDO);
    }

    /**
     * Returns a new list containing only the injected revision validator.
     */
    public List<ValidatorComponent> getValidator() {
        LOGGER.debug("### {} {} ###", "getValidator", "Entered");
        List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
        validatorComponentList.add(validator);
        LOGGER.debug("### {} {} ###", "getValidator", "Exit");
        return validatorComponentList;
    }
}
