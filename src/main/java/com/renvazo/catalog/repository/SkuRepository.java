/*
 * Stores Sku documents in MongoDB under SkuId and caches single-SKU lookups in
 * cache_catalog_services. Its key puts identifier before versionId, the reverse of the product
 * key. Every cache and evict expression here must keep that order so that updateSku and
 * deleteBySkuId drop the entry the finders filled.
 */
package com.renvazo.catalog.repository;

import com.renvazo.catalog.model.entity.QSku;
import com.renvazo.catalog.model.entity.Sku;
import com.renvazo.catalog.model.entity.SkuId;

import java.util.Optional;

import org.springframework.cache.annotation.CacheConfig;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.cache.annotation.Caching;
import org.springframework.data.mongodb.repository.MongoRepository;

@CacheConfig(cacheNames = {"cache_catalog_services"})
public interface SkuRepository extends MongoRepository<Sku, SkuId>,CustomQuerydslPredicateExecutor<Sku>{

	// Key example: collectionId 5, projectId "p1", catalogId "c1", identifier "s1", versionId "v1" gives
	// "COL-ID_5*sku_5_p1_c1_s1_v1".
	@Cacheable(key="'COL-ID_'+#skuId.collectionId+'*sku_'+#skuId.collectionId+'_'+#skuId.projectId+'_'+#skuId.catalogId+'_'+#skuId.identifier+'_'+#skuId.versionId",unless="#result==null")
	default Optional<Sku> findBySkuId(SkuId skuId) {
		return findById(skuId);
	}
	
	// Shares its key with findBySkuId, so a match differing in case is not cached. Only the
	// identifier is matched ignoring case, and findOne throws on multiple matches.
	@Cacheable(key="'COL-ID_'+#skuId.collectionId+'*sku_'+#skuId.collectionId+'_'+#skuId.projectId+'_'+#skuId.catalogId+'_'+#skuId.identifier+'_'+#skuId.versionId",unless="#result==null || #result.id.identifier != #skuId.identifier")
	default Optional<Sku> findBySkuIdInCaseSensitive(SkuId skuId) {
		QSku s= QSku.sku;
		// The Sku key is reached through s.id, not through a productId-style field.
		return findOne(
				s.id.collectionId.eq((skuId.getCollectionId())).and(s.id.catalogId.eq(skuId.getCatalogId())).and(s.id.projectId.eq(skuId.getProjectId())).and(s.id.versionId.eq((skuId.getVersionId()))).and(s.id.identifier.equalsIgnoreCase(skuId.getIdentifier()))
				);
	}

	// Evicts after save returns, using the stored identifier, the only form the finders cache
	// under. A null sku skips eviction.
	@Caching(evict = { @CacheEvict(key="'COL-ID_'+#sku.id.collectionId+'*sku_'+#sku.id.collectionId+'_'+#sku.id.projectId+'_'+#sku.id.catalogId+'_'+#sku.id.identifier+'_'+#sku.id.versionId",condition="#sku!=null") })
	default Sku updateSku(Sku sku) {
		return save(sku);
	}

	// deleteById runs before the eviction, and a null skuId skips eviction.
	@Caching(evict = { @CacheEvict(key="'COL-ID_'+#skuId.collectionId+'*sku_'+#skuId.collectionId+'_'+#skuId.projectId+'_'+#skuId.catalogId+'_'+#skuId.identifier+'_'+#skuId.versionId",condition="#skuId!=null") })
	default void deleteBySkuId(SkuId skuId) {
		deleteById(skuId);
	}
}
