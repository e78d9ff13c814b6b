package com.renvazo.catalog.model.exchange.request;

import com.renvazo.core.validation.InputModel;

import java.util.List;

public class CatalogPropertyRequestInternal extends InputModel {

	private static final long serialVersionUID = 1L;
    
	private long collectionId;
	private String catalogId;
	private String authToken;
	private String locale;
    private List<CatalogPropertyRequest> catalogPropertyRequests;

	public long getCollectionId() {
		return collectionId;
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
	public List<CatalogPropertyRequest> getCatalogPropertyRequests() {
		return catalogPropertyRequests;
	}
	public void setCollectionId(long collectionId) {
		this.collectionId = collectionId;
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
	/**
	 * Keeps the caller's list reference as given, so later changes to that list are seen through
	 * getCatalogPropertyRequests.
	 */
	public void setCatalogPropertyRequests(List<CatalogPropertyRequest> catalogPropertyRequests) {
		this.catalogPropertyRequests = catalogPropertyRequests;
	}
}
