package com.renvazo.catalog.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.catalog.constant.CatalogResponseCode;
import com.renvazo.catalog.model.domain.AttributeGroupDO;
import com.renvazo.catalog.model.entity.AttributeGroupId;
import com.renvazo.catalog.util.CatalogUtilInternal;
import com.renvazo.core.qdsl.filter.EcomFilter;
import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.filter.EcomPredicatesBuilder;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;

import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AttributeGroupRequestInternal extends InputModel {
	
	private static final String CONST_METHOD_VALIDATE_COMPOSITE_ID = "validateCompositeId";
	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = LoggerFactory.getLogger(AttributeGroupRequestInternal.class);

	private String authToken;
	private String identifier;
	private long collectionId;
	private int page;
	private int size;
	private AttributeGroupRequest attributeGroupRequest;
	/**
	 * Holds either the normalized form produced by EcomPredicatesBuilder or, when parsing failed,
	 * the raw text given to setFilters.
	 */
	private String filters;
	private EcomSorts sort;
	private String locale;

	@JsonIgnore
	public AttributeGroupDO toDomainObject() {
		LOGGER.debug("### {} {} ###", "toDomainObject", "Entered");
		LOGGER.debug("### {} {} ###", "toDomainObject", "Exit");
		return new AttributeGroupDO().setCollectionId(collectionId).setIdentifier(identifier).setPage(page).setSize(size)
				.setFilters(filters).setSort(sort);
	}

	/**
	 * Parses the filters JSON, rejects composite id fields other than identifier and
	 * stores the normalized form; unparsable input is stored as given.
	 *
	 * @param filters the filters to set
	 */
	public void setFilters(String filters) {
		LOGGER.debug("### {} {} ###", "setFilters", "Entered");
		// validateCompositeId declares no checked exception, so its ValidateException is unchecked
		// and cannot be an IOException. It escapes this try, and the field keeps its previous
		// value.
		try {
			// A null argument leaves the field untouched, so a null call neither clears an earlier
			// filter nor throws.
			if (filters != null) {
				EcomFilters ecomFilters = new ObjectMapper().readValue(filters, EcomFilters.class);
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
	 * Checks each filter's field against the field names of AttributeGroupId, and among those
	 * names only identifier is allowed. For example, a filter on identifier passes and a field not
	 * declared in AttributeGroupId passes. Any other declared field throws ValidateException with
	 * the not-allowed-filter code.
	 */
	private static void validateCompositeId(EcomFilters ecomFilters) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_COMPOSITE_ID, "Entered");
		List<String> fieldName = CatalogUtilInternal.getFieldsNameFromClass(AttributeGroupId.class);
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

	public int getPage() {
		return page;
	}

	public int getSize() {
		return size;
	}

	public AttributeGroupRequest getAttributeGroupRequest() {
		return attributeGroupRequest;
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

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setCollectionId(long collectionId) {
		this.collectionId = collectionId;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setAttributeGroupRequest(AttributeGroupRequest attributeGroupRequest) {
		this.attributeGroupRequest = attributeGroupRequest;
	}

	public void setSort(EcomSorts sort) {
		this.sort = sort;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

}
