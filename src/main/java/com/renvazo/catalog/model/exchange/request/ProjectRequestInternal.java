/*
 * Carries the parameters of an internal project lookup (collection, catalog, identifier, paging,
 * filters, sort, auth token) and turns them into a ProjectDO. Filters arrive as JSON text.
 * setFilters parses them into EcomFilters, rejects any that target a ProjectId key field other
 * than identifier, and stores the string form EcomPredicatesBuilder produces. The nested builder
 * fills the request-scoped fields from a ProjectRequest. Page, size, filters and sort come only
 * from setters or the full constructor.
 */
package com.renvazo.catalog.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.catalog.constant.CatalogResponseCode;
import com.renvazo.catalog.model.domain.ProjectDO;
import com.renvazo.catalog.model.entity.ProjectId;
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

public class ProjectRequestInternal extends InputModel{
	private static final long serialVersionUID = 1L;

	private static final Logger LOGGER = LoggerFactory.getLogger(ProjectRequestInternal.class);
	
	/**
	 * Method name used as the first placeholder in the debug messages of validateCompositeId.
	 */
	private static final String CONST_METHOD_VALIDATE_COMPOSITE_ID = "validateCompositeId";
	private long collectionId;
	
	private String authToken;
	
	private String identifier;
	
	private int page;
	
	@ApiModelProperty(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = false, readOnly = true)
	private String catalogId;
	
	private int size;
	
	private ProjectRequest projectRequest;
	
	private String filters;
	
	private EcomSorts sort;
	
	private String locale;
	
	public ProjectRequestInternal() {
	}
	
	/**
	 * Copies the six builder fields. Page, size, filters and sort keep their defaults of 0 and
	 * null, so a caller needing them must set them after build().
	 */
	private ProjectRequestInternal(ProjectRequestInternalBuilder projectRequestInternalBuilder) {
		this.authToken = projectRequestInternalBuilder.authToken;
		this.catalogId = projectRequestInternalBuilder.catalogId;
		this.collectionId = projectRequestInternalBuilder.collectionId;
		this.identifier = projectRequestInternalBuilder.identifier;
		this.locale = projectRequestInternalBuilder.locale;
		this.projectRequest = projectRequestInternalBuilder.projectRequest;
	}
	
	@JsonIgnore
	public ProjectDO toDomainObject() {
		LOGGER.debug("### {} {} ###", "toDomainObject", "Entered");
		LOGGER.debug("### {} {} ###", "toDomainObject", "Exit");
		return new ProjectDO().setPage(page).setSize(size).setIdentifier(identifier).setCollectionId(collectionId).setFilters(filters).setSort(sort).setCatalogId(catalogId).setAuthToken(authToken);
	}
	
	/**
	 * @param filters
	 * Passing string to object
	 */
	public void setFilters(String filters) {
		LOGGER.debug("### {} {} ###", "setFilters", "Entered");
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
		LOGGER.debug("### {} {} ###", "setFilters", "Exit");
	}
	
	/**
	 * @param ecomFilters
	 * composite key validation
	 * allowed filter column 'identifier'
	 */
	private static void validateCompositeId(EcomFilters ecomFilters) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_COMPOSITE_ID, "Entered");
		List<String> fieldName = CatalogUtilInternal.getFieldsNameFromClass(ProjectId.class);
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

	public String getCatalogId() {
		return catalogId;
	}

	public int getSize() {
		return size;
	}

	public ProjectRequest getProjectRequest() {
		return projectRequest;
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

	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setProjectRequest(ProjectRequest projectRequest) {
		this.projectRequest = projectRequest;
	}

	public void setSort(EcomSorts sort) {
		this.sort = sort;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	/**
	 * Assigns filters directly, so text passed here skips the parsing, normalizing and key check
	 * that setFilters applies.
	 */
	public ProjectRequestInternal(long collectionId, String authToken, String identifier, int page, String catalogId,
			int size, ProjectRequest projectRequest, String filters, EcomSorts sort, String locale) {
		super();
		this.collectionId = collectionId;
		this.authToken = authToken;
		this.identifier = identifier;
		this.page = page;
		this.catalogId = catalogId;
		this.size = size;
		this.projectRequest = projectRequest;
		this.filters = filters;
		this.sort = sort;
		this.locale = locale;
	}

	/**
	 * Collects the values for the private ProjectRequestInternal constructor. It has getters but
	 * no setters, so its fields are set only by the four-argument constructor.
	 */
	public static class ProjectRequestInternalBuilder extends InputModel {
		private static final long serialVersionUID = 1704936960605331504L;
		
		private long collectionId;
		private String authToken;
		private String identifier;
		private String catalogId;
		private ProjectRequest projectRequest;
		private String locale;
		
		public ProjectRequestInternalBuilder(long collectionId, String identifier, String authToken, ProjectRequest projectRequest) {
			this.collectionId = collectionId;
			// The catalog id is taken from the ProjectRequest, so a null projectRequest throws
			// NullPointerException here.
			this.catalogId = projectRequest.getCatalogId();
			this.identifier = identifier;
			this.projectRequest = projectRequest;
			this.authToken = authToken;
		}
		
		public ProjectRequestInternal build() {
			return new ProjectRequestInternal(this);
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
		public String getCatalogId() {
			return catalogId;
		}
		public ProjectRequest getProjectRequest() {
			return projectRequest;
		}
		public String getLocale() {
			return locale;
		}
		
		/**
		 * Leaves every field at null or 0, so build() then yields a request with no identifiers
		 * set.
		 */
		public ProjectRequestInternalBuilder() {
			
		}
	}

}
