package com.renvazo.catalog.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.catalog.model.exchange.ModelValue;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * The Swagger model name differs from the class name, and the property texts come from the
 * ModelsAPIResponse keys. Editing those texts changes both models.
 */
@ApiModel(value = "ModelsValueAPIResponse", description = "This response body contains a list of model values and pageable information.")
public class ModelValuesAPIResponse extends OutputModel {

	/**
	 * Generated serial version id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This property contains the list of model values.
	 */
	@ApiModelProperty(value = "${ModelsAPIResponse.models.ApiModelProperty.value}", required = false, readOnly = false)
	@JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private List<ModelValue> modelValues;
	/**
	 * This property contains the pageable information.
	 */
	@ApiModelProperty(value = "${ModelsAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
	@JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private PageableInfo pageableInfo;

	/**
	 * <b>Description : <b/>Getting modelValues
	 *
	 * @return the modelValues
	 */
	public List<ModelValue> getModelValues() {
		return modelValues;
	}

	/**
	 * <b>Description : <b/>Getting pageableInfo
	 *
	 * @return the pageableInfo
	 */
	public PageableInfo getPageableInfo() {
		return pageableInfo;
	}

	/**
	 * <b>Description : <b/>Setting modelValues
	 *
	 * @param modelValues
	 *            the modelValues to set
	 */
	public void setModelValues(final List<ModelValue> modelValues) {
		// Stores the caller's list itself, so later changes to that list show up in the response.
		this.modelValues = modelValues;
	}

	/**
	 * <b>Description : <b/>Setting pageableInfo
	 *
	 * @param pageableInfo
	 *            the pageableInfo to set
	 */
	public void setPageableInfo(final PageableInfo pageableInfo) {
		this.pageableInfo = pageableInfo;
	}

	

}
