package com.renvazo.catalog.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.catalog.model.exchange.Attribute;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * The attributes list is left out of the JSON when null or empty, and pageableInfo is left out
 * when null. No class-level inclusion rule applies.
 */
@ApiModel(value = "AttributesAPIResponse", description = "This response body contains a list of attributes information.")
public class AttributesAPIResponse extends OutputModel{

	/**
	 *  Generated serial version id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This property contains the list of attributes.
	 */
	@JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	@ApiModelProperty(value = "${AttributesAPIResponse.attributes.ApiModelProperty.value}", required = false, readOnly = false)
	private List<Attribute> attributes;
	
	/**
	 * This property contains the pageable information.
	 */
	@JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	@ApiModelProperty(value = "${AttributesAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
	private PageableInfo pageableInfo;

	/**
	 * <b>Description : <b/>Getting attributes
	 * @return the attributes
	 */
	public List<Attribute> getAttributes() {
		return attributes;
	}

	/**
	 * <b>Description : <b/>Getting pageableInfo
	 * @return the pageableInfo
	 */
	public PageableInfo getPageableInfo() {
		return pageableInfo;
	}

	/**
	 * <b>Description : <b/>Setting attributes
	 * @param attributes the attributes to set
	 */
	public void setAttributes(final List<Attribute> attributes) {
		// Stores the caller's list itself, so later changes to that list show up in the response.
		this.attributes = attributes;
	}

	/**
	 * <b>Description : <b/>Setting pageableInfo
	 * @param pageableInfo the pageableInfo to set
	 */
	public void setPageableInfo(final PageableInfo pageableInfo) {
		this.pageableInfo = pageableInfo;
	}

	
}
