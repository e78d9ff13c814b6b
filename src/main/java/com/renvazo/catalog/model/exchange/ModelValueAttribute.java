package com.renvazo.catalog.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.catalog.model.domain.ModelValueAttributeDO;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One flattened entry of ModelValue.attributes: an attribute id with one value and its locale.
 * Setters return this for chaining.
 */
@ApiModel(value = "ModelValueAttribute", description = "This model contains the details of the attribute of the model value.")
public class ModelValueAttribute extends OutputModel {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(ModelValueAttribute.class);

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "${ModelValueAttribute.attributeId.ApiModelProperty.value}", required = true, readOnly = true)
	private String attributeId;

	@ApiModelProperty(value = "${ModelValueAttribute.value.ApiModelProperty.value}", required = true, readOnly = true)
	private String value;

	@ApiModelProperty(value = "${ModelValueAttribute.locale.ApiModelProperty.value}", required = true, readOnly = true)
	private String locale;
	
	/**
	 * Fills this API model from the Domain Object
	 * @param modelValueAttributeDO Domain Object of model value attribute.
	 */
	
	@JsonIgnore
	public ModelValueAttribute fromDomainObject(ModelValueAttributeDO modelValueAttributeDO) {
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Entered");
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Exit");

		// This fills and returns this instance rather than a new one, so reusing an instance
		// overwrites its fields. A null argument throws NullPointerException.
		// ModelValue.fromDomainObject copies the same three fields inline, so a field added here
		// must also be added there.
		return this
				.setValue(modelValueAttributeDO.getValue())
				.setLocale(modelValueAttributeDO.getLocale())
				.setAttributeId(modelValueAttributeDO.getAttributeId());
	}

	/**
	 * @return the attributeId
	 */
	public String getAttributeId() {
		return attributeId;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @return the locale
	 */
	public String getLocale() {
		return locale;
	}

	/**
	 * @param attributeId the attributeId to set
	 */
	public ModelValueAttribute setAttributeId(String attributeId) {
		// Like the other setters, this returns this so the fields can be set in one chained
		// expression.
		this.attributeId = attributeId;
		return this;
	}

	/**
	 * @param value the value to set
	 */
	public ModelValueAttribute setValue(String value) {
		this.value = value;
		return this;
	}

	/**
	 * @param locale the locale to set
	 */
	public ModelValueAttribute setLocale(String locale) {
		this.locale = locale;
		return this;
	}

}
