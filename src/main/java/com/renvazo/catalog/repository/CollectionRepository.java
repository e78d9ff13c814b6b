/*
 * Looks up Collection documents by id, business id and name, and caches the two id-based lookups
 * in cache_collection. updateCollection saves a collection and drops those cached lookups, along
 * with two derived entries kept in cache_catalog_services, so later reads rebuild them. The
 * name-based lookups always query the database.
 */
package com.renvazo.catalog.repository;

import com.querydsl.core.types.dsl.BooleanExpression;
import com.renvazo.catalog.model.entity.Collection;
import com.renvazo.catalog.model.entity.QCollection;

import java.util.Optional;

import org.springframework.cache.annotation.CacheConfig;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.cache.annotation.Caching;
import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;

/**
 * The Interface CollectionRepository
 */
@CacheConfig(cacheNames = "cache_collection")
public interface CollectionRepository extends MongoRepository<Collection, Long>, QuerydslPredicateExecutor<Collection> {

	/**
	 * Business id matches exactly and name matches ignoring case. findOne throws if two names in
	 * the business differ only in case.
	 */
	default public Optional<Collection> findByBusinessIdAndName(long businessId, String name) {
		QCollection root = QCollection.collection;
		BooleanExpression predicate1 = root.businessId.eq(businessId)
				.and(root.name.equalsIgnoreCase(name));
		return findOne(predicate1);
	}

	/**
	 * Java picks this overload only for a primitive long argument; a boxed Long resolves to the
	 * inherited findById(Long), which is not cached. For id 5 the key is "COL-ID_5*findById_5".
	 */
	@Cacheable(key = "'COL-ID_'+#p0+'*findById_'+#p0", unless = "#result==null")
	Optional<Collection> findById(long id);

	/**
	 * Matches any name containing the text, ignoring case, so several collections can match, and
	 * then this single-result query throws.
	 */
	Optional<Collection> findByBusinessIdAndNameContainingIgnoreCase(long businessId, String name);

	/**
	 * For id 5 and business 9 the key is "COL-ID_5*findByIdAndBusinessId_5_9".
	 */
	@Cacheable(key = "'COL-ID_'+#p0+'*findByIdAndBusinessId_'+#p0+'_'+#p1", unless = "#result==null")
	Optional<Collection> findByIdAndBusinessId(long id, long businessId);

	/**
	 * Evicts both lookup keys from this cache, and the getAttributeMap and getFolderPath entries
	 * from cache_catalog_services, where CommonProcess caches them. The business-id key is built
	 * from the saved collection's current businessId.
	 */
	@Caching(evict = { 
			@CacheEvict(key = "'COL-ID_'+#collection.id+'*findById_'+#collection.id", condition = "#collection!=null"),
			@CacheEvict(key = "'COL-ID_'+#collection.id+'*findByIdAndBusinessId_'+#collection.id+'_'+#collection.businessId", condition = "#collection!=null"),
			@CacheEvict(cacheNames = "cache_catalog_services", key = "'COL-ID_'+#collection.getId()+'*getAttributeMap_'+#collection.getId()", condition = "#collection!=null"),
			@CacheEvict(cacheNames = "cache_catalog_services", key = "'COL-ID_'+#collection.getId()+'*getFolderPath_'+#collection.getId()", condition = "#collection!=null") })
	default Collection updateCollection(Collection collection) {
		return save(collection);
	}

}
