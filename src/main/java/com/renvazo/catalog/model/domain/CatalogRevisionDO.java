/*
 * Holds one revision of a catalog item, addressed by collection, catalog, item id and item type,
 * with its version id, payload, approval time and approver, plus request values for paging,
 * filtering, sorting, locale, time zone and auth token. fromEntity is the only conversion: it
 * fills this object from a CatalogRevision and returns it, splitting the composite
 * CatalogRevisionId into four separate fields. The request values are never touched by fromEntity
 * and are set only through their setters.
 */
package com.renvazo.catalog.model.domain;

import com.renvazo.catalog.model.RevisionItemType;
import com.renvazo.catalog.model.entity.CatalogRevision;
import com.renvazo.catalog.model.entity.CatalogRevisionId;
import com.renvazo.core.qdsl.sort.EcomSorts;

import java.time.LocalDateTime;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * <p>
 * This Domain Object is used to represent DTO for view operations
 *
 */
 
public class CatalogRevisionDO {

	private static final Logger LOGGER = LoggerFactory.getLogger(CatalogRevisionDO.class);
	
	private String authToken;
	
	/**
	 * Primitive, so it reads 0 until set.
	 */
	private long collectionId;

	private String catalogId;
	
	private String itemId;
	
	private RevisionItemType itemType;
	
	private int page;

	private int size;

	private String filters;

	private EcomSorts sort;

	private String locale;

	/**
	 * The Spring Data MongoDB Field annotations name the document keys version_id, data,
	 * approved_on and approved_by for these four fields.
	 */
	@Field("version_id")
	private String versionId;

	/**
	 * Typed as Object, so the revision's payload passes through in whatever shape it has; callers
	 * must cast or inspect it.
	 */
	@Field("data")
	private Object data;

	@Field("approved_on")
	private LocalDateTime approvedOn;

	@Field("approved_by")
	private String approvedBy;

	private String timeZone;
	

	/**
	 * Converts {@link CatalogRevision} to {@link CatalogRevisionDO}
	 *
	 * @param catalogRevision
	 * @return {@link CatalogRevisionDO}
	 */
	public CatalogRevisionDO fromEntity(CatalogRevision catalogRevision) {
		LOGGER.debug("### {} {} ###", "fromEntity", "Entered");

		// A null revision or a null composite id fails with NullPointerException before any field
		// of this object is changed.
		CatalogRevisionId revisionId = catalogRevision.getCatalogRevisionId();

		LOGGER.debug("### {} {} ###", "fromEntity", "Exit");

		// collectionId, catalogId, itemId and itemType come from the composite key and the rest
		// from the revision itself; this object is modified in place and returned.
		return this
				.setCollectionId(revisionId.getCollectionId())
				.setCatalogId(revisionId.getCatalogId())
				.setItemId(revisionId.getItemId())
				.setItemType(revisionId.getItemType())
				.setVersionId(catalogRevision.getVersionId())
				.setData(catalogRevision.getData())
				.setApprovedOn(catalogRevision.getApprovedOn())
				.setApprovedBy(catalogRevision.getApprovedBy());

	}

	
	public String getAuthToken() {
		return authToken;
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


	public int getPage() {
		return page;
	}


	public int getSize() {
		return size;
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


	public String getVersionId() {
		return versionId;
	}


	public Object getData() {
		return data;
	}


	public LocalDateTime getApprovedOn() {
		return approvedOn;
	}


	public String getApprovedBy() {
		return approvedBy;
	}


	public String getTimeZone() {
		return timeZone;
	}


	/**
	 * Setters assign one field and return this for chaining, which fromEntity relies on.
	 */
	public CatalogRevisionDO setAuthToken(String authToken) {
		this.authToken = authToken;
		return this;
	}


	public CatalogRevisionDO setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}


	public CatalogRevisionDO setCatalogId(String catalogId) {
		this.catalogId = catalogId;
		return this;
	}


	public CatalogRevisionDO setItemId(String itemId) {
		this.itemId = itemId;
		return this;
	}


	public CatalogRevisionDO setItemType(RevisionItemType itemType) {
		this.itemType = itemType;
		return this;
	}


	public CatalogRevisionDO setPage(int page) {
		this.page = page;
		return this;
	}


	public CatalogRevisionDO setSize(int size) {
		this.size = size;
		return this;
	}


	public CatalogRevisionDO setFilters(String filters) {
		this.filters = filters;
		return this;
	}


	public CatalogRevisionDO setSort(EcomSorts sort) {
		this.sort = sort;
		return this;
	}


	public CatalogRevisionDO setLocale(String locale) {
		this.locale = locale;
		return this;
	}


	public CatalogRevisionDO setVersionId(String versionId) {
		this.versionId = versionId;
		return this;
	}


	public CatalogRevisionDO setData(Object data) {
		this.data = data;
		return this;
	}


	public CatalogRevisionDO setApprovedOn(LocalDateTime approvedOn) {
		this.approvedOn = approvedOn;
		return this;
	}


	public CatalogRevisionDO setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
		return this;
	}


	public CatalogRevisionDO setTimeZone(String timeZone) {
		this.timeZone = timeZone;
		return this;
	}


	

}
