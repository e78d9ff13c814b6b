package com.renvazo.catalog.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.catalog.model.exchange.AttributeProperty;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * Each field is left out of the JSON when null, and the list is also left out when empty. No
 * class-level rule applies, and unlike AttributeGroupsAPIResponse no property is ignored.
 */
@ApiModel(value = "AttributePropertiesAPIResponse", description = "This response body contains a list of attribute properties information.")
public class AttributePropertiesAPIResponse extends OutputModel{

	/**
	 * Generated serial version id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This property contains the list of attribute properties.
	 */
	@ApiModelProperty(value = "${Attribute.properties.ApiModelProperty.value}", required = false, readOnly = false)
	@JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private List<AttributeProperty> attributeProperties;
	
	/**
	 * This property contains the pageable information.
	 */
	@ApiModelProperty(value = "${AttributePropertiesAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
	@JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private PageableInfo pageableInfo;

	/**
	 * <b>Description : <b/>Getting attributeProperties
	 * @return the attributeProperties
	 */
	public List<AttributeProperty> getAttributeProperties() {
		return attributeProperties;
	}

	/** 
	 * <b>Description : <b/>Getting pageableInfo
	 * @return the pageableInfo
	 */
	public PageableInfo getPageableInfo() {
		return pageableInfo;
	}

	/**
	 * <b>Description : <b/>Setting attributeProperties
	 * @param attributeProperties the attributeProperties to set
	 */
	public void setAttributeProperties(final List<AttributeProperty> attributeProperties) {
		// Stores the caller's list itself, so later changes to that list show up in the response.
		this.attributeProperties = attributeProperties;
	}

	/**
	 * <b>Description : <b/>Setting pageableInfo
	 * @param pageableInfo the pageableInfo to set
	 */
	public void setPageableInfo(final PageableInfo pageableInfo) {
		this.pageableInfo = pageableInfo;
	}

	
	
}
