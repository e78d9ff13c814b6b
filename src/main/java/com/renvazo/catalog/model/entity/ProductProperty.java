/*
 * Property value attached to a Product and also mapped as its own product_property document. It
 * holds an attribute id, a value of any type, a locale, a delete flag and a data type. Swagger
 * annotations describe each field for the API model, with description texts resolved from property
 * placeholders. Each setter returns this for chaining.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.annotations.Config;
import com.renvazo.catalog.model.DataType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Config(defaultVariableName = "product_property")
@Document(collection = "product_property")
@ApiModel(value = "ProductProperty", description = "This model contains the response of a product property, such as value, locale, etc.")
public class ProductProperty implements Serializable {

	private static final long serialVersionUID = 1L;

	@Field("attribute_id")
	@ApiModelProperty(value = "${CatalogSwagger.common.attributeId.ApiParam.value}", required = false, readOnly = false)
	private String attributeId;

	/**
	 * Declared as Object so any value type fits. The type field records a DataType, but nothing
	 * here checks that the value matches it.
	 */
	@Field("value")
	@ApiModelProperty(value = "${CatalogSwagger.common.value.ApiParam.value}", required = false, readOnly = false)
	private Object value;
	
	@ApiModelProperty(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false, example = "en_US", readOnly = false)
	@Field("locale")
	private String locale;
	
	/**
	 * A boxed Boolean, so it has three states: true, false, and null when unset.
	 */
	@ApiModelProperty(value = "${ProductProperty.isDelete.ApiModelProperty.value}", required = false, example = "en_US", readOnly = false)
	@Field("is_delete")
	private Boolean isDelete;
	
	
	/**
	 * Stored under the key data_type, while the Java field and its accessors use the name type.
	 */
	@Field("data_type")
	private DataType type;

	public String getAttributeId() {
		return attributeId;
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
	
	public ProductProperty setAttributeId(String attributeId) {
		this.attributeId = attributeId;
		return this;
	}

	public ProductProperty setValue(Object value) {
		this.value = value;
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
	
	public ProductProperty setType(DataType type) {
		this.type = type;
		return this;
	}
}
