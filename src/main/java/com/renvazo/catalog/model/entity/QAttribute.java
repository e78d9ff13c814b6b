/*
 * Querydsl query type for Attribute: each public field is a typed path to one property, so
 * predicates such as QAttribute.attribute.searchable.isTrue() are checked by the compiler. The
 * audit paths come from _super, a QCatalogAuditEntry built on this path's own metadata, so
 * createdBy resolves as attribute.createdBy rather than as a nested property. Every constructor
 * funnels into the three-argument one, which also decides whether the nested attributeId path
 * exists.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;
import com.renvazo.catalog.model.AttributeStatus;
import com.renvazo.catalog.model.AttributeType;
import com.renvazo.catalog.model.DataType;

/**
 * QAttribute is a Querydsl query type for Attribute
 */
public class QAttribute extends EntityPathBase<Attribute> {

    /**
     * Fixed version number for Java serialization of the path object.
     */
    private static final long serialVersionUID = -395899950L;

    /**
     * DIRECT2 makes nested paths such as attributeId, and their own nested paths, be created
     * eagerly when a root instance is built.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root path with the variable "attribute"; its paths are final, so it can be reused,
     * but a query that needs the entity twice should build a second instance with another variable
     * name.
     */
    public static final QAttribute attribute = new QAttribute("attribute");

    /**
     * Built from this, so it takes this path's type and metadata and its audit paths name
     * properties of the Attribute itself.
     */
    public final QCatalogAuditEntry _super = new QCatalogAuditEntry(this);

    /**
     * Nested key path; it is null when the inits do not include "attributeId", so a chain such as
     * attributeId.identifier would then throw a NullPointerException.
     */
    public final QAttributeId attributeId;

    //inherited
    public final NumberPath<Long> createdBy = _super.createdBy;

    //inherited
    public final DateTimePath<java.time.LocalDateTime> createdOn = _super.createdOn;

    public final EnumPath<DataType> dataType = createEnum("dataType", DataType.class);

    public final BooleanPath filterable = createBoolean("filterable");

    public final StringPath modelId = createString("modelId");

    public final StringPath parentModelId = createString("parentModelId");

    /**
     * List of AttributeProperty elements typed with QAttributeProperty, so element conditions can
     * be written as properties.any().locale.eq("en").
     */
    public final ListPath<AttributeProperty, QAttributeProperty> properties = this.<AttributeProperty, QAttributeProperty>createList("properties", AttributeProperty.class, QAttributeProperty.class, PathInits.DIRECT2);

    public final BooleanPath required = createBoolean("required");

    public final BooleanPath searchable = createBoolean("searchable");

    public final BooleanPath sortable = createBoolean("sortable");

    public final StringPath source = createString("source");

    public final StringPath sourcePath = createString("sourcePath");

    public final EnumPath<AttributeStatus> status = createEnum("status", AttributeStatus.class);

    public final BooleanPath suggestible = createBoolean("suggestible");

    public final EnumPath<AttributeType> type = createEnum("type", AttributeType.class);

    //inherited
    public final NumberPath<Long> updatedBy = _super.updatedBy;

    //inherited
    public final DateTimePath<java.time.LocalDateTime> updatedOn = _super.updatedOn;

    public final StringPath validation = createString("validation");

    public QAttribute(String variable) {
        // Root path named by variable, created with the class's default inits.
        this(Attribute.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QAttribute(Path<? extends Attribute> path) {
        // Wraps an existing path, deriving the inits for this position from its metadata and
        // INITS.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QAttribute(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QAttribute(PathMetadata metadata, PathInits inits) {
        this(Attribute.class, metadata, inits);
    }

    public QAttribute(Class<? extends Attribute> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Creates the nested key path only when the inits ask for it; forProperty makes its
        // metadata a child of this path.
        this.attributeId = inits.isInitialized("attributeId") ? new QAttributeId(forProperty("attributeId")) : null;
    }

}
