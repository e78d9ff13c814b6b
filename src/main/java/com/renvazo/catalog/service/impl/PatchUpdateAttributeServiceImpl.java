/*
 * Spring service that partially updates one attribute. process stamps the request's collection id
 * onto the nested attribute body, converts that body to a domain object, sets the identifier taken
 * from the request wrapper, and sends the result to the attribute process's patchUpdate, whose
 * return value is mapped to an exchange Attribute. getValidator supplies the injected patch
 * validator in a one-element list.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.AttributeDO;
import com.renvazo.catalog.model.exchange.Attribute;
import com.renvazo.catalog.model.exchange.request.AttributeRequestInternal;
import com.renvazo.catalog.process.AttributeProcess;
import com.renvazo.catalog.service.PatchUpdateAttributeService;
import com.renvazo.catalog.validator.service.PatchUpdateAttributeValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PatchUpdateAttributeServiceImpl implements PatchUpdateAttributeService {

	private static final Logger LOGGER = LoggerFactory.getLogger(PatchUpdateAttributeServiceImpl.class);

	@Autowired
	private AttributeProcess attributeProcess;

	@Autowired
	private PatchUpdateAttributeValidator validator;

	@Override
	public Attribute process(AttributeRequestInternal request) {

		LOGGER.debug("### {} {} ###", "process", "Entered");

		AttributeDO attributeInternalDO = request.getAttributeRequest().setCollectionId(request.getCollectionId())
				.toDomainObject();
		// Setting the identifier after conversion makes the outer request's identifier win over
		// anything the body conversion produced.
		attributeInternalDO.setIdentifier(request.getIdentifier());
		AttributeDO attributeDO = attributeProcess.patchUpdate(attributeInternalDO);

		LOGGER.debug("### {} {} ###", "process", "Exit");
		// The response comes from the attribute that patchUpdate returns, not from the partial
		// input.
		return new Attribute().fromDomainObject(attributeDO);
	}

	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

}
