/*
 * Querydsl root path for ModelValueUsage. It pairs a ModelValueUsageId key with three string sets,
 * parentModelValueIds, productIds and skuIds, plus audit columns copied from a QCatalogAuditEntry
 * built over this path. Every constructor ends in the three-argument one, which builds the id path
 * only when the inits include it.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QModelValueUsage is a Querydsl query type for ModelValueUsage
 */
public class QModelValueUsage extends EntityPathBase<ModelValueUsage> {

    private static final long serialVersionUID = -3599505L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QModelValueUsage modelValueUsage = new QModelValueUsage("modelValueUsage");

    /**
     * Keep this above the audit fields, since they are initialized in source order from its paths
     * and would otherwise be null.
     */
    public final QCatalogAuditEntry _super = new QCatalogAuditEntry(this);

    public final NumberPath<Long> createdBy = _super.createdBy;

    //inherited
    public final DateTimePath<java.time.LocalDateTime> createdOn = _super.createdOn;

    /**
     * Holds the composite key path and is assigned after the field initializers; it is null when
     * the inits exclude id.
     */
    public final QModelValueUsageId id;

    /**
     * Set of plain strings, so membership tests use contains, for example selecting usages whose
     * parentModelValueIds contains a given id.
     */
    public final SetPath<String, StringPath> parentModelValueIds = this.<String, StringPath>createSet("parentModelValueIds", String.class, StringPath.class, PathInits.DIRECT2);

    public final SetPath<String, StringPath> productIds = this.<String, StringPath>createSet("productIds", String.class, StringPath.class, PathInits.DIRECT2);

    /**
     * Same shape as productIds; a query for usages tied to either a product or a skuId combines
     * two contains predicates with or.
     */
    public final SetPath<String, StringPath> skuIds = this.<String, StringPath>createSet("skuIds", String.class, StringPath.class, PathInits.DIRECT2);

    public final NumberPath<Long> updatedBy = _super.updatedBy;

    //inherited
    public final DateTimePath<java.time.LocalDateTime> updatedOn = _super.updatedOn;

    public QModelValueUsage(String variable) {
        this(ModelValueUsage.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QModelValueUsage(Path<? extends ModelValueUsage> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QModelValueUsage(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QModelValueUsage(PathMetadata metadata, PathInits inits) {
        this(ModelValueUsage.class, metadata, inits);
    }

    public QModelValueUsage(Class<? extends ModelValueUsage> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // With the String constructor this is always built, because DIRECT2 covers id.
        this.id = inits.isInitialized("id") ? new QModelValueUsageId(forProperty("id")) : null;
    }

}
