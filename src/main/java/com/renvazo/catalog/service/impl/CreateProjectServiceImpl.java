/*
 * Creates a project. The project request is converted to a domain object, its name is set
 * explicitly from the same request, and it is stored through ProjectProcess.create. The returned
 * domain object is mapped to the exchange Project, and getValidator supplies a single
 * CreateProjectValidator.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.ProjectDO;
import com.renvazo.catalog.model.exchange.Project;
import com.renvazo.catalog.model.exchange.request.ProjectRequestInternal;
import com.renvazo.catalog.process.ProjectProcess;
import com.renvazo.catalog.service.CreateProjectService;
import com.renvazo.catalog.validator.service.CreateProjectValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *
 * @Description Implementation for Create Project
 */

@Service
public class CreateProjectServiceImpl implements CreateProjectService {

	private static final Logger LOGGER = LoggerFactory.getLogger(CreateProjectServiceImpl.class);
	@Autowired
	private ProjectProcess projectProcess;

	@Autowired
	private CreateProjectValidator validator;

	/**
	 * Returns a fresh single-element list with the injected CreateProjectValidator.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

	@Override
	public Project process(ProjectRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		ProjectDO projectDO = projectProcess.create(
				request.getProjectRequest().toDomainObject().setName(request.getProjectRequest().getName()));
		LOGGER.debug("### {} {} ###", "process", "Exit");
		// The response is mapped from the object returned by create, not from the converted input.
		return new Project().fromDomainObject(projectDO);
	}
}
