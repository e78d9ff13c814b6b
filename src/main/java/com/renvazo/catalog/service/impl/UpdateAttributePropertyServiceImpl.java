/*
 * Updates the properties of one attribute in a collection and returns the properties the update
 * produced. Each incoming property request becomes a domain object tagged with the collection id,
 * the attribute id and a version id that CommonProcess looks up for the collection. Each is
 * converted to an entity, and all entities go to AttributeProcess.update in a single call with the
 * property-service flag set. The properties on the returned attribute are rebuilt as domain
 * objects and then mapped to exchange objects for the response. getValidator supplies the
 * validator for this operation.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.AttributeDO;
import com.renvazo.catalog.model.domain.AttributePropertyDO;
import com.renvazo.catalog.model.entity.AttributeId;
import com.renvazo.catalog.model.entity.AttributeProperty;
import com.renvazo.catalog.model.exchange.request.AttributePropertyRequest;
import com.renvazo.catalog.model.exchange.request.AttributePropertyRequestInternal;
import com.renvazo.catalog.model.exchange.response.AttributePropertiesAPIResponse;
import com.renvazo.catalog.process.AttributeProcess;
import com.renvazo.catalog.process.CommonProcess;
import com.renvazo.catalog.service.UpdateAttributePropertyService;
import com.renvazo.catalog.validator.service.UpdateAttributePropertyValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UpdateAttributePropertyServiceImpl implements UpdateAttributePropertyService {

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateAttributePropertyServiceImpl.class);

	@Autowired
	private AttributeProcess attributeProcess;

	@Autowired
	private CommonProcess commonProcess;

	@Autowired
	private UpdateAttributePropertyValidator validator;

	@Override
	public AttributePropertiesAPIResponse process(AttributePropertyRequestInternal request) {

		LOGGER.debug("### {} {} ###", "process", "Entered");

		List<AttributePropertyRequest> requests = request.getAttributePropertiesRequest();

		List<AttributePropertyDO> attributePropertiesDO = new ArrayList<AttributePropertyDO>();
		List<AttributeProperty> properties = new ArrayList<AttributeProperty>();


		// The version id is looked up once, before the loop, so every property's AttributeId and
		// the attribute passed to update share the same value.
		String versionId = this.commonProcess.getVersionId(request.getCollectionId());

		for (AttributePropertyRequest req : requests) {

			// Each property is keyed by the collection and attribute ids from the internal
			// request, not from the individual property request.
			AttributePropertyDO propertyDO = req.toDomainObject()
					.setAttributeId(new AttributeId(request.getCollectionId(), request.getAttributeId(), versionId)).setLocale(req.getLocale());

			attributePropertiesDO.add(propertyDO);
			properties.add(propertyDO.toEntity());
		}

		// Every entry was built from request.getCollectionId() and request.getAttributeId(), so
		// reading the first one gives those same values; an empty request list makes get(0) throw
		// IndexOutOfBoundsException before update is called.
		long collectionId = attributePropertiesDO.get(0).getAttributeId().getCollectionId();
		String identifier = attributePropertiesDO.get(0).getAttributeId().getIdentifier();

		/* Updates the Attribute Properties */
		AttributeDO attributeDO = attributeProcess.update(
				new AttributeDO().setFromPropertyService(true).setCollectionId(collectionId).setIdentifier(identifier).setAttributeId(new AttributeId(collectionId, identifier, versionId)).setProperties(properties));


		/* Gets the updated Attribute Properties */
		List<AttributeProperty> attributeProperties = attributeDO.getProperties();

		List<AttributePropertyDO> attributePropertyDOs = new ArrayList<AttributePropertyDO>();

		// The response reflects the properties that update returned, not the submitted ones; each
		// is given the returned attribute's AttributeId plus its own locale, name and validation
		// data.
		for (AttributeProperty property : attributeProperties) {
			attributePropertyDOs.add(new AttributePropertyDO().setAttributeId(attributeDO.getAttributeId()).setLocale(property.getLocale()).setName(property.getName()).setValidationData(property.getValidationData()));
		}

		List<com.renvazo.catalog.model.exchange.AttributeProperty> attributeExProperties = new ArrayList<com.renvazo.catalog.model.exchange.AttributeProperty>();

		for (AttributePropertyDO domain : attributePropertyDOs) {
			attributeExProperties.add(new com.renvazo.catalog.model.exchange.AttributeProperty()
					.fromDomainObject(domain));
		}

		AttributePropertiesAPIResponse attributePropertiesAPIResponse = new AttributePropertiesAPIResponse();

		attributePropertiesAPIResponse.setAttributeProperties(attributeExProperties);

		LOGGER.debug("### {} {} ###", "process", "Exit");

		return attributePropertiesAPIResponse;
	}

	/**
	 * Builds a new list on each call, holding only the injected property validator.
	 */
	public List<ValidatorComponent> getValidator() {

		LOGGER.debug("### {} {} ###", "getValidator", "Entered");

		List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
		validatorComponentList.add(validator);

		LOGGER.debug("### {} {} ###", "getValidator", "Exit");

		return validatorComponentList;
	}

}
