/*
 * Holds one catalog version's key, name, storage path, notes, publish type and status, plus
 * paging, filter and sort values, and converts to and from the Version entity. It extends
 * DomainAuditEntry, whose audit setters fromEntity calls to copy creator and update data.
 * fromEntity fills this instance and returns it, while toEntity builds a new Version with a new
 * VersionId. Setters return this so they can be chained.
 */
package com.renvazo.catalog.model.domain;

import com.renvazo.catalog.model.PublishStatus;
import com.renvazo.catalog.model.PublishType;
import com.renvazo.catalog.model.entity.Version;
import com.renvazo.catalog.model.entity.VersionId;
import com.renvazo.core.qdsl.sort.EcomSorts;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VersionDO extends DomainAuditEntry {

	private static final Logger LOGGER = LoggerFactory.getLogger(Version.class);

	/**
	 * collectionId, identifier and catalogId are the three parts of the VersionId.
	 * versionIdentifier is a separate value, copied to and from the entity outside that key.
	 */
	private long collectionId;
	private String identifier;
	private String versionIdentifier;
	private String catalogId;
	private String name;
	private String s3path;
	private String notes;
	@Enumerated(EnumType.STRING)
	private PublishType type;
	/**
	 * A plain numeric id held only on this object; neither fromEntity nor toEntity reads or sets
	 * it, so it stays 0 unless setId is called.
	 */
	private long id;
	@Enumerated(EnumType.STRING)
	private PublishStatus status;
	/**
	 * page, size, isDeleted, filters and sort sit outside both conversions and are only read or
	 * written through their own accessors.
	 */
	private int page;
	private int size;
	private boolean isDeleted;
	private String filters;
	private EcomSorts sort;

	/**
	 * Reads the key parts from entity.getId() and the other values from the entity, writing them
	 * onto this instance. Fields outside the chain, such as id, page, size, filters and sort, keep
	 * their earlier values. A null entity, or a null id, throws NullPointerException.
	 */
	public VersionDO fromEntity(Version entity) {
		LOGGER.debug("### {} {} ###", "fromEntity", "Entered");
		// Up to setName each setter returns VersionDO; the audit setters after it come from
		// DomainAuditEntry. The chain's final result is discarded, and the method returns this
		// afterwards.
		setIdentifier(entity.getId().getIdentifier())
				.setCollectionId(entity.getId().getCollectionId())
				.setStatus(entity.getStatus())
				.setType(entity.getType())
				.setCatalogId(entity.getId().getCatalogId())
				.setVersionIdentifier(entity.getVersionIdentifier())
				.setS3path(entity.getS3path())
				.setNotes(entity.getNotes())
				.setName(entity.getName())
				.setCreatedBy(entity.getCreatedBy())
				.setUpdatedBy(entity.getUpdatedBy())
				.setCreatedOn(entity.getCreatedOn())
				.setUpdatedOn(entity.getUpdatedOn());
		LOGGER.debug("### {} {} ###", "fromEntity", "Exit");
		return this;
	}

	/**
	 * Creates a new Version keyed by a new VersionId of collectionId, identifier and catalogId, in
	 * that order, plus notes, versionIdentifier, status, type, s3path and name. The audit values
	 * held by the superclass are not passed on.
	 */
	public Version toEntity() {
		LOGGER.debug("### {} {} ###", "toEntity", "Entered");
		VersionId id = new VersionId(this.collectionId, this.identifier, this.catalogId);
		LOGGER.debug("### {} {} ###", "toEntity", "Exit");
		return new Version()
				.setId(id)
				.setNotes(this.notes)
				.setVersionIdentifier(this.versionIdentifier)
				.setStatus(this.status)
				.setType(this.type)
				.setS3path(this.s3path)
				.setName(this.name);
	}

	public long getCollectionId() {
		return collectionId;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getVersionIdentifier() {
		return versionIdentifier;
	}

	public String getCatalogId() {
		return catalogId;
	}

	public String getName() {
		return name;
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

	public long getId() {
		return id;
	}

	public PublishStatus getStatus() {
		return status;
	}

	public int getPage() {
		return page;
	}

	public int getSize() {
		return size;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public String getFilters() {
		return filters;
	}

	public EcomSorts getSort() {
		return sort;
	}

	public VersionDO setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public VersionDO setIdentifier(String identifier) {
		this.identifier = identifier;
		return this;
	}

	public VersionDO setVersionIdentifier(String versionIdentifier) {
		this.versionIdentifier = versionIdentifier;
		return this;
	}

	public VersionDO setCatalogId(String catalogId) {
		this.catalogId = catalogId;
		return this;
	}

	public VersionDO setName(String name) {
		this.name = name;
		return this;
	}

	public VersionDO setS3path(String s3path) {
		this.s3path = s3path;
		return this;
	}

	public VersionDO setNotes(String notes) {
		this.notes = notes;
		return this;
	}

	public VersionDO setType(PublishType type) {
		this.type = type;
		return this;
	}

	public VersionDO setId(long id) {
		this.id = id;
		return this;
	}

	public VersionDO setStatus(PublishStatus status) {
		this.status = status;
		return this;
	}

	public VersionDO setPage(int page) {
		this.page = page;
		return this;
	}

	public VersionDO setSize(int size) {
		this.size = size;
		return this;
	}

	public VersionDO setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
		return this;
	}

	public VersionDO setFilters(String filters) {
		this.filters = filters;
		return this;
	}

	public VersionDO setSort(EcomSorts sort) {
		this.sort = sort;
		return this;
	}

}
