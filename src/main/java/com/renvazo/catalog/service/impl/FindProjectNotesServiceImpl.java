/*
 * Spring service that fetches one set of project notes: process converts the internal request to a
 * domain object, looks it up through the injected project-notes process's findById, and maps the
 * domain result into an exchange ProjectNotes. getValidator returns the injected
 * find-project-notes validator wrapped in a single-element list.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.ProjectNotesDO;
import com.renvazo.catalog.model.exchange.ProjectNotes;
import com.renvazo.catalog.model.exchange.request.ProjectNotesRequestInternal;
import com.renvazo.catalog.process.ProjectNotesProcess;
import com.renvazo.catalog.service.FindProjectNotesService;
import com.renvazo.catalog.validator.service.FindProjectNotesValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FindProjectNotesServiceImpl implements FindProjectNotesService {

	private static final Logger LOGGER = LoggerFactory.getLogger(FindProjectNotesServiceImpl.class);

	@Autowired
	private ProjectNotesProcess projectNotesProcess;

	@Autowired
	private FindProjectNotesValidator validator;


	@Override
	public ProjectNotes process(ProjectNotesRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");

		ProjectNotesDO projectNotesDO = projectNotesProcess.findById(request.toDomainObject());

		LOGGER.debug("### {} {} ###", "process", "Exit");

		return new ProjectNotes().fromDomainObject(projectNotesDO);
	}

	/**
	 * A new list is created on each call, holding exactly one component, so callers may modify it
	 * without affecting this service or later calls.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}
}
