/*
 * Updates a single attribute. The attribute payload is given the request's collection id and
 * converted to a domain object, and the identifier is set on that object. The object is passed to
 * AttributeProcess.update, and the returned domain object is mapped to an exchange Attribute.
 * getValidator returns both the attribute validator and the attribute-property validator.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.AttributeDO;
import com.renvazo.catalog.model.exchange.Attribute;
import com.renvazo.catalog.model.exchange.request.AttributeRequestInternal;
import com.renvazo.catalog.process.AttributeProcess;
import com.renvazo.catalog.service.UpdateAttributeService;
import com.renvazo.catalog.validator.service.UpdateAttributePropertyValidator;
import com.renvazo.catalog.validator.service.UpdateAttributeValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UpdateAttributeServiceImpl implements UpdateAttributeService {

		private static final Logger LOGGER = LoggerFactory.getLogger(UpdateAttributeServiceImpl.class);

		@Autowired
		private AttributeProcess attributeProcess;

		@Autowired
		private UpdateAttributeValidator validator;
		
		@Autowired
		private UpdateAttributePropertyValidator propertiesValidator;

		@Override
		public Attribute process(AttributeRequestInternal request) {

			LOGGER.debug("### {} {} ###", "process", "Entered");

			// The collection id is set on the payload before conversion so the domain object
			// carries it, while the identifier is set on the domain object after conversion.
			AttributeDO attributeInternalDO = request.getAttributeRequest().setCollectionId(request.getCollectionId()).toDomainObject();
			attributeInternalDO.setIdentifier(request.getIdentifier());

			AttributeDO attributeDO = attributeProcess.update(attributeInternalDO);

			LOGGER.debug("### {} {} ###", "process", "Exit");

			return new Attribute().fromDomainObject(attributeDO);
		}

		/**
		 * Returns a new list each call: the attribute validator first, then the property
		 * validator.
		 */
		public List<ValidatorComponent> getValidator() {

			LOGGER.debug("### {} {} ###", "getValidator", "Entered");

			List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
			validatorComponentList.add(validator);
			validatorComponentList.add(propertiesValidator);

			LOGGER.debug("### {} {} ###", "getValidator", "Exit");

			return validatorComponentList;
		}

}
