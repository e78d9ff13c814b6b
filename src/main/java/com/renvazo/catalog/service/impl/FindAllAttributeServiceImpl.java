/*
 * Turns an attribute search request into a paged API response. process converts the request to an
 * AttributeDO and passes it to the injected AttributeProcess. It then maps each returned
 * AttributeDO to an exchange Attribute and copies the paging info onto the response. getValidator
 * exposes the injected FindAllAttributeValidator for a caller to run; nothing in this class runs
 * it.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.AttributeDO;
import com.renvazo.catalog.model.domain.PageableDO;
import com.renvazo.catalog.model.exchange.Attribute;
import com.renvazo.catalog.model.exchange.request.AttributeRequestInternal;
import com.renvazo.catalog.model.exchange.response.AttributesAPIResponse;
import com.renvazo.catalog.process.AttributeProcess;
import com.renvazo.catalog.service.FindAllAttributeService;
import com.renvazo.catalog.validator.service.FindAllAttributeValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FindAllAttributeServiceImpl implements FindAllAttributeService {
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllAttributeServiceImpl.class);

	@Autowired
	private AttributeProcess attributeProcess;

	@Autowired
	private FindAllAttributeValidator validator;

	@Override
	public AttributesAPIResponse process(AttributeRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		AttributeDO attributeDO = request.toDomainObject();
		PageableDO<AttributeDO> attributesDO = attributeProcess.findAll(attributeDO);

		// Stays null unless the page has rows. A null page, or one that reports itself empty,
		// yields a response whose attribute list is null rather than empty and whose paging info
		// is never set.
		ArrayList<Attribute> attributeResponseList = null;
		AttributesAPIResponse attributesAPIResponse = new AttributesAPIResponse();
		if (attributesDO != null && !attributesDO.isEmpty()) {
			attributeResponseList = new ArrayList<>();
			// Keeps the page's order: a page of three AttributeDO rows gives a list of three
			// Attribute entries in the same order.
			for (AttributeDO attributeDOtemp : attributesDO.getResponseData()) {
				Attribute attributeResponse = new Attribute().fromDomainObject(attributeDOtemp);
				attributeResponseList.add(attributeResponse);
			}
			attributesAPIResponse.setPageableInfo(attributesDO.getPageableInfo());
		}
		attributesAPIResponse.setAttributes(attributeResponseList);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return attributesAPIResponse;
	}

	/**
	 * Builds a new one-element list on every call, so a caller can change the returned list
	 * without affecting later calls.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}
}
