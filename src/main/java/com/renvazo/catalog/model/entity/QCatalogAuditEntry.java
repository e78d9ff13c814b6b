/*
 * Querydsl path type for CatalogAuditEntry, the base class holding who created and updated a
 * record and when. Entity query types such as QCatalog build it with new QCatalogAuditEntry(this);
 * that constructor copies the entity path's type and metadata, so these four paths resolve as
 * direct properties of that entity.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.NumberPath;

/**
 * QCatalogAuditEntry is a Querydsl query type for CatalogAuditEntry
 */
public class QCatalogAuditEntry extends BeanPath<CatalogAuditEntry> {

    private static final long serialVersionUID = -1155716730L;

    public static final QCatalogAuditEntry catalogAuditEntry = new QCatalogAuditEntry("catalogAuditEntry");

    /**
     * Long-typed path for the creating user's id.
     */
    public final NumberPath<Long> createdBy = createNumber("createdBy", Long.class);

    /**
     * Date-time path, so ordering such as createdOn.desc() and range conditions apply.
     */
    public final DateTimePath<java.time.LocalDateTime> createdOn = createDateTime("createdOn", java.time.LocalDateTime.class);

    public final NumberPath<Long> updatedBy = createNumber("updatedBy", Long.class);

    public final DateTimePath<java.time.LocalDateTime> updatedOn = createDateTime("updatedOn", java.time.LocalDateTime.class);

    public QCatalogAuditEntry(String variable) {
        super(CatalogAuditEntry.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * The constructor entity query types use for _super; it reuses the given path's metadata
     * instead of creating a child path.
     */
    public QCatalogAuditEntry(Path<? extends CatalogAuditEntry> path) {
        super(path.getType(), path.getMetadata());
    }

    public QCatalogAuditEntry(PathMetadata metadata) {
        super(CatalogAuditEntry.class, metadata);
    }

}
