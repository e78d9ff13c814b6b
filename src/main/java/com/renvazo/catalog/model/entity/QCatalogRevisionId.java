/*
 * Querydsl component path for the CatalogRevisionId composite key, exposing catalog, collection,
 * item and item-type columns as typed paths. It extends BeanPath rather than EntityPathBase, and
 * QCatalogRevision builds one from its catalogRevisionId property path, so key predicates read as
 * a chain from the revision root.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;
import com.renvazo.catalog.model.RevisionItemType;

/**
 * QCatalogRevisionId is a Querydsl query type for CatalogRevisionId
 */
public class QCatalogRevisionId extends BeanPath<CatalogRevisionId> {

    private static final long serialVersionUID = -36523387L;

    public static final QCatalogRevisionId catalogRevisionId = new QCatalogRevisionId("catalogRevisionId");

    public final StringPath catalogId = createString("catalogId");

    public final NumberPath<Long> collectionId = createNumber("collectionId", Long.class);

    public final StringPath itemId = createString("itemId");

    /**
     * Enum path, so comparisons take RevisionItemType constants rather than strings.
     */
    public final EnumPath<RevisionItemType> itemType = createEnum("itemType", RevisionItemType.class);

    public QCatalogRevisionId(String variable) {
        super(CatalogRevisionId.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Copies type and metadata from an existing path, so a path typed as a CatalogRevisionId
     * subclass can be viewed with these typed properties.
     */
    public QCatalogRevisionId(Path<? extends CatalogRevisionId> path) {
        super(path.getType(), path.getMetadata());
    }

    public QCatalogRevisionId(PathMetadata metadata) {
        super(CatalogRevisionId.class, metadata);
    }
}
