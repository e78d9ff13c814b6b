/*
 * Holds one SKU's key, catalog state, validity window, audit data and property list, along with
 * paging, filter, sort, locale and time-zone values, and converts between these and the Sku
 * entity. fromEntity fills this instance from an entity and its SkuId and returns the same
 * instance. toEntity builds a fresh Sku with a new SkuId from the current fields. Every setter
 * returns this, so calls can be chained. Neither conversion reads or writes the query values or
 * isFromPropertyService, so they keep whatever a caller set.
 */
package com.renvazo.catalog.model.domain;

import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.CatalogVisible;
import com.renvazo.catalog.model.entity.Sku;
import com.renvazo.catalog.model.entity.SkuId;
import com.renvazo.catalog.model.entity.SkuProperty;
import com.renvazo.core.qdsl.sort.EcomSorts;

import java.time.LocalDateTime;
import java.util.List;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.format.annotation.DateTimeFormat;

public class SkuDO  {
	
private static final Logger LOGGER = LoggerFactory.getLogger(SkuDO.class);

	/**
	 * identifier, collectionId, projectId, catalogId and versionId together make up the SkuId
	 * built in toEntity, so changing any one of them changes which entity key is produced.
	 */
	private String identifier;
	private long collectionId;
	private String catalogId;
	private String versionId;
	private boolean isFromPropertyService;
	@Enumerated(EnumType.STRING)
	private CatalogStatus status;
	private String projectId;
	@Enumerated(EnumType.STRING)
	private CatalogVisible visible;
	/**
	 * Spring data binding parses and prints each of these LocalDateTime fields as ISO date-time
	 * text; LocalDateTime itself carries no offset or zone.
	 */
	@DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME)
	private LocalDateTime startTime;
	@DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME)
	private LocalDateTime endTime;
	@DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME)
	private LocalDateTime createdOn;
	private long createdBy;
	@DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME)
	private LocalDateTime updatedOn;
	private long updatedBy;
	/**
	 * A default-constructed instance has page and size of 0 and isDeleted false until a setter or
	 * the all-arguments constructor sets them.
	 */
	private int page;
	private int size;
	private boolean isDeleted;
	private String filters;
	private EcomSorts sort;
	private String locale;
	private String timeZone;
	private List<SkuProperty> properties;

	/**
	 * Copies the key parts from entity.getId() and the state and audit fields from the entity onto
	 * this instance, then returns this rather than a new object. A null entity, or an entity whose
	 * id is null, throws NullPointerException at the first dereference. The list returned by
	 * entity.getProperties() is stored as the same reference, with no copy made here.
	 */
	public SkuDO fromEntity(Sku entity) {
		LOGGER.debug("### {} {} ###", "fromEntity", "Entered");
		SkuId id = entity.getId();
		LOGGER.debug("### {} {} ###", "fromEntity", "Exit");
		// The chain works because every setter returns this. Order does not matter, since each
		// call sets a separate field.
		return setCollectionId(id.getCollectionId())
				.setProjectId(id.getProjectId())
				.setCatalogId(id.getCatalogId())
				.setProperties(entity.getProperties())
				.setStatus(entity.getStatus())
				.setVisible(entity.getVisible())
				.setStartTime(entity.getStartTime())
				.setEndTime(entity.getEndTime())
				.setIdentifier(id.getIdentifier())
				.setCreatedOn(entity.getCreatedOn())
				.setUpdatedOn(entity.getUpdatedOn())
				.setCreatedBy(entity.getCreatedBy())
				.setUpdatedBy(entity.getUpdatedBy())
				.setVersionId(id.getVersionId());
	}

	/**
	 * Builds a new Sku whose id is a new SkuId made from the five key fields, plus properties,
	 * status, visible, startTime and endTime. createdOn, createdBy, updatedOn and updatedBy are
	 * not passed to the entity.
	 */
	public Sku toEntity() {
		LOGGER.debug("### {} {} ###", "toEntity", "Entered");
		// The SkuId constructor takes collectionId, identifier, projectId, catalogId and versionId
		// in that order, which differs from the order the fields are declared. Swapping two of the
		// String arguments would still compile, so keep this order matched to the constructor.
		SkuId skuId = new SkuId(this.collectionId, this.identifier,
				this.projectId, this.catalogId, this.versionId);
		LOGGER.debug("### {} {} ###", "toEntity", "Exit");
		return new Sku()
				.setId(skuId)
				.setProperties(getProperties())
				.setStatus(getStatus())
				.setVisible(getVisible())
				.setStartTime(getStartTime())
				.setEndTime(getEndTime());

	}

	

	public String getIdentifier() {
		return identifier;
	}

	public long getCollectionId() {
		return collectionId;
	}

	public String getCatalogId() {
		return catalogId;
	}

	public String getVersionId() {
		return versionId;
	}

	public boolean isFromPropertyService() {
		return isFromPropertyService;
	}

	public CatalogStatus getStatus() {
		return status;
	}

	public String getProjectId() {
		return projectId;
	}

	public CatalogVisible getVisible() {
		return visible;
	}

	public LocalDateTime getStartTime() {
		return startTime;
	}

	public LocalDateTime getEndTime() {
		return endTime;
	}

	public LocalDateTime getCreatedOn() {
		return createdOn;
	}

	public long getCreatedBy() {
		return createdBy;
	}

	public LocalDateTime getUpdatedOn() {
		return updatedOn;
	}

	public long getUpdatedBy() {
		return updatedBy;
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

	public String getLocale() {
		return locale;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public List<SkuProperty> getProperties() {
		return properties;
	}

	public SkuDO setIdentifier(String identifier) {
		this.identifier = identifier;
		return this;
	}

	public SkuDO setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public SkuDO setCatalogId(String catalogId) {
		this.catalogId = catalogId;
		return this;
	}

	public SkuDO setVersionId(String versionId) {
		this.versionId = versionId;
		return this;
	}

	public SkuDO setFromPropertyService(boolean isFromPropertyService) {
		this.isFromPropertyService = isFromPropertyService;
		return this;
	}

	public SkuDO setStatus(CatalogStatus status) {
		this.status = status;
		return this;
	}

	public SkuDO setProjectId(String projectId) {
		this.projectId = projectId;
		return this;
	}

	public SkuDO setVisible(CatalogVisible visible) {
		this.visible = visible;
		return this;
	}

	public SkuDO setStartTime(LocalDateTime startTime) {
		this.startTime = startTime;
		return this;
	}

	public SkuDO setEndTime(LocalDateTime endTime) {
		this.endTime = endTime;
		return this;
	}

	public SkuDO setCreatedOn(LocalDateTime createdOn) {
		this.createdOn = createdOn;
		return this;
	}

	public SkuDO setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	public SkuDO setUpdatedOn(LocalDateTime updatedOn) {
		this.updatedOn = updatedOn;
		return this;
	}

	public SkuDO setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

	public SkuDO setPage(int page) {
		this.page = page;
		return this;
	}

	public SkuDO setSize(int size) {
		this.size = size;
		return this;
	}

	public SkuDO setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
		return this;
	}

	public SkuDO setFilters(String filters) {
		this.filters = filters;
		return this;
	}

	public SkuDO setSort(EcomSorts sort) {
		this.sort = sort;
		return this;
	}

	public SkuDO setLocale(String locale) {
		this.locale = locale;
		return this;
	}

	public SkuDO setTimeZone(String timeZone) {
		this.timeZone = timeZone;
		return this;
	}

	/**
	 * Stores the given list reference itself, so later changes to that list show through
	 * getProperties and in any Sku built by toEntity.
	 */
	public SkuDO setProperties(List<SkuProperty> properties) {
		this.properties = properties;
		return this;
	}

	/**
	 * Assigns all 22 instance fields straight from the arguments with no checks, so null
	 * references and zero numbers are kept as given.
	 */
	public SkuDO(String identifier, long collectionId, String catalogId, String versionId,
			boolean isFromPropertyService, CatalogStatus status, String projectId, CatalogVisible visible,
			LocalDateTime startTime, LocalDateTime endTime, LocalDateTime createdOn, long createdBy,
			LocalDateTime updatedOn, long updatedBy, int page, int size, boolean isDeleted, String filters,
			EcomSorts sort, String locale, String timeZone, List<SkuProperty> properties) {
		super();
		this.identifier = identifier;
		this.collectionId = collectionId;
		this.catalogId = catalogId;
		this.versionId = versionId;
		this.isFromPropertyService = isFromPropertyService;
		this.status = status;
		this.projectId = projectId;
		this.visible = visible;
		this.startTime = startTime;
		this.endTime = endTime;
		this.createdOn = createdOn;
		this.createdBy = createdBy;
		this.updatedOn = updatedOn;
		this.updatedBy = updatedBy;
		this.page = page;
		this.size = size;
		this.isDeleted = isDeleted;
		this.filters = filters;
		this.sort = sort;
		this.locale = locale;
		this.timeZone = timeZone;
		this.properties = properties;
	}

	/**
	 * Leaves every reference field null and every number or flag at zero or false, ready to be
	 * filled through the chained setters or fromEntity.
	 */
	public SkuDO() {
	}

}
