/*
 * Manages projects inside a collection and catalog: creation, paged listing, lookup by identifier,
 * deletion, full update and partial update. The create, findAll, findById, delete, update and
 * patchUpdate methods each begin by looking up the collection and catalog through CommonProcess.
 * They then work on Project entities keyed by a composite ProjectId made of collection id,
 * identifier and catalog id. Writes stamp audit fields with the user from AuthTokenHandler. A
 * ProjectNotes entry is saved when a project is created and whenever its state changes. State
 * changes are checked by validateProjectState, the identifier "default" is refused for writes, and
 * updates that change state also publish a message when a sender bean exists.
 */
package com.renvazo.catalog.process;

import com.querydsl.core.types.ExpressionUtils;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.renvazo.catalog.constant.ProjectResponseCode;
import com.renvazo.catalog.exception.ProjectAlreadyExistsException;
import com.renvazo.catalog.exception.ProjectDefaultCRUDNotAllowedException;
import com.renvazo.catalog.exception.ProjectNotFoundException;
import com.renvazo.catalog.message.CatalogMessageSender;
import com.renvazo.catalog.model.ItemType;
import com.renvazo.catalog.model.ProjectState;
import com.renvazo.catalog.model.domain.PageableDO;
import com.renvazo.catalog.model.domain.ProjectDO;
import com.renvazo.catalog.model.entity.Collection;
import com.renvazo.catalog.model.entity.Project;
import com.renvazo.catalog.model.entity.ProjectId;
import com.renvazo.catalog.model.entity.ProjectNotes;
import com.renvazo.catalog.model.entity.ProjectNotesId;
import com.renvazo.catalog.model.entity.QProject;
import com.renvazo.catalog.model.exchange.response.PageableInfo;
import com.renvazo.catalog.repository.ProjectNotesRepository;
import com.renvazo.catalog.repository.ProjectRepository;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.catalog.util.CatalogUtilInternal;
import com.renvazo.catalog.util.PredicateUtil;
import com.renvazo.core.ECommerceException;
import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.core.event.Message;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.validation.ValidateException;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import org.bson.types.ObjectId;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Component;

@Component
public class ProjectProcess {

	/**
	 * These method-name labels feed only the debug log lines that mark entry, exit and exception
	 * paths; no logic depends on them.
	 */
	private static final String CONST_METHOD_VALIDATE_PROJECT_STATE = "validateProjectState";
	private static final String CONST_METHOD_VALIDATE_DEFAULT_PROJECT = "validateDefaultProject";
	private static final String CONST_METHOD_GET_PROJECT_NOTES = "getProjectNotes";
	private static final String CONST_METHOD_PATCH_UPDATE = "patchUpdate";
	private static final String CONST_METHOD_UPDATE = "update";
	private static final String CONST_METHOD_DELETE = "delete";
	private static final String CONST_METHOD_FIND_BY_ID = "findById";
	private static final String CONST_METHOD_FIND_ALL = "findAll";
	private static final String CONST_METHOD_CREATE = "create";

	@Autowired
	private ProjectRepository projectRepository;

	@Autowired
	private ProjectNotesRepository projectNotesRepository;

	@Autowired
	private CommonProcess commonProcess;
	
	@Autowired
	private AuthTokenHandler authTokenHandler;

	/**
	 * Optional bean: when no CatalogMessageSender exists this stays null, and publishMessage then
	 * sends nothing.
	 */
	@Autowired(required=false)
	protected CatalogMessageSender messageSender;

	/**
	 * Field name that callers use in filters; findAll rewrites it to the nested key path before
	 * searching.
	 */
	public static final String IDENTIFIER = "identifier";

	private static final Logger LOGGER = LoggerFactory.getLogger(ProjectProcess.class);

	/**
	 * The method will create a new Project.
	 * 
	 * @param projectDO is the parameter
	 * @return projectDO
	 */
	public ProjectDO create(ProjectDO projectDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE,"Entered");
		// The collection is kept for its time zone at the end; the catalog lookup's return value
		// is not used here.
		Collection collection = commonProcess.getCollection(projectDO.getCollectionId());
		commonProcess.getCatalog(collection.getId(), projectDO.getCatalogId());
		Project project = projectDO.toEntity();

		// Duplicate check on key and name happens before any write, so a clash throws
		// ProjectAlreadyExistsException and nothing is saved.
		Optional<Project> result = projectRepository.findByProjectIdAndName(project.getProjectId(), project.getName());

		if (result.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE,"Exception");
			throw new ProjectAlreadyExistsException(project.getName());

		}

		String identifier = projectDO.getIdentifier();
		// Runs after the duplicate check, so when both apply, the duplicate-name exception is the
		// one raised.
		validateDefaultProject(identifier);
		CatalogUtil.validateTargetCompletionDate(projectDO.getTargetCompletionDate());
		// now() is called once per field, so createdOn and updatedOn can differ by the time
		// between the two calls.
		project.setCreatedOn(LocalDateTime.now());
		project.setUpdatedOn(LocalDateTime.now());
		project.setCreatedBy(authTokenHandler.getUserId());
		project.setUpdatedBy(authTokenHandler.getUserId());

		// The saved instance returned by the repository replaces the local one, so the response
		// reflects what was persisted.
		project = projectRepository.save(project);

		// Each note gets a fresh ObjectId hex string as part of its key, so repeated notes for one
		// project never share an id.
		projectNotesRepository.save(
				new ProjectNotes(new ProjectNotesId(projectDO.getCollectionId(), new ObjectId().toHexString(),
						project.getProjectId().getIdentifier(), projectDO.getCatalogId()), null, null,
						"Project Created", ItemType.PROJECT, project.getProjectId().getIdentifier()));
		String timeZone = commonProcess.getTimeZone(collection);
		LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE,"Exit");
		// The caller's ProjectDO is refilled from the saved entity rather than replaced, then
		// given the collection's time zone.
		return projectDO.fromEntity(project).setTimeZone(timeZone);
	}

	/**
	 * 
	 * The method will get a List of Projects.
	 * 
	 * @param projectDO
	 * @return pageableDO
	 */
	public PageableDO<ProjectDO> findAll(ProjectDO projectDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL,"Entered");
		Collection collection = commonProcess.getCollection(projectDO.getCollectionId());
		commonProcess.getCatalog(projectDO.getCollectionId(), projectDO.getCatalogId());
		// Callers count pages from 1, while Spring's PageRequest counts from 0; page 1 becomes 0,
		// and page 0 becomes -1, which PageRequest.of rejects with IllegalArgumentException.
		int page = projectDO.getPage() - 1;
		int size = projectDO.getSize();
		String filters = projectDO.getFilters();
		EcomSorts ecomSorts = projectDO.getSort();
		// The sort is passed through processSortForIdentifier with the key name projectId only
		// when at least one sort entry is given; otherwise it goes straight to PredicateUtil.
		if (ecomSorts != null && ecomSorts.getSort() != null && ecomSorts.getSort().length > 0) {

			ecomSorts = CatalogUtil.processSortForIdentifier(ecomSorts, "projectId");

		}
		Sort sort = PredicateUtil.getSort(Project.class, ecomSorts);

		ArrayList<ProjectDO> projectsDO = null;
		PageableDO<ProjectDO> pageableDO = null;

		// Limits every result to the request's collection and catalog, whatever the caller's
		// filters say.
		QProject root = QProject.project;
		BooleanExpression compositePredicate = createCompositePredicate(root, projectDO);

		if (filters != null) {
			// The field name is rewritten, because the identifier lives inside the composite
			// key. For example, "identifier eq p1" becomes "projectId.identifier eq p1".
			filters = CatalogUtil.renameFilterField(filters, IDENTIFIER ,"projectId."+IDENTIFIER);
		}
		// Filters, sort, page and the key predicate are combined in search and sent to the
		// repository in one query.
		Page<Project> projectable = search(filters, sort, page, size, compositePredicate);

		// If the repository returns null, no pageable object is built and the method returns null.
		if (projectable != null) {

			ArrayList<Project> projectsEntity = getListFromIterator(projectable.iterator());
			// An empty page, from no matches or a page past the last one, is reported as
			// ProjectNotFoundException with an empty identifier instead of an empty list.
			if (projectsEntity.isEmpty()) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL,"Exception");
				throw new ProjectNotFoundException("");
			}

			projectsDO = new ArrayList<>();
			String timeZone = commonProcess.getTimeZone(collection);
			for (Project project : projectsEntity) {
				ProjectDO projectDOtemp = new ProjectDO();
				projectsDO.add(projectDOtemp.fromEntity(project).setTimeZone(timeZone));
			}
			// Page numbers go back to the 1-based form for callers; with 25 matches and size 10,
			// Spring page 2 is reported as page 3 with count 5 and totalCount 25.
			page = projectable.getNumber() + 1;
			size = projectable.getSize();
			int count = projectable.getNumberOfElements();
			long totalCount = projectable.getTotalElements();

			PageableInfo pageableInfo = new PageableInfo(page, size, count, totalCount);

			pageableDO = new PageableDO<>(projectsDO, pageableInfo);
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL,"Exit");
		return pageableDO;
	}

	/**
	 * The method will get a Project for the given Id.
	 * 
	 * @param projectDO is the parameter
	 * @return projectDO
	 */
	public ProjectDO findById(ProjectDO projectDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID,"Entered");
		Collection collection = commonProcess.getCollection(projectDO.getCollectionId());
		commonProcess.getCatalog(projectDO.getCollectionId(), projectDO.getCatalogId());

		String id = projectDO.getIdentifier();

		// A null identifier goes to the else branch and throws ProjectNotFoundException with a
		// null id.
		if (id != null) {
			Optional<Project> project = projectRepository
					.findByProjectId(new ProjectId(projectDO.getCollectionId(), id, projectDO.getCatalogId()));

			if (!project.isPresent()) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID,"Exception");
				throw new ProjectNotFoundException(id);
			}

			String timeZone = commonProcess.getTimeZone(collection);
			// A new ProjectDO is built from the stored entity, so request fields other than those
			// it copies are not carried into the result.
			projectDO = new ProjectDO().fromEntity(project.get()).setTimeZone(timeZone);
		} else {
			LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID,"Exception");
			throw new ProjectNotFoundException(id);
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID,"Exit");
		return projectDO;
	}

	/**
	 * The method will get the list of values.
	 * 
	 * @param projectable is the parameter
	 * @return projects
	 */
	private static ArrayList<Project> getListFromIterator(Iterator<Project> projectable) {
		// Drains the iterator into a new list; the iterator is used up afterwards.
		LOGGER.debug("### {} {} ###", "getListFromIterator","Entered");
		ArrayList<Project> projects = new ArrayList<>();
		projectable.forEachRemaining(projects::add);
		LOGGER.debug("### {} {} ###", "getListFromIterator","Exit");
		return projects;
	}

	/**
	 * The method will delete the Project details.
	 * 
	 * @param projectDO is the parameter
	 * @return projectDO
	 */
	public ProjectDO delete(ProjectDO projectDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_DELETE,"Entered");
		Collection collection = commonProcess.getCollection(projectDO.getCollectionId());
		commonProcess.getCatalog(projectDO.getCollectionId(), projectDO.getCatalogId());

		String identifier = projectDO.getIdentifier();

		// Checked before the null test; validateDefaultProject lets null through, so a null
		// identifier reaches the not-found branch below.
		validateDefaultProject(identifier);

		if (identifier != null) {
			Optional<Project> project = projectRepository
					.findByProjectId(new ProjectId(collection.getId(), identifier, projectDO.getCatalogId()));
			if (!project.isPresent()) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_DELETE,"Exception");
				throw new ProjectNotFoundException(identifier);
			}

			// The entity is removed only after the lookup above found it; no project note is
			// written for a deletion.
			projectRepository
					.deleteByProjectId(new ProjectId(projectDO.getCollectionId(), identifier, projectDO.getCatalogId()));
			// The returned DO carries the deleted flag as the signal of success.
			projectDO.setDeleted(true);
		} else {
			LOGGER.debug("### {} {} ###", CONST_METHOD_DELETE,"Exception");
			throw new ProjectNotFoundException(identifier);
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_DELETE,"Exit");
		return projectDO;
	}

	/**
	 * The method will update the Project details differently based on the field.
	 * 
	 * @param projectDO is the parameter
	 * @return projectDO
	 */
	public ProjectDO update(ProjectDO projectDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE,"Entered");
		Collection collection = commonProcess.getCollection(projectDO.getCollectionId());
		commonProcess.getCatalog(projectDO.getCollectionId(), projectDO.getCatalogId());
		String id = projectDO.getIdentifier();
		validateDefaultProject(id);
		// Unlike delete, there is no null test on the identifier before the lookup.
		Optional<Project> project = projectRepository.findByProjectId(new ProjectId(collection.getId(), id, projectDO.getCatalogId()));

		if (!project.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE,"Exception");
			// String.valueOf turns a null identifier into the text "null" in the exception.
			throw new ProjectNotFoundException(String.valueOf(id));
		}
		Project projectEntity = project.get();
		Optional<Project> result = projectRepository.findByProjectIdAndName(projectEntity.getProjectId(), projectDO.getName());
		// A match with another identifier means the name is taken; a match on this same project is
		// just its current name and is allowed.
		if (result.isPresent() && !result.get().getProjectId().getIdentifier().equals(id)) {

			LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE,"Exception");
			throw new ProjectAlreadyExistsException(projectDO.getName());

		}
		CatalogUtil.validateTargetCompletionDate(projectDO.getTargetCompletionDate());
		CatalogUtil.validateActualCompletionDate(projectDO.getActualCompletionDate());
		// Transition rules are checked against the stored state before any field is overwritten.
		validateProjectState(projectEntity, projectDO);
		Project toUpdateEntity = projectDO.toEntity();
		// Computed before the setters below replace the stored state; a stored null state counts
		// as no change.
		boolean isStatusChanged = projectEntity.getState()!=null && !projectEntity.getState().equals(projectDO.getState());
		// Full replacement: every listed field, including nulls from the request, overwrites the
		// stored value, and the key's catalog id is taken from the request entity.
		projectEntity.setName(toUpdateEntity.getName()).setDescription(toUpdateEntity.getDescription())
				.setNotes(toUpdateEntity.getNotes()).setType(toUpdateEntity.getType())
				.setState(toUpdateEntity.getState()).setTargetCompletionDate(toUpdateEntity.getTargetCompletionDate())
				.setActualCompletionDate(toUpdateEntity.getActualCompletionDate()).getProjectId()
				.setCatalogId(toUpdateEntity.getProjectId().getCatalogId());

		projectEntity.setUpdatedOn(LocalDateTime.now());
		projectEntity.setUpdatedBy(authTokenHandler.getUserId());
		// Reaching APPROVED or DENIED stamps the actual completion date with now, replacing any
		// date the request supplied.
		if(ProjectState.APPROVED.equals(projectEntity.getState()) || ProjectState.DENIED.equals(projectEntity.getState())) {
			projectEntity.setActualCompletionDate(LocalDateTime.now());
			}

		// The entity returned by updateProject is used for the note and the response.
		projectEntity = projectRepository.updateProject(projectEntity);
		String timeZone = commonProcess.getTimeZone(collection);
		// The note and the event are produced only when the state really changed.
		if (isStatusChanged) {
			projectNotesRepository.save(new ProjectNotes(
					new ProjectNotesId(projectDO.getCollectionId(), new ObjectId().toHexString(),
							projectEntity.getProjectId().getIdentifier(), projectDO.getCatalogId()),
					null, null, getProjectNotes(projectDO.getState()), ItemType.PROJECT,
					projectEntity.getProjectId().getIdentifier()));
			// The event payload is the entity built from the request, not the saved entity.
			publishMessage(toUpdateEntity,projectDO.getAuthToken());
		}

		LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE,"Exit");
		return projectDO.fromEntity(projectEntity).setTimeZone(timeZone);

	}

	/**
	 * 
	 * The method will partially update the Project details.
	 * 
	 * @param projectDO is the parameter
	 * @return projectDO
	 */
	public ProjectDO patchUpdate(ProjectDO projectDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PATCH_UPDATE,"Entered");
		Collection collection = commonProcess.getCollection(projectDO.getCollectionId());
		commonProcess.getCatalog(projectDO.getCollectionId(), projectDO.getCatalogId());
		String identifier = projectDO.getIdentifier();

		validateDefaultProject(identifier);

		Optional<Project> project = projectRepository
				.findByProjectId(new ProjectId(collection.getId(), identifier, projectDO.getCatalogId()));

		if (!project.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PATCH_UPDATE,"Exception");
			throw new ProjectNotFoundException(String.valueOf(identifier));
		}

		Project projectEntity = project.get();
		// Transition rules are checked before any field changes; a request without a state skips
		// the check.
		validateProjectState(projectEntity, projectDO);
		// The name is trimmed before the uniqueness test, so " Alpha " is stored and checked as
		// "Alpha".
		if (projectDO.getName() != null) {
			projectEntity.setName(projectDO.getName().trim());
			Optional<Project> result = projectRepository.findByProjectIdAndName(projectEntity.getProjectId(), projectEntity.getName());
			if (result.isPresent() && !result.get().getProjectId().getIdentifier().equals(identifier)) {

				LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE,"Exception");
				throw new ProjectAlreadyExistsException(projectEntity.getName());

			}
		}
		boolean isStatusChanged = false;
		// The state change flag is set only when a state is supplied and differs from the stored
		// one.
		if (projectDO.getState() != null) {
			isStatusChanged = !projectEntity.getState().equals(projectDO.getState());
			projectEntity.setState(projectDO.getState());
		}
		// From here on only non-null request fields are copied, so a null means keep the stored
		// value, unlike update, which overwrites.
		if (projectDO.getType() != null) {
			projectEntity.setType(projectDO.getType());
		}
		if (projectDO.getDescription() != null) {
			projectEntity.setDescription(projectDO.getDescription());
		}
		if (projectDO.getNotes() != null) {
			projectEntity.setNotes(projectDO.getNotes());
		}

		// Dates are validated only when supplied, so stored dates are not checked again.
		if (projectDO.getTargetCompletionDate() != null) {
			CatalogUtil.validateTargetCompletionDate(projectDO.getTargetCompletionDate());
			projectEntity.setTargetCompletionDate(projectDO.getTargetCompletionDate());
		}
		if (projectDO.getActualCompletionDate() != null) {
			CatalogUtil.validateActualCompletionDate(projectDO.getActualCompletionDate());
			projectEntity.setActualCompletionDate(projectDO.getActualCompletionDate());
		}
		String timeZone = commonProcess.getTimeZone(collection);
		// The note is saved before updateProject runs here, whereas update saves it after.
		if (isStatusChanged) {
			projectNotesRepository.save(new ProjectNotes(
					new ProjectNotesId(projectDO.getCollectionId(), new ObjectId().toHexString(),
							projectEntity.getProjectId().getIdentifier(), projectDO.getCatalogId()),
					null, null, getProjectNotes(projectDO.getState()), ItemType.PROJECT,
					projectEntity.getProjectId().getIdentifier()));
		}
		projectEntity.setUpdatedOn(LocalDateTime.now());
		projectEntity.setUpdatedBy(authTokenHandler.getUserId());
		// Same completion stamping as update, applied to the state after merging.
		if(ProjectState.APPROVED.equals(projectEntity.getState()) || ProjectState.DENIED.equals(projectEntity.getState())) {
			projectEntity.setActualCompletionDate(LocalDateTime.now());
			}
		// The return value is ignored; the response is built from the merged in-memory entity.
		projectRepository.updateProject(projectEntity);
		if (isStatusChanged) {
			// The payload is built from the request alone, so fields the patch left out are absent
			// from it.
			publishMessage(projectDO.toEntity(),projectDO.getAuthToken());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_PATCH_UPDATE,"Exit");
		return projectDO.fromEntity(projectEntity).setTimeZone(timeZone);
	}

	/**
	 * Publishes the project state updated event when a message sender is available.
	 * 
	 * @param toUpdateEntity is the parameter
	 * @param authToken is the parameter
	 */
	private void publishMessage(Project toUpdateEntity,String authToken) {
		// With no sender bean the event is skipped silently; otherwise it is routed with the key
		// derived from "project.updated".
		if(messageSender != null) {
			messageSender.send(
					new Message().setMessageType("ProjecStateUpdatedEvent").setAuthToken(authToken)
					.setCollectionId(String.valueOf(
					toUpdateEntity.getProjectId().getCollectionId()))
					.setPayload(toUpdateEntity),null,
					CatalogUtilInternal.getRoutingKey("project.updated"),null);
		}
	}

	/**
	 * The method to return the project notes message for the Given Project State.
	 * 
	 * @param currentState is the parameter
	 * @return toRet
	 */
	private static String getProjectNotes(ProjectState currentState) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_GET_PROJECT_NOTES,"Entered");
		String toRet = null;
		// A null state makes this enum switch throw NullPointerException, and any state outside
		// the six cases throws ECommerceException.
		switch (currentState) {
		case OPEN:
			toRet = "Project Reopened";
			break;
		case SUBMITTED:
			toRet = "Project Submitted for approval";
			break;
		case APPROVAL_INPROGRESS:
			toRet = "Project Approval Inprogress";
			break;
		case APPROVAL_FAILED:
			toRet = "Project Approval Failed";
			break;
		case APPROVED:
			toRet = "Project Approved";
			break;
		case DENIED:
			toRet = "Project Denied";
			break;
		default:
			LOGGER.debug("### {} {} ###", CONST_METHOD_GET_PROJECT_NOTES,"Exception");
			throw new ECommerceException("", "Unsupported Project State");
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_GET_PROJECT_NOTES,"Exit");
		return toRet;
	}

	/**
	 * The search method to search the result based on search parameters.
	 * 
	 * @param filters is the parameter
	 * @param sort    is the parameter
	 * @param page    is the parameter
	 * @param size     is the parameter
	 * @param compositePredicate is the parameter
	 * @return Page<Project>
	 */
	public Page<Project> search(final String filters, final Sort sort, final int page, final int size,
			final BooleanExpression compositePredicate) {
		LOGGER.debug("### {} {} ###", "search","Entered");
		Pageable pageable = null;
		// A null sort gives an unsorted page request of the same page and size.
		if (sort != null) {
			pageable = PageRequest.of(page, size, sort);
		} else {
			pageable = PageRequest.of(page, size);
		}

		// allOf joins the key predicate and the filter predicate with AND, skipping a null entry,
		// so a missing filter predicate leaves only the key condition.
		Predicate predicate = ExpressionUtils.allOf(
				Arrays.asList(compositePredicate, PredicateUtil.getPredicate(Project.class, filters)));
		LOGGER.debug("### {} {} ###", "search","Exit");
		return projectRepository.findAll(predicate, pageable);
	}

	/**
	 * The method to create the composite filter predicate.
	 * 
	 * @param root is the parameter
	 * @param projectDO is the parameter
	 * @return BooleanExpression
	 */
	private static BooleanExpression createCompositePredicate(QProject root, ProjectDO projectDO) {
		LOGGER.debug("### {} {} ###", "createCompositePredicate","Entered");
		LOGGER.debug("### {} {} ###", "createCompositePredicate","Exit");
		// Both collection id and catalog id must match; projects with the same identifier in other
		// catalogs are excluded.
		return root.projectId.collectionId.eq(projectDO.getCollectionId())
				.and(root.projectId.catalogId.eq(projectDO.getCatalogId()));
	}

	/**
	 * The private method to validate the project id is default and the Delete,
	 * Update is not allowed.
	 * 
	 * @param projectId is the parameter
	 */
	private static void validateDefaultProject(String projectId) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_DEFAULT_PROJECT,"Entered");
		// Matching ignores case, so "Default" and "DEFAULT" are refused as well; null passes.
		if (projectId != null && "default".equalsIgnoreCase(projectId)) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_DEFAULT_PROJECT,"Exception");
			throw new ProjectDefaultCRUDNotAllowedException(projectId);
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_DEFAULT_PROJECT,"Exit");
	}

	/**
	 * The method to validate if the current state and the state from the UI are in
	 * order.
	 * 
	 * @param project is the parameter
	 * @param projectDO is the parameter
	 */
    public void validateProjectState(Project project, ProjectDO projectDO) {
    	LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_PROJECT_STATE,"Entered");
        ProjectState currentState = project.getState();
        ProjectState state = projectDO.getState();

        // No check is made when either state is missing or the state is unchanged, so resending
        // the current state always passes.
        if (currentState == null || state == null || currentState.equals(state)) {
        	LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_PROJECT_STATE,"Exit");
            return;
        }

        // Allowed moves: OPEN to SUBMITTED; SUBMITTED or APPROVAL_FAILED to APPROVAL_INPROGRESS,
        // DENIED or OPEN; APPROVAL_INPROGRESS to APPROVED or APPROVAL_FAILED.
        List<ProjectState> projectStateList = Arrays.asList(ProjectState.APPROVAL_INPROGRESS, ProjectState.DENIED, ProjectState.OPEN);
        List<ProjectState> approvalInProgressToNext = Arrays.asList(ProjectState.APPROVED, ProjectState.APPROVAL_FAILED);

        boolean isOpenToNext = currentState.equals(ProjectState.OPEN) && state.equals(ProjectState.SUBMITTED);
        boolean isSubmittedToNext = currentState.equals(ProjectState.SUBMITTED) && projectStateList.contains(state);
        boolean isApprovalFailedToNext = currentState.equals(ProjectState.APPROVAL_FAILED) && projectStateList.contains(state);
        boolean isApprovalInProgressToNext = currentState.equals(ProjectState.APPROVAL_INPROGRESS) && approvalInProgressToNext.contains(state);

        // Any other move fails, including every move out of APPROVED or DENIED; for example,
        // APPROVED to OPEN throws ValidateException with the out-of-order code.
        if (!(isOpenToNext || isSubmittedToNext || isApprovalFailedToNext || isApprovalInProgressToNext)) {
        	LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_PROJECT_STATE,"Exception");
            throw new ValidateException(ProjectResponseCode.ERROR_PROJECT_STATE_NOT_ORDER.getCode());
    }
    	LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_PROJECT_STATE,"Exit");
}
}
