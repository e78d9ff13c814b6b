/*
 * Groups the collection id, attribute id, token and locale of a request with the list of
 * AttributePropertyRequest items that belong to that attribute. It can be filled through the
 * all-fields constructor or through the no-argument constructor and setters. It has no conversion
 * or validation of its own.
 */
package com.renvazo.catalog.model.exchange.request;

import com.renvazo.core.validation.InputModel;

import java.util.List;

public class AttributePropertyRequestInternal extends InputModel {

	private static final long serialVersionUID = 1L;

	private long collectionId;
	private String attributeId;
	private String authToken;
	private String locale;
	/**
	 * Stored as given. It stays null when the no-argument constructor was used and no setter
	 * followed.
	 */
	private List<AttributePropertyRequest> attributePropertiesRequest;

	public long getCollectionId() {
		return collectionId;
	}

	public String getAttributeId() {
		return attributeId;
	}

	public String getAuthToken() {
		return authToken;
	}

	public String getLocale() {
		return locale;
	}

	public List<AttributePropertyRequest> getAttributePropertiesRequest() {
		return attributePropertiesRequest;
	}

	public void setCollectionId(long collectionId) {
		this.collectionId = collectionId;
	}

	public void setAttributeId(String attributeId) {
		this.attributeId = attributeId;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setAttributePropertiesRequest(List<AttributePropertyRequest> attributePropertiesRequest) {
		this.attributePropertiesRequest = attributePropertiesRequest;
	}

	/**
	 * Leaves every field at its default: 0 for collectionId and null for the rest.
	 */
	public AttributePropertyRequestInternal() {
		// intentionally kept blank
	}

	public AttributePropertyRequestInternal(long collectionId, String attributeId, String authToken, String locale,
			List<AttributePropertyRequest> attributePropertiesRequest) {
		this.collectionId = collectionId;
		this.attributeId = attributeId;
		this.authToken = authToken;
		this.locale = locale;
		this.attributePropertiesRequest = attributePropertiesRequest;
	}

}
