/*
 * MongoDB document in the modelValueProperty collection that holds one attribute id with a string
 * value and a locale. It is built either through the three-argument constructor or through the
 * no-argument constructor followed by chained setters.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.annotations.Config;

import java.io.Serializable;

import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "modelValueProperty")
@Config(defaultVariableName = "modelValueProperty")
public class ModelValueProperty implements Serializable{

	
	private static final long serialVersionUID = 1L;

	/**
	 * The blank line between the annotation and the field changes nothing; the value is still
	 * stored under attribute_id.
	 */
	@Field("attribute_id")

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

	public ModelValueProperty setAttributeId(String attributeId) {
		this.attributeId = attributeId;
		return this;
	}

	public ModelValueProperty setValue(String value) {
		this.value = value;
		return this;
	}

	public ModelValueProperty setLocale(String locale) {
		this.locale = locale;
		return this;
	}

	/**
	 * Takes arguments in the order attributeId, value, locale. All three are strings, so swapping
	 * them is not caught at compile time.
	 */
	public ModelValueProperty(String attributeId, String value, String locale) {
		super();
		this.attributeId = attributeId;
		this.value = value;
		this.locale = locale;
	}

	public ModelValueProperty() {
	}
	
	

}
