/*
 * Response body for product properties, holding the property list, a separate count and a
 * PageableInfo, each set and read through paired accessors. Unlike the Integer values inside
 * PageableInfo, the count here is a primitive long, so it reads 0 when it was never set.
 */
package com.renvazo.catalog.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.renvazo.catalog.model.exchange.ProductProperty;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(value = "ProductPropertiesAPIResponse", description = "This response body contains a list of product properties information.")
public class ProductPropertiesAPIResponse extends OutputModel {
	
	/**
	 * Omitted from the JSON when null or an empty list.
	 */
	@ApiModelProperty(value = "${Product.properties.ApiModelProperty.value}", required = false, readOnly = true)
	@JsonInclude(content = Include.NON_NULL, value = Include.NON_EMPTY)
	private List<ProductProperty> productProperties;
	
	/**
	 * Primitive, so it can never be null: an unset count is 0 and reaches callers as 0, not as a
	 * missing value.
	 */
	@ApiModelProperty(value = "${CatalogSwagger.common.count.ApiParam.value}", required = false, readOnly = false)
	@JsonInclude(content = Include.NON_NULL, value = Include.NON_EMPTY)
	private long count;

	/**
	 * Omitted from the output when null.
	 */
	@ApiModelProperty(value = "${ProductPropertiesAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
	@JsonInclude(content = Include.NON_NULL, value = Include.NON_EMPTY)
	private PageableInfo pageableInfo;

	/**
	 * @return the productProperties
	 */
	public List<ProductProperty> getProductProperties() {
		return productProperties;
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
	 * @param productProperties the productProperties to set
	 */
	public void setProductProperties(List<ProductProperty> productProperties) {
		// Keeps the given list reference rather than a copy.
		this.productProperties = productProperties;
	}

	/**
	 * @param count the count to set
	 */
	public void setCount(long count) {
		// Accepts any long, negatives included, and no check ties it to the size of
		// productProperties.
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
