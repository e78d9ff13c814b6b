/*
 * Base class recording who created and last changed an entity and when, shared by Attribute,
 * AttributeGroup, Catalog and Collection. The JPA AuditingEntityListener and the @CreatedBy and
 * @LastModifiedBy markers let Spring Data auditing fill the user fields when auditing is enabled
 * with an auditor, while the timestamps carry only Jackson converters.
 */
package com.renvazo.catalog.model.entity;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.datatype.jsr310.deser.LocalDateTimeDeserializer;
import com.fasterxml.jackson.datatype.jsr310.ser.LocalDateTimeSerializer;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.EntityListeners;

import org.springframework.data.annotation.CreatedBy;
import org.springframework.data.annotation.LastModifiedBy;
import org.springframework.data.jpa.domain.support.AuditingEntityListener;

@EntityListeners(AuditingEntityListener.class)
public class CatalogAuditEntry implements Serializable {

  private static final long serialVersionUID = -728536578108817836L;

  /**
   * User ids are primitive longs, so an entry that was never audited reads 0, not null.
   */
  @CreatedBy
  protected long createdBy;

  /**
   * LocalDateTime uses the jsr310 serializer and deserializer here so that it round-trips through
   * Jackson as a date-time value.
   */
  @JsonSerialize(using = LocalDateTimeSerializer.class)
  @JsonDeserialize(using = LocalDateTimeDeserializer.class)
  protected LocalDateTime createdOn;

  @LastModifiedBy
  protected long updatedBy;

  @JsonSerialize(using = LocalDateTimeSerializer.class)
  @JsonDeserialize(using = LocalDateTimeDeserializer.class)
  protected LocalDateTime updatedOn;

  public long getCreatedBy() {
    return createdBy;
  }

  public LocalDateTime getCreatedOn() {
    return createdOn;
  }

  public long getUpdatedBy() {
    return updatedBy;
  }

  public LocalDateTime getUpdatedOn() {
    return updatedOn;
  }

  public void setCreatedBy(long createdBy) {
    this.createdBy = createdBy;
  }

  public void setCreatedOn(LocalDateTime createdOn) {
    this.createdOn = createdOn;
  }

  public void setUpdatedBy(long updatedBy) {
    this.updatedBy = updatedBy;
  }

  public void setUpdatedOn(LocalDateTime updatedOn) {
    this.updatedOn = updatedOn;
  }
}
