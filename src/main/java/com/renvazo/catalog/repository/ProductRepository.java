/*
 * Stores Product documents in MongoDB under the composite ProductId and caches single-product
 * lookups. Both finders fill one cache key built from all five ProductId parts. updateProduct and
 * deleteByProductId evict that same key, so all four key expressions must stay identical. The two
 * property queries skip the cache.
 */
package com.renvazo.catalog.repository;

import com.renvazo.catalog.model.entity.Product;
import com.renvazo.catalog.model.entity.ProductId;
import com.renvazo.catalog.model.entity.QProduct;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.springframework.cache.annotation.CacheConfig;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.cache.annotation.Caching;
import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.data.mongodb.repository.Query;

/**
 * Every annotation below uses this cache, which the project and SKU repositories share. The
 * product_, project_ and sku_ segments keep their keys apart.
 */
@CacheConfig(cacheNames = {"cache_catalog_services"})
public interface ProductRepository extends MongoRepository<Product, ProductId>,CustomQuerydslPredicateExecutor<Product>{

	// Key example: collectionId 5, projectId "p1", catalogId "c1", versionId "v1", identifier "shirt" gives
	// "COL-ID_5*product_5_p1_c1_v1_shirt". An empty Optional is not cached.
	@Cacheable(key="'COL-ID_'+#productId.collectionId+'*product_'+#productId.collectionId+'_'+#productId.projectId+'_'+#productId.catalogId+'_'+#productId.versionId+'_'+#productId.identifier",unless="#result==null")
	default Optional<Product> findByProductId(ProductId productId) {
		return findById(productId);
	}
	
	// Only the identifier is matched ignoring case. A result is cached only when its stored
	// identifier equals the requested one exactly. For example, a lookup for "SHIRT" that finds
	// "shirt" is returned but not cached, so it cannot shadow a later exact lookup under that key.
	@Cacheable(key="'COL-ID_'+#productId.collectionId+'*product_'+#productId.collectionId+'_'+#productId.projectId+'_'+#productId.catalogId+'_'+#productId.versionId+'_'+#productId.identifier",unless="#result==null || #result.productId.identifier != #productId.identifier")
	default Optional<Product> findByProductIdInCaseSensitive(ProductId productId) {
		QProduct p= QProduct.product;
		return findOne(
				p.productId.collectionId.eq(productId.getCollectionId()).and(p.productId.catalogId.eq(productId.getCatalogId())).and(p.productId.projectId.eq(productId.getProjectId())).and(p.productId.versionId.eq(productId.getVersionId())).and(p.productId.identifier.equalsIgnoreCase(productId.getIdentifier()))
				);
	}

	// Evicts the key built from the stored identifier, the only form the finders cache under.
	// Eviction runs after save returns, so a failing save leaves the cache untouched.
	@Caching(evict = { @CacheEvict(key="'COL-ID_'+#product.productId.collectionId+'*product_'+#product.productId.collectionId+'_'+#product.productId.projectId+'_'+#product.productId.catalogId+'_'+#product.productId.versionId+'_'+#product.productId.identifier",condition="#product!=null") })
	default Product updateProduct(Product product) {
		return save(product);
	}

	@Caching(evict = { @CacheEvict(key="'COL-ID_'+#productId.collectionId+'*product_'+#productId.collectionId+'_'+#productId.projectId+'_'+#productId.catalogId+'_'+#productId.versionId+'_'+#productId.identifier",condition="#productId!=null") })
	default void deleteByProductId(ProductId productId) {
		deleteById(productId);
	}
	
	// Matches products of the version whose properties array holds any element with this
	// attributeId. ?0 to ?4 bind the arguments in order.
	@Query("{'productId.collectionId' : ?0, 'productId.projectId' : ?1, 'productId.catalogId' : ?2, 'productId.versionId' : ?3, 'properties.attributeId' : ?4}")
	List<Product> findAllProductsMatchesProperty(long collectionId, String projectId, String catalogId, String versionId, String attributeId);


	// $nin keeps products whose identifier is not in the set, so an empty set returns the whole
	// version.
	@Query("{'productId.collectionId' : ?0, 'productId.projectId' : ?1, 'productId.catalogId' : ?2, 'productId.versionId' : ?3, 'productId.identifier' : {$nin: ?4}}")
	List<Product> findAllProductsNotMatchesProperty(long collectionId, String projectId, String catalogId, String versionId,
			Set<String> identifiers);
}
