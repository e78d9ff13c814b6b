/*
 * Carries one catalog property (name, value, locale) together with the collection and catalog it
 * belongs to, and turns it into a CatalogProperty entity through toEntity.
 */
package com.renvazo.catalog.model.domain;

import com.renvazo.catalog.model.entity.CatalogProperty;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * This Domain Object is used to represent data in
 * Business Object Layer
 *
 */
 
public class CatalogPropertyDO {

	private static final Logger LOGGER = LoggerFactory.getLogger(CatalogPropertyDO.class);

	/**
	 * Primitive, so an unset collection id reads as 0.
	 */
	private long collectionId;

	private String catalogId;

	private String value;

	private String locale;

	private String name;


	/**
	 * Converts {@link CatalogPropertyDO} to {@link CatalogProperty}
	 *
	 * @return {@link CatalogProperty}
	 */
	public CatalogProperty toEntity() {
		LOGGER.debug("### {} {} ###", "toEntity", "Entered");
		LOGGER.debug("### {} {} ###", "toEntity", "Exit");
		// Only locale, name and value are transferred; collectionId and catalogId stay on this
		// object, and a new entity is built on every call.
		return new CatalogProperty()
				.setLocale(locale)
				.setName(name)
				.setValue(value)
				;
	}


	public long getCollectionId() {
		return collectionId;
	}


	public String getCatalogId() {
		return catalogId;
	}


	public String getValue() {
		return value;
	}


	public String getLocale() {
		return locale;
	}


	public String getName() {
		return name;
	}


	/**
	 * Setters assign one field and return this so calls can be chained.
	 */
	public CatalogPropertyDO setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}


	public CatalogPropertyDO setCatalogId(String catalogId) {
		this.catalogId = catalogId;
		return this;
	}


	public CatalogPropertyDO setValue(String value) {
		this.value = value;
		return this;
	}


	public CatalogPropertyDO setLocale(String locale) {
		this.locale = locale;
		return this;
	}


	public CatalogPropertyDO setName(String name) {
		this.name = name;
		return this;
	}
	
	


}
