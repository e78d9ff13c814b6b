/*
 * Describes one attribute definition of a collection: its name, description, default value,
 * nullability, type and allowed values. `fromDomainObject` copies these six values from a
 * `CollectionAttributeDO` through setters that each return `this`, and no value is converted on
 * the way. Only `possibleValues` carries a JSON inclusion rule.
 */
package com.renvazo.catalog.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.catalog.model.CollectionAttributeType;
import com.renvazo.catalog.model.domain.CollectionAttributeDO;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApiModel(value ="CollectionAttribute", description = "This model contains the response of collection attribute, such as default value, description, etc.")
public class CollectionAttribute extends OutputModel {

	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionAttribute.class);
	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "${CollectionAttribute.defaultValue.ApiModelProperty.value}", required = false, readOnly = true)
	private String defaultValue;

	@ApiModelProperty(value = "${Collection.description.ApiModelProperty.value}", required = false, readOnly = true)
	private String description;

	@ApiModelProperty(value = "${CatalogSwagger.common.name.ApiParam.value}", required = false, readOnly = true)
	private String name;

	/**
	 * A primitive `boolean`, so it reads false unless it is set.
	 */
	@ApiModelProperty(value = "${CollectionAttribute.nullable.ApiModelProperty.value}", required = false, readOnly = true)
	private boolean nullable;

	/**
	 * Declared `protected`, unlike the other fields, so subclasses can reach it.
	 */
	@ApiModelProperty(value = "${CollectionAttribute.type.ApiModelProperty.value}", readOnly = true)
	protected CollectionAttributeType type;
	
	/**
	 * `NON_DEFAULT` on a single property omits it from the JSON when the list is null or empty.
	 */
	@ApiModelProperty(value = "${CollectionAttribute.possibleValues.ApiModelProperty.value}", readOnly = true)
	@JsonInclude(JsonInclude.Include.NON_DEFAULT)
	private List<String> possibleValues;

	/**
	 * Returns this instance with the six fields overwritten from the domain object. It takes no
	 * time zone, since none of the fields is a timestamp.
	 */
	@JsonIgnore
	public CollectionAttribute fromDomainObject(final CollectionAttributeDO collectionAttributeDO) {
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Entered");
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Exit");
				// The chain depends on each setter returning `this`. The order does not matter,
				// because the setters are independent assignments.
				return setName(collectionAttributeDO.getName())
				.setDescription(collectionAttributeDO.getDescription())
				.setDefaultValue(collectionAttributeDO.getDefaultValue())
				.setNullable(collectionAttributeDO.isNullable())
				.setType(collectionAttributeDO.getType())
				.setPossibleValues(collectionAttributeDO.getPossibleValues());
	}

	/**
	 * @param type the type to set
	 */
	public CollectionAttribute setType(CollectionAttributeType type) {
		// Returns `this` so that `fromDomainObject` can chain this call.
		this.type = type;
			return this;
	}

	/**
	 * @param possibleValues the possibleValues to set
	 */
	public CollectionAttribute setPossibleValues(List<String> possibleValues) {
		// Stores the given list reference without copying it.
		this.possibleValues = possibleValues;
			return this;
	}

	/**
	 * @return the defaultValue
	 */
	public String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * @param defaultValue the defaultValue to set
	 */
	public CollectionAttribute setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
			return this;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public CollectionAttribute setDescription(String description) {
		this.description = description;
			return this;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public CollectionAttribute setName(String name) {
		this.name = name;
			return this;
	}

	/**
	 * @return the nullable
	 */
	public boolean isNullable() {
		return nullable;
	}

	/**
	 * @param nullable the nullable to set
	 */
	public CollectionAttribute setNullable(boolean nullable) {
		// The value is copied from `isNullable()` on the domain object.
		this.nullable = nullable;
			return this;
	}

	/**
	 * @return the type
	 */
	public CollectionAttributeType getType() {
		return type;
	}

	/**
	 * @return the possibleValues
	 */
	public List<String> getPossibleValues() {
		return possibleValues;
	}


}
