package com.renvazo.catalog.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.catalog.model.domain.AttributePropertyDO;
import com.renvazo.core.validation.InputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import org.audit4j.core.annotation.IgnoreAudit;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApiModel(value = "AttributePropertyRequest", description = "This model has the data to create an attibute property.")
public class AttributePropertyRequest extends InputModel {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(AttributePropertyRequest.class);
	
	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "${AttributeProperty.name.ApiModelProperty.value}", required = false, readOnly = false)
	private String name;

	@ApiModelProperty(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false, readOnly = false)
	private String locale;

	/**
	 * Marked IgnoreAudit so audit4j leaves this field out of audit records.
	 */
	@ApiModelProperty(value = "${AttributeProperty.validationData.ApiModelProperty.value}", required = false, readOnly = false)
	@IgnoreAudit
	private String validationData;

	/**
	 * Builds a new AttributePropertyDO from the current fields on each call, and null fields are
	 * passed through as null.
	 */
	@JsonIgnore
	public AttributePropertyDO toDomainObject() {
		LOGGER.debug("### {} {} ###", "toDomainObject", "Entered");
		LOGGER.debug("### {} {} ###", "toDomainObject", "Exit");
		return new AttributePropertyDO().setName(name).setLocale(locale).setValidationData(validationData);
	}

	public String getName() {
		return name;
	}

	public String getLocale() {
		return locale;
	}

	public String getValidationData() {
		return validationData;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setValidationData(String validationData) {
		this.validationData = validationData;
	}

}
