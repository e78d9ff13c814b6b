/*
 * Caches CollectionPropertyAttribute lookups in cache_collection_attribute: by id, by name and as
 * the full list. Nothing here evicts them.
 */
package com.renvazo.catalog.repository;

import com.renvazo.catalog.model.entity.CollectionPropertyAttribute;

import java.util.List;
import java.util.Optional;

import org.springframework.cache.annotation.CacheConfig;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;
import org.springframework.stereotype.Service;

@Service
@CacheConfig(cacheNames = "cache_collection_attribute")
public interface CollectionAttributeRepository extends MongoRepository<CollectionPropertyAttribute, String>, QuerydslPredicateExecutor<CollectionPropertyAttribute> {
	@Override
	@Cacheable(keyGenerator = "defaultCacheKeyGenerator", unless = "#result==null")
	Optional<CollectionPropertyAttribute> findById(String id);

	/**
	 * A derived query on name; an empty result is not stored.
	 */
	@Cacheable(keyGenerator = "defaultCacheKeyGenerator", unless = "#result==null")
	Optional<CollectionPropertyAttribute> findByName(String name);

	/**
	 * Stored under one fixed key, so every caller shares a single list. Because findAll returns a
	 * list rather than null, an empty list is cached too.
	 */
	@Cacheable(key = "'getAllCollectionAttribute'", unless = "#result==null")
	default List<CollectionPropertyAttribute> findAllCollectionAttribute() {
		return findAll();
	}

}
