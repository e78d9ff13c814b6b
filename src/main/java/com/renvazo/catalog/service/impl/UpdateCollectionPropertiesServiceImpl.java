/*
 * Updates the properties of a collection by handing the request and this bean's injected
 * collaborators to updateProcess. That method is inherited from CollectionPropertyUpdateProcess,
 * which the class extends. getValidator supplies the collection-property validator.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.exchange.request.CollectionPropertyRequestInternal;
import com.renvazo.catalog.model.exchange.response.CollectionPropertiesAPIResponse;
import com.renvazo.catalog.process.CollectionAttributeProcess;
import com.renvazo.catalog.process.CollectionPropertyProcess;
import com.renvazo.catalog.process.CollectionPropertyUpdateProcess;
import com.renvazo.catalog.service.UpdateCollectionPropertyService;
import com.renvazo.catalog.validator.service.UpdateCollectionPropertyValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

@Service
public class UpdateCollectionPropertiesServiceImpl extends CollectionPropertyUpdateProcess implements UpdateCollectionPropertyService{

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateCollectionPropertiesServiceImpl.class);
	
	@Autowired
	private CollectionPropertyProcess collectionPropertiesProcess;
	
	@Autowired
	private CollectionAttributeProcess collectionAttributeProcess;

	@Autowired
	private MessageSource messageSource;
	
	@Autowired
	private UpdateCollectionPropertyValidator validator;
	
	@Override
	public CollectionPropertiesAPIResponse process(CollectionPropertyRequestInternal request) {

		LOGGER.debug("### {} {} ###", "process", "Entered");

		// Both log lines are written before updateProcess runs, so the Exit entry does not show
		// that the update finished.
		LOGGER.debug("### {} {} ###", "process", "Exit");
		// Passes the injected property process, attribute process and message source, together
		// with a fixed false argument, into the inherited updateProcess, whose result is returned
		// as is.
		return updateProcess(request, collectionPropertiesProcess, collectionAttributeProcess, messageSource, false);
}
	
	/**
	 * Returns a new list each call, holding only the injected collection-property validator.
	 */
	public List<ValidatorComponent> getValidator() {

		LOGGER.debug("### {} {} ###", "getValidator", "Entered");

		List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
		validatorComponentList.add(validator);

		LOGGER.debug("### {} {} ###", "getValidator", "Exit");

		return validatorComponentList;
		}
}
