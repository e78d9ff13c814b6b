/*
 * Builds the API response form of an attribute group from an AttributeGroupDO domain object.
 * fromDomainObject converts the domain object's created and updated LocalDateTime values into
 * strings with the domain object's time zone and writes them straight to their fields. It then
 * copies the remaining fields through setters that each return this. The member attribute ids are
 * held in a LinkedHashSet, which keeps their insertion order and holds each id at most once.
 */
package com.renvazo.catalog.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.catalog.model.AttributeGroupType;
import com.renvazo.catalog.model.domain.AttributeGroupDO;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.LinkedHashSet;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApiModel(value = "AttributeGroup", description = "This model contains the response of an attribute group, such as identifier, type, etc.")
public class AttributeGroup extends OutputModel
{
    /**
     * Used only by fromDomainObject, for its debug entry and exit messages.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(AttributeGroup.class);
    private static final long serialVersionUID = 1L;
    
    @ApiModelProperty(value = "${CatalogSwagger.common.identifier.ApiParam.value}", required = false, example = "1", readOnly = true)
    private String identifier;
   
    /**
     * A primitive long that reads 0 until set; the example in its annotation is documentation
     * only.
     */
    @ApiModelProperty(value = "${CatalogSwagger.common.collectionId.ApiParam.value}", required = false, example = "1", readOnly = true)
    private long collectionId;
  
    @ApiModelProperty(value = "${AttributeGroup.type.ApiModelProperty.value}", required = false, readOnly = true)
    @Enumerated(EnumType.STRING)
    private AttributeGroupType type;
    
   
    /**
     * A primitive int, so a group that was never populated reads 0; nothing here checks the range
     * of the value or whether other groups share it.
     */
    @ApiModelProperty(value = "${AttributeGroup.orderIdx.ApiModelProperty.value}", required = false, example = "1", readOnly = true)
    private int orderIdx;

  
    /**
     * The LinkedHashSet keeps ids in the order they were added and drops a repeated id, so the
     * JSON array has no duplicates and a stable order.
     */
    @ApiModelProperty(value = "${AttributeGroup.attributeIds.ApiModelProperty.value}", required = false, example = "[\"attribute001\", \"attribute002\"]", readOnly = true)
    private LinkedHashSet<String> attributeIds;

   
    @ApiModelProperty(value = "Holds the created timestamp of this entry. It is specified using the format: "
			+ "YYYY-MM-DD HH:MM:SS.", required = false, readOnly = true)
    private String createdOn;

    
    @ApiModelProperty(value = "Holds the user identifier who has created this entry. This is a unique identifier which can be used to identify a user. "
			+ "This data is generated and maintained by the User microservice and logically referred in this microservice.", required = false, example = "1", readOnly = true)
    private long createdBy;
    
    @ApiModelProperty(value = "Holds the last updated timestamp of this entry. It is specified using the format: "
			+ "YYYY-MM-DD HH:MM:SS.", required = false, readOnly = true)
    private String updatedOn;
    
    @ApiModelProperty(value = "Holds the user identifier who has updated this entry lastly. This is a unique identifier which can be used to identify a user. "
			+ "This data is generated and maintained by the User microservice and logically referred in this microservice.", required = false, example = "1", readOnly = true)
    private long updatedBy;
    
    /**
     * Fills this instance in place and returns it, for use as new
     * AttributeGroup().fromDomainObject(domainObject). A null argument fails with a
     * NullPointerException at the first getter call. Every field of the class is overwritten, so
     * reusing an instance keeps nothing from the previous group.
     */
    @JsonIgnore
    public AttributeGroup fromDomainObject(final AttributeGroupDO attributeGroupObject) 
    {
        LOGGER.debug("### {} {} ###", "fromDomainObject", "Entered");
        
        // Both timestamps are converted against the same time zone from the domain object and are
        // assigned directly instead of through setUpdatedOn and setCreatedOn.
        updatedOn = CatalogUtil.convertLocalDateTimeToString(attributeGroupObject.getUpdatedOn(), attributeGroupObject.getTimeZone());
        createdOn = CatalogUtil.convertLocalDateTimeToString(attributeGroupObject.getCreatedOn(), attributeGroupObject.getTimeZone());
        
        // Logged before the setter chain runs, so an Exit message appears even if a getter in the
        // chain later throws.
        LOGGER.debug("### {} {} ###", "fromDomainObject", "Exit");
        return setIdentifier(attributeGroupObject.getIdentifier())
                .setCollectionId(attributeGroupObject.getCollectionId())
                .setOrderIdx(attributeGroupObject.getOrderIdx())
                .setType(attributeGroupObject.getType())
                .setAttributeIds(attributeGroupObject.getAttributeIds())
                .setCreatedBy(attributeGroupObject.getCreatedBy())
                .setUpdatedBy(attributeGroupObject.getUpdatedBy());
    }
    
    public String getIdentifier()
    {
        return identifier;
    }

    public long getCollectionId()
    {
        return collectionId;
    }

    public AttributeGroupType getType() 
    {
        return type;
    }

    public int getOrderIdx()
    {
        return orderIdx;
    }

    /**
     * Returns the stored set itself, not a copy; adding to it changes this response object.
     */
    public LinkedHashSet<String> getAttributeIds() 
    {
        return attributeIds;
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
    
    public AttributeGroup setIdentifier(String identifier)
    {
        this.identifier = identifier;
        return this;
    }

    public AttributeGroup setCollectionId(long collectionId) 
    {
        this.collectionId = collectionId;
        return this;
    }

    public AttributeGroup setType(AttributeGroupType type)
    {
        this.type = type;
        return this;
    }

    public AttributeGroup setOrderIdx(int orderIdx) 
    {
        this.orderIdx = orderIdx;
        return this;
    }

    /**
     * Stores the caller's set reference as it is, so later changes to that set show through here.
     */
    public AttributeGroup setAttributeIds(LinkedHashSet<String> attributeIds) 
    {
        this.attributeIds = attributeIds;
        return this;
    }
    
    public AttributeGroup setCreatedOn(String createdOn) 
    {
        this.createdOn = createdOn;
        return this;
    }

    public AttributeGroup setCreatedBy(long createdBy) 
    {
        this.createdBy = createdBy;
        return this;
    }

    public AttributeGroup setUpdatedOn(String updatedOn) 
    {
        this.updatedOn = updatedOn;
        return this;
    }

    public AttributeGroup setUpdatedBy(long updatedBy)
    {
        this.updatedBy = updatedBy;
        return this;
    }
}
