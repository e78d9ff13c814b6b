/*
 * Spring service that partially updates an attribute group. process writes the request's
 * collection id onto the nested attribute-group body, converts that body to a domain object, sets
 * the identifier from the request wrapper, and passes the result to the attribute-group process's
 * patchUpdate. The response is mapped from what patchUpdate returns. getValidator returns the
 * injected patch validator in a new single-element list.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.AttributeGroupDO;
import com.renvazo.catalog.model.exchange.AttributeGroup;
import com.renvazo.catalog.model.exchange.request.AttributeGroupRequestInternal;
import com.renvazo.catalog.process.AttributeGroupProcess;
import com.renvazo.catalog.service.PatchUpdateAttributeGroupService;
import com.renvazo.catalog.validator.service.PatchUpdateAttributeGroupValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PatchUpdateAttributeGroupServiceImpl implements PatchUpdateAttributeGroupService {

	private static final Logger LOGGER = LoggerFactory.getLogger(PatchUpdateAttributeGroupServiceImpl.class);

	@Autowired
	private AttributeGroupProcess attributeGroupProcess;

	@Autowired
	private PatchUpdateAttributeGroupValidator validator;

	@Override
	public AttributeGroup process(AttributeGroupRequestInternal request) {

		LOGGER.debug("### {} {} ###", "process", "Entered");

		AttributeGroupDO attributeGroupInternalDO = request.getAttributeGroupRequest()
				.setCollectionId(request.getCollectionId()).toDomainObject();
		// The identifier is set after conversion, overwriting whatever the body conversion put
		// there, so the target always comes from the request wrapper.
		attributeGroupInternalDO.setIdentifier(request.getIdentifier());
		AttributeGroupDO attributeGroupDO = attributeGroupProcess.patchUpdate(attributeGroupInternalDO);

		LOGGER.debug("### {} {} ###", "process", "Exit");
		// The response reflects the group that patchUpdate returns, not the partial input.
		return new AttributeGroup().fromDomainObject(attributeGroupDO);
	}

	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

}
