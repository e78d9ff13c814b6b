/*
 * Response model for a SKU that is filled from a SkuDO and then serialized to JSON, with Swagger
 * annotations describing each field. fromDomainObject first turns the four LocalDateTime values of
 * the domain object into strings, using the time zone stored on that same object. It then copies
 * the other fields through the fluent setters, each of which assigns one field and returns this.
 * The deprecated projectStatus, locked and notes fields are never filled that way, so they stay
 * null unless their setters are called directly.
 */
package com.renvazo.catalog.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.catalog.model.CatalogLocked;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.CatalogVisible;
import com.renvazo.catalog.model.ProjectStatus;
import com.renvazo.catalog.model.domain.SkuDO;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.mongodb.core.mapping.Field;

@ApiModel(value = "Sku", description = "This model contains the response of a SKU, such as identifier, status, etc.")
public class Sku extends OutputModel {

	/**
	 * Used only for the entry and exit debug lines in fromDomainObject.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(Sku.class);

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "${CatalogSwagger.common.identifier.ApiParam.value}", required = false, readOnly = true)
	private String identifier;

	/**
	 * Primitive long, so it reads 0 rather than null on a Sku built without fromDomainObject or
	 * setCollectionId.
	 */
	@ApiModelProperty(value = "${CatalogSwagger.common.collectionId.ApiParam.value}", required = false, readOnly = true)
	private long collectionId;

	@ApiModelProperty(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = false, readOnly = true)
	private String catalogId;

	/**
	 * Spring Data MongoDB maps this field to the document key project_id when the class is mapped
	 * to a MongoDB document; the Jackson output still uses the property name projectId from the
	 * getter.
	 */
	@Field(value = "project_id")
	@ApiModelProperty(value = "${CatalogSwagger.common.projectId.ApiParam.value}", required = false, readOnly = true)
	private String projectId;

	@ApiModelProperty(value = "${Sku.versionId.ApiModelProperty.value}", required = false, readOnly = true)
	private String versionId;

	/**
	 * Under JPA mapping the enum is kept by constant name rather than ordinal, so reordering the
	 * CatalogStatus constants does not change stored values.
	 */
	@Enumerated(EnumType.STRING)
	@ApiModelProperty(value = "${Sku.status.ApiModelProperty.value}", required = false, readOnly = true)
	private CatalogStatus status;

	/**
	 * Not copied by fromDomainObject; only setProjectStatus writes it.
	 */
	@Deprecated
	@Enumerated(EnumType.STRING)
	@ApiModelProperty(value = "${Product.projectStatus.ApiModelProperty.value}", required = false, readOnly = true)
	private ProjectStatus projectStatus;

	@Enumerated(EnumType.STRING)
	@ApiModelProperty(value = "${Sku.visible.ApiModelProperty.value}", required = false, readOnly = true)
	private CatalogVisible visible;

	@Deprecated
	@Enumerated(EnumType.STRING)
	@ApiModelProperty(value = "${Sku.locked.ApiModelProperty.value}", required = false, readOnly = true)
	private CatalogLocked locked;

	/**
	 * Filled by fromDomainObject with a string that CatalogUtil builds in the SKU's own time zone.
	 */
	@ApiModelProperty(value = "${CatalogSwagger.common.startTime.ApiParam.value}", required = false, readOnly = true)
	private String startTime;

	@ApiModelProperty(value = "${CatalogSwagger.common.endTime.ApiParam.value}", required = false, readOnly = true)
	private String endTime;

	@ApiModelProperty(value = "Holds the created timestamp of this entry. It is specified using the format: YYYY-MM-DD HH:MM:SS.", required = false, readOnly = true)
	private String createdOn;

	@ApiModelProperty(value = "Holds the user identifier who has created this entry. This is a unique identifier which can be used to identify a user. This data is generated and maintained by the User microservice and logically referred in this microservice.", required = false, readOnly = true)
	private long createdBy;

	@ApiModelProperty(value = "Holds the last updated timestamp of this entry. It is specified using the format: YYYY-MM-DD HH:MM:SS.", required = false, readOnly = true)
	private String updatedOn;

	@ApiModelProperty(value = "Holds the user identifier who has updated this entry lastly. This is a unique identifier which can be used to identify a user. This data is generated and maintained by the User microservice and logically referred in this microservice.", required = false, readOnly = true)
	private long updatedBy;

	@Deprecated
	@ApiModelProperty(value = "${Sku.notes.ApiModelProperty.value}", required = false, readOnly = true)
	private String notes;

	/**
	 * NON_EMPTY drops the properties key from the JSON when the list is null or empty. The element
	 * type is written out in full because this package has its own SkuProperty class, and the
	 * simple name would resolve to that class.
	 */
	@ApiModelProperty(value = "${Sku.properties.ApiModelProperty.value}", required = false, readOnly = false)
	@JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private List<com.renvazo.catalog.model.entity.SkuProperty> properties;

	/**
	 * Fills this instance from skuDO and returns it. The four timestamps are assigned directly
	 * first, all with skuDO.getTimeZone(), so a SKU is rendered in its stored zone whatever the
	 * caller's zone is. The rest come through the setter chain, whose order does not matter
	 * because each setter only assigns. A null skuDO throws NullPointerException at the first
	 * getter call.
	 */
	@JsonIgnore
	public Sku fromDomainObject(SkuDO skuDO) {
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Entered");
		this.startTime = CatalogUtil.convertLocalDateTimeToString(skuDO.getStartTime(), skuDO.getTimeZone());
		this.endTime = CatalogUtil.convertLocalDateTimeToString(skuDO.getEndTime(), skuDO.getTimeZone());
		this.updatedOn = CatalogUtil.convertLocalDateTimeToString(skuDO.getUpdatedOn(), skuDO.getTimeZone());
		this.createdOn = CatalogUtil.convertLocalDateTimeToString(skuDO.getCreatedOn(), skuDO.getTimeZone());
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Exit");
		// Every setter returns this, so the value returned is the same instance the timestamps
		// were just written to.
		return setCollectionId(skuDO.getCollectionId()).setProjectId(skuDO.getProjectId())
				.setCatalogId(skuDO.getCatalogId()).setStatus(skuDO.getStatus()).setVisible(skuDO.getVisible())
				.setIdentifier(skuDO.getIdentifier()).setProperties(skuDO.getProperties())
				.setCreatedBy(skuDO.getCreatedBy()).setUpdatedBy(skuDO.getUpdatedBy())
				.setVersionId(skuDO.getVersionId());
	}

	/**
	 * @return the identifier
	 */
	public String getIdentifier() {
		return identifier;
	}

	/**
	 * @return the collectionId
	 */
	public long getCollectionId() {
		return collectionId;
	}

	/**
	 * @return the catalogId
	 */
	public String getCatalogId() {
		return catalogId;
	}

	/**
	 * @return the projectId
	 */
	public String getProjectId() {
		return projectId;
	}

	/**
	 * @return the versionId
	 */
	public String getVersionId() {
		return versionId;
	}

	/**
	 * @return the status
	 */
	public CatalogStatus getStatus() {
		return status;
	}

	/**
	 * Returns null unless setProjectStatus was called, because fromDomainObject leaves this field
	 * alone.
	 */
	@Deprecated
	public ProjectStatus getProjectStatus() {
		return projectStatus;
	}

	/**
	 * @return the visible
	 */
	public CatalogVisible getVisible() {
		return visible;
	}

	/**
	 * Null unless setLocked was called; fromDomainObject never writes it.
	 */
	@Deprecated
	public CatalogLocked getLocked() {
		return locked;
	}

	/**
	 * @return the startTime
	 */
	public String getStartTime() {
		return startTime;
	}

	/**
	 * @return the endTime
	 */
	public String getEndTime() {
		return endTime;
	}

	/**
	 * @return the createdOn
	 */
	public String getCreatedOn() {
		return createdOn;
	}

	/**
	 * @return the createdBy
	 */
	public long getCreatedBy() {
		return createdBy;
	}

	/**
	 * @return the updatedOn
	 */
	public String getUpdatedOn() {
		return updatedOn;
	}

	/**
	 * @return the updatedBy
	 */
	public long getUpdatedBy() {
		return updatedBy;
	}

	/**
	 * Null unless setNotes was called; fromDomainObject never writes it.
	 */
	@Deprecated
	public String getNotes() {
		return notes;
	}

	/**
	 * @return the properties
	 */
	public List<com.renvazo.catalog.model.entity.SkuProperty> getProperties() {
		return properties;
	}

	/**
	 * @param identifier
	 *            the identifier to set
	 */
	public Sku setIdentifier(String identifier) {
		// Returns this so setters can be chained, as fromDomainObject does.
		this.identifier = identifier;
		return this;
	}

	/**
	 * @param collectionId
	 *            the collectionId to set
	 */
	public Sku setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	/**
	 * @param catalogId
	 *            the catalogId to set
	 */
	public Sku setCatalogId(String catalogId) {
		this.catalogId = catalogId;
		return this;
	}

	/**
	 * @param projectId
	 *            the projectId to set
	 */
	public Sku setProjectId(String projectId) {
		this.projectId = projectId;
		return this;
	}

	/**
	 * @param versionId
	 *            the versionId to set
	 */
	public Sku setVersionId(String versionId) {
		this.versionId = versionId;
		return this;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public Sku setStatus(CatalogStatus status) {
		this.status = status;
		return this;
	}

	@Deprecated
	public Sku setProjectStatus(ProjectStatus projectStatus) {
		this.projectStatus = projectStatus;
		return this;
	}

	/**
	 * @param visible
	 *            the visible to set
	 */
	public Sku setVisible(CatalogVisible visible) {
		this.visible = visible;
		return this;
	}

	@Deprecated
	public Sku setLocked(CatalogLocked locked) {
		this.locked = locked;
		return this;
	}

	/**
	 * @param startTime
	 *            the startTime to set
	 */
	public Sku setStartTime(String startTime) {
		// Stores the string as given, with no format conversion, unlike fromDomainObject, which
		// formats a LocalDateTime through CatalogUtil.
		this.startTime = startTime;
		return this;
	}

	/**
	 * @param endTime
	 *            the endTime to set
	 */
	public Sku setEndTime(String endTime) {
		this.endTime = endTime;
		return this;
	}

	/**
	 * @param createdOn
	 *            the createdOn to set
	 */
	public Sku setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
		return this;
	}

	/**
	 * @param createdBy
	 *            the createdBy to set
	 */
	public Sku setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	/**
	 * @param updatedOn
	 *            the updatedOn to set
	 */
	public Sku setUpdatedOn(String updatedOn) {
		this.updatedOn = updatedOn;
		return this;
	}

	/**
	 * @param updatedBy
	 *            the updatedBy to set
	 */
	public Sku setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

	@Deprecated
	public Sku setNotes(String notes) {
		this.notes = notes;
		return this;
	}

	/**
	 * @param properties
	 *            the properties to set
	 */
	public Sku setProperties(List<com.renvazo.catalog.model.entity.SkuProperty> properties) {
		// Keeps the caller's list reference without copying, so later changes to that list show up
		// in this Sku's serialized output.
		this.properties = properties;
		return this;
	}

}
