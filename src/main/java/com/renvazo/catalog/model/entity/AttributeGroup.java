/*
 * Defines an attribute group document in the "attribute_groups" collection, keyed by an
 * AttributeGroupId and inheriting audit fields from CatalogAuditEntry. It records a group type, an
 * integer order_idx and an ordered set of strings stored as attribute_ids; setters return the
 * instance for chaining.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.annotations.Config;
import com.renvazo.catalog.model.AttributeGroupType;

import java.util.LinkedHashSet;

import javax.persistence.Embedded;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Config(defaultVariableName = "attributegroup")
@Document(collection = "attribute_groups")
public class AttributeGroup extends CatalogAuditEntry {

  private static final long serialVersionUID = 7802005438264957136L;

  @Embedded
  @Id
  private AttributeGroupId attributeGroupId;

  @Field("type")
  private AttributeGroupType type;

  /**
   * A primitive int, so an unset value reads as 0 rather than null.
   */
  @Field("order_idx")
  private int orderIdx;

  /**
   * LinkedHashSet keeps insertion order and drops duplicates, e.g. adding "a", "b", "a" leaves [a,
   * b]; the getter returns this same set.
   */
  @Field("attribute_ids")
  private LinkedHashSet<String> attributeIds;

  public AttributeGroupId getAttributeGroupId() {
    return attributeGroupId;
  }


  public AttributeGroupType getType() {
    return type;
  }


  public int getOrderIdx() {
    return orderIdx;
  }


  public LinkedHashSet<String> getAttributeIds() {
    return attributeIds;
  }


  public AttributeGroup setAttributeGroupId(AttributeGroupId attributeGroupId) {
    this.attributeGroupId = attributeGroupId;
    return this;
  }


  public AttributeGroup setType(AttributeGroupType type) {
    this.type = type;
    return this;
  }


  public AttributeGroup setOrderIdx(int orderIdx) {
    this.orderIdx = orderIdx;
    return this;
  }


  public AttributeGroup setAttributeIds(LinkedHashSet<String> attributeIds) {
    this.attributeIds = attributeIds;
    return this;
  }
}
