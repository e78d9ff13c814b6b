/*
 * One localized name/value pair listed in Catalog.properties, with setters that return the
 * instance for chaining and its own @Document mapping to "catalogproperty".
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.annotations.Config;

import java.io.Serializable;

import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Config(defaultVariableName = "catalog_property")
@Document(collection = "catalogproperty")
public class CatalogProperty implements Serializable {

  private static final long serialVersionUID = 1L;

  @Field("value")
  private String value;

  @Field("name")
  private String name;

  @Field("locale")
  private String locale;

  public String getValue() {
    return value;
  }

  public String getName() {
    return name;
  }

  public String getLocale() {
    return locale;
  }

  public CatalogProperty setValue(String value) {
    this.value = value;
    return this;
  }

  public CatalogProperty setName(String name) {
    this.name = name;
    return this;
  }

  public CatalogProperty setLocale(String locale) {
    this.locale = locale;
    return this;
  }

  /**
   * Parameters run value, name, locale; the super() call reaches only Object's constructor.
   */
  public CatalogProperty(String value, String name, String locale) {
    super();
    this.value = value;
    this.name = name;
    this.locale = locale;
  }

  /**
   * Leaves all three strings null until they are set.
   */
  public CatalogProperty() {

  }
}
