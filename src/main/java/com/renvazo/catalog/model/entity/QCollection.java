/*
 * Querydsl query type for Collection: the static instance and the constructors give roots for
 * type-safe predicates over its fields. Each field is a path named after the entity property, so a
 * predicate such as collection.businessId.eq(7L) refers to the stored businessId. The audit paths
 * are not built here but taken from _super, a QCatalogAuditEntry built over this same path, so
 * createdBy and the rest resolve under this collection.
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

/**
 * QCollection is a Querydsl query type for Collection
 */
public class QCollection extends EntityPathBase<Collection> {

    /**
     * EntityPathBase is serializable, so the query type carries its own version id.
     */
    private static final long serialVersionUID = -1214521717L;

    public static final QCollection collection = new QCollection("collection");

    /**
     * Must stay declared above the inherited fields, which read it while the instance initialises;
     * moved below them, they would read null.
     */
    public final QCatalogAuditEntry _super = new QCatalogAuditEntry(this);

    public final NumberPath<Long> businessId = createNumber("businessId", Long.class);

    //inherited
    public final NumberPath<Long> createdBy = _super.createdBy;

    //inherited
    public final DateTimePath<java.time.LocalDateTime> createdOn = _super.createdOn;

    public final StringPath description = createString("description");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath name = createString("name");

    public final ListPath<CollectionProperty, QCollectionProperty> properties = this.<CollectionProperty, QCollectionProperty>createList("properties", CollectionProperty.class, QCollectionProperty.class, PathInits.DIRECT2);

    public final EnumPath<com.renvazo.catalog.model.CatalogStatus> status = createEnum("status", com.renvazo.catalog.model.CatalogStatus.class);

    //inherited
    public final NumberPath<Long> updatedBy = _super.updatedBy;

    //inherited
    public final DateTimePath<java.time.LocalDateTime> updatedOn = _super.updatedOn;

    public QCollection(String variable) {
        super(Collection.class, PathMetadataFactory.forVariable(variable));
    }

    public QCollection(Path<? extends Collection> path) {
        super(path.getType(), path.getMetadata());
    }

    public QCollection(PathMetadata metadata) {
        super(Collection.class, metadata);
    }

}
