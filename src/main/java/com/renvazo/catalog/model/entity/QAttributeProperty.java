/*
 * Querydsl query type for AttributeProperty, the element type of QAttribute.properties, with
 * string paths for locale, name and validationData. It has no nested paths, so it needs no inits
 * and each constructor passes straight to EntityPathBase.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QAttributeProperty is a Querydsl query type for AttributeProperty
 */
public class QAttributeProperty extends EntityPathBase<AttributeProperty> {

    private static final long serialVersionUID = -352887865L;

    /**
     * Standalone root named "attributeProperty"; inside attribute queries, elements are reached
     * through properties.any() instead.
     */
    public static final QAttributeProperty attributeProperty = new QAttributeProperty("attributeProperty");

    public final StringPath locale = createString("locale");

    public final StringPath name = createString("name");

    /**
     * Plain string path, so only string operations such as eq or like apply.
     */
    public final StringPath validationData = createString("validationData");

    public QAttributeProperty(String variable) {
        super(AttributeProperty.class, PathMetadataFactory.forVariable(variable));
    }

    public QAttributeProperty(Path<? extends AttributeProperty> path) {
        // Used when the list path builds element paths, keeping the element's type and metadata.
        super(path.getType(), path.getMetadata());
    }

    public QAttributeProperty(PathMetadata metadata) {
        super(AttributeProperty.class, metadata);
    }

}
