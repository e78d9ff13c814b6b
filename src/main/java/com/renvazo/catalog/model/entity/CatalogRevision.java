/*
 * Stores one revision record in the "catalog_revision_histrory" collection, keyed by a
 * CatalogRevisionId that names the collection, catalog, item and item type. It keeps a version id,
 * an untyped data payload, and the approval time and approver. The class exposes getters only and
 * declares no constructor, so Java supplies the no-argument one, and nothing in its own code sets
 * a field.
 */
package com.renvazo.catalog.model.entity;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.datatype.jsr310.deser.LocalDateTimeDeserializer;
import com.fasterxml.jackson.datatype.jsr310.ser.LocalDateTimeSerializer;
import com.querydsl.core.annotations.Config;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Embedded;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;
import org.springframework.format.annotation.DateTimeFormat;

@Config(defaultVariableName = "catalogrevisionhistory")
@Document(collection = "catalog_revision_histrory")
public class CatalogRevision implements Serializable {

  private static final long serialVersionUID = -9216381206802557695L;

  @Embedded
  @Id
  private CatalogRevisionId catalogRevisionId;

  @Field("version_id")
  private String versionId;

  /**
   * Typed as Object, so any value can be stored here, and readers must cast or inspect it.
   */
  @Field("data")
  private Object data;

  /**
   * Serialized with the jsr310 Jackson converters and the ISO format, matching the audit
   * timestamps.
   */
  @Field("approved_on")
  @DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME)
  @JsonSerialize(using = LocalDateTimeSerializer.class)
  @JsonDeserialize(using = LocalDateTimeDeserializer.class)
  private LocalDateTime approvedOn;

  @Field("approved_by")
  private String approvedBy;

  public CatalogRevisionId getCatalogRevisionId() {
    return catalogRevisionId;
  }

  public String getVersionId() {
    return versionId;
  }

  public Object getData() {
    return data;
  }

  public LocalDateTime getApprovedOn() {
    return approvedOn;
  }

  public String getApprovedBy() {
    return approvedBy;
  }

}
