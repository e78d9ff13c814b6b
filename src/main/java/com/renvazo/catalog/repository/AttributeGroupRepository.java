/*
 * Stores AttributeGroup documents in MongoDB keyed by AttributeGroupId and adds Querydsl predicate
 * lookups; nothing here is cached.
 */
package com.renvazo.catalog.repository;

import com.renvazo.catalog.model.entity.AttributeGroup;
import com.renvazo.catalog.model.entity.AttributeGroupId;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;

/**
 * The Interface AttributeGroupRepository
 */
public interface AttributeGroupRepository extends MongoRepository<AttributeGroup, AttributeGroupId>, QuerydslPredicateExecutor<AttributeGroup> {
	/**
	 * Redeclares the paged findAll, which returns one page of all groups with no filter.
	 */
	Page<AttributeGroup> findAll(Pageable pageable);

}
