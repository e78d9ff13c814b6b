/*
 * Exposes the three VersionId key fields (catalog, collection and identifier) as typed Querydsl
 * paths under whatever root metadata a constructor gets. It extends BeanPath because the key is
 * embedded.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QVersionId is a Querydsl query type for VersionId
 */
public class QVersionId extends BeanPath<VersionId> {

    private static final long serialVersionUID = -1816088247L;

    /**
     * Default root named "versionId", used as versionId.collectionId.eq(3L).
     */
    public static final QVersionId versionId = new QVersionId("versionId");

    public final StringPath catalogId = createString("catalogId");

    public final NumberPath<Long> collectionId = createNumber("collectionId", Long.class);

    public final StringPath identifier = createString("identifier");

    public QVersionId(String variable) {
        super(VersionId.class, PathMetadataFactory.forVariable(variable));
    }

    public QVersionId(Path<? extends VersionId> path) {
        super(path.getType(), path.getMetadata());
    }

    public QVersionId(PathMetadata metadata) {
        super(VersionId.class, metadata);
    }

}
