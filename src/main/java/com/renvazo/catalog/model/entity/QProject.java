/*
 * Combines Project's own name, date, state and type paths with audit paths reached through a
 * QCatalogAuditEntry on the same root. The first four constructors all funnel into the last one,
 * with INITS as the fallback. The embedded projectId path is built only there, and only when the
 * PathInits passed down covers it.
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
import com.renvazo.catalog.model.ProjectState;
import com.renvazo.catalog.model.ProjectType;

/**
 * QProject is a Querydsl query type for Project
 */
public class QProject extends EntityPathBase<Project> {

    private static final long serialVersionUID = 1625457103L;

    /**
     * Default init depth; under it, the constructors below build projectId instead of leaving it
     * null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QProject project = new QProject("project");

    /**
     * Built over this same path, so createdBy, updatedOn and the other audit paths resolve against
     * the Project root.
     */
    public final QCatalogAuditEntry _super = new QCatalogAuditEntry(this);

    public final DateTimePath<java.time.LocalDateTime> actualCompletionDate = createDateTime("actualCompletionDate", java.time.LocalDateTime.class);

    //inherited
    public final NumberPath<Long> createdBy = _super.createdBy;

    //inherited
    public final DateTimePath<java.time.LocalDateTime> createdOn = _super.createdOn;

    public final StringPath description = createString("description");

    public final StringPath name = createString("name");

    public final StringPath notes = createString("notes");

    /**
     * Null when the given PathInits does not cover projectId; project.projectId.identifier would
     * then throw NullPointerException.
     */
    public final QProjectId projectId;

    public final EnumPath<ProjectState> state = createEnum("state", ProjectState.class);

    public final DateTimePath<java.time.LocalDateTime> targetCompletionDate = createDateTime("targetCompletionDate", java.time.LocalDateTime.class);

    public final EnumPath<ProjectType> type = createEnum("type", ProjectType.class);

    //inherited
    public final NumberPath<Long> updatedBy = _super.updatedBy;

    //inherited
    public final DateTimePath<java.time.LocalDateTime> updatedOn = _super.updatedOn;

    public QProject(String variable) {
        this(Project.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QProject(Path<? extends Project> path) {
        // Keeps the given path's type and metadata and looks up which nested paths to build for
        // it, falling back to INITS.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProject(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProject(PathMetadata metadata, PathInits inits) {
        this(Project.class, metadata, inits);
    }

    public QProject(Class<? extends Project> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // forProperty makes the key a child of this root, so its paths render as
        // projectId.catalogId and so on.
        this.projectId = inits.isInitialized("projectId") ? new QProjectId(forProperty("projectId")) : null;
    }

}
