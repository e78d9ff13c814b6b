/*
 * Querydsl query type for AttributeGroup: public paths for the group key, a set of attribute ids,
 * an order index and a group type, plus audit paths taken from _super. _super is a
 * QCatalogAuditEntry built on this path's metadata, so its fields resolve as direct properties of
 * the group. The constructors all end in the three-argument one, which creates the nested key path
 * when the inits allow.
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
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QAttributeGroup is a Querydsl query type for AttributeGroup
 */
public class QAttributeGroup extends EntityPathBase<AttributeGroup> {

    private static final long serialVersionUID = 1874824653L;

    /**
     * DIRECT2 makes the attributeGroupId path and its children be created eagerly for root
     * instances.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root path; its variable is "attributegroup", all in lower case, which is the alias
     * used in built expressions.
     */
    public static final QAttributeGroup attributegroup = new QAttributeGroup("attributegroup");

    public final QCatalogAuditEntry _super = new QCatalogAuditEntry(this);

    /**
     * Null when the inits do not include "attributeGroupId".
     */
    public final QAttributeGroupId attributeGroupId;

    /**
     * Set of String ids typed with StringPath elements, so membership tests read as
     * attributeIds.contains("a1").
     */
    public final SetPath<String, StringPath> attributeIds = this.<String, StringPath>createSet("attributeIds", String.class, StringPath.class, PathInits.DIRECT2);

    //inherited
    public final NumberPath<Long> createdBy = _super.createdBy;

    //inherited
    public final DateTimePath<java.time.LocalDateTime> createdOn = _super.createdOn;

    /**
     * Integer path, so it supports numeric comparisons and ordering such as orderIdx.asc().
     */
    public final NumberPath<Integer> orderIdx = createNumber("orderIdx", Integer.class);

    public final EnumPath<com.renvazo.catalog.model.AttributeGroupType> type = createEnum("type", com.renvazo.catalog.model.AttributeGroupType.class);

    //inherited
    public final NumberPath<Long> updatedBy = _super.updatedBy;

    //inherited
    public final DateTimePath<java.time.LocalDateTime> updatedOn = _super.updatedOn;

    public QAttributeGroup(String variable) {
        // Root path named by variable with default inits.
        this(AttributeGroup.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QAttributeGroup(Path<? extends AttributeGroup> path) {
        // Wraps an existing path, deriving its inits from that path's metadata.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QAttributeGroup(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QAttributeGroup(PathMetadata metadata, PathInits inits) {
        this(AttributeGroup.class, metadata, inits);
    }

    public QAttributeGroup(Class<? extends AttributeGroup> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Nested key path created only when requested by the inits.
        this.attributeGroupId = inits.isInitialized("attributeGroupId") ? new QAttributeGroupId(forProperty("attributeGroupId")) : null;
    }

}
