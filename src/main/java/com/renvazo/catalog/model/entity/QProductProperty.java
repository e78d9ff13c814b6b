/*
 * Gives typed Querydsl paths over ProductProperty for its attribute id, delete flag, locale, data
 * type and value. It has no nested key paths, so its constructors pass metadata straight to
 * EntityPathBase without any PathInits.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QProductProperty is a Querydsl query type for ProductProperty
 */
public class QProductProperty extends EntityPathBase<ProductProperty> {

    private static final long serialVersionUID = -1494167398L;

    /**
     * Default root named "product_property"; a second, separate alias in the same query needs new
     * QProductProperty("other") so the two roots stay distinct.
     */
    public static final QProductProperty product_property = new QProductProperty("product_property");

    public final StringPath attributeId = createString("attributeId");

    public final BooleanPath isDelete = createBoolean("isDelete");

    public final StringPath locale = createString("locale");

    public final EnumPath<com.renvazo.catalog.model.DataType> type = createEnum("type", com.renvazo.catalog.model.DataType.class);

    /**
     * Typed as Object, so only generic operators such as eq or isNull apply here, not string or
     * numeric ones.
     */
    public final SimplePath<Object> value = createSimple("value", Object.class);

    public QProductProperty(String variable) {
        super(ProductProperty.class, PathMetadataFactory.forVariable(variable));
    }

    public QProductProperty(Path<? extends ProductProperty> path) {
        super(path.getType(), path.getMetadata());
    }

    public QProductProperty(PathMetadata metadata) {
        super(ProductProperty.class, metadata);
    }

}
