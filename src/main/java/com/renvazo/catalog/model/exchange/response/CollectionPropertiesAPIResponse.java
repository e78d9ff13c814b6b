package com.renvazo.catalog.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.catalog.model.exchange.CollectionProperty;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Set;

/**
 * Only ignoredPropertiesList has a JsonInclude rule. properties and pageableInfo follow the
 * mapper's default inclusion, so they may be written even when null or empty.
 */
@ApiModel(value = "CollectionPropertiesAPIResponse", description = "This response body contains a list of collection properties information.")
public class CollectionPropertiesAPIResponse extends OutputModel {

	/**
	 * Generated serial version id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This property contains the list of collection properties.
	 */
	@ApiModelProperty(value = "${CollectionPropertiesAPIResponse.properties.ApiModelProperty.value}", required = false, readOnly = true)
	private List<CollectionProperty> properties;

	/**
	 * This list contains list of ignored properties which will not be validated.
	 */
	@ApiModelProperty(value = "${CollectionPropertiesAPIResponse.ignoredPropertiesList.ApiModelProperty.value}", readOnly = true)
	@JsonInclude(content = JsonInclude.Include.NON_NULL)
	private Set<String> ignoredPropertiesList;

	/**
	 * This property contains the pageable information.
	 */
	@ApiModelProperty(value = "${CollectionPropertiesAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
	private PageableInfo pageableInfo;

	/**
	 * <b>Description : <b/>Getting properties
	 *
	 * @return the properties
	 */
	public List<CollectionProperty> getProperties() {
		return properties;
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
	 * <b>Description : <b/>Setting properties
	 *
	 * @param properties
	 *            the properties to set
	 */
	public void setProperties(final List<CollectionProperty> properties) {
		this.properties = properties;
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

	/**
	 * <b>Description : <b/>Getting the ignoredPropertiesList
	 *
	 * @return the ignoredPropertiesList
	 */
	public Set<String> getIgnoredPropertiesList() {
		return ignoredPropertiesList;
	}

	/**
	 * <b>Description : <b/>Setting ignoredPropertiesList
	 *
	 * @param ignoredPropertiesList
	 *            the ignoredPropertiesList to set
	 */
	public void setIgnoredPropertiesList(final Set<String> ignoredPropertiesList) {
		// Stores the caller's set itself. The order of names in the JSON is the iteration order of
		// the set passed in.
		this.ignoredPropertiesList = ignoredPropertiesList;
	}

	
}
