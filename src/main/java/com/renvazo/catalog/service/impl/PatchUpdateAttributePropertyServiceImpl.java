/*
 * Spring service that patches the properties of one attribute in a single call. process looks up
 * the version id for the request's collection, turns each property request into a domain object
 * tied to an AttributeId built from the collection id, attribute id and that version id, and
 * collects their entity forms. It then sends one patchUpdate on an AttributeDO that carries only
 * identifying fields, the fromPropertyService flag and those properties. The properties of the
 * attribute returned by that call are converted to exchange properties and wrapped in the
 * response.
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
import com.renvazo.catalog.service.PatchUpdateAttributePropertyService;
import com.renvazo.catalog.validator.service.PatchUpdateAttributePropertyValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PatchUpdateAttributePropertyServiceImpl implements PatchUpdateAttributePropertyService {

	private static final Logger LOGGER = LoggerFactory.getLogger(PatchUpdateAttributePropertyServiceImpl.class);

	@Autowired
	private AttributeProcess attributeProcess;

	@Autowired
	private CommonProcess commonProcess;


	@Autowired
	private PatchUpdateAttributePropertyValidator validator;

	@Override
	public AttributePropertiesAPIResponse process(AttributePropertyRequestInternal request) {

		LOGGER.debug("### {} {} ###", "process", "Entered");

		List<AttributePropertyRequest> patchRequests = request.getAttributePropertiesRequest();
		List<AttributePropertyDO> attribPropsDO = new ArrayList<>();
		List<AttributeProperty> properties = new ArrayList<>();
		// The version id is fetched once, before the loop, and shared by each property's
		// AttributeId and by the attribute passed to patchUpdate.
		String versionId = commonProcess.getVersionId(request.getCollectionId());
		for (AttributePropertyRequest req : patchRequests) {
			// Every element gets an AttributeId built from the same three values, and the locale
			// is copied from the request onto the converted object explicitly.
			AttributePropertyDO propertyDO = req.toDomainObject()
					.setAttributeId(new AttributeId(request.getCollectionId(), request.getAttributeId(), versionId))
					.setLocale(req.getLocale());
			attribPropsDO.add(propertyDO);
			// Only the entity form is sent to patchUpdate; the domain list is read below only for
			// its first element's id.
			properties.add(propertyDO.toEntity());
		}

		// Because every element holds an equivalent AttributeId, the first one stands for all; if
		// the request has no property patches, get(0) throws IndexOutOfBoundsException before
		// anything is patched.
		long collectionId = attribPropsDO.get(0).getAttributeId().getCollectionId();
		String id = attribPropsDO.get(0).getAttributeId().getIdentifier();
		// Only the identifying fields, the fromPropertyService flag and the property list are set
		// on the attribute handed to patchUpdate.
		AttributeDO attrDO = attributeProcess.patchUpdate(new AttributeDO().setFromPropertyService(true)
				.setCollectionId(collectionId).setIdentifier(id).setAttributeId(new AttributeId(collectionId, id, versionId))
				.setProperties(properties));

		List<AttributePropertyDO> attrPropDOs = new ArrayList<>();
		List<AttributeProperty> attrProps = attrDO.getProperties();

		// The response is rebuilt from the attribute that patchUpdate returns; each entry gets
		// that attribute's AttributeId plus the locale, name and validation data of one returned
		// property.
		for (AttributeProperty property : attrProps)
			attrPropDOs.add(new AttributePropertyDO().setAttributeId(attrDO.getAttributeId())
					.setLocale(property.getLocale()).setName(property.getName())
					.setValidationData(property.getValidationData()));
		// The fully qualified name is needed because the entity AttributeProperty is imported
		// under the same simple name.
		List<com.renvazo.catalog.model.exchange.AttributeProperty> attributeExProperties = new ArrayList<>();
		for (AttributePropertyDO domain : attrPropDOs) {
			attributeExProperties.add(new com.renvazo.catalog.model.exchange.AttributeProperty().fromDomainObject(domain));
		}
		AttributePropertiesAPIResponse attrPropertiesAPIResponse = new AttributePropertiesAPIResponse();
		attrPropertiesAPIResponse.setAttributeProperties(attributeExProperties);

		LOGGER.debug("### {} {} ###", "process", "Exit");
		return attrPropertiesAPIResponse;
	}

	/**
	 * Returns a new list containing only the injected property-patch validator.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

}
