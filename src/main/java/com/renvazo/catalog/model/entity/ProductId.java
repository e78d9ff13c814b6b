/*
 * Composite key for Product: a numeric collection id with identifier, project, catalog and version
 * strings. It has no setters, so apart from the public versionId the fields are set through the
 * all-fields constructor.
 */
package com.renvazo.catalog.model.entity;

import java.io.Serializable;

import javax.persistence.Embeddable;

import org.springframework.data.mongodb.core.mapping.Field;

@Embeddable 
public class ProductId implements Serializable{
	private static final long serialVersionUID = 1L;

	@Field("collection_id")
	private long collectionId;
	
	private String identifier;
	
	@Field("project_id")
	private String projectId;
	
	@Field("catalog_id")
	private String catalogId;
	
	/**
	 * Public, so it can be read or assigned directly as well as through getVersionId.
	 */
	@Field("version_id")
	public String versionId;

	/**
	 * Argument order puts projectId before catalogId, the reverse of the ModelValueId constructor.
	 * Both are strings, so a swap compiles silently.
	 */
	public ProductId(long collectionId, String identifier, String projectId, String catalogId, String versionId) {
		super();
		this.collectionId = collectionId;
		this.identifier = identifier;
		this.projectId = projectId;
		this.catalogId = catalogId;
		this.versionId = versionId;
	}
	
	public ProductId() {

	}

	public long getCollectionId() {
		return collectionId;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getProjectId() {
		return projectId;
	}

	public String getCatalogId() {
		return catalogId;
	}

	public String getVersionId() {
		return versionId;
	}
	
}
