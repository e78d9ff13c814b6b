/*
 * Composite key of a SKU: collection id, identifier, and project, catalog and version ids, each
 * stored under its @Field name.
 */
package com.renvazo.catalog.model.entity;

import java.io.Serializable;

import javax.persistence.Embeddable;

import org.springframework.data.mongodb.core.mapping.Field;

@Embeddable
public class SkuId implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Primitive long, so an unset key holds 0 rather than null.
	 */
	@Field("collection_id")
	private long collectionId;

	private String identifier;

	@Field("project_id")
	private String projectId;

	@Field("catalog_id")
	private String catalogId;

	@Field("version_id")
	public String versionId;

	/**
	 * Arguments follow field order: collection, identifier, project, catalog, version.
	 */
	public SkuId(long collectionId, String identifier, String projectId, String catalogId, String versionId) {
		this.collectionId = collectionId;
		this.identifier = identifier;
		this.projectId = projectId;
		this.catalogId = catalogId;
		this.versionId = versionId;

	}

	public SkuId() {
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
