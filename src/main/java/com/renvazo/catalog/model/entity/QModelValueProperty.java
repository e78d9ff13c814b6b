/*
 * Querydsl root path for the ModelValueProperty entity, with attributeId, locale and value string
 * columns. It has the same three column names as QModelValueAttributeEntity but extends
 * EntityPathBase, so it can serve as a query root in its own right.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QModelValueProperty is a Querydsl query type for ModelValueProperty
 */
public class QModelValueProperty extends EntityPathBase<ModelValueProperty> {

    private static final long serialVersionUID = -461058745L;

    /**
     * Default root aliased modelValueProperty.
     */
    public static final QModelValueProperty modelValueProperty = new QModelValueProperty("modelValueProperty");

    public final StringPath attributeId = createString("attributeId");

    public final StringPath locale = createString("locale");

    public final StringPath value = createString("value");

    /**
     * Builds a root with the caller's alias, which a self-join needs so that both sides get
     * separate names.
     */
    public QModelValueProperty(String variable) {
        super(ModelValueProperty.class, PathMetadataFactory.forVariable(variable));
    }

    public QModelValueProperty(Path<? extends ModelValueProperty> path) {
        super(path.getType(), path.getMetadata());
    }

    public QModelValueProperty(PathMetadata metadata) {
        super(ModelValueProperty.class, metadata);
    }

}
