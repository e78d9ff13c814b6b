package com.renvazo.catalog.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.MultilevelType;
import com.renvazo.catalog.model.TemplateMappingType;
import com.renvazo.catalog.model.domain.ModelValueDO;
import com.renvazo.core.validation.InputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Swagger lists this class under the model name ModelValueRequest, with the description text shown
 * in the API docs.
 */
@ApiModel(value = "ModelValueRequest", description = "This model contains all the data that is required to create or update a model.")
public class ModelValueRequest extends InputModel {
    private static final Logger LOGGER = LoggerFactory.getLogger(ModelValueRequest.class);
    private static final long   serialVersionUID = 1L;
    private static final String CONST_METHOD_TO_DOMAIN_OBJECT = "toDomainObject";

    /**
     * readOnly only affects the Swagger docs; Jackson can still bind the field through
     * setVersionId.
     */
    @ApiModelProperty(value = "${CatalogSwagger.common.versionId.ApiParam.value}", required = false, readOnly = true)
    private String              versionId;
    
    @ApiModelProperty(value = "${Catalog.status.ApiModelProperty.value}", required = false, readOnly = false)
    @Enumerated(value = EnumType.STRING)
    private CatalogStatus       status;
    
    @ApiModelProperty(value = "identifier", required = true, readOnly = true)
    private String              identifier;
    
    @ApiModelProperty(value = "${CatalogSwagger.common.productId.ApiParam.value}", required = false, readOnly = false)
    private String              productId;
    
    @ApiModelProperty(value = "${CatalogSwagger.common.skuId.ApiParam.value}", required = false, readOnly = false)
    private String              skuId;
    
    @ApiModelProperty(value = "${CatalogSwagger.common.mappingId.ApiParam.value}", required = false, readOnly = false)
    private String              mappingId;
    
    @ApiModelProperty(value = "${CatalogSwagger.common.mappingType.ApiParam.value}", required = false, readOnly = false)             
    private TemplateMappingType mappingType;
    
    @ApiModelProperty(value = "${CatalogSwagger.common.modelType.ApiParam.value}", required = false, readOnly = false)
    private MultilevelType      modelType;


  

    // To represent a request payload as a java object
    @JsonIgnore
    public ModelValueDO toDomainObject() {
        // Both traces run before the domain object is built, so the Exit line appears before
        // construction happens.
        LOGGER.debug("### {} {} ###", CONST_METHOD_TO_DOMAIN_OBJECT, "Entered");

       
        LOGGER.debug("### {} {} ###", CONST_METHOD_TO_DOMAIN_OBJECT, "Exit");

        // A single chain works because each ModelValueDO setter used here returns the object. Each
        // field is handed over as the same reference, so a null in this request stays null in the
        // domain object.
        return new ModelValueDO().setStatus(this.status)
                                .setIdentifier(this.identifier)
                                .setVersionId(this.versionId)
                                .setProductId(this.productId)
                                .setSkuId(this.skuId)
                                .setModelType(this.modelType)
                                .setMappingId(this.mappingId)
                                 .setMappingType(this.mappingType);
    }

    /**
     * Getters return the stored values directly, and Jackson reads them when this request is
     * serialized.
     */
    public String getVersionId() {
        return versionId;
    }

    public CatalogStatus getStatus() {
        return status;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getProductId() {
        return productId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getMappingId() {
        return mappingId;
    }

    public TemplateMappingType getMappingType() {
        return mappingType;
    }

    public MultilevelType getModelType() {
        return modelType;
    }

    /**
     * Each setter returns this, so a caller can write new
     * ModelValueRequest().setStatus(s).setIdentifier(id) in one expression. Setters assign without
     * checks, so passing null clears a field.
     */
    public ModelValueRequest setVersionId(String versionId) {
        this.versionId = versionId;
        return this;
    }
    
    public ModelValueRequest setStatus(CatalogStatus status) {
        this.status = status;
        return this;
    }
    
    public ModelValueRequest setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public ModelValueRequest setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public ModelValueRequest setSkuId(String skuId) {
        this.skuId = skuId;
        return this;
    }

    public ModelValueRequest setMappingId(String mappingId) {
        this.mappingId = mappingId;
        return this;
    }

    public ModelValueRequest setMappingType(TemplateMappingType mappingType) {
        this.mappingType = mappingType;
        return this;
    }

    public ModelValueRequest setModelType(MultilevelType modelType) {
        this.modelType = modelType;
        return this;
    }
  
}
