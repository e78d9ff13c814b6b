package com.renvazo.catalog.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.catalog.model.exchange.CatalogRevision;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * The revisions list is left out of the JSON when null or empty, and pageableInfo when null. No
 * class-level inclusion rule applies.
 */
@ApiModel(value = "CatalogRevisionsAPIResponse", description = "This response body contains a list of catalog revisions information.")
public class CatalogRevisionsAPIResponse  extends OutputModel{

	/**
	 * Generated serial version id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This property contains the list of catalog revisions.
	 */
	@JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	@ApiModelProperty(value = "${CatalogRevisionsAPIResponse.catalogRevisions.ApiModelProperty.value}", required = false, readOnly = false)
	private List<CatalogRevision> catalogRevisions;
	
	/**
	 * This property contains the pageable information.
	 */
	@JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	@ApiModelProperty(value = "${CatalogRevisionsAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
	private PageableInfo pageableInfo;
	
	
	/**
	 * <b>Description : <b/>Getting catalogRevisions
	 * @return the catalogRevisions
	 */
	public List<CatalogRevision> getCatalogRevisions() {
		return catalogRevisions;
	}

	/**
	 * <b>Description : <b/>Getting pageableInfo
	 * @return the pageableInfo
	 */
	public PageableInfo getPageableInfo() {
		return pageableInfo;
	}

	/**
	 * <b>Description : <b/>Setting catalogRevisions
	 * @param catalogRevisions the catalogRevisions to set
	 */
	public void setCatalogRevisions(final List<CatalogRevision> catalogRevisions) {
		// Stores the caller's list itself, so later changes to that list show up in the response.
		this.catalogRevisions = catalogRevisions;
	}

	/** 
	 * <b>Description : <b/>Setting pageableInfo
	 * @param pageableInfo the pageableInfo to set
	 */
	public void setPageableInfo(final PageableInfo pageableInfo) {
		this.pageableInfo = pageableInfo;
	}


}
