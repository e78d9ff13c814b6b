/*
 * Composite key for AttributeGroup, made of a numeric collection id stored as collection_id and a
 * string identifier.
 */
package com.renvazo.catalog.model.entity;

import java.io.Serializable;

import javax.persistence.Embeddable;

import org.springframework.data.mongodb.core.mapping.Field;

@Embeddable
public class AttributeGroupId implements Serializable {

  private static final long serialVersionUID = 1L;

  @Field("collection_id")
  private long collectionId;

  private String identifier;

  /**
   * The only constructor requires both parts; unlike the entity setters, the setters below return
   * void and cannot be chained.
   */
  public AttributeGroupId(long collectionId, String identifier) {
    this.collectionId = collectionId;
    this.identifier = identifier;
  }

  public long getCollectionId() {
    return collectionId;
  }

  public String getIdentifier() {
    return identifier;
  }

  public void setCollectionId(long collectionId) {
    this.collectionId = collectionId;
  }

  public void setIdentifier(String identifier) {
    this.identifier = identifier;
  }
}
