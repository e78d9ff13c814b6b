/*
 * Response body for project notes, holding a list in the field projectNotess and a PageableInfo,
 * both set and read through paired accessors. The JSON property name comes from these accessors,
 * so clients see the key projectNotess.
 */
package com.renvazo.catalog.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.renvazo.catalog.model.exchange.ProjectNotes;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(value = "ProjectNotesAPIResponse", description = "This response body contains a list of project notes information.")
public class ProjectNotesAPIResponse extends OutputModel {
	private static final long serialVersionUID = 1L;

	/**
	 * Omitted when null or an empty list; renaming this field or its accessors changes the JSON
	 * key clients receive.
	 */
	@ApiModelProperty(value="${ProjectNotesAPIResponse.projectNotes.ApiModelProperty.value}", required=false, readOnly=false)
	@JsonInclude(content=Include.NON_NULL, value=Include.NON_EMPTY)
	private List<ProjectNotes> projectNotess;

	/**
	 * Omitted from the output when null.
	 */
	@ApiModelProperty(value="${ProjectNotesAPIResponse.pageableInfo.ApiModelProperty.value}", required=false, readOnly=true)
	@JsonInclude(content=Include.NON_NULL, value=Include.NON_EMPTY)
	private PageableInfo pageableInfo;

	/**
	 * @return the projectNotess
	 */
	public List<ProjectNotes> getProjectNotess() {
		return projectNotess;
	}

	/**
	 * @return the pageableInfo
	 */
	public PageableInfo getPageableInfo() {
		return pageableInfo;
	}

	/**
	 * @param projectNotess the projectNotess to set
	 */
	public void setProjectNotess(List<ProjectNotes> projectNotess) {
		// Keeps the passed list reference rather than copying it.
		this.projectNotess = projectNotess;
	}

	/**
	 * @param pageableInfo the pageableInfo to set
	 */
	public void setPageableInfo(PageableInfo pageableInfo) {
		this.pageableInfo = pageableInfo;
	}
}
