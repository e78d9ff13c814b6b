/*
 * Adapts Spring Data's SpringDataMongodbQuery to the querydsl AbstractMongodbQuery type that the
 * EcomQuerydslMongoPredicateExecutor helpers return. Every builder method forwards to the delegate
 * and returns this, and every fetch method without paths returns the delegate's result. The
 * superclass receives null for all three constructor arguments, so the query is built and run in
 * the delegate. The collection-access and projection methods throw UnsupportedOperationException.
 */
package com.renvazo.core.qdsl.filter.mongodb;

import com.mongodb.DBCollection;
import com.mysema.commons.lang.CloseableIterator;
import com.querydsl.core.QueryModifiers;
import com.querydsl.core.QueryResults;
import com.querydsl.core.types.OrderSpecifier;
import com.querydsl.core.types.ParamExpression;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.Predicate;
import com.querydsl.mongodb.AbstractMongodbQuery;

import java.util.List;

import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.repository.support.SpringDataMongodbQuery;

/**
 * A querydsl {@link AbstractMongodbQuery} that hands every call to Spring Data's own
 * {@link SpringDataMongodbQuery}, so queries use the same mapping as the repositories. The legacy
 * collection and the projection variants are not supported.
 */
public class EcomSpringDataMongodbQuery<T> extends AbstractMongodbQuery<T, EcomSpringDataMongodbQuery<T>> {

	/**
	 * Holds the whole query: predicates, offset, limit, ordering and parameter values.
	 */
	private final SpringDataMongodbQuery<T> delegate;

	public EcomSpringDataMongodbQuery(MongoOperations operations, Class<? extends T> type) {
		// The collection name comes from the entity type through the operations' own mapping.
		this(operations, type, operations.getCollectionName(type));
	}

	public EcomSpringDataMongodbQuery(MongoOperations operations, Class<? extends T> type, String collectionName) {
		// The superclass gets nulls, so no DBCollection, transformer or serializer is held on this
		// side.
		super(null, null, null);
		this.delegate = new SpringDataMongodbQuery<>(operations, type, collectionName);
	}

	/**
	 * Builder methods return this rather than the delegate's return value, so chained calls stay
	 * on this type and keep forwarding.
	 */
	@Override
	public EcomSpringDataMongodbQuery<T> where(Predicate e) {
		delegate.where(e);
		return this;
	}

	@Override
	public EcomSpringDataMongodbQuery<T> where(Predicate... e) {
		delegate.where(e);
		return this;
	}

	@Override
	public EcomSpringDataMongodbQuery<T> limit(long limit) {
		delegate.limit(limit);
		return this;
	}

	@Override
	public EcomSpringDataMongodbQuery<T> offset(long offset) {
		delegate.offset(offset);
		return this;
	}

	@Override
	public EcomSpringDataMongodbQuery<T> restrict(QueryModifiers modifiers) {
		delegate.restrict(modifiers);
		return this;
	}

	@Override
	public EcomSpringDataMongodbQuery<T> orderBy(OrderSpecifier<?> o) {
		delegate.orderBy(o);
		return this;
	}

	@Override
	public EcomSpringDataMongodbQuery<T> orderBy(OrderSpecifier<?>... o) {
		delegate.orderBy(o);
		return this;
	}

	@Override
	public EcomSpringDataMongodbQuery<T> distinct() {
		delegate.distinct();
		return this;
	}

	@Override
	public <P> EcomSpringDataMongodbQuery<T> set(ParamExpression<P> param, P value) {
		delegate.set(param, value);
		return this;
	}

	/**
	 * Results reflect every where, offset, limit and orderBy call made earlier on this object,
	 * since each one was applied to the delegate.
	 */
	@Override
	public List<T> fetch() {
		return delegate.fetch();
	}

	@Override
	public T fetchFirst() {
		return delegate.fetchFirst();
	}

	@Override
	public T fetchOne() {
		return delegate.fetchOne();
	}

	@Override
	public QueryResults<T> fetchResults() {
		return delegate.fetchResults();
	}

	@Override
	public long fetchCount() {
		return delegate.fetchCount();
	}

	@Override
	public CloseableIterator<T> iterate() {
		return delegate.iterate();
	}

	/**
	 * Throws because no legacy DBCollection is held; collection access goes through the delegate's
	 * MongoOperations.
	 */
	@Override
	protected DBCollection getCollection(Class<?> type) {
		throw new UnsupportedOperationException();
	}

	/**
	 * The projection variants throw, so callers load whole entities with the fetch methods that
	 * take no paths.
	 */
	@Override
	public List<T> fetch(Path<?>... paths) {
		throw new UnsupportedOperationException();
	}

	@Override
	public T fetchFirst(Path<?>... paths) {
		throw new UnsupportedOperationException();
	}

	@Override
	public T fetchOne(Path<?>... paths) {
		throw new UnsupportedOperationException();
	}

	@Override
	public QueryResults<T> fetchResults(Path<?>... paths) {
		throw new UnsupportedOperationException();
	}

	@Override
	public CloseableIterator<T> iterate(Path<?>... paths) {
		throw new UnsupportedOperationException();
	}
}
