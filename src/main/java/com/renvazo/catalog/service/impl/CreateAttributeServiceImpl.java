/*
 * Creates an attribute. The wrapper's collection id is copied onto the attribute body, the body is
 * converted to a domain object and stored through AttributeProcess.create, and the returned domain
 * object is mapped to the exchange Attribute. getValidator supplies two validator components, the
 * attribute validator and the property validator.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.AttributeDO;
import com.renvazo.catalog.model.exchange.Attribute;
import com.renvazo.catalog.model.exchange.request.AttributeRequestInternal;
import com.renvazo.catalog.process.AttributeProcess;
import com.renvazo.catalog.service.CreateAttributeService;
import com.renvazo.catalog.validator.service.CreateAttributePropertyValidator;
import com.renvazo.catalog.validator.service.CreateAttributeValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *
 * @Description Implementation for Create Attribute
 */

@Service
public class CreateAttributeServiceImpl implements CreateAttributeService {

	private static final Logger LOGGER = LoggerFactory.getLogger(CreateAttributeServiceImpl.class);
	@Autowired
	private AttributeProcess attributeProcess;

	@Autowired
	private CreateAttributeValidator validator;

	@Autowired
	private CreateAttributePropertyValidator propertyValidator;

	/**
	 * Returns a fresh list in a fixed order: CreateAttributeValidator first, then
	 * CreateAttributePropertyValidator.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);
		validatorComponentList.add(propertyValidator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

	@Override
	public Attribute process(AttributeRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		AttributeDO attributeDO = request.getAttributeRequest().setCollectionId(request.getCollectionId())
				.toDomainObject();
		// The response is built from the object create returns, not from the object passed in.
		attributeDO = attributeProcess.create(attributeDO);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return new Attribute().fromDomainObject(attributeDO);
	}
}
