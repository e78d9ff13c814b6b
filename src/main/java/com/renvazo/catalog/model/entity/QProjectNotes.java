/*
 * Provides typed Querydsl paths over ProjectNotes: item id and type, note text, user id and name,
 * plus the embedded projectNotesId key. All constructors end in the three-argument one. It builds
 * the key path only when the PathInits in force covers "projectNotesId", and INITS is the default
 * when no other PathInits is supplied.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QProjectNotes is a Querydsl query type for ProjectNotes
 */
public class QProjectNotes extends EntityPathBase<ProjectNotes> {

    private static final long serialVersionUID = 1665181234L;

    /**
     * Default init depth that makes the three-argument constructor build projectNotesId rather
     * than leave it null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QProjectNotes projectNotes = new QProjectNotes("projectNotes");

    public final StringPath itemId = createString("itemId");

    public final EnumPath<com.renvazo.catalog.model.ItemType> itemType = createEnum("itemType", com.renvazo.catalog.model.ItemType.class);

    public final StringPath notes = createString("notes");

    /**
     * Null when the PathInits given does not cover it; chained access such as
     * projectNotes.projectNotesId.projectId then throws NullPointerException.
     */
    public final QProjectNotesId projectNotesId;

    public final StringPath userId = createString("userId");

    public final StringPath userName = createString("userName");

    public QProjectNotes(String variable) {
        this(ProjectNotes.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QProjectNotes(Path<? extends ProjectNotes> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProjectNotes(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProjectNotes(PathMetadata metadata, PathInits inits) {
        this(ProjectNotes.class, metadata, inits);
    }

    public QProjectNotes(Class<? extends ProjectNotes> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // forProperty roots the key path under this one, so its fields render as
        // projectNotesId.catalogId and the like.
        this.projectNotesId = inits.isInitialized("projectNotesId") ? new QProjectNotesId(forProperty("projectNotesId")) : null;
    }

}
