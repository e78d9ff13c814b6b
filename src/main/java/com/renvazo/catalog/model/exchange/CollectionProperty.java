package com.renvazo.catalog.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.catalog.model.domain.CollectionPropertyDO;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.NotEmpty;

import org.audit4j.core.annotation.AuditField;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class represents the properties of a collection.
 */
@ApiModel(value = "CollectionProperty", description = "This model contains the response of collection property, such as name, value, etc.")
public class CollectionProperty extends OutputModel {
	
	/**
	 * This is a serial version identifier of Serializable
	 */
	private static final long serialVersionUID = 1L;
	
	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionProperty.class);
	
	/**
	 * This field holds the name of the property.
	 */
	@JsonInclude(content = JsonInclude.Include.NON_NULL)
	@NotEmpty(message = "Collection property name must not be null or empty") 
	@AuditField(field = "Collection property name")
	@ApiModelProperty(value = "${CatalogSwagger.common.name.ApiParam.value}", required = false,  readOnly = true)
	private String name;

	/**
	 * This field holds the value of the property.
	 */
	@AuditField(field = "Collection property value")
	@ApiModelProperty(value = "${CatalogSwagger.common.value.ApiParam.value}", required = false, readOnly = true)
	private String value;
	
	/**
	 * Transforms a Domain Object to a new API model.
	 */
	@JsonIgnore
	public CollectionProperty fromDomainObject(CollectionPropertyDO collectionAttributeDO) {
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Entered");
		// The receiver is never read or changed. A new instance is built and returned, so any
		// instance, even an empty one, can serve as the converter. A null argument throws
		// NullPointerException on the first getter.
		CollectionProperty collectionAttribute = new CollectionProperty();
			collectionAttribute.setName(collectionAttributeDO.getName());
			collectionAttribute.setValue(collectionAttributeDO.getValue());
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Exit");
		return collectionAttribute;
	}
	
	/**
	 * Transforms this API Model to a Domain Object.
	 * 
	 * @param request - CollectionPropertyDO
	 * @return CollectionPropertyDO
	 */
	@JsonIgnore
	public CollectionPropertyDO toDomainObject(CollectionPropertyDO request) {
		LOGGER.debug("### {} {} ###", "toDomainObject", "Entered");
		// Name and value come from this exchange object, while collection id, page and size come
		// from the request. A null request therefore throws NullPointerException.
		CollectionPropertyDO collectionPropertiesDO = new CollectionPropertyDO();
		collectionPropertiesDO.setName(this.name);
		collectionPropertiesDO.setValue(this.value);
		collectionPropertiesDO.setCollectionId(request.getCollectionId());
		collectionPropertiesDO.setPage(request.getPage());
		collectionPropertiesDO.setSize(request.getSize());
		LOGGER.debug("### {} {} ###", "toDomainObject", "Exit");
		return collectionPropertiesDO;
	}
	
	/**
	 * Transforms a list of Exchange model to a list of Domain object
	 * @param requestProps properties for exchange
	 * @return properties of domain object
	 */
	public List<CollectionPropertyDO> toPropertiesDomainObject(List<CollectionProperty> requestProps) {
		LOGGER.debug("### {} {} ###", "toPropertiesDomainObject", "Entered");
		List<CollectionPropertyDO> collectionPropertiesDOList = new ArrayList<>();
		CollectionPropertyDO collectionPropertiesDO = new CollectionPropertyDO();
		if (requestProps != null) {
			for (CollectionProperty temp : requestProps) {
				collectionPropertiesDOList.add(collectionPropertiesDO.toDomain(temp));
			}
		}
		LOGGER.debug("### {} {} ###", "toPropertiesDomainObject", "Exit");
		return collectionPropertiesDOList;
	}

	/**
	 * This method is used to transform the list of Domain object to list of
	 * Exchange Model.
	 * 
	 * @param propertiesList
	 *            this is list of domain object
	 * @return list of Exchange Model
	 */
	public List<CollectionProperty> fromPropertiesListDomainObject(List<CollectionPropertyDO> propertiesList) {
		LOGGER.debug("### {} {} ###", "fromPropertiesListDomainObject", "Entered");
		List<CollectionProperty> propertyList = new ArrayList<>();
		// There is no null check here, unlike toPropertiesDomainObject, so a null list throws
		// NullPointerException. An empty list yields an empty list.
		CollectionProperty responseProp = new CollectionProperty();
		for (CollectionPropertyDO collectionProperty : propertiesList) {
			// fromDomainObject returns a fresh instance each call, so reusing responseProp does
			// not make the entries share state.
			propertyList.add(responseProp.fromDomainObject(collectionProperty));
		}
		LOGGER.debug("### {} {} ###", "fromPropertiesListDomainObject", "Exit");
		return propertyList;
	}

	/**
	 * Retrieves the value of name of CollectionProperty
	 * 
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Updates the value of name of CollectionProperty with provided name
	 * 
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Retrieves the value of value of CollectionProperty
	 * 
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Updates the value of value of CollectionProperty with provided value
	 * 
	 * @param value
	 *            the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}
}
