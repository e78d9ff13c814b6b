package com.renvazo.catalog.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renvazo.catalog.model.AttributeGroupType;
import com.renvazo.catalog.model.domain.AttributeGroupDO;
import com.renvazo.core.validation.InputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.LinkedHashSet;

import javax.persistence.Enumerated;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApiModel(value = "AttributeGroupRequest", description = "This model holds the data required to create an attribute group.")
public class AttributeGroupRequest extends InputModel {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(AttributeGroupRequest.class);
	
	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "${CatalogSwagger.common.identifier.ApiParam.value}", required = false, example = "attributegroup", readOnly = false)
	private String identifier;

	/**
	 * Bound from the JSON key collection_id. Because it is a primitive long, it stays 0 when the
	 * key is absent.
	 */
	@ApiModelProperty(value = "${CatalogSwagger.common.collectionId.ApiParam.value}", required = false, example = "1", readOnly = true)
	@JsonProperty("collection_id")
	private long collectionId;

	@ApiModelProperty(value = "${AttributeGroup.type.ApiModelProperty.value}", required = false, readOnly = false)
	@Enumerated(javax.persistence.EnumType.STRING)
	private AttributeGroupType type;

	/**
	 * A primitive int, so an omitted value reaches the domain object as 0.
	 */
	@ApiModelProperty(value = "${AttributeGroup.orderIdx.ApiModelProperty.value}", required = false, example = "1", readOnly = false)
	@Enumerated(javax.persistence.EnumType.STRING)
	private int orderIdx;

	/**
	 * A LinkedHashSet keeps the ids in the order they arrive and drops repeats, so ["a", "b", "a"]
	 * is held as [a, b].
	 */
	@ApiModelProperty(value = "${AttributeGroup.attributeIds.ApiModelProperty.value}", required = false, readOnly = false)
	private LinkedHashSet<String> attributeIds;

	/**
	 * Marked JsonIgnore so serializers skip it. A new domain object is built on every call from
	 * whatever the fields hold at that moment, nulls included.
	 */
	@JsonIgnore
	public AttributeGroupDO toDomainObject() {
		LOGGER.debug("### {} {} ###", "toDomainObject", "Entered");
		LOGGER.debug("### {} {} ###", "toDomainObject", "Exit");
		return new AttributeGroupDO().setCollectionId(collectionId).setIdentifier(identifier).setOrderIdx(orderIdx)
				.setType(type).setAttributeIds(attributeIds);
	}

	public String getIdentifier() {
		return identifier;
	}

	public long getCollectionId() {
		return collectionId;
	}

	public AttributeGroupType getType() {
		return type;
	}

	public int getOrderIdx() {
		return orderIdx;
	}

	public LinkedHashSet<String> getAttributeIds() {
		return attributeIds;
	}

	public AttributeGroupRequest setIdentifier(String identifier) {
		this.identifier = identifier;
		return this;
	}

	public AttributeGroupRequest setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public AttributeGroupRequest setType(AttributeGroupType type) {
		this.type = type;
		return this;
	}

	public AttributeGroupRequest setOrderIdx(int orderIdx) {
		this.orderIdx = orderIdx;
		return this;
	}

	/**
	 * Takes the caller's set as it is; the set itself supplies the order and the uniqueness.
	 */
	public AttributeGroupRequest setAttributeIds(LinkedHashSet<String> attributeIds) {
		this.attributeIds = attributeIds;
		return this;
	}

}
