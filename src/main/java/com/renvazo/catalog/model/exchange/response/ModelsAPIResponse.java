package com.renvazo.catalog.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.catalog.model.exchange.Model;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * The models list is left out of the JSON when null or empty, and pageableInfo when null.
 * ModelValuesAPIResponse reuses its documentation keys.
 */
@ApiModel(value = "ModelsAPIResponse", description = "This response body contains a list of models and pageable information.")
public class ModelsAPIResponse extends OutputModel{

	/**
	 * Generated serial version id.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * This property contains the list of models.
	 */
	@ApiModelProperty(value = "${ModelsAPIResponse.models.ApiModelProperty.value}", required = false, readOnly = false)
	@JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private List<Model> models;
	/**
	 * This property contains the pageable information.
	 */
	@ApiModelProperty(value = "${ModelsAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
	@JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private PageableInfo pageableInfo;

	/**
	 * <b>Description : <b/>Getting models
	 * @return the models
	 */
	public List<Model> getModels() {
		return models;
	}

	/**
	 * <b>Description : <b/>Getting pageableInfo
	 * @return the pageableInfo
	 */
	public PageableInfo getPageableInfo() {
		return pageableInfo;
	}

	/**
	 * <b>Description : <b/>Setting models
	 * @param models the models to set
	 */
	public void setModels(final List<Model> models) {
		// Stores the caller's list itself, so later changes to that list show up in the response.
		this.models = models;
	}

	/**
	 * <b>Description : <b/>Setting pageableInfo
	 * @param pageableInfo the pageableInfo to set
	 */
	public void setPageableInfo(final PageableInfo pageableInfo) {
		this.pageableInfo = pageableInfo;
	}

	
}
