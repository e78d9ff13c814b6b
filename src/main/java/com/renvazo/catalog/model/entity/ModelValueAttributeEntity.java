/*
 * One attribute entry embedded in ModelValue.attributes: an attribute id with a string value and a
 * locale. Each setter returns this for chaining.
 */
package com.renvazo.catalog.model.entity;

import java.io.Serializable;

import org.springframework.data.mongodb.core.mapping.Field;

public class ModelValueAttributeEntity implements Serializable {

	private static final long serialVersionUID = 8349942900846002559L;

	/**
	 * Stored under the camelCase key attributeId, unlike the attribute_id key used by
	 * ModelValueProperty and ProductProperty.
	 */
	@Field("attributeId")
	private String attributeId;

	@Field("value")
	private String value;

	@Field("locale")
	private String locale;

	public String getAttributeId() {
		return attributeId;
	}

	public String getValue() {
		return value;
	}

	public String getLocale() {
		return locale;
	}

	public ModelValueAttributeEntity setAttributeId(String attributeId) {
		this.attributeId = attributeId;
		return this;
	}

	public ModelValueAttributeEntity setValue(String value) {
		this.value = value;
		return this;
	}

	public ModelValueAttributeEntity setLocale(String locale) {
		this.locale = locale;
		return this;
	}



}
