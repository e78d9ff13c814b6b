/*
 * Read-only MongoDB document for the collection_property_attribute collection that describes one
 * attribute: its name, description, default value, a rule string, a nullable flag and a type enum.
 * The class has getters but no setters and no constructor arguments, so field values arrive only
 * through reflective mapping when a stored document is read.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.annotations.Config;
import com.renvazo.catalog.model.CollectionAttributeType;

import java.io.Serializable;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Config(defaultVariableName = "collectionpropertyattributes")
@Document(collection="collection_property_attribute")

public class CollectionPropertyAttribute implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	private String id;

	/**
	 * Persisted under the snake_case key default_value; the other fields keep their Java names as
	 * document keys.
	 */
	@Field("default_value")
	private String defaultValue;

	private String description;

	private String name;

	private boolean nullable;

	private String rule;

	/**
	 * Stored as the enum constant's name. The field is protected, so subclasses and package
	 * classes can assign it directly.
	 */
	@Enumerated(EnumType.STRING)
	protected CollectionAttributeType type;

	public String getId() {
		return id;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public String getDescription() {
		return description;
	}

	public String getName() {
		return name;
	}

	public boolean isNullable() {
		return nullable;
	}

	public String getRule() {
		return rule;
	}

	public CollectionAttributeType getType() {
		return type;
	}

}
