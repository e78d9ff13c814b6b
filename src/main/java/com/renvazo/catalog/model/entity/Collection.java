/*
 * Defines the top-level document in the "collection" collection: a numeric id, a business id,
 * name, description, status and a list of attribute/value properties, plus audit fields from
 * CatalogAuditEntry. @QueryEntity asks QueryDSL to generate a query type for it, and setters
 * return the instance for chaining.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.annotations.Config;
import com.querydsl.core.annotations.QueryEntity;
import com.renvazo.catalog.model.CatalogStatus;

import java.util.List;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;

import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@QueryEntity
@Document(collection = "collection")
@Config(defaultVariableName = "collection")
public class Collection extends CatalogAuditEntry {

  private static final long serialVersionUID = -3653873573190843664L;

  /**
   * A primitive long chosen by the caller; an unset id is 0, so two collections whose id was never
   * set share the same key.
   */
  @Id
  private long id;

  @Field("business_id")
  private long businessId;

  @Field("name")
  private String name;

  @Field("description")
  private String description;

  /**
   * Reuses CatalogStatus and stores it by constant name.
   */
  @Enumerated(EnumType.STRING)
  @Field("status")
  private CatalogStatus status;

  @Field("properties")
  private List<CollectionProperty> properties;

  public long getId() {
    return id;
  }

  public long getBusinessId() {
    return businessId;
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  public CatalogStatus getStatus() {
    return status;
  }

  public List<CollectionProperty> getProperties() {
    return properties;
  }

  public Collection setId(long id) {
    this.id = id;
    return this;
  }

  public Collection setBusinessId(long businessId) {
    this.businessId = businessId;
    return this;
  }

  public Collection setName(String name) {
    this.name = name;
    return this;
  }

  public Collection setDescription(String description) {
    this.description = description;
    return this;
  }

  public Collection setStatus(CatalogStatus status) {
    this.status = status;
    return this;
  }

  public Collection setProperties(List<CollectionProperty> properties) {
    this.properties = properties;
    return this;
  }

  /**
   * Assigns all six fields as given, keeping the properties list by reference.
   */
  public Collection(long id, long businessId, String name, String description, CatalogStatus status, List<CollectionProperty> properties) {
    this.id = id;
    this.businessId = businessId;
    this.name = name;
    this.description = description;
    this.status = status;
    this.properties = properties;
  }

  /**
   * Leaves id and businessId 0 and the remaining fields null.
   */
  public Collection() {

  }
}
