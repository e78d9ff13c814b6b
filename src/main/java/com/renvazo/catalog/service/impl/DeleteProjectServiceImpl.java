/*
 * Deletes a project by converting the request to a domain object and passing it to the project
 * process's delete. Any result from delete is dropped, and process returns a new, empty Project.
 * getValidator returns a fresh single-element list with the delete project validator, which
 * process does not call.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.exchange.Project;
import com.renvazo.catalog.model.exchange.request.ProjectRequestInternal;
import com.renvazo.catalog.process.ProjectProcess;
import com.renvazo.catalog.service.DeleteProjectService;
import com.renvazo.catalog.validator.service.DeleteProjectValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Implements {@link DeleteProjectService}. 
 * 
 *
 */
@Service
public class DeleteProjectServiceImpl implements DeleteProjectService{

	private static final Logger LOGGER = LoggerFactory.getLogger(DeleteProjectServiceImpl.class);

	/** The  project process. */
	@Autowired
	private ProjectProcess projectProcess;

	/** The  delete project validator. */
	@Autowired
	private DeleteProjectValidator validator;

	/**
	 * {@inheritDoc}
	 * @return Project
	 * 
	 */
	@Override
	public Project process(ProjectRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		// The deletion result is ignored; only an exception from delete would signal failure.
		projectProcess.delete(request.toDomainObject());
		LOGGER.debug("### {} {} ###", "process", "Exit");
	    // The empty Project acknowledges the call without echoing back data.
	    return new Project();
	}

	/**
	 * returns the validator object .
	 * 
	 * @return List of Validator objects.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		// Each call allocates a new list holding the one validator.
		final List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}
	
}
