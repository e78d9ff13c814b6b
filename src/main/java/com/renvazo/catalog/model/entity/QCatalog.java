/*
 * Querydsl query type for Catalog: paths for the catalog key, collection id, start and end times,
 * localized properties, status and type, plus audit paths taken from _super. _super shares this
 * path's metadata, so createdOn resolves as catalog.createdOn. All constructors end in the
 * three-argument one, which creates the nested catalogId path only when the inits include it.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QCatalog is a Querydsl query type for Catalog
 */
public class QCatalog extends EntityPathBase<Catalog> {

    private static final long serialVersionUID = -1804495153L;

    /**
     * DIRECT2 makes catalogId and its children be created eagerly for root instances.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root path with the variable "catalog".
     */
    public static final QCatalog catalog = new QCatalog("catalog");

    public final QCatalogAuditEntry _super = new QCatalogAuditEntry(this);

    /**
     * Null when the inits do not include "catalogId", so its paths must not be dereferenced in
     * that case.
     */
    public final QCatalogId catalogId;

    /**
     * A top-level collection id, separate from the collectionId path inside catalogId.
     */
    public final NumberPath<Long> collectionId = createNumber("collectionId", Long.class);

    //inherited
    public final NumberPath<Long> createdBy = _super.createdBy;

    //inherited
    public final DateTimePath<java.time.LocalDateTime> createdOn = _super.createdOn;

    /**
     * Date-time path, so range conditions such as endTime.after(t) apply.
     */
    public final DateTimePath<java.time.LocalDateTime> endTime = createDateTime("endTime", java.time.LocalDateTime.class);

    /**
     * List of CatalogProperty elements typed with QCatalogProperty, so element conditions read as
     * properties.any().name.eq("title").
     */
    public final ListPath<CatalogProperty, QCatalogProperty> properties = this.<CatalogProperty, QCatalogProperty>createList("properties", CatalogProperty.class, QCatalogProperty.class, PathInits.DIRECT2);

    public final DateTimePath<java.time.LocalDateTime> startTime = createDateTime("startTime", java.time.LocalDateTime.class);

    public final EnumPath<com.renvazo.catalog.model.CatalogStatus> status = createEnum("status", com.renvazo.catalog.model.CatalogStatus.class);

    public final EnumPath<com.renvazo.catalog.model.CatalogType> type = createEnum("type", com.renvazo.catalog.model.CatalogType.class);

    //inherited
    public final NumberPath<Long> updatedBy = _super.updatedBy;

    //inherited
    public final DateTimePath<java.time.LocalDateTime> updatedOn = _super.updatedOn;

    public QCatalog(String variable) {
        // Root path named by variable with default inits.
        this(Catalog.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QCatalog(Path<? extends Catalog> path) {
        // Wraps an existing path, deriving its inits from that path's metadata and INITS.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QCatalog(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QCatalog(PathMetadata metadata, PathInits inits) {
        this(Catalog.class, metadata, inits);
    }

    public QCatalog(Class<? extends Catalog> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Nested key path created through forProperty, so it sits beneath this catalog path.
        this.catalogId = inits.isInitialized("catalogId") ? new QCatalogId(forProperty("catalogId")) : null;
    }

}
