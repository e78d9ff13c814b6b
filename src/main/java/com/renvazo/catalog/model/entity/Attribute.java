/*
 * Defines the attribute document stored in the MongoDB collection "attributes", with each field
 * mapped to a snake_case key by @Field and the audit fields inherited from CatalogAuditEntry. Its
 * identity is the composite AttributeId, so an attribute is keyed by collection id, identifier and
 * version id together. Setters return the same instance, so an attribute can be built by chaining
 * calls after the no-argument constructor, or filled at once by the all-fields constructor.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.annotations.Config;
import com.renvazo.catalog.model.AttributeStatus;
import com.renvazo.catalog.model.AttributeType;
import com.renvazo.catalog.model.DataType;

import java.util.List;

import javax.persistence.Embedded;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * The QueryDSL variable name sets the static instance of the generated query type, e.g.
 * QAttribute.attribute.
 */
@Config(defaultVariableName = "attribute")
@Document(collection = "attributes")
public class Attribute extends CatalogAuditEntry {

  private static final long serialVersionUID = 8349942900846002559L;

  /**
   * The embedded id object becomes the document's _id, so two attributes that differ only in
   * versionId are separate documents.
   */
  @Embedded
  @Id
  private AttributeId attributeId;

  /**
   * Enum fields are stored by constant name, so renaming a constant in AttributeType, DataType or
   * AttributeStatus leaves stored values that no longer match any constant.
   */
  @Field("type")
  @Enumerated(EnumType.STRING)
  private AttributeType type;

  @Field("data_type")
  @Enumerated(EnumType.STRING)
  private DataType dataType;

  @Field("status")
  @Enumerated(EnumType.STRING)
  private AttributeStatus status;

  @Field("model_id")
  private String modelId;

  @Field("validation")
  private String validation;

  /**
   * The flags are Boolean wrappers, so each can be null, and a caller must tell unset apart from
   * false before unboxing.
   */
  @Field("searchable")
  private Boolean searchable;

  @Field("sortable")
  private Boolean sortable;

  @Field("filterable")
  private Boolean filterable;

  @Field("required")
  private Boolean required;

  /**
   * Per-locale name and validation entries; the getter returns this list itself, not a copy, so
   * edits made through it change the entity.
   */
  @Field("properties")
  private List<AttributeProperty> properties;

  @Field("suggestible")
  private Boolean suggestible;

  @Field("parent_model_id")
  private String parentModelId;

  @Field("source")
  private String source;

  @Field("source_path")
  private String sourcePath;

  public AttributeId getAttributeId() {
    return attributeId;
  }

  public AttributeType getType() {
    return type;
  }

  public DataType getDataType() {
    return dataType;
  }

  public AttributeStatus getStatus() {
    return status;
  }

  public String getModelId() {
    return modelId;
  }

  public String getValidation() {
    return validation;
  }

  public Boolean getSearchable() {
    return searchable;
  }

  public Boolean getSortable() {
    return sortable;
  }

  public Boolean getFilterable() {
    return filterable;
  }

  public Boolean getRequired() {
    return required;
  }

  public List<AttributeProperty> getProperties() {
    return properties;
  }

  public Boolean getSuggestible() {
    return suggestible;
  }

  public String getParentModelId() {
    return parentModelId;
  }

  public String getSource() {
    return source;
  }

  public String getSourcePath() {
    return sourcePath;
  }

  /**
   * Each setter returns this, so calls chain, e.g. new Attribute().setType(t).setRequired(true).
   */
  public Attribute setAttributeId(AttributeId attributeId) {
    this.attributeId = attributeId;
    return this;
  }

  public Attribute setType(AttributeType type) {
    this.type = type;
    return this;
  }

  public Attribute setDataType(DataType dataType) {
    this.dataType = dataType;
    return this;
  }

  public Attribute setStatus(AttributeStatus status) {
    this.status = status;
    return this;
  }

  public Attribute setModelId(String modelId) {
    this.modelId = modelId;
    return this;
  }

  public Attribute setValidation(String validation) {
    this.validation = validation;
    return this;
  }

  public Attribute setSearchable(Boolean searchable) {
    this.searchable = searchable;
    return this;
  }

  public Attribute setSortable(Boolean sortable) {
    this.sortable = sortable;
    return this;
  }

  public Attribute setFilterable(Boolean filterable) {
    this.filterable = filterable;
    return this;
  }

  public Attribute setRequired(Boolean required) {
    this.required = required;
    return this;
  }

  public Attribute setProperties(List<AttributeProperty> properties) {
    this.properties = properties;
    return this;
  }

  public Attribute setSuggestible(Boolean suggestible) {
    this.suggestible = suggestible;
    return this;
  }

  public Attribute setParentModelId(String parentModelId) {
    this.parentModelId = parentModelId;
    return this;
  }

  public Attribute setSource(String source) {
    this.source = source;
    return this;
  }

  public Attribute setSourcePath(String sourcePath) {
    this.sourcePath = sourcePath;
    return this;
  }

  /**
   * Assigns every field in parameter order; arguments are stored as given, including null values
   * and the properties list reference.
   */
  public Attribute(AttributeId attributeId, AttributeType type, DataType dataType, AttributeStatus status, String modelId, String validation,
      Boolean searchable, Boolean sortable, Boolean filterable, Boolean required, List<AttributeProperty> properties, Boolean suggestible,
      String parentModelId, String source, String sourcePath) {
    this.attributeId = attributeId;
    this.type = type;
    this.dataType = dataType;
    this.status = status;
    this.modelId = modelId;
    this.validation = validation;
    this.searchable = searchable;
    this.sortable = sortable;
    this.filterable = filterable;
    this.required = required;
    this.properties = properties;
    this.suggestible = suggestible;
    this.parentModelId = parentModelId;
    this.source = source;
    this.sourcePath = sourcePath;
  }

  /**
   * Leaves every field declared here null, which is the state the chained setters start from.
   */
  public Attribute() {

  }
}
