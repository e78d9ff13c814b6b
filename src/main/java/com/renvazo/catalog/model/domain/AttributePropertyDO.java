/*
 * Holds one localized name and the validation text of an attribute, and turns them into an
 * AttributeProperty through toEntity. The setters return this so calls can be chained.
 */
package com.renvazo.catalog.model.domain;

import com.renvazo.catalog.model.entity.AttributeId;
import com.renvazo.catalog.model.entity.AttributeProperty;

import org.audit4j.core.annotation.IgnoreAudit;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AttributePropertyDO {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(AttributePropertyDO.class);

	/**
	 * Kept only on this object. toEntity does not pass it on, so the property it builds carries
	 * the locale, name and validation data but no attribute key.
	 */
	private AttributeId attributeId;
	private String locale;
	private String name; 
	
	/**
	 * IgnoreAudit tells audit4j to leave this field out of audit records.
	 */
	@IgnoreAudit
	private String validationData;
	
	public AttributeProperty toEntity() {
		LOGGER.debug("### {} {} ###", "toEntity", "Entered");
		LOGGER.debug("### {} {} ###", "toEntity", "Exit");
		
		return new AttributeProperty()
				.setLocale(this.locale)
				.setName(this.name)
				.setValidationData(this.validationData);
	}

	public AttributeId getAttributeId() {
		return attributeId;
	}

	public String getLocale() {
		return locale;
	}

	public String getName() {
		return name;
	}

	public String getValidationData() {
		return validationData;
	}

	public AttributePropertyDO setAttributeId(AttributeId attributeId) {
		this.attributeId = attributeId;
		return this;
	}

	public AttributePropertyDO setLocale(String locale) {
		this.locale = locale;
		return this;
	}

	public AttributePropertyDO setName(String name) {
		this.name = name;
		return this;
	}

	public AttributePropertyDO setValidationData(String validationData) {
		this.validationData = validationData;
		return this;
	}
}
