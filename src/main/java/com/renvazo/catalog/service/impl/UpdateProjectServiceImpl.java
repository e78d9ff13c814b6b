/*
 * Updates a project. The request body is turned into a domain object and stamped with the
 * identifier carried on the internal request. It is then handed to the project process, and the
 * returned domain object is mapped back to an exchange project. getValidator exposes the single
 * update-project validator.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.ProjectDO;
import com.renvazo.catalog.model.exchange.Project;
import com.renvazo.catalog.model.exchange.request.ProjectRequestInternal;
import com.renvazo.catalog.process.ProjectProcess;
import com.renvazo.catalog.service.UpdateProjectService;
import com.renvazo.catalog.validator.service.UpdateProjectValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UpdateProjectServiceImpl implements UpdateProjectService {
	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateProjectServiceImpl.class);

	@Autowired
	private ProjectProcess projectProcess;

	@Autowired
	private UpdateProjectValidator validator;

	@Override
	public Project process(ProjectRequestInternal request) {

		LOGGER.debug("### {} {} ###", "process", "Entered");
		ProjectDO projectInternalDO = request.getProjectRequest().toDomainObject();
		projectInternalDO.setIdentifier(request.getIdentifier());
		projectInternalDO.setName(projectInternalDO.getName());
		// The process result replaces the local domain object, and the response is built from that
		// result.
		projectInternalDO = projectProcess.update(projectInternalDO);

		LOGGER.debug("### {} {} ###", "process", "Exit");
		return new Project().fromDomainObject(projectInternalDO);

	}

	/**
	 * Returns a new one-element list on every call.
	 */
	public List<ValidatorComponent> getValidator() {

		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);

		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

}
