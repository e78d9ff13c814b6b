/*
 * Querydsl path type for the embedded AttributeId key, with paths for collection id, identifier
 * and version id. As a BeanPath it models an embedded value, not a standalone entity. QAttribute
 * creates it through forProperty("attributeId"), so its paths resolve beneath
 * attribute.attributeId.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QAttributeId is a Querydsl query type for AttributeId
 */
public class QAttributeId extends BeanPath<AttributeId> {

    private static final long serialVersionUID = 1792239757L;

    /**
     * Shared standalone instance named "attributeId"; inside attribute queries the nested
     * QAttribute.attributeId path is used instead.
     */
    public static final QAttributeId attributeId = new QAttributeId("attributeId");

    public final NumberPath<Long> collectionId = createNumber("collectionId", Long.class);

    public final StringPath identifier = createString("identifier");

    /**
     * Version part of the key, so two attribute keys that differ only in version are distinct.
     */
    public final StringPath versionId = createString("versionId");

    public QAttributeId(String variable) {
        super(AttributeId.class, PathMetadataFactory.forVariable(variable));
    }

    public QAttributeId(Path<? extends AttributeId> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * The constructor QAttribute uses, with metadata that makes this a child of the attribute
     * path.
     */
    public QAttributeId(PathMetadata metadata) {
        super(AttributeId.class, metadata);
    }

}
