/*
 * Creates, lists and fetches project notes, each scoped to a collection, catalog and project.
 * Every public entry point first calls vaidateRequestParameters to look up the collection, the
 * catalog unless it is "master", and the project unless it is "default". create also checks the
 * item a note points to by its item type, taking the version from ProductProcessInternal. findAll
 * pairs a fixed scope predicate with the caller's filters and sort and wraps one repository page
 * with paging info; findById loads by the four-part key.
 */
package com.renvazo.catalog.process;

import com.querydsl.core.types.ExpressionUtils;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.renvazo.catalog.exception.ProductNotFoundException;
import com.renvazo.catalog.exception.ProjectNotFoundException;
import com.renvazo.catalog.exception.ProjectNotesNotFoundException;
import com.renvazo.catalog.exception.SkuNotFoundException;
import com.renvazo.catalog.model.ItemType;
import com.renvazo.catalog.model.domain.PageableDO;
import com.renvazo.catalog.model.domain.ProjectNotesDO;
import com.renvazo.catalog.model.entity.ProductId;
import com.renvazo.catalog.model.entity.ProjectId;
import com.renvazo.catalog.model.entity.ProjectNotes;
import com.renvazo.catalog.model.entity.ProjectNotesId;
import com.renvazo.catalog.model.entity.QProjectNotes;
import com.renvazo.catalog.model.entity.SkuId;
import com.renvazo.catalog.model.exchange.response.PageableInfo;
import com.renvazo.catalog.repository.ProductRepository;
import com.renvazo.catalog.repository.ProjectNotesRepository;
import com.renvazo.catalog.repository.ProjectRepository;
import com.renvazo.catalog.repository.SkuRepository;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.catalog.util.PredicateUtil;
import com.renvazo.core.qdsl.sort.EcomSorts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Component;

@Component
public class ProjectNotesProcess
{
	private static final String CONST_METHOD_VALIDATE_ITEM_ID = "validateItemId";

	private static final String CONST_METHOD_VAIDATE_REQUEST_PARAMETERS = "vaidateRequestParameters";

	private static final String CONST_METHOD_FIND_BY_ID = "findById";

	private static final String CONST_METHOD_FIND_ALL = "findAll";

	/**
	 * Public filter field name, rewritten to the embedded id path before filters are parsed.
	 */
	public static final String IDENTIFIER = "identifier";

	private static final Logger LOGGER = LoggerFactory.getLogger(ProjectNotesProcess.class);

	@Autowired
	private ProjectNotesRepository projectNotesRepository;
	
	@Autowired
	private ProjectRepository projectRepository;
	
	@Autowired
	private ProductRepository productRepository;
	
	@Autowired
	private SkuRepository skuRepository;

	@Autowired
	private CommonProcess commonProcess;

	@Autowired
	private ProductProcessInternal productProcessInternal;

	/**
	 * Scope is checked before the referenced item, and both before anything is saved; the returned
	 * object is built from what save returns.
	 */
	public ProjectNotesDO create(ProjectNotesDO projectNotesDO)
	{
		LOGGER.debug("### {} {} ###", "create", "Entered");

		vaidateRequestParameters(projectNotesDO);

		validateItemId(projectNotesDO);

		ProjectNotes projectNotes = projectNotesDO.toEntity();

		projectNotes = projectNotesRepository.save(projectNotes);

		LOGGER.debug("### {} {} ###", "create", "Exit");

		return projectNotesDO.fromEntity(projectNotes);
	}

	public PageableDO<ProjectNotesDO> findAll(ProjectNotesDO projectNotesDO)
	{
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Entered");
		// Callers number pages from 1 and PageRequest from 0, so page 1 becomes 0; a requested
		// page of 0 gives -1, which PageRequest.of rejects.
		int page = projectNotesDO.getPage() - 1;
		int size = projectNotesDO.getSize();
		vaidateRequestParameters(projectNotesDO);

		String filters = projectNotesDO.getFilters();

		EcomSorts ecomSorts = projectNotesDO.getSort();
		
		
		// Only a sort with at least one entry goes through processSortForIdentifier with the
		// "projectNotesId" prefix.
		if ((ecomSorts != null) && (ecomSorts.getSort() != null) && ecomSorts.getSort().length > 0) {
			ecomSorts = CatalogUtil.processSortForIdentifier(ecomSorts, "projectNotesId");
		}

		Sort sort = PredicateUtil.getSort(ProjectNotes.class, ecomSorts);
		QProjectNotes root = QProjectNotes.projectNotes;
		// The scope predicate is always ANDed with the caller's filters in search, so filters can
		// only narrow results within this collection, catalog and project.
		BooleanExpression compositePredicate = createCompositePredicate(root, projectNotesDO);
        
		if(filters != null){
			// Each "identifier" field name in the filter text becomes the embedded id path.
			filters = CatalogUtil.renameFilterField(filters, IDENTIFIER, "projectNotesId.identifier");
		}
		
		Page<ProjectNotes> projectNotesable = search(filters, sort, page, size, compositePredicate);
		ArrayList<ProjectNotesDO> projectNotessDO = null;
		PageableDO<ProjectNotesDO> pageableDO = null;

		// A null page gives a null result; an empty page, including any page past the last, throws
		// instead of returning an empty list.
		if (projectNotesable != null)
		{
			ArrayList<ProjectNotes> projectNotessEntity = getListFromIterator(projectNotesable.iterator());
			if (projectNotessEntity.isEmpty())
			{
				LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Exception");
				throw new ProjectNotesNotFoundException("");
			}

			projectNotessDO = new ArrayList<>();

			for (ProjectNotes projectNotes : projectNotessEntity)
			{
				ProjectNotesDO projectNotesDOtemp = new ProjectNotesDO();
				projectNotessDO.add(projectNotesDOtemp.fromEntity(projectNotes));
			}

			// The page number is turned back to 1-based, so request page 3 reports 3. With 25
			// notes and size 10, page 3 gives count 5 and totalCount 25.
			page = projectNotesable.getNumber() + 1;
			size = projectNotesable.getSize();
			int count = projectNotesable.getNumberOfElements();
			long totalCount = projectNotesable.getTotalElements();

			PageableInfo pageableInfo = new PageableInfo(Integer.valueOf(page), Integer.valueOf(size),
					Integer.valueOf(count), Long.valueOf(totalCount));
			pageableDO = new PageableDO<>(projectNotessDO, pageableInfo);
		}

		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Exit");
		return pageableDO;
	}

	/**
	 * Validation runs before the lookup, so a bad scope fails first; a null identifier skips the
	 * lookup and throws not-found.
	 */
	public ProjectNotesDO findById(ProjectNotesDO projectNotesDO)
	{
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Entered");

		String id = projectNotesDO.getIdentifier();
		long collectionId = projectNotesDO.getCollectionId();
		String projectId = projectNotesDO.getProjectId();
		String catalogId = projectNotesDO.getCatalogId();

		vaidateRequestParameters(projectNotesDO);

		if (id != null)
		{
			// The key is collection id, note identifier, project id and catalog id.
			Optional<ProjectNotes> projectNotes = projectNotesRepository
					.findById(new ProjectNotesId(collectionId, id, projectId, catalogId));

			if (!projectNotes.isPresent())
			{
				LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Exception");
				throw new ProjectNotesNotFoundException(String.valueOf(id));
			}

			projectNotesDO = new ProjectNotesDO().fromEntity(projectNotes.get());
			LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Exit");
			return projectNotesDO;
		}
		else
		{
			LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Exception");
			throw new ProjectNotesNotFoundException(String.valueOf(id));
		}
	}

	private static BooleanExpression createCompositePredicate(QProjectNotes root, ProjectNotesDO projectNotesDO)
	{
		return (root.projectNotesId.collectionId.eq(projectNotesDO.getCollectionId())
				.and(root.projectNotesId.catalogId.eq(projectNotesDO.getCatalogId())
						.and(root.projectNotesId.projectId.eq(projectNotesDO.getProjectId()))));
	}

	private static ArrayList<ProjectNotes> getListFromIterator(Iterator<ProjectNotes> projectNotesable)
	{
		LOGGER.debug("### {} {} ###", "getListFromIterator", "Entered");
		ArrayList<ProjectNotes> projectNotess = new ArrayList<>();
		projectNotesable.forEachRemaining(projectNotess::add);
		LOGGER.debug("### {} {} ###", "getListFromIterator", "Exit");
		return projectNotess;
	}

	/**
	 * Both special ids are matched without case, so "MASTER" or "Default" skip their checks;
	 * catalog and project ids must be non-null because methods are called on them. The values
	 * returned by the commonProcess calls are not used here.
	 */
	private void vaidateRequestParameters(ProjectNotesDO projectNotesDO)
	{
		LOGGER.debug("### {} {} ###", CONST_METHOD_VAIDATE_REQUEST_PARAMETERS,
				"Entered");
		commonProcess.getCollection(projectNotesDO.getCollectionId());
		if (!projectNotesDO.getCatalogId().equalsIgnoreCase("master")) {
			commonProcess.getCatalog(projectNotesDO.getCollectionId(), projectNotesDO.getCatalogId());
		}

		if (!projectNotesDO.getProjectId().equalsIgnoreCase("default"))
		{
			// The project is looked up by collection, project and catalog id, with no version.
			if (!projectRepository.findByProjectId(new ProjectId(projectNotesDO.getCollectionId(),
					projectNotesDO.getProjectId(), projectNotesDO.getCatalogId())).isPresent())
			{
				LOGGER.debug("### {} {} ###", CONST_METHOD_VAIDATE_REQUEST_PARAMETERS,
						"Exception");
				throw new ProjectNotFoundException(projectNotesDO.getProjectId());
			}
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VAIDATE_REQUEST_PARAMETERS,
				"Exit");
	}

	/**
	 * With no sort, the page request is unsorted; the filter string is parsed into a predicate and
	 * joined with the scope predicate by allOf.
	 */
	public Page<ProjectNotes> search(String filters, Sort sort, int page, int size,
			BooleanExpression compositePredicate)
	{
		LOGGER.debug("### {} {} ###", "search",
				"Entered");
		Pageable pageable = null;

		if (sort != null)
		{
			pageable = PageRequest.of(page, size, sort);
		}
		else
		{
			pageable = PageRequest.of(page, size);
		}
		Predicate predicate = ExpressionUtils.allOf(Arrays.asList(compositePredicate,
				PredicateUtil.getPredicate(ProjectNotes.class, filters)));
		LOGGER.debug("### {} {} ###", "search",
				"Exit");
		return projectNotesRepository.findAll(predicate, pageable);
	}
	
	
	/**
	 * A null item type skips the check, as do types other than PRODUCT, SKU and PROJECT.
	 */
	private void validateItemId(ProjectNotesDO notesDO)
	{
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_ITEM_ID, "Entered");
		long collectionId = notesDO.getCollectionId();
		String itemId = notesDO.getItemId();
		String catalogId = notesDO.getCatalogId();
		ItemType itemType = notesDO.getItemType();
		if (itemType != null)
		{
			switch (itemType)
			{
			case PRODUCT:
				findByProductId(notesDO);
				break;
			case SKU:
				findBySkuId(notesDO);
				break;
			case PROJECT:
				// For PROJECT the note's item id is used as the project id in a three-part key
				// with no version.
				if (!projectRepository.findByProjectId(new ProjectId(collectionId, itemId, catalogId)).isPresent())
				{
					LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_ITEM_ID,
							"Exception");
					throw new ProjectNotFoundException(notesDO.getItemId());
				}
				break;
				default:
					break;
			}
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_ITEM_ID, "Exit");
	}

	/**
	 * The SKU key includes the note's project id and the version from getVersionId, so outside a
	 * live environment the "default" version is looked up.
	 */
	private void findBySkuId(ProjectNotesDO notesDO) {
		String versionId = productProcessInternal.getVersionId(notesDO.getCollectionId(),notesDO.getCatalogId());
		if(!skuRepository.findBySkuId( new SkuId(notesDO.getCollectionId(), notesDO.getItemId() ,notesDO.getProjectId(), notesDO.getCatalogId(), versionId)).isPresent())
		{
			LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_ITEM_ID, "Exception");
			throw new SkuNotFoundException(notesDO.getItemId());
		}
	}

	/**
	 * Builds the product key like the SKU key: collection, item id, the note's project id,
	 * catalog, and the resolved version.
	 */
	private void findByProductId(ProjectNotesDO notesDO) {
		LOGGER.debug("### {} {} ###", "findByProductId", "Entered");
		String versionId = productProcessInternal.getVersionId(notesDO.getCollectionId(),notesDO.getCatalogId());
		if(!productRepository.findByProductId(new ProductId(notesDO.getCollectionId(), notesDO.getItemId() ,notesDO.getProjectId(), notesDO.getCatalogId(), versionId )).isPresent())
		{
			LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_ITEM_ID, "Exception");
			throw new ProductNotFoundException(notesDO.getItemId());
		}
	}

}
