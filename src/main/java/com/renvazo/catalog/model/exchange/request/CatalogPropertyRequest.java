package com.renvazo.catalog.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.catalog.model.CatalogLocked;
import com.renvazo.catalog.model.domain.CatalogPropertyDO;
import com.renvazo.core.validation.InputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApiModel(value = "CatalogPropertyRequest", description = "This Model has all the data required to create a catalog property.")
public class CatalogPropertyRequest extends InputModel {
	private static final Logger LOGGER = LoggerFactory.getLogger(CatalogPropertyRequest.class);

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "${CatalogSwagger.common.value.ApiParam.value}", required = false, readOnly = false)

	private String value;

	@ApiModelProperty(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false, example = "en_US", readOnly = false)
	private String locale;

	@ApiModelProperty(value = "${CatalogSwagger.common.name.ApiParam.value}", required = false, readOnly = false)
	private String name;

	@Deprecated
	@ApiModelProperty(value = "${CatalogProperty.locked.ApiModelProperty.value}", required = false, readOnly = false)
	private CatalogLocked locked;

	/**
	 * JsonIgnore stops Jackson from treating this method as a "domainObject" property when the
	 * request is written out. Each call builds a fresh CatalogPropertyDO.
	 */
	@JsonIgnore
	public CatalogPropertyDO toDomainObject() {
		final String CONST_METHOD_TO_DOMAIN_OBJECT = "toDomainObject";
		LOGGER.debug("### {} {} ###", CONST_METHOD_TO_DOMAIN_OBJECT, "Entered");

		LOGGER.debug("### {} {} ###", CONST_METHOD_TO_DOMAIN_OBJECT, "Exit");

		return new CatalogPropertyDO().setLocale(this.locale).setName(this.name).setValue(this.value);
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
	public void setValue(String value) {
		this.value = value;
	}
	public void setLocale(String locale) {
		this.locale = locale;
	}
	public void setName(String name) {
		this.name = name;
	}
	@Deprecated
	public void setLocked(CatalogLocked locked) {
		this.locked = locked;
	}

}
