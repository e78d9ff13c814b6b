package com.renvazo.catalog.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.MultilevelType;
import com.renvazo.catalog.model.TemplateMappingType;
import com.renvazo.catalog.model.domain.ModelValueDO;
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
 * Exchange model of ModelValue, containing the corresponding fields of the domain object.
 */
@ApiModel(value = "ModelValue", description = "This model contains the response of a model value, such as versionId, identifier, status, etc.")
public class ModelValue extends OutputModel {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(ModelValue.class);

	/**
	 * This is a serial version identifier of Serializable
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This field holds the Model version identifier.
	 */
	@ApiModelProperty(value = "${ModelValue.versionId.ApiModelProperty.value}", required = false, readOnly = true)
	private String versionId;

	/**
	 * This field holds the Model status.
	 */
	@ApiModelProperty(value = "${ModelValue.status.ApiModelProperty.value}", required = false, readOnly = false)
	@Enumerated(EnumType.STRING)
	private CatalogStatus status;

	/**
	 * This is the created time of this entity.
	 */
	@ApiModelProperty(value = "Holds the created timestamp of this entry. It is specified using the format: YYYY-MM-DD HH:MM:SS.", required = false, readOnly = true)
	private String createdTime;

	/**
	 * This is the id of the user who has created this entity.
	 */
	@ApiModelProperty(value = "Holds the user identifier who has created this entry. This is a unique identifier which can be used to identify a user. This data is generated and maintained by the User microservice and logically referred in this microservice.", required = false, readOnly = true)
	private long createdBy;

	/**
	 * It stores the last updated time of this entity.
	 */
	@ApiModelProperty(value = "Holds the last updated timestamp of this entry. It is specified using the format: YYYY-MM-DD HH:MM:SS.", required = false, readOnly = true)
	private String updatedTime;

	/**
	 * This is the id of the user who has last updated this entity.
	 */
	@ApiModelProperty(value = "Holds the user identifier who has updated this entry lastly. This is a unique identifier which can be used to identify a user. This data is generated and maintained by the User microservice and logically referred in this microservice.", required = false, readOnly = true)
	private long updatedBy;

	/**
	 * This field holds the ModelValue identifier.
	 */
	@JsonProperty("modelValueId")
	@ApiModelProperty(value = "${ModelValue.identifier.ApiModelProperty.value}", required = true, readOnly = false)
	private String identifier;

	/**
	 * A primitive long, so an unset collection id reads and serializes as 0 rather than null.
	 */
	@ApiModelProperty(value = "${CatalogSwagger.common.collectionId.ApiParam.value}", required = true, readOnly = true)
	private long collectionId;

	@ApiModelProperty(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = false, readOnly = true)
	private String catalogId;

	@ApiModelProperty(value = "${CatalogSwagger.common.modelId.ApiParam.value}", required = false, readOnly = true)
	private String modelId;

	@ApiModelProperty(value = "${CatalogSwagger.common.projectId.ApiParam.value}", required = false, readOnly = true)
	private String projectId;

	/**
	 * Product, SKU and mapping fields are documented as writable, unlike the catalog, model and
	 * project ids above.
	 */
	@ApiModelProperty(value = "${CatalogSwagger.common.productId.ApiParam.value}", required = false, readOnly = false)
	private String productId;

	@ApiModelProperty(value = "${CatalogSwagger.common.skuId.ApiParam.value}", required = false, readOnly = false)
	private String skuId;

	@ApiModelProperty(value = "${CatalogSwagger.common.mappingId.ApiParam.value}", required = false, readOnly = false)
	private String mappingId;

	@ApiModelProperty(value = "${CatalogSwagger.common.mappingType.ApiParam.value}", required = false, readOnly = false)
	private TemplateMappingType mappingType;

	@ApiModelProperty(value = "${CatalogSwagger.common.modelType.ApiParam.value}", required = false, readOnly = true)
	private MultilevelType modelType;

	/**
	 * A flat list built from the domain object's per-attribute map. Each entry carries its own
	 * attribute id.
	 */
	@ApiModelProperty(value = "${ModelValue.attributes.ApiModelProperty.value}", required = false, readOnly = false)
	private List<ModelValueAttribute> attributes;
	
	/**
	 * Fills this API model from the Domain Object
	 * @param modelValueDO Domain Object of model value.
	 */
	@JsonIgnore
	public ModelValue fromDomainObject(ModelValueDO modelValueDO) {
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Entered");
		// Always non-null, so attributes is never null after this method. A null or empty domain
		// map yields an empty list.
		List<ModelValueAttribute> attributesExchange = new ArrayList<ModelValueAttribute>();
		if(modelValueDO.getAttributes() != null && !modelValueDO.getAttributes().isEmpty()) {
			// The map key is not used. The attribute id comes from each element instead. Output
			// order follows the map's iteration order and then each inner list's order. A null
			// inner list throws NullPointerException.
			modelValueDO.getAttributes().forEach((attributeId, attributesList) -> {
				attributesList.forEach(attribute -> {
					// ModelValueAttribute.fromDomainObject is not used here. The same three fields
					// are copied inline, so a field added there must also be added here.
					attributesExchange.add(new ModelValueAttribute()
							.setLocale(attribute.getLocale())
							.setValue(attribute.getValue())
							.setAttributeId(attribute.getAttributeId()));
					
				});
			});
		}
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Exit");
		// This object is filled in place and returned. Each setter writes a different field, so
		// the order of the chain does not matter.
		return this
				.setStatus(modelValueDO.getStatus())
				.setCatalogId(modelValueDO.getCatalogId())
				.setIdentifier(modelValueDO.getIdentifier())
				.setModelId(modelValueDO.getModelId())
				.setVersionId(modelValueDO.getVersionId())
				.setAttributes(attributesExchange)
				.setProjectId(modelValueDO.getProjectId())
				.setCreatedBy(modelValueDO.getCreatedBy())
				.setCollectionId(modelValueDO.getCollectionId())
				.setProductId(modelValueDO.getProductId())
				.setSkuId(modelValueDO.getSkuId())
				.setModelType(modelValueDO.getModelType())
				.setMappingId(modelValueDO.getMappingId())
				.setMappingType(modelValueDO.getMappingType())
				.setUpdatedBy(modelValueDO.getUpdatedBy())
				.setCreatedTime(CatalogUtil.convertLocalDateTimeToString(modelValueDO.getCreatedOn(), null))
				.setUpdatedTime(CatalogUtil.convertLocalDateTimeToString(modelValueDO.getUpdatedOn(), null));
	}

	/**
	 * @return the versionId
	 */
	public String getVersionId() {
		return versionId;
	}

	/**
	 * @return the status
	 */
	public CatalogStatus getStatus() {
		return status;
	}

	/**
	 * @return the createdTime
	 */
	public String getCreatedTime() {
		return createdTime;
	}

	/**
	 * @return the createdBy
	 */
	public long getCreatedBy() {
		return createdBy;
	}

	/**
	 * @return the updatedTime
	 */
	public String getUpdatedTime() {
		return updatedTime;
	}

	/**
	 * @return the updatedBy
	 */
	public long getUpdatedBy() {
		return updatedBy;
	}

	/**
	 * @return the identifier
	 */
	public String getIdentifier() {
		return identifier;
	}

	/**
	 * @return the collectionId
	 */
	public long getCollectionId() {
		return collectionId;
	}

	/**
	 * @return the catalogId
	 */
	public String getCatalogId() {
		return catalogId;
	}

	/**
	 * @return the modelId
	 */
	public String getModelId() {
		return modelId;
	}

	/**
	 * @return the projectId
	 */
	public String getProjectId() {
		return projectId;
	}

	/**
	 * @return the productId
	 */
	public String getProductId() {
		return productId;
	}

	/**
	 * @return the skuId
	 */
	public String getSkuId() {
		return skuId;
	}

	/**
	 * @return the mappingId
	 */
	public String getMappingId() {
		return mappingId;
	}

	/**
	 * @return the mappingType
	 */
	public TemplateMappingType getMappingType() {
		return mappingType;
	}

	/**
	 * @return the modelType
	 */
	public MultilevelType getModelType() {
		return modelType;
	}

	/**
	 * @return the attributes
	 */
	public List<ModelValueAttribute> getAttributes() {
		return attributes;
	}

	/**
	 * @param versionId the versionId to set
	 */
	public ModelValue setVersionId(String versionId) {
		this.versionId = versionId;
		return this;
	}

	/**
	 * @param status the status to set
	 */
	public ModelValue setStatus(CatalogStatus status) {
		this.status = status;
		return this;
	}

	/**
	 * @param createdTime the createdTime to set
	 */
	public ModelValue setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
		return this;
	}

	/**
	 * @param createdBy the createdBy to set
	 */
	public ModelValue setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	/**
	 * @param updatedTime the updatedTime to set
	 */
	public ModelValue setUpdatedTime(String updatedTime) {
		this.updatedTime = updatedTime;
		return this;
	}

	/**
	 * @param updatedBy the updatedBy to set
	 */
	public ModelValue setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

	/**
	 * @param identifier the identifier to set
	 */
	public ModelValue setIdentifier(String identifier) {
		this.identifier = identifier;
		return this;
	}

	/**
	 * @param collectionId the collectionId to set
	 */
	public ModelValue setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	/**
	 * @param catalogId the catalogId to set
	 */
	public ModelValue setCatalogId(String catalogId) {
		this.catalogId = catalogId;
		return this;
	}

	/**
	 * @param modelId the modelId to set
	 */
	public ModelValue setModelId(String modelId) {
		this.modelId = modelId;
		return this;
	}

	/**
	 * @param projectId the projectId to set
	 */
	public ModelValue setProjectId(String projectId) {
		this.projectId = projectId;
		return this;
	}

	/**
	 * @param productId the productId to set
	 */
	public ModelValue setProductId(String productId) {
		this.productId = productId;
		return this;
	}

	/**
	 * @param skuId the skuId to set
	 */
	public ModelValue setSkuId(String skuId) {
		this.skuId = skuId;
		return this;
	}

	/**
	 * @param mappingId the mappingId to set
	 */
	public ModelValue setMappingId(String mappingId) {
		this.mappingId = mappingId;
		return this;
	}

	/**
	 * @param mappingType the mappingType to set
	 */
	public ModelValue setMappingType(TemplateMappingType mappingType) {
		this.mappingType = mappingType;
		return this;
	}

	/**
	 * @param modelType the modelType to set
	 */
	public ModelValue setModelType(MultilevelType modelType) {
		this.modelType = modelType;
		return this;
	}

	/**
	 * @param attributes the attributes to set
	 */
	public ModelValue setAttributes(List<ModelValueAttribute> attributes) {
		// The list is stored as given, not copied, so later changes by the caller show through.
		this.attributes = attributes;
		return this;
	}
	
}
