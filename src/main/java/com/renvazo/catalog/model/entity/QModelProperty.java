/*
 * Querydsl component path for ModelProperty, the element type of QModel's properties list, with
 * locale, name and description as string paths. As a BeanPath it is reached through the owning
 * list, for example model.properties.any().locale, rather than queried as a root.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QModelProperty is a Querydsl query type for ModelProperty
 */
public class QModelProperty extends BeanPath<ModelProperty> {

    private static final long serialVersionUID = 497474132L;

    /**
     * Standalone instance named modelProperty, usable where an alias for a properties element is
     * needed.
     */
    public static final QModelProperty modelProperty = new QModelProperty("modelProperty");

    public final StringPath description = createString("description");

    public final StringPath locale = createString("locale");

    public final StringPath name = createString("name");

    public QModelProperty(String variable) {
        super(ModelProperty.class, PathMetadataFactory.forVariable(variable));
    }

    public QModelProperty(Path<? extends ModelProperty> path) {
        super(path.getType(), path.getMetadata());
    }

    public QModelProperty(PathMetadata metadata) {
        super(ModelProperty.class, metadata);
    }
}
