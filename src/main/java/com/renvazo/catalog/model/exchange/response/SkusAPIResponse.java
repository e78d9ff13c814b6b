/*
 * Response body for a page of SKUs, holding the SKU list and a PageableInfo that are set and read
 * through paired accessors.
 */
package com.renvazo.catalog.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.renvazo.catalog.model.exchange.Sku;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(value = "SkusAPIResponse", description = "This response body contains a list of SKUs information.")
public class SkusAPIResponse extends OutputModel {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "${SkusAPIResponse.skus.ApiModelProperty.value}", required = false, readOnly = true)
	private List<Sku> skus;
	
	/**
	 * Left out of the JSON when null.
	 */
	@ApiModelProperty(value = "${SkusAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
	@JsonInclude(content = Include.NON_NULL, value = Include.NON_EMPTY)
	private PageableInfo pageableInfo;

	/**
	 * @return the skus
	 */
	public List<Sku> getSkus() {
		return skus;
	}

	/**
	 * @return the pageableInfo
	 */
	public PageableInfo getPageableInfo() {
		return pageableInfo;
	}

	/**
	 * @param skus the skus to set
	 */
	public void setSkus(List<Sku> skus) {
		// Stores the caller's list reference, so changes made to it afterwards are visible here.
		this.skus = skus;
	}

	/**
	 * @param pageableInfo the pageableInfo to set
	 */
	public void setPageableInfo(PageableInfo pageableInfo) {
		this.pageableInfo = pageableInfo;
	}

}
