/*
 * Finds ModelValueUsage documents with a Querydsl predicate over their id parts, without caching.
 */
package com.renvazo.catalog.repository;

import com.querydsl.core.types.dsl.BooleanExpression;
import com.renvazo.catalog.model.entity.ModelValueUsage;
import com.renvazo.catalog.model.entity.ModelValueUsageId;
import com.renvazo.catalog.model.entity.QModelValueUsage;

import java.util.Optional;

import org.springframework.cache.annotation.CacheConfig;
import org.springframework.data.mongodb.repository.MongoRepository;

/**
 * The Interface ModelValueUsageRepository
 */
@CacheConfig(cacheNames = "cache_catalog_services")
public interface ModelValueUsageRepository extends MongoRepository<ModelValueUsage, ModelValueUsageId>,CustomQuerydslPredicateExecutor<ModelValueUsage>{
	

	default Optional<ModelValueUsage> findByModelValueUsage(long collectionId, String catalogId, String modelValueId, String projectId) {
		QModelValueUsage root = QModelValueUsage.modelValueUsage;
		// Collection, catalog and project match exactly, while modelValueId ignores case. findOne
		// throws when several usages differ only in that case. No other id part narrows the match.
		BooleanExpression predicate = root.id.collectionId.eq(collectionId)
				.and(root.id.catalogId.eq(catalogId)).and(root.id.projectId.eq(projectId))
				.and(root.id.modelValueId.equalsIgnoreCase(modelValueId));
		return findOne(predicate);
	}
	
}
