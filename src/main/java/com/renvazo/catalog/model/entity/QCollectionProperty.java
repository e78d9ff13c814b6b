/*
 * Querydsl root path for the CollectionProperty entity with two string columns, attributeId and
 * value, for building type-checked predicates. It has no nested paths, so its constructors pass
 * straight to EntityPathBase without any PathInits.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QCollectionProperty is a Querydsl query type for CollectionProperty
 */
public class QCollectionProperty extends EntityPathBase<CollectionProperty> {

    private static final long serialVersionUID = -131592675L;

    /**
     * Default root with alias collectionproperty. A query that joins the entity to itself needs a
     * second instance created with another alias.
     */
    public static final QCollectionProperty collectionproperty = new QCollectionProperty("collectionproperty");

    public final StringPath attributeId = createString("attributeId");

    public final StringPath value = createString("value");

    public QCollectionProperty(String variable) {
        super(CollectionProperty.class, PathMetadataFactory.forVariable(variable));
    }

    public QCollectionProperty(Path<? extends CollectionProperty> path) {
        super(path.getType(), path.getMetadata());
    }

    public QCollectionProperty(PathMetadata metadata) {
        super(CollectionProperty.class, metadata);
    }
}
