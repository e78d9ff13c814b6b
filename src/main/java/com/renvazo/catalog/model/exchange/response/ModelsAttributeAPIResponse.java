/*
 * Response body for a page of model attribute values. It holds a list of ModelValueAttribute
 * entries and a PageableInfo describing the page. Both are filled through plain setters and read
 * back through the getters when the response is written as JSON.
 */
package com.renvazo.catalog.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.renvazo.catalog.model.exchange.ModelValueAttribute;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(value = "ModelsAttributeAPIResponse", description = "This response body contains a list of models and pageable information.")
public class ModelsAttributeAPIResponse extends OutputModel {
	/**
	 * Left out of the JSON when null or an empty list, so a page with no entries has no models key
	 * at all.
	 */
	@ApiModelProperty(value = "${ModelsAPIResponse.models.ApiModelProperty.value}", required = false, readOnly = false)
	@JsonInclude(content = Include.NON_NULL, value = Include.NON_EMPTY)
	private List<ModelValueAttribute> models;

	/**
	 * Also left out of the output when null, so it must be set for paging to appear, even on an
	 * empty page.
	 */
	@ApiModelProperty(value = "${ModelsAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
	@JsonInclude(content = Include.NON_NULL, value = Include.NON_EMPTY)
	private PageableInfo pageableInfo;

	/**
	 * @return the models
	 */
	public List<ModelValueAttribute> getModels() {
		return models;
	}

	/**
	 * @return the pageableInfo
	 */
	public PageableInfo getPageableInfo() {
		return pageableInfo;
	}

	/**
	 * @param models the models to set
	 */
	public void setModels(List<ModelValueAttribute> models) {
		// Stores the caller's list reference, not a copy, so later changes to that list show up in
		// this response.
		this.models = models;
	}

	/**
	 * @param pageableInfo the pageableInfo to set
	 */
	public void setPageableInfo(PageableInfo pageableInfo) {
		this.pageableInfo = pageableInfo;
	}

	private static final long serialVersionUID = 1L;

}
