package com.renvazo.catalog.repository;

import com.querydsl.core.types.dsl.BooleanExpression;
import com.renvazo.catalog.model.DataType;
import com.renvazo.catalog.model.entity.Attribute;
import com.renvazo.catalog.model.entity.AttributeId;
import com.renvazo.catalog.model.entity.QAttribute;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.springframework.cache.annotation.CacheConfig;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.cache.annotation.Caching;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.data.mongodb.repository.Query;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;

/**
 * The Interface AttributeRepository
 */
@CacheConfig(cacheNames = "cache_catalog_services")
public interface AttributeRepository
		extends MongoRepository<Attribute, AttributeId>, QuerydslPredicateExecutor<Attribute> {

	@Override
	Page<Attribute> findAll(Pageable pageable);

	/**
	 * The cache key holds the collection id, identifier and version id.
	 */
	@Cacheable(key = "'COL-ID_'+#attributeId.collectionId+'*attribute_'+#attributeId.collectionId+'_'+#attributeId.identifier+'_'+#attributeId.versionId", unless = "#result==null")
	default Optional<Attribute> findByAttributeId(AttributeId attributeId) {
		return findById(attributeId);
	}

	/**
	 * Uses the same key format as findByAttributeId, so either method can return the other's
	 * cached entry. Collection and version match exactly; the identifier matches ignoring case,
	 * and a match differing in case is not cached.
	 */
	@Cacheable(key = "'COL-ID_'+#attributeId.collectionId+'*attribute_'+#attributeId.collectionId+'_'+#attributeId.identifier+'_'+#attributeId.versionId", unless = "#result==null || #result.attributeId.identifier != #attributeId.identifier")
	default Optional<Attribute> findByAttributeIdInCaseSensitive(AttributeId attributeId) {
		QAttribute root = QAttribute.attribute;
		BooleanExpression predicate1 = root.attributeId.collectionId.eq(attributeId.getCollectionId())
				.and(root.attributeId.versionId.eq(attributeId.getVersionId())).and(root.attributeId.identifier
						.equalsIgnoreCase(attributeId.getIdentifier()));
		return findOne(predicate1);
	}

	/**
	 * Evicts the key format the lookups cache under. Keep these key expressions identical, or
	 * entries written before a save stay in the cache.
	 */
	@Caching(evict = { @CacheEvict(key = "'COL-ID_'+#attribute.attributeId.collectionId+'*attribute_'+#attribute.attributeId.collectionId+'_'+#attribute.attributeId.identifier+'_'+#attribute.attributeId.versionId", condition = "#attribute!=null") })
	default Attribute updateAttribute(Attribute attribute) {
		return save(attribute);
	}

	/**
	 * Same key format as the lookups, so a delete drops the cached entry for that id.
	 */
	@Caching(evict = {
			@CacheEvict(key = "'COL-ID_'+#attributeId.collectionId+'*attribute_'+#attributeId.collectionId+'_'+#attributeId.identifier+'_'+#attributeId.versionId", condition = "#attributeId!=null") })
	default void deleteByAttributeId(AttributeId attributeId) {
		deleteById(attributeId);
	}

	@Query("{ 'attributeId.collectionId' : ?0 , 'parentModelId' : ?1  }")
	List<Attribute> findByAttributeIdCollectionIdAndParentModelId(long collectionID, String parentModelId);

	/**
	 * The second argument is matched against modelId.
	 */
	@Query("{ 'attributeId.collectionId' : ?0 , 'modelId' : ?1  }")
	List<Attribute> findByAttributeIdCollectionIdAndModelId(long collectionID, String modelId);

	/**
	 * Placeholders bind by position: the second argument is matched against modelId and the third
	 * against parentModelId.
	 */
	@Query("{ 'attributeId.collectionId' : ?0 , 'modelId' : ?1, 'parentModelId' : ?2  }")
	Attribute findByAttributeIdCollectionIdAndModelIdAndParentModelID(long collectionID, String modelId,
			String parentModelId);

	/**
	 * Only MODEL-typed attributes are returned. The versionId argument is compared with the version
	 * id, parentModelId matches ignoring case, and modelId must equal one of modelIds.
	 */
	default Iterable<Attribute> findAttributesForModelUsageProcess(long collectionID, String versionId,
			String parentModelId, Set<String> modelIds) {
		QAttribute root = QAttribute.attribute;
		return findAll(root.attributeId.collectionId.eq(collectionID).and(root.attributeId.versionId.eq(versionId))
				.and(root.dataType.eq(DataType.MODEL)).and(root.parentModelId.equalsIgnoreCase(parentModelId))
				.and(root.modelId.in(modelIds)));
	}

	/**
	 * Not cached. No version filter is applied, so it matches across all versions in the
	 * collection.
	 */
	@Query("{ 'attributeId.collectionId' : ?0 , 'attributeId.identifier' : ?1  }")
	Attribute findByAttributeIdCollectionIdAndAttributeIdIdentifier(long collectionId, String identifier);

}
