/*
 * Querydsl path type for the embedded CatalogId key, with paths for its collection id and
 * identifier. QCatalog creates it through forProperty("catalogId"), so its paths resolve beneath
 * catalog.catalogId.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QCatalogId is a Querydsl query type for CatalogId
 */
public class QCatalogId extends BeanPath<CatalogId> {

    private static final long serialVersionUID = 1046947914L;

    /**
     * Standalone root named "catalogId"; inside catalog queries QCatalog.catalogId is used
     * instead.
     */
    public static final QCatalogId catalogId = new QCatalogId("catalogId");

    /**
     * Long-typed path, so comparisons take Long values.
     */
    public final NumberPath<Long> collectionId = createNumber("collectionId", Long.class);

    public final StringPath identifier = createString("identifier");

    public QCatalogId(String variable) {
        super(CatalogId.class, PathMetadataFactory.forVariable(variable));
    }

    public QCatalogId(Path<? extends CatalogId> path) {
        super(path.getType(), path.getMetadata());
    }

    public QCatalogId(PathMetadata metadata) {
        // The constructor QCatalog uses, placing this path under the catalog path.
        super(CatalogId.class, metadata);
    }

}
