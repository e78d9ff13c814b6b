/*
 * Domain form of a model value that converts to and from the ModelValue entity, and also carries
 * filters, sort, page, size and locale for queries. The entity keeps attributes as a flat list,
 * but this class groups them in a map keyed by attribute id. fromEntity builds that map and
 * toEntity flattens it back. Identity travels through a composite ModelValueId built from
 * collectionId, identifier, catalogId, projectId, versionId and modelId.
 */
package com.renvazo.catalog.model.domain;

import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.MultilevelType;
import com.renvazo.catalog.model.TemplateMappingType;
import com.renvazo.catalog.model.entity.ModelValue;
import com.renvazo.catalog.model.entity.ModelValueAttributeEntity;
import com.renvazo.catalog.model.entity.ModelValueId;
import com.renvazo.core.qdsl.sort.EcomSorts;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.mongodb.core.mapping.Field;
import org.springframework.format.annotation.DateTimeFormat;

@Accessors(chain = true)
public class ModelValueDO {

	private static final Logger	LOGGER	= LoggerFactory.getLogger(ModelValueDO.class);
	
	@Getter
	@Setter
	private String identifier;
	
	@Getter
	@Setter
	private CatalogStatus status;
	
	@Getter
	@Setter
	private String catalogId;
	
	@Getter
	@Setter
	private String projectId;
	
	@Getter
	@Setter
	private long collectionId;
	@Getter
	@Setter
	private String modelId;
	
	@Getter
	@Setter
	private String productId;
	@Getter
	@Setter
	private String skuId;

	@Getter
	@Setter
	private String mappingId;
	@Getter
	@Setter
	private TemplateMappingType mappingType;
	@Getter
	@Setter
	private MultilevelType modelType;
	@Getter
	@Setter
	private String versionId;
	
	/**
	 * Keyed by attribute id. Each list holds every value sharing that id, in the order fromEntity
	 * met them.
	 */
	@Getter
	@Setter
	@Field("attribute_ids")
	private Map<String, List<ModelValueAttributeDO>> attributes;
	@Getter
	@Setter
	@DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME)
	private LocalDateTime createdOn;

	@Getter
	@Setter
	private long createdBy;

	@Getter
	@Setter
	@DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME)
	private LocalDateTime updatedOn;

	@Getter
	@Setter
	private long updatedBy;

	@Getter
	@Setter
	private String filters;

	@Getter
	@Setter
	private EcomSorts sort;

	@Getter
	@Setter
	private int page;

	@Getter
	@Setter
	private int size;

	@Getter
	@Setter
	private String locale;
	
	/**
	 * Fills and returns this instance. The entity's ModelValueId must be non-null, or the chain
	 * throws NullPointerException.
	 */
	public ModelValueDO fromEntity(ModelValue modelValueEntity) {
		LOGGER.debug("### {} {} ###", "fromEntity", "Entered");
		Map<String, List<ModelValueAttributeDO>> attributesDO = new HashMap<>();
		if(Objects.nonNull(modelValueEntity.getAttributes()) && !modelValueEntity.getAttributes().isEmpty()){
			modelValueEntity.getAttributes().forEach(attribute -> {
				 // Groups values by id. For entity attributes with ids a, b, a, the map ends as a
				 // with two entries in their original order and b with one. The put stores a newly
				 // created list, or puts an existing list back.
				 List<ModelValueAttributeDO> result = attributesDO.getOrDefault(attribute.getAttributeId(), new ArrayList<>());
				 result.add(new ModelValueAttributeDO().fromEntity(attribute));
				 attributesDO.put(attribute.getAttributeId(), result);
			});
		}
		LOGGER.debug("### {} {} ###", "fromEntity", "Exit");
		
		return 
				this.setStatus(modelValueEntity.getStatus())
				.setIdentifier(modelValueEntity.getModelValueId().getIdentifier())
				.setCatalogId(modelValueEntity.getModelValueId().getCatalogId())
				.setCollectionId(modelValueEntity.getModelValueId().getCollectionId())
				.setModelId(modelValueEntity.getModelValueId().getModelId())
				.setVersionId(modelValueEntity.getModelValueId().getVersionId())
				.setProjectId(modelValueEntity.getModelValueId().getProjectId())
				.setCreatedOn(modelValueEntity.getCreatedOn())
				.setUpdatedOn(modelValueEntity.getUpdatedOn())
				.setCreatedBy(modelValueEntity.getCreatedBy())
				.setUpdatedBy(modelValueEntity.getUpdatedBy())
				.setAttributes(attributesDO)
				.setProductId(modelValueEntity.getProductId())
				.setSkuId(modelValueEntity.getSkuId())
				.setModelType(modelValueEntity.getModelType())
				.setMappingId(modelValueEntity.getMappingId())
				.setMappingType(modelValueEntity.getMappingType());	
	}
	
	/**
	 * Flattens the map, ignoring its keys, so each entry's own attributeId is what reaches the
	 * entity. List order follows HashMap iteration, which is unspecified. Audit timestamps and
	 * user ids are not written.
	 */
	public ModelValue  toEntity() {
		LOGGER.debug("### {} {} ###", "toEntity", "Entered");
		List<ModelValueAttributeEntity> attributesEntity = new ArrayList<>();
		if(Objects.nonNull(this.attributes) && !this.attributes.isEmpty()){
			this.attributes.forEach((attributeId, attributesList) -> {
				 attributesList.forEach(attribute -> attributesEntity.add(attribute.toEntity()));
			});
		}
		
		LOGGER.debug("### {} {} ###", "toEntity", "Exit");
		// Argument order must match the ModelValueId constructor, because most of these are
		// Strings and a swap would still compile.
		ModelValueId modelValueId = new ModelValueId(this.collectionId,this.identifier,this.catalogId,this.projectId,this.versionId,this.modelId);
		return new ModelValue()
				.setStatus(this.status)
				.setModelValueId(modelValueId)
				.setAttributes(attributesEntity)
				.setProductId(this.productId)
				.setSkuId(this.skuId)
				.setModelType(this.modelType)
				.setMappingId(this.mappingId)
				.setMappingType(this.mappingType);	
		
	}

	
}
