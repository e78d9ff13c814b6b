/*
 * Exposes the five SkuId key fields (catalog, collection, identifier, project and version) as
 * typed Querydsl paths. It extends BeanPath since the key is embedded, and each path hangs off the
 * root metadata given to a constructor.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QSkuId is a Querydsl query type for SkuId
 */
public class QSkuId extends BeanPath<SkuId> {

    private static final long serialVersionUID = -1220321458L;

    /**
     * Default root named "skuId"; for example, skuId.versionId.eq("v") filters that root by
     * version.
     */
    public static final QSkuId skuId = new QSkuId("skuId");

    public final StringPath catalogId = createString("catalogId");

    public final NumberPath<Long> collectionId = createNumber("collectionId", Long.class);

    public final StringPath identifier = createString("identifier");

    public final StringPath projectId = createString("projectId");

    public final StringPath versionId = createString("versionId");

    public QSkuId(String variable) {
        super(SkuId.class, PathMetadataFactory.forVariable(variable));
    }

    public QSkuId(Path<? extends SkuId> path) {
        super(path.getType(), path.getMetadata());
    }

    public QSkuId(PathMetadata metadata) {
        super(SkuId.class, metadata);
    }

}
