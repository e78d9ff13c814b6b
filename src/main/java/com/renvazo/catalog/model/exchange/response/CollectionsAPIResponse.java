package com.renvazo.catalog.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.catalog.model.exchange.Collection;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * The collections list is left out of the JSON when null or empty, and pageableInfo when null. No
 * class-level inclusion rule applies.
 */
@ApiModel(value = "CollectionsAPIResponse", description = "This response body contains a list of collections information.")
public class CollectionsAPIResponse extends OutputModel {
	
	/**
	 * Generated serial version id.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * This property contains the list of collections.
	 */
	@ApiModelProperty(value = "${CollectionsAPIResponse.collections.ApiModelProperty.value}", required = false, readOnly = false)
	@JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private List<Collection> collections;
	/**
	 * This property contains the pageable information.
	 */
	@ApiModelProperty(value = "${CollectionsAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
	@JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private PageableInfo pageableInfo;
	/** 
	 * <b>Description : <b/>Getting collections
	 * @return the collections
	 */
	public List<Collection> getCollections() {
		return collections;
	}
	/** 
	 * <b>Description : <b/>Getting pageableInfo
	 * @return the pageableInfo
	 */
	public PageableInfo getPageableInfo() {
		return pageableInfo;
	}
	/**
	 * <b>Description : <b/>Setting collections
	 * @param collections the collections to set
	 */
	public void setCollections(final List<Collection> collections) {
		// Stores the caller's list itself, so later changes to that list show up in the response.
		this.collections = collections;
	}
	/**
	 * <b>Description : <b/>Setting pageableInfo
	 * @param pageableInfo the pageableInfo to set
	 */
	public void setPageableInfo(final PageableInfo pageableInfo) {
		this.pageableInfo = pageableInfo;
	}

	
}
