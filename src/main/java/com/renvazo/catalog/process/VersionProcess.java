/*
 * Serves reads of catalog versions through a QueryDSL-backed repository, always scoped to a
 * collection and usually to a catalog. findAll and findByIdAsEntity first confirm through
 * isValidCatalog that the collection and catalog exist. findAll converts the caller's 1-based page
 * number to a 0-based index, filters and sorts, then maps entities to VersionDO with 1-based
 * paging info. The two live-version lookups return the identifier of the most recently created
 * completed, non-incremental version, or "default" when none has a usable identifier.
 */
package com.renvazo.catalog.process;

import com.querydsl.core.types.ExpressionUtils;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.renvazo.catalog.exception.CatalogNotFoundException;
import com.renvazo.catalog.exception.VersionNotFoundException;
import com.renvazo.catalog.model.PublishStatus;
import com.renvazo.catalog.model.PublishType;
import com.renvazo.catalog.model.domain.PageableDO;
import com.renvazo.catalog.model.domain.VersionDO;
import com.renvazo.catalog.model.entity.QVersion;
import com.renvazo.catalog.model.entity.Version;
import com.renvazo.catalog.model.entity.VersionId;
import com.renvazo.catalog.model.exchange.response.PageableInfo;
import com.renvazo.catalog.repository.VersionRepository;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.catalog.util.PredicateUtil;
import com.renvazo.core.qdsl.sort.EcomSort;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.qdsl.sort.SortDirection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import org.apache.http.util.TextUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Component;

@Component
public class VersionProcess {
	private static final String CONST_METHOD_FIND_ALL = "findAll";

	private static final String CONST_METHOD_FIND_BY_ID_AS_ENTITY = "findByIdAsEntity";

	private static final Logger LOGGER = LoggerFactory.getLogger(VersionProcess.class);
	
	/**
	 * Offset between the 1-based page numbers callers use and the 0-based index PageRequest
	 * expects.
	 */
	public static final int PAGE_CONSTANT=1;

	@Autowired
	private VersionRepository versionRepository;

	@Autowired
	private CollectionProcess collectionProcess;

	@Autowired
	private CatalogProcess catalogProcess;
	
	/**
	 * Client-facing filter field name, mapped onto the embedded id path before the filter is
	 * parsed.
	 */
	public static final  String IDENTIFIER="identifier";

	/**
	 * PAGE and SIZE are fixed paging for the live-version lookups only.
	 */
	private static final int PAGE = 1;

	private static final int SIZE = 50;

	/**
	 * Returns null, not an exception, when the collection or catalog does not exist; an existing
	 * catalog with no matching rows raises VersionNotFoundException.
	 */
	public PageableDO<VersionDO> findAll(VersionDO versionDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Entered");
		PageableDO<VersionDO> pageableDO = null;
		if (isValidCatalog(versionDO)) {
			// Requested page 3 becomes index 2; page 0 becomes -1, which PageRequest.of rejects
			// with IllegalArgumentException.
			int page = versionDO.getPage() - PAGE_CONSTANT;
			int size = versionDO.getSize();
			String filters = versionDO.getFilters();
			EcomSorts ecomSorts = versionDO.getSort();
			// Sort rewriting through CatalogUtil happens only when at least one sort entry is
			// supplied.
			if (ecomSorts != null && ecomSorts.getSort() != null && ecomSorts.getSort().length > 0) {
				ecomSorts = CatalogUtil.processSortForIdentifier(ecomSorts, "id");
			}
			QVersion root = QVersion.version;
			// These two conditions are always applied, whatever the caller's filters say.
			BooleanExpression compositePredicate = root.id.collectionId.eq(versionDO.getCollectionId())
					.and(root.id.catalogId.eq(versionDO.getCatalogId()));
			if(filters!=null) {
			// Only the field name is rewritten, so "identifier eq v1" becomes
			// "id.identifier eq v1", matching the embedded id path.
			filters = CatalogUtil.renameFilterField(filters, IDENTIFIER, "id.identifier");
			}
			Sort sort = PredicateUtil.getSort(Version.class, ecomSorts);

			// search combines the filter string with the collection and catalog predicate.
			Page<Version> versions = this.search(filters, sort, page, size, compositePredicate);
			List<Version> versionList = versions.getContent();
			// An empty page, including a page past the last one, is reported as not found with an
			// empty message.
			if (versionList.isEmpty()) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Exception");
				throw new VersionNotFoundException("");
			}
			ArrayList<VersionDO> versionsDO = new ArrayList<>();
			ArrayList<Version> versionsEntity = getListFromIterator(versions.iterator());

			for (Version version : versionsEntity) {
				VersionDO versionDOtemp = new VersionDO();
				versionsDO.add(versionDOtemp.fromEntity(version));
			}
			// getNumber is 0-based, so it is shifted back by PAGE_CONSTANT: index 2 is reported as
			// page 3.
			page = versions.getNumber();
			size = versions.getSize();
			int count = versions.getNumberOfElements();
			long totalCount = versions.getTotalElements();
			// count is rows on this page, totalCount rows across all pages.
			PageableInfo pageableInfo = new PageableInfo(page + PAGE_CONSTANT, size, count, totalCount);
			pageableDO = new PageableDO<>(versionsDO, pageableInfo);
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Exit");
		return pageableDO;
	}

	/**
	 * page is 0-based; with no sort the repository's default ordering applies.
	 */
	public Page<Version> search(String filters, Sort sort, int page, int size, BooleanExpression compositePredicate) {
		LOGGER.debug("### {} {} ###", "search", "Entered");

		Pageable pageable = null;
		if (sort != null) {
			pageable = PageRequest.of(page, size, sort);
		} else {
			pageable = PageRequest.of(page, size);
		}
		// allOf skips null entries, so a null filter predicate leaves only compositePredicate.
		Predicate predicate = ExpressionUtils.allOf(
				Arrays.asList(compositePredicate, PredicateUtil.getPredicate(Version.class, filters)));
		LOGGER.debug("### {} {} ###", "search", "Exit");
		return versionRepository.findAll(predicate, pageable);
	}

	/**
	 * Any exception from findByIdAsEntity propagates unchanged.
	 */
	public VersionDO findById(VersionDO versionDO) {
		LOGGER.debug("### {} {} ###", "findById", "Entered");
		LOGGER.debug("### {} {} ###", "findById", "Exit");
		return new VersionDO().fromEntity(this.findByIdAsEntity(versionDO));
	}

	/**
	 * Returns null for a null request. A missing collection or catalog and a missing version raise
	 * different exceptions.
	 */
	private Version findByIdAsEntity(VersionDO versionDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID_AS_ENTITY, "Entered");
		Version version = null;
		if (versionDO != null) {
			String catalogId = versionDO.getCatalogId();

			// A missing collection also ends here, so it is reported as CatalogNotFoundException
			// carrying the catalog id.
			if (!isValidCatalog(versionDO)) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID_AS_ENTITY, "Exception");
				throw new CatalogNotFoundException(String.valueOf(catalogId));
			}

			// The key is built from collection id, version identifier and catalog id.
			Optional<Version> versions = versionRepository.findById(new VersionId(versionDO.getCollectionId(),
					versionDO.getIdentifier(), versionDO.getCatalogId()));
			if (!versions.isPresent()) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID_AS_ENTITY, "Exception");
				throw new VersionNotFoundException(versionDO.getIdentifier());
			}
			version = versions.get();
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID_AS_ENTITY, "Exit");
		return version;
	}

	private static ArrayList<Version> getListFromIterator(Iterator<Version> versionable) {
		LOGGER.debug("### {} {} ###", "getListFromIterator", "Entered");
		ArrayList<Version> versions = new ArrayList<>();
		versionable.forEachRemaining(versions::add);
		LOGGER.debug("### {} {} ###", "getListFromIterator", "Exit");
		return versions;
	}

	private boolean isValidCatalog(VersionDO versionDO) {
		LOGGER.debug("### {} {} ###", "isValidCatalog", "Entered");
		long collectionId = versionDO.getCollectionId();
		String catalogId = versionDO.getCatalogId();
		LOGGER.debug("### {} {} ###", "isValidCatalog", "Exit");
		// The catalog check runs only when the collection exists, because && short-circuits.
		return collectionProcess.isCollectionAvailable(collectionId)
				&& catalogProcess.isCatalogAvailable(catalogId, collectionId);

	}

	/**
	 * Sorting by createdOn descending makes the first row the newest completed, non-incremental
	 * version in this catalog.
	 */
	public String getLiveVersion(long collectionId, String catalogId) {
		LOGGER.debug("### {} {} ###", "getLiveVersion", "Entered");
		EcomSorts ecomSorts = new EcomSorts();

		List<EcomSort> sortList = new ArrayList<>();
		EcomSort ecomSort = new EcomSort("createdOn", SortDirection.DESC);
		sortList.add(ecomSort);
		ecomSorts.setSort(sortList.toArray(new EcomSort[sortList.size()]));

		// PAGE - PAGE_CONSTANT is 0, the first page. Up to 50 rows are fetched but only the first is read.
		Pageable pageable = PageRequest.of(PAGE - PAGE_CONSTANT, SIZE, PredicateUtil.getSort(Version.class, ecomSorts));
		QVersion root = QVersion.version;
		// INCREMENTAL versions are excluded, so only full publishes can count as live.
		BooleanExpression compositePredicate = root.id.collectionId.eq(collectionId).and(root.id.catalogId.eq(catalogId))
				.and(root.status.eq(PublishStatus.COMPLETED)).and(root.type.ne(PublishType.INCREMENTAL));

		Page<Version> versions = versionRepository.findAll(compositePredicate, pageable);
		List<Version> versionList = versions.getContent();
		// "default" is returned when no version matches or the newest one's identifier is null or
		// empty.
		String toRet = "default";
		if (!versionList.isEmpty() && !TextUtils.isEmpty(versionList.get(0).getId().getIdentifier())) {
			toRet = versionList.get(0).getId().getIdentifier();
		}
		LOGGER.debug("### {} {} ###", "getLiveVersion", "Exit");
		return toRet;
	}
	
	/**
	 * Same selection as getLiveVersion but across every catalog in the collection, so the newest
	 * qualifying version of any catalog wins.
	 */
	public String getLiveVersionWithoutCatalogId(long collectionId) {
		LOGGER.debug("### {} {} ###", "getLiveVersionWithoutCatalogId", "Entered");
		EcomSorts ecomSorts = new EcomSorts();

		List<EcomSort> sortList = new ArrayList<>();
		EcomSort ecomSort = new EcomSort("createdOn", SortDirection.DESC);
		sortList.add(ecomSort);
		ecomSorts.setSort(sortList.toArray(new EcomSort[sortList.size()]));

		Pageable pageable = PageRequest.of(PAGE - PAGE_CONSTANT, SIZE, PredicateUtil.getSort(Version.class, ecomSorts));
		QVersion root = QVersion.version;
		// Unlike getLiveVersion, there is no catalogId condition here.
		BooleanExpression compositePredicate = root.id.collectionId.eq(collectionId)
				.and(root.status.eq(PublishStatus.COMPLETED))
				.and(root.type.ne(PublishType.INCREMENTAL));

		Page<Version> versions = versionRepository.findAll(compositePredicate, pageable);
		List<Version> versionList = versions.getContent();
		String toRet = "default";
		if (!versionList.isEmpty() && !TextUtils.isEmpty(versionList.get(0).getId().getIdentifier())) {
			toRet = versionList.get(0).getId().getIdentifier();
		}
		LOGGER.debug("### {} {} ###", "getLiveVersionWithoutCatalogId", "Exit");
		return toRet;
	}

}
