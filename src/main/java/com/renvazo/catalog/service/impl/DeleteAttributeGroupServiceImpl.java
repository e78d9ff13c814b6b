/*
 * Deletes an attribute group. process converts the request to a domain object, passes it to the
 * attribute group process's delete, and maps the domain object that delete returns into the
 * AttributeGroup response. getValidator returns a new single-element list holding the delete
 * validator each time it is called; process does not invoke that validator itself.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.AttributeGroupDO;
import com.renvazo.catalog.model.exchange.AttributeGroup;
import com.renvazo.catalog.model.exchange.request.AttributeGroupRequestInternal;
import com.renvazo.catalog.process.AttributeGroupProcess;
import com.renvazo.catalog.service.DeleteAttributeGroupService;
import com.renvazo.catalog.validator.service.DeleteAttributeGroupValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Implements {@link DeleteAttributeGroupService}. 
 * 
 *
 */
@Service
public class DeleteAttributeGroupServiceImpl implements DeleteAttributeGroupService{
	
	private static final Logger LOGGER = LoggerFactory.getLogger(DeleteAttributeGroupServiceImpl.class);
	
	/**AttributeGroup Process instance.*/
	@Autowired
	private AttributeGroupProcess attributeGroupProcess;

	/**Delete Attribute Group  Validator instance.*/
	@Autowired
	private DeleteAttributeGroupValidator validator;

	/**
	 * Default constructor.
	 */
	public DeleteAttributeGroupServiceImpl() {
		
	}
	
	/**
	 * returns the validator object .
	 * 
	 * @return List of Validator objects.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		// A new list is built on every call, so a caller that adds to it does not affect later
		// calls.
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

	/**
	 * Deletes the attribute group.
	 * 
	 * @return the deleted Attribute Group.
	 */
	@Override
	public AttributeGroup process(AttributeGroupRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		// The response carries whatever delete hands back, so the deleted group's data comes back
		// to the caller rather than an empty object.
		AttributeGroupDO attributeGroupDO = attributeGroupProcess.delete(request.toDomainObject());
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return new AttributeGroup().fromDomainObject(attributeGroupDO);	
	}

}
