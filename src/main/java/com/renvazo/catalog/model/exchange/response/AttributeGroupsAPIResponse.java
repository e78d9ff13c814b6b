package com.renvazo.catalog.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.catalog.model.exchange.AttributeGroup;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * Null fields are dropped from the output for the whole class, and a property named timeStamp is
 * neither written nor read. An empty attributeGroups list is not null, so it is still written.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(value = "timeStamp")
@ApiModel(value = "AttributeGroupsAPIResponse", description = "This response body contains a list of attribute groups information.")
public class AttributeGroupsAPIResponse extends OutputModel {


	/**
	 * Generated serial version id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This property contains the list of attribute groups.
	 */
	@ApiModelProperty(value = "${AttributeGroupsAPIResponse.attributeGroups.ApiModelProperty.value}", required = false, readOnly = false)
	private List<AttributeGroup> attributeGroups;
	/**
	 * This property contains the pageable information.
	 */
	@ApiModelProperty(value = "${AttributeGroupsAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
	private PageableInfo pageableInfo;

	/**
	 * <b>Description : <b/>Getting attributeGroups
	 * 
	 * @return the attributeGroups
	 */
	public List<AttributeGroup> getAttributeGroups() {
		return attributeGroups;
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
	 * <b>Description : <b/>Setting attributeGroups
	 * 
	 * @param attributeGroups
	 *            the attributeGroups to set
	 */
	public void setAttributeGroups(final List<AttributeGroup> attributeGroups) {
		// Stores the caller's list itself, so later changes to that list show up in the response.
		this.attributeGroups = attributeGroups;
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
