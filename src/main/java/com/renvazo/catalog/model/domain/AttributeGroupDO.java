/*
 * Carries one attribute group between callers and the AttributeGroup entity, along with filter,
 * sort, paging and time-zone inputs for queries. A group is an ordered set of attribute
 * identifiers with a type and an order index. fromEntity fills this object in place from an
 * entity, audit fields included. toEntity builds a new entity from only the key, the order index,
 * the type and the identifier set. Setters return this so both mappings can chain them.
 */
package com.renvazo.catalog.model.domain;

import com.renvazo.catalog.model.AttributeGroupType;
import com.renvazo.catalog.model.entity.AttributeGroup;
import com.renvazo.catalog.model.entity.AttributeGroupId;
import com.renvazo.core.qdsl.sort.EcomSorts;

import java.time.LocalDateTime;
import java.util.LinkedHashSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.format.annotation.DateTimeFormat;

public class AttributeGroupDO {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(AttributeGroupDO.class);
	
	/**
	 * toEntity builds the two-part AttributeGroupId from this value and collectionId.
	 */
	private String identifier;

	private long collectionId;

	private AttributeGroupType type;

	/**
	 * Primitive int, so a group whose order was never set reaches the entity with 0.
	 */
	private int orderIdx;
	
	/**
	 * LinkedHashSet keeps the identifiers in insertion order and drops duplicates. The setter
	 * stores the caller's set itself, not a copy.
	 */
	private LinkedHashSet<String> attributeIds;
	
	/**
	 * The audit fields are copied in by fromEntity but are not passed on by toEntity.
	 */
	@DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME)
	private LocalDateTime createdOn;

	private long createdBy;

	@DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME)
	private LocalDateTime updatedOn;

	private long updatedBy;
	
	/**
	 * filters, sort, page, size and timeZone are query inputs that neither mapping uses.
	 */
	private String filters;
	
	private EcomSorts sort;
	
	private int page;
	
	private int size;
	
	private String timeZone;
	
	/**
	 * Calls getAttributeGroupId() once for each key part with no null check, so a null entity or a
	 * null id throws a NullPointerException. Returns this after overwriting the mapped fields and
	 * leaves the query inputs as they were.
	 */
	public AttributeGroupDO fromEntity(final AttributeGroup attributeGroup) {
		LOGGER.debug("### {} {} ###", "fromEntity", "Entered");
		
		LOGGER.debug("### {} {} ###", "fromEntity", "Exit");
		return this.setIdentifier(attributeGroup.getAttributeGroupId().getIdentifier())
				.setCollectionId(attributeGroup.getAttributeGroupId().getCollectionId())
				.setOrderIdx(attributeGroup.getOrderIdx())
				.setType(attributeGroup.getType())
				.setAttributeIds(attributeGroup.getAttributeIds())
				.setCreatedBy(attributeGroup.getCreatedBy())
				.setCreatedOn(attributeGroup.getCreatedOn())
				.setUpdatedBy(attributeGroup.getUpdatedBy())
				.setUpdatedOn(attributeGroup.getUpdatedOn());
	}
	
	/**
	 * Builds a new entity on each call. For example, collectionId 3 and identifier "grp1" give new
	 * AttributeGroupId(3, "grp1"). createdBy and the other audit fields are not passed.
	 */
	public AttributeGroup toEntity() {
		LOGGER.debug("### {} {} ###", "toEntity", "Entered");
		
		LOGGER.debug("### {} {} ###", "toEntity", "Exit");
		return new AttributeGroup().setAttributeGroupId(new AttributeGroupId(collectionId, identifier))
				.setOrderIdx(orderIdx)
				.setType(type)
				.setAttributeIds(attributeIds);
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

	public LocalDateTime getCreatedOn() {
		return createdOn;
	}

	public long getCreatedBy() {
		return createdBy;
	}

	public LocalDateTime getUpdatedOn() {
		return updatedOn;
	}

	public long getUpdatedBy() {
		return updatedBy;
	}

	public String getFilters() {
		return filters;
	}

	public EcomSorts getSort() {
		return sort;
	}

	public int getPage() {
		return page;
	}

	public int getSize() {
		return size;
	}
	
	public String getTimeZone() {
		return timeZone;
	}

	public AttributeGroupDO setIdentifier(String identifier) {
		this.identifier = identifier;
		return this;
	}

	public AttributeGroupDO setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public AttributeGroupDO setType(AttributeGroupType type) {
		this.type = type;
		return this;
	}

	public AttributeGroupDO setOrderIdx(int orderIdx) {
		this.orderIdx = orderIdx;
		return this;
	}

	public AttributeGroupDO setAttributeIds(LinkedHashSet<String> attributeIds) {
		this.attributeIds = attributeIds;
		return this;
	}

	public AttributeGroupDO setCreatedOn(LocalDateTime createdOn) {
		this.createdOn = createdOn;
		return this;
	}

	public AttributeGroupDO setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	public AttributeGroupDO setUpdatedOn(LocalDateTime updatedOn) {
		this.updatedOn = updatedOn;
		return this;
	}

	public AttributeGroupDO setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

	public AttributeGroupDO setFilters(String filters) {
		this.filters = filters;
		return this;
	}

	public AttributeGroupDO setSort(EcomSorts sort) {
		this.sort = sort;
		return this;
	}

	public AttributeGroupDO setPage(int page) {
		this.page = page;
		return this;
	}

	public AttributeGroupDO setSize(int size) {
		this.size = size;
		return this;
	}
	
	public AttributeGroupDO setTimeZone(String timeZone) {
		this.timeZone = timeZone;
		return this;
	}
}
