package com.renvazo.catalog.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.catalog.constant.CatalogResponseCode;
import com.renvazo.catalog.model.domain.CatalogDO;
import com.renvazo.catalog.model.entity.CatalogId;
import com.renvazo.catalog.util.CatalogUtilInternal;
import com.renvazo.core.qdsl.filter.EcomFilter;
import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.filter.EcomPredicatesBuilder;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;

import io.swagger.annotations.ApiModelProperty;

import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CatalogRequestInternal extends InputModel {
	private static final String CONST_METHOD_VALIDATE_COMPOSITE_ID = "validateCompositeId";

	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = LoggerFactory.getLogger(CatalogRequestInternal.class);

	private long collectionId;

	@ApiModelProperty(value = "${AUTHTOKEN}", required = true, readOnly = true)
	private String authToken;
	private String identifier;
	private int page;
	private int size;
	/**
	 * Holds either the EcomPredicatesBuilder text for parsed JSON filters or the raw input when
	 * parsing failed; see setFilters.
	 */
	private String filters;
	private EcomSorts sort;
	private long businessId;
	private CatalogRequest catalogRequest;
	private String locale;

	/**
	 * Copies the scalar fields and sort into a new CatalogDO; the nested catalogRequest does not
	 * go into it. JsonIgnore keeps the method out of JSON output.
	 */
	@JsonIgnore
	public CatalogDO toDomainObject() {
		final String CONST_METHOD_TO_DOMAIN_OBJECT = "toDomainObject";
		LOGGER.debug("### {} {} ###", CONST_METHOD_TO_DOMAIN_OBJECT, "Entered");

		LOGGER.debug("### {} {} ###", CONST_METHOD_TO_DOMAIN_OBJECT, "Exit");
		return new CatalogDO().setIdentifier(identifier).setPage(page).setSize(size).setCollectionId(collectionId).setAuthToken(authToken).setFilters(filters).setBusinessId(businessId)
				.setSort(sort).setLocale(locale);
	}

	public void setFilters(String filters) {
		final String CONST_METHOD_SET_FILTERS = "setFilters";
		LOGGER.debug("### {} {} ###", CONST_METHOD_SET_FILTERS, "Entered");

		try {
			// A null argument leaves the current value as it was rather than clearing it.
			if (filters != null) {
				// Any IOException from parsing, such as malformed JSON, goes to the catch and
				// keeps the raw text. A ValidateException from the check is not caught, so it
				// propagates and this.filters keeps its earlier value.
				EcomFilters ecomFilters = new ObjectMapper().readValue(filters, EcomFilters.class);
				validateCompositeId(ecomFilters);
				// Stores the builder's text rather than the input JSON, so getFilters after JSON
				// input returns that form, not the original string.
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
	 * Gets the field names of CatalogId from CatalogUtilInternal. The first filter on any of those
	 * names other than identifier stops the loop with ERROR_PARAM_NOT_ALLOWED_FILTER. Filters on
	 * other fields pass.
	 */
	private static void validateCompositeId(EcomFilters ecomFilters) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_COMPOSITE_ID, "Entered");
		List<String> fieldName = CatalogUtilInternal.getFieldsNameFromClass(CatalogId.class);
		for (EcomFilter filter : ecomFilters.getFilters()) {
			if (fieldName.contains(filter.getField()) && !"identifier".equals(filter.getField())) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_COMPOSITE_ID, "Exception");
				throw new ValidateException(CatalogResponseCode.ERROR_PARAM_NOT_ALLOWED_FILTER.getCode());
			}
		}

		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_COMPOSITE_ID, "Exit");
	}

	public long getCollectionId() {
		return collectionId;
	}

	public String getAuthToken() {
		return authToken;
	}

	public String getIdentifier() {
		return identifier;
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

	public long getBusinessId() {
		return businessId;
	}

	public CatalogRequest getCatalogRequest() {
		return catalogRequest;
	}

	public String getLocale() {
		return locale;
	}

	public void setCollectionId(long collectionId) {
		this.collectionId = collectionId;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setSort(EcomSorts sort) {
		this.sort = sort;
	}

	public void setBusinessId(long businessId) {
		this.businessId = businessId;
	}

	public void setCatalogRequest(CatalogRequest catalogRequest) {
		this.catalogRequest = catalogRequest;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	/**
	 * Assigns filters directly, so a value passed here skips the parsing and check done in
	 * setFilters.
	 */
	public CatalogRequestInternal(long collectionId, String authToken, String identifier, int page, int size, String filters, EcomSorts sort, long businessId, CatalogRequest catalogRequest,
			String locale) {
		this.collectionId = collectionId;
		this.authToken = authToken;
		this.identifier = identifier;
		this.page = page;
		this.size = size;
		this.filters = filters;
		this.sort = sort;
		this.businessId = businessId;
		this.catalogRequest = catalogRequest;
		this.locale = locale;
	}
	
	public CatalogRequestInternal() {}
}
