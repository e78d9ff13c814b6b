/*
 * Handles a patch update of collection properties by handing the whole request to the inherited
 * updateProcess. Along with the request it passes the injected property process, attribute process
 * and message source, plus the literal flag true. Conversion, update and response building all
 * happen in CollectionPropertyUpdateProcess. This class supplies those collaborators and, through
 * getValidator, the validator for this operation.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.exchange.request.CollectionPropertyRequestInternal;
import com.renvazo.catalog.model.exchange.response.CollectionPropertiesAPIResponse;
import com.renvazo.catalog.process.CollectionAttributeProcess;
import com.renvazo.catalog.process.CollectionPropertyProcess;
import com.renvazo.catalog.process.CollectionPropertyUpdateProcess;
import com.renvazo.catalog.service.PatchUpdateCollectionPropertyService;
import com.renvazo.catalog.validator.service.PatchUpdateCollectionPropertyValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

@Service
public class PatchUpdateCollectionPropertiesServiceImpl extends CollectionPropertyUpdateProcess implements PatchUpdateCollectionPropertyService {

	private static final Logger LOGGER = LoggerFactory.getLogger(PatchUpdateCollectionPropertiesServiceImpl.class);

	@Autowired
    private CollectionPropertyProcess collectionPropertiesProcess;

	@Autowired
    private CollectionAttributeProcess collectionAttributeProcess;

	@Autowired
    private MessageSource messageSource;

	@Autowired
	private PatchUpdateCollectionPropertyValidator validator;

	@Override
	public CollectionPropertiesAPIResponse process(CollectionPropertyRequestInternal request) {

		LOGGER.debug("### {} {} ###", "process", "Entered");
		LOGGER.debug("### {} {} ###", "process", "Exit");
        // The literal true is the only value this class adds beyond its injected beans, so every
        // request through this service reaches updateProcess with it.
        return updateProcess(request, collectionPropertiesProcess, collectionAttributeProcess, messageSource, true);

	}

	/**
	 * Builds a new one-element list on each call holding the injected
	 * PatchUpdateCollectionPropertyValidator, so a caller that edits the returned list affects no
	 * other call.
	 */
	public List<ValidatorComponent> getValidator() {
        LOGGER.debug("### {} {} ###", "getValidator", "Entered");

		List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
		validatorComponentList.add(validator);
        LOGGER.debug("### {} {} ###", "getValidator", "Exit");

		return validatorComponentList;
	}


}
