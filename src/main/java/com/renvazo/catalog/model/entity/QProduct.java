/*
 * Querydsl root path for the Product entity. It covers status and CatalogVisible enums, a start
 * and end time window, a list of ProductProperty element paths, a list of semantics strings, a set
 * of skuIds, the ProductId key and audit columns. Audit paths are read from a QCatalogAuditEntry
 * built over this path. Every constructor ends in the three-argument one, which builds productId
 * only when the inits include it.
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
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.StringPath;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.CatalogVisible;

/**
 * QProduct is a Querydsl query type for Product
 */
public class QProduct extends EntityPathBase<Product> {

    private static final long serialVersionUID = 1625293733L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root aliased product.
     */
    public static final QProduct product = new QProduct("product");

    /**
     * Must precede the audit fields, because their initializers read _super in source order and
     * would see null if it came later.
     */
    public final QCatalogAuditEntry _super = new QCatalogAuditEntry(this);

    public final NumberPath<Long> createdBy = _super.createdBy;

    //inherited
    public final DateTimePath<java.time.LocalDateTime> createdOn = _super.createdOn;

    /**
     * LocalDateTime path; with startTime it lets a query check a time window, for example
     * startTime.before(now) and endTime.after(now).
     */
    public final DateTimePath<java.time.LocalDateTime> endTime = createDateTime("endTime", java.time.LocalDateTime.class);

    /**
     * Assigned in the constructor; null if the inits leave productId out.
     */
    public final QProductId productId;

    /**
     * Each element is a QProductProperty, reached with any() or get(index).
     */
    public final ListPath<ProductProperty, QProductProperty> properties = this.<ProductProperty, QProductProperty>createList("properties", ProductProperty.class, QProductProperty.class, PathInits.DIRECT2);

    /**
     * Ordered list of strings, unlike the skuIds set, so get(index) addresses a position.
     */
    public final ListPath<String, StringPath> semantics = this.<String, StringPath>createList("semantics", String.class, StringPath.class, PathInits.DIRECT2);

    /**
     * String set, so a product's skuIds are tested with contains.
     */
    public final SetPath<String, StringPath> skuIds = this.<String, StringPath>createSet("skuIds", String.class, StringPath.class, PathInits.DIRECT2);

    public final DateTimePath<java.time.LocalDateTime> startTime = createDateTime("startTime", java.time.LocalDateTime.class);

    public final EnumPath<CatalogStatus> status = createEnum("status", CatalogStatus.class);

    public final NumberPath<Long> updatedBy = _super.updatedBy;

    //inherited
    public final DateTimePath<java.time.LocalDateTime> updatedOn = _super.updatedOn;

    /**
     * Comparisons take CatalogVisible constants.
     */
    public final EnumPath<CatalogVisible> visible = createEnum("visible", CatalogVisible.class);

    public QProduct(String variable) {
        this(Product.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QProduct(Path<? extends Product> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProduct(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProduct(PathMetadata metadata, PathInits inits) {
        this(Product.class, metadata, inits);
    }

    public QProduct(Class<? extends Product> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The String constructor passes DIRECT2, which covers productId, so the key path exists
        // there. Narrower inits from the other constructors can leave it null.
        this.productId = inits.isInitialized("productId") ? new QProductId(forProperty("productId")) : null;
    }

}
