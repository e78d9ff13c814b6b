/*
 * Provides typed Querydsl paths over Version: name, notes, s3path, publish status and type,
 * version identifier, and audit paths through a QCatalogAuditEntry on the same root. The
 * constructors all end in the three-argument one. That one builds the embedded id path only when
 * the PathInits in force covers "id", with INITS as the fallback.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;
import com.renvazo.catalog.model.PublishType;

/**
 * QVersion is a Querydsl query type for Version
 */
public class QVersion extends EntityPathBase<Version> {

    private static final long serialVersionUID = -2008591474L;

    /**
     * Default init depth; with it the id path is built rather than left null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QVersion version = new QVersion("version");

    /**
     * Built over this path, so the audit paths below resolve against the version root.
     */
    public final QCatalogAuditEntry _super = new QCatalogAuditEntry(this);

    //inherited
    public final NumberPath<Long> createdBy = _super.createdBy;

    //inherited
    public final DateTimePath<java.time.LocalDateTime> createdOn = _super.createdOn;

    /**
     * Null when the PathInits does not cover "id"; version.id.catalogId would then throw
     * NullPointerException.
     */
    public final QVersionId id;

    public final StringPath name = createString("name");

    public final StringPath notes = createString("notes");

    public final StringPath s3path = createString("s3path");

    public final EnumPath<com.renvazo.catalog.model.PublishStatus> status = createEnum("status", com.renvazo.catalog.model.PublishStatus.class);

    public final EnumPath<PublishType> type = createEnum("type", PublishType.class);

    //inherited
    public final NumberPath<Long> updatedBy = _super.updatedBy;

    //inherited
    public final DateTimePath<java.time.LocalDateTime> updatedOn = _super.updatedOn;

    public final StringPath versionIdentifier = createString("versionIdentifier");

    public QVersion(String variable) {
        this(Version.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QVersion(Path<? extends Version> path) {
        // Keeps the given path's type and metadata and resolves nested inits for it, defaulting to
        // INITS.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QVersion(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QVersion(PathMetadata metadata, PathInits inits) {
        this(Version.class, metadata, inits);
    }

    public QVersion(Class<? extends Version> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // forProperty nests the key under this root, so its paths render as id.identifier and the
        // like.
        this.id = inits.isInitialized("id") ? new QVersionId(forProperty("id")) : null;
    }

}
