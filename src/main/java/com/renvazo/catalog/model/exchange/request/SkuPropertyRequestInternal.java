/*
 * Plain holder that groups the identifiers of one SKU (project, collection, SKU and catalog id)
 * with an auth token, a locale and the SkuPropertyRequest entries that belong to it. It has no
 * logic: each field is written and read only through its accessors, and collectionId reads 0 until
 * set.
 */
package com.renvazo.catalog.model.exchange.request;

import com.renvazo.core.validation.InputModel;

import java.util.List;

public class SkuPropertyRequestInternal extends InputModel {

	private static final long serialVersionUID = 1L;
	
	private String projectId;
	
	private long collectionId;
	
	private String skuId;
	
	private String catalogId;
	
	private String authToken;
	
	private String locale;
	
	private List<SkuPropertyRequest> skuPropertyRequests;


	public String getProjectId() {
		return projectId;
	}

	public long getCollectionId() {
		return collectionId;
	}

	public String getSkuId() {
		return skuId;
	}

	public String getCatalogId() {
		return catalogId;
	}

	public String getAuthToken() {
		return authToken;
	}

	public String getLocale() {
		return locale;
	}

	public List<SkuPropertyRequest> getSkuPropertyRequests() {
		return skuPropertyRequests;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public void setCollectionId(long collectionId) {
		this.collectionId = collectionId;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setSkuPropertyRequests(List<SkuPropertyRequest> skuPropertyRequests) {
		this.skuPropertyRequests = skuPropertyRequests;
	}

}
