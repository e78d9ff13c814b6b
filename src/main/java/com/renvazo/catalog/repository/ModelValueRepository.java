/*
 * Manages ModelValue documents in MongoDB, each addressed by a ModelValueId with collection,
 * catalog, project, model, identifier and version parts. Exact lookups are cached in
 * cache_catalog_services under a key joining those six parts, and updateModelValue and
 * deleteByModeValuelId evict that key. The case-insensitive lookup caches under a separate
 * 'InCaseSensitive_' key. Further Querydsl methods count or list values in one model scope,
 * meaning every id part but the identifier, optionally narrowed by status or by identifiers
 * outside a tag set.
 */
package com.renvazo.catalog.repository;

import com.querydsl.core.types.dsl.BooleanExpression;
import com.renvazo.catalog.model.entity.ModelValue;
import com.renvazo.catalog.model.entity.ModelValueId;
import com.renvazo.catalog.model.entity.QModelValue;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.springframework.cache.annotation.CacheConfig;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.cache.annotation.Caching;
import org.springframework.data.mongodb.repository.MongoRepository;

/**
 * The Interface ModelValueRepository
 */

@CacheConfig(cacheNames = "cache_catalog_services")
public interface ModelValueRepository extends MongoRepository<ModelValue, ModelValueId>, CustomQuerydslPredicateExecutor<ModelValue> {
	
	/**
	 * Eviction removes only the exact-lookup entry; entries cached by findByModelIdInCaseSensitive
	 * under the prefixed key stay.
	 */
	@Caching(evict = { @CacheEvict(key ="'COL-ID_'+#modelValue.modelValueId.collectionId+'*catalog_'+#modelValue.modelValueId.collectionId+'_'+#modelValue.modelValueId.catalogId+'_'+#modelValue.modelValueId.projectId+'_'+#modelValue.modelValueId.modelId+'_'+#modelValue.modelValueId.identifier+'_'+#modelValue.modelValueId.versionId" 
			, condition = "#modelValue!=null")})
	default ModelValue updateModelValue(ModelValue modelValue) {
	     return save(modelValue);
	 }
	
	 /**
	  * For collection 7, catalog c1, project p1, model m1, identifier red and version v2 the key
	  * is "COL-ID_7*catalog_7_c1_p1_m1_red_v2". Empty results are not cached.
	  */
	 @Cacheable(key = "'COL-ID_'+#modelValueId.collectionId+'*catalog_'+#modelValueId.collectionId+'_'+#modelValueId.catalogId+'_'+#modelValueId.projectId+'_'+#modelValueId.modelId+'_'+#modelValueId.identifier+'_'+#modelValueId.versionId", unless = "#result==null")
	default Optional<ModelValue> findByModelValueId(ModelValueId modelValueId) {
	     return findById(modelValueId);
	 }
	
	@Cacheable(key = "'InCaseSensitive_COL-ID_'+#modelValueId.collectionId+'*catalog_'+#modelValueId.collectionId+'_'+#modelValueId.catalogId+'_'+#modelValueId.projectId+'_'+#modelValueId.modelId+'_'+#modelValueId.identifier+'_'+#modelValueId.versionId", unless = "#result==null")
	default Optional<ModelValue> findByModelIdInCaseSensitive(ModelValueId modelValueId) {
		// Every part matches exactly except the identifier, which ignores case. findOne throws if
		// several values differ only in identifier case.
		QModelValue root = QModelValue.modelValue;
		BooleanExpression predicate = root.modelValueId.collectionId.eq(modelValueId.getCollectionId())
				.and(root.modelValueId.catalogId.eq(modelValueId.getCatalogId())).and(root.modelValueId.projectId.eq(modelValueId.getProjectId()))
				.and(root.modelValueId.modelId.eq(modelValueId.getModelId()))
				.and(root.modelValueId.versionId.eq(modelValueId.getVersionId()))
				.and(root.modelValueId.identifier.equalsIgnoreCase(modelValueId.getIdentifier()));
		return findOne(predicate);
	}
	
	/**
	 * Tries the given id, then the same id with project "default". Both lookups go through
	 * findByModelValueId, so the identifier is matched exactly.
	 */
	default  Optional<ModelValue> findByProjectOrDefaultModelValueIdInCaseSensitive(ModelValueId modelValueId) {
		Optional<ModelValue> result = findByModelValueId(modelValueId);
		if(result.isPresent()) {
			return result;
		}
		// falls back to the default project
		modelValueId.setProjectId("default");
		// The caller's ModelValueId is changed in place, so after an empty first lookup it still
		// holds project "default" on return.
		return findByModelValueId(modelValueId);
	}
	
	@Caching(evict = { @CacheEvict(key = "'COL-ID_'+#modelValueId.collectionId+'*catalog_'+#modelValueId.collectionId+'_'+#modelValueId.catalogId+'_'+#modelValueId.projectId+'_'+#modelValueId.modelId+'_'+#modelValueId.identifier+'_'+#modelValueId.versionId")})
	default void deleteByModeValuelId(ModelValueId modelValueId) {
		deleteById(modelValueId);
	}
	 /**
	  * Counts values in the given value's model scope whose status equals its status. The
	  * identifier plays no part, so the given value itself is counted if it is stored with that
	  * status.
	  */
	 default  long countByModelIdAndStatus(ModelValue modelValue) {
		 
		 	QModelValue root = QModelValue.modelValue;
	        return count(
	        		root.modelValueId.collectionId.eq(modelValue.getModelValueId().getCollectionId())
					.and(root.modelValueId.catalogId.eq(modelValue.getModelValueId().getCatalogId())).and(root.modelValueId.projectId.eq(modelValue.getModelValueId().getProjectId()))
					.and(root.modelValueId.modelId.eq(modelValue.getModelValueId().getModelId()))
					 .and(root.modelValueId.versionId.eq(modelValue.getModelValueId().getVersionId()))
	        		.and(root.status.eq(modelValue.getStatus())));	        
	}
	 
	 /**
	  * Returns a count, not values: the number in the model scope whose identifier is not one of
	  * tags, compared case-sensitively.
	  */
	 default long findByModelValuesByUnmatchedTags(ModelValue modelValue, Set<String> tags) {
		 QModelValue root = QModelValue.modelValue;
		 return count(
				 root.modelValueId.collectionId.eq(modelValue.getModelValueId().getCollectionId())
				 .and(root.modelValueId.catalogId.eq(modelValue.getModelValueId().getCatalogId())).and(root.modelValueId.projectId.eq(modelValue.getModelValueId().getProjectId()))
				 .and(root.modelValueId.modelId.eq(modelValue.getModelValueId().getModelId()))
				 .and(root.modelValueId.versionId.eq(modelValue.getModelValueId().getVersionId()))
				 .and(root.modelValueId.identifier.notIn(tags))
				 );		 		
	 }

	/**
	 * A derived query on model id and collection id only, so it returns values from every catalog,
	 * project and version.
	 */
	List<ModelValue> findByModelValueIdModelIdAndModelValueIdCollectionId(String modelId, long collectionId);

	/**
	 * Unlike the two-argument overload, this one narrows to the full model scope and the given
	 * status, and returns every matching value.
	 */
	default Iterable<ModelValue> findByModelValueIdModelIdAndModelValueIdCollectionId(ModelValue modelValue) {
		QModelValue root = QModelValue.modelValue;
		
		return findAll(
				 root.modelValueId.collectionId.eq(modelValue.getModelValueId().getCollectionId())
				 .and(root.modelValueId.catalogId.eq(modelValue.getModelValueId().getCatalogId())).and(root.modelValueId.projectId.eq(modelValue.getModelValueId().getProjectId()))
				 .and(root.modelValueId.modelId.eq(modelValue.getModelValueId().getModelId()))
				 .and(root.modelValueId.versionId.eq(modelValue.getModelValueId().getVersionId()))
				 .and(root.status.eq(modelValue.getStatus()))
				);
	}

	/**
	 * The identifier matches exactly.
	 */
	default Optional<ModelValue> findByModelValuesId(ModelValueId modelValueId) {
		// Runs a Querydsl lookup on all six id parts instead of findById, and the result is not
		// cached.
		QModelValue root = QModelValue.modelValue;
		
		return findOne(
				 root.modelValueId.collectionId.eq(modelValueId.getCollectionId())
				 .and(root.modelValueId.catalogId.eq(modelValueId.getCatalogId()))
				 .and(root.modelValueId.modelId.eq(modelValueId.getModelId()))
				 .and(root.modelValueId.projectId.eq(modelValueId.getProjectId()))
				 .and(root.modelValueId.versionId.eq(modelValueId.getVersionId()))
				 .and(root.modelValueId.identifier.eq(modelValueId.getIdentifier()))
		);
	}
}
