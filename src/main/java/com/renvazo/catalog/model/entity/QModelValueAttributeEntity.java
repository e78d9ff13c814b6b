/*
 * Querydsl component path for ModelValueAttributeEntity, the element type of QModelValue's
 * attributes list, holding attributeId, locale and value as string paths. As a BeanPath, its
 * columns are reached from the list, for instance modelValue.attributes.any().value.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QModelValueAttributeEntity is a Querydsl query type for ModelValueAttributeEntity
 */
public class QModelValueAttributeEntity extends BeanPath<ModelValueAttributeEntity> {

    private static final long serialVersionUID = 232997357L;

    /**
     * Standalone instance named modelValueAttributeEntity, usable as an alias for attribute
     * elements.
     */
    public static final QModelValueAttributeEntity modelValueAttributeEntity = new QModelValueAttributeEntity("modelValueAttributeEntity");

    public final StringPath attributeId = createString("attributeId");

    public final StringPath locale = createString("locale");

    public final StringPath value = createString("value");

    public QModelValueAttributeEntity(String variable) {
        super(ModelValueAttributeEntity.class, PathMetadataFactory.forVariable(variable));
    }

    public QModelValueAttributeEntity(Path<? extends ModelValueAttributeEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QModelValueAttributeEntity(PathMetadata metadata) {
        super(ModelValueAttributeEntity.class, metadata);
    }

}
