/*
 * Creates an attribute group. The request body is given the collection id from the request
 * wrapper, converted to a domain object and passed to AttributeGroupProcess.create, and the
 * returned domain object is mapped back to the exchange AttributeGroup. getValidator supplies the
 * one validator component registered for this operation.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.AttributeGroupDO;
import com.renvazo.catalog.model.exchange.AttributeGroup;
import com.renvazo.catalog.model.exchange.request.AttributeGroupRequestInternal;
import com.renvazo.catalog.process.AttributeGroupProcess;
import com.renvazo.catalog.service.CreateAttributeGroupService;
import com.renvazo.catalog.validator.service.CreateAttributeGroupValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *
 * @Description Implementation for Create Attribute Group
 */

@Service
public class CreateAttributeGroupServiceImpl implements CreateAttributeGroupService {

	private static final Logger LOGGER = LoggerFactory.getLogger(CreateAttributeGroupServiceImpl.class);
	@Autowired
	private AttributeGroupProcess attributeGroupProcess;
	@Autowired
	private CreateAttributeGroupValidator validator;

	/**
	 * Builds a new list on every call that holds only the injected CreateAttributeGroupValidator.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponents = new ArrayList<>();
		validatorComponents.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponents;
	}

	@Override
	public AttributeGroup process(AttributeGroupRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		// The collection id is copied from the wrapper onto the body before conversion, so the
		// domain object carries it. The chaining requires setCollectionId to return the request
		// body.
		AttributeGroupDO attributeGroupDO = request.getAttributeGroupRequest()
				.setCollectionId(request.getCollectionId()).toDomainObject();
		// Reassigned to what create returns, so the response is mapped from the stored result
		// rather than the input object.
		attributeGroupDO = attributeGroupProcess.create(attributeGroupDO);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return new AttributeGroup().fromDomainObject(attributeGroupDO);
	}
}
