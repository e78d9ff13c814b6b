package com.renvazo.catalog.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.catalog.constant.CatalogResponseCode;
import com.renvazo.catalog.constant.CatalogRevisionResponseCode;
import com.renvazo.catalog.model.RevisionItemType;
import com.renvazo.catalog.model.domain.CatalogRevisionDO;
import com.renvazo.core.qdsl.filter.EcomFilter;
import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.filter.EcomPredicatesBuilder;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;

import java.io.IOException;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CatalogRevisionRequestInternal extends InputModel {
	private static final String CONST_METHOD_VALIDATE_ITEM_TYPE = "validateItemType";
	private static final String CONST_METHOD_VALIDATE_COMPOSITE_ID = "validateCompositeId";
	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = LoggerFactory.getLogger(CatalogRevisionRequestInternal.class);

	private String authToken;
	private long collectionId;
	private String catalogId;
	private String itemId;
	private String itemType;
	private int page;
	private int size;
	private String filters;
	private EcomSorts sort;
	private String locale;

	/**
	 * JsonIgnore keeps this method out of JSON output.
	 */
	@JsonIgnore
	public CatalogRevisionDO toDomainObject() {
		final String CONST_METHOD_TO_DOMAIN_OBJECT = "toDomainObject";
		LOGGER.debug("### {} {} ###", CONST_METHOD_TO_DOMAIN_OBJECT, "Entered");

		RevisionItemType revItemType = null;
		// A null itemType gives a null enum in the domain object. Otherwise the name must match a
		// constant exactly, since valueOf is case-sensitive. An unknown name throws
		// IllegalArgumentException here rather than the ValidateException used by the filter
		// check.
		if (itemType != null) {
			revItemType = RevisionItemType.valueOf(itemType);
		}

		LOGGER.debug("### {} {} ###", CONST_METHOD_TO_DOMAIN_OBJECT, "Exit");
		return new CatalogRevisionDO().setCollectionId(collectionId).setCatalogId(catalogId).setAuthToken(authToken).setItemId(itemId).setItemType(revItemType).setPage(page).setSize(size)
				.setFilters(filters).setSort(sort).setLocale(locale);
	}

	/**
	 * Returns void, unlike the other setters, so it cannot sit inside a setter chain. A null
	 * argument leaves the current value as it was, and text that is not JSON is kept raw.
	 */
	public void setFilters(String filters) {
		final String CONST_METHOD_SET_FILTERS = "setFilters";
		LOGGER.debug("### {} {} ###", CONST_METHOD_SET_FILTERS, "Entered");

		try {
			if (filters != null) {
				// An IOException from parsing goes to the catch. A ValidateException from the
				// check propagates and leaves this.filters unchanged.
				EcomFilters ecomFilters = new ObjectMapper().readValue(filters, EcomFilters.class);
				validateCompositeId(ecomFilters);
				this.filters = EcomPredicatesBuilder.ecomFiltersToString(ecomFilters);
			}
		} catch (IOException e) {
			// Not JSON format filters input
			LOGGER.debug("", e);
			this.filters = filters;
		}

		LOGGER.debug("### {} {} ###", CONST_METHOD_SET_FILTERS, "Exit");
	}

	/**
	 * Walks every filter, so one bad filter anywhere rejects the whole set. Filters on fields
	 * other than itemType, collectionId and catalogId are not checked.
	 */
	private static void validateCompositeId(EcomFilters ecomFilters) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_COMPOSITE_ID, "Entered");

		for (EcomFilter filter : ecomFilters.getFilters()) {
			// For example, an itemType filter whose value equals a RevisionItemType constant name
			// passes, while a catalogId filter throws ERROR_PARAM_NOT_ALLOWED_FILTER whatever its
			// value.
			if ("itemType".equals(filter.getField())) {
				validateItemType((String) filter.getValue());
			} else if (Arrays.asList("collectionId", "catalogId").contains(filter.getField())) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_COMPOSITE_ID, "Exception");
				throw new ValidateException(CatalogResponseCode.ERROR_PARAM_NOT_ALLOWED_FILTER.getCode());
			}
		}

		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_COMPOSITE_ID, "Exit");
	}

	/**
	 * Turns the IllegalArgumentException from valueOf into a ValidateException carrying the
	 * unknown-item-type code, so a bad filter value is reported as a validation error.
	 */
	private static void validateItemType(String value) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_ITEM_TYPE, "Entered");

		try {
			RevisionItemType.valueOf(value);
		} catch (IllegalArgumentException e) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_ITEM_TYPE, "Exception");
			throw new ValidateException(CatalogRevisionResponseCode.ERROR_CATALOG_REVISION_UNKNOWN_ITEM_TYPE.getCode());
		}

		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_ITEM_TYPE, "Exit");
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

	public String getItemType() {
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

	public CatalogRevisionRequestInternal setAuthToken(String authToken) {
		this.authToken = authToken;
		return this;
	}

	public CatalogRevisionRequestInternal setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public CatalogRevisionRequestInternal setCatalogId(String catalogId) {
		this.catalogId = catalogId;
		return this;
	}

	public CatalogRevisionRequestInternal setItemId(String itemId) {
		this.itemId = itemId;
		return this;
	}

	public CatalogRevisionRequestInternal setItemType(String itemType) {
		this.itemType = itemType;
		return this;
	}

	public CatalogRevisionRequestInternal setPage(int page) {
		this.page = page;
		return this;
	}

	public CatalogRevisionRequestInternal setSize(int size) {
		this.size = size;
		return this;
	}

	public CatalogRevisionRequestInternal setSort(EcomSorts sort) {
		this.sort = sort;
		return this;
	}

	public CatalogRevisionRequestInternal setLocale(String locale) {
		this.locale = locale;
		return this;
	}

}
