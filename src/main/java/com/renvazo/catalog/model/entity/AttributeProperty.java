/*
 * Holds one localized entry of an attribute, made of a locale, a name and a validation string,
 * which Attribute embeds in its properties list. It also carries Swagger documentation and its own
 * @Document mapping to the "attributeProperty" collection; setters return the instance, so an
 * entry can be built in one chained expression.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.annotations.Config;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import org.audit4j.core.annotation.IgnoreAudit;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Config(defaultVariableName = "attributeProperty")
@Document(collection = "attributeProperty")
@ApiModel(value = "AttributeProperty", description = "This model contains the attribute property details.")
public class AttributeProperty implements Serializable {

  private static final long serialVersionUID = 1L;


  @ApiModelProperty(value = "${AttributeProperty.locale.ApiModelProperty.value}",
                    required = false,
                    example = "en_US",
                    readOnly = false)
  @Field("locale")
  private String locale;

  @ApiModelProperty(value = "${AttributeProperty.validationData.ApiModelProperty.value}",
                    required = false,
                    example = "en_US",
                    readOnly = false)
  @Field("validation_data")
  @IgnoreAudit
  private String validationData;

  @ApiModelProperty(value = "${AttributeProperty.name.ApiModelProperty.value}",
                    required = false,
                    example = "en_US",
                    readOnly = false)
  @Field("name")
  private String name;

  public String getLocale() {
    return locale;
  }

  public String getValidationData() {
    return validationData;
  }

  public String getName() {
    return name;
  }

  public AttributeProperty setLocale(String locale) {
    this.locale = locale;
    return this;
  }

  public AttributeProperty setValidationData(String validationData) {
    this.validationData = validationData;
    return this;
  }

  public AttributeProperty setName(String name) {
    this.name = name;
    return this;
  }

  /**
   * Arguments run locale, validationData, name, which differs from CatalogProperty's value, name,
   * locale order; because all three are strings, swapping them still compiles.
   */
  public AttributeProperty(String locale, String validationData, String name) {
    this.locale = locale;
    this.validationData = validationData;
    this.name = name;
  }

  public AttributeProperty() {

  }
}
