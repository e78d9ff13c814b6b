/*
 * A plain parameter holder for an import or export call on a collection: ids, operation type,
 * filters, sort, paging, locale and auth token. It has no conversion logic, only getters and
 * setters, plus a constructor that sets every field at once. Unlike CollectionRequestInternal, it
 * keeps filters as a parsed EcomFilters object rather than a string.
 */
package com.renvazo.catalog.model.exchange.request;

import com.renvazo.catalog.model.ImportExportType;
import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.validation.InputModel;

public class ImportExportRequestInternal extends InputModel {

	private static final long serialVersionUID = 1L;
	private long collectionId;
	/**
	 * Names which import or export operation is wanted; no default is set, so it stays null until
	 * assigned.
	 */
	private ImportExportType importExportType;
	/**
	 * Stored as given; no businessId filter is merged in here, unlike the collection requests.
	 */
	private EcomFilters filters;
	private EcomSorts sort;
	private String authToken;
	/**
	 * Kept apart from collectionId; this class never compares or relates the two.
	 */
	private long id;
	private long businessId;
	private int page;
	private int size;
	private String locale;

	public long getCollectionId() {
		return this.collectionId;
	}

	public ImportExportType getImportExportType() {
		return this.importExportType;
	}

	public EcomFilters getFilters() {
		return this.filters;
	}

	public EcomSorts getSort() {
		return this.sort;
	}

	public String getAuthToken() {
		return this.authToken;
	}

	public long getId() {
		return this.id;
	}

	public long getBusinessId() {
		return this.businessId;
	}

	public int getPage() {
		return this.page;
	}

	public int getSize() {
		return this.size;
	}

	public String getLocale() {
		return this.locale;
	}

	public void setCollectionId(long collectionId) {
		this.collectionId = collectionId;
	}

	public void setImportExportType(ImportExportType importExportType) {
		this.importExportType = importExportType;
	}

	public void setFilters(EcomFilters filters) {
		this.filters = filters;
	}

	public void setSort(EcomSorts sort) {
		this.sort = sort;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setBusinessId(long businessId) {
		this.businessId = businessId;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public ImportExportRequestInternal() {
	}

	/**
	 * Argument order matters: collectionId, id and businessId are all long and page and size are
	 * both int, so swapped arguments still compile but end up in the wrong fields.
	 */
	public ImportExportRequestInternal(long collectionId, ImportExportType importExportType, EcomFilters filters,
			EcomSorts sort, String authToken, long id, long businessId, int page, int size, String locale) {
		this.collectionId = collectionId;
		this.importExportType = importExportType;
		this.filters = filters;
		this.sort = sort;
		this.authToken = authToken;
		this.id = id;
		this.businessId = businessId;
		this.page = page;
		this.size = size;
		this.locale = locale;
	}
}
