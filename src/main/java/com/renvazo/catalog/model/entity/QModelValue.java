/*
 * Querydsl root path for the ModelValue entity. It covers mapping id and TemplateMappingType,
 * MultilevelType, status, product and skuId columns, a list of attribute element paths, the
 * composite ModelValueId key and audit columns. Audit paths are read from a QCatalogAuditEntry
 * built over this path. Every constructor ends in the three-argument one, which builds
 * modelValueId only when the inits include it.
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
import com.querydsl.core.types.dsl.StringPath;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.MultilevelType;
import com.renvazo.catalog.model.TemplateMappingType;

/**
 * QModelValue is a Querydsl query type for ModelValue
 */
public class QModelValue extends EntityPathBase<ModelValue> {

    private static final long serialVersionUID = -1992426158L;

    /**
     * DIRECT2 is the default init set, so roots made from a variable name get the nested key path
     * built.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QModelValue modelValue = new QModelValue("modelValue");

    /**
     * Declared before the audit fields on purpose: field initializers run in source order, and
     * createdBy, createdOn, updatedBy and updatedOn copy paths from _super. If _super were moved
     * below them, they would read null.
     */
    public final QCatalogAuditEntry _super = new QCatalogAuditEntry(this);

    /**
     * Each element is a QModelValueAttributeEntity, reached with any() or get(index).
     */
    public final ListPath<ModelValueAttributeEntity, QModelValueAttributeEntity> attributes = this.<ModelValueAttributeEntity, QModelValueAttributeEntity>createList("attributes", ModelValueAttributeEntity.class, QModelValueAttributeEntity.class, PathInits.DIRECT2);

    public final NumberPath<Long> createdBy = _super.createdBy;

    //inherited
    public final DateTimePath<java.time.LocalDateTime> createdOn = _super.createdOn;

    public final StringPath mappingId = createString("mappingId");

    /**
     * Both mappingType and modelType are enum paths, so comparisons take TemplateMappingType and
     * MultilevelType constants.
     */
    public final EnumPath<TemplateMappingType> mappingType = createEnum("mappingType", TemplateMappingType.class);

    public final EnumPath<MultilevelType> modelType = createEnum("modelType", MultilevelType.class);

    /**
     * Assigned in the constructor body, after all field initializers, because its creation depends
     * on the inits argument.
     */
    public final QModelValueId modelValueId;

    public final StringPath productId = createString("productId");

    public final StringPath skuId = createString("skuId");

    public final EnumPath<CatalogStatus> status = createEnum("status", CatalogStatus.class);

    public final NumberPath<Long> updatedBy = _super.updatedBy;

    //inherited
    public final DateTimePath<java.time.LocalDateTime> updatedOn = _super.updatedOn;

    public QModelValue(String variable) {
        this(ModelValue.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QModelValue(Path<? extends ModelValue> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QModelValue(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QModelValue(PathMetadata metadata, PathInits inits) {
        this(ModelValue.class, metadata, inits);
    }

    public QModelValue(Class<? extends ModelValue> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Null for inits that exclude modelValueId, and any chained access such as
        // modelValueId.projectId then throws NullPointerException.
        this.modelValueId = inits.isInitialized("modelValueId") ? new QModelValueId(forProperty("modelValueId")) : null;
    }

}
