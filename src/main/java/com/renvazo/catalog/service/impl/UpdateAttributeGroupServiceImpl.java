/*
 * Updates an attribute group. The collection id from the internal request is set on the request
 * body, which is then converted to an AttributeGroupDO and given the request identifier.
 * AttributeGroupProcess.update applies it, and the result is mapped to the exchange
 * AttributeGroup. Unlike the patch services beside it, this one calls update rather than
 * patchUpdate.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.AttributeGroupDO;
import com.renvazo.catalog.model.exchange.AttributeGroup;
import com.renvazo.catalog.model.exchange.request.AttributeGroupRequestInternal;
import com.renvazo.catalog.process.AttributeGroupProcess;
import com.renvazo.catalog.service.UpdateAttributeGroupService;
import com.renvazo.catalog.validator.service.UpdateAttributeGroupValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UpdateAttributeGroupServiceImpl implements UpdateAttributeGroupService {

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateAttributeGroupServiceImpl.class);

	@Autowired
	private AttributeGroupProcess attributeGroupProcess;

	@Autowired
	private UpdateAttributeGroupValidator validator;

	@Override
	public AttributeGroup process(AttributeGroupRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		AttributeGroupDO attributeGroupInternalDO = request.getAttributeGroupRequest()
				.setCollectionId(request.getCollectionId()).toDomainObject();
		// The identifier is written after conversion, so the internal request's value replaces any
		// the body produced.
		attributeGroupInternalDO.setIdentifier(request.getIdentifier());
		AttributeGroupDO attributeGroupDO = this.attributeGroupProcess.update(attributeGroupInternalDO);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return new AttributeGroup().fromDomainObject(attributeGroupDO);
	}

	/**
	 * A new one-element list holding the UpdateAttributeGroupValidator is built on every call.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");

		List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
		validatorComponentList.add(validator);

		LOGGER.debug("### {} {} ###", "getValidator", "Exit");

		return validatorComponentList;
	}

}
