/*
 * Builds the API response form of one attribute property, made of a name, a locale and a
 * validation data string, from an AttributePropertyDO domain object. fromDomainObject copies the
 * three fields through setters that each return this and carries no timestamps. This class shares
 * its simple name with the entity AttributeProperty that Attribute keeps in its properties list;
 * the two are separate types.
 */
package com.renvazo.catalog.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.catalog.model.domain.AttributePropertyDO;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApiModel(value = "AttributeProperty", description = "This model contains the attribute property details.")
public class AttributeProperty extends OutputModel 
{
    private static final Logger LOGGER = LoggerFactory.getLogger(AttributeProperty.class);
    private static final long serialVersionUID = 1L;
   
    @ApiModelProperty(value = "${AttributeProperty.name.ApiModelProperty.value}", required = false, readOnly = false)
    private String name;

   
    @ApiModelProperty(value = "${AttributeProperty.locale.ApiModelProperty.value}", required = false, example = "en_US", readOnly = false)
    private String locale;

   
    @ApiModelProperty(value = "${AttributeProperty.validationData.ApiModelProperty.value}", required = false, readOnly = false)
    private String validationData;

    
    /**
     * Fills this instance in place and returns it. All three fields are overwritten, and a null
     * argument fails with a NullPointerException at the first getter call. Both debug messages are
     * written before any field is copied.
     */
    @JsonIgnore
    public AttributeProperty fromDomainObject(final AttributePropertyDO attributePropertyObject)
    {
        LOGGER.debug("### {} {} ###", "fromDomainObject", "Entered");
        LOGGER.debug("### {} {} ###", "fromDomainObject", "Exit");
        return setLocale(attributePropertyObject.getLocale())
                .setName(attributePropertyObject.getName())
                .setValidationData(attributePropertyObject.getValidationData());
    }

    
    public String getName()
    {
        return name;
    }

    public String getLocale() 
    {
        return locale;
    }

    public String getValidationData()
    {
        return validationData;
    }
       
    public AttributeProperty setName(String name)
    {
        this.name = name;
        return this;
    }
    
    public AttributeProperty setLocale(String locale)
    {
        this.locale = locale;
        return this;
    }

    public AttributeProperty setValidationData(String validationData)
    {
        this.validationData = validationData;
        return this;
    }
}
