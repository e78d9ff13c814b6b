package com.renvazo.catalog.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.catalog.constant.CatalogResponseCode;
import com.renvazo.catalog.model.domain.VersionDO;
import com.renvazo.catalog.model.entity.VersionId;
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

/**
 * Request model for version queries. Filter text passed to setFilters is parsed, checked against
 * the composite key and stored in rebuilt form; all other fields are stored as given.
 */
@SuppressWarnings("serial")
public class VersionRequestInternal extends InputModel {

	/**
	 * Method name used in log messages.
	 */
	private static final String CONST_METHOD_VALIDATE_COMPOSITE_ID = "validateCompositeId";
	
	private static final long serialVersionUID = 1L;

	private static final Logger LOGGER = LoggerFactory.getLogger(VersionRequestInternal.class);

	/**
	  * auth token.
     */
	private String authToken;
    /**
     * This property contains the unique identifier of the collection.
     */
    private long collectionId;
    /**
     * This property contains the unique identifier of the catalog.
     */
    private String catalogId;
    /**
     * This property contains the unique identifier of the version. 
     */
    private String id;
    /**
     * This property contains the filters based on which the entities of the version can be filtered.
     */
    private String filters;
    /**
     * This property contains the sort criteria based on which the entities of the version can be sorted.
     */
    private EcomSorts sort;
    /**
     * This property contains the page number of the versions to be displayed.
     */
    private int page;
    /**
     * This property contains the number of the versions to be displayed.
     */
    private int size;
    /**
     * The locale from which the versions can be fetched. 
     */
    private String locale;
    
    /**
     * The method of getting the object.
     *
     * @return the domain object.
     */
    @JsonIgnore
	public VersionDO toDomainObject() {

		LOGGER.debug("### {} {} ###", "toDomainObject", "Entered");

		LOGGER.debug("### {} {} ###", "toDomainObject", "Exit");

		// Copies page, size, id (as identifier), collection, catalog, filters and sort. authToken
		// and locale are not carried into the domain object. Filters are whatever setFilters last
		// stored.
		return new VersionDO().setPage(page).setSize(size).setIdentifier(id).setCollectionId(collectionId)
				.setCatalogId(catalogId).setFilters(filters).setSort(sort);
	}

	/**
	 * The method of setting the filters.
	 * 
	 * @param filters
	 *            the filters to set.
	 */
	public void setFilters(final String filters) {

		LOGGER.debug("### {} {} ###", "setFilters", "Entered");

		try {

			// A null argument leaves the current filters untouched rather than clearing them.
			if (filters != null) {
				final ObjectMapper mapper = new ObjectMapper();

				// Text that does not parse as EcomFilters raises IOException and goes to the catch
				// below.
				final EcomFilters ecomFilters = mapper.readValue(filters, EcomFilters.class);

				// This check runs before the assignment, so a rejected filter leaves the previous
				// value in place. The ValidateException goes on to the caller.
				validateCompositeId(ecomFilters);

				// Stores the text rebuilt from the parsed filters, not the caller's string.
				this.filters = EcomPredicatesBuilder.ecomFiltersToString(ecomFilters);

			}
		} catch (final IOException e) {

			// Text that is not valid filter JSON is kept as given and logged only at debug level,
			// so the request does not fail here.
			LOGGER.debug("", e);
			this.filters = filters;
		}

		LOGGER.debug("### {} {} ###", "setFilters", "Exit");
	}

	/**
	 * The method of validating the composite identifier: filtering on fields of the
	 * composite key other than the identifier is not allowed.
	 *
	 * @param ecomFilters
	 *            the filters to check.
	 */
	private static void validateCompositeId(final EcomFilters ecomFilters) {

		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_COMPOSITE_ID, "Entered");

		// The field names declared in VersionId make up the composite key checked below.
		final List<String> fieldName = CatalogUtilInternal.getFieldsNameFromClass(VersionId.class);

		for (final EcomFilter filter : ecomFilters.getFilters()) {

			// Among the key fields only identifier may be filtered on. Fields outside VersionId
			// always pass, and an empty filter list passes.
			if (fieldName.contains(filter.getField()) && !"identifier".equals(filter.getField())) {

				LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_COMPOSITE_ID, "Exception");

				throw new ValidateException(CatalogResponseCode.ERROR_PARAM_NOT_ALLOWED_FILTER.getCode());
			}
		}

		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_COMPOSITE_ID, "Exit");
	}

	/**
	 * <b>Description : <b/>Getting authToken
	 * @return the authToken
	 */
	public String getAuthToken() {
		return authToken;
	}

	/**
	 * <b>Description : <b/>Getting collectionId
	 * @return the collectionId
	 */
	public long getCollectionId() {
		return collectionId;
	}

	/**
	 * <b>Description : <b/>Getting catalogId
	 * 
	 * @return the catalogId
	 */
	public String getCatalogId() {
		return catalogId;
	}

	/**
	 * <b>Description : <b/>Getting id
	 * 
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * <b>Description : <b/>Getting filters
	 * 
	 * @return the filters
	 */
	public String getFilters() {
		return filters;
	}

	/**
	 * <b>Description : <b/>Getting sort
	 * 
	 * @return the sort
	 */
	public EcomSorts getSort() {
		return sort;
	}

	/**
	 * <b>Description : <b/>Getting page
	 * 
	 * @return the page
	 */
	public int getPage() {
		return page;
	}

	/**
	 * <b>Description : <b/>Getting size
	 * 
	 * @return the size
	 */
	public int getSize() {
		return size;
	}

	/**
	 * <b>Description : <b/>Getting locale
	 * 
	 * @return the locale
	 */
	public String getLocale() {
		return locale;
	}

	/**
	 * <b>Description : <b/>Setting authToken
	 * @param authToken the authToken to set
	 */
	public void setAuthToken(final String authToken) {
		this.authToken = authToken;
	}

	/**
	 * <b>Description : <b/>Setting collectionId
	 * @param collectionId the collectionId to set
	 */
	public void setCollectionId(final long collectionId) {
		this.collectionId = collectionId;
	}

	/**
	 * <b>Description : <b/>Setting catalogId
	 * 
	 * @param catalogId
	 *            the catalogId to set
	 */
	public void setCatalogId(final String catalogId) {
		this.catalogId = catalogId;
	}

	/**
	 * <b>Description : <b/>Setting id
	 * 
	 * @param id
	 *            the id to set
	 */
	public void setId(final String id) {
		this.id = id;
	}

	/**
	 * <b>Description : <b/>Setting sort
	 * 
	 * @param sort
	 *            the sort to set
	 */
	public void setSort(final EcomSorts sort) {
		this.sort = sort;
	}

	/**
	 * <b>Description : <b/>Setting page
	 * 
	 * @param page
	 *            the page to set
	 */
	public void setPage(final int page) {
		this.page = page;
	}

	/**
	 * <b>Description : <b/>Setting size
	 * 
	 * @param size
	 *            the size to set
	 */
	public void setSize(final int size) {
		this.size = size;
	}

	/**
	 * <b>Description : <b/>Setting locale
	 * 
	 * @param locale
	 *            the locale to set
	 */
	public void setLocale(final String locale) {
		this.locale = locale;
	}


}
