/*
 * Composite key of ProjectNotes: collection id, identifier, owning project id and catalog id,
 * stored with the names collection_id, identifier, project_id and catalog_id. It has getters but
 * no setters, so its values come only from the four-argument constructor or from the mapping layer
 * writing the fields directly.
 */
package com.renvazo.catalog.model.entity;

import java.io.Serializable;

import javax.persistence.Embeddable;

import org.springframework.data.mongodb.core.mapping.Field;

@Embeddable
public class ProjectNotesId implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive long, so it reads as 0 when the no-arg constructor was used and nothing was
     * stored.
     */
    @Field(value = "collection_id")
    private long collectionId;

    /**
     * Not renamed, so it is stored as "identifier".
     */
    private String identifier;

    /**
     * The project reference is kept as a String and stored under project_id.
     */
    @Field(value = "project_id")
    private String projectId;

    @Field(value = "catalog_id")
    private String catalogId;

    /**
     * Assigns all four parts as given; nulls are accepted for the String parts.
     */
    public ProjectNotesId(long collectionId, String identifier, String projectId, String catalogId) {
        super();
        this.collectionId = collectionId;
        this.identifier = identifier;
        this.projectId = projectId;
        this.catalogId = catalogId;
    }

    public ProjectNotesId() {
        super();
    }

    public long getCollectionId() {
        return collectionId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getCatalogId() {
        return catalogId;
    }

}
