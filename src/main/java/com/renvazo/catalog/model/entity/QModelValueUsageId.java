/*
 * Querydsl component path for the ModelValueUsageId composite key, combining catalogId,
 * collectionId, modelValueId and projectId. QModelValueUsage creates it from its id property, so
 * key predicates read as modelValueUsage.id.projectId.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QModelValueUsageId is a Querydsl query type for ModelValueUsageId
 */
public class QModelValueUsageId extends BeanPath<ModelValueUsageId> {

    private static final long serialVersionUID = 835845354L;

    public static final QModelValueUsageId modelValueUsageId = new QModelValueUsageId("modelValueUsageId");

    public final StringPath catalogId = createString("catalogId");

    /**
     * Long-typed, the only numeric part of this key.
     */
    public final NumberPath<Long> collectionId = createNumber("collectionId", Long.class);

    /**
     * Plain string column, not a path into QModelValueId, so relating a usage to a model value
     * needs an explicit predicate.
     */
    public final StringPath modelValueId = createString("modelValueId");

    public final StringPath projectId = createString("projectId");

    public QModelValueUsageId(String variable) {
        super(ModelValueUsageId.class, PathMetadataFactory.forVariable(variable));
    }

    public QModelValueUsageId(Path<? extends ModelValueUsageId> path) {
        super(path.getType(), path.getMetadata());
    }

    public QModelValueUsageId(PathMetadata metadata) {
        super(ModelValueUsageId.class, metadata);
    }

}
