package com.renvazo.catalog.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.MultilevelType;
import com.renvazo.catalog.model.domain.AttributeDO;
import com.renvazo.catalog.model.domain.ModelDO;
import com.renvazo.catalog.model.domain.ModelPropertyDO;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Exchange model of Model, containing the corresponding fields of the domain object. 
 */

@ApiModel(value = "Model", description = "This model contains the response of a model, such as identifier, type, etc.")
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class Model extends OutputModel {
	private static final Logger LOGGER = LoggerFactory.getLogger(Model.class);

	/**
	 * This is a serial version identifier of Serializable
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This field holds the Model status.
	 */
	@ApiModelProperty(value = "${Model.status.ApiModelProperty.value}", required = false, readOnly = false)
	@Enumerated(EnumType.STRING)
	private CatalogStatus status;

	/**
	 * This field holds the Model identifier.
	 */
	@JsonProperty("modelId")
	@ApiModelProperty(value = "${CatalogSwagger.common.identifier.ApiParam.value}", required = false, readOnly = false)
	private String modelId;

	
	/**
	 * Set by fromDomainObject to one ModelProperty per domain property, in the same order.
	 */
	@ApiModelProperty(value = "${Model.properties.ApiModelProperty.value}", required = false, readOnly = false)
	private List<ModelProperty> properties;
	
	/**
	 * This array specifies the attributes.
	 */
	@ApiModelProperty(value = "${AttributeGroup.attributeIds.ApiModelProperty.value}", required = false, readOnly = false)
	private List<AttributeDO> attributes;

	/**
	 * This variable is used to store the created time of this entity.
	 */
	@ApiModelProperty(value = "Holds the created timestamp of this entry. It is specified using the format: YYYY-MM-DD HH:MM:SS.", required = false, readOnly = true)
	private String createdOn;

	/**
	 * This variable is used to store the id of a user who has created this entity.
	 */
	@ApiModelProperty(value = "Holds the user identifier who has created this entry. This is a unique identifier which can be used to identify a user. This data is generated and maintained by the User microservice and logically referred in this microservice.", required = false, readOnly = true)
	private long createdBy;

	/**
	 * This variable is used to store the last updated time of this entity.
	 */
	@ApiModelProperty(value = "Holds the last updated timestamp of this entry. It is specified using the format: YYYY-MM-DD HH:MM:SS.", required = false, readOnly = true)
	private String updatedOn;

	/**
	 * This variable is used to store the id of a user who has last updated this entity.
	 */
	@ApiModelProperty(value = "Holds the user identifier who has updated this entry lastly. This is a unique identifier which can be used to identify a user. This data is generated and maintained by the User microservice and logically referred in this microservice.", required = false, readOnly = true)
	private long updatedBy;

	/**
	 * This field holds the type of the model.
	 */
	@ApiModelProperty(value = "${Model.type.ApiModelProperty.value}", required = false, readOnly = false)
	private MultilevelType type;

	/**
	 * Fills this exchange object from the domain object.
	 * @param modelDO
	 */
	@JsonIgnore
	public Model fromDomainObject(ModelDO modelDO) {
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Entered");
		// Both timestamps are formatted with the domain object's own time zone. ModelValue passes
		// null here instead. They are assigned to the fields directly rather than through the
		// chained setters below.
		this.createdOn = CatalogUtil.convertLocalDateTimeToString(modelDO.getCreatedOn(), modelDO.getTimeZone());
		this.updatedOn = CatalogUtil.convertLocalDateTimeToString(modelDO.getUpdatedOn(), modelDO.getTimeZone());
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Exit");
		
		List<ModelPropertyDO> modelPropertiesDomain = modelDO.getProperties();
		// This list is always non-null, so after this method properties is never null. A null
		// domain list becomes an empty list, which the class-level NON_EMPTY inclusion leaves out
		// of the JSON.
		List<ModelProperty> modelPropertiesExchange = new ArrayList<ModelProperty>();
		
		if (modelPropertiesDomain != null) {
			// Locale, name and description are copied inline rather than through
			// ModelProperty.fromDomainObject. A field added there must also be added here.
			modelPropertiesDomain.forEach(property -> {
				modelPropertiesExchange.add(new ModelProperty()
						.setLocale(property.getLocale())
						.setName(property.getName())
						.setDescription(property.getDescription()));
			});
		}
		
		// This object is filled in place and returned, so calling this on a reused instance
		// overwrites its earlier state. The attributes list is stored as given, so the domain
		// object's list is shared, not copied, and is exposed as AttributeDO entries.
		return this
				.setStatus(modelDO.getStatus())
				.setModelId(modelDO.getIdentifier())
				.setAttributes(modelDO.getAttributes())
				.setCreatedBy(modelDO.getCreatedBy())
				.setUpdatedBy(modelDO.getUpdatedBy())
				.setType(modelDO.getType())
				.setProperties(modelPropertiesExchange);
	}

	/**
	 * @return the status
	 */
	public CatalogStatus getStatus() {
		return status;
	}

	/**
	 * @return the modelId
	 */
	public String getModelId() {
		return modelId;
	}

	/**
	 * @return the properties
	 */
	public List<ModelProperty> getProperties() {
		return properties;
	}

	/**
	 * @return the attributes
	 */
	public List<AttributeDO> getAttributes() {
		return attributes;
	}

	/**
	 * @return the createdOn
	 */
	public String getCreatedOn() {
		return createdOn;
	}

	/**
	 * @return the createdBy
	 */
	public long getCreatedBy() {
		return createdBy;
	}

	/**
	 * @return the updatedOn
	 */
	public String getUpdatedOn() {
		return updatedOn;
	}

	/**
	 * @return the updatedBy
	 */
	public long getUpdatedBy() {
		return updatedBy;
	}

	/**
	 * @return the type
	 */
	public MultilevelType getType() {
		return type;
	}

	/**
	 * @param status the status to set
	 */
	public Model setStatus(CatalogStatus status) {
		// Setters return this so fromDomainObject can chain them. Each one replaces its field
		// outright, including with null.
		this.status = status;
		return this;
	}

	/**
	 * @param modelId the modelId to set
	 */
	public Model setModelId(String modelId) {
		this.modelId = modelId;
		return this;
	}

	/**
	 * @param properties the properties to set
	 */
	public Model setProperties(List<ModelProperty> properties) {
		this.properties = properties;
		return this;
	}

	/**
	 * @param attributes the attributes to set
	 */
	public Model setAttributes(List<AttributeDO> attributes) {
		this.attributes = attributes;
		return this;
	}

	/**
	 * @param createdOn the createdOn to set
	 */
	public Model setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
		return this;
	}

	/**
	 * @param createdBy the createdBy to set
	 */
	public Model setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	/**
	 * @param updatedOn the updatedOn to set
	 */
	public Model setUpdatedOn(String updatedOn) {
		this.updatedOn = updatedOn;
		return this;
	}

	/**
	 * @param updatedBy the updatedBy to set
	 */
	public Model setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

	/**
	 * @param type the type to set
	 */
	public Model setType(MultilevelType type) {
		this.type = type;
		return this;
	}
}
