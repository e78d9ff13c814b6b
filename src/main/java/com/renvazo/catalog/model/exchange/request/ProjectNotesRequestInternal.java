package com.renvazo.catalog.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.catalog.constant.CatalogResponseCode;
import com.renvazo.catalog.model.domain.ProjectNotesDO;
import com.renvazo.catalog.model.entity.ProjectNotesId;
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

public class ProjectNotesRequestInternal extends InputModel {

	private static final String		CONST_METHOD_VALIDATE_COMPOSITE_ID 	= "validateCompositeId"; 
	private static final long		serialVersionUID					= 1L;
	private static final Logger		LOGGER								= LoggerFactory.getLogger(ProjectNotesRequestInternal.class);

	private String 					identifier;
	private String					projectId;
	private long 					collectionId;
	private String 					catalogId;
	private String 					authToken;
	private int 					page;
	private int 					size;
	private String 					filters;
	private EcomSorts 				sort;
	private ProjectNotesRequest		projectNotesRequest;
	private String 					locale;

	// This is for getting domain object out of request dto model
	@JsonIgnore
	public ProjectNotesDO toDomainObject() {
		LOGGER.debug("### {} {} ###", "toDomainObject", "Entered");
		LOGGER.debug("### {} {} ###", "toDomainObject", "Exit");
		// Unlike ProjectNotesRequest, this keeps the caller's identifier rather than generating
		// one; authToken, locale and projectNotesRequest are not copied into the domain object.
		return new ProjectNotesDO().setProjectId(projectId)
				.setCollectionId(collectionId)
				.setCatalogId(catalogId)
				.setIdentifier(identifier)
				.setPage(page)
				.setSize(size)
				.setFilters(filters)
				.setSort(sort);
				
	}
	
	public void setFilters(String filters) {
		LOGGER.debug("### {} {} ###", "setFilters", "Entered");
		try {
			// A null argument leaves the current filters untouched, including any value set
			// earlier through the constructor.
			if (filters != null) {
				EcomFilters ecomFilters = new ObjectMapper().readValue(filters, EcomFilters.class);
				
				// The check runs before the assignment, so filters it rejects are never stored in
				// normalized form.
				validateCompositeId(ecomFilters);
				
				this.filters = EcomPredicatesBuilder.ecomFiltersToString(ecomFilters);
			}
		} catch (IOException e) {
			// Unparsable filters are kept as given
			LOGGER.debug("", e);;
			this.filters = filters;
		}
		LOGGER.debug("### {} {} ###", "setFilters", "Exit");
	}
	
	// Rejects filters on project notes id fields other than identifier
	private static void validateCompositeId(EcomFilters ecomFilters) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_COMPOSITE_ID, "Entered");
		// Names to check come from ProjectNotesId through CatalogUtilInternal; a filter list with
		// no entries passes without any check.
		List<String> fieldName = CatalogUtilInternal.getFieldsNameFromClass(ProjectNotesId.class);

		for (EcomFilter filter : ecomFilters.getFilters()) {
			// For instance, a filter on any name in the ProjectNotesId list other than identifier
			// throws at once, while identifier itself or a name outside the list goes through.
			if (fieldName.contains(filter.getField()) && !"identifier".equals(filter.getField())) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_COMPOSITE_ID, "Exception");
				throw new ValidateException(CatalogResponseCode.ERROR_PARAM_NOT_ALLOWED_FILTER.getCode());
			}
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_COMPOSITE_ID, "Exit");
	}

	 public String getIdentifier() {
         return identifier;
	 }
	 
	 public String getProjectId() {
         return projectId;
	 }
	
	 public long getCollectionId() {
		 return collectionId;
	 }
	 
	 public String getCatalogId() {
		 return catalogId;
	 }
	 
	 public String getAuthToken() {
		 return authToken;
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
	 
	 public ProjectNotesRequest getProjectNotesRequest() {
		return projectNotesRequest;
	}

	public String getLocale() {
		return locale;
	}

	 public void setIdentifier(String identifier) {
		 this.identifier = identifier;
	 }
	
	 public void setProjectId(String projectId) {
		 this.projectId = projectId;
	 }
	
	 public void setCollectionId(long collectionId) {
		 this.collectionId = collectionId;
	 }
	 
	 public void setCatalogId(String catalogId) {
		 this.catalogId = catalogId;
	 }

	 public void setAuthToken(String authToken) {
		 this.authToken = authToken;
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

	 public void setProjectNotesRequest(ProjectNotesRequest projectNotesRequest) {
		 this.projectNotesRequest = projectNotesRequest;
	 }
	
	 public void setLocale(String locale) {
		 this.locale = locale;
	 }

	/**
	 * Kept alongside the all-arguments constructor so the class can still be created empty and
	 * filled through setters, as Jackson's default deserialization does.
	 */
	public ProjectNotesRequestInternal() {

	}

	public ProjectNotesRequestInternal(String identifier, String projectId, long collectionId, String catalogId,
			String authToken, int page, int size, String filters, EcomSorts sort,
			ProjectNotesRequest projectNotesRequest, String locale) {
		this.identifier = identifier;
		this.projectId = projectId;
		this.collectionId = collectionId;
		this.catalogId = catalogId;
		this.authToken = authToken;
		this.page = page;
		this.size = size;
		// Stored as given, without the parsing and composite-id check that setFilters applies.
		this.filters = filters;
		this.sort = sort;
		this.projectNotesRequest = projectNotesRequest;
		this.locale = locale;
	}

}
