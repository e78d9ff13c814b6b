/*
 * Holds a catalog's key, type, status, schedule, audit stamps and property list alongside request
 * values such as paging, sorting, filters, locale, time zone and auth token, and converts to and
 * from the Catalog entity. fromEntity fills this same object from an entity and returns it, while
 * toEntity builds a fresh entity from the current fields; both rely on the chaining setters, each
 * of which assigns one field and returns this. Neither conversion reads or writes id, businessId,
 * authToken, isFromPropertyService, filters, sort, page, size, locale or timeZone, so those live
 * only on this object.
 */
package com.renvazo.catalog.model.domain;

import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.CatalogType;
import com.renvazo.catalog.model.entity.Catalog;
import com.renvazo.catalog.model.entity.CatalogId;
import com.renvazo.catalog.model.entity.CatalogProperty;
import com.renvazo.core.qdsl.sort.EcomSorts;

import java.time.LocalDateTime;
import java.util.List;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * <p>
 * This Domain Object is used to represent data in
 * Business Object Layer
 *
 */
 
public class CatalogDO {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(CatalogDO.class);
	
	private String id;
	
	/**
	 * Primitive, so an unset collection id reads as 0 rather than null; toEntity uses it both
	 * inside the CatalogId key and as the entity's own collectionId.
	 */
	private long collectionId;
	
	private long businessId;
	
	private String authToken;
	
	private boolean isFromPropertyService;

	/**
	 * Marked to map by enum constant name rather than by ordinal position (EnumType.STRING), which
	 * also applies to type below.
	 */
	@Enumerated(EnumType.STRING)
	private CatalogStatus status;

	@Enumerated(EnumType.STRING)
	private CatalogType type;

	/**
	 * Spring's formatter binds these time fields from ISO date-time text of the form
	 * yyyy-MM-ddTHH:mm:ss; startTime and endTime are the only ones toEntity carries over.
	 */
	@DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME)
	protected LocalDateTime startTime;

	@DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME)
	protected LocalDateTime endTime;

	@DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME)
	private LocalDateTime createdOn;
	
	private long createdBy;
	
	@DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME)
	private LocalDateTime updatedOn;
	
	private long updatedBy;

	private String identifier;

	private String filters;

	private EcomSorts sort;

	private int page;

	private int size;
	
	private String locale;
	
	private String timeZone;
	
	private List<CatalogProperty> properties;
	

	/**
	 * Converts {@link Catalog} to {@link CatalogDO}
	 *
	 * @param catalog
	 * @return {@link CatalogDO}
	 */
	public CatalogDO fromEntity(Catalog catalog) {
		LOGGER.debug("### {} {} ###", "fromEntity", "Entered");
		// A null catalog fails here with NullPointerException, and a catalog whose getCatalogId
		// returns null fails on the identifier read in the chain below.
		CatalogId catalogId = catalog.getCatalogId();
		// The exit message is written before the setter chain runs, so it appears even when a
		// getter below throws.
		LOGGER.debug("### {} {} ###", "fromEntity", "Exit");
		// Fills this object in place and returns it; identifier comes from the composite CatalogId
		// while collectionId comes from the catalog itself. Audit fields are copied here although
		// toEntity does not send them back, and fields not listed keep whatever values they
		// already had.
		return
				this
						.setIdentifier(catalogId.getIdentifier())
						.setCollectionId(catalog.getCollectionId())
						.setType(catalog.getType())
						.setProperties(catalog.getProperties())
						.setStatus(catalog.getStatus())
						.setStartTime(catalog.getStartTime())
						.setEndTime(catalog.getEndTime())
						.setCreatedOn(catalog.getCreatedOn())
						.setUpdatedOn(catalog.getUpdatedOn())
						.setCreatedBy(catalog.getCreatedBy())
						.setUpdatedBy(catalog.getUpdatedBy());
	}

	/**
	 * Converts {@link CatalogDO} to {@link Catalog}
	 *
	 * @return {@link Catalog}
	 */
	public Catalog toEntity() {
		LOGGER.debug("### {} {} ###", "toEntity", "Entered");
		// Builds the composite key from collectionId and identifier; on a default-constructed
		// object this key is (0, null).
		CatalogId catalogId = new CatalogId(collectionId, identifier);
		LOGGER.debug("### {} {} ###", "toEntity", "Exit");
		// Returns a new entity on every call; createdOn, updatedOn, createdBy and updatedBy are
		// not set here, and the properties list is handed over as the same reference this object
		// holds.
		return
				new Catalog()
						.setCatalogId(catalogId)
						.setType(type)
						.setStatus(status)
						.setStartTime(startTime)
						.setEndTime(endTime)
						.setCollectionId(collectionId)
						.setProperties(properties);
	}


	public String getId() {
		return id;
	}


	public long getCollectionId() {
		return collectionId;
	}


	public long getBusinessId() {
		return businessId;
	}
	
	public String getAuthToken() {
		return authToken;
	}
	
	/**
	 * This getter and setFromPropertyService below form the JavaBeans property
	 * fromPropertyService, not isFromPropertyService.
	 */
	public boolean isFromPropertyService() {
		return isFromPropertyService;
	}


	public CatalogStatus getStatus() {
		return status;
	}


	public CatalogType getType() {
		return type;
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


	public String getIdentifier() {
		return identifier;
	}


	public String getFilters() {
		return filters;
	}


	public EcomSorts getSort() {
		return sort;
	}


	public int getPage() {
		return page;
	}


	public int getSize() {
		return size;
	}


	public String getLocale() {
		return locale;
	}
	
	public String getTimeZone() {
		return timeZone;
	}


	public List<CatalogProperty> getProperties() {
		return properties;
	}


	/**
	 * Each setter assigns one field and returns this, which lets fromEntity and callers chain
	 * assignments.
	 */
	public CatalogDO setId(String id) {
		this.id = id;
		return this;
	}


	public CatalogDO setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}


	public CatalogDO setBusinessId(long businessId) {
		this.businessId = businessId;
		return this;
	}
	
	public CatalogDO setAuthToken(String authToken) {
		this.authToken = authToken;
		return this;
	}
	
	public CatalogDO setFromPropertyService(boolean isFromPropertyService) {
		this.isFromPropertyService = isFromPropertyService;
		return this;
	}


	public CatalogDO setStatus(CatalogStatus status) {
		this.status = status;
		return this;
	}


	public CatalogDO setType(CatalogType type) {
		this.type = type;
		return this;
	}


	public CatalogDO setStartTime(LocalDateTime startTime) {
		this.startTime = startTime;
		return this;
	}


	public CatalogDO setEndTime(LocalDateTime endTime) {
		this.endTime = endTime;
		return this;
	}


	public CatalogDO setCreatedOn(LocalDateTime createdOn) {
		this.createdOn = createdOn;
		return this;
	}


	public CatalogDO setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}


	public CatalogDO setUpdatedOn(LocalDateTime updatedOn) {
		this.updatedOn = updatedOn;
		return this;
	}


	public CatalogDO setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}


	public CatalogDO setIdentifier(String identifier) {
		this.identifier = identifier;
		return this;
	}


	public CatalogDO setFilters(String filters) {
		this.filters = filters;
		return this;
	}


	public CatalogDO setSort(EcomSorts sort) {
		this.sort = sort;
		return this;
	}


	public CatalogDO setPage(int page) {
		this.page = page;
		return this;
	}


	public CatalogDO setSize(int size) {
		this.size = size;
		return this;
	}


	public CatalogDO setLocale(String locale) {
		this.locale = locale;
		return this;
	}
	
	public CatalogDO setTimeZone(String timeZone) {
		this.timeZone = timeZone;
		return this;
	}


	public CatalogDO setProperties(List<CatalogProperty> properties) {
		this.properties = properties;
		return this;
	}


	/**
	 * Assigns every field directly with no checks or copying; null lists and times are kept as
	 * null.
	 */
	public CatalogDO(String id, long collectionId, long businessId, String authToken,
			boolean isFromPropertyService, CatalogStatus status, CatalogType type,
			LocalDateTime startTime, LocalDateTime endTime, LocalDateTime createdOn, long createdBy,
			LocalDateTime updatedOn, long updatedBy, String identifier, String filters, EcomSorts sort, int page,
			int size, String locale, String timeZone, List<CatalogProperty> properties) {
		super();
		this.id = id;
		this.collectionId = collectionId;
		this.businessId = businessId;
		this.authToken = authToken;
		this.isFromPropertyService = isFromPropertyService;
		this.status = status;
		this.type = type;
		this.startTime = startTime;
		this.endTime = endTime;
		this.createdOn = createdOn;
		this.createdBy = createdBy;
		this.updatedOn = updatedOn;
		this.updatedBy = updatedBy;
		this.identifier = identifier;
		this.filters = filters;
		this.sort = sort;
		this.page = page;
		this.size = size;
		this.locale = locale;
		this.timeZone = timeZone;
		this.properties = properties;
	}


	/**
	 * Leaves references null, numbers 0 and the flag false, which fromEntity then partly
	 * overwrites.
	 */
	public CatalogDO() {
		super();
	}
	
	


}
