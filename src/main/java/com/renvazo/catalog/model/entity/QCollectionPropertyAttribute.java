/*
 * Querydsl root path for CollectionPropertyAttribute, exposing its id, name, description, default
 * value, rule, nullable flag and CollectionAttributeType as typed paths. It has no nested key
 * path, so each of its three constructors delegates directly to EntityPathBase.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.StringPath;
import com.renvazo.catalog.model.CollectionAttributeType;

/**
 * QCollectionPropertyAttribute is a Querydsl query type for CollectionPropertyAttribute
 */
public class QCollectionPropertyAttribute extends EntityPathBase<CollectionPropertyAttribute> {

    private static final long serialVersionUID = -577549057L;

    /**
     * Default root aliased collectionpropertyattributes; queries built from it render that alias.
     */
    public static final QCollectionPropertyAttribute collectionpropertyattributes = new QCollectionPropertyAttribute("collectionpropertyattributes");

    public final StringPath defaultValue = createString("defaultValue");

    public final StringPath description = createString("description");

    public final StringPath id = createString("id");

    public final StringPath name = createString("name");

    /**
     * Boolean path, so predicates use isTrue or isFalse rather than string comparisons.
     */
    public final BooleanPath nullable = createBoolean("nullable");

    public final StringPath rule = createString("rule");

    /**
     * Comparisons take CollectionAttributeType constants.
     */
    public final EnumPath<CollectionAttributeType> type = createEnum("type", CollectionAttributeType.class);

    public QCollectionPropertyAttribute(String variable) {
        super(CollectionPropertyAttribute.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Takes the runtime type from the given path, whereas the PathMetadata constructor always
     * fixes the type to CollectionPropertyAttribute.
     */
    public QCollectionPropertyAttribute(Path<? extends CollectionPropertyAttribute> path) {
        super(path.getType(), path.getMetadata());
    }

    public QCollectionPropertyAttribute(PathMetadata metadata) {
        super(CollectionPropertyAttribute.class, metadata);
    }

}
