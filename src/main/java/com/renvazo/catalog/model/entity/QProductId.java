/*
 * Exposes the five ProductId key fields as typed Querydsl paths, so predicates on the key need no
 * string field names. It extends BeanPath, the base for embedded values, and each path hangs off
 * whatever root metadata a constructor receives.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QProductId is a Querydsl query type for ProductId
 */
public class QProductId extends BeanPath<ProductId> {

    private static final long serialVersionUID = -1460815968L;

    /**
     * Shared default root named "productId"; for example, productId.collectionId.eq(7L) builds a
     * predicate on that root's collectionId.
     */
    public static final QProductId productId = new QProductId("productId");

    public final StringPath catalogId = createString("catalogId");

    public final NumberPath<Long> collectionId = createNumber("collectionId", Long.class);

    public final StringPath identifier = createString("identifier");

    public final StringPath projectId = createString("projectId");

    public final StringPath versionId = createString("versionId");

    public QProductId(String variable) {
        super(ProductId.class, PathMetadataFactory.forVariable(variable));
    }

    public QProductId(Path<? extends ProductId> path) {
        super(path.getType(), path.getMetadata());
    }

    public QProductId(PathMetadata metadata) {
        super(ProductId.class, metadata);
    }

}
