/*
 * Spring service that fetches one project: process converts the internal request to a domain
 * object, resolves it with the injected project process's findById, and turns the returned domain
 * object into an exchange Project. getValidator returns only the injected find-project validator,
 * inside a list built fresh for each call.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.ProjectDO;
import com.renvazo.catalog.model.exchange.Project;
import com.renvazo.catalog.model.exchange.request.ProjectRequestInternal;
import com.renvazo.catalog.process.ProjectProcess;
import com.renvazo.catalog.service.FindProjectService;
import com.renvazo.catalog.validator.service.FindProjectValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FindProjectServiceImpl implements FindProjectService {

	private static final Logger LOGGER = LoggerFactory.getLogger(FindProjectServiceImpl.class);


	@Autowired
	private ProjectProcess projectProcess;

	@Autowired
	private FindProjectValidator validator;

	@Override
	public Project process(ProjectRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");

		ProjectDO projectDO = projectProcess.findById(request.toDomainObject());

		LOGGER.debug("### {} {} ###", "process", "Exit");

		// The exchange object is built from the stored project that findById returns, not from the
		// incoming request.
		return new Project().fromDomainObject(projectDO);
	}

	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}
}
