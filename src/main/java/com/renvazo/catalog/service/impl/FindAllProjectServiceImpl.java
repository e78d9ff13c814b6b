/*
 * Turns a project search request into a domain query, runs it through the project process, and
 * maps the returned page into an API response holding exchange projects and paging information.
 * process does the conversion and mapping. getValidator gives callers a one-element list holding
 * the injected search validator. Apart from the injected beans, the two methods share no state.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.PageableDO;
import com.renvazo.catalog.model.domain.ProjectDO;
import com.renvazo.catalog.model.exchange.Project;
import com.renvazo.catalog.model.exchange.request.ProjectRequestInternal;
import com.renvazo.catalog.model.exchange.response.ProjectsAPIResponse;
import com.renvazo.catalog.process.ProjectProcess;
import com.renvazo.catalog.service.FindAllProjectService;
import com.renvazo.catalog.validator.service.FindAllProjectValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Retrieves list of projects based on criteria
 *
 */
@Service
public class FindAllProjectServiceImpl implements FindAllProjectService {
    /**
     * Used only for the entry and exit debug traces of both methods.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(FindAllProjectServiceImpl.class);
    @Autowired
    private ProjectProcess projectProcess;
    @Autowired
    private FindAllProjectValidator validator;

    /**
     * Retrieves list of projects based on search criteria
     * 
     * @param request
     *            Object which contains criteria, pagination & sorting information.
     */
    @Override
    public ProjectsAPIResponse process(final ProjectRequestInternal request) {
        LOGGER.debug("### {} {} ###", "process", "Entered");
        ProjectDO projectDO = request.toDomainObject();
        PageableDO<ProjectDO> projectsDO = projectProcess.findAll(projectDO);
        // Stays null unless the page has results, so a null or empty page yields a response whose
        // projects list is null, not an empty list.
        ArrayList<Project> projectResponseList = null;
        ProjectsAPIResponse projectsAPIResponse = new ProjectsAPIResponse();
        // A null page and an empty page are handled the same way: mapping is skipped and paging
        // info is left unset on the response.
        if (projectsDO != null && !projectsDO.isEmpty()) {
            projectResponseList = new ArrayList<>();
            // Each domain object maps to one exchange Project, keeping the page's iteration order;
            // a page of 3 gives a list of 3.
            for (ProjectDO projectDOtemp : projectsDO.getResponseData()) {
                Project projectResponse = new Project().fromDomainObject(projectDOtemp);
                projectResponseList.add(projectResponse);
            }
            // Paging info is copied only when at least one project came back.
            projectsAPIResponse.setPageableInfo(projectsDO.getPageableInfo());
        }
        projectsAPIResponse.setProjects(projectResponseList);
        LOGGER.debug("### {} {} ###", "process", "Exit");
        return projectsAPIResponse;
    }

    /**
     * Request Validator
     */
    public List<ValidatorComponent> getValidator() {
        LOGGER.debug("### {} {} ###", "getValidator", "Entered");
        // A new list is built on every call and holds exactly the one injected validator.
        List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
        validatorComponentList.add(validator);
        LOGGER.debug("### {} {} ###", "getValidator", "Exit");
        return validatorComponentList;
    }
}
