/*
 * Response model for a published catalog version, filled from a VersionDO and then serialized to
 * JSON with Swagger descriptions. fromDomainObject copies every field through fluent setters, each
 * of which assigns one value and returns this. It converts the created and updated LocalDateTime
 * values to strings with a zone id that the caller passes in, not one stored on the domain object.
 * The four audit fields are protected, so subclasses and classes in this package can reach them
 * directly, while the rest are private.
 */
package com.renvazo.catalog.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.catalog.model.PublishStatus;
import com.renvazo.catalog.model.PublishType;
import com.renvazo.catalog.model.domain.VersionDO;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApiModel(value = "Version", description = "This model contains the response of a version, such as identifier, notes, etc.")
public class Version extends OutputModel {

	/**
	 * If instances go through Java serialization, changing this value makes previously written
	 * streams fail to deserialize.
	 */
	private static final long serialVersionUID = 687726547103426L;

	/**
	 * Used only for the entry and exit debug lines in fromDomainObject.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(Version.class);

	/**
	 * Primitive long, so it reads 0 when never set.
	 */
	@ApiModelProperty(value = "${CatalogSwagger.common.collectionId.ApiParam.value}", required = false, readOnly = true)
	private long collectionId;

	@ApiModelProperty(value = "${CatalogSwagger.common.identifier.ApiParam.value}", required = false, readOnly = true)
	private String identifier;

	@ApiModelProperty(value = "${Version.versionIdentifier.ApiModelProperty.value}", required = false, readOnly = true)
	private String versionIdentifier;

	@ApiModelProperty(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = false, readOnly = true)
	private String catalogId;

	@ApiModelProperty(value = "${CatalogSwagger.common.name.ApiParam.value}", required = false, readOnly = true)
	private String name;

	/**
	 * Copied as-is from the domain object; no path is built here.
	 */
	@ApiModelProperty(value = "${Version.s3path.ApiModelProperty.value}", required = false, readOnly = true)
	private String s3path;

	@ApiModelProperty(value = "${Product.notes.ApiModelProperty.value}", required = false, readOnly = true)
	private String notes;

	/**
	 * Under JPA mapping, PublishType is kept by constant name, not by ordinal.
	 */
	@ApiModelProperty(value = "${Version.type.ApiModelProperty.value}", required = false, readOnly = true)
	@Enumerated(EnumType.STRING)
	private PublishType type;

	/**
	 * Kept by constant name under JPA mapping, like type.
	 */
	@ApiModelProperty(value = "${Version.status.ApiModelProperty.value}", required = false, readOnly = true)
	@Enumerated(EnumType.STRING)
	private PublishStatus status;

	/**
	 * Protected, unlike the fields above, so subclasses and same-package code can write it without
	 * the setter.
	 */
	@ApiModelProperty(value = "Holds the user identifier who has created this entry. This is a unique identifier which can be used to identify a user. This data is generated and maintained by the User microservice and logically referred in this microservice.", required = false, readOnly = true)
	protected long createdBy;

	/**
	 * Protected like createdBy; a primitive long that stays 0 when nothing sets it.
	 */
	@ApiModelProperty(value = "Holds the user identifier who has updated this entry lastly. This is a unique identifier which can be used to identify a user. This data is generated and maintained by the User microservice and logically referred in this microservice.", required = false, readOnly = true)
	protected long updatedBy;

	/**
	 * Holds the string CatalogUtil makes from the domain timestamp in the zone given to
	 * fromDomainObject, or whatever setCreatedOn last stored.
	 */
	@ApiModelProperty(value = "Holds the created timestamp of this entry. It is specified using the format: YYYY-MM-DD HH:MM:SS.", required = false, readOnly = true)
	protected String createdOn;

	@ApiModelProperty(value = "Holds the last updated timestamp of this entry. It is specified using the format: YYYY-MM-DD HH:MM:SS.", required = false, readOnly = true)
	protected String updatedOn;

	/**
	 * Fills this instance from versionDO and returns it. Unlike Sku, the time zone comes from
	 * zoneId. The same domain object rendered with two different zone ids therefore gives
	 * identical fields except createdOn and updatedOn. A null versionDO throws
	 * NullPointerException at the first getter call.
	 */
	@JsonIgnore
	public Version fromDomainObject(VersionDO versionDO, String zoneId) {
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Entered");
		// The chain's result is discarded because every setter returns this. The timestamps are
		// converted last, after all the plain fields are copied.
		this.setIdentifier(versionDO.getIdentifier()).setVersionIdentifier(versionDO.getVersionIdentifier())
				.setS3path(versionDO.getS3path()).setType(versionDO.getType()).setNotes(versionDO.getNotes())
				.setCatalogId(versionDO.getCatalogId()).setCollectionId(versionDO.getCollectionId())
				.setVersionIdentifier(versionDO.getVersionIdentifier()).setStatus(versionDO.getStatus())
				.setName(versionDO.getName()).setCreatedBy(versionDO.getCreatedBy())
				.setUpdatedBy(versionDO.getUpdatedBy())
				.setCreatedOn(CatalogUtil.convertLocalDateTimeToString(versionDO.getCreatedOn(), zoneId))
				.setUpdatedOn(CatalogUtil.convertLocalDateTimeToString(versionDO.getUpdatedOn(), zoneId));
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Exit");
		// Returned after the exit log, so the debug Exit line comes after all copying is done.
		return this;
	}

	/**
	 * @return the collectionId
	 */
	public long getCollectionId() {
		return collectionId;
	}

	/**
	 * @return the identifier
	 */
	public String getIdentifier() {
		return identifier;
	}

	/**
	 * @return the versionIdentifier
	 */
	public String getVersionIdentifier() {
		return versionIdentifier;
	}

	/**
	 * @return the catalogId
	 */
	public String getCatalogId() {
		return catalogId;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the s3path
	 */
	public String getS3path() {
		return s3path;
	}

	/**
	 * @return the notes
	 */
	public String getNotes() {
		return notes;
	}

	/**
	 * @return the type
	 */
	public PublishType getType() {
		return type;
	}

	/**
	 * @return the status
	 */
	public PublishStatus getStatus() {
		return status;
	}

	/**
	 * @return the createdBy
	 */
	public long getCreatedBy() {
		return createdBy;
	}

	/**
	 * @return the updatedBy
	 */
	public long getUpdatedBy() {
		return updatedBy;
	}

	/**
	 * @return the createdOn
	 */
	public String getCreatedOn() {
		return createdOn;
	}

	/**
	 * @return the updatedOn
	 */
	public String getUpdatedOn() {
		return updatedOn;
	}

	/**
	 * @param collectionId
	 *            the collectionId to set
	 */
	public Version setCollectionId(long collectionId) {
		// Returns this so the calls chain, as in fromDomainObject.
		this.collectionId = collectionId;
		return this;
	}

	/**
	 * @param identifier
	 *            the identifier to set
	 */
	public Version setIdentifier(String identifier) {
		this.identifier = identifier;
		return this;
	}

	/**
	 * @param versionIdentifier
	 *            the versionIdentifier to set
	 */
	public Version setVersionIdentifier(String versionIdentifier) {
		this.versionIdentifier = versionIdentifier;
		return this;
	}

	/**
	 * @param catalogId
	 *            the catalogId to set
	 */
	public Version setCatalogId(String catalogId) {
		this.catalogId = catalogId;
		return this;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public Version setName(String name) {
		this.name = name;
		return this;
	}

	/**
	 * @param s3path
	 *            the s3path to set
	 */
	public Version setS3path(String s3path) {
		// Stores the value unchanged; nothing here checks that it is a valid path.
		this.s3path = s3path;
		return this;
	}

	/**
	 * @param notes
	 *            the notes to set
	 */
	public Version setNotes(String notes) {
		this.notes = notes;
		return this;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public Version setType(PublishType type) {
		this.type = type;
		return this;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public Version setStatus(PublishStatus status) {
		this.status = status;
		return this;
	}

	/**
	 * @param createdBy
	 *            the createdBy to set
	 */
	public Version setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	/**
	 * @param updatedBy
	 *            the updatedBy to set
	 */
	public Version setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

	/**
	 * @param createdOn
	 *            the createdOn to set
	 */
	public Version setCreatedOn(String createdOn) {
		// Stores the string as given; only fromDomainObject converts from LocalDateTime.
		this.createdOn = createdOn;
		return this;
	}

	/**
	 * @param updatedOn
	 *            the updatedOn to set
	 */
	public Version setUpdatedOn(String updatedOn) {
		// Like setCreatedOn, it does no format check and no zone conversion.
		this.updatedOn = updatedOn;
		return this;
	}
}
