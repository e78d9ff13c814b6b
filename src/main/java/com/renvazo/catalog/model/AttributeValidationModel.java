/*
 * Mutable holder for one attribute value and its validation context, extending InputModel. It
 * carries the value, the attribute id, its validation rule, its data and attribute types, and the
 * ids of its project, catalog, version and item. Every field is reached through a plain getter and
 * setter pair with no checks. Fields never set stay at their defaults: null for the strings and
 * enums, 0 for collectionId.
 */
package com.renvazo.catalog.model;

import com.renvazo.core.validation.InputModel;

public class AttributeValidationModel extends InputModel {

  /**
   * Fixes the stream version, so instances serialized before a field change can still be read back
   * only while this stays 1.
   */
  private static final long serialVersionUID = 1L;

  private String value;
  private String attributeId;
  private String validationData;
  private String validation;
  private DataType dataType;
  private AttributeType type;
  private ItemType itemType;
  /**
   * A primitive long, so an unset collection reads as 0 rather than null and cannot be told apart
   * from a real id of 0.
   */
  private long collectionId;
  private String projectId;
  private String catalogId;
  private String versionId;
  private String itemId;

  public String getValue() {
    return value;
  }

  public String getAttributeId() {
    return attributeId;
  }

  public String getValidationData() {
    return validationData;
  }

  public String getValidation() {
    return validation;
  }

  public DataType getDataType() {
    return dataType;
  }

  public AttributeType getType() {
    return type;
  }

  public ItemType getItemType() {
    return itemType;
  }

  public long getCollectionId() {
    return collectionId;
  }

  public String getProjectId() {
    return projectId;
  }

  public String getCatalogId() {
    return catalogId;
  }

  public String getVersionId() {
    return versionId;
  }

  public String getItemId() {
    return itemId;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public void setAttributeId(String attributeId) {
    this.attributeId = attributeId;
  }

  public void setValidationData(String validationData) {
    this.validationData = validationData;
  }

  public void setValidation(String validation) {
    this.validation = validation;
  }

  public void setDataType(DataType dataType) {
    this.dataType = dataType;
  }

  public void setType(AttributeType type) {
    this.type = type;
  }

  public void setItemType(ItemType itemType) {
    this.itemType = itemType;
  }

  public void setCollectionId(long collectionId) {
    this.collectionId = collectionId;
  }

  public void setProjectId(String projectId) {
    this.projectId = projectId;
  }

  public void setCatalogId(String catalogId) {
    this.catalogId = catalogId;
  }

  public void setVersionId(String versionId) {
    this.versionId = versionId;
  }

  public void setItemId(String itemId) {
    this.itemId = itemId;
  }


}
