package com.renvazo.catalog.repository;

import com.querydsl.core.types.Predicate;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;
import org.springframework.data.repository.NoRepositoryBean;

/**
 * The Interface CustomQuerydslPredicateExecutor
 * 
 *
 * @param <T>
 *            the generic type
 */
@NoRepositoryBean
public interface CustomQuerydslPredicateExecutor<T> extends QuerydslPredicateExecutor<T> {
	/**
	 * Find all.
	 *
	 * @param predicate
	 *            the predicate
	 * @param pageable
	 *            the pageable
	 * @param skipFetchCount
	 *            the skip fetch count
	 * @return the page
	 */
	Page<T> findAll(Predicate predicate, Pageable pageable, boolean skipFetchCount);
}
