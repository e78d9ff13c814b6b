/*
 * Composite key for Model that combines a numeric collection id with identifier and version
 * strings, each persisted under a snake_case key.
 */
package com.renvazo.catalog.model.entity;

import java.io.Serializable;

import javax.persistence.Embeddable;

import org.springframework.data.mongodb.core.mapping.Field;

@Embeddable 
public class ModelId implements Serializable {
	private static final long serialVersionUID = 1L;

	@Field("collection_id")
	private long collectionId;

	@Field("identifier")
	private String identifier;

	@Field("version_id")
	private String versionId;



	public ModelId(long collectionId, String identifier, String versionId) {
		super();
		this.collectionId = collectionId;
		this.identifier = identifier;
		this.versionId = versionId;
	}

	/**
	 * Leaves collectionId at 0 and both strings null, and the class has no setters to fill them
	 * afterwards.
	 */
	public ModelId() {

	}

	public long getCollectionId() {
		return collectionId;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getVersionId() {
		return versionId;
	}

}
