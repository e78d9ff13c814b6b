/*
 * Patches a project. The request body becomes a ProjectDO carrying the request's auth token and
 * identifier, and ProjectProcess.patchUpdate applies it. The result is mapped to the exchange
 * Project. getValidator supplies the single PatchUpdateProjectValidator.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.ProjectDO;
import com.renvazo.catalog.model.exchange.Project;
import com.renvazo.catalog.model.exchange.request.ProjectRequestInternal;
import com.renvazo.catalog.process.ProjectProcess;
import com.renvazo.catalog.service.PatchUpdateProjectService;
import com.renvazo.catalog.validator.service.PatchUpdateProjectValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PatchUpdateProjectServiceImpl implements PatchUpdateProjectService {

	@Autowired
	private ProjectProcess projectProcess;

	@Autowired
	private PatchUpdateProjectValidator validator;

	private static final Logger LOGGER = LoggerFactory.getLogger(PatchUpdateProjectServiceImpl.class);

	@Override
	public Project process(ProjectRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");

		// The auth token travels on the domain object, so patchUpdate receives it together with
		// the data rather than as a separate argument.
		ProjectDO projectInternalDO = request.getProjectRequest().toDomainObject().setAuthToken(request.getAuthToken());
		// The identifier is set after conversion, so the internal request's value replaces
		// whatever the body yielded.
		projectInternalDO.setIdentifier(request.getIdentifier());
		ProjectDO projectDO = this.projectProcess.patchUpdate(projectInternalDO);

		LOGGER.debug("### {} {} ###", "process", "Exit");
		return new Project().fromDomainObject(projectDO);

	}

	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
		validatorComponentList.add(validator);

		LOGGER.debug("### {} {} ###", "getValidator", "Exit");

		return validatorComponentList;

	}
}
