package com.renvazo.catalog.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.catalog.model.domain.SkuPropertyDO;
import com.renvazo.core.validation.InputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("deprecation")
@ApiModel(value = "SkuPropertyRequest", description = "This model contains the request of a SKU Property, such as value, locale, etc.")
public class SkuPropertyRequest extends InputModel {

	private static final Logger LOGGER = LoggerFactory.getLogger(SkuPropertyRequest.class);
	
	private static final long serialVersionUID = 1L;
	
	@ApiModelProperty(value = "${CatalogSwagger.common.attributeId.ApiParam.value}", required = false, readOnly = false)
	private String attributeId;
	
	@ApiModelProperty(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false, example = "en_US", readOnly = false)
	private String locale;
	
	@ApiModelProperty(value = "${CatalogSwagger.common.value.ApiParam.value}", required = false, readOnly = false)
	private String value;
	
	/**
	 * Boxed Boolean, so a request that omits it keeps null rather than false, and that null is
	 * what SkuPropertyDO receives.
	 */
	@ApiModelProperty(value = "${ProductProperty.isDelete.ApiModelProperty.value}", required = false, example = "en_US", readOnly = false)
	private Boolean isDelete;
	
	@Deprecated
	@ApiModelProperty(value = "${SkuProperty.locked.ApiModelProperty.value}", required = false, readOnly = false)
	private Boolean locked;
	
	@JsonIgnore
	public SkuPropertyDO toDomainObject() {
		LOGGER.debug("### {} {} ###","toDomainObject","Entered");
		LOGGER.debug("### {} {} ###","toDomainObject","Exit");
		return new SkuPropertyDO().setAttributeId(attributeId).setLocale(locale).setValue(value).setIsDelete(isDelete);
	}

	public String getAttributeId() {
		return attributeId;
	}

	public String getLocale() {
		return locale;
	}

	public String getValue() {
		return value;
	}

	public Boolean getIsDelete() {
		return isDelete;
	}

	@Deprecated
	public Boolean getLocked() {
		return locked;
	}

	public void setAttributeId(String attributeId) {
		this.attributeId = attributeId;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setIsDelete(Boolean isDelete) {
		this.isDelete = isDelete;
	}

	@Deprecated
	public void setLocked(Boolean locked) {
		this.locked = locked;
	}
	
}
