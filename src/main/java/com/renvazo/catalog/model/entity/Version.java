/*
 * Maps a version record to the MongoDB versions collection, keyed by an embedded composite
 * VersionId. Besides the key it carries a name, a separate version identifier string, a storage
 * path, notes, a publish type and a publish status. It inherits from CatalogAuditEntry, and its
 * setters each return this so the fields can be filled in one chain.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.annotations.Config;
import com.renvazo.catalog.model.PublishStatus;
import com.renvazo.catalog.model.PublishType;

import javax.persistence.Embedded;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;

import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Config(defaultVariableName = "version")
@Document(collection = "versions")
public class Version extends CatalogAuditEntry {

	private static final long serialVersionUID = 8041474495404760279L;

	/**
	 * The whole VersionId object serves as the document id, so collection id, identifier and
	 * catalog id together form the key.
	 */
	@Embedded
	@Id
	private VersionId id;


	@Field("name")
	private String name;
	
	/**
	 * Stored under version_id; this string is separate from the identifier inside the composite
	 * id, and nothing here keeps the two in step.
	 */
	@Field("version_id")
	private String versionIdentifier;

	@Field("s3path")
	private String s3path;
	
	@Field("notes")
	private String notes;
	
	@Enumerated(EnumType.STRING)
	@Field("type")
	private PublishType type;
	
	
	@Enumerated(EnumType.STRING)
	@Field("status")
	private PublishStatus status;

	public VersionId getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getVersionIdentifier() {
		return versionIdentifier;
	}

	public String getS3path() {
		return s3path;
	}

	public String getNotes() {
		return notes;
	}

	public PublishType getType() {
		return type;
	}

	public PublishStatus getStatus() {
		return status;
	}

	public Version setId(VersionId id) {
		this.id = id;
		return this;
	}

	public Version setName(String name) {
		this.name = name;
		return this;
	}

	public Version setVersionIdentifier(String versionIdentifier) {
		this.versionIdentifier = versionIdentifier;
		return this;
	}

	public Version setS3path(String s3path) {
		this.s3path = s3path;
		return this;
	}

	public Version setNotes(String notes) {
		this.notes = notes;
		return this;
	}

	public Version setType(PublishType type) {
		this.type = type;
		return this;
	}

	public Version setStatus(PublishStatus status) {
		this.status = status;
		return this;
	}
	
	
}
