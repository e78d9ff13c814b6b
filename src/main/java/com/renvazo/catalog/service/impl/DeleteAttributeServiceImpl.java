/*
 * Deletes an attribute by converting the request to a domain object and passing it to the
 * attribute process's delete. Whatever delete returns is discarded, and process answers with a
 * newly constructed, empty Attribute. getValidator supplies a fresh list containing only the
 * delete attribute validator, which process does not run itself.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.exchange.Attribute;
import com.renvazo.catalog.model.exchange.request.AttributeRequestInternal;
import com.renvazo.catalog.process.AttributeProcess;
import com.renvazo.catalog.service.DeleteAttributeService;
import com.renvazo.catalog.validator.service.DeleteAttributeValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DeleteAttributeServiceImpl implements DeleteAttributeService {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(DeleteAttributeServiceImpl.class);
	
	/**Attribute Process instance.*/
	@Autowired
	private AttributeProcess attributeProcess;

	/**Delete Attribute Validator instance.*/
	@Autowired
	private DeleteAttributeValidator validator;

	/**
	 * Default constructor.
	 */
	public DeleteAttributeServiceImpl() {
		
	}
	
	/**
	 * returns the validator object .
	 * 
	 * @return List of Validator objects.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

	/**
	 * Deletes the Attribute.
	 * 
	 * @return Attribute.
	 */
	@Override
	public Attribute process(AttributeRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		// The return value of delete is ignored; success shows only as returning without an
		// exception.
		attributeProcess.delete(request.toDomainObject());
		LOGGER.debug("### {} {} ###", "process", "Exit");
		// No fields of the deleted attribute are echoed back, only an empty exchange object.
		return new Attribute();	
	}
}
