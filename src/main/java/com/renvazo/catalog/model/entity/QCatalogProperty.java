/*
 * Querydsl query type for CatalogProperty, the element type of QCatalog.properties, with string
 * paths for locale, name and value. It has no nested paths, so each constructor passes straight to
 * EntityPathBase.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QCatalogProperty is a Querydsl query type for CatalogProperty
 */
public class QCatalogProperty extends EntityPathBase<CatalogProperty> {

    private static final long serialVersionUID = 1484364228L;

    /**
     * Standalone root whose variable is "catalog_property", which is the alias that appears in
     * expressions built from it.
     */
    public static final QCatalogProperty catalog_property = new QCatalogProperty("catalog_property");

    public final StringPath locale = createString("locale");

    public final StringPath name = createString("name");

    /**
     * Plain string path, so conditions use string operations such as value.eq("x").
     */
    public final StringPath value = createString("value");

    public QCatalogProperty(String variable) {
        super(CatalogProperty.class, PathMetadataFactory.forVariable(variable));
    }

    public QCatalogProperty(Path<? extends CatalogProperty> path) {
        // Used when the list path builds element paths, keeping the element's type and metadata.
        super(path.getType(), path.getMetadata());
    }

    public QCatalogProperty(PathMetadata metadata) {
        super(CatalogProperty.class, metadata);
    }

}
