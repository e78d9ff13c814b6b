/*
 * Reads, saves and deletes Catalog documents in MongoDB, putting the cache_catalog_services cache
 * in front of the exact-id lookup. findByCatalogId fills an entry that updateCatalog and
 * deleteByCatalogId remove, so a read after either call goes back to the database. The
 * case-insensitive lookup keeps its own prefixed entries, and neither write method evicts them.
 */
package com.renvazo.catalog.repository;

import com.querydsl.core.types.dsl.BooleanExpression;
import com.renvazo.catalog.model.entity.Catalog;
import com.renvazo.catalog.model.entity.CatalogId;
import com.renvazo.catalog.model.entity.QCatalog;

import java.util.Optional;

import org.springframework.cache.annotation.CacheConfig;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.cache.annotation.Caching;
import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;

/**
 * The Interface CatalogRepository
 */
@CacheConfig(cacheNames = "cache_catalog_services")
public interface CatalogRepository extends MongoRepository<Catalog, CatalogId>, QuerydslPredicateExecutor<Catalog> {
	/**
	 * updateCatalog and deleteByCatalogId evict this same key format; change all three together.
	 */
	@Cacheable(key = "'COL-ID_'+#catalogId.collectionId+'*catalog_'+#catalogId.collectionId+'_'+#catalogId.identifier", unless = "#result==null")
	default Optional<Catalog> findByCatalogId(CatalogId catalogId) {
		// An empty Optional is not cached, because the unless check sees the unwrapped value. For
		// collection 3 and identifier "shoes" the key is "COL-ID_3*catalog_3_shoes".
		return findById(catalogId);
	}

	/**
	 * The 'InCaseSensitive_' prefix keeps these entries apart from findByCatalogId entries. The
	 * collection id matches exactly and the identifier ignoring case; no version filter is applied.
	 */
	@Cacheable(key = "'InCaseSensitive_COL-ID_'+#catalogId.collectionId+'*catalog_'+#catalogId.collectionId+'_'+#catalogId.identifier", unless = "#result==null")
	default Optional<Catalog> findByCatalogIdInCaseSensitive(CatalogId catalogId) {
		QCatalog query = QCatalog.catalog;
		BooleanExpression predicate = query.catalogId.collectionId.eq(catalogId.getCollectionId())
				.and(query.catalogId.identifier.equalsIgnoreCase(catalogId.getIdentifier()));
		// findOne throws when more than one document matches, which happens when two identifiers
		// in the collection differ only in case.
		return findOne(predicate);
	}

	/**
	 * If save throws, the entry stays, because eviction runs only after the method succeeds.
	 */
	@Caching(evict = { @CacheEvict(key = "'COL-ID_'+#catalog.catalogId.collectionId+'*catalog_'+#catalog.catalogId.collectionId+'_'+#catalog.catalogId.identifier", condition = "#catalog!=null") })
	default Catalog updateCatalog(Catalog catalog) {
		return save(catalog);
	}

	@Caching(evict = {
			@CacheEvict(key = "'COL-ID_'+#catalogId.collectionId+'*catalog_'+#catalogId.collectionId+'_'+#catalogId.identifier", condition = "#catalogId!=null") })
	default void deleteByCatalogId(CatalogId catalogId) {
		deleteById(catalogId);
	}

}
