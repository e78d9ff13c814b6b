/*
 * Querydsl component path for the ModelValueId composite key of six columns: catalog, collection,
 * identifier, model, project and version. QModelValue builds it from its modelValueId property, so
 * a key predicate reads like modelValue.modelValueId.projectId.eq(value).
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QModelValueId is a Querydsl query type for ModelValueId
 */
public class QModelValueId extends BeanPath<ModelValueId> {

    private static final long serialVersionUID = 833878541L;

    public static final QModelValueId modelValueId = new QModelValueId("modelValueId");

    public final StringPath catalogId = createString("catalogId");

    /**
     * The only numeric part of this key; the other five are strings.
     */
    public final NumberPath<Long> collectionId = createNumber("collectionId", Long.class);

    public final StringPath identifier = createString("identifier");

    public final StringPath modelId = createString("modelId");

    public final StringPath projectId = createString("projectId");

    public final StringPath versionId = createString("versionId");

    /**
     * Creates a standalone root named by the variable, not tied to any QModelValue.
     */
    public QModelValueId(String variable) {
        super(ModelValueId.class, PathMetadataFactory.forVariable(variable));
    }

    public QModelValueId(Path<? extends ModelValueId> path) {
        super(path.getType(), path.getMetadata());
    }

    public QModelValueId(PathMetadata metadata) {
        super(ModelValueId.class, metadata);
    }

}
