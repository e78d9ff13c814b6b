/*
 * Querydsl path type for the embedded AttributeGroupId key, with paths for its collection id and
 * identifier. As a BeanPath it stands for an embedded value rather than an entity. It is usually
 * reached through QAttributeGroup.attributeGroupId, whose metadata makes these paths resolve as
 * attributegroup.attributeGroupId.collectionId and so on.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QAttributeGroupId is a Querydsl query type for AttributeGroupId
 */
public class QAttributeGroupId extends BeanPath<AttributeGroupId> {

    private static final long serialVersionUID = 2115196872L;

    public static final QAttributeGroupId attributeGroupId = new QAttributeGroupId("attributeGroupId");

    /**
     * Long-typed path, so comparisons take Long values, for example collectionId.eq(5L).
     */
    public final NumberPath<Long> collectionId = createNumber("collectionId", Long.class);

    public final StringPath identifier = createString("identifier");

    public QAttributeGroupId(String variable) {
        // Standalone root with its own variable name.
        super(AttributeGroupId.class, PathMetadataFactory.forVariable(variable));
    }

    public QAttributeGroupId(Path<? extends AttributeGroupId> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * The constructor QAttributeGroup uses through forProperty, placing this path under the
     * group's path.
     */
    public QAttributeGroupId(PathMetadata metadata) {
        super(AttributeGroupId.class, metadata);
    }

}
