/*
 * Response body for a page of projects, holding the project list and its PageableInfo, both set
 * and read through paired accessors.
 */
package com.renvazo.catalog.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.renvazo.catalog.model.exchange.Project;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(value = "ProjectsAPIResponse", description = "This response body contains a list of projects and pageable information.")
public class ProjectsAPIResponse extends OutputModel {
	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "${ProjectsAPIResponse.projects.ApiModelProperty.value}", required = false, readOnly = true)
	private List<Project> projects;

	/**
	 * Dropped from the output when null.
	 */
	@ApiModelProperty(value = "${ProjectsAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
	@JsonInclude(content = Include.NON_NULL, value = Include.NON_EMPTY)
	private PageableInfo pageableInfo;

	/**
	 * @return the projects
	 */
	public List<Project> getProjects() {
		return projects;
	}

	/**
	 * @return the pageableInfo
	 */
	public PageableInfo getPageableInfo() {
		return pageableInfo;
	}

	/**
	 * @param projects the projects to set
	 */
	public void setProjects(List<Project> projects) {
		// Keeps the passed list reference, so later edits to the caller's list show through.
		this.projects = projects;
	}

	/**
	 * @param pageableInfo the pageableInfo to set
	 */
	public void setPageableInfo(PageableInfo pageableInfo) {
		this.pageableInfo = pageableInfo;
	}
}
