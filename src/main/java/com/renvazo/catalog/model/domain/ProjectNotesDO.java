/*
 * Carries a project note, with its user id and name, item type and item id, between callers and
 * the ProjectNotes entity. fromEntity fills this instance from a ProjectNotes and its four-part
 * ProjectNotesId and returns it, and toEntity builds a new entity from the same values. Filters,
 * sort, paging and the deleted flag are held alongside, but neither conversion touches them.
 */
package com.renvazo.catalog.model.domain;

import com.renvazo.catalog.model.ItemType;
import com.renvazo.catalog.model.entity.ProjectNotes;
import com.renvazo.catalog.model.entity.ProjectNotesId;
import com.renvazo.core.qdsl.sort.EcomSorts;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProjectNotesDO {

	private static final Logger LOGGER = LoggerFactory.getLogger(ProjectNotesDO.class);

	/**
	 * identifier, projectId, collectionId and catalogId form the ProjectNotesId; collectionId is 0
	 * until set.
	 */
	private String identifier;
	private String projectId;
	private long collectionId;
	private String catalogId;
	private String userId;
	private String userName;
	private String notes;

	/**
	 * The JPA annotation maps the enum by its name rather than its ordinal.
	 */
	@Enumerated(EnumType.STRING)
	private ItemType itemType;
	private String itemId;
	/**
	 * filters, sort, page, size and isDeleted are held only on this object; page and size default
	 * to 0.
	 */
	private String filters;
	private EcomSorts sort;
	private int page;
	private int size;

	private boolean isDeleted;

	/**
	 * Reads the key parts from projectNotes.getProjectNotesId() and the rest from projectNotes,
	 * then returns this. A null argument or a null id throws NullPointerException before any field
	 * is set. Paging, sort, filters and isDeleted keep their prior values.
	 */
	public ProjectNotesDO fromEntity(final ProjectNotes projectNotes) {
		LOGGER.debug("### {} {} ###", "fromEntity", "Entered");
		LOGGER.debug("### {} {} ###", "fromEntity", "Exit");

		return this.setIdentifier(projectNotes.getProjectNotesId().getIdentifier()).setProjectId(projectNotes.getProjectNotesId().getProjectId())
				.setCollectionId(projectNotes.getProjectNotesId().getCollectionId()).setCatalogId(projectNotes.getProjectNotesId().getCatalogId()).setUserId(
						projectNotes.getUserId()).setUserName(projectNotes.getUserName())
				.setNotes(projectNotes.getNotes()).setItemType(projectNotes.getItemType()).setItemId(projectNotes.getItemId());

	}

	/**
	 * Builds a new ProjectNotes whose id is (collectionId, identifier, projectId, catalogId) in
	 * that order. The other values come through this class's getters rather than its fields, so a
	 * subclass that overrides a getter changes what is written.
	 */
	public ProjectNotes toEntity() {
		LOGGER.debug("### {} {} ###", "toEntity", "Entered");
		LOGGER.debug("### {} {} ###", "toEntity", "Exit");
		return new ProjectNotes().setProjectNotesId(new ProjectNotesId(this.collectionId, this.identifier, this.projectId, this.catalogId)).setUserId(this.getUserId()).setUserName(this.getUserName())
				.setNotes(this.getNotes()).setItemType(this.getItemType()).setItemId(this.getItemId());
	}

	public String getIdentifier() {
		return this.identifier;
	}

	public String getProjectId() {
		return this.projectId;
	}

	public long getCollectionId() {
		return this.collectionId;
	}

	public String getCatalogId() {
		return this.catalogId;
	}

	public String getUserId() {
		return this.userId;
	}

	public String getUserName() {
		return this.userName;
	}

	public String getNotes() {
		return this.notes;
	}

	public ItemType getItemType() {
		return this.itemType;
	}

	public String getItemId() {
		return this.itemId;
	}

	public String getFilters() {
		return this.filters;
	}

	public EcomSorts getSort() {
		return this.sort;
	}

	public int getPage() {
		return this.page;
	}

	public int getSize() {
		return this.size;
	}

	public boolean isDeleted() {
		return this.isDeleted;
	}

	public ProjectNotesDO setIdentifier(final String identifier) {
		this.identifier = identifier;
		return this;
	}

	public ProjectNotesDO setProjectId(final String projectId) {
		this.projectId = projectId;
		return this;
	}

	public ProjectNotesDO setCollectionId(final long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public ProjectNotesDO setCatalogId(final String catalogId) {
		this.catalogId = catalogId;
		return this;
	}

	public ProjectNotesDO setUserId(final String userId) {
		this.userId = userId;
		return this;
	}

	public ProjectNotesDO setUserName(final String userName) {
		this.userName = userName;
		return this;
	}

	public ProjectNotesDO setNotes(final String notes) {
		this.notes = notes;
		return this;
	}

	public ProjectNotesDO setItemType(final ItemType itemType) {
		this.itemType = itemType;
		return this;
	}

	public ProjectNotesDO setItemId(final String itemId) {
		this.itemId = itemId;
		return this;
	}

	public ProjectNotesDO setFilters(final String filters) {
		this.filters = filters;
		return this;
	}

	public ProjectNotesDO setSort(final EcomSorts sort) {
		this.sort = sort;
		return this;
	}

	public ProjectNotesDO setPage(final int page) {
		this.page = page;
		return this;
	}

	public ProjectNotesDO setSize(final int size) {
		this.size = size;
		return this;
	}

	public ProjectNotesDO setDeleted(final boolean isDeleted) {
		this.isDeleted = isDeleted;
		return this;
	}

	/**
	 * Sets all 14 fields in order. identifier, projectId, catalogId, userId, userName and notes
	 * are all Strings, so a swapped pair still compiles.
	 */
	public ProjectNotesDO(final String identifier, final String projectId, final long collectionId, final String catalogId, final String userId, final String userName, final String notes,
			final ItemType itemType, final String itemId, final String filters, final EcomSorts sort, final int page, final int size, final boolean isDeleted) {
		super();
		this.identifier = identifier;
		this.projectId = projectId;
		this.collectionId = collectionId;
		this.catalogId = catalogId;
		this.userId = userId;
		this.userName = userName;
		this.notes = notes;
		this.itemType = itemType;
		this.itemId = itemId;
		this.filters = filters;
		this.sort = sort;
		this.page = page;
		this.size = size;
		this.isDeleted = isDeleted;
	}

	/**
	 * Needed because the full constructor removes the implicit no-argument one; all fields start
	 * at their defaults.
	 */
	public ProjectNotesDO() {
		super();
	}

}
