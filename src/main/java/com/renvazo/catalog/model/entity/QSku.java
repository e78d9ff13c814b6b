/*
 * Gives typed Querydsl paths over Sku: status, visibility, start and end times, a list of property
 * paths, and audit paths taken from a QCatalogAuditEntry sharing this root. Every constructor ends
 * in the three-argument one. It builds the embedded id path only if the PathInits in force covers
 * "id", with INITS as the default.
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
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.CatalogVisible;

/**
 * QSku is a Querydsl query type for Sku
 */
public class QSku extends EntityPathBase<Sku> {

    private static final long serialVersionUID = 1714929363L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QSku sku = new QSku("sku");

    /**
     * Shares this path's metadata, so createdBy and the other audit fields below are read against
     * the sku root.
     */
    public final QCatalogAuditEntry _super = new QCatalogAuditEntry(this);

    //inherited
    public final NumberPath<Long> createdBy = _super.createdBy;

    //inherited
    public final DateTimePath<java.time.LocalDateTime> createdOn = _super.createdOn;

    public final DateTimePath<java.time.LocalDateTime> endTime = createDateTime("endTime", java.time.LocalDateTime.class);

    /**
     * Null when the PathInits does not cover "id", so sku.id.versionId would throw
     * NullPointerException in that case.
     */
    public final QSkuId id;

    /**
     * Each element is a QSkuProperty; for example, sku.properties.any().locale.eq("en") matches
     * any SKU having at least one property in that locale.
     */
    public final ListPath<SkuProperty, QSkuProperty> properties = this.<SkuProperty, QSkuProperty>createList("properties", SkuProperty.class, QSkuProperty.class, PathInits.DIRECT2);

    public final DateTimePath<java.time.LocalDateTime> startTime = createDateTime("startTime", java.time.LocalDateTime.class);

    public final EnumPath<CatalogStatus> status = createEnum("status", CatalogStatus.class);

    //inherited
    public final NumberPath<Long> updatedBy = _super.updatedBy;

    //inherited
    public final DateTimePath<java.time.LocalDateTime> updatedOn = _super.updatedOn;

    public final EnumPath<CatalogVisible> visible = createEnum("visible", CatalogVisible.class);

    public QSku(String variable) {
        this(Sku.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QSku(Path<? extends Sku> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSku(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSku(PathMetadata metadata, PathInits inits) {
        this(Sku.class, metadata, inits);
    }

    public QSku(Class<? extends Sku> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // forProperty makes the key a child path, so its fields render as id.catalogId,
        // id.versionId and so on.
        this.id = inits.isInitialized("id") ? new QSkuId(forProperty("id")) : null;
    }

}
