/*
 * Lists attribute groups page by page. process turns the request into a domain object used as the
 * query and gets a PageableDO back from the attribute group process's findAll. It maps each domain
 * object in the response data into an AttributeGroup and copies the paging information. A null or
 * empty result leaves a null attribute group list and no paging info in the response. getValidator
 * returns a new list with the find-all validator.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.AttributeGroupDO;
import com.renvazo.catalog.model.domain.PageableDO;
import com.renvazo.catalog.model.exchange.AttributeGroup;
import com.renvazo.catalog.model.exchange.request.AttributeGroupRequestInternal;
import com.renvazo.catalog.model.exchange.response.AttributeGroupsAPIResponse;
import com.renvazo.catalog.process.AttributeGroupProcess;
import com.renvazo.catalog.service.FindAllAttributeGroupService;
import com.renvazo.catalog.validator.service.FindAllAttributeGroupValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Implements {@link FindAllAttributeGroupService}. 
 * 
 *
 */
@Service
public class FindAllAttributeGroupServiceImpl implements FindAllAttributeGroupService{

	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllAttributeGroupServiceImpl.class);
	
	/**Attribute Group Process instance.*/
	@Autowired
	private AttributeGroupProcess attributeGroupProcess;
	
	/**Find All Attribute Group Validator instance.*/
	@Autowired
	private FindAllAttributeGroupValidator validator;

	@Override
	public AttributeGroupsAPIResponse process(AttributeGroupRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		AttributeGroupDO attributeGroupDO = request.toDomainObject();
		PageableDO<AttributeGroupDO> attributeGroupsDO = attributeGroupProcess.findAll(attributeGroupDO);
		// Left null unless results exist, so an empty result yields attributeGroups as null rather
		// than an empty list.
		ArrayList<AttributeGroup> attributeGroupResponseList = null;
		AttributeGroupsAPIResponse attributeGroupsAPIResponse = new AttributeGroupsAPIResponse();
		// Both a null result and one whose isEmpty is true skip mapping and paging info.
		if(attributeGroupsDO != null && !attributeGroupsDO.isEmpty())
		{
			attributeGroupResponseList = new ArrayList<>();
			// One AttributeGroup is produced per domain object, in the order of getResponseData.
			// For example, three domain objects give a list of three.
			for (AttributeGroupDO AttributeGroupDOtemp : attributeGroupsDO.getResponseData()) {
				AttributeGroup attributeGroupResponse = new AttributeGroup().fromDomainObject(AttributeGroupDOtemp);
				attributeGroupResponseList.add(attributeGroupResponse);
			}
			// Paging info is set only inside this branch, so it stays unset for empty results.
			attributeGroupsAPIResponse.setPageableInfo(attributeGroupsDO.getPageableInfo());
		}
		// Set unconditionally, which is how the null list reaches the response when nothing was
		// found.
		attributeGroupsAPIResponse.setAttributeGroups(attributeGroupResponseList);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return attributeGroupsAPIResponse;
	}
	
	/**
	 * Returns list of validators.
	 * 
	 * @return validator list
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		// The find-all validator is the only entry, in a list created fresh on each call.
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}
}
