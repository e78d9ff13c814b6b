/*
 * Pairs a string kept under attributeId with a string value; Collection holds a list of these, and
 * both setters return the instance for chaining.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.annotations.Config;

import java.io.Serializable;

import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Config(defaultVariableName = "collectionproperty")
@Document(collection = "collectionproperties")
public class CollectionProperty implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * The stored key is literally "attributeId", unlike the snake_case keys elsewhere, so queries
   * must use that spelling.
   */
  @Field("attributeId")
  private String attributeId;

  @Field("value")
  private String value;

  public String getAttributeId() {
    return attributeId;
  }

  public CollectionProperty setAttributeId(String attributeId) {
    this.attributeId = attributeId;
    return this;
  }

  public String getValue() {
    return value;
  }

  public CollectionProperty setValue(String value) {
    this.value = value;
    return this;
  }
}
