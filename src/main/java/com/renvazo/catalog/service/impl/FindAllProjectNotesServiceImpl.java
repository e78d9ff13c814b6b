/*
 * Serves a project notes search as a paged ProjectNotesAPIResponse. process turns the request into
 * a ProjectNotesDO and asks ProjectNotesProcess.findAll for a page. It maps each row to a
 * ProjectNotes and stores the list through setProjectNotess together with the paging info.
 * getValidator gives the injected FindAllProjectNotesValidator to the caller's validation step.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.PageableDO;
import com.renvazo.catalog.model.domain.ProjectNotesDO;
import com.renvazo.catalog.model.exchange.ProjectNotes;
import com.renvazo.catalog.model.exchange.request.ProjectNotesRequestInternal;
import com.renvazo.catalog.model.exchange.response.ProjectNotesAPIResponse;
import com.renvazo.catalog.process.ProjectNotesProcess;
import com.renvazo.catalog.service.FindAllProjectNotesService;
import com.renvazo.catalog.validator.service.FindAllProjectNotesValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FindAllProjectNotesServiceImpl implements FindAllProjectNotesService {
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllProjectNotesServiceImpl.class);

	@Autowired
	private ProjectNotesProcess projectNotesProcess;

	@Autowired
	private FindAllProjectNotesValidator validator;

	@Override
	public ProjectNotesAPIResponse process(ProjectNotesRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		ProjectNotesDO projectNotesDO = request.toDomainObject();
		PageableDO<ProjectNotesDO> projectNotessDO = projectNotesProcess.findAll(projectNotesDO);
		ProjectNotesAPIResponse projectNotessAPIResponse;
		projectNotessAPIResponse = new ProjectNotesAPIResponse();

		// Kept null when the page is null or reports itself empty. The response then holds a null
		// notes list and unset paging info.
		ArrayList<ProjectNotes> projectNotesResponseList = null;
		if (projectNotessDO != null && !projectNotessDO.isEmpty()) {
			projectNotesResponseList = new ArrayList<>();
			// Produces one ProjectNotes per domain row, in page order. For example, two rows give
			// a two-entry list.
			for (ProjectNotesDO projectNotesDOtemp : projectNotessDO.getResponseData()) {
				ProjectNotes projectNotesResponse = new ProjectNotes().fromDomainObject(projectNotesDOtemp);
				projectNotesResponseList.add(projectNotesResponse);
			}
			// Copied only for a non-empty page, after all rows are mapped.
			projectNotessAPIResponse.setPageableInfo(projectNotessDO.getPageableInfo());
		}
		projectNotessAPIResponse.setProjectNotess(projectNotesResponseList);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return projectNotessAPIResponse;
	}

	/**
	 * Creates a fresh single-entry list with the injected validator per call.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}
}
