/*
 * Carries a project between callers and the Project entity. fromEntity loads this instance from a
 * Project and its ProjectId, and toEntity builds a new Project keyed by collectionId, identifier
 * and catalogId. Paging, filters, sort, time zone, auth token and version are held alongside, but
 * neither conversion copies them. An instance can start empty and be filled by chained setters,
 * each returning this, or be filled in one go by the all-fields constructor.
 */
package com.renvazo.catalog.model.domain;

import com.renvazo.catalog.model.ProjectState;
import com.renvazo.catalog.model.ProjectType;
import com.renvazo.catalog.model.entity.Project;
import com.renvazo.catalog.model.entity.ProjectId;
import com.renvazo.core.qdsl.sort.EcomSorts;

import java.time.LocalDateTime;

import javax.persistence.Version;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.format.annotation.DateTimeFormat.ISO;

public class ProjectDO {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(ProjectDO.class);
	
	/**
	 * identifier, collectionId and catalogId are the three parts of the ProjectId; collectionId is
	 * 0 until set.
	 */
	private String identifier;
	private long collectionId;
	
	@Version
	protected Long version;
	private String name;
	private String description;
	private String notes;
	private ProjectType type;
	private ProjectState state;
	private String catalogId;
	private LocalDateTime targetCompletionDate;
	private LocalDateTime actualCompletionDate;
	
	/**
	 * ISO.DATE_TIME lets Spring bind this from an ISO date-time string. fromEntity fills
	 * createdOn, createdBy, updatedOn and updatedBy, but toEntity does not pass them to the new
	 * Project.
	 */
	@DateTimeFormat(iso=ISO.DATE_TIME)
	private LocalDateTime 		createdOn;

	private long 				createdBy;

	@DateTimeFormat(iso=ISO.DATE_TIME)
	private LocalDateTime 		updatedOn;

	private long 				updatedBy;
	/**
	 * The fields from page through authToken are held only here, and no conversion touches them.
	 * page, size and isDeleted default to 0, 0 and false.
	 */
	private int					page;
	private int					size;
	private boolean				isDeleted;
	private String				filters;
	private EcomSorts			sort;
	private String				timeZone;
	private String				authToken;
	

	/**
	 * Reads project.getProjectId() three times, for identifier, collectionId and catalogId, then
	 * copies the descriptive and audit fields and returns this. A null project or a null ProjectId
	 * throws NullPointerException before any field changes. Fields it does not set keep their
	 * earlier values.
	 */
	public ProjectDO fromEntity(final Project project) {
		LOGGER.debug("### {} {} ###", "fromEntity", "Entered");
		LOGGER.debug("### {} {} ###", "fromEntity", "Exit");
		return this.setIdentifier(project.getProjectId().getIdentifier())
				.setCollectionId(project.getProjectId().getCollectionId()).setCatalogId(project.getProjectId().getCatalogId()).setName(project.getName())
				.setDescription(project.getDescription()).setNotes(project.getNotes()).setType(project.getType()).setState(project.getState()).setTargetCompletionDate(project.getTargetCompletionDate())
				.setActualCompletionDate(project.getActualCompletionDate()).setCreatedOn(project.getCreatedOn()).setUpdatedOn(project.getUpdatedOn()).setCreatedBy(project.getCreatedBy())
				.setUpdatedBy(project.getUpdatedBy());
	}
	
	/**
	 * Makes a new Project on each call, with its ProjectId built as (collectionId, identifier,
	 * catalogId) in that order. It also copies name, description, notes, type, state and the two
	 * completion dates.
	 */
	public Project toEntity() {
		LOGGER.debug("### {} {} ###", "toEntity", "Entered");
		LOGGER.debug("### {} {} ###", "toEntity", "Exit");
		return new Project().setProjectId(new ProjectId(this.collectionId, this.identifier, this.catalogId)).setName(this.name).setDescription(this.description).setNotes(this.notes).setType(this.type)
				.setState(this.state).setTargetCompletionDate(this.targetCompletionDate).setActualCompletionDate(this.actualCompletionDate);
	}

	
	public String getIdentifier() {
		return identifier;
	}

	public long getCollectionId() {
		return collectionId;
	}

	public Long getVersion() {
		return version;
	}

	public String getName() {
		return name;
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

	public String getCatalogId() {
		return catalogId;
	}

	public LocalDateTime getTargetCompletionDate() {
		return targetCompletionDate;
	}

	public LocalDateTime getActualCompletionDate() {
		return actualCompletionDate;
	}

	public LocalDateTime getCreatedOn() {
		return createdOn;
	}

	public long getCreatedBy() {
		return createdBy;
	}

	public LocalDateTime getUpdatedOn() {
		return updatedOn;
	}

	public long getUpdatedBy() {
		return updatedBy;
	}

	public int getPage() {
		return page;
	}

	public int getSize() {
		return size;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public String getFilters() {
		return filters;
	}

	public EcomSorts getSort() {
		return sort;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public String getAuthToken() {
		return authToken;
	}

	public ProjectDO setIdentifier(String identifier) {
		this.identifier = identifier;
		return this;
	}

	public ProjectDO setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public ProjectDO setVersion(Long version) {
		this.version = version;
		return this;
	}

	public ProjectDO setName(String name) {
		this.name = name;
		return this;
	}

	public ProjectDO setDescription(String description) {
		this.description = description;
		return this;
	}

	public ProjectDO setNotes(String notes) {
		this.notes = notes;
		return this;
	}

	public ProjectDO setType(ProjectType type) {
		this.type = type;
		return this;
	}

	public ProjectDO setState(ProjectState state) {
		this.state = state;
		return this;
	}

	public ProjectDO setCatalogId(String catalogId) {
		this.catalogId = catalogId;
		return this;
	}

	public ProjectDO setTargetCompletionDate(LocalDateTime targetCompletionDate) {
		this.targetCompletionDate = targetCompletionDate;
		return this;
	}

	public ProjectDO setActualCompletionDate(LocalDateTime actualCompletionDate) {
		this.actualCompletionDate = actualCompletionDate;
		return this;
	}

	public ProjectDO setCreatedOn(LocalDateTime createdOn) {
		this.createdOn = createdOn;
		return this;
	}

	public ProjectDO setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	public ProjectDO setUpdatedOn(LocalDateTime updatedOn) {
		this.updatedOn = updatedOn;
		return this;
	}

	public ProjectDO setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

	public ProjectDO setPage(int page) {
		this.page = page;
		return this;
	}

	public ProjectDO setSize(int size) {
		this.size = size;
		return this;
	}

	public ProjectDO setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
		return this;
	}

	public ProjectDO setFilters(String filters) {
		this.filters = filters;
		return this;
	}

	public ProjectDO setSort(EcomSorts sort) {
		this.sort = sort;
		return this;
	}

	public ProjectDO setTimeZone(String timeZone) {
		this.timeZone = timeZone;
		return this;
	}

	public ProjectDO setAuthToken(String authToken) {
		this.authToken = authToken;
		return this;
	}

	/**
	 * Assigns all 22 fields in parameter order. Many neighbouring parameters share a type: name,
	 * description and notes are Strings, createdBy and updatedBy are longs, and page and size are
	 * ints. Swapped arguments therefore compile without error.
	 */
	public ProjectDO(String identifier, long collectionId, Long version, String name, String description,
			String notes, ProjectType type, ProjectState state, String catalogId, LocalDateTime targetCompletionDate,
			LocalDateTime actualCompletionDate, LocalDateTime createdOn, long createdBy, LocalDateTime updatedOn,
			long updatedBy, int page, int size, boolean isDeleted, String filters, EcomSorts sort, String timeZone,
			String authToken) {
		super();
		this.identifier = identifier;
		this.collectionId = collectionId;
		this.version = version;
		this.name = name;
		this.description = description;
		this.notes = notes;
		this.type = type;
		this.state = state;
		this.catalogId = catalogId;
		this.targetCompletionDate = targetCompletionDate;
		this.actualCompletionDate = actualCompletionDate;
		this.createdOn = createdOn;
		this.createdBy = createdBy;
		this.updatedOn = updatedOn;
		this.updatedBy = updatedBy;
		this.page = page;
		this.size = size;
		this.isDeleted = isDeleted;
		this.filters = filters;
		this.sort = sort;
		this.timeZone = timeZone;
		this.authToken = authToken;
	}

	/**
	 * Declared because the full constructor removes Java's implicit no-argument one. It leaves
	 * every field at its default, ready for fromEntity or chained setters.
	 */
	public ProjectDO() {
		super();
	}

	
}
