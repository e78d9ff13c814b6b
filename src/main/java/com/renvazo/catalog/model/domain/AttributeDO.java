/*
 * Carries one catalog attribute between the API layer and the persistence entity, together with
 * the paging, filtering, sorting, locale and time-zone inputs used when attributes are queried.
 * fromEntity fills this object in place from an Attribute and its composite AttributeId. toEntity
 * builds a fresh Attribute from the scalar key fields and the attribute settings. Every setter
 * returns this, so both mappings and callers can chain them. Audit fields are read from the entity
 * but never written back, and the query inputs and the property-service flag take part in neither
 * mapping, so a round trip does not keep every field.
 */
package com.renvazo.catalog.model.domain;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.catalog.model.AttributeStatus;
import com.renvazo.catalog.model.AttributeType;
import com.renvazo.catalog.model.DataType;
import com.renvazo.catalog.model.entity.Attribute;
import com.renvazo.catalog.model.entity.AttributeId;
import com.renvazo.catalog.model.entity.AttributeProperty;
import com.renvazo.core.qdsl.sort.EcomSorts;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * Implements Serializable with a fixed serialVersionUID. Java serialization of an instance also
 * needs every non-static field type, such as AttributeId, EcomSorts and the AttributeProperty
 * elements, to be serializable. The static LOGGER is not serialized.
 */
public class AttributeDO implements Serializable {

	private static final Logger LOGGER = LoggerFactory.getLogger(AttributeDO.class);

	private static final long serialVersionUID = 1L;
	
	/**
	 * Business key of the attribute. toEntity combines it with collectionId and versionId into a
	 * new AttributeId, and passes null for it when it was never set.
	 */
	@ApiModelProperty(value = "${CatalogSwagger.common.identifier.ApiParam.value}", required = false, example = "attribute001", readOnly = true)
	private String identifier;
	
	/**
	 * Primitive long, so an instance that never had it set reports 0 rather than null, and
	 * toEntity passes that 0 into the new AttributeId.
	 */
	@ApiModelProperty(value = "${CatalogSwagger.common.collectionId.ApiParam.value}", required = false, readOnly = true)
	private long collectionId;
	
	/**
	 * Holds the whole composite key as copied by fromEntity. toEntity ignores this field and
	 * rebuilds the key from identifier, collectionId and versionId, so changing only this field
	 * does not change the entity's key.
	 */
	@ApiModelProperty(value = "${CatalogSwagger.common.attributeId.ApiParam.value}", required = false, readOnly = true)
	private AttributeId attributeId;
	
	@ApiModelProperty(value = "${CatalogSwagger.common.versionId.ApiParam.value}", required = false, readOnly = true)
	private String versionId;
	
	@ApiModelProperty(value ="${Attribute.modelId.ApiModelProperty.value}",required=false,readOnly=false)
	private String modelId;
	
	/**
	 * Not touched by either mapping method. Its accessors are isFromPropertyService and
	 * setFromPropertyService, so bean-style tools such as Jackson see the property as
	 * fromPropertyService.
	 */
	@ApiModelProperty(value ="${Attribute.isFromPropertyService.ApiModelProperty.value}",required=false,readOnly=true)
	private boolean isFromPropertyService;
	
	@ApiModelProperty(value ="${Attribute.attributeType.ApiModelProperty.value}",required=false,readOnly=true)
	@Enumerated(EnumType.STRING)
	private AttributeType type;
	
	@ApiModelProperty(value ="${Attribute.dataType.ApiModelProperty.value}",required=false,readOnly=true)
	@Enumerated(EnumType.STRING)
	private DataType dataType;
	
	@ApiModelProperty(value ="${Attribute.validation.ApiModelProperty.value}",required=false,readOnly=true)
	private String validation;
	
	/**
	 * Wrapper Boolean, like searchable, sortable, filterable and suggestible. A null here stands
	 * for "not given" and is carried through both mappings as it is, instead of becoming false.
	 */
	@ApiModelProperty(value ="${Attribute.required.ApiModelProperty.value}",required=false,readOnly=true)
	private Boolean required;
	
	@ApiModelProperty(value ="${Attribute.searchable.ApiModelProperty.value}",required=false,readOnly=true)
	@Enumerated(EnumType.STRING)
	private Boolean searchable;
	
	@ApiModelProperty(value ="${Attribute.sortable.ApiModelProperty.value}",required=false,readOnly=true)
	@Enumerated(EnumType.STRING)
	private Boolean sortable;
	
	@ApiModelProperty(value ="${Attribute.filterable.ApiModelProperty.value}",required=false,readOnly=true)
	@Enumerated(EnumType.STRING)
	private Boolean filterable;
	
	/**
	 * The audit fields createdOn, createdBy, updatedOn and updatedBy are filled by fromEntity but
	 * never passed on by toEntity, so values a client sends here do not reach the new entity.
	 * DateTimeFormat lets Spring bind ISO date-time text such as 2016-11-09T11:44:44.797.
	 */
	@ApiModelProperty(value = "Holds the created timestamp of this entry. It is specified using the format: "
			+ "YYYY-MM-DD HH:MM:SS.", required = false, readOnly = true)
	@DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME)
	private LocalDateTime createdOn;

	@ApiModelProperty(value = "Holds the user identifier who has created this entry. This is a unique identifier"
			+ " which can be used to identify a user. This data is generated and maintained by the User microservice"
			+ " and logically referred in this microservice.", required = false, readOnly = true)
	private long createdBy;

	@ApiModelProperty(value = "Holds the last updated timestamp of this entry. It is specified using the format:"
			+ " YYYY-MM-DD HH:MM:SS.", required = false, readOnly = true)
	@DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME)
	private LocalDateTime updatedOn;

	@ApiModelProperty(value = "Holds the user identifier who has updated this entry lastly."
			+ " This is a unique identifier which can be used to identify a user. This data "
			+ "is generated and maintained by the User microservice and logically referred in "
			+ "this microservice.", required = false, readOnly = true)
	private long updatedBy;
	
	/**
	 * Raw filter JSON kept as a String. Nothing in this class parses it, and neither mapping
	 * copies it, or sort, page or size, to or from the entity.
	 */
	@ApiModelProperty(value = "Holds the simple or complex query criteria based on the available fields "
			+ "to limit returned results. Syntax of this parameter is {\"filters\":[{\"field\":"
			+ "\"<b>FIELDNAME</b>\",\"operation\":\"<b>OP</b>\",\"value\":\"<b>VALUE</b>\"}]}, where: "
			+ "<ul><li><b>FIELDNAME</b> is the entity's attribute name as represented in the response object."
			+ "</li><li><b>OP</b> is the operation. The possible values are as follows:<ul>"
			+ "<li>EQUALS</i></li><li><i>EQUALS_IGNORECASE</i></li><li><i>GREATERTHAN</i></li>"
			+ "<li><i>LESSTHAN</li><li>GREATHERTHANEQUAL</i></li>"
			+ "<li><i>LESSTHANEQUAL</i></li><li><i>LIKE</i></li></ul></li><li><b>VALUE</b> is"
			+ " the value against which the operation has to be performed on the field.</li></ul>"
			+ "Note: <ul><li>This parameter can have multiple objects.</li>"
			+ "<li>When multiple attributes are used in filter, <i>AND</i> behavior is applied.</li></ul>"
			+ "An example would be as follows:\r\n" + "Simple:  {\"filters\":[{\"field\":\"status\","
			+ "\"operation\":\"EQUALS\",\"value\":\"INACTIVE\"}]}Complex: "
			+ "{\"filters\":[{\"field\":\"status\",\"operation\":\"EQUALS\",\"value\":\"ACTIVE\"},"
			+ "{\"field\":\"name\",\"operation\":\"EQUALS_IGNORECASE\",\"value\":\"\"}]}", required = false, readOnly = true)
	private String filters;
	
	@ApiModelProperty(value ="${Attribute.sort.ApiModelProperty.value}",required=false,readOnly=true)
	private EcomSorts sort;
	
	@ApiModelProperty(value="${Attribute.status.ApiModelProperty.value}",required=false,readOnly=true)
	private AttributeStatus status;
	
	/**
	 * Primitive int, so an unset page reads as 0, which is below the first page number 1 described
	 * in the annotation.
	 */
	@ApiModelProperty(value = "Specifies the page number to be retrieved where the size of the page must be specified"
			+ " by the parameter size, offset, or pageSize. The first page starts with the value \"1\".", required = false, readOnly = true)
	private int page;
	
	@ApiModelProperty(value = "Indicates the number of documents being retrieved on the corresponding page specified"
			+ " by the page parameter.", required = false, readOnly = true)
	private int size;
	
	/**
	 * NON_EMPTY leaves the field out of JSON output when the list is null or empty. The setter
	 * stores the caller's list itself, so later changes to that list are seen through this object.
	 */
	@ApiModelProperty(value = "${Attribute.properties.ApiModelProperty.value}", required = false, readOnly = false)
	@JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private List<AttributeProperty> properties;
	
	/**
	 * locale and timeZone are kept only on this object, and neither mapping reads or writes them.
	 */
	@ApiModelProperty(value ="${Attribute.locale.ApiModelProperty.value}",required=false,readOnly=true)
	private String locale;
	
	@ApiModelProperty(value = "Indicates timestamp of when the item was created. It should be specified in the date and time format."
			+ " For example, 2016-11-09T11:44:44.797", required = false, readOnly = true)
	private String timeZone;
	
	@ApiModelProperty(value ="${Attribute.suggestible.ApiModelProperty.value}",required=false,readOnly=true)
	@Enumerated(EnumType.STRING)
	private Boolean suggestible;
	
	@ApiModelProperty(value ="${Attribute.parentModelId.ApiModelProperty.value}",required=false,readOnly=false)
	private String parentModelId;
	
	/**
	 * source and sourcePath have no API annotation, but both mapping methods copy them.
	 */
	private String source;
	
	private String sourcePath;
	
	/**
	 * Overwrites this instance's mapped fields from the given entity and returns this, so a
	 * typical call is new AttributeDO().fromEntity(entity). The key is reached through
	 * attribute.getAttributeId() with no null check, so a null attribute or a null id ends in a
	 * NullPointerException. Fields the entity has no source for, such as page, filters and locale,
	 * keep whatever value this object already held.
	 */
	public AttributeDO fromEntity(final Attribute attribute) {
		LOGGER.debug("### {} {} ###", "fromEntity", "Entered");
		// Read once and reused for collectionId, identifier and versionId, while the same object
		// is also stored whole through setAttributeId.
		final AttributeId attrbId = attribute.getAttributeId();
		LOGGER.debug("### {} {} ###", "fromEntity", "Exit");
		
		return this.setCollectionId(attrbId.getCollectionId())
				.setIdentifier(attrbId.getIdentifier())
				.setAttributeId(attribute.getAttributeId())
				.setProperties(attribute.getProperties())
				.setType(attribute.getType())
				.setDataType(attribute.getDataType())
				.setValidation(attribute.getValidation())
				.setStatus(attribute.getStatus())
				.setSearchable(attribute.getSearchable())
				.setSortable(attribute.getSortable())
				.setFilterable(attribute.getFilterable())
				.setRequired(attribute.getRequired())
				.setCreatedOn(attribute.getCreatedOn())
				.setUpdatedOn(attribute.getUpdatedOn())
				.setCreatedBy(attribute.getCreatedBy())
				.setUpdatedBy(attribute.getUpdatedBy())
				.setVersionId(attrbId.getVersionId())
				.setModelId(attribute.getModelId())
				.setParentModelId(attribute.getParentModelId())
				.setSuggestible(attribute.getSuggestible())
				.setSource(attribute.getSource())
				.setSourcePath(attribute.getSourcePath());
	}
	
	/**
	 * Returns a new Attribute on each call. The key is rebuilt from the scalar fields whatever the
	 * attributeId field holds: for example, collectionId 7, identifier "attribute001" and
	 * versionId "v1" give new AttributeId(7, "attribute001", "v1"). The other values are handed to
	 * the entity setters as they stand, nulls included.
	 */
	public Attribute toEntity() {
		LOGGER.debug("### {} {} ###", "toEntity", "Entered");
		LOGGER.debug("### {} {} ###", "toEntity", "Exit");
		
		return new Attribute()
				.setAttributeId(new AttributeId(this.collectionId, this.identifier, this.versionId))
				.setType(this.type)
				.setProperties(this.properties)
				.setDataType(this.dataType)
				.setValidation(this.validation)
				.setSearchable(this.searchable)
				.setStatus(this.status)
				.setRequired(this.required)
				.setSortable(this.sortable)
				.setFilterable(this.filterable)
				.setModelId(this.modelId)
				.setParentModelId(this.parentModelId)
				.setSuggestible(this.suggestible)
				.setSource(this.source)
				.setSourcePath(this.sourcePath);
	}

	public String getIdentifier() {
		return identifier;
	}

	public long getCollectionId() {
		return collectionId;
	}

	public AttributeId getAttributeId() {
		return attributeId;
	}

	public String getVersionId() {
		return versionId;
	}
	
	public String getModelId() {
		return modelId;
	}

	public boolean isFromPropertyService() {
		return isFromPropertyService;
	}

	public AttributeType getType() {
		return type;
	}

	public DataType getDataType() {
		return dataType;
	}

	public String getValidation() {
		return validation;
	}

	public Boolean getRequired() {
		return required;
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

	public LocalDateTime getCreatedOn() {
		return createdOn;
	}

	public long getCreatedBy() {
		return createdBy;
	}

	public LocalDateTime getUpdatedOn() {
		return updatedOn;
	}

	public long getUpdatedBy() {
		return updatedBy;
	}

	public String getFilters() {
		return filters;
	}

	public EcomSorts getSort() {
		return sort;
	}

	public AttributeStatus getStatus() {
		return status;
	}

	public int getPage() {
		return page;
	}

	public int getSize() {
		return size;
	}
	
	public List<AttributeProperty> getProperties() {
		return properties;
	}

	public String getLocale() {
		return locale;
	}

	public String getTimeZone() {
		return timeZone;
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
	 * Each setter assigns its argument without checks and returns this, which lets fromEntity and
	 * its callers chain calls in one expression.
	 */
	public AttributeDO setIdentifier(String identifier) {
		this.identifier = identifier;
		return this;
	}

	public AttributeDO setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public AttributeDO setAttributeId(AttributeId attributeId) {
		this.attributeId = attributeId;
		return this;
	}

	public AttributeDO setVersionId(String versionId) {
		this.versionId = versionId;
		return this;
	}
	
	public AttributeDO setModelId(String modelId) {
		this.modelId = modelId;
		return this;
	}

	public AttributeDO setFromPropertyService(boolean isFromPropertyService) {
		this.isFromPropertyService = isFromPropertyService;
		return this;
	}

	public AttributeDO setType(AttributeType type) {
		this.type = type;
		return this;
	}

	public AttributeDO setDataType(DataType dataType) {
		this.dataType = dataType;
		return this;
	}

	public AttributeDO setValidation(String validation) {
		this.validation = validation;
		return this;
	}

	public AttributeDO setRequired(Boolean required) {
		this.required = required;
		return this;
	}
	
	public AttributeDO setSearchable(Boolean searchable) {
		this.searchable = searchable;
		return this;
	}

	public AttributeDO setSortable(Boolean sortable) {
		this.sortable = sortable;
		return this;
	}

	public AttributeDO setFilterable(Boolean filterable) {
		this.filterable = filterable;
		return this;
	}

	public AttributeDO setCreatedOn(LocalDateTime createdOn) {
		this.createdOn = createdOn;
		return this;
	}

	public AttributeDO setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	public AttributeDO setUpdatedOn(LocalDateTime updatedOn) {
		this.updatedOn = updatedOn;
		return this;
	}

	public AttributeDO setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

	public AttributeDO setFilters(String filters) {
		this.filters = filters;
		return this;
	}

	public AttributeDO setSort(EcomSorts sort) {
		this.sort = sort;
		return this;
	}

	public AttributeDO setStatus(AttributeStatus status) {
		this.status = status;
		return this;
	}

	public AttributeDO setPage(int page) {
		this.page = page;
		return this;
	}

	public AttributeDO setSize(int size) {
		this.size = size;
		return this;
	}

	public AttributeDO setProperties(List<AttributeProperty> properties) {
		this.properties = properties;
		return this;
	}

	public AttributeDO setLocale(String locale) {
		this.locale = locale;
		return this;
	}

	public AttributeDO setTimeZone(String timeZone) {
		this.timeZone = timeZone;
		return this;
	}

	public AttributeDO setSuggestible(Boolean suggestible) {
		this.suggestible = suggestible;
		return this;
	}
	
	public AttributeDO setParentModelId(String parentModelId) {
		this.parentModelId = parentModelId;
		return this;
	}

	public AttributeDO setSource(String source) {
		this.source = source;
		return this;
	}

	public AttributeDO setSourcePath(String sourcePath) {
		this.sourcePath = sourcePath;
		return this;
	}
}
