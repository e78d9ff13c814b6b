/*
 * Extends Spring's Querydsl executor with two protected helpers for subclasses. createQueryFor
 * starts an EcomSpringDataMongodbQuery on the entity's collection, filtered by a predicate.
 * applyPagination then adds the offset, limit and sort from a Pageable. The constructor keeps its
 * own references to the entity information and Mongo operations, and it builds a PathBuilder from
 * the resolver's entity path, which turns sort property names into paths.
 */
package com.renvazo.core.qdsl.filter.mongodb;

import com.querydsl.core.types.EntityPath;
import com.querydsl.core.types.Order;
import com.querydsl.core.types.OrderSpecifier;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.PathBuilder;
import com.querydsl.mongodb.AbstractMongodbQuery;

import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.repository.query.MongoEntityInformation;
import org.springframework.data.mongodb.repository.support.QuerydslMongoPredicateExecutor;
import org.springframework.data.querydsl.EntityPathResolver;

/**
 * Spring's Querydsl repository fragment, plus protected helpers that build an
 * {@link EcomSpringDataMongodbQuery} and page it, for subclasses that add their own queries.
 */
public class EcomQuerydslMongoPredicateExecutor<T> extends QuerydslMongoPredicateExecutor<T> {

	private final MongoEntityInformation<T, ?> entityInformation;
	private final MongoOperations mongoOperations;
	private final PathBuilder<T> pathBuilder;

	public EcomQuerydslMongoPredicateExecutor(MongoEntityInformation<T, ?> entityInformation,
			MongoOperations mongoOperations, EntityPathResolver resolver) {
		super(entityInformation, mongoOperations, resolver);
		this.entityInformation = entityInformation;
		this.mongoOperations = mongoOperations;
		// The PathBuilder uses the same type and metadata as the resolved Q-type, so
		// pathBuilder.get(name) gives paths under the same root variable that predicates on the
		// Q-type use.
		EntityPath<T> path = resolver.createPath(entityInformation.getJavaType());
		this.pathBuilder = new PathBuilder<>(path.getType(), path.getMetadata());
	}

	/**
	 * The query reads the collection named by the entity information, which matches the collection
	 * the inherited repository methods read.
	 */
	protected AbstractMongodbQuery<T, EcomSpringDataMongodbQuery<T>> createQueryFor(Predicate predicate) {
		return new EcomSpringDataMongodbQuery<T>(mongoOperations, entityInformation.getJavaType(),
				entityInformation.getCollectionName()).where(predicate);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected AbstractMongodbQuery<T, EcomSpringDataMongodbQuery<T>> applyPagination(
			AbstractMongodbQuery<T, EcomSpringDataMongodbQuery<T>> query, Pageable pageable) {
		// An unpaged request leaves the query untouched: no offset, no limit and no ordering.
		if (pageable.isUnpaged()) {
			return query;
		}
		// getOffset is the page number times the page size, so page 2 with size 20 skips 40
		// documents and returns at most 20.
		query.offset(pageable.getOffset()).limit(pageable.getPageSize());
		// Orders are added in the Pageable's sequence, so the first is the primary sort. Each
		// property name becomes an untyped path from the PathBuilder, which is why the raw
		// OrderSpecifier is used.
		for (Sort.Order order : pageable.getSort()) {
			query.orderBy(new OrderSpecifier(order.isAscending() ? Order.ASC : Order.DESC,
					pathBuilder.get(order.getProperty())));
		}
		return query;
	}
}
