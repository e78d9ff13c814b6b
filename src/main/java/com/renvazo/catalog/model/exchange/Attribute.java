/*
 * Builds the API response form of a catalog attribute from an AttributeDO domain object.
 * fromDomainObject turns the domain object's created and updated LocalDateTime values into strings
 * using the domain object's own time zone. It then copies every other field except the two
 * deprecated times through the chained setters, each of which returns this. The deprecated start
 * and end times change only through their own setters. The properties list holds the entity
 * AttributeProperty type, named in full because this package has its own class with the same
 * simple name.
 */
package com.renvazo.catalog.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.catalog.model.AttributeStatus;
import com.renvazo.catalog.model.AttributeType;
import com.renvazo.catalog.model.DataType;
import com.renvazo.catalog.model.domain.AttributeDO;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApiModel(value = "Attribute", description = "This model contains the response of an attribute, such as identifier, type, etc.")
public class Attribute extends OutputModel
{
    /**
     * Used only by fromDomainObject, to log its entry and exit at debug level.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(Attribute.class);
    private static final long serialVersionUID = 1L;   
    
    
    /**
     * The readOnly flags on these annotations only shape the generated Swagger documentation;
     * every field still has a public setter that writes it.
     */
    @ApiModelProperty(value = "${CatalogSwagger.common.identifier.ApiParam.value}", required = false, example = "attribute001", readOnly = true)
    private String identifier;
    
    /**
     * A primitive long, so it reads 0 until set, unlike the String versionId next to it, which
     * reads null.
     */
    @ApiModelProperty(value = "${CatalogSwagger.common.collectionId.ApiParam.value}", required = false, readOnly = true)
    private long collectionId;
    
    @ApiModelProperty(value = "${Attribute.versionId.ApiModelProperty.value}", required = false, readOnly = true)
    private String versionId;

    @ApiModelProperty(value = "${Attribute.attributeType.ApiModelProperty.value}", required = false, readOnly = true)
    @Enumerated(EnumType.STRING)
    private AttributeType type;
    
    
    @ApiModelProperty(value = "${Attribute.dataType.ApiModelProperty.value}", required = false, readOnly = true)
    @Enumerated(EnumType.STRING)
    private DataType dataType;

    
    @ApiModelProperty(value = "${Attribute.status.ApiModelProperty.value}", required = false, readOnly = false)
    @Enumerated(EnumType.STRING)
    private AttributeStatus status;

    
    @ApiModelProperty(value = "${Attribute.modelId.ApiModelProperty.value}", required = false, readOnly = false)
    private String modelId;
    
    
    @ApiModelProperty(value = "${Attribute.validation.ApiModelProperty.value}", required = false, readOnly = true)
    private String validation;

    
    @ApiModelProperty(value = "${Attribute.required.ApiModelProperty.value}", required = false, readOnly = true)
    private Boolean required;

    
    @ApiModelProperty(value = "${Attribute.searchable.ApiModelProperty.value}", required = false, readOnly = true)
    @Enumerated(EnumType.STRING)
    private Boolean searchable;

    
    @ApiModelProperty(value = "${Attribute.sortable.ApiModelProperty.value}", required = false, readOnly = true)
    @Enumerated(EnumType.STRING)
    private Boolean sortable;
    
    @ApiModelProperty(value = "${Attribute.filterable.ApiModelProperty.value}", required = false, readOnly = true)
    @Enumerated(EnumType.STRING)
    private Boolean filterable;
    
    /**
     * Deprecated and never filled by fromDomainObject; it keeps whatever value setStartTime last
     * gave it, or null on a fresh instance, and the example in the annotation is documentation
     * only.
     */
    @Deprecated
    @ApiModelProperty(value = "${CatalogSwagger.common.startTime.ApiParam.value}", required = false, example = "2016-11-09T11:44:44.797", readOnly = true)
    private String startTime;
    
    /**
     * Same rules as startTime: deprecated, skipped by fromDomainObject, and null until setEndTime
     * is called.
     */
    @Deprecated
    @ApiModelProperty(value = "${CatalogSwagger.common.endTime.ApiParam.value}", required = false, example = "2025-11-09T11:44:44.797", readOnly = true)
    private String endTime;
    
    /**
     * Filled by fromDomainObject from the domain object's created time, converted by CatalogUtil
     * with the domain object's time zone; setCreatedOn stores any string as given.
     */
    @ApiModelProperty(value = "Holds the created timestamp of this entry. It is specified using the format: "
			+ "YYYY-MM-DD HH:MM:SS.", required = false, readOnly = true)
    private String createdOn;
    
    /**
     * A primitive long, so an instance never populated reads 0 rather than null.
     */
    @ApiModelProperty(value = "Holds the user identifier who has created this entry. This is a unique identifier which can be used to identify a user. "
			+ "This data is generated and maintained by the User microservice and logically referred in this microservice.", required = false, readOnly = true)
    private long createdBy;
    
    @ApiModelProperty(value = "Holds the last updated timestamp of this entry. It is specified using the format: "
			+ "YYYY-MM-DD HH:MM:SS.", required = false, readOnly = true)
    private String updatedOn;
    
    @ApiModelProperty(value = "Holds the user identifier who has updated this entry lastly. This is a unique identifier which can be used to identify a user. "
			+ "This data is generated and maintained by the User microservice and logically referred in this microservice.", required = false, readOnly = true)
    private long updatedBy;
    
    /**
     * NON_EMPTY leaves the properties key out of the JSON when the list is null or empty; the
     * element type is the entity AttributeProperty, not the exchange class in this package.
     */
    @ApiModelProperty(value = "${Attribute.properties.ApiModelProperty.value}", required = false, readOnly = false)
    @JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
    private List<com.renvazo.catalog.model.entity.AttributeProperty> properties;
    
    @ApiModelProperty(value = "${Attribute.parentModelId.ApiModelProperty.value}", required = false, readOnly = false)
	private String parentModelId;

    @ApiModelProperty(value = "${Attribute.source.ApiModelProperty.value}", required = false, readOnly = false)
    private String source;

    @ApiModelProperty(value = "${Attribute.sourcePath.ApiModelProperty.value}", required = false, readOnly = false)
    private String sourcePath;

    @ApiModelProperty(value = "${Attribute.suggestible.ApiModelProperty.value}", required = false, readOnly = true)
    @Enumerated(EnumType.STRING)
    private Boolean suggestible;
    
    /**
     * Fills this instance in place from the domain object and returns it, so a caller can write
     * new Attribute().fromDomainObject(domainObject). A null argument fails with a
     * NullPointerException at the first getter call. Calling it on an instance that is already in
     * use overwrites every copied field but leaves startTime and endTime as they were.
     */
    @JsonIgnore
    public Attribute fromDomainObject(final AttributeDO attributeObject) 
    {
    	LOGGER.debug("### {} {} ###", "fromDomainObject", "Entered");
    	
	// Both timestamps are assigned straight to the fields rather than through setUpdatedOn and
	// setCreatedOn, and both are converted against the one time zone taken from the domain object.
	updatedOn = CatalogUtil.convertLocalDateTimeToString(attributeObject.getUpdatedOn(), attributeObject.getTimeZone());
	createdOn = CatalogUtil.convertLocalDateTimeToString(attributeObject.getCreatedOn(), attributeObject.getTimeZone());
	
	// The exit message is logged before the setter chain below runs, so a failure inside the chain
	// still comes after an Exit message in the log.
	LOGGER.debug("### {} {} ###", "fromDomainObject", "Exit");
	
	// Each setter returns this, so the chain ends by returning this same instance; the order of
	// the calls has no effect, since each setter writes a different field.
	return setCollectionId(attributeObject.getCollectionId())
        		.setProperties(attributeObject.getProperties())
                .setIdentifier(attributeObject.getIdentifier())
                .setType(attributeObject.getType())
                .setDataType(attributeObject.getDataType())
                .setValidation(attributeObject.getValidation())
                .setRequired(attributeObject.getRequired())
                .setSearchable(attributeObject.getSearchable())
                .setSortable(attributeObject.getSortable())
                .setFilterable(attributeObject.getFilterable())
                .setStatus(attributeObject.getStatus())
                .setCreatedBy(attributeObject.getCreatedBy())
                .setUpdatedBy(attributeObject.getUpdatedBy())
                .setVersionId(attributeObject.getVersionId())
		.setModelId(attributeObject.getModelId())
		.setParentModelId(attributeObject.getParentModelId())
		.setSuggestible(attributeObject.getSuggestible())
		.setSource(attributeObject.getSource())
		.setSourcePath(attributeObject.getSourcePath());
    }

    public String getIdentifier() 
    {
        return identifier;
    }

    public long getCollectionId() 
    {
        return collectionId;
    }

    public String getVersionId() 
    {
        return versionId;
    }

    public AttributeType getType() 
    {
        return type;
    }

    public DataType getDataType() 
    {
        return dataType;
    }

    public AttributeStatus getStatus() 
    {
        return status;
    }

    public String getModelId() 
    {
        return modelId;
    }

    public String getValidation() 
    {
        return validation;
    }

    /**
     * The Boolean getters return the boxed field as stored, so they give null, not false, when no
     * value was set.
     */
    public Boolean getRequired() 
    {
        return required;
    }

    public Boolean getSearchable() 
    {
        return searchable;
    }

    public Boolean getSortable() 
    {
        return sortable;
    }
    
    public Boolean getFilterable() {
		return this.filterable;
	}

    @Deprecated
    public String getStartTime()
    {
        return startTime;
    }

    @Deprecated
    public String getEndTime() 
    {
        return endTime;
    }

    public String getCreatedOn() 
    {
        return createdOn;
    }

    public long getCreatedBy() 
    {
        return createdBy;
    }

    public String getUpdatedOn() 
    {
        return updatedOn;
    }

    public long getUpdatedBy() 
    {
        return updatedBy;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result show up in
     * this object.
     */
    public List<com.renvazo.catalog.model.entity.AttributeProperty> getProperties() 
    {
        return properties;
    }  
    
    public String getParentModelId() 
	{
		return parentModelId;
	}
    
    public String getSource() {
        return source;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    
    public Boolean getSuggestible() {
        return suggestible;
    }

    
    public Attribute setIdentifier(String identifier) 
    {
        this.identifier = identifier;
        return this;
    }

    public Attribute setCollectionId(long collectionId) 
    {
        this.collectionId = collectionId;
        return this;
    }

    public Attribute setVersionId(String versionId) 
    {
        this.versionId = versionId;
        return this;
    }

    public Attribute setType(AttributeType type) 
    {
        this.type = type;
        return this;
    }

    public Attribute setDataType(DataType dataType) 
    {
        this.dataType = dataType;
        return this;
    }

    public Attribute setStatus(AttributeStatus status) 
    {
        this.status = status;
        return this;
    }

    public Attribute setModelId(String modelId) 
    {
        this.modelId = modelId;
        return this;
    }

    public Attribute setValidation(String validation) 
    {
        this.validation = validation;
        return this;
    }

    public Attribute setRequired(Boolean required) 
    {
        this.required = required;
        return this;
    }

    public Attribute setSearchable(Boolean searchable) 
    {
        this.searchable = searchable;
        return this;
    }

    public Attribute setSortable(Boolean sortable) 
    {
        this.sortable = sortable;
        return this;
    }
    
    public Attribute setFilterable(Boolean filterable) {
		this.filterable = filterable;
		return this;
	}

    @Deprecated
    public Attribute setStartTime(String startTime) 
    {
        this.startTime = startTime;
        return this;
    }

    @Deprecated
    public Attribute setEndTime(String endTime) 
    {
        this.endTime = endTime;
        return this;
    }

    /**
     * Overwrites the string that fromDomainObject produced; no parsing or format check is done
     * here.
     */
    public Attribute setCreatedOn(String createdOn) 
    {
        this.createdOn = createdOn;
        return this;
    }

    public Attribute setCreatedBy(long createdBy) 
    {
        this.createdBy = createdBy;
        return this;
    }

    public Attribute setUpdatedOn(String updatedOn) 
    {
        this.updatedOn = updatedOn;
        return this;
    }

    public Attribute setUpdatedBy(long updatedBy) 
    {
        this.updatedBy = updatedBy;
        return this;
    }

    /**
     * Keeps the caller's list reference as it is, so later changes to that list are visible here;
     * a null or empty list is left out of the JSON output.
     */
    public Attribute setProperties(List<com.renvazo.catalog.model.entity.AttributeProperty> properties) 
    {
        this.properties = properties;
        return this;
    }

    public Attribute setParentModelId(String parentModelId) 
	{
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

    public Attribute setSuggestible(Boolean suggestible) {
		this.suggestible = suggestible;
		return this;
	}

}
