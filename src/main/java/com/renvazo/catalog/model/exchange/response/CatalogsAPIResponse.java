package com.renvazo.catalog.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.catalog.model.exchange.Catalog;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * pageableInfo is left out of the JSON when null. catalogs carries only a content rule, so it is
 * not dropped for being empty.
 */
@ApiModel(value = "CatalogsAPIResponse", description = "This response body contains a list of catalogs information.")
public class CatalogsAPIResponse extends OutputModel {

	/**
	 * The generated serial version id
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This property contains the list of catalogs 
	 */
	@JsonInclude(content = JsonInclude.Include.NON_NULL)
	@ApiModelProperty(value = "${CatalogsAPIResponse.catalogs.ApiModelProperty.value}", required = false, readOnly = true)
	private List<Catalog> catalogs;
	
	/**
	 * This property contains the pageable information.
	 */
	@JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	@ApiModelProperty(value = "${CatalogsAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
	private PageableInfo pageableInfo;

	
	/**
	 * <b>Description : <b/>Getting catalogs
	 * @return the catalogs
	 */
	public List<Catalog> getCatalogs() {
		return catalogs;
	}

	/**
	 * <b>Description : <b/>Getting pageableInfo
	 * @return the pageableInfo
	 */
	public PageableInfo getPageableInfo() {
		return pageableInfo;
	}

	/** 
	 * <b>Description : <b/>Setting catalogs
	 * @param catalogs the catalogs to set
	 */
	public void setCatalogs(final List<Catalog> catalogs) {
		// Stores the caller's list itself, so later changes to that list show up in the response.
		this.catalogs = catalogs;
	}

	/**
	 * <b>Description : <b/>Setting pageableInfo
	 * @param pageableInfo the pageableInfo to set
	 */
	public void setPageableInfo(final PageableInfo pageableInfo) {
		this.pageableInfo = pageableInfo;
	}
	
	
}
