/*
 * Composite key for Catalog, made of the numeric collection id stored as collection_id and a
 * string identifier, with getters only.
 */
package com.renvazo.catalog.model.entity;

import java.io.Serializable;

import javax.persistence.Embeddable;

import org.springframework.data.mongodb.core.mapping.Field;

@Embeddable
public class CatalogId implements Serializable {

  private static final long serialVersionUID = 1L;

  @Field("collection_id")
  private long collectionId;

  private String identifier;

  public CatalogId(long collectionId, String identifier) {
    this.collectionId = collectionId;
    this.identifier = identifier;
  }

  /**
   * The no-argument form leaves collectionId 0 and identifier null, and nothing in this class can
   * change them afterwards.
   */
  public CatalogId() {

  }

  public long getCollectionId() {
    return collectionId;
  }

  public String getIdentifier() {
    return identifier;
  }
}
