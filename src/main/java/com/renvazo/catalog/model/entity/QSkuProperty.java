/*
 * Gives typed Querydsl paths over SkuProperty for its attribute id, delete flag, locale, name,
 * data type and value. Like QProductProperty it adds name, has no nested paths and passes metadata
 * straight to EntityPathBase.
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
 * QSkuProperty is a Querydsl query type for SkuProperty
 */
public class QSkuProperty extends EntityPathBase<SkuProperty> {

    private static final long serialVersionUID = 111771080L;

    /**
     * Default root named "sku_property"; QSku's properties list builds its element paths from this
     * type.
     */
    public static final QSkuProperty sku_property = new QSkuProperty("sku_property");

    public final StringPath attributeId = createString("attributeId");

    public final BooleanPath isDelete = createBoolean("isDelete");

    public final StringPath locale = createString("locale");

    public final StringPath name = createString("name");

    public final EnumPath<com.renvazo.catalog.model.DataType> type = createEnum("type", com.renvazo.catalog.model.DataType.class);

    /**
     * Typed as Object, so only generic comparisons such as eq and isNull are available.
     */
    public final SimplePath<Object> value = createSimple("value", Object.class);

    public QSkuProperty(String variable) {
        super(SkuProperty.class, PathMetadataFactory.forVariable(variable));
    }

    public QSkuProperty(Path<? extends SkuProperty> path) {
        super(path.getType(), path.getMetadata());
    }

    public QSkuProperty(PathMetadata metadata) {
        super(SkuProperty.class, metadata);
    }

}
