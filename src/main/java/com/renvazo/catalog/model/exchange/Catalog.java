/*
 * Defines the catalog model returned by the API and fills it from a `CatalogDO` through
 * `fromDomainObject`. The start, end, created and updated timestamps become strings through
 * `CatalogUtil`, using the domain object's own time zone. The remaining fields are copied through
 * setters that each return `this`, so the copies chain into one expression whose result is the
 * receiver itself. Jackson reads the public getters to build the response, and the Swagger
 * annotations describe each field for the API documentation.
 */
package com.renvazo.catalog.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.catalog.model.CatalogLocked;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.CatalogType;
import com.renvazo.catalog.model.domain.CatalogDO;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApiModel(value = "Catalog", description = "This model contains the response of a catalog, such as identifier, status, etc.")
public class Catalog extends OutputModel {

	/**
	 * Used only for the entry and exit debug traces in `fromDomainObject`.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(Catalog.class);
	private static final long serialVersionUID = 1L;

	/**
	 * Filled only from the domain object's identifier and marked read-only in the API
	 * documentation.
	 */
	@ApiModelProperty(value = "${CatalogSwagger.common.identifier.ApiParam.value}", required = false, readOnly = true)
	private String identifier;

	@ApiModelProperty(value = "${CatalogSwagger.common.collectionId.ApiParam.value}", required = true)
	private long collectionId;

	@ApiModelProperty(value = "${Catalog.type.ApiModelProperty.value}", required = true)
	@Enumerated(EnumType.STRING)
	private CatalogType type;

	@ApiModelProperty(value = "${Catalog.status.ApiModelProperty.value}", required = true)
	@Enumerated(EnumType.STRING)
	private CatalogStatus status;

	/**
	 * Deprecated, and `fromDomainObject` never sets it, so it stays null unless `setLocked` is
	 * called directly.
	 */
	@Deprecated
	@ApiModelProperty(value = "${Catalog.locked.ApiModelProperty.value}", required = true)
	@Enumerated(EnumType.STRING)
	private CatalogLocked locked;
	    
	/**
	 * A string produced by `CatalogUtil` from the domain object's `LocalDateTime` and time zone,
	 * not a date type.
	 */
	@ApiModelProperty(value = "${CatalogSwagger.common.startTime.ApiParam.value}", example = "2016-11-09T11:44:44.797",required = false,readOnly=true)
	protected String startTime;
	
	@ApiModelProperty(value = "${CatalogSwagger.common.endTime.ApiParam.value}", example = "2025-11-09T11:44:44.797",required = false,readOnly=true)
	protected String endTime;
	
	@ApiModelProperty(value = "Holds the created timestamp of this entry. It is specified using the format: YYYY-MM-DD HH:MM:SS.", required = false,readOnly=true)
	private String createdOn;

	/**
	 * A primitive `long`, so it reads 0 when the domain object never supplies a value.
	 */
	@ApiModelProperty(value = "Holds the user identifier who has created this entry. "
	        + "This is a unique identifier which can be used to identify a user. This data is generated and maintained"
	        + " by the User microservice and logically referred in this microservice.", required = false,readOnly=true)
	private long createdBy;

	@ApiModelProperty(value = "Holds the last updated timestamp of this entry. It is specified using the format: YYYY-MM-DD HH:MM:SS.", required = false,readOnly=true)
	private String updatedOn;
	
	@ApiModelProperty(value = "Holds the user identifier who has updated this entry lastly. "
			+ "This is a unique identifier which can be used to identify a user. This data is generated and maintained"
			+ " by the User microservice and logically referred in this microservice.", required = false,readOnly=true)
	private long updatedBy;

	/**
	 * Left out of the JSON when null or empty. Its elements are the entity-package
	 * `CatalogProperty`, not the exchange `CatalogProperty` in this package, so the domain
	 * object's list is stored without any conversion.
	 */
	@ApiModelProperty(value = "${Catalog.properties.ApiModelProperty.value}", required = false, readOnly = false)
	@JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private List<com.renvazo.catalog.model.entity.CatalogProperty> properties;

	@JsonIgnore
	public Catalog fromDomainObject(final CatalogDO catalogDO) {
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Entered");
		// All four timestamps use the same `getTimeZone()` value, so they are rendered in one
		// zone. How a null timestamp is handled depends on `CatalogUtil`.
		this.startTime = CatalogUtil.convertLocalDateTimeToString(catalogDO.getStartTime(), catalogDO.getTimeZone());
		this.endTime = CatalogUtil.convertLocalDateTimeToString(catalogDO.getEndTime(), catalogDO.getTimeZone());
		this.updatedOn = CatalogUtil.convertLocalDateTimeToString(catalogDO.getUpdatedOn(), catalogDO.getTimeZone());
		this.createdOn = CatalogUtil.convertLocalDateTimeToString(catalogDO.getCreatedOn(), catalogDO.getTimeZone());
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Exit");
		// This works because every setter returns `this`. The timestamps are assigned before the
		// chain, so the returned object already holds them when the chain ends.
		return setIdentifier(catalogDO.getIdentifier())
				.setCollectionId(catalogDO.getCollectionId())
				.setType(catalogDO.getType())
				.setStatus(catalogDO.getStatus())
				.setProperties(catalogDO.getProperties())
				.setCreatedBy(catalogDO.getCreatedBy())
				.setUpdatedBy(catalogDO.getUpdatedBy());
	}

	public String getIdentifier() {
		return identifier;
	}

	public long getCollectionId() {
		return collectionId;
	}

	public CatalogType getType() {
		return type;
	}

	public CatalogStatus getStatus() {
		return status;
	}

	@Deprecated
	public CatalogLocked getLocked() {
		return locked;
	}

	public String getStartTime() {
		return startTime;
	}
	
	public String getEndTime() {
		return endTime;
	}

	public String getCreatedOn() {
		return createdOn;
	}

	public long getCreatedBy() {
		return createdBy;
	}

	public String getUpdatedOn() {
		return updatedOn;
	}

	public long getUpdatedBy() {
		return updatedBy;
	}

	public List<com.renvazo.catalog.model.entity.CatalogProperty> getProperties() {
		return properties;
	}

	/**
	 * Returning `this` rather than `void` is what lets `fromDomainObject` chain its setters.
	 */
	public Catalog setIdentifier(String identifier) {
		this.identifier = identifier;
		return this;
	}

	public Catalog setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public Catalog setType(CatalogType type) {
		this.type = type;
		return this;
	}

	public Catalog setStatus(CatalogStatus status) {
		this.status = status;
		return this;
	}

	/**
	 *
	 * @param locked catalog locked
	 * @return this
	 * @deprecated
	 */
	@Deprecated
	public Catalog setLocked(CatalogLocked locked) {
		this.locked = locked;
		return this;
	}

	public Catalog setStartTime(String startTime) {
		this.startTime = startTime;
		return this;
	}
	
	public Catalog setEndTime(String endTime) {
		this.endTime = endTime;
		return this;
	}

	public Catalog setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
		return this;
	}

	public Catalog setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	public Catalog setUpdatedOn(String updatedOn) {
		this.updatedOn = updatedOn;
		return this;
	}

	public Catalog setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

	/**
	 * Stores the reference it is given, so later changes to that list show through this model.
	 */
	public Catalog setProperties(List<com.renvazo.catalog.model.entity.CatalogProperty> properties) {
		this.properties = properties;
		return this;
	}
}
