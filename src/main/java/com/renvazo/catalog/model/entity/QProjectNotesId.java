/*
 * Exposes the four ProjectNotesId key fields (catalog, collection, identifier and project) as
 * typed Querydsl paths. As an embedded key it extends BeanPath, and each path is a child of the
 * metadata given to a constructor.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QProjectNotesId is a Querydsl query type for ProjectNotesId
 */
public class QProjectNotesId extends BeanPath<ProjectNotesId> {

    private static final long serialVersionUID = -1783633171L;

    /**
     * Default root named "projectNotesId"; for example, projectNotesId.collectionId.gt(0L) builds
     * a predicate on that root's collectionId.
     */
    public static final QProjectNotesId projectNotesId = new QProjectNotesId("projectNotesId");

    public final StringPath catalogId = createString("catalogId");

    public final NumberPath<Long> collectionId = createNumber("collectionId", Long.class);

    public final StringPath identifier = createString("identifier");

    public final StringPath projectId = createString("projectId");

    public QProjectNotesId(String variable) {
        super(ProjectNotesId.class, PathMetadataFactory.forVariable(variable));
    }

    public QProjectNotesId(Path<? extends ProjectNotesId> path) {
        super(path.getType(), path.getMetadata());
    }

    public QProjectNotesId(PathMetadata metadata) {
        super(ProjectNotesId.class, metadata);
    }

}
