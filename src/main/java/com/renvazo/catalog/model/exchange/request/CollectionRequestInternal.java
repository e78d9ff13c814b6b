package com.renvazo.catalog.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.catalog.model.domain.CollectionDO;
import com.renvazo.core.qdsl.filter.EComFilterOperation;
import com.renvazo.core.qdsl.filter.EcomFilter;
import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.filter.EcomPredicatesBuilder;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.validation.InputModel;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CollectionRequestInternal extends InputModel {

	private static final long serialVersionUID = 1L;

	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionRequestInternal.class);

	private String authToken;

	private long id;

	private long businessId;

	/**
	 * Holds either the string produced by EcomPredicatesBuilder or, after a failed parse in
	 * setFilters, the raw input.
	 */
	private String filters;

	private EcomSorts sort;

	private int page;

	private int size;

	private CollectionRequest collectionRequest;

	/**
	 * This method is used to convert the Collection Request Object into Domain
	 * Object.
	 *
	 * @return
	 */
	@JsonIgnore
	public CollectionDO toDomainObject() {
		LOGGER.debug("### {} {} ###", "toDomainObject",
				"Entered");
		// Example: businessId 7 builds one filter, businessId EQUALS "7"; zero or a negative value
		// leaves filters as they are.
		if (businessId > 0) {
			EcomFilters ecomFilters = new EcomFilters();
			ecomFilters.setFilters(new EcomFilter[] {
					new EcomFilter("businessId", EComFilterOperation.EQUALS, String.valueOf(businessId)) });
			// With no existing filters, the string holds only the businessId filter.
			if (this.filters == null) {
				this.filters = EcomPredicatesBuilder.ecomFiltersToString(ecomFilters);
			} else {
				// Otherwise the new filter and the current string go to the two-argument
				// ecomFiltersToString, and its result replaces this request's own filters field.
				this.filters = EcomPredicatesBuilder.ecomFiltersToString(ecomFilters, this.filters);
			}
		}
		LOGGER.debug("### {} {} ###", "toDomainObject",
				"Exit");
		// The domain object receives the possibly rewritten filters string, so this request keeps
		// the business filter after the call.
		return new CollectionDO().setPage(page).setSize(size).setBusinessId(businessId).setId(id).setFilters(filters)
				.setSort(sort);
	}

	/**
	 * This methods is used to setFilters
	 *
	 * @param filters
	 */
	public void setFilters(String filters) {
		LOGGER.debug("### {} {} ###", "setFilters",
				"Entered");
		try {
			// A null argument leaves the field unchanged instead of clearing it.
			if (filters != null) {
				ObjectMapper objectMapper = new ObjectMapper();
				// The text must be JSON that maps to EcomFilters; anything else raises an
				// IOException here.
				EcomFilters ecomFilters = objectMapper.readValue(filters, EcomFilters.class);
				this.filters = EcomPredicatesBuilder.ecomFiltersToString(ecomFilters);
			}
		} catch (IOException e) {
			// A parse failure is logged only at debug level and does not reject the request.
			LOGGER.debug("", e);
			// Falls back to the unparsed text, which later reaches the domain object as is.
			this.filters = filters;
		}
		LOGGER.debug("### {} {} ###", "setFilters", "Exit");
	}

	/**
	 * This methods is used to get the authToken
	 *
	 * @return
	 */
	public String getAuthToken() {
		return authToken;
	}

	public long getId() {
		return id;
	}

	/**
	 * This methods is used to get the businessId
	 *
	 * @return
	 */
	public long getBusinessId() {
		return businessId;
	}

	/**
	 * This methods is used to get the filters
	 *
	 * @return
	 */
	public String getFilters() {
		return filters;
	}

	/**
	 * This methods is used to get the sort
	 *
	 * @return
	 */
	public EcomSorts getSort() {
		return sort;
	}

	/**
	 * This methods is used to get the page
	 *
	 * @return
	 */
	public int getPage() {
		return page;
	}

	/**
	 * This methods is used to get the size
	 *
	 * @return
	 */
	public int getSize() {
		return size;
	}

	public CollectionRequest getCollectionRequest() {
		return collectionRequest;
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

	public void setSort(EcomSorts sort) {
		this.sort = sort;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setCollectionRequest(CollectionRequest collectionRequest) {
		this.collectionRequest = collectionRequest;
	}

	/**
	 * The no-argument constructor lets Jackson create the object and then fill it through the
	 * setters.
	 */
	public CollectionRequestInternal() {

	}

	/**
	 * Filters given here are stored verbatim, without the JSON parsing that setFilters does.
	 */
	public CollectionRequestInternal(String authToken, long id, long businessId, String filters, EcomSorts sort,
			int page, int size, CollectionRequest collectionRequest) {
		this.authToken = authToken;
		this.id = id;
		this.businessId = businessId;
		this.filters = filters;
		this.sort = sort;
		this.page = page;
		this.size = size;
		this.collectionRequest = collectionRequest;
	}
}
