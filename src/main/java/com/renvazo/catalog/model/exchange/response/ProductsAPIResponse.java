/*
 * Response body for a page of products, holding the product list and a PageableInfo that are set
 * and read through paired accessors.
 */
package com.renvazo.catalog.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.renvazo.catalog.model.exchange.Product;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(value = "ProductsAPIResponse", description = "This response body contains a list of products information.")
public class ProductsAPIResponse extends OutputModel {
	private static final long serialVersionUID = 1L;
	
	@ApiModelProperty(value = "${ProductsAPIResponse.products.ApiModelProperty.value}", required = false, readOnly = true)
	private List<Product> products;
	
	/**
	 * Left out of the JSON when null.
	 */
	@ApiModelProperty(value = "${ProductsAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
	@JsonInclude(content = Include.NON_NULL, value = Include.NON_EMPTY)
	private PageableInfo pageableInfo;

	/**
	 * @return the products
	 */
	public List<Product> getProducts() {
		return products;
	}

	/**
	 * @return the pageableInfo
	 */
	public PageableInfo getPageableInfo() {
		return pageableInfo;
	}

	/**
	 * @param products the products to set
	 */
	public void setProducts(List<Product> products) {
		// Stores the caller's list reference, so edits made to that list afterwards are visible
		// here.
		this.products = products;
	}

	/**
	 * @param pageableInfo the pageableInfo to set
	 */
	public void setPageableInfo(PageableInfo pageableInfo) {
		this.pageableInfo = pageableInfo;
	}


}
