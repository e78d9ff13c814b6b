/*
 * Querydsl root path for the Model entity. It covers status and MultilevelType enums, a list of
 * ModelProperty element paths, a composite ModelId key and audit columns. The audit paths belong
 * to a QCatalogAuditEntry built over this same path and are re-exposed here as direct fields.
 * Constructors converge on the three-argument form, which runs the field initializers and then
 * builds the id path if the inits cover it.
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
import com.renvazo.catalog.model.MultilevelType;

/**
 * QModel is a Querydsl query type for Model
 */
public class QModel extends EntityPathBase<Model> {

    private static final long serialVersionUID = -1225758881L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QModel model = new QModel("model");

    /**
     * Must stay above the four audit fields. Java runs field initializers in source order and
     * those fields read from _super, so moving it below them would make each of them dereference
     * null.
     */
    public final QCatalogAuditEntry _super = new QCatalogAuditEntry(this);

    public final NumberPath<Long> createdBy = _super.createdBy;

    //inherited
    public final DateTimePath<java.time.LocalDateTime> createdOn = _super.createdOn;

    public final QModelId id;

    /**
     * List elements are reached with any() or get(index), each typed as QModelProperty.
     */
    public final ListPath<ModelProperty, QModelProperty> properties = this.<ModelProperty, QModelProperty>createList("properties", ModelProperty.class, QModelProperty.class, PathInits.DIRECT2);

    public final EnumPath<CatalogStatus> status = createEnum("status", CatalogStatus.class);

    public final EnumPath<MultilevelType> type = createEnum("type", MultilevelType.class);

    public final NumberPath<Long> updatedBy = _super.updatedBy;

    //inherited
    public final DateTimePath<java.time.LocalDateTime> updatedOn = _super.updatedOn;

    public QModel(String variable) {
        this(Model.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QModel(Path<? extends Model> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QModel(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QModel(PathMetadata metadata, PathInits inits) {
        this(Model.class, metadata, inits);
    }

    public QModel(Class<? extends Model> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Stays null when the inits passed in do not include id, so callers using narrow inits
        // must not dereference it.
        this.id = inits.isInitialized("id") ? new QModelId(forProperty("id")) : null;
    }
}
