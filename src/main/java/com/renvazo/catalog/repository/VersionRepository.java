/*
 * Gives Spring Data MongoDB CRUD and Querydsl predicate queries for Version documents keyed by
 * VersionId, with no caching or custom methods.
 */
package com.renvazo.catalog.repository;

import com.renvazo.catalog.model.entity.Version;
import com.renvazo.catalog.model.entity.VersionId;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;

public interface VersionRepository extends MongoRepository<Version, VersionId>,QuerydslPredicateExecutor<Version> {

	

}
