/*
 * Holds the three-part key of a Version: a numeric collection id, an identifier and a catalog id.
 * All three are set once through the only constructor and are exposed only through getters, with
 * no setters.
 */
package com.renvazo.catalog.model.entity;

import java.io.Serializable;

import javax.persistence.Embeddable;

import org.springframework.data.mongodb.core.mapping.Field;

@Embeddable
public class VersionId implements Serializable {
	private static final long serialVersionUID = 1L;
	@Field("collection_id")
	private long collectionId;
	private String identifier;
	@Field("catalog_id")
	private String catalogId;

	public VersionId(long collectionId, String identifier, String catalogId) {
		this.collectionId = collectionId;
		this.identifier = identifier;
		this.catalogId = catalogId;
	}

	public long getCollectionId() {
		return collectionId;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getCatalogId() {
		return catalogId;
	}
}
