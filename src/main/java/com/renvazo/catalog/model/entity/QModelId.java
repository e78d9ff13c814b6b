/*
 * Querydsl component path for the ModelId composite key, combining a numeric collectionId with
 * string identifier and versionId columns. QModel creates it from its id property, so key
 * predicates read as model.id.versionId and similar.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QModelId is a Querydsl query type for ModelId
 */
public class QModelId extends BeanPath<ModelId> {

    private static final long serialVersionUID = -1133243174L;

    public static final QModelId modelId = new QModelId("modelId");

    /**
     * Long-typed, so it supports numeric comparisons such as gt and between.
     */
    public final NumberPath<Long> collectionId = createNumber("collectionId", Long.class);

    public final StringPath identifier = createString("identifier");

    public final StringPath versionId = createString("versionId");

    public QModelId(String variable) {
        super(ModelId.class, PathMetadataFactory.forVariable(variable));
    }

    public QModelId(Path<? extends ModelId> path) {
        super(path.getType(), path.getMetadata());
    }

    public QModelId(PathMetadata metadata) {
        super(ModelId.class, metadata);
    }

}
