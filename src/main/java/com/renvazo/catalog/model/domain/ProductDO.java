/*
 * Carries a product between callers and the Product entity. fromEntity fills this instance from a
 * Product and its composite ProductId and returns it, and toEntity goes the other way and builds a
 * new Product. Paging, filters, sort, locale, time zone, auth token and the two boolean flags are
 * held alongside, but neither conversion reads or writes them. Every setter returns this, so
 * values can be set in one chain in any order.
 */
package com.renvazo.catalog.model.domain;

import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.CatalogVisible;
import com.renvazo.catalog.model.entity.Product;
import com.renvazo.catalog.model.entity.ProductId;
import com.renvazo.catalog.model.entity.ProductProperty;
import com.renvazo.core.qdsl.sort.EcomSorts;

import java.time.LocalDateTime;
import java.util.LinkedHashSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.format.annotation.DateTimeFormat.ISO;

public class ProductDO {

	private static final Logger LOGGER = LoggerFactory.getLogger(ProductDO.class);

	/**
	 * Together with projectId, identifier, catalogId and versionId, this forms the five-part key
	 * that toEntity packs into a ProductId. As a primitive it reads 0 until set, so an unset value
	 * still enters the key as 0.
	 */
	private long				collectionId;
	private String				projectId;
	private String				identifier;
	/**
	 * A LinkedHashSet keeps the order in which SKUs were added and drops repeats: adding A, B, A
	 * leaves [A, B]. The setter stores the given set itself, not a copy.
	 */
	private LinkedHashSet<String>			skuIds;

	/**
	 * Read and written only through its accessors here; neither conversion copies it.
	 */
	private boolean				isFromPropertyService;

	private String				catalogId;
	private String				versionId;

	/**
	 * Held only on this object; neither fromEntity nor toEntity copies it.
	 */
	private String				authToken;

	private CatalogStatus		status;
	private CatalogVisible		visible;
	private LocalDateTime		startTime;
	private LocalDateTime		endTime;
	/**
	 * ISO.DATE_TIME lets Spring bind this from an ISO date-time string. fromEntity fills
	 * createdOn, createdBy, updatedOn and updatedBy, but toEntity leaves all four out, so they
	 * travel only from the entity to this object.
	 */
	@DateTimeFormat(iso=ISO.DATE_TIME)
	private LocalDateTime		createdOn;
	private long				createdBy;
	@DateTimeFormat(iso=ISO.DATE_TIME)
	private LocalDateTime		updatedOn;
	private long				updatedBy;
	/**
	 * Read and written only through its accessors; neither conversion copies it.
	 */
	private boolean				isFromCreateService;

	/**
	 * page, size, isDeleted, filters, sort, locale and timeZone are plain holders that no method
	 * here reads. page and size default to 0 and isDeleted to false.
	 */
	private int					page;
	private int					size;
	private boolean				isDeleted;
	private String				filters;
	private EcomSorts			sort;
	private String				locale;
	private String				timeZone;

	private List<String>		semantics;

	/**
	 * Stored by reference, and toEntity hands this same list to the new Product.
	 */
	private List<ProductProperty>		properties;

	/**
	 * Copies the key parts from product.getProductId() and the other values from product into this
	 * instance, then returns this. Fields it does not set, such as page or authToken, keep their
	 * earlier values. A null product, or a null ProductId, throws NullPointerException before any
	 * field changes.
	 */
	public ProductDO fromEntity(final Product product) {
		LOGGER.debug("### {} {} ###", "fromEntity", "Entered");
		final ProductId productId = product.getProductId();
		// Logged before the copy chain below runs, so this message appears even if the chain
		// throws.
		LOGGER.debug("### {} {} ###", "fromEntity", "Exit");
		return this.setIdentifier(productId.getIdentifier()).setCollectionId(productId.getCollectionId()).setStatus(product.getStatus()).setVisible(product.getVisible()).setStartTime(product.getStartTime())
				.setEndTime(product.getEndTime()).setCatalogId(productId.getCatalogId()).setProperties(product.getProperties()).setProjectId(productId.getProjectId()).setCreatedOn(product.getCreatedOn())
				.setUpdatedOn(product.getUpdatedOn()).setCreatedBy(product.getCreatedBy()).setUpdatedBy(product.getUpdatedBy()).setSemantics(product.getSemantics()).setSkuIds(product.getSkuIds()).setVersionId(productId.getVersionId());
	}

	/**
	 * Builds a new Product on each call. The ProductId arguments go in the order collectionId,
	 * identifier, projectId, catalogId, versionId, and swapping two of the String ones would still
	 * compile. The audit fields are not copied, and properties, semantics and skuIds are passed as
	 * the same references this object holds.
	 */
	public Product toEntity() {
		LOGGER.debug("### {} {} ###", "toEntity", "Entered");
		final ProductId productId = new ProductId(this.collectionId, this.identifier, this.projectId, this.catalogId, this.versionId);
		LOGGER.debug("### {} {} ###", "toEntity", "Exit");
		return new Product().setProductId(productId).setStatus(this.status).setVisible(this.visible).setStartTime(this.startTime).setEndTime(this.endTime).setProperties(this.properties)
				.setSemantics(this.semantics).setSkuIds(this.skuIds);
	}

	public long getCollectionId() {
		return this.collectionId;
	}

	public String getProjectId() {
		return this.projectId;
	}

	public String getIdentifier() {
		return this.identifier;
	}

	public LinkedHashSet<String> getSkuIds() {
		return this.skuIds;
	}

	public boolean isFromPropertyService() {
		return this.isFromPropertyService;
	}

	public String getCatalogId() {
		return this.catalogId;
	}

	public String getVersionId() {
		return this.versionId;
	}

	public String getAuthToken() {
		return this.authToken;
	}

	public CatalogStatus getStatus() {
		return this.status;
	}

	public CatalogVisible getVisible() {
		return this.visible;
	}

	public LocalDateTime getStartTime() {
		return this.startTime;
	}

	public LocalDateTime getEndTime() {
		return this.endTime;
	}

	public LocalDateTime getCreatedOn() {
		return this.createdOn;
	}

	public long getCreatedBy() {
		return this.createdBy;
	}

	public LocalDateTime getUpdatedOn() {
		return this.updatedOn;
	}

	public long getUpdatedBy() {
		return this.updatedBy;
	}

	public boolean isFromCreateService() {
		return this.isFromCreateService;
	}

	public int getPage() {
		return this.page;
	}

	public int getSize() {
		return this.size;
	}

	public boolean isDeleted() {
		return this.isDeleted;
	}

	public String getFilters() {
		return this.filters;
	}

	public EcomSorts getSort() {
		return this.sort;
	}

	public String getLocale() {
		return this.locale;
	}

	public String getTimeZone() {
		return this.timeZone;
	}

	public List<String> getSemantics() {
		return this.semantics;
	}

	public List<ProductProperty> getProperties() {
		return this.properties;
	}

	/**
	 * Like every setter here, returns this so that calls chain, e.g. new
	 * ProductDO().setCollectionId(7).setIdentifier(id).
	 */
	public ProductDO setCollectionId(final long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public ProductDO setProjectId(final String projectId) {
		this.projectId = projectId;
		return this;
	}

	public ProductDO setIdentifier(final String identifier) {
		this.identifier = identifier;
		return this;
	}

	public ProductDO setSkuIds(final LinkedHashSet<String> skuIds) {
		this.skuIds = skuIds;
		return this;
	}

	public ProductDO setFromPropertyService(final boolean isFromPropertyService) {
		this.isFromPropertyService = isFromPropertyService;
		return this;
	}

	public ProductDO setCatalogId(final String catalogId) {
		this.catalogId = catalogId;
		return this;
	}

	public ProductDO setVersionId(final String versionId) {
		this.versionId = versionId;
		return this;
	}

	public ProductDO setAuthToken(final String authToken) {
		this.authToken = authToken;
		return this;
	}

	public ProductDO setStatus(final CatalogStatus status) {
		this.status = status;
		return this;
	}

	public ProductDO setVisible(final CatalogVisible visible) {
		this.visible = visible;
		return this;
	}

	public ProductDO setStartTime(final LocalDateTime startTime) {
		this.startTime = startTime;
		return this;
	}

	public ProductDO setEndTime(final LocalDateTime endTime) {
		this.endTime = endTime;
		return this;
	}

	public ProductDO setCreatedOn(final LocalDateTime createdOn) {
		this.createdOn = createdOn;
		return this;
	}

	public ProductDO setCreatedBy(final long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	public ProductDO setUpdatedOn(final LocalDateTime updatedOn) {
		this.updatedOn = updatedOn;
		return this;
	}

	public ProductDO setUpdatedBy(final long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

	public ProductDO setFromCreateService(final boolean isFromCreateService) {
		this.isFromCreateService = isFromCreateService;
		return this;
	}

	public ProductDO setPage(final int page) {
		this.page = page;
		return this;
	}

	public ProductDO setSize(final int size) {
		this.size = size;
		return this;
	}

	public ProductDO setDeleted(final boolean isDeleted) {
		this.isDeleted = isDeleted;
		return this;
	}

	public ProductDO setFilters(final String filters) {
		this.filters = filters;
		return this;
	}

	public ProductDO setSort(final EcomSorts sort) {
		this.sort = sort;
		return this;
	}

	public ProductDO setLocale(final String locale) {
		this.locale = locale;
		return this;
	}

	public ProductDO setTimeZone(final String timeZone) {
		this.timeZone = timeZone;
		return this;
	}

	public ProductDO setSemantics(final List<String> semantics) {
		this.semantics = semantics;
		return this;
	}

	public ProductDO setProperties(final List<ProductProperty> properties) {
		this.properties = properties;
		return this;
	}
}
