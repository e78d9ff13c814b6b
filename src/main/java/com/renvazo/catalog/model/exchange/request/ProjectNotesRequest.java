package com.renvazo.catalog.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.catalog.model.ItemType;
import com.renvazo.catalog.model.domain.ProjectNotesDO;
import com.renvazo.core.validation.InputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.bson.types.ObjectId;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApiModel(value = "ProjectNotesRequest", description = "This model contains the request of a project note, such as userName, itemId, etc.")
public class ProjectNotesRequest extends InputModel {

	private static final Logger	LOGGER					= LoggerFactory.getLogger(ProjectNotesRequest.class);
	private static final long	serialVersionUID		= 1L;

	@ApiModelProperty(value = "${CatalogSwagger.common.identifier.ApiParam.value}", required = false, readOnly = true)
	private String 				identifier;

	@ApiModelProperty(value = "${CatalogSwagger.common.collectionId.ApiParam.value}", required = false, readOnly = true)
	private long 				collectionId;

	@ApiModelProperty(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = false, readOnly = true)
	private String 				catalogId;

	@ApiModelProperty(value = "${CatalogSwagger.common.projectId.ApiParam.value}", required = false, readOnly = true)
	private String				projectId;

	@ApiModelProperty(value = "${ProjectNotes.userId.ApiModelProperty.value}", required = false, readOnly = false)
	private String 				userId;

	@ApiModelProperty(value = "${ProjectNotes.userName.ApiModelProperty.value}", required = false, readOnly = false)
	private String 				userName;

	@ApiModelProperty(value = "${Project.notes.ApiModelProperty.value}", required = false, readOnly = false)
	private String 				notes;

	/**
	 * With EnumType.STRING a JPA mapping stores the enum by its constant name rather than its
	 * ordinal, so reordering ItemType constants would not shift stored values.
	 */
	@Enumerated(EnumType.STRING)
	@ApiModelProperty(value = "${ProjectNotes.itemType.ApiModelProperty.value}", required = false, readOnly = false)
	private ItemType 			itemType;

	@ApiModelProperty(value = "${ProjectNotes.itemId.ApiModelProperty.value}", required = false, readOnly = false)
	private String 				itemId;
	
	
	@JsonIgnore
	public ProjectNotesDO toDomainObject() {
		LOGGER.debug("### {} {} ###", "toDomainObject", "Entered");
		LOGGER.debug("### {} {} ###", "toDomainObject", "Exit");
		// A new ObjectId is created on every call, so each call yields a different 24-character
		// hex identifier. Calling this twice on the same request gives two distinct note
		// identities.
		return new ProjectNotesDO().setIdentifier(new ObjectId().toHexString())
				.setProjectId(projectId)
				.setCollectionId(collectionId)
				.setCatalogId(catalogId)
				.setUserId(userId)
				.setUserName(userName)
				.setNotes(notes)
				.setItemType(itemType)
				.setItemId(itemId);
	}

	public String getIdentifier() {
		return identifier;
	}

	public long getCollectionId() {
		return collectionId;
	}

	public String getCatalogId() {
		return catalogId;
	}
	
	public String getProjectId() {
		return projectId;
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

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setCollectionId(long collectionId) {
		this.collectionId = collectionId;
	}

	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setItemType(ItemType itemType) {
		this.itemType = itemType;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
}
