package com.renvazo.catalog.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renvazo.catalog.model.AttributeStatus;
import com.renvazo.catalog.model.AttributeType;
import com.renvazo.catalog.model.DataType;
import com.renvazo.catalog.model.domain.AttributeDO;
import com.renvazo.catalog.model.entity.AttributeProperty;
import com.renvazo.core.validation.InputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApiModel(value = "AttributeRequest", description = "This model has all the data that is required to create an attribute.")
public class AttributeRequest extends InputModel {

	private static final String CONST_METHOD_TO_DOMAIN_OBJECT = "toDomainObject";
	private static final Logger LOGGER = LoggerFactory.getLogger(AttributeRequest.class);
	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "${CatalogSwagger.common.identifier.ApiParam.value}", required = false, example = "attribute001", readOnly = false)
	private String identifier;

	/**
	 * Read from the JSON key collection_id. A missing key leaves the primitive at 0.
	 */
	@ApiModelProperty(value = "${CatalogSwagger.common.collectionId.ApiParam.value}", required = false, readOnly = true)
	@JsonProperty("collection_id")
	private long collectionId;

	/**
	 * type, dataType and status stay null when omitted, because this class applies no defaults to
	 * them.
	 */
	@ApiModelProperty(value = "${Attribute.attributeType.ApiModelProperty.value}", required = false, readOnly = false)
	@Enumerated(EnumType.STRING)
	private AttributeType type;

	@ApiModelProperty(value = "${Attribute.dataType.ApiModelProperty.value}", required = false, readOnly = false)
	@Enumerated(EnumType.STRING)
	private DataType dataType;

	@ApiModelProperty(value = "${Attribute.status.ApiModelProperty.value}", required = false, readOnly = false)
	@Enumerated(EnumType.STRING)
	private AttributeStatus status;

	/**
	 * modelId and parentModelId are plain strings copied to the domain object, and this class does
	 * not check that they refer to existing models.
	 */
	@ApiModelProperty(value = "${Attribute.modelId.ApiModelProperty.value}", required = false, readOnly = false)
	private String modelId;

	@ApiModelProperty(value = "${Attribute.validation.ApiModelProperty.value}", required = false, readOnly = false)
	private String validation;

	@ApiModelProperty(value = "${Attribute.required.ApiModelProperty.value}", required = false, example = "false", readOnly = false)
	private Boolean required;

	/**
	 * The three primitive flags default to false when omitted, so an absent value cannot be told
	 * apart from an explicit false.
	 */
	@ApiModelProperty(value = "${Attribute.searchable.ApiModelProperty.value}", required = true, allowEmptyValue = true)
	@Enumerated(EnumType.STRING)
	private boolean searchable;

	@ApiModelProperty(value = "${Attribute.sortable.ApiModelProperty.value}", required = true, allowEmptyValue = true)
	@Enumerated(EnumType.STRING)
	private boolean sortable;

	@ApiModelProperty(value = "${Attribute.filterable.ApiModelProperty.value}", required = true, allowEmptyValue = true)
	@Enumerated(EnumType.STRING)
	private boolean filterable;

	/**
	 * source and sourcePath are copied as given, with no check that one is set when the other is.
	 */
	@ApiModelProperty(value = "${Attribute.source.ApiModelProperty.value}", required = false, readOnly = false)
	private String source;

	@ApiModelProperty(value = "${Attribute.sourcePath.ApiModelProperty.value}", required = false, readOnly = false)
	private String sourcePath;

	@ApiModelProperty(value = "${CatalogSwagger.common.startTime.ApiParam.value}", required = false, example = "2016-11-09T11:44:44.797+05:30", readOnly = false)
	@Deprecated
	private String startTime;

	@ApiModelProperty(value = "${CatalogSwagger.common.endTime.ApiParam.value}", required = false, example = "2025-11-09T11:44:44.797+05:30", readOnly = false)
	@Deprecated
	private String endTime;

	/**
	 * Takes AttributeProperty items directly rather than AttributePropertyRequest objects, and
	 * passes the list to setProperties as given.
	 */
	@ApiModelProperty(value = "${Attribute.properties.ApiModelProperty.value}", required = false, readOnly = false)
	private List<AttributeProperty> properties;

	@ApiModelProperty(value = "${Attribute.parentModelId.ApiModelProperty.value}", required = false, readOnly = false)
	private String parentModelId;

	@ApiModelProperty(value = "${Attribute.suggestible.ApiModelProperty.value}", required = false, readOnly = true)
	@Enumerated(EnumType.STRING)
	private boolean suggestible;

	/**
	 * Builds a fresh AttributeDO on every call from the current field values, so later setter
	 * calls on this request change only objects built afterwards. Enum fields left null stay null
	 * in the result.
	 */
	@JsonIgnore
	public AttributeDO toDomainObject() {
		LOGGER.debug("### {} {} ###", CONST_METHOD_TO_DOMAIN_OBJECT, "Entered");
		LOGGER.debug("### {} {} ###", CONST_METHOD_TO_DOMAIN_OBJECT, "Exit");

		return new AttributeDO().setCollectionId(collectionId).setIdentifier(identifier).setType(type)
				.setValidation(validation).setRequired(required).setSearchable(searchable).setSortable(sortable)
				.setStatus(status).setFilterable(filterable).setDataType(dataType).setProperties(properties)
				.setModelId(modelId).setParentModelId(parentModelId).setSuggestible(suggestible)
				.setSource(source).setSourcePath(sourcePath);
	}

	public String getIdentifier() {
		return identifier;
	}

	public long getCollectionId() {
		return collectionId;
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

	public Boolean getRequired() {
		return required;
	}

	public boolean isSearchable() {
		return searchable;
	}

	public boolean isSortable() {
		return sortable;
	}

	public boolean isFilterable() {
		return filterable;
	}

	public String getSource() {
		return source;
	}

	public String getSourcePath() {
		return sourcePath;
	}

	@Deprecated
	public String getStartTime() {
		return startTime;
	}

	@Deprecated
	public String getEndTime() {
		return endTime;
	}

	public List<AttributeProperty> getProperties() {
		return properties;
	}
	
	public String getParentModelId() {
		return parentModelId;
	}

	public boolean isSuggestible() {
		return suggestible;
	}

	public AttributeRequest setIdentifier(String identifier) {
		this.identifier = identifier;
		return this;
	}

	public AttributeRequest setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public AttributeRequest setType(AttributeType type) {
		this.type = type;
		return this;
	}

	public AttributeRequest setDataType(DataType dataType) {
		this.dataType = dataType;
		return this;
	}

	public AttributeRequest setStatus(AttributeStatus status) {
		this.status = status;
		return this;
	}

	public AttributeRequest setModelId(String modelId) {
		this.modelId = modelId;
		return this;
	}

	public AttributeRequest setValidation(String validation) {
		this.validation = validation;
		return this;
	}

	public AttributeRequest setRequired(Boolean required) {
		this.required = required;
		return this;
	}

	/**
	 * Takes a primitive parameter, so passing a null Boolean here would fail on unboxing. Callers
	 * must resolve null to true or false first.
	 */
	public AttributeRequest setSearchable(boolean searchable) {
		this.searchable = searchable;
		return this;
	}

	public AttributeRequest setSortable(boolean sortable) {
		this.sortable = sortable;
		return this;
	}

	public AttributeRequest setFilterable(boolean filterable) {
		this.filterable = filterable;
		return this;
	}
	
	public AttributeRequest setSource(String source) {
		this.source = source;
		return this;
	}

	public AttributeRequest setSourcePath(String sourcePath) {
		this.sourcePath = sourcePath;
		return this;
	}

	/**
	 * Only stores the value; nothing in this class reads startTime besides its getter.
	 */
	@Deprecated
	public AttributeRequest setStartTime(String startTime) {
		this.startTime = startTime;
		return this;
	}

	@Deprecated
	public AttributeRequest setEndTime(String endTime) {
		this.endTime = endTime;
		return this;
	}

	/**
	 * Stored as given, including null or an empty list.
	 */
	public AttributeRequest setProperties(List<AttributeProperty> properties) {
		this.properties = properties;
		return this;
	}

	public AttributeRequest setParentModelId(String parentModelId) {
		this.parentModelId = parentModelId;
		return this;
	}

	public AttributeRequest setSuggestible(boolean suggestible) {
		this.suggestible = suggestible;
		return this;
	}

}
