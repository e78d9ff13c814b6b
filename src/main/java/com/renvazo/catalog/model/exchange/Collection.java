/*
 * Builds the collection response model from a `CollectionDO`, including its list of properties.
 * `fromDomainObject` turns the created and updated timestamps into text with `toString()` only
 * when they are present, then chains setters that each return `this`. The properties are converted
 * through the static `getCollectionAttributes` rather than stored as given. Bean validation
 * cascades into that list through `@Valid`.
 */
package com.renvazo.catalog.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.domain.CollectionDO;
import com.renvazo.catalog.model.domain.CollectionPropertyDO;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import org.audit4j.core.annotation.AuditField;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is a DTO class which holds the response. This model will be having model specific
 * properties which are extracted from domain objects.
 */
@ApiModel(value = "Collection", description = "This model contains the response of collection, such as identifier, name, etc.")
public class Collection extends OutputModel {

	private static final Logger LOGGER = LoggerFactory.getLogger(Collection.class);
	private static final long serialVersionUID = 1L;

	/**
	 * A numeric id, unlike the string `identifier` used by `Catalog`.
	 */
	@ApiModelProperty(value = "${CatalogSwagger.common.identifier.ApiParam.value}", required = false, readOnly = true)
	private long id;

	@ApiModelProperty(value = "${Collection.businessId.ApiModelProperty.value}", required = false, readOnly = true)
	private long businessId;

	@ApiModelProperty(value = "${CatalogSwagger.common.name.ApiParam.value}", required = false, readOnly = true)
	private String name;

	@ApiModelProperty(value = "${Collection.description.ApiModelProperty.value}", required = false, readOnly = true)
	private String description;

	/**
	 * The only field here not documented as read-only.
	 */
	@ApiModelProperty(value = "${Collection.status.ApiModelProperty.value}", required = false, readOnly = false)
	private CatalogStatus status;

	@ApiModelProperty(value = "Holds the created timestamp of this entry. It is specified using the format: YYYY-MM-DD HH:MM:SS.", required = false, readOnly = true)
	private String createdOn;

	@ApiModelProperty(value = "Holds the user identifier who has created this entry. "
	        + "This is a unique identifier which can be used to identify a user. This data is generated and maintained"
	        + " by the User microservice and logically referred in this microservice.", required = false, readOnly = true)
	private long createdBy;

	@ApiModelProperty(value = "Holds the last updated timestamp of this entry. It is specified using the format: YYYY-MM-DD HH:MM:SS.", required = false, readOnly = true)
	private String updatedOn;

	@ApiModelProperty(value = "Holds the user identifier who has updated this entry lastly. "
	        + "This is a unique identifier which can be used to identify a user. This data is generated and maintained"
	        + " by the User microservice and logically referred in this microservice.", required = false, readOnly = true)
	private long updatedBy;

	@ApiModelProperty(value = "${Collection.properties.ApiModelProperty.value}")
	@Valid
	@AuditField(field="Collection Properties")
	private List<CollectionProperty> properties;

	/**
	 * Populates and returns this instance, so callers use a new `Collection` for each domain
	 * object.
	 */
	@JsonIgnore
	public Collection fromDomainObject(final CollectionDO collectionDO) {
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Entered");
		// The null checks avoid calling `toString()` on an absent timestamp. For example, when
		// `getUpdatedOn()` is null, `updatedOn` keeps its current value, which is null on a fresh
		// instance. No time zone conversion is applied, unlike `Catalog`.
		if (collectionDO.getUpdatedOn() != null) {
			updatedOn = collectionDO.getUpdatedOn().toString();
		}
		if ( collectionDO.getCreatedOn() != null) {
			createdOn = collectionDO.getCreatedOn().toString();
		}
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Exit");
		// The properties pass through `getCollectionAttributes`, so a null list from the domain
		// object arrives here as an empty list.
		return setBusinessId(collectionDO.getBusinessId())
				.setName(collectionDO.getName())
				.setId(collectionDO.getId())
				.setProperties(getCollectionAttributes(collectionDO.getProperties()))
				.setDescription(collectionDO.getDescription())
				.setCreatedBy(collectionDO.getCreatedBy())
				.setUpdatedBy(collectionDO.getUpdatedBy())
				.setStatus(collectionDO.getStatus())
				.setCreatedBy(collectionDO.getCreatedBy())
				.setUpdatedBy(collectionDO.getUpdatedBy());
	}

	/**
	 * Converts each `CollectionPropertyDO` in input order with
	 * `CollectionProperty.fromDomainObject` and adds the result. A null input returns an empty
	 * list, never null, and three input elements produce three entries.
	 */
	public static List<CollectionProperty> getCollectionAttributes(final List<CollectionPropertyDO> collectionAttributes) {
		LOGGER.debug("### {} {} ###", "getCollectionAttributes", "Entered");
		List<CollectionProperty> toRet = new ArrayList<>();
		CollectionProperty collectionAttribute = new CollectionProperty();
		// Skipping the loop on null is what makes the method return an empty list instead of
		// throwing.
		if (collectionAttributes != null) {
			for (CollectionPropertyDO collectionAttrDO : collectionAttributes) {
				toRet.add(collectionAttribute.fromDomainObject(collectionAttrDO));
			}
		}
		LOGGER.debug("### {} {} ###", "getCollectionAttributes", "Exit");
		return toRet;
	}

	public long getId() {
		return id;
	}

	public long getBusinessId() {
		return businessId;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public CatalogStatus getStatus() {
		return status;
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

	public List<CollectionProperty> getProperties() {
		return properties;
	}

	public Collection setId(long id) {
		this.id = id;
		return this;
	}

	public Collection setBusinessId(long businessId) {
		this.businessId = businessId;
		return this;
	}

	public Collection setName(String name) {
		this.name = name;
		return this;
	}

	public Collection setDescription(String description) {
		this.description = description;
		return this;
	}

	public Collection setStatus(CatalogStatus status) {
		this.status = status;
		return this;
	}

	public Collection setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
		return this;
	}

	public Collection setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	public Collection setUpdatedOn(String updatedOn) {
		this.updatedOn = updatedOn;
		return this;
	}

	public Collection setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

	public Collection setProperties(List<CollectionProperty> properties) {
		this.properties = properties;
		return this;
	}

}
