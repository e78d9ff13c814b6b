/*
 * Embedded entry in a Model's properties list: a name and a description tagged with a locale
 * string. Each setter returns this for chaining.
 */
package com.renvazo.catalog.model.entity;

import java.io.Serializable;

import org.springframework.data.mongodb.core.mapping.Field;

public class ModelProperty implements Serializable {

	private static final long serialVersionUID = 8349942900846002559L;

	@Field("name")
	private String name;

	/**
	 * Locale is a free string and is not checked here, so en_US and en-US would be stored as
	 * distinct entries.
	 */
	@Field("locale")
	private String locale;

	@Field("description")
	private String description;

	public String getName() {
		return name;
	}

	public String getLocale() {
		return locale;
	}

	public String getDescription() {
		return description;
	}

	public ModelProperty setName(String name) {
		this.name = name;
		return this;
	}

	public ModelProperty setLocale(String locale) {
		this.locale = locale;
		return this;
	}

	public ModelProperty setDescription(String description) {
		this.description = description;
		return this;
	}



}
