package com.renvazo.catalog.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.catalog.constant.CatalogResponseCode;
import com.renvazo.catalog.model.domain.ProductDO;
import com.renvazo.catalog.model.entity.ProductId;
import com.renvazo.catalog.util.CatalogUtilInternal;
import com.renvazo.core.qdsl.filter.EcomFilter;
import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.filter.EcomPredicatesBuilder;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("unused")
public class ProductRequestInternal extends InputModel {

	/**
	 * Used only as the method label in validateCompositeId's debug lines.
	 */
	private static final String 	CONST_METHOD_VALIDATE_COMPOSITE_ID 	= "validateCompositeId";
	private static final long 		serialVersionUID 					= 1L;
	private static final Logger		LOGGER								= LoggerFactory.getLogger(ProductRequestInternal.class);
	
	private long 					collectionId;
	private String 					projectId;
	private String 					catalogId;
	private String 					authToken;
	private String 					identifier;
	private LinkedHashSet<String>	skuIds;
	private ProductRequest 			productRequest;
	private String 					filters;
	private EcomSorts 				sort;
	private int 					page;
	private int 					size;
	private String					locale;

	@JsonIgnore
	public ProductDO toDomainObject() {
		LOGGER.debug("### {} {} ###", "toDomainObject", "Entered");		
		LOGGER.debug("### {} {} ###", "toDomainObject", "Exit");
		// Copies ten fields into a fresh ProductDO through its chained setters; skuIds and
		// productRequest are not carried over, and filters goes across in whatever form setFilters
		// left it.
		return new ProductDO().setCollectionId(this.collectionId)
				.setAuthToken(this.authToken)
				.setProjectId(this.projectId)
				.setIdentifier(this.identifier)
				.setPage(this.page)
				.setSize(this.size)
				.setCatalogId(this.catalogId)
				.setFilters(this.filters)
				.setSort(this.sort)
				.setLocale(this.locale);
	}
	
	public void setFilters(String filters) {
		LOGGER.debug("### {} {} ###", "setFilters", "Entered");
		try {
			// A null argument leaves the field as it was instead of clearing it, since the field
			// is assigned only inside this branch and in the catch.
			if (filters != null) {
				EcomFilters ecomFilters = new ObjectMapper().readValue(filters, EcomFilters.class);
				
				// The check runs before the assignment, so a filter set it rejects is never stored
				// in normalized form.
				validateCompositeId(ecomFilters);	
				
				this.filters = EcomPredicatesBuilder.ecomFiltersToString(ecomFilters);
			}
		} catch (IOException e) {
			// Unparsable filters are kept as given
			LOGGER.debug("", e);
			this.filters = filters;
		}
		LOGGER.debug("### {} {} ###", "setFilters", "Exit");
	}

	// Rejects filters on product id fields other than identifier
	private static void validateCompositeId(EcomFilters ecomFilters) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_COMPOSITE_ID, "Entered");
		// The names to check are taken from ProductId through CatalogUtilInternal, not from a list
		// kept in this class.
		List<String> fieldName = CatalogUtilInternal.getFieldsNameFromClass(ProductId.class);
		for (EcomFilter filter : ecomFilters.getFilters()) {
			// For example, if the list held collectionId and identifier, a filter on collectionId
			// would throw, while one on identifier or on a name outside the list would pass; an
			// empty filter list passes without any check.
			if (fieldName.contains(filter.getField()) && !"identifier".equals(filter.getField())) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_COMPOSITE_ID, "Exception");
				// The first offending filter ends the loop, so later filters are not examined.
				throw new ValidateException(CatalogResponseCode.ERROR_PARAM_NOT_ALLOWED_FILTER.getCode());
			}
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_COMPOSITE_ID, "Exit");
	}

	public long getCollectionId() {
		return collectionId;
	}

	public String getProjectId() {
		return projectId;
	}

	public String getCatalogId() {
		return catalogId;
	}

	public String getAuthToken() {
		return authToken;
	}

	public String getIdentifier() {
		return identifier;
	}

	public LinkedHashSet<String> getSkuIds() {
		return skuIds;
	}

	public ProductRequest getProductRequest() {
		return productRequest;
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

	public void setCollectionId(long collectionId) {
		this.collectionId = collectionId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setSkuIds(LinkedHashSet<String> skuIds) {
		this.skuIds = skuIds;
	}

	public void setProductRequest(ProductRequest productRequest) {
		this.productRequest = productRequest;
	}

	public void setSort(EcomSorts sort) {
		this.sort = sort;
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
		
}
