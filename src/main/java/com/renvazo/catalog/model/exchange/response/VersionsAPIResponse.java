/*
 * Response body for a page of versions, holding the version list and a PageableInfo that are set
 * and read through paired accessors. Neither field carries @JsonInclude, so null or empty values
 * are written or skipped according to the mapper's general settings.
 */
package com.renvazo.catalog.model.exchange.response;

import com.renvazo.catalog.model.exchange.Version;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(value = "VersionsAPIResponse", description = "This response body contains a list of versions and pageable information.")
public class VersionsAPIResponse extends OutputModel {
	
	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "${VersionsAPIResponse.versions.ApiModelProperty.value}", required = false, readOnly = true)
	private List<Version> versions;
	
	/**
	 * Unlike pageableInfo in the other paged responses in this package, this field has no
	 * field-level rule that drops it when null.
	 */
	@ApiModelProperty(value = "${VersionsAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
	private PageableInfo pageableInfo;

	/**
	 * @return the versions
	 */
	public List<Version> getVersions() {
		return versions;
	}

	/**
	 * @return the pageableInfo
	 */
	public PageableInfo getPageableInfo() {
		return pageableInfo;
	}

	/**
	 * @param versions to set
	 */
	public void setVersions(List<Version> versions) {
		// Keeps the caller's list reference rather than copying it.
		this.versions = versions;
	}

	/**
	 * @param pageableInfo to set
	 */
	public void setPageableInfo(PageableInfo pageableInfo) {
		this.pageableInfo = pageableInfo;
	}
}
