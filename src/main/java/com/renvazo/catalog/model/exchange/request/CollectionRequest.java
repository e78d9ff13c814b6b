package com.renvazo.catalog.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.domain.CollectionDO;
import com.renvazo.catalog.model.domain.CollectionPropertyDO;
import com.renvazo.catalog.model.exchange.CollectionProperty;
import com.renvazo.core.validation.InputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import org.audit4j.core.annotation.AuditField;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This model contains the request for a collection, such as name, description, etc.
 */
@ApiModel(value = "CollectionRequest", description = "This model contains the request for a collection, such as name, description, etc.")
public class CollectionRequest extends InputModel {

    private static final Logger LOGGER = LoggerFactory.getLogger(CollectionRequest.class);

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "${CatalogSwagger.common.name.ApiParam.value}", required = true, readOnly = false)
    private String name;

    @ApiModelProperty(value = "${Collection.description.ApiModelProperty.value}", required = false, readOnly = false)
    private String description;

    /**
     * Swagger marks the status as required but also as allowed to be empty; nothing in this class
     * checks it.
     */
    @ApiModelProperty(value = "${Collection.status.ApiModelProperty.value}", required = true, allowEmptyValue = true)
    private CatalogStatus status;

    @ApiModelProperty(value = "Holds the user identifier who has created this entry. This is a unique identifier which can be used to identify a user. This data is generated and maintained by the User microservice and logically referred in this microservice.", required = false, readOnly = true)
    private long createdBy;

    @ApiModelProperty(value = "Holds the user identifier who has updated this entry lastly. This is a unique identifier which can be used to identify a user. This data is generated and maintained by the User microservice and logically referred in this microservice.", required = false, readOnly = true)
    private long updatedBy;

    @ApiModelProperty("${CollectionRequest.properties.ApiModelProperty.value}")
    @AuditField(field = "Collection Properties")
    private List<CollectionProperty> properties;

    /**
     * toDomainObject method will convert the payload data to domain object.
     * @return CollectionDO
     */
    @JsonIgnore
    public CollectionDO toDomainObject() {
        // Both the entry and exit messages are logged before the domain object is built, so any
        // failure inside the conversion appears after "Exit" in the log.
        LOGGER.debug("### {} {} ###", "toDomainObject", "Entered");
        LOGGER.debug("### {} {} ###", "toDomainObject", "Exit");
        // The properties list goes through the helper, so a null list reaches the domain object as
        // an empty list and not as null.
        return new CollectionDO().setName(name).setDescription(description).setCreatedBy(createdBy)
                .setStatus(status).setUpdatedBy(updatedBy)
                .setProperties(getCollectionAttributesToDO(properties));
    }

    /**
     * Method used to get collection attribute do object.
     * @param collectionProperties
     * @return List CollectionPropertyDO
     */
    private static List<CollectionPropertyDO> getCollectionAttributesToDO(List<CollectionProperty> collectionProperties) {
        // Builds a new ArrayList that does not share the caller's list.
        LOGGER.debug("### {} {} ###", "getCollectionAttributesToDO", "Entered");
        List<CollectionPropertyDO> toRet = new ArrayList<>();
        CollectionPropertyDO collectionPropertiesDO = new CollectionPropertyDO();
        // A null input skips the loop and an empty list is returned.
        if (collectionProperties != null) {
            // Results keep the order of the input list, one entry for each element, duplicates
            // included.
            for(CollectionProperty collectionProperty : collectionProperties){
                toRet.add(collectionPropertiesDO.toDomain(collectionProperty));
            }
        }
        LOGGER.debug("### {} {} ###", "getCollectionAttributesToDO", "Exit");
        return toRet;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public CatalogStatus getStatus() {
        return status;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public long getUpdatedBy() {
        return updatedBy;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStatus(CatalogStatus status) {
        this.status = status;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public void setUpdatedBy(long updatedBy) {
        this.updatedBy = updatedBy;
    }

    /**
     * @return List<CollectionProperty>
     */
    public List<CollectionProperty> getProperties() {
        return properties;
    }

    public void setProperties(List<CollectionProperty> properties) {
        this.properties = properties;
    }

}
