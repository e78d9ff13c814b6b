package com.renvazo.catalog.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.catalog.constant.CatalogResponseCode;
import com.renvazo.catalog.model.domain.SkuDO;
import com.renvazo.catalog.model.entity.SkuId;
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

public class SkuRequestInternal extends InputModel {

	/**
	 * Method names used as the first placeholder in the debug messages of validateCompositeId and
	 * setFilters.
	 */
	private static final String CONST_METHOD_VALIDATE_COMPOSITE_ID = "validateCompositeId";
	private static final String CONST_METHOD_SET_FILTERS = "setFilters";
	
	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = LoggerFactory.getLogger(SkuRequestInternal.class);


	private String authToken;
	
	private String identifier;
	
	private long collectionId;
	
	private String catalogId;
	
	private String projectId;
	
	private int page;
	
	private int size;
	
	private SkuRequest skuRequest;
	
	private String filters;
	
	private EcomSorts sort;
	
	private String locale;
	
	@JsonIgnore
	public SkuDO toDomainObject() {
		LOGGER.debug("### {} {} ###", "toDomainObject", "Entered");
		LOGGER.debug("### {} {} ###", "toDomainObject", "Exit");
		return new SkuDO().setCollectionId(collectionId).setProjectId(projectId).setCatalogId(catalogId).setIdentifier(identifier).setPage(page).setSize(size).setFilters(filters).setSort(sort).setLocale(locale);
	}
	
	/**
	 * @param filters
	 * Passing string to object
	 */
	public void setFilters(String filters) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_SET_FILTERS, "Entered");
		try {
			if (filters != null) {
				EcomFilters ecomFilters = new ObjectMapper().readValue(filters, EcomFilters.class);
				validateCompositeId(ecomFilters);
				this.filters = EcomPredicatesBuilder.ecomFiltersToString(ecomFilters);
			}
		} catch (IOException e) {
			LOGGER.debug("", e);
			this.filters = filters;
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_SET_FILTERS, "Exit");
	}
	
	/**
	 * @param ecomFilters
	 * composite key validation
	 * allowed filter column 'identifier'
	 */
	private static void validateCompositeId(EcomFilters ecomFilters) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_COMPOSITE_ID, "Entered");
		List<String> fieldName = CatalogUtilInternal.getFieldsNameFromClass(SkuId.class);
		for (EcomFilter filter : ecomFilters.getFilters()) {
			if (fieldName.contains(filter.getField())) {
			    if (!"identifier".equals(filter.getField())) {
					LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_COMPOSITE_ID, "Exception");
			        throw new ValidateException(CatalogResponseCode.ERROR_PARAM_NOT_ALLOWED_FILTER.getCode());
			    }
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

	public String getCatalogId() {
		return catalogId;
	}

	public String getProjectId() {
		return projectId;
	}

	public int getPage() {
		return page;
	}

	public int getSize() {
		return size;
	}

	public SkuRequest getSkuRequest() {
		return skuRequest;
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

	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setSkuRequest(SkuRequest skuRequest) {
		this.skuRequest = skuRequest;
	}

	public void setSort(EcomSorts sort) {
		this.sort = sort;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	/**
	 * Leaves every field null or 0 for the setters to fill.
	 */
	public SkuRequestInternal(){
		super();
	}
	
	/**
	 * Stores filters directly, bypassing the parsing, normalizing and key check that setFilters
	 * performs.
	 */
	public SkuRequestInternal(String authToken, String identifier, long collectionId, String catalogId,
			String projectId, int page, int size, SkuRequest skuRequest, String filters, EcomSorts sort,
			String locale) {
		super();
		this.authToken = authToken;
		this.identifier = identifier;
		this.collectionId = collectionId;
		this.catalogId = catalogId;
		this.projectId = projectId;
		this.page = page;
		this.size = size;
		this.skuRequest = skuRequest;
		this.filters = filters;
		this.sort = sort;
		this.locale = locale;
	}
	
}
