package com.renvazo.catalog.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.catalog.model.exchange.CatalogProperty;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * The list is left out of the JSON when null or empty, and pageableInfo when null. count sits
 * beside them under the same annotation.
 */
@ApiModel(value = "CatalogPropertiesAPIResponse", description = "This response body contains a list of catalog properties information.")
public class CatalogPropertiesAPIResponse extends OutputModel {

	/**
	 * Generated serial version id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This property contains the list of catalog properties.
	 */
	@ApiModelProperty(value = "${Catalog.properties.ApiModelProperty.value}", required = false, readOnly = false)
	 @JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private List<CatalogProperty> catalogProperties;

	/**
	 * This property contains the count of catalog properties.
	 */
	@JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	@ApiModelProperty(value = "${CatalogSwagger.common.count.ApiParam.value}", required = false, readOnly = false)
	private long count;

	/**
	 * This property contains the pageable information.
	 */
	@JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	@ApiModelProperty(value = "${CatalogPropertiesAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
	private PageableInfo pageableInfo;

	/**
	 * <b>Description : <b/>Getting catalogProperties
	 * @return the catalogProperties
	 */
	public List<CatalogProperty> getCatalogProperties() {
		return catalogProperties;
	}

	/**
	 * <b>Description : <b/>Getting count
	 * @return the count
	 */
	public long getCount() {
		return count;
	}

	/**
	 * <b>Description : <b/>Getting pageableInfo
	 * @return the pageableInfo
	 */
	public PageableInfo getPageableInfo() {
		return pageableInfo;
	}

	/**
	 * <b>Description : <b/>Setting catalogProperties
	 * @param catalogProperties the catalogProperties to set
	 */
	public void setCatalogProperties(final List<CatalogProperty> catalogProperties) {
		// Stores the caller's list itself, so later changes to that list show up in the response.
		this.catalogProperties = catalogProperties;
	}

	/**
	 * <b>Description : <b/>Setting count
	 * @param count the count to set
	 */
	public void setCount(final long count) {
		// count is a primitive long, so it is never null and reads 0 until set.
		this.count = count;
	}

	/**
	 * <b>Description : <b/>Setting pageableInfo
	 * @param pageableInfo the pageableInfo to set
	 */
	public void setPageableInfo(final PageableInfo pageableInfo) {
		this.pageableInfo = pageableInfo;
	}

	
}
