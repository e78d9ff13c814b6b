/*
 * Exposes the three-part ProjectId key (catalog id, collection id and identifier) as typed
 * Querydsl paths. It extends BeanPath because the key is embedded, and every path hangs off the
 * root metadata a constructor is given.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QProjectId is a Querydsl query type for ProjectId
 */
public class QProjectId extends BeanPath<ProjectId> {

    private static final long serialVersionUID = -1303817398L;

    /**
     * Default root named "projectId"; projectId.identifier.eq("x") filters on that root's
     * identifier.
     */
    public static final QProjectId projectId = new QProjectId("projectId");

    public final StringPath catalogId = createString("catalogId");

    public final NumberPath<Long> collectionId = createNumber("collectionId", Long.class);

    public final StringPath identifier = createString("identifier");

    public QProjectId(String variable) {
        super(ProjectId.class, PathMetadataFactory.forVariable(variable));
    }

    public QProjectId(Path<? extends ProjectId> path) {
        super(path.getType(), path.getMetadata());
    }

    public QProjectId(PathMetadata metadata) {
        super(ProjectId.class, metadata);
    }

}
