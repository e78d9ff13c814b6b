/*
 * Composite key of a Project, made of a numeric collection id, an identifier and a catalog id,
 * stored inside the project document with the names collection_id, identifier and catalog_id.
 * Unlike Project, its setters return void and cannot be chained.
 */
package com.renvazo.catalog.model.entity;

import java.io.Serializable;

import javax.persistence.Embeddable;

import org.springframework.data.mongodb.core.mapping.Field;

@Embeddable
public class ProjectId implements Serializable {

    private static final long serialVersionUID = 2020826410992071404L;
    /**
     * A primitive long, so an instance built with the no-arg constructor holds 0 here rather than
     * null until it is set.
     */
    @Field(value = "collection_id")
    private long collectionId;

    /**
     * Not renamed, so it is stored as "identifier".
     */
    private String identifier;

    @Field(value = "catalog_id")
    private String catalogId;

    /**
     * Assigns the three parts as given, without checks, so null identifier or catalogId values are
     * accepted.
     */
    public ProjectId(long collectionId, String identifier, String catalogId) {
        super();
        this.collectionId = collectionId;
        this.identifier = identifier;
        this.catalogId = catalogId;
    }

    public ProjectId() {
        super();
    }

    public long getCollectionId() {
        return collectionId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCollectionId(long collectionId) {
        this.collectionId = collectionId;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

}
