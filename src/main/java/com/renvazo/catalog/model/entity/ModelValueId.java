/*
 * Composite key for ModelValue, made of a numeric collection id plus identifier, catalog, project,
 * version and model id strings. Unlike ModelId and ProductId, it has void setters alongside an
 * all-fields constructor, so a key can be changed after it is built.
 */
package com.renvazo.catalog.model.entity;

import java.io.Serializable;

import javax.persistence.Embeddable;

import org.springframework.data.mongodb.core.mapping.Field;

@Embeddable
public class ModelValueId implements Serializable {

	private static final long serialVersionUID = 8349942900846002559L;

	@Field("collection_id")
	private long collectionId;

	private String identifier;

	@Field("catalog_id")
	private String catalogId;

	@Field("project_id")
	private String projectId;

	@Field("version_id")
	private String versionId;

	@Field("model_id")
	private String modelId;

	public long getCollectionId() {
		return collectionId;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getCatalogId() {
		return catalogId;
	}

	public String getProjectId() {
		return projectId;
	}

	public String getVersionId() {
		return versionId;
	}

	public String getModelId() {
		return modelId;
	}

	/**
	 * The setters change the key in place. A ModelValue that holds this object sees the change,
	 * because setModelValueId stores the reference rather than a copy.
	 */
	public void setCollectionId(long collectionId) {
		this.collectionId = collectionId;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	/**
	 * Argument order is catalogId before projectId; all the strings share one type, so swapped
	 * arguments compile without error.
	 */
	public ModelValueId(long collectionId, String identifier, String catalogId, String projectId, String versionId,
			String modelId) {
		super();
		this.collectionId = collectionId;
		this.identifier = identifier;
		this.catalogId = catalogId;
		this.projectId = projectId;
		this.versionId = versionId;
		this.modelId = modelId;
	}

	/**
	 * Leaves collectionId at 0 and every string null until the setters run.
	 */
	public ModelValueId() {
	}
}
