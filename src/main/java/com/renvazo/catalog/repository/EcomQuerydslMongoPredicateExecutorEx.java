/*
 * Extends the shared Mongo Querydsl executor with a paged findAll that can skip the total-count
 * query, for repositories that declare CustomQuerydslPredicateExecutor.
 */
package com.renvazo.catalog.repository;

import com.querydsl.core.types.Predicate;
import com.querydsl.mongodb.AbstractMongodbQuery;
import com.renvazo.core.qdsl.filter.mongodb.EcomQuerydslMongoPredicateExecutor;
import com.renvazo.core.qdsl.filter.mongodb.EcomSpringDataMongodbQuery;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.repository.query.MongoEntityInformation;
import org.springframework.data.querydsl.EntityPathResolver;
import org.springframework.data.querydsl.SimpleEntityPathResolver;
import org.springframework.data.repository.support.PageableExecutionUtils;
import org.springframework.util.Assert;

public class EcomQuerydslMongoPredicateExecutorEx<T> extends EcomQuerydslMongoPredicateExecutor<T> implements CustomQuerydslPredicateExecutor<T> {
	
	private static final String PREDICATE_MUST_NOT_BE_NULL = "Predicate must not be null!";
	
	public EcomQuerydslMongoPredicateExecutorEx(MongoEntityInformation<T, ?> entityInformation,
			MongoOperations mongoOperations) {
		// SimpleEntityPathResolver finds the generated Q-type for the entity class.
		super(entityInformation, mongoOperations, SimpleEntityPathResolver.INSTANCE);
	}
	
	public EcomQuerydslMongoPredicateExecutorEx(MongoEntityInformation<T, ?> entityInformation,
			MongoOperations mongoOperations, EntityPathResolver resolver) {
		super(entityInformation, mongoOperations, resolver);
	}
	
	@Override
	public Page<T> findAll(Predicate predicate, Pageable pageable, boolean skipFetchCount) {
		
		// Both arguments are checked first, so a null throws IllegalArgumentException before any
		// query runs.
		Assert.notNull(predicate, PREDICATE_MUST_NOT_BE_NULL);
		Assert.notNull(pageable, "Pageable must not be null!");
	
		if(skipFetchCount) {
			// total count is not queried; the page reports 0 as total
			AbstractMongodbQuery<T, EcomSpringDataMongodbQuery<T>> query = createQueryFor(predicate);
			// PageableExecutionUtils calls the 0L supplier only when the fetched content cannot
			// settle the total. On page 0 of size 20 with 5 hits, the total is 5 with no count at
			// all.
			return PageableExecutionUtils.getPage( applyPagination(query, pageable).fetch(),
					pageable, ()->{return 0L;});
		}
		// Otherwise delegates to the inherited two-argument findAll.
		return findAll(predicate, pageable);
		
	}
	
}
