/*
 * Describes one property value attached to a SKU as a MongoDB document in the skuproperty
 * collection. Each document pairs an attribute id with a value, a locale, a delete flag and a data
 * type. Fields are read through plain getters and filled through setters that each return this, so
 * an instance can be built in one chained expression. The value is held as an untyped Object, and
 * the type field is stored beside it under data_type.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.annotations.Config;
import com.renvazo.catalog.model.DataType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.persistence.Transient;

import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Config(defaultVariableName = "sku_property")
@Document(collection = "skuproperty")
@ApiModel(value = "SkuProperty", description = "This model contains the response of a SKU property, such as value, locale, etc.")
public class SkuProperty implements Serializable{

	private static final long serialVersionUID = 1L;
	
	@ApiModelProperty(value = "${CatalogSwagger.common.attributeId.ApiParam.value}", required = false, readOnly = false)	
	@Field("attribute_id")
	private String attributeId;
	
	@ApiModelProperty(value = "${CatalogSwagger.common.name.ApiParam.value}", required = false, readOnly = true)
	@Transient
	private String name;
	
	@ApiModelProperty(value = "${CatalogSwagger.common.value.ApiParam.value}", required = false, readOnly = false)
	@Field("value")
	private Object value;
	
	@ApiModelProperty(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false, readOnly = false)
	@Field("locale")
	private String locale;
	
	@ApiModelProperty(value = "${SkuProperty.isDelete.ApiModelProperty.value}", required = false, example = "en_US", readOnly = false)
	@Field("is_delete")
	private Boolean isDelete;
	
	@Field("data_type")
	private DataType type;
	
	public String getAttributeId() {
		return attributeId;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}

	public String getLocale() {
		return locale;
	}

	public Boolean getIsDelete() {
		return isDelete;
	}
		
	public DataType getType() {
		return type;
	}

	public SkuProperty setAttributeId(String attributeId) {
		this.attributeId = attributeId;
		return this;
	}

	public SkuProperty setName(String name) {
		this.name = name;
		return this;
	}

	public SkuProperty setValue(Object value) {
		this.value = value;
		return this;
	}

	public SkuProperty setLocale(String locale) {
		this.locale = locale;
		return this;
	}

	public SkuProperty setIsDelete(Boolean isDelete) {
		this.isDelete = isDelete;
		return this;
	}
	
	public SkuProperty setType(DataType type) {
		this.type = type;
		return this;
	}

}
