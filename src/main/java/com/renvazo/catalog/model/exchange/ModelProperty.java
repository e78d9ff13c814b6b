package com.renvazo.catalog.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.catalog.model.domain.ModelPropertyDO;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One localized name and description of a model. Setters return this so instances can be built in
 * a single chained expression.
 */
@ApiModel(value = "ModelProperty", description = "This model contains the name and locale of the model property.")
public class ModelProperty extends OutputModel {
	private static final Logger LOGGER = LoggerFactory.getLogger(ModelProperty.class);

	private static final long serialVersionUID = 1L;
	
	@ApiModelProperty(value = "${ModelProperty.name.ApiModelProperty.value}", required = true, readOnly = true)
	private String name;

	@ApiModelProperty(value = "${ModelProperty.locale.ApiModelProperty.value}", required = true, readOnly = true)
	private String locale;

	@ApiModelProperty(value = "${ModelProperty.description.ApiModelProperty.value}", required = true, readOnly = true)
	private String description;
	
	/**
	 * Fills this API model from the Domain Object
	 * @param modelPropertyDo Domain Object of model properties.
	 */
	
	@JsonIgnore
	public ModelProperty fromDomainObject(ModelPropertyDO modelPropertyDo) {
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Entered");
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Exit");
		// This fills and returns this instance, not a new one, unlike
		// CollectionProperty.fromDomainObject. A null argument throws NullPointerException.
		// Model.fromDomainObject copies the same three fields inline, so the two must stay in
		// step.
		return this
			.setName(modelPropertyDo.getName())
			.setLocale(modelPropertyDo.getLocale())
			.setDescription(modelPropertyDo.getDescription());
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the locale
	 */
	public String getLocale() {
		return locale;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param name the name to set
	 */
	public ModelProperty setName(String name) {
		this.name = name;
		return this;
	}

	/**
	 * @param locale the locale to set
	 */
	public ModelProperty setLocale(String locale) {
		this.locale = locale;
		return this;
	}

	/**
	 * @param description the description to set
	 */
	public ModelProperty setDescription(String description) {
		this.description = description;
		return this;
	}
}
