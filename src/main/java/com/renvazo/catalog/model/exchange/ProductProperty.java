/*
 * Holds one property value of a product, keyed by attribute id and locale, for JSON responses and
 * the Swagger docs. fromDomainObject copies the attribute id, value, locale and isDelete from a
 * ProductPropertyDO through setters that each return this. It gives back the same instance. The
 * deprecated locked field is not part of that copy.
 */
package com.renvazo.catalog.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.catalog.model.CatalogLocked;
import com.renvazo.catalog.model.domain.ProductPropertyDO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApiModel(value = "ProductProperty", description = "This model contains the response of a product property, such as value, locale, etc.")
public class ProductProperty implements Serializable {

	private static final Logger LOGGER = LoggerFactory.getLogger(ProductProperty.class);

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "${CatalogSwagger.common.value.ApiParam.value}", required = false, readOnly = false)
	private String value;
	
	@ApiModelProperty(value = "${CatalogSwagger.common.attributeId.ApiParam.value}", required = false, readOnly = false)
	private String attributeId;
	
	@ApiModelProperty(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false, example = "en_US", readOnly = false)
	private String locale;
	
	/**
	 * A boxed Boolean, so it can be null as well as true or false; code that unboxes it must
	 * handle null first.
	 */
	@ApiModelProperty(value = "${ProductProperty.isDelete.ApiModelProperty.value}", required = false, example = "en_US", readOnly = false)
	private Boolean isDelete;

	/**
	 * Not copied by fromDomainObject, so it changes only through setLocked.
	 */
	@Deprecated
	@ApiModelProperty(value = "${ProductProperty.locked.ApiModelProperty.value}", required = false, readOnly = false)
	private CatalogLocked locked;
	
	/**
	 * productpropertyDO must not be null. No time or zone conversion is needed here, and both
	 * debug lines are logged before any field is copied.
	 */
	@JsonIgnore
	public ProductProperty fromDomainObject(ProductPropertyDO productpropertyDO) {
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Entered");
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Exit");
		return setAttributeId(productpropertyDO.getAttributeId()).setValue(productpropertyDO.getValue())
				.setLocale(productpropertyDO.getLocale()).setIsDelete(productpropertyDO.getIsDelete());
	}

	public String getValue() {
		return value;
	}

	public String getAttributeId() {
		return attributeId;
	}

	public String getLocale() {
		return locale;
	}

	public Boolean getIsDelete() {
		return isDelete;
	}

	@Deprecated
	public CatalogLocked getLocked() {
		return locked;
	}

	/**
	 * Each setter returns this so calls can be chained, as fromDomainObject does.
	 */
	public ProductProperty setValue(String value) {
		this.value = value;
		return this;
	}

	public ProductProperty setAttributeId(String attributeId) {
		this.attributeId = attributeId;
		return this;
	}

	public ProductProperty setLocale(String locale) {
		this.locale = locale;
		return this;
	}

	public ProductProperty setIsDelete(Boolean isDelete) {
		this.isDelete = isDelete;
		return this;
	}

	@Deprecated
	public ProductProperty setLocked(CatalogLocked locked) {
		this.locked = locked;
		return this;
	}

}
