package com.renvazo.catalog.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.catalog.model.CatalogLocked;
import com.renvazo.catalog.model.domain.ProductPropertyDO;
import com.renvazo.core.validation.InputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApiModel(value = "ProductPropertyRequest", description = "This model contains the request of a product property, such as value, locale, etc.")
public class ProductPropertyRequest extends InputModel {
    private static final Logger LOGGER = LoggerFactory.getLogger(ProductPropertyRequest.class);
    private static final long   serialVersionUID = 1L;

    @ApiModelProperty(value = "${CatalogSwagger.common.value.ApiParam.value}", required = false, readOnly = false)
    private String              value;

    @ApiModelProperty(value = "${CatalogSwagger.common.attributeId.ApiParam.value}", required = false, readOnly = false)
    private String              attributeId;

    @ApiModelProperty(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false, example = "en_US", readOnly = false)
    private String              locale;

    /**
     * isDelete is a Boolean, so a flag left out of the request stays null rather than false, and
     * it reaches the domain object as null.
     */
    @ApiModelProperty(value = "${ProductProperty.isDelete.ApiModelProperty.value}", required = false, example = "en_US", readOnly = false)
    private Boolean              isDelete;

    /**
     * This field is still bound by Jackson and exposed through its accessors despite the
     * deprecation.
     */
    @Deprecated
    @ApiModelProperty(value = "${ProductProperty.locked.ApiModelProperty.value}", required = false, readOnly = false)
    private CatalogLocked       locked;

    @JsonIgnore
    public ProductPropertyDO toDomainObject() {
        LOGGER.debug("### {} {} ###", "toDomainObject", "Entered");

        LOGGER.debug("### {} {} ###", "toDomainObject", "Exit");
        // Each value is passed by reference with no format check, so a locale such as "en_US" goes
        // through exactly as sent.
        return new ProductPropertyDO().setAttributeId(this.attributeId)
                                      .setLocale(this.locale)
                                      .setValue(this.value)
                                      .setLocale(this.locale)
                                      .setIsDelete(this.isDelete);
    }

    public String getValue() {
        return value;
    }

    public String getAttributeId() {
        return attributeId;
    }

    public String getLocale() {
        return locale;
    }

    public Boolean getIsDelete() {
        return isDelete;
    }

    @Deprecated
    public CatalogLocked getLocked() {
        return locked;
    }

    /**
     * These setters return void, unlike those of the model-value requests, so they cannot be
     * chained.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public void setAttributeId(String attributeId) {
        this.attributeId = attributeId;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }
    
    @Deprecated
    public void setLocked(CatalogLocked locked) {
        this.locked = locked;
    }


}
