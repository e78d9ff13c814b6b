/*
 * Domain form of a model that converts to and from the Model entity, and also carries query fields
 * such as filters, sort, page, size and locale. fromEntity fills the instance it is called on.
 * toEntity builds a new Model whose composite ModelId comes from collectionId, identifier and
 * versionId. Properties pass through ModelPropertyDO in both directions. attributes,
 * referenceModelIds, description, isDelete and the query fields take part in neither conversion.
 */
package com.renvazo.catalog.model.domain;

import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.MultilevelType;
import com.renvazo.catalog.model.entity.Model;
import com.renvazo.catalog.model.entity.ModelId;
import com.renvazo.catalog.model.entity.ModelProperty;
import com.renvazo.core.qdsl.sort.EcomSorts;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.mongodb.core.mapping.Field;

@Accessors(chain = true)
public class ModelDO {

	private static final Logger			LOGGER	= LoggerFactory.getLogger(ModelDO.class);
	@Getter
	@Setter
	private long collectionId;
	
	@Getter
	@Setter
	private String versionId;
	@Getter
	@Setter
	private CatalogStatus status;
	
	@Getter
	@Setter
	private String identifier;
	
	@Getter
	@Setter
	private List<ModelPropertyDO> properties;
	
	@Getter
	@Setter
	private List<AttributeDO> attributes;
	
	@Getter
	@Setter
	private LinkedHashSet<String> referenceModelIds;

	@Getter
	@Setter
	private LocalDateTime createdOn;

	@Getter
	@Setter
	private long createdBy;

	@Getter
	@Setter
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
	@Getter
	@Setter
	private String timeZone;
	
	@Getter
	@Setter
	private String description;
	@Getter
    @Setter
    @Field("type")
    @Enumerated(EnumType.STRING)
    private MultilevelType        type;

	@Getter
    @Setter
    private Boolean                 isDelete;
	/**
	 * Overwrites and returns this rather than a new object, so calling it on a shared instance
	 * changes that instance. Only the identifier is read from the entity's id, and collectionId
	 * and versionId keep their earlier values. A null property list on the entity yields an empty
	 * list here.
	 */
	public ModelDO fromEntity(Model model) {
		LOGGER.debug("### {} {} ###", "fromEntity", "Entered");
		List<ModelPropertyDO>				modelPropertiesDomain	= new ArrayList<>();
		if(Objects.nonNull(model.getProperties())){
			model.getProperties().forEach(property -> {
				modelPropertiesDomain.add(new ModelPropertyDO().setName(property.getName()).setLocale(property.getLocale()).setDescription(property.getDescription()));
			});
		}
		LOGGER.debug("### {} {} ###", "fromEntity", "Exit");
		return this.setStatus(model.getStatus())
				.setIdentifier(model.getId().getIdentifier())
				.setCreatedOn(model.getCreatedOn())
				.setUpdatedOn(model.getUpdatedOn())
				.setCreatedBy(model.getCreatedBy())
				.setUpdatedBy(model.getUpdatedBy())
				.setType(model.getType())
				.setProperties(modelPropertiesDomain);
	}
	
	/**
	 * Audit fields are not copied into the entity. A null properties list becomes an empty list,
	 * so the built entity never receives null properties.
	 */
	public Model toEntity() {
		LOGGER.debug("### {} {} ###", "toEntity", "Entered");
		List<ModelProperty>				modelPropertiesEntity	= new ArrayList<>();

		if (Objects.nonNull(this.properties)) {
			this.properties.forEach(property -> {
				modelPropertiesEntity.add(property.toEntity());
			});
		}

		LOGGER.debug("### {} {} ###", "toEntity", "Exit");
		return new Model()
						.setStatus(this.status)
						.setId(new ModelId(this.collectionId, this.identifier, this.versionId))
						.setType(this.type)
						.setProperties(modelPropertiesEntity);
	}

}
