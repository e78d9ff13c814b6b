package com.renvazo.catalog.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.catalog.constant.ProjectResponseCode;
import com.renvazo.catalog.model.ProjectState;
import com.renvazo.catalog.model.ProjectStatus;
import com.renvazo.catalog.model.ProjectType;
import com.renvazo.catalog.model.domain.ProjectDO;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;

import org.bson.types.ObjectId;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApiModel(value = "ProjectRequest", description = "This model contains the request for a project, such as status, name, description, etc.")
public class ProjectRequest extends InputModel {

	private static final Logger	LOGGER					= LoggerFactory.getLogger(ProjectRequest.class);
	private static final long	serialVersionUID		= 1L;

	/**
	 * With JsonIgnore on the field, Jackson ignores the whole property, so a collectionId in the
	 * request body is not bound; callers set it through the setter.
	 */
	@JsonIgnore
	@ApiModelProperty(value = "${CatalogSwagger.common.collectionId.ApiParam.value}", required = false, readOnly = true)
	private long 				collectionId;

	@Deprecated
	@ApiModelProperty(value = "${Product.projectStatus.ApiModelProperty.value}", required = true, allowEmptyValue = true)
	private ProjectStatus 		status;

	@ApiModelProperty(value = "${CatalogSwagger.common.name.ApiParam.value}", required = false, readOnly = false)
	private String 				name;

	@ApiModelProperty(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = false, readOnly = true)
	private String 				catalogId;

	@ApiModelProperty(value = "${Project.description.ApiModelProperty.value}", required = false, readOnly = false)
	private String 				description;

	@ApiModelProperty(value = "${Project.notes.ApiModelProperty.value}", required = true, allowEmptyValue = true)
	private String 				notes;

	@ApiModelProperty(value = "${Project.type.ApiModelProperty.value}", required = false, readOnly = false)
	private ProjectType 		type;

	@ApiModelProperty(value = "${Project.state.ApiModelProperty.value}", required = false, readOnly = false)
	private ProjectState 		state;

	@ApiModelProperty(value = "${Project.targetCompletionDate.ApiModelProperty.value}", required = false, example = "2025-11-09T11:44:44.797+05:30", readOnly = false)
	private String 				targetCompletionDate;

	@ApiModelProperty(value = "${Project.actualCompletionDate.ApiModelProperty.value}", required = false, example = "2016-11-09T11:44:44.797+05:30", readOnly = false)
	private String 				actualCompletionDate;

	@JsonIgnore
	public ProjectDO toDomainObject() {
		// Both stay null when the matching string is null, and that null is passed to ProjectDO as
		// is.
		LocalDateTime targetTime = null;
		LocalDateTime actualTime = null;

		LOGGER.debug("### {} {} ###", "toDomainObject", "Entered");
		if (targetCompletionDate != null) {

			// Each parse is given its own response code, ERROR_PROJECT_TARGET_DATE_INVALID here
			// and ERROR_PROJECT_ACTUAL_DATE_INVALID below, so the two dates carry separate codes
			// into CatalogUtil.
			targetTime = CatalogUtil.convertStringToLocalDateTime(targetCompletionDate,
					ProjectResponseCode.ERROR_PROJECT_TARGET_DATE_INVALID.getCode());
		}
		if (actualCompletionDate != null) {

			actualTime = CatalogUtil.convertStringToLocalDateTime(actualCompletionDate,
					ProjectResponseCode.ERROR_PROJECT_ACTUAL_DATE_INVALID.getCode());
		}

		LOGGER.debug("### {} {} ###", "toDomainObject", "Exit");
		// Every call gets a new ObjectId hex string as identifier; status is not copied, and
		// state, type and the parsed dates are set as they stand.
		return new ProjectDO().setIdentifier(new ObjectId().toHexString()).setCollectionId(collectionId).setName(name)
				.setDescription(description).setNotes(notes).setState(state).setType(type).setCatalogId(catalogId)
				.setTargetCompletionDate(targetTime).setActualCompletionDate(actualTime);
	}

	public long getCollectionId() {
		return collectionId;
	}

	@Deprecated
	public ProjectStatus getStatus() {
		return status;
	}

	public String getName() {
		return name;
	}
	
	public String getCatalogId() {
		return catalogId;
	}

	public String getDescription() {
		return description;
	}

	public String getNotes() {
		return notes;
	}

	public ProjectType getType() {
		return type;
	}

	public ProjectState getState() {
		return state;
	}

	public String getTargetCompletionDate() {
		return targetCompletionDate;
	}

	public String getActualCompletionDate() {
		return actualCompletionDate;
	}

	public void setCollectionId(long collectionId) {
		this.collectionId = collectionId;
	}

	@Deprecated
	public void setStatus(ProjectStatus status) {
		this.status = status;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setType(ProjectType type) {
		this.type = type;
	}

	public void setState(ProjectState state) {
		this.state = state;
	}

	public void setTargetCompletionDate(String targetCompletionDate) {
		this.targetCompletionDate = targetCompletionDate;
	}

	public void setActualCompletionDate(String actualCompletionDate) {
		this.actualCompletionDate = actualCompletionDate;
	}
}
