/*
 * Holds a collection's identity, business, name, description, status, audit stamps and property
 * list, plus request values for filters, ignored property keys, sorting, paging and a deleted
 * flag, and converts to and from the Collection entity. fromEntity fills this object in place,
 * turning each CollectionProperty into a CollectionPropertyDO through
 * getCollectionPropertyToDomain, while toEntity builds a new entity and turns the property list
 * back through getCollectionPropertyToEntity. Both helpers return an empty list for a null input,
 * so property lists produced by either conversion are never null.
 */
package com.renvazo.catalog.model.domain;

import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.entity.Collection;
import com.renvazo.catalog.model.entity.CollectionProperty;
import com.renvazo.core.qdsl.sort.EcomSorts;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * <p>
 * This Domain Object is used to represent data in
 * Business Object Layer
 *
 */
 
public class CollectionDO {

	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionDO.class);

	/**
	 * Primitive; fromEntity copies it from the entity, but toEntity does not pass it to the new
	 * entity.
	 */
	private long id;


	private long businessId;


	private String name;


	private String description;


	private CatalogStatus status;
	
	private List<CollectionPropertyDO> properties;

	
	/**
	 * filters, ignoredPropertyKeys, sort, page, size and isDeleted are set only through the
	 * constructor and setters; neither conversion reads or writes them.
	 */
	private String filters;
	
	@DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME)
	private LocalDateTime createdOn;
	
	private long createdBy;
	
	@DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME)
	private LocalDateTime updatedOn;
	
	private long updatedBy;
	
	private Set<String> ignoredPropertyKeys;

	private EcomSorts sort;

	private int page;

	private int size;

	private boolean isDeleted;

	/**
	 * Converts {@link Collection} to {@link CollectionDO}
	 *
	 * @param collection
	 * @return {@link CollectionDO}
	 */
	public CollectionDO fromEntity(Collection collection) {
		LOGGER.debug("### {} {} ###", "fromEntity", "Entered");
		LOGGER.debug("### {} {} ###", "fromEntity", "Exit");
		// A null collection fails with NullPointerException on the first getter; the property list
		// is converted last, after all scalar fields are assigned.
		return this
				.setBusinessId(collection.getBusinessId())
				.setName(collection.getName())
				.setId(collection.getId())
				.setDescription(collection.getDescription())
				.setStatus(collection.getStatus())
				.setCreatedOn(collection.getCreatedOn())
				.setUpdatedOn(collection.getUpdatedOn())
				.setCreatedBy(collection.getCreatedBy())
				.setUpdatedBy(collection.getUpdatedBy())
				.setProperties(getCollectionPropertyToDomain(collection.getProperties()));
	}


	/**
	 * Converts {@link CollectionDO} to {@link Collection}
	 *
	 * @return {@link Collection}
	 */
	public Collection toEntity() {
		LOGGER.debug("### {} {} ###", "toEntity", "Entered");
		LOGGER.debug("### {} {} ###", "toEntity", "Exit");
		// Only businessId, name, description, status and properties reach the new entity; id,
		// audit fields and isDeleted stay on this object.
		return
				new Collection()
						.setBusinessId(businessId)
						.setName(name)
						.setDescription(description)
						.setStatus(status)
						.setProperties(getCollectionPropertyToEntity(properties))
						;
	}

	/**
	 * Walks the list in order and calls toEntity on each element, so a null element throws
	 * NullPointerException; three DOs give three entities in the same order, and a null or empty
	 * input gives an empty ArrayList.
	 */
	private static List<CollectionProperty> getCollectionPropertyToEntity(List<CollectionPropertyDO> collectionProperties) {
		LOGGER.debug("### {} {} ###", "getCollectionPropertyToEntity", "Entered");
		List<CollectionProperty> toRet = new ArrayList<>();
		if(collectionProperties != null) {
			for(CollectionPropertyDO collectionProperty: collectionProperties) {
				toRet.add(collectionProperty.toEntity());
			}
		}
		LOGGER.debug("### {} {} ###", "getCollectionPropertyToEntity", "Exit");
		return toRet;
	}
	private static List<CollectionPropertyDO> getCollectionPropertyToDomain(List<CollectionProperty> collectionProperties) {
		LOGGER.debug("### {} {} ###", "getCollectionPropertyToDomain", "Entered");
		List<CollectionPropertyDO> toRet = new ArrayList<>();
		// A single CollectionPropertyDO is created once and its fromEntity is called for every
		// property; the list stores whatever each call returns.
		CollectionPropertyDO collectionPropertyDO = new CollectionPropertyDO();
		// A null input list yields an empty ArrayList rather than null.
		if(collectionProperties != null) {
			for(CollectionProperty collectionProperty: collectionProperties) {
				toRet.add(collectionPropertyDO.fromEntity(collectionProperty));
			}
		}
		LOGGER.debug("### {} {} ###", "getCollectionPropertyToDomain", "Exit");
		return toRet;
	}


	public long getId() {
		return id;
	}


	public long getBusinessId() {
		return businessId;
	}


	public String getName() {
		return name;
	}


	public String getDescription() {
		return description;
	}


	public CatalogStatus getStatus() {
		return status;
	}

	public List<CollectionPropertyDO> getProperties() {
		return properties;
	}

	public String getFilters() {
		return filters;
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


	public Set<String> getIgnoredPropertyKeys() {
		return ignoredPropertyKeys;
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


	/**
	 * isDeleted and setDeleted form the JavaBeans boolean property deleted.
	 */
	public boolean isDeleted() {
		return isDeleted;
	}


	/**
	 * Setters assign one field and return this, which the conversion chains depend on.
	 */
	public CollectionDO setId(long id) {
		this.id = id;
		return this;
	}


	public CollectionDO setBusinessId(long businessId) {
		this.businessId = businessId;
		return this;
	}


	public CollectionDO setName(String name) {
		this.name = name;
		return this;
	}


	public CollectionDO setDescription(String description) {
		this.description = description;
		return this;
	}


	public CollectionDO setStatus(CatalogStatus status) {
		this.status = status;
		return this;
	}


	public CollectionDO setProperties(List<CollectionPropertyDO> properties) {
		this.properties = properties;
		return this;
	}


	public CollectionDO setFilters(String filters) {
		this.filters = filters;
		return this;
	}


	public CollectionDO setCreatedOn(LocalDateTime createdOn) {
		this.createdOn = createdOn;
		return this;
	}


	public CollectionDO setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}


	public CollectionDO setUpdatedOn(LocalDateTime updatedOn) {
		this.updatedOn = updatedOn;
		return this;
	}


	public CollectionDO setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}


	public CollectionDO setIgnoredPropertyKeys(Set<String> ignoredPropertyKeys) {
		this.ignoredPropertyKeys = ignoredPropertyKeys;
		return this;
	}


	public CollectionDO setSort(EcomSorts sort) {
		this.sort = sort;
		return this;
	}


	public CollectionDO setPage(int page) {
		this.page = page;
		return this;
	}


	public CollectionDO setSize(int size) {
		this.size = size;
		return this;
	}


	public CollectionDO setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
		return this;
	}


	/**
	 * Assigns every field as given, with no null checks or list copying.
	 */
	public CollectionDO(long id, long businessId, String name, String description, CatalogStatus status,
			List<CollectionPropertyDO> properties, String filters, LocalDateTime createdOn, long createdBy,
			LocalDateTime updatedOn, long updatedBy, Set<String> ignoredPropertyKeys, EcomSorts sort, int page, int size,
			boolean isDeleted) {
		super();
		this.id = id;
		this.businessId = businessId;
		this.name = name;
		this.description = description;
		this.status = status;
		this.properties = properties;
		this.filters = filters;
		this.createdOn = createdOn;
		this.createdBy = createdBy;
		this.updatedOn = updatedOn;
		this.updatedBy = updatedBy;
		this.ignoredPropertyKeys = ignoredPropertyKeys;
		this.sort = sort;
		this.page = page;
		this.size = size;
		this.isDeleted = isDeleted;
	}


	/**
	 * Starts with null references, zero numbers and false flags, ready to be filled by fromEntity
	 * or the setters.
	 */
	public CollectionDO() {
		super();
	}
	

	


}
