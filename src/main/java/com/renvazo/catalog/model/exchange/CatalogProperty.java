/*
 * Holds one localized property of a catalog, made up of a name, a value and a locale, filled from
 * a `CatalogPropertyDO` by chained setters that return `this`. Unlike the other models here, it
 * implements `Serializable` directly instead of extending `OutputModel`.
 */
package com.renvazo.catalog.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.catalog.model.CatalogLocked;
import com.renvazo.catalog.model.domain.CatalogPropertyDO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApiModel(value = "CatalogProperty", description = "This model contains the response of a catalog property, such as value, locale, etc.")
public class CatalogProperty implements Serializable{

	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = LoggerFactory.getLogger(CatalogProperty.class);

	@ApiModelProperty(value = "${CatalogSwagger.common.value.ApiParam.value}", required = false)
	private String value;

	@ApiModelProperty(value = "${CatalogSwagger.common.locale.ApiParam.value}", example="en_US", required = false)
	private String locale;

	@ApiModelProperty(value = "${CatalogSwagger.common.name.ApiParam.value}", required = false)
	private String name;

	/**
	 * Deprecated, and it is not copied by `fromDomainObject`, so it remains null unless
	 * `setLocked` is called.
	 */
	@Deprecated
	@ApiModelProperty(value = "${CatalogProperty.locked.ApiModelProperty.value}", required = false)
	private CatalogLocked locked;

	/**
	 * Copies the locale, name and value onto this instance and returns it. No timestamp conversion
	 * is needed, so only the logging frames the chain.
	 */
	@JsonIgnore
	public CatalogProperty fromDomainObject(final CatalogPropertyDO catalogPropertyDO){
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Entered");

		LOGGER.debug("### {} {} ###", "fromDomainObject", "Exit");
		return setLocale(catalogPropertyDO.getLocale())
				.setName(catalogPropertyDO.getName())
				.setValue(catalogPropertyDO.getValue());
	}

	public String getValue() {
		return value;
	}

	public String getLocale() {
		return locale;
	}

	public String getName() {
		return name;
	}

	@Deprecated
	public CatalogLocked getLocked() {
		return locked;
	}

	public CatalogProperty setValue(String value) {
		this.value = value;
		return this;
	}

	public CatalogProperty setLocale(String locale) {
		this.locale = locale;
		return this;
	}

	public CatalogProperty setName(String name) {
		this.name = name;
		return this;
	}

	/**
	 *
	 * @param locked catalog locked.
	 * @return this
	 * @deprecated
	 */
	@Deprecated
	public CatalogProperty setLocked(CatalogLocked locked) {
		this.locked = locked;
		return this;
	}
}
