/*
 * Maps a project record to the MongoDB "project" collection: name, description, type, state, notes
 * and two completion timestamps, keyed by an embedded composite ProjectId, with audit fields
 * inherited from CatalogAuditEntry. Each setter returns the same instance, so a record can be
 * built in one chain, for example new Project().setName("Kitchen").setState(state). The Querydsl
 * @Config gives the generated query type the default variable name "project".
 */
package com.renvazo.catalog.model.entity;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.datatype.jsr310.deser.LocalDateTimeDeserializer;
import com.fasterxml.jackson.datatype.jsr310.ser.LocalDateTimeSerializer;
import com.querydsl.core.annotations.Config;
import com.renvazo.catalog.model.ProjectState;
import com.renvazo.catalog.model.ProjectType;

import java.time.LocalDateTime;

import javax.persistence.EmbeddedId;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "project")
@Config(defaultVariableName = "project")
public class Project extends CatalogAuditEntry {

    /**
     * Fixed so that Java-serialized instances stay readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -1489323942521522070L;

    /**
     * Carries both the JPA and the Spring Data id marker; in MongoDB the whole composite ProjectId
     * object is stored as the document's _id, so changing its fields changes how existing
     * documents are matched.
     */
    @EmbeddedId
    @Id
    private ProjectId projectId;

    @Field(value = "name")
    private String name;

    private String description;

    /**
     * Stored by constant name rather than ordinal, so reordering ProjectType is harmless, but
     * renaming a constant leaves older stored values that no longer map.
     */
    @Enumerated(EnumType.STRING)
    @Field(value = "type")
    private ProjectType type;

    @Enumerated(EnumType.STRING)
    @Field(value = "state")
    private ProjectState state;

    @Field(value = "notes")
    private String notes;

    /**
     * The explicit jsr310 serializer and deserializer let JSON conversion of this LocalDateTime
     * work even when the ObjectMapper has no Java time module registered.
     */
    @Field(value = "targetCompletionDate")
    @JsonSerialize(using = LocalDateTimeSerializer.class)
    @JsonDeserialize(using = LocalDateTimeDeserializer.class)
    private LocalDateTime targetCompletionDate;

    @Field(value = "actualCompletionDate")
    @JsonSerialize(using = LocalDateTimeSerializer.class)
    @JsonDeserialize(using = LocalDateTimeDeserializer.class)
    private LocalDateTime actualCompletionDate;

    /**
     * No-arg constructor the mapping layer needs to instantiate the object before it fills the
     * fields.
     */
    public Project() {
        super();
    }

    public ProjectId getProjectId() {
        return projectId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public ProjectType getType() {
        return type;
    }

    public ProjectState getState() {
        return state;
    }

    public String getNotes() {
        return notes;
    }

    public LocalDateTime getTargetCompletionDate() {
        return targetCompletionDate;
    }

    public LocalDateTime getActualCompletionDate() {
        return actualCompletionDate;
    }

    /**
     * Returns this instead of void, so setters can be chained; the same holds for every setter
     * below.
     */
    public Project setProjectId(ProjectId projectId) {
        this.projectId = projectId;
        return this;
    }

    public Project setName(String name) {
        this.name = name;
        return this;
    }

    public Project setDescription(String description) {
        this.description = description;
        return this;
    }

    public Project setType(ProjectType type) {
        this.type = type;
        return this;
    }

    public Project setState(ProjectState state) {
        this.state = state;
        return this;
    }

    public Project setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    public Project setTargetCompletionDate(LocalDateTime targetCompletionDate) {
        this.targetCompletionDate = targetCompletionDate;
        return this;
    }

    public Project setActualCompletionDate(LocalDateTime actualCompletionDate) {
        this.actualCompletionDate = actualCompletionDate;
        return this;
    }

}
