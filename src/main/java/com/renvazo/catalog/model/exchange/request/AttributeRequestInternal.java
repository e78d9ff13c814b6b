package com.renvazo.catalog.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.catalog.constant.CatalogResponseCode;
import com.renvazo.catalog.model.DataType;
import com.renvazo.catalog.model.domain.AttributeDO;
import com.renvazo.catalog.model.entity.AttributeId;
import com.renvazo.catalog.util.CatalogUtilInternal;
import com.renvazo.core.qdsl.filter.EcomFilter;
import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.filter.EcomPredicatesBuilder;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;

import java.io.IOException;
import java.util.List;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AttributeRequestInternal extends InputModel {

	private static final String CONST_METHOD_VALIDATE_COMPOSITE_ID = "validateCompositeId";
	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = LoggerFactory.getLogger(AttributeRequestInternal.class);

	private String authToken;
	private String identifier;
	private long collectionId;
	/**
	 * Null when unset, and passed to the domain object as null.
	 */
	@Enumerated(EnumType.STRING)
	private DataType dataType;
	/**
	 * page and size are primitives, so both are 0 when never set, and this class does not check
	 * their range.
	 */
	private int page;
	private int size;
	private AttributeRequest attributeRequest;
	private String filters;
	private EcomSorts sort;
	private String locale;

	@JsonIgnore
	public AttributeDO toDomainObject() {
		LOGGER.debug("### {} {} ###", "toDomainObject", "Entered");
		LOGGER.debug("### {} {} ###", "toDomainObject", "Exit");
		return new AttributeDO().setCollectionId(collectionId).setIdentifier(identifier).setDataType(dataType)
				.setPage(page).setSize(size).setFilters(filters).setSort(sort).setLocale(locale);
	}

	/**
	 * Parses the filters JSON, rejects composite id fields other than identifier and
	 * stores the normalized form; unparsable input is stored as given.
	 *
	 * @param filters the filters to set
	 */
	public void setFilters(String filters) {
		LOGGER.debug("### {} {} ###", "setFilters", "Entered");
		try {
			// Null input skips everything and keeps the previous filter value.
			if (filters != null) {
				// A new ObjectMapper is created for each call. Text that is not valid JSON for
				// EcomFilters raises IOException, and the catch then stores that text unchanged.
				EcomFilters ecomFilters = new ObjectMapper().readValue(filters, EcomFilters.class);
				// Validation runs before the field is written, so a rejected filter leaves the
				// earlier value in place and the ValidateException reaches the caller.
				validateCompositeId(ecomFilters);
				this.filters = EcomPredicatesBuilder.ecomFiltersToString(ecomFilters);
			}
		} catch (IOException e) {
			LOGGER.debug("", e);
			this.filters = filters;
		}
		LOGGER.debug("### {} {} ###", "setFilters", "Exit");
	}

	/**
	 * Compares each filter field with the field names of AttributeId, and among those names only
	 * identifier is allowed. A filter on identifier or on a name absent from AttributeId passes.
	 * Any other AttributeId field name throws ValidateException with the not-allowed-filter code.
	 */
	private static void validateCompositeId(EcomFilters ecomFilters) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_COMPOSITE_ID, "Entered");
		List<String> fieldName = CatalogUtilInternal.getFieldsNameFromClass(AttributeId.class);
		for (EcomFilter filter : ecomFilters.getFilters()) {
			if (fieldName.contains(filter.getField()) && !("identifier").equals(filter.getField())) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_COMPOSITE_ID, "Exception");
				throw new ValidateException(CatalogResponseCode.ERROR_PARAM_NOT_ALLOWED_FILTER.getCode());
			}
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_COMPOSITE_ID, "Exit");
	}

	public String getAuthToken() {
		return authToken;
	}

	public String getIdentifier() {
		return identifier;
	}

	public long getCollectionId() {
		return collectionId;
	}

	public DataType getDataType() {
		return dataType;
	}

	public int getPage() {
		return page;
	}

	public int getSize() {
		return size;
	}

	public AttributeRequest getAttributeRequest() {
		return attributeRequest;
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

	/**
	 * Unlike setFilters, the remaining setters store values unchanged and return this for
	 * chaining.
	 */
	public AttributeRequestInternal setAuthToken(String authToken) {
		this.authToken = authToken;
		return this;
	}

	public AttributeRequestInternal setIdentifier(String identifier) {
		this.identifier = identifier;
		return this;
	}

	public AttributeRequestInternal setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public AttributeRequestInternal setDataType(DataType dataType) {
		this.dataType = dataType;
		return this;
	}

	public AttributeRequestInternal setPage(int page) {
		this.page = page;
		return this;
	}

	public AttributeRequestInternal setSize(int size) {
		this.size = size;
		return this;
	}

	public AttributeRequestInternal setAttributeRequest(AttributeRequest attributeRequest) {
		this.attributeRequest = attributeRequest;
		return this;
	}

	public AttributeRequestInternal setSort(EcomSorts sort) {
		this.sort = sort;
		return this;
	}

	public AttributeRequestInternal setLocale(String locale) {
		this.locale = locale;
		return this;
	}
}
