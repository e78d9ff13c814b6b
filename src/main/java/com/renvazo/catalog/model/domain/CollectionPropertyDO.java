package com.renvazo.catalog.model.domain;

import com.renvazo.catalog.model.entity.CollectionProperty;
import com.renvazo.catalog.model.entity.CollectionPropertyAttribute;
import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.sort.EcomSorts;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CollectionPropertyDO implements Serializable {

	private static final Logger	LOGGER				= LoggerFactory.getLogger(CollectionPropertyDO.class);
	
	private static final long	serialVersionUID	= 1L;

	@Getter
	@Setter
	private String				id;
	@Getter
	@Setter
	private String				name;
	@Getter
	@Setter
	private String				attributeId;
	@Getter
	@Setter
	private long				collectionId;
	@Getter
	@Setter
	private String				value;
	@Getter
	@Setter
	private boolean				nullable;
	@Getter
	@Setter
	private long				businessId;
	@Getter
	@Setter
	private int					page;
	@Getter
	@Setter
	private int					size;
	@Getter
	@Setter
	private EcomFilters			filters;
	@Getter
	@Setter
	private EcomSorts			sort;

	/**
	 * Only attributeId and value are copied. name, collectionId, businessId, nullable and the
	 * query fields keep their defaults (null, 0, false). A null argument throws
	 * NullPointerException.
	 */
	public CollectionPropertyDO fromEntity(CollectionProperty collectionProperties) {
		LOGGER.debug("### {} {} ###", "fromEntity", "Entered");
		CollectionPropertyDO collectionPropertiesDO = new CollectionPropertyDO();
		collectionPropertiesDO.setAttributeId(collectionProperties.getAttributeId());
		collectionPropertiesDO.setValue(collectionProperties.getValue());
		LOGGER.debug("### {} {} ###", "fromEntity", "Exit");
		return collectionPropertiesDO;
	}
	
	/**
	 * The attribute's own id becomes attributeId, and its default value becomes value, so a
	 * property built here starts at the default until a caller sets it.
	 */
	public CollectionPropertyDO fromAttributeEntity(CollectionPropertyAttribute collectionAttribute) {
		LOGGER.debug("### {} {} ###", "fromAttributeEntity", "Entered");
		CollectionPropertyDO collectionAttributeDO = new CollectionPropertyDO();
		collectionAttributeDO.setAttributeId(collectionAttribute.getId());
		collectionAttributeDO.setName(collectionAttribute.getName());
		collectionAttributeDO.setValue(collectionAttribute.getDefaultValue());
		LOGGER.debug("### {} {} ###", "fromAttributeEntity", "Exit");
		return collectionAttributeDO;
	}

	public CollectionProperty toEntity() {
		LOGGER.debug("### {} {} ###", "toEntity", "Entered");
		CollectionProperty properties = new CollectionProperty();
		properties.setAttributeId(this.attributeId);
		properties.setValue(this.value);
		LOGGER.debug("### {} {} ###", "toEntity", "Exit");
		return properties;
	}

	/**
	 * The request supplies a name but no attributeId, so the result's attributeId is null, and
	 * toEntity on it yields an entity with a null attributeId.
	 */
	public CollectionPropertyDO toDomain(com.renvazo.catalog.model.exchange.CollectionProperty requestProp) {
		LOGGER.debug("### {} {} ###", "toDomain", "Entered");
		CollectionPropertyDO collectionPropertiesDO = new CollectionPropertyDO();
		collectionPropertiesDO.setName(requestProp.getName());
		collectionPropertiesDO.setValue(requestProp.getValue());
		LOGGER.debug("### {} {} ###", "toDomain", "Exit");
		return collectionPropertiesDO;
	}

}
