/*
 * Carries one catalog project as a JSON response, with Swagger annotations for the API docs.
 * fromDomainObject fills it from a ProjectDO in two steps. First it converts the target and actual
 * completion dates and the created and updated times to strings in the record's time zone through
 * CatalogUtil. Then it copies the other mapped fields through fluent setters that each return
 * this, and it returns the same instance. The deprecated status field is not part of that mapping;
 * the record's state and type are copied instead.
 */
package com.renvazo.catalog.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.catalog.model.ProjectState;
import com.renvazo.catalog.model.ProjectStatus;
import com.renvazo.catalog.model.ProjectType;
import com.renvazo.catalog.model.domain.ProjectDO;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApiModel(value = "Project", description = "This model contains the response of a project, such as identifier, status, etc.")
public class Project extends OutputModel {

	private static final Logger LOGGER = LoggerFactory.getLogger(Project.class);

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "${CatalogSwagger.common.identifier.ApiParam.value}", required = false, readOnly = true)
	private String identifier;

	/**
	 * Primitive long, so it reads as 0 rather than null when never set; createdBy and updatedBy
	 * behave the same way.
	 */
	@ApiModelProperty(value = "${CatalogSwagger.common.collectionId.ApiParam.value}", required = false, readOnly = true)
	private long collectionId;

	/**
	 * Not filled by fromDomainObject, so it keeps null or whatever setStatus last stored.
	 */
	@Deprecated
	@ApiModelProperty(value = "${Collection.status.ApiModelProperty.value}", required = false, readOnly = true)
	private ProjectStatus status;

	@ApiModelProperty(value = "${CatalogSwagger.common.name.ApiParam.value}", required = false, readOnly = true)
	private String name;

	@ApiModelProperty(value = "${Project.description.ApiModelProperty.value}", required = false, readOnly = true)
	private String description;

	@ApiModelProperty(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = false, readOnly = true)
	private String catalogId;

	/**
	 * Unlike the deprecated notes on Product, this field is current and fromDomainObject copies
	 * it.
	 */
	@ApiModelProperty(value = "${Project.notes.ApiModelProperty.value}", required = false, readOnly = true)
	private String notes;

	@ApiModelProperty(value = "${Project.type.ApiModelProperty.value}", required = false, readOnly = true)
	private ProjectType type;

	@ApiModelProperty(value = "${Project.state.ApiModelProperty.value}", required = false, readOnly = true)
	private ProjectState state;

	/**
	 * Marked readOnly=false in the docs, unlike most fields here. fromDomainObject sets it from
	 * the converted domain date rather than through setTargetCompletionDate.
	 */
	@ApiModelProperty(value = "${Project.targetCompletionDate.ApiModelProperty.value}", required = false, readOnly = false)
	private String targetCompletionDate;

	@ApiModelProperty(value = "${Project.actualCompletionDate.ApiModelProperty.value}", required = false, readOnly = false)
	private String actualCompletionDate;

	@ApiModelProperty(value = "Holds the created timestamp of this entry. It is specified using the format: YYYY-MM-DD HH:MM:SS.", required = false, readOnly = true)
	private String createdOn;

	@ApiModelProperty(value = "Holds the user identifier who has created this entry. This is a unique identifier which can be used to identify a user. This data is generated and maintained by the User microservice and logically referred in this microservice.", required = false, readOnly = true)
	private long createdBy;

	@ApiModelProperty(value = "Holds the last updated timestamp of this entry. It is specified using the format: YYYY-MM-DD HH:MM:SS.", required = false, readOnly = true)
	private String updatedOn;

	@ApiModelProperty(value = "Holds the user identifier who has updated this entry lastly. This is a unique identifier which can be used to identify a user. This data is generated and maintained by the User microservice and logically referred in this microservice.", required = false, readOnly = true)
	private long updatedBy;

	/**
	 * projectDO must not be null, since its getters are called at once. Calling it again on the
	 * same instance overwrites every mapped field with the new record's values, while status keeps
	 * its earlier value.
	 */
	@JsonIgnore
	public Project fromDomainObject(ProjectDO projectDO) {
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Entered");
		// The four date strings are written straight to the fields before the setter chain. Each
		// is converted with projectDO's own time zone, so all four share one zone.
		this.targetCompletionDate = CatalogUtil
				.convertLocalDateTimeToString((projectDO.getTargetCompletionDate()), projectDO.getTimeZone());
		this.actualCompletionDate = CatalogUtil
				.convertLocalDateTimeToString((projectDO.getActualCompletionDate()), projectDO.getTimeZone());
		this.updatedOn = CatalogUtil.convertLocalDateTimeToString((projectDO.getUpdatedOn()), projectDO.getTimeZone());
		this.createdOn = CatalogUtil.convertLocalDateTimeToString((projectDO.getCreatedOn()), projectDO.getTimeZone());
		// The exit line is logged before the setter chain below copies the identifier, names and
		// ids.
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Exit");
		// The chain ends on this instance, which is what the method returns. Enums and strings are
		// stored as the domain getters return them.
		return setIdentifier(projectDO.getIdentifier()).setCollectionId(projectDO.getCollectionId())
				.setName(projectDO.getName()).setDescription(projectDO.getDescription()).setNotes(projectDO.getNotes())
				.setState(projectDO.getState()).setType(projectDO.getType()).setCatalogId(projectDO.getCatalogId())
				.setCreatedBy(projectDO.getCreatedBy()).setUpdatedBy(projectDO.getUpdatedBy());
	}

	public String getIdentifier() {
		return identifier;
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

	public String getDescription() {
		return description;
	}

	public String getCatalogId() {
		return catalogId;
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

	public String getCreatedOn() {
		return createdOn;
	}

	public long getCreatedBy() {
		return createdBy;
	}

	public String getUpdatedOn() {
		return updatedOn;
	}

	public long getUpdatedBy() {
		return updatedBy;
	}

	/**
	 * Each setter stores its argument without checking it and returns this, so calls chain as in
	 * fromDomainObject.
	 */
	public Project setIdentifier(String identifier) {
		this.identifier = identifier;
		return this;
	}

	public Project setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	@Deprecated
	public Project setStatus(ProjectStatus status) {
		this.status = status;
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

	public Project setCatalogId(String catalogId) {
		this.catalogId = catalogId;
		return this;
	}

	public Project setNotes(String notes) {
		this.notes = notes;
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

	public Project setTargetCompletionDate(String targetCompletionDate) {
		this.targetCompletionDate = targetCompletionDate;
		return this;
	}

	public Project setActualCompletionDate(String actualCompletionDate) {
		this.actualCompletionDate = actualCompletionDate;
		return this;
	}

	public Project setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
		return this;
	}

	public Project setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	public Project setUpdatedOn(String updatedOn) {
		this.updatedOn = updatedOn;
		return this;
	}

	public Project setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

}
