/*
 * Composite key for ModelValueUsage: a numeric collection id plus catalog, project and model value
 * id strings, each under a snake_case key. It has void setters as well as an all-fields
 * constructor.
 */
package com.renvazo.catalog.model.entity;

import java.io.Serializable;

import javax.persistence.Embeddable;

import org.springframework.data.mongodb.core.mapping.Field;

@Embeddable
public class ModelValueUsageId implements Serializable {

	private static final long serialVersionUID = 83493544546002559L;

	@Field("collection_id")
	private long collectionId;

	@Field("catalog_id")
	private String catalogId;

	@Field("project_id")
	private String projectId;

	/**
	 * Holds the model value id as a single string, not as a ModelValueId, so only that string
	 * takes part in this key.
	 */
	@Field("model_value_id")
	private String modelValueId;

	public long getCollectionId() {
		return collectionId;
	}

	public String getCatalogId() {
		return catalogId;
	}

	public String getProjectId() {
		return projectId;
	}

	public String getModelValueId() {
		return modelValueId;
	}

	public void setCollectionId(long collectionId) {
		this.collectionId = collectionId;
	}

	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public void setModelValueId(String modelValueId) {
		this.modelValueId = modelValueId;
	}

	/**
	 * Argument order is collectionId, catalogId, projectId, modelValueId, which matches the field
	 * order.
	 */
	public ModelValueUsageId(long collectionId, String catalogId, String projectId, String modelValueId) {
		super();
		this.collectionId = collectionId;
		this.catalogId = catalogId;
		this.projectId = projectId;
		this.modelValueId = modelValueId;
	}

	/**
	 * Leaves collectionId at 0 and every string null; the setters can fill them in any order.
	 */
	public ModelValueUsageId() {
	}

}
