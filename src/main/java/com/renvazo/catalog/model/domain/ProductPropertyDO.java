/*
 * Holds one product property value together with the project, collection, catalog and product it
 * belongs to. toEntity turns it into a ProductProperty entity, and the setters return this so
 * values can be set in a chain.
 */
package com.renvazo.catalog.model.domain;

import com.renvazo.catalog.model.entity.ProductProperty;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProductPropertyDO {

	private static final Logger	LOGGER		= LoggerFactory.getLogger(ProductPropertyDO.class);

	private String				projectId;
	private long				collectionId;
	private String				catalogId;
	private String				productId;
	private String				value;
	private String				attributeId;
	private String				locale;
	private String				identifier;
	/**
	 * Boxed and initialised to false, so it is false unless set. setIsDelete(null) stores null,
	 * and toEntity then passes that null on.
	 */
	private Boolean				isDelete	= false;

	/**
	 * Builds a new ProductProperty from only attributeId, value, locale and isDelete. projectId,
	 * collectionId, catalogId, productId and identifier stay on this object and do not reach the
	 * entity.
	 */
	public ProductProperty toEntity() {
		LOGGER.debug("### {} {} ###", "toEntity", "Entered");
		// Both debug lines run before the entity is built.
		LOGGER.debug("### {} {} ###", "toEntity", "Exit");
		return new ProductProperty().setAttributeId(this.attributeId).setValue(this.value).setLocale(this.locale).setIsDelete(this.isDelete);
	}

	public String getProjectId() {
		return this.projectId;
	}

	public long getCollectionId() {
		return this.collectionId;
	}

	public String getCatalogId() {
		return this.catalogId;
	}

	public String getProductId() {
		return this.productId;
	}

	public String getValue() {
		return this.value;
	}

	public String getAttributeId() {
		return this.attributeId;
	}

	public String getLocale() {
		return this.locale;
	}

	public String getIdentifier() {
		return this.identifier;
	}

	public Boolean getIsDelete() {
		return this.isDelete;
	}

	public ProductPropertyDO setProjectId(final String projectId) {
		this.projectId = projectId;
		return this;
	}

	public ProductPropertyDO setCollectionId(final long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public ProductPropertyDO setCatalogId(final String catalogId) {
		this.catalogId = catalogId;
		return this;
	}

	public ProductPropertyDO setProductId(final String productId) {
		this.productId = productId;
		return this;
	}

	public ProductPropertyDO setValue(final String value) {
		this.value = value;
		return this;
	}

	public ProductPropertyDO setAttributeId(final String attributeId) {
		this.attributeId = attributeId;
		return this;
	}

	public ProductPropertyDO setLocale(final String locale) {
		this.locale = locale;
		return this;
	}

	public ProductPropertyDO setIdentifier(final String identifier) {
		this.identifier = identifier;
		return this;
	}

	public ProductPropertyDO setIsDelete(final Boolean isDelete) {
		this.isDelete = isDelete;
		return this;
	}
}
