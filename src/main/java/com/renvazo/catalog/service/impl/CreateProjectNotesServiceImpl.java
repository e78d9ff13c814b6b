/*
 * Creates project notes. The notes request body is converted directly to a domain object and
 * stored through ProjectNotesProcess.create, and the returned domain object is mapped to the
 * exchange ProjectNotes. No wrapper fields such as a collection id are copied onto it.
 * getValidator supplies the single CreateProjectNotesValidator.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.ProjectNotesDO;
import com.renvazo.catalog.model.exchange.ProjectNotes;
import com.renvazo.catalog.model.exchange.request.ProjectNotesRequestInternal;
import com.renvazo.catalog.process.ProjectNotesProcess;
import com.renvazo.catalog.service.CreateProjectNotesService;
import com.renvazo.catalog.validator.service.CreateProjectNotesValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *
 * @Description Implementation for Create Project Notes
 */

@Service
public class CreateProjectNotesServiceImpl implements CreateProjectNotesService {

	private static final Logger LOGGER = LoggerFactory.getLogger(CreateProjectNotesServiceImpl.class);
	@Autowired
	private ProjectNotesProcess projectNotesProcess;

	@Autowired
	private CreateProjectNotesValidator validator;

	/**
	 * Builds a new list on every call holding only CreateProjectNotesValidator.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

	@Override
	public ProjectNotes process(ProjectNotesRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		// Conversion, storage and the response all use only the nested notes request and the
		// object create returns.
		ProjectNotesDO projectNotesDO = projectNotesProcess.create(request.getProjectNotesRequest().toDomainObject());
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return new ProjectNotes().fromDomainObject(projectNotesDO);
	}
}
