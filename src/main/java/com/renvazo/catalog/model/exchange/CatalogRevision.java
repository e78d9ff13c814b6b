/*
 * Describes one approved revision of a catalog item and fills it from a `CatalogRevisionDO`.
 * `fromDomainObject` converts the approval timestamp to a string with `CatalogUtil`, using the
 * domain object's time zone, then copies the ids, item type, version, payload and approver through
 * setters that return `this`. The version, payload and approver fields are `transient`, while the
 * rest take part in Java serialization.
 */
package com.renvazo.catalog.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.catalog.model.RevisionItemType;
import com.renvazo.catalog.model.domain.CatalogRevisionDO;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApiModel(value = "CatalogRevision", description = "This model contains the response of a catalog revision, such as collection, catalogId, etc.")
public class CatalogRevision extends OutputModel {

	private static final Logger LOGGER = LoggerFactory.getLogger(CatalogRevision.class);
	private static final long serialVersionUID = 1L;

	/**
	 * The owning collection's numeric id. It is a primitive, so it is 0 when absent.
	 */
	@ApiModelProperty(value="${CatalogSwagger.common.collectionId.ApiParam.value}",required = false,readOnly=true)
	private long collectionId;

	@ApiModelProperty(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = false,readOnly=true)
	private String catalogId;

	@ApiModelProperty(value = "${CatalogRevision.itemId.ApiModelProperty.value}", required = false,readOnly=true)
	private String itemId;

	@ApiModelProperty(value = "${CatalogRevision.itemType.ApiModelProperty.value}", required = false,readOnly=true)
	@Enumerated(EnumType.STRING)
	private RevisionItemType itemType;

	/**
	 * `transient` leaves this field out of Java serialization of the object. Jackson still reaches
	 * it through the public getter.
	 */
	@ApiModelProperty(value = "${CatalogRevision.versionId.ApiModelProperty.value}", required = false,readOnly=true)
	private transient String versionId;

	/**
	 * Typed as `Object`, so it holds whatever payload the domain object returns, and the JSON
	 * shape follows that value's runtime type.
	 */
	@ApiModelProperty(value = "${CatalogRevision.data.ApiModelProperty.value}", required = false,readOnly=true)
	private transient Object data;

	@ApiModelProperty(value = "${CatalogRevision.approvedBy.ApiModelProperty.value}", required = false,readOnly=true)
	private transient String approvedBy;

	/**
	 * A string rendered by `CatalogUtil` in the domain object's time zone. It is the only
	 * converted field in this class.
	 */
	@ApiModelProperty(value = "${CatalogRevision.approvedOn.ApiModelProperty.value}", required = false,readOnly=true)
	private String approvedOn;

	/**
	 * Returns this instance after populating it, so it is meant to be called on a fresh object.
	 */
	@JsonIgnore
	public CatalogRevision fromDomainObject(final CatalogRevisionDO catalogRevisionDO){
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Entered");
		// `approvedOn` is assigned directly before the chain, since it alone needs conversion from
		// the domain timestamp.
		this.approvedOn = CatalogUtil.convertLocalDateTimeToString(catalogRevisionDO.getApprovedOn(), catalogRevisionDO.getTimeZone());
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Exit");
		// `approvedBy` is copied as a `String` here, whereas the other models keep user ids as
		// `long`.
		return setCollectionId(catalogRevisionDO.getCollectionId())
				.setCatalogId(catalogRevisionDO.getCatalogId())
				.setItemId(catalogRevisionDO.getItemId())
				.setItemType(catalogRevisionDO.getItemType())
				.setVersionId(catalogRevisionDO.getVersionId())
				.setData(catalogRevisionDO.getData())
				.setApprovedBy(catalogRevisionDO.getApprovedBy());
	}

	public long getCollectionId() {
		return collectionId;
	}

	public String getCatalogId() {
		return catalogId;
	}

	public String getItemId() {
		return itemId;
	}

	public RevisionItemType getItemType() {
		return itemType;
	}

	public String getVersionId() {
		return versionId;
	}

	public Object getData() {
		return data;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public String getApprovedOn() {
		return approvedOn;
	}

	public CatalogRevision setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public CatalogRevision setCatalogId(String catalogId) {
		this.catalogId = catalogId;
		return this;
	}

	public CatalogRevision setItemId(String itemId) {
		this.itemId = itemId;
		return this;
	}

	public CatalogRevision setItemType(RevisionItemType itemType) {
		this.itemType = itemType;
		return this;
	}

	public CatalogRevision setVersionId(String versionId) {
		this.versionId = versionId;
		return this;
	}

	public CatalogRevision setData(Object data) {
		this.data = data;
		return this;
	}

	public CatalogRevision setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
		return this;
	}

	public CatalogRevision setApprovedOn(String approvedOn) {
		this.approvedOn = approvedOn;
		return this;
	}
}
