/*
 * Composite key for CatalogRevision that combines collection id, catalog id, item id and item
 * type, each under its own snake_case key.
 */
package com.renvazo.catalog.model.entity;

import com.renvazo.catalog.model.RevisionItemType;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.springframework.data.mongodb.core.mapping.Field;

@Embeddable
public class CatalogRevisionId implements Serializable {

  private static final long serialVersionUID = 1L;

  @Field("collection_id")
  private long collectionId;

  @Field("catalog_id")
  private String catalogId;

  @Field("item_id")
  private String itemId;

  /**
   * Stored by constant name, so RevisionItemType constants must keep their names for stored keys
   * to keep matching.
   */
  @Field("item_type")
  @Enumerated(EnumType.STRING)
  private RevisionItemType itemType;

  /**
   * The only constructor needs all four parts, and there are no setters, so a key is fixed once it
   * is built.
   */
  public CatalogRevisionId(long collectionId, String catalogId, String itemId, RevisionItemType itemType) {
    this.collectionId = collectionId;
    this.catalogId = catalogId;
    this.itemId = itemId;
    this.itemType = itemType;
  }

  public long getCollectionId() {
    return collectionId;
  }

  public String getCatalogId() {
    return catalogId;
  }

  public String getItemId() {
    return itemId;
  }

  public RevisionItemType getItemType() {
    return itemType;
  }

}
