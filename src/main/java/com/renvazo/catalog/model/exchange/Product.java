/*
 * Carries one catalog product out as a JSON response body, with Swagger annotations describing
 * each property for the generated API docs. fromDomainObject fills the object from a ProductDO in
 * two steps. First it turns the start, end, created and updated times into strings in the record's
 * own time zone through CatalogUtil. Then it copies the other mapped fields through the fluent
 * setters, each of which returns this. The result is the same instance, so a caller can write new
 * Product().fromDomainObject(productDO). The deprecated projectStatus, locked and notes fields are
 * not part of that mapping and change only through their own setters.
 */
package com.renvazo.catalog.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.catalog.model.CatalogLocked;
import com.renvazo.catalog.model.CatalogProjectStatus;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.CatalogVisible;
import com.renvazo.catalog.model.domain.ProductDO;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.LinkedHashSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApiModel(value = "Product", description = "This model contains the response of a product, such as identifier, status, etc.")
public class Product extends OutputModel {

	/**
	 * Shared by all instances and used only for the entry and exit debug lines of
	 * fromDomainObject.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(Product.class);

	private static final long serialVersionUID = 1L;

	/**
	 * Primitive long, so it reads as 0 rather than null when it was never set; the same holds for
	 * createdBy and updatedBy.
	 */
	@ApiModelProperty(value = "${CatalogSwagger.common.collectionId.ApiParam.value}", required = false, readOnly = true)
	private long collectionId;

	@ApiModelProperty(value = "${CatalogSwagger.common.projectId.ApiParam.value}", required = false, readOnly = true)
	private String projectId;

	@ApiModelProperty(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = false, readOnly = true)
	private String catalogId;

	@ApiModelProperty(value = "${CatalogSwagger.common.identifier.ApiParam.value}", required = false, readOnly = true)
	private String identifier;

	@ApiModelProperty(value = "${Product.versionId.ApiModelProperty.value}", required = false, readOnly = true)
	private String versionId;

	/**
	 * A LinkedHashSet keeps the order in which ids were added and drops repeats, so adding A, B, A
	 * gives [A, B]. The setter stores the given set itself, so later changes the caller makes to
	 * that set show up here.
	 */
	@ApiModelProperty(value = "${Product.skuIds.ApiModelProperty.value}", required = false, readOnly = true)
	private LinkedHashSet<String> skuIds;

	@ApiModelProperty(value = "${Product.status.ApiModelProperty.value}", required = false, readOnly = true)
	private CatalogStatus status;

	/**
	 * Not filled by fromDomainObject, so it stays null unless setProjectStatus is called.
	 */
	@Deprecated
	@ApiModelProperty(value = "${Product.projectStatus.ApiModelProperty.value}", required = false, readOnly = true)
	private CatalogProjectStatus projectStatus;

	@ApiModelProperty(value = "${Product.visible.ApiModelProperty.value}", required = false, readOnly = true)
	private CatalogVisible visible;

	/**
	 * Not filled by fromDomainObject, so it stays null unless setLocked is called.
	 */
	@Deprecated
	@ApiModelProperty(value = "${Product.locked.ApiModelProperty.value}", required = false, readOnly = true)
	private CatalogLocked locked;

	@ApiModelProperty(value = "${CatalogSwagger.common.startTime.ApiParam.value}", required = false, example = "2016-11-09T11:44:44.797", readOnly = true)
	private String startTime;

	@ApiModelProperty(value = "${CatalogSwagger.common.endTime.ApiParam.value}", required = false, example = "2025-11-09T11:44:44.797", readOnly = true)
	private String endTime;

	/**
	 * fromDomainObject fills this from the domain timestamp converted in the record's time zone,
	 * not from a copied string.
	 */
	@ApiModelProperty(value = "Holds the created timestamp of this entry. It is specified using the format: YYYY-MM-DD HH:MM:SS.", required = false, readOnly = true)
	private String createdOn;

	@ApiModelProperty(value = "Holds the user identifier who has created this entry. This is a unique identifier which can be used to identify a user. This data is generated and maintained by the User microservice and logically referred in this microservice.", required = false, readOnly = true)
	private long createdBy;

	@ApiModelProperty(value = "Holds the last updated timestamp of this entry. It is specified using the format: YYYY-MM-DD HH:MM:SS.", required = false, readOnly = true)
	private String updatedOn;

	@ApiModelProperty(value = "Holds the user identifier who has updated this entry lastly. This is a unique identifier which can be used to identify a user. This data is generated and maintained by the User microservice and logically referred in this microservice.", required = false, readOnly = true)
	private long updatedBy;

	/**
	 * Not filled by fromDomainObject, so it stays null unless setNotes is called.
	 */
	@Deprecated
	@ApiModelProperty(value = "${Product.notes.ApiModelProperty.value}", required = false, readOnly = true)
	private String notes;

	/**
	 * NON_EMPTY leaves the property out of the JSON when the list is null or has no elements, so
	 * clients see a missing key rather than an empty array.
	 */
	@ApiModelProperty(value = "${Product.semantics.ApiModelProperty.value}", required = false, readOnly = true)
	@JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private List<String> semantics;

	/**
	 * Typed with the fully qualified entity ProductProperty because the simple name would resolve
	 * to the exchange ProductProperty class in this package. readOnly, here false and elsewhere
	 * true, only shapes the docs and does not block any setter.
	 */
	@ApiModelProperty(value = "${Product.properties.ApiModelProperty.value}", required = false, readOnly = false)
	@JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private List<com.renvazo.catalog.model.entity.ProductProperty> properties;

	/**
	 * Fills this instance from productDO and returns it. productDO must not be null, since its
	 * getters are called at once. A second call overwrites every mapped field with the new
	 * record's values and leaves the three deprecated fields as they were.
	 */
	@JsonIgnore
	public Product fromDomainObject(ProductDO productDO) {
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Entered");
		// The four time fields are assigned directly, before the setter chain, each converted with
		// productDO's time zone so all of them use the same zone.
		this.startTime = CatalogUtil.convertLocalDateTimeToString((productDO.getStartTime()),
				productDO.getTimeZone());
		this.endTime = CatalogUtil.convertLocalDateTimeToString((productDO.getEndTime()), productDO.getTimeZone());
		this.updatedOn = CatalogUtil.convertLocalDateTimeToString((productDO.getUpdatedOn()), productDO.getTimeZone());
		this.createdOn = CatalogUtil.convertLocalDateTimeToString((productDO.getCreatedOn()), productDO.getTimeZone());
		// The exit line is logged before the setter chain below runs.
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Exit");
		// The chain ends on this same instance, which is the method's result. The setters store
		// whatever references productDO's getters return for the set, the lists and the enums.
		return setIdentifier(productDO.getIdentifier()).setCollectionId(productDO.getCollectionId())
				.setStatus(productDO.getStatus()).setVisible(productDO.getVisible())
				.setProperties(productDO.getProperties()).setProjectId(productDO.getProjectId())
				.setCatalogId(productDO.getCatalogId()).setCreatedBy(productDO.getCreatedBy())
				.setUpdatedBy(productDO.getUpdatedBy()).setSemantics(productDO.getSemantics())
				.setSkuIds(productDO.getSkuIds()).setVersionId(productDO.getVersionId());
	}

	public long getCollectionId() {
		return collectionId;
	}

	public String getProjectId() {
		return projectId;
	}

	public String getCatalogId() {
		return catalogId;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getVersionId() {
		return versionId;
	}

	/**
	 * Returns the stored set itself, so changes made through it alter this object.
	 */
	public LinkedHashSet<String> getSkuIds() {
		return skuIds;
	}

	public CatalogStatus getStatus() {
		return status;
	}

	@Deprecated
	public CatalogProjectStatus getProjectStatus() {
		return projectStatus;
	}

	public CatalogVisible getVisible() {
		return visible;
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

	@Deprecated
	public String getNotes() {
		return notes;
	}

	public List<String> getSemantics() {
		return semantics;
	}

	public List<com.renvazo.catalog.model.entity.ProductProperty> getProperties() {
		return properties;
	}

	/**
	 * Each setter stores its argument unchecked and returns this, which is what lets
	 * fromDomainObject chain them.
	 */
	public Product setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public Product setProjectId(String projectId) {
		this.projectId = projectId;
		return this;
	}

	public Product setCatalogId(String catalogId) {
		this.catalogId = catalogId;
		return this;
	}

	public Product setIdentifier(String identifier) {
		this.identifier = identifier;
		return this;
	}

	public Product setVersionId(String versionId) {
		this.versionId = versionId;
		return this;
	}

	public Product setSkuIds(LinkedHashSet<String> skuIds) {
		this.skuIds = skuIds;
		return this;
	}

	public Product setStatus(CatalogStatus status) {
		this.status = status;
		return this;
	}

	@Deprecated
	public Product setProjectStatus(CatalogProjectStatus projectStatus) {
		this.projectStatus = projectStatus;
		return this;
	}

	public Product setVisible(CatalogVisible visible) {
		this.visible = visible;
		return this;
	}

	@Deprecated
	public Product setLocked(CatalogLocked locked) {
		this.locked = locked;
		return this;
	}

	public Product setStartTime(String startTime) {
		this.startTime = startTime;
		return this;
	}

	public Product setEndTime(String endTime) {
		this.endTime = endTime;
		return this;
	}

	public Product setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
		return this;
	}

	public Product setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	public Product setUpdatedOn(String updatedOn) {
		this.updatedOn = updatedOn;
		return this;
	}

	public Product setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

	@Deprecated
	public Product setNotes(String notes) {
		this.notes = notes;
		return this;
	}

	public Product setSemantics(List<String> semantics) {
		this.semantics = semantics;
		return this;
	}

	public Product setProperties(List<com.renvazo.catalog.model.entity.ProductProperty> properties) {
		this.properties = properties;
		return this;
	}

}
