/*
 * MongoDB document in the model collection, keyed by a composite ModelId made of collection id,
 * identifier and version id. It holds a status, a multilevel type and a list of locale-tagged
 * ModelProperty entries. Each setter returns this, so a Model can be built through chained calls.
 * Audit data comes from CatalogAuditEntry.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.annotations.Config;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.MultilevelType;

import java.util.List;

import javax.persistence.EmbeddedId;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Config(defaultVariableName = "model")
@Document(collection = "model")
public class Model extends CatalogAuditEntry{

	private static final long serialVersionUID = 8349942900846002559L;

	@EmbeddedId
	@Id
	private ModelId id;

	@Field("status")
	@Enumerated(EnumType.STRING)
	private CatalogStatus status;

	@Field("type")
	@Enumerated(EnumType.STRING)
	private MultilevelType type;

	@Field("properties")
	private List<ModelProperty> properties;

	public ModelId getId() {
		return id;
	}

	public CatalogStatus getStatus() {
		return status;
	}

	public MultilevelType getType() {
		return type;
	}

	public List<ModelProperty> getProperties() {
		return properties;
	}

	public Model setId(ModelId id) {
		this.id = id;
		return this;
	}

	public Model setStatus(CatalogStatus status) {
		this.status = status;
		return this;
	}

	public Model setType(MultilevelType type) {
		this.type = type;
		return this;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later changes to that list show up
	 * in this Model.
	 */
	public Model setProperties(List<ModelProperty> properties) {
		this.properties = properties;
		return this;
	}




}
