/*
 * Describes one collection attribute (name, description, default value, nullability, type and
 * allowed values) for serialisation, built from a CollectionPropertyAttribute through fromEntity.
 * The entity's comma-separated rule text becomes the possibleValues list; id and businessId are
 * not set by that conversion and come only from their setters.
 */
package com.renvazo.catalog.model.domain;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.catalog.model.CollectionAttributeType;
import com.renvazo.catalog.model.entity.CollectionPropertyAttribute;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * This Domain Object is used to represent DTOs
 *
 */
 
public class CollectionAttributeDO implements Serializable {

	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionAttributeDO.class);
	
	/**
	 * Fixed serial version for Serializable; the static logger is not part of the serialised
	 * state.
	 */
	private static final long serialVersionUID = 1L;
	
	private String id;


	private long businessId;

	private String defaultValue;

	private String description;

	private String name;

	private boolean nullable;
	
	protected CollectionAttributeType type;
	
	/**
	 * Jackson's NON_DEFAULT inclusion leaves this out of JSON output when it is null or empty, as
	 * on attributes without a rule.
	 */
	@JsonInclude(JsonInclude.Include.NON_DEFAULT)
	private List<String> possibleValues;
	/**
	 * Converts {@link CollectionPropertyAttribute} to {@link CollectionAttributeDO}
	 *
	 * @param collectionPropertyAttribute
	 * @return {@link CollectionAttributeDO}
	 */
	public CollectionAttributeDO fromEntity(CollectionPropertyAttribute collectionPropertyAttribute) {
		LOGGER.debug("### {} {} ###", "fromEntity", "Entered");
		// Without a rule, possibleValues keeps its previous value, which is null on a new object.
		if(collectionPropertyAttribute.getRule()!=null) {
			// Splits on bare commas with no trimming, so rule S,M,L gives the entries S, M and L,
			// while "S, M" gives "S" and " M" with the leading space kept; trailing empty entries
			// are dropped by String.split.
			String[] possibleValuesFromRules = collectionPropertyAttribute.getRule().split(",");
			// Arrays.asList returns a fixed-size list backed by the array, so later add or remove
			// calls on it throw UnsupportedOperationException.
			this.setPossibleValues(Arrays.asList(possibleValuesFromRules));
		}
		LOGGER.debug("### {} {} ###", "fromEntity", "Exit");
		return this
				.setName(collectionPropertyAttribute.getName())
				.setDescription(collectionPropertyAttribute.getDescription())
				.setDefaultValue(collectionPropertyAttribute.getDefaultValue())
				.setNullable(collectionPropertyAttribute.isNullable())
				.setType(collectionPropertyAttribute.getType());
	}

	public String getId() {
		return id;
	}

	public CollectionAttributeDO setId(String id) {
		this.id = id;
		return this;
	}
	
	public CollectionAttributeDO setType(CollectionAttributeType type) {
		this.type = type;
		return this;
	}
	
	public CollectionAttributeDO setPossibleValues(List<String> possibleValues) {
		this.possibleValues = possibleValues;
		return this;
	}

	public long getBusinessId() {
		return businessId;
	}

	public CollectionAttributeDO setBusinessId(long businessId) {
		this.businessId = businessId;
		return this;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public CollectionAttributeDO setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
		return this;
	}

	public String getDescription() {
		return description;
	}

	public CollectionAttributeDO setDescription(String description) {
		this.description = description;
		return this;
	}

	public String getName() {
		return name;
	}

	public CollectionAttributeDO setName(String name) {
		this.name = name;
		return this;
	}

	public boolean isNullable() {
		return nullable;
	}

	public CollectionAttributeDO setNullable(boolean nullable) {
		this.nullable = nullable;
		return this;
	}
	
	public CollectionAttributeType getType() {
		return type;
	}
	
	public List<String>getPossibleValues(){
		return possibleValues;
	}

	

}
