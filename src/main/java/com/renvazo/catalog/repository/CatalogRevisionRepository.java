/*
 * Gives plain MongoDB and Querydsl access to CatalogRevision documents keyed by CatalogRevisionId,
 * with no caching.
 */
package com.renvazo.catalog.repository;

import com.renvazo.catalog.model.entity.CatalogRevision;
import com.renvazo.catalog.model.entity.CatalogRevisionId;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;

/**
 * The Interface CatalogRevisionRepository
 */
public interface CatalogRevisionRepository
		extends MongoRepository<CatalogRevision, CatalogRevisionId>, QuerydslPredicateExecutor<CatalogRevision> {

	Page<CatalogRevision> findAll(Pageable pageable);

	/**
	 * A derived query that matches the catalogRevisionId property by equality and returns empty
	 * when no revision matches.
	 */
	Optional<CatalogRevision> findByCatalogRevisionId(CatalogRevisionId catalogRevisionId);

}
