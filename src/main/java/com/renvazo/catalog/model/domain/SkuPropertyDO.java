/*
 * Carries one SKU property (its collection, catalog, SKU, name, value, attribute, locale and
 * delete flag) and turns it into a SkuProperty entity through toEntity. Setters return this so
 * they can be chained.
 */
package com.renvazo.catalog.model.domain;

import com.renvazo.catalog.model.entity.SkuProperty;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SkuPropertyDO {

	private static final Logger LOGGER = LoggerFactory.getLogger(SkuPropertyDO.class);

	private long collectionId;
	private String catalogId;
	private String skuId;
	private String name;
	private String value;
	private String attributeId;
	private String locale;
	/**
	 * Boxed Boolean that defaults to false. setIsDelete can still store null, and toEntity passes
	 * that null on unchanged.
	 */
	private Boolean isDelete = false;
	public SkuPropertyDO() {
	}

	/**
	 * Builds a new SkuProperty from attributeId, value, locale and isDelete only. collectionId,
	 * catalogId, skuId and name stay on this object and are not copied. Both debug lines are
	 * written before the entity is built.
	 */
	public SkuProperty toEntity() {
		LOGGER.debug("### {} {} ###", "toEntity", "Entered");
		LOGGER.debug("### {} {} ###", "toEntity", "Exit");
		return new SkuProperty()
				.setAttributeId(this.attributeId)
				.setValue(this.value)
				.setLocale(this.locale)
				.setIsDelete(this.isDelete);

	}

	public long getCollectionId() {
		return collectionId;
	}

	public String getCatalogId() {
		return catalogId;
	}

	public String getSkuId() {
		return skuId;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public String getAttributeId() {
		return attributeId;
	}

	public String getLocale() {
		return locale;
	}

	public Boolean getIsDelete() {
		return isDelete;
	}

	public SkuPropertyDO setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public SkuPropertyDO setCatalogId(String catalogId) {
		this.catalogId = catalogId;
		return this;
	}

	public SkuPropertyDO setSkuId(String skuId) {
		this.skuId = skuId;
		return this;
	}

	public SkuPropertyDO setName(String name) {
		this.name = name;
		return this;
	}

	public SkuPropertyDO setValue(String value) {
		this.value = value;
		return this;
	}

	public SkuPropertyDO setAttributeId(String attributeId) {
		this.attributeId = attributeId;
		return this;
	}

	public SkuPropertyDO setLocale(String locale) {
		this.locale = locale;
		return this;
	}

	public SkuPropertyDO setIsDelete(Boolean isDelete) {
		this.isDelete = isDelete;
		return this;
	}

}
