/*
 * Maps a note to the MongoDB "projectNotes" collection, recording the user who wrote it, the note
 * text and the type and id of the item it concerns, keyed by an embedded ProjectNotesId that also
 * holds the project and catalog ids. It does not extend CatalogAuditEntry, so it has no created or
 * updated audit fields. Instances come either from the six-argument constructor or from the no-arg
 * constructor followed by chained setters, each of which returns this.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.annotations.Config;
import com.renvazo.catalog.model.ItemType;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "projectNotes")
@Config(defaultVariableName = "projectNotes")
public class ProjectNotes implements Serializable {

    private static final long serialVersionUID = -700560407409883966L;

    /**
     * The composite ProjectNotesId object becomes the document's _id, so two notes are the same
     * document only when every key part matches.
     */
    @EmbeddedId
    @Id
    private ProjectNotesId projectNotesId;

    /**
     * Stored under snake_case names such as user_id, so queries written against raw documents must
     * use those names, not the Java ones.
     */
    @Field(value = "user_id")
    private String userId;

    @Field(value = "user_name")
    private String userName;

    @Field(value = "notes")
    private String notes;

    /**
     * Stored by constant name, so renaming an ItemType constant leaves older documents with values
     * that no longer map.
     */
    @Field(value = "item_type")
    @Enumerated(EnumType.STRING)
    private ItemType itemType;

    /**
     * Stored as item_id; it is read together with itemType to name the item the note refers to.
     */
    @Field(value = "item_id")
    private String itemId;

    public ProjectNotesId getProjectNotesId() {
        return projectNotesId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getNotes() {
        return notes;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public String getItemId() {
        return itemId;
    }

    /**
     * Returns this, so it can be chained with the other setters.
     */
    public ProjectNotes setProjectNotesId(ProjectNotesId projectNotesId) {
        this.projectNotesId = projectNotesId;
        return this;
    }

    public ProjectNotes setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public ProjectNotes setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public ProjectNotes setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    public ProjectNotes setItemType(ItemType itemType) {
        this.itemType = itemType;
        return this;
    }

    public ProjectNotes setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    /**
     * Assigns every field as given with no validation; nulls are accepted for all of them.
     */
    public ProjectNotes(ProjectNotesId projectNotesId, String userId, String userName, String notes, ItemType itemType,
            String itemId) {
        super();
        this.projectNotesId = projectNotesId;
        this.userId = userId;
        this.userName = userName;
        this.notes = notes;
        this.itemType = itemType;
        this.itemId = itemId;
    }

    /**
     * No-arg constructor the mapping layer uses before it fills the fields.
     */
    public ProjectNotes() {
        super();
    }

}
