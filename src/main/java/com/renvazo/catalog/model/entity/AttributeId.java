/*
 * Composite key for Attribute made of collection id, identifier and version id, with Swagger
 * annotations describing each part for the API model.
 */
package com.renvazo.catalog.model.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.persistence.Embeddable;

import org.springframework.data.mongodb.core.mapping.Field;

@Embeddable
@ApiModel(value = "AttributeId", description = "This model contains the details of attribute ID.")
public class AttributeId implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * The ${...} values are property placeholders for the documentation text, and readOnly marks the
   * part as read-only in the generated API docs.
   */
  @ApiModelProperty(value = "${AttributeId.collectionId.ApiModelProperty.value}",
                    required = true,
                    readOnly = true)
  @Field("collection_id")
  private long collectionId;

  @ApiModelProperty(value = "${AttributeId.identifier.ApiModelProperty.value}",
                    required = true,
                    readOnly = true)
  private String identifier;

  /**
   * versionId is public and has no setter, so it is the only part that can be changed after
   * construction without reflection; the constructor accepts null for it.
   */
  @Field("version_id")
  @ApiModelProperty(value = "${AttributeId.versionId.ApiModelProperty.value}",
                    required = false,
                    readOnly = true)
  public String versionId;

  public AttributeId(long collectionId, String identifier, String versionId) {
    this.collectionId = collectionId;
    this.identifier = identifier;
    this.versionId = versionId;
  }

  public AttributeId() {

  }

  public long getCollectionId() {
    return collectionId;
  }

  public String getIdentifier() {
    return identifier;
  }

  public String getVersionId() {
    return versionId;
  }

}
