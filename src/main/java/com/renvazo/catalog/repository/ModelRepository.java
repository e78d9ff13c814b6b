/*
 * Reads and deletes Model documents in MongoDB by ModelId. Lookups go either through the exact id
 * or through a Querydsl predicate that ignores the identifier's case, and none of these methods is
 * cached.
 */
package com.renvazo.catalog.repository;

import com.querydsl.core.types.dsl.BooleanExpression;
import com.renvazo.catalog.model.entity.Model;
import com.renvazo.catalog.model.entity.ModelId;
import com.renvazo.catalog.model.entity.QModel;

import java.util.Optional;

import org.springframework.cache.annotation.CacheConfig;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;

/**
 * The Interface ModelRepository
 */
@CacheConfig(cacheNames = "cache_catalog_services")
public interface ModelRepository extends MongoRepository<Model, ModelId>, QuerydslPredicateExecutor<Model> {

	Page<Model> findAll(Pageable pageable);

	default void deleteByModelId(ModelId modelId) {
		deleteById(modelId);
	}

	/**
	 * Delegates to findById, so the stored id must equal modelId exactly.
	 */
	default Optional<Model> findByModelId(ModelId modelId) {
		return findById(modelId);
	}

	/**
	 * The collection id and version match exactly and the identifier ignoring case.
	 */
	default Optional<Model> findByModelIdInCaseSensitive(ModelId modelId) {
		QModel root = QModel.model;
		BooleanExpression predicate = root.id.collectionId.eq(modelId.getCollectionId())
				.and(root.id.versionId.eq(modelId.getVersionId()))
				.and(root.id.identifier.equalsIgnoreCase(modelId.getIdentifier()));
		// findOne throws if several models differ from the identifier only in case.
		return findOne(predicate);
	}

}
