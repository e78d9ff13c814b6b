/*
 * Carries one note attached to a project as a JSON response body, with Swagger annotations for the
 * API docs. fromDomainObject copies fields from a ProjectNotesDO through setters that each return
 * this: the identifying ids, the author's id and name, the note text, and the item type and id. It
 * returns the same instance. No time conversion happens here. updatedTime is not part of that
 * mapping and changes only through setUpdatedTime.
 */
package com.renvazo.catalog.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.catalog.model.ItemType;
import com.renvazo.catalog.model.domain.ProjectNotesDO;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApiModel(value = "ProjectNotes", description = "This model contains the response of a project note, such as identifier, notes, etc.")
public class ProjectNotes extends OutputModel {

	private static final Logger LOGGER = LoggerFactory.getLogger(ProjectNotes.class);

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "${CatalogSwagger.common.identifier.ApiParam.value}", required = false, readOnly = true)
	private String identifier;

	@ApiModelProperty(value = "${CatalogSwagger.common.projectId.ApiParam.value}", required = false, readOnly = true)
	private String projectId;

	/**
	 * Primitive long, so it reads as 0 rather than null when never set.
	 */
	@ApiModelProperty(value = "${CatalogSwagger.common.collectionId.ApiParam.value}", required = false, readOnly = true)
	private long collectionId;

	@ApiModelProperty(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = false, readOnly = true)
	private String catalogId;

	@ApiModelProperty(value = "${ProjectNotes.userId.ApiModelProperty.value}", required = false, readOnly = false)
	private String userId;

	@ApiModelProperty(value = "${ProjectNotes.userName.ApiModelProperty.value}", required = false, readOnly = false)
	private String userName;

	@ApiModelProperty(value = "${Project.notes.ApiModelProperty.value}", required = false, readOnly = false)
	private String notes;

	/**
	 * A plain string with no zone conversion. fromDomainObject leaves it untouched, so it keeps
	 * any earlier value or null.
	 */
	@ApiModelProperty(value = "${ProjectNotes.updatedTime.ApiModelProperty.value}", required = false, readOnly = false)
	private String updatedTime;

	/**
	 * JPA annotation asking for the enum to be stored by its name. Paired with itemId, and both
	 * are copied from the domain record.
	 */
	@Enumerated(EnumType.STRING)
	@ApiModelProperty(value = "${ProjectNotes.itemType.ApiModelProperty.value}", required = false, readOnly = false)
	private ItemType itemType;

	@ApiModelProperty(value = "${ProjectNotes.itemId.ApiModelProperty.value}", required = false, readOnly = false)
	private String itemId;

	/**
	 * projectNotesDO must not be null. Both debug lines are logged before the copy runs. A second
	 * call overwrites the nine mapped fields and leaves updatedTime alone.
	 */
	@JsonIgnore
	public ProjectNotes fromDomainObject(ProjectNotesDO projectNotesDO) {
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Entered");
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Exit");
		// The chain ends on this instance, which is the method's result.
		return setIdentifier(projectNotesDO.getIdentifier()).setProjectId(projectNotesDO.getProjectId())
				.setCollectionId(projectNotesDO.getCollectionId()).setCatalogId(projectNotesDO.getCatalogId())
				.setUserId(projectNotesDO.getUserId()).setUserName(projectNotesDO.getUserName())
				.setNotes(projectNotesDO.getNotes()).setItemType(projectNotesDO.getItemType())
				.setItemId(projectNotesDO.getItemId());
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getProjectId() {
		return projectId;
	}

	public long getCollectionId() {
		return collectionId;
	}

	public String getCatalogId() {
		return catalogId;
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

	public String getUpdatedTime() {
		return updatedTime;
	}

	public ItemType getItemType() {
		return itemType;
	}

	public String getItemId() {
		return itemId;
	}

	/**
	 * Each setter stores its argument unchecked and returns this, which lets fromDomainObject
	 * chain all nine copies in one expression.
	 */
	public ProjectNotes setIdentifier(String identifier) {
		this.identifier = identifier;
		return this;
	}

	public ProjectNotes setProjectId(String projectId) {
		this.projectId = projectId;
		return this;
	}

	public ProjectNotes setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public ProjectNotes setCatalogId(String catalogId) {
		this.catalogId = catalogId;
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

	public ProjectNotes setUpdatedTime(String updatedTime) {
		this.updatedTime = updatedTime;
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

}
