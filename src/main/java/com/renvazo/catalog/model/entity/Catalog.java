/*
 * Defines the catalog document in the "catalog" collection: a CatalogId key, type and status enums
 * stored by name, start and end timestamps, and a list of localized name/value properties, plus
 * audit fields from CatalogAuditEntry. The timestamps are hidden from JSON output and input, and
 * setters return the instance for chaining.
 */
package com.renvazo.catalog.model.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.querydsl.core.annotations.Config;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.CatalogType;

import java.time.LocalDateTime;
import java.util.List;

import javax.persistence.EmbeddedId;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.UpdateTimestamp;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;
import org.springframework.format.annotation.DateTimeFormat;

@Document(collection = "catalog")
@Config(defaultVariableName = "catalog")
public class Catalog extends CatalogAuditEntry {

  private static final long serialVersionUID = -2809343636012448933L;

  /**
   * Kept apart from the collection id inside catalogId; nothing in this class makes the two agree,
   * so callers must set both.
   */
  @Field("collection_id")
  private long collectionId;

  @EmbeddedId
  @Id
  private CatalogId catalogId;

  @Enumerated(EnumType.STRING)
  @Field("type")
  private CatalogType type;

  @Enumerated(EnumType.STRING)
  @Field("status")
  private CatalogStatus status;

  @JsonIgnore
  @CreationTimestamp
  @Field("start_time")
  @DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME)
  protected LocalDateTime startTime;

  @JsonIgnore
  @UpdateTimestamp
  @Field("end_time")
  @DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME)
  protected LocalDateTime endTime;

  @Field("properties")
  private List<CatalogProperty> properties;

  public long getCollectionId() {
    return collectionId;
  }

  public CatalogId getCatalogId() {
    return catalogId;
  }

  public CatalogType getType() {
    return type;
  }

  public CatalogStatus getStatus() {
    return status;
  }


  public LocalDateTime getStartTime() {
    return startTime;
  }

  public LocalDateTime getEndTime() {
    return endTime;
  }

  public List<CatalogProperty> getProperties() {
    return properties;
  }

  public Catalog setCollectionId(long collectionId) {
    this.collectionId = collectionId;
    return this;
  }

  public Catalog setCatalogId(CatalogId catalogId) {
    this.catalogId = catalogId;
    return this;
  }

  public Catalog setType(CatalogType type) {
    this.type = type;
    return this;
  }

  public Catalog setStatus(CatalogStatus status) {
    this.status = status;
    return this;
  }

  public Catalog setStartTime(LocalDateTime startTime) {
    this.startTime = startTime;
    return this;
  }

  public Catalog setEndTime(LocalDateTime endTime) {
    this.endTime = endTime;
    return this;
  }

  public Catalog setProperties(List<CatalogProperty> properties) {
    this.properties = properties;
    return this;
  }

  /**
   * Takes the top-level collectionId and catalogId separately, e.g. (5, new CatalogId(5, "main"),
   * ...) keeps the two equal only because the caller passed 5 twice.
   */
  public Catalog(long collectionId, CatalogId catalogId, CatalogType type, CatalogStatus status, LocalDateTime startTime, LocalDateTime endTime,
      List<CatalogProperty> properties) {
    this.collectionId = collectionId;
    this.catalogId = catalogId;
    this.type = type;
    this.status = status;
    this.startTime = startTime;
    this.endTime = endTime;
    this.properties = properties;
  }

  public Catalog() {

  }
}
