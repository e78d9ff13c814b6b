/*
 * Querydsl query type for the CatalogRevision entity, used to build type-checked predicates and
 * projections over its approval columns, version, data payload and embedded composite key. Every
 * constructor ends in the three-argument one. That constructor hands type, metadata and inits to
 * EntityPathBase, then builds the nested key path only when the inits include it.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QCatalogRevision is a Querydsl query type for CatalogRevision
 */
public class QCatalogRevision extends EntityPathBase<CatalogRevision> {

    private static final long serialVersionUID = -2078247990L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root instance whose query alias is catalogrevisionhistory, so expressions built from
     * it render with that alias rather than the class name.
     */
    public static final QCatalogRevision catalogrevisionhistory = new QCatalogRevision("catalogrevisionhistory");

    public final StringPath approvedBy = createString("approvedBy");

    public final DateTimePath<java.time.LocalDateTime> approvedOn = createDateTime("approvedOn", java.time.LocalDateTime.class);

    public final QCatalogRevisionId catalogRevisionId;

    /**
     * Typed only as Object, so this path supports generic operations such as eq and isNull but no
     * string or numeric operators.
     */
    public final SimplePath<Object> data = createSimple("data", Object.class);

    public final StringPath versionId = createString("versionId");

    public QCatalogRevision(String variable) {
        this(CatalogRevision.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QCatalogRevision(Path<? extends CatalogRevision> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QCatalogRevision(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QCatalogRevision(PathMetadata metadata, PathInits inits) {
        this(CatalogRevision.class, metadata, inits);
    }

    public QCatalogRevision(Class<? extends CatalogRevision> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The String constructor passes DIRECT2, whose wildcard covers this property, so the key
        // path exists there. With inits that leave catalogRevisionId out it stays null, and using
        // it throws NullPointerException.
        this.catalogRevisionId = inits.isInitialized("catalogRevisionId") ? new QCatalogRevisionId(forProperty("catalogRevisionId")) : null;
    }
}
