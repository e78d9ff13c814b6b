package com.renvazo.catalog.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.MultilevelType;
import com.renvazo.catalog.model.domain.ModelDO;
import com.renvazo.catalog.model.domain.ModelPropertyDO;
import com.renvazo.catalog.model.exchange.ModelProperty;
import com.renvazo.core.validation.InputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This model contains all the data that is required to create or update a model.
 */
@ApiModel(value = "ModelRequest", description = "This model contains all the data that is required to create or update a model.")
public class ModelRequest extends InputModel
{
    private static final String CONST_METHOD_TO_DOMAIN_OBJECT = "toDomainObject";

    private static final Logger LOGGER = LoggerFactory.getLogger(ModelRequest.class);

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "${Model.properties.ApiModelProperty.value}", required = false, readOnly = false)
    private List<ModelProperty> properties;

    @ApiModelProperty(value = "${Model.status.ApiModelProperty.value}", required = false, readOnly = false)
    @Enumerated(EnumType.STRING)
    private CatalogStatus status;

    @ApiModelProperty(value = "${Model.type.ApiModelProperty.value}", required = false, readOnly = false)
    @Enumerated(EnumType.STRING)
    private MultilevelType type;

    /**
     * Sent to the domain object as its identifier, not under a field named modelId.
     */
    @ApiModelProperty(value = "${CatalogSwagger.common.modelId.ApiParam.value}", required = false, readOnly = false)
    private String modelId;

    /**
     * This is used to convert the Model Request Object into Domain Object.
     *
     * @return
     */
    @JsonIgnore
    public ModelDO toDomainObject(final ModelRequestInternal modelRequestInternal)
    {
        LOGGER.debug("### {} {} ###", CONST_METHOD_TO_DOMAIN_OBJECT, "Entered");
        LinkedHashSet<String> referenceModelIdSet = null;

        // Starts empty, so a request without properties still yields an empty list rather than
        // null.
        List<ModelPropertyDO> modelPropertiesDomain = new ArrayList<>();
        if (this.properties != null)
        {
            // Each property gets a new ModelPropertyDO with only its name, locale and description
            // copied; input order is kept.
            this.properties.forEach(property -> modelPropertiesDomain.add(new ModelPropertyDO()
                    .setName(property.getName())
                    .setLocale(property.getLocale())
                    .setDescription(property.getDescription())));
        }
        // The exit message is logged before the ModelDO is built, so a failure in the chain below
        // appears after "Exit".
        LOGGER.debug("### {} {} ###", CONST_METHOD_TO_DOMAIN_OBJECT, "Exit");
        // modelRequestInternal must not be null; its getCollectionId call here would otherwise
        // throw a NullPointerException, and it is the only source of the collection id.
        return new ModelDO().setStatus(this.status)
                .setIdentifier(this.modelId)
                .setReferenceModelIds(referenceModelIdSet)
                .setType(this.type)
                .setCollectionId(modelRequestInternal.getCollectionId())
                .setProperties(modelPropertiesDomain);

    }

    /**
     * This is used to get the Model Attributes
     *
     * @return
     */
    public List<ModelProperty> getProperties()
    {
        return this.properties;
    }

    /**
     * This is used to get the Model Status
     *
     * @return
     */
    public CatalogStatus getStatus()
    {
        return this.status;
    }


    public MultilevelType getType()
    {
        return this.type;
    }

    public String getModelId()
    {
        return this.modelId;
    }

    /**
     * Returns this so calls can be chained, for example new
     * ModelRequest().setStatus(s).setModelId(id).
     */
    public ModelRequest setProperties(final List<ModelProperty> properties)
    {
        this.properties = properties;
        return this;
    }

    public ModelRequest setStatus(final CatalogStatus status)
    {
        this.status = status;
        return this;
    }

    public ModelRequest setType(final MultilevelType type)
    {
        this.type = type;
        return this;
    }

    public ModelRequest setModelId(final String modelId)
    {
        this.modelId = modelId;
        return this;
    }

}
