/*
 * Bundles the scope of a product-property operation with the list of ProductPropertyRequest items
 * to apply. The scope covers project, collection, catalog, product, locale and auth token. The
 * object can be built empty and filled through setters, or set up in one step by the
 * seven-argument constructor. No field is checked anywhere.
 */
package com.renvazo.catalog.model.exchange.request;

import com.renvazo.core.validation.InputModel;

import java.util.List;

public class ProductPropertyRequestInternal extends InputModel {
    private static final long serialVersionUID = 1L;
    private String           projectId;
    /**
     * This is a primitive, so after the no-argument constructor it reads as 0 until set.
     */
    private long             collectionId;
    private String           catalogId;
    private String           authToken;
    private String           productId;
    private String           locale;
	/**
	 * The list is stored by reference in both the setter and the constructor, so later changes to
	 * the caller's list show through here.
	 */
	private List<ProductPropertyRequest> productPropertiesRequest;

    /**
     * This constructor has to be declared explicitly because another constructor exists; it lets
     * frameworks such as Jackson create the object and then fill it through setters.
     */
    public ProductPropertyRequestInternal() {

    }

    public String getProjectId() {
        return projectId;
    }

    public long getCollectionId() {
        return collectionId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getProductId() {
        return productId;
    }

    public String getLocale() {
        return locale;
    }

    public List<ProductPropertyRequest> getProductPropertiesRequest() {
		return productPropertiesRequest;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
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

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setProductPropertiesRequest(List<ProductPropertyRequest> productPropertiesRequest) {
		this.productPropertiesRequest = productPropertiesRequest;
	}

	/**
	 * Assigns all seven fields in one step, with nulls accepted for every reference field.
	 */
	public ProductPropertyRequestInternal(String projectId, long collectionId, String catalogId, String authToken,
			String productId, String locale, List<ProductPropertyRequest> productPropertiesRequest) {
		this.projectId = projectId;
		this.collectionId = collectionId;
		this.catalogId = catalogId;
		this.authToken = authToken;
		this.productId = productId;
		this.locale = locale;
		this.productPropertiesRequest = productPropertiesRequest;
	}
}
