/*
 * Exchange-side view of one SKU property: attribute id, locale, display name, value and a delete
 * flag. fromDomainObject copies four of these from a SkuPropertyDO and returns the same instance.
 * The name and the deprecated locked flag are left for callers to set through their fluent
 * setters.
 */
package com.renvazo.catalog.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.catalog.model.domain.SkuPropertyDO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApiModel(value = "SkuProperty", description = "This model contains the response of a SKU property, such as value, locale, etc.")
public class SkuProperty implements Serializable {

	private static final Logger LOGGER = LoggerFactory.getLogger(SkuProperty.class);

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "${CatalogSwagger.common.attributeId.ApiParam.value}", required = false, readOnly = false)
	private String attributeId;

	@ApiModelProperty(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false, readOnly = false)
	private String locale;

	/**
	 * Never filled by fromDomainObject, so it is null unless setName is called.
	 */
	@ApiModelProperty(value = "${CatalogSwagger.common.name.ApiParam.value}", required = false, readOnly = true)
	private String name;

	@ApiModelProperty(value = "${CatalogSwagger.common.value.ApiParam.value}", required = false, readOnly = false)
	private String value;

	/**
	 * Boolean wrapper, so the JSON may carry null, true or false; getIsDelete returns null when it
	 * is unset.
	 */
	@ApiModelProperty(value = "${SkuProperty.isDelete.ApiModelProperty.value}", required = false, example = "en_US", readOnly = false)
	private Boolean isDelete;

	@Deprecated
	@ApiModelProperty(value = "${SkuProperty.locked.ApiModelProperty.value}", required = false, readOnly = false)
	private Boolean locked;

	/**
	 * Copies attributeId, value, locale and isDelete from skuPropertyDO and returns this. A null
	 * argument throws NullPointerException at the first getter. Both debug lines are written
	 * before any field is copied.
	 */
	@JsonIgnore
	public SkuProperty fromDomainObject(SkuPropertyDO skuPropertyDO) {
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Entered");
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Exit");
		return this.setAttributeId(skuPropertyDO.getAttributeId()).setValue(skuPropertyDO.getValue())
				.setLocale(skuPropertyDO.getLocale()).setIsDelete(skuPropertyDO.getIsDelete());
	}

	/**
	 * @return the attributeId
	 */
	public String getAttributeId() {
		return attributeId;
	}

	/**
	 * @return the locale
	 */
	public String getLocale() {
		return locale;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * May return null, and unboxing the result straight into a boolean would throw
	 * NullPointerException.
	 */
	public Boolean getIsDelete() {
		return isDelete;
	}

	@Deprecated
	public Boolean getLocked() {
		return locked;
	}

	/**
	 * @param attributeId
	 *            the attributeId to set
	 */
	public SkuProperty setAttributeId(String attributeId) {
		this.attributeId = attributeId;
		return this;
	}

	/**
	 * @param locale
	 *            the locale to set
	 */
	public SkuProperty setLocale(String locale) {
		this.locale = locale;
		return this;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public SkuProperty setName(String name) {
		this.name = name;
		return this;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public SkuProperty setValue(String value) {
		this.value = value;
		return this;
	}

	public SkuProperty setIsDelete(Boolean isDelete) {
		this.isDelete = isDelete;
		return this;
	}

	/**
	 * Deprecated; fromDomainObject never writes this field, so it changes only through this
	 * setter.
	 */
	@Deprecated
	public SkuProperty setLocked(Boolean locked) {
		this.locked = locked;
		return this;
	}

}
