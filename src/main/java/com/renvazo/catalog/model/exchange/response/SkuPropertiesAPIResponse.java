/*
 * Response body for SKU properties, holding the property list, a separate primitive count and a
 * PageableInfo, each set and read through paired accessors. It mirrors the product properties
 * response field for field.
 */
package com.renvazo.catalog.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.renvazo.catalog.model.exchange.SkuProperty;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(value = "SkuPropertiesAPIResponse", description = "This response body contains a list of SKU Properties information.")
public class SkuPropertiesAPIResponse extends OutputModel {
	/**
	 * Omitted from the JSON when null or an empty list.
	 */
	@ApiModelProperty(value = "${Sku.properties.ApiModelProperty.value}", required = false, readOnly = false)
	@JsonInclude(content = Include.NON_NULL, value = Include.NON_EMPTY)
	private List<SkuProperty> skuProperties;
	
	/**
	 * A primitive long, so it is never null and stays 0 when setCount is not called.
	 */
	@ApiModelProperty(value = "${CatalogSwagger.common.count.ApiParam.value}", required = false, readOnly = false)
	@JsonInclude(content = Include.NON_NULL, value = Include.NON_EMPTY)
	private long count;

	/**
	 * Omitted from the output when null.
	 */
	@ApiModelProperty(value = "${SkuPropertiesAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
	@JsonInclude(content = Include.NON_NULL, value = Include.NON_EMPTY)
	private PageableInfo pageableInfo;

	/**
	 * @return the skuProperties
	 */
	public List<SkuProperty> getSkuProperties() {
		return skuProperties;
	}

	/**
	 * @return the count
	 */
	public long getCount() {
		return count;
	}

	/**
	 * @return the pageableInfo
	 */
	public PageableInfo getPageableInfo() {
		return pageableInfo;
	}

	/**
	 * @param skuProperties the skuProperties to set
	 */
	public void setSkuProperties(List<SkuProperty> skuProperties) {
		// Keeps the given list reference, not a copy.
		this.skuProperties = skuProperties;
	}

	/**
	 * @param count the count to set
	 */
	public void setCount(long count) {
		// Any long is accepted, negatives included, and no check ties it to the size of
		// skuProperties.
		this.count = count;
	}

	/**
	 * @param pageableInfo the pageableInfo to set
	 */
	public void setPageableInfo(PageableInfo pageableInfo) {
		this.pageableInfo = pageableInfo;
	}

	private static final long serialVersionUID = 1L;

}
