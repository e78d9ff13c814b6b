package com.renvazo.catalog.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.catalog.model.domain.CollectionPropertyDO;
import com.renvazo.catalog.model.exchange.CollectionProperty;
import com.renvazo.core.qdsl.filter.EComFilterOperation;
import com.renvazo.core.qdsl.filter.EcomFilter;
import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.validation.InputModel;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.validation.constraints.Min;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CollectionPropertyRequestInternal extends InputModel {

	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionPropertyRequestInternal.class);

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "${CollectionPropertyRequestInternal.collectionId.ApiModelProperty.value}", required = true, readOnly = true)
	@Min(message = "Collection Id should be greater than 0", value = 0)
	private long collectionId;

	@ApiModelProperty(value = "${CollectionPropertyRequestInternal.authToken.ApiModelProperty.value}", required = true, readOnly = true)
	private String authToken;

	@ApiModelProperty("${CollectionPropertyRequestInternal.locale.ApiModelProperty.value}")
	private String locale;

	private EcomFilters filters;

	private EcomSorts sort;

	private long businessId;

	@ApiModelProperty(value = "${CollectionPropertyRequestInternal.collectionAttributeRequest.ApiModelProperty.value}", readOnly = true)
	private CollectionProperty collectionAttributeRequest;

	@ApiModelProperty(value = "${CollectionPropertyRequestInternal.collectionProperties.ApiModelProperty.value}", readOnly = true)
	private List<CollectionProperty> collectionProperties;

	@ApiModelProperty(value = "${CollectionPropertyRequestInternal.size.ApiModelProperty.value}", readOnly = true)
	private int size;

	@ApiModelProperty(value = "${CollectionPropertyRequestInternal.page.ApiModelProperty.value}", readOnly = true)
	private int page;

	@JsonIgnore
	public CollectionPropertyDO toDomainObject() {
		LOGGER.debug("### {} {} ###", "toDomainObject",
				"Entered");
		// Example: businessId 42 with one incoming filter gives two filters, the original followed
		// by businessId EQUALS "42"; businessId 0 leaves filters untouched, possibly null.
		if (businessId > 0) {
			// An empty container is created so the merged array below has somewhere to be stored.
			if (this.filters == null) {
				this.filters = new EcomFilters();
			}
			List<EcomFilter> ecomFilters = new ArrayList<>();
			// A fresh or partly filled EcomFilters can hold a null array, so only a non-null one
			// is copied.
			if (this.filters.getFilters() != null) {
				// The filters are copied into an ArrayList because the list from Arrays.asList has
				// a fixed size and could not take the extra filter.
				ecomFilters.addAll(Arrays.asList(this.filters.getFilters()));
			}
			// The id goes in as its decimal string, because the filter value is a String.
			ecomFilters.add(new EcomFilter("businessId", EComFilterOperation.EQUALS, String.valueOf(businessId)));
			this.filters.setFilters(ecomFilters.stream().toArray(EcomFilter[]::new));

		}
		CollectionPropertyDO collectionAttributeDO = new CollectionPropertyDO();
		collectionAttributeDO.setCollectionId(collectionId);
		collectionAttributeDO.setPage(page);
		collectionAttributeDO.setSize(size);
		collectionAttributeDO.setBusinessId(businessId);
		// The domain object gets the same EcomFilters instance this request holds, not a separate
		// one.
		collectionAttributeDO.setFilters(this.filters);
		collectionAttributeDO.setSort(sort);
		LOGGER.debug("### {} {} ###", "toDomainObject",
				"Exit");
		return collectionAttributeDO;
	}

	public long getCollectionId() {
		return collectionId;
	}

	public void setCollectionId(long collectionId) {
		this.collectionId = collectionId;
	}

	/**
	 * Only a setter exists, so the token can be stored here but not read back through this class.
	 */
	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	/**
	 * This getting the locale
	 *
	 * @return
	 */
	public String getLocale() {
		return locale;
	}

	/**
	 * This setting the locale
	 *
	 * @param locale
	 */
	public void setLocale(String locale) {
		this.locale = locale;
	}

	/**
	 * This method is used to fetch the filters
	 *
	 * @return
	 */
	public EcomFilters getFilters() {
		return filters;
	}

	/**
	 * This method is used to set the filters information
	 *
	 * @param filters
	 */
	public void setFilters(EcomFilters filters) {
		this.filters = filters;
	}

	/**
	 * This method is used to get the sort
	 *
	 * @return
	 */
	public EcomSorts getSort() {
		return sort;
	}

	/**
	 * This method is used to set the sort
	 *
	 * @param sort
	 */
	public void setSort(EcomSorts sort) {
		this.sort = sort;
	}

	/**
	 * This method is used to get BusinessID
	 *
	 * @return
	 */
	public long getBusinessId() {
		return businessId;
	}

	/**
	 * This method is used to set the Businees Id
	 *
	 * @param businessId
	 */
	public void setBusinessId(long businessId) {
		this.businessId = businessId;
	}

	public CollectionProperty getCollectionAttributeRequest() {
		return collectionAttributeRequest;
	}

	public void setCollectionAttributeRequest(CollectionProperty collectionAttributeRequest) {
		this.collectionAttributeRequest = collectionAttributeRequest;
	}

	public List<CollectionProperty> getCollectionProperties() {
		return collectionProperties;
	}

	public void setCollectionProperties(List<CollectionProperty> collectionProperties) {
		this.collectionProperties = collectionProperties;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setPage(int page) {
		this.page = page;
	}

}
