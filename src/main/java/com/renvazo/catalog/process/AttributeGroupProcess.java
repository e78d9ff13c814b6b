/*
 * Handles create, read, update, partial update and delete for attribute groups, each scoped to one
 * collection. Every public operation first resolves the collection through CommonProcess. It then
 * reads or writes through AttributeGroupRepository using the composite key of collection id and
 * identifier, and returns a DO stamped with the collection's time zone. The create, update and
 * patchUpdate paths share validateOrderIdx, which rejects an orderIdx already used by another
 * group of the same type in the same collection, and they pass attribute ids to CommonProcess for
 * checking. findAll hands a collection-restricted QueryDSL predicate, the parsed filters and
 * paging to search.
 */
package com.renvazo.catalog.process;

import com.querydsl.core.types.ExpressionUtils;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.renvazo.catalog.exception.AttributeGroupAlreadyExistsException;
import com.renvazo.catalog.exception.AttributeGroupNotFoundException;
import com.renvazo.catalog.exception.AttributeGroupOrderIdxAlreadyExistsException;
import com.renvazo.catalog.model.AttributeGroupType;
import com.renvazo.catalog.model.domain.AttributeGroupDO;
import com.renvazo.catalog.model.domain.PageableDO;
import com.renvazo.catalog.model.entity.Attribute;
import com.renvazo.catalog.model.entity.AttributeGroup;
import com.renvazo.catalog.model.entity.AttributeGroupId;
import com.renvazo.catalog.model.entity.Collection;
import com.renvazo.catalog.model.entity.QAttributeGroup;
import com.renvazo.catalog.model.exchange.response.PageableInfo;
import com.renvazo.catalog.repository.AttributeGroupRepository;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.catalog.util.PredicateUtil;
import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.core.qdsl.filter.EcomFilter;
import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.sort.EcomSorts;

import java.time.LocalDateTime;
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
public class AttributeGroupProcess {
	/**
	 * These are method labels written into the Entered, Exit and Exception debug logs; they do not
	 * affect behaviour.
	 */
	private static final String CREATE = "create";
	private static final String CONST_METHOD_FIND_ALL = "findAll";
	private static final String CONST_METHOD_FIND_BY_ID = "findById";
	private static final String CONST_METHOD_DELETE = "delete";
	private static final String CONST_METHOD_UPDATE = "update";
	private static final String CONST_METHOD_PATCH_UPDATE = "patchUpdate";
	private static final String CONST_METHOD_VALIDATE_ORDER_IDX = "validateOrderIdx";
	
	private static final Logger LOGGER = LoggerFactory.getLogger(AttributeGroupProcess.class);

	@Autowired
	private AttributeGroupRepository attributeGroupRepository;

	@Autowired
	private CommonProcess commonProcess;
	
	@Autowired
	private AuthTokenHandler authTokenHandler;

	/**
	 * findAll rewrites this incoming filter field name to the composite-key path before parsing.
	 */
	public static final String IDENTIFIER = "identifier";

	/**
	 * Checks run in this order: the key must be absent, then orderIdx must be free for the type,
	 * then attribute ids are checked when present. The entity is saved only if all of them pass.
	 */
	public AttributeGroupDO create(AttributeGroupDO attributeGroupDO) {
		LOGGER.debug("### {} {} ###", CREATE, "Entered");
		Collection collection = commonProcess.getCollection(attributeGroupDO.getCollectionId());

		AttributeGroup attributeGroup = attributeGroupDO.toEntity();
		// The key's collection id comes from the resolved collection, so the duplicate lookup
		// below and the saved row both use that id.
		attributeGroup.getAttributeGroupId().setCollectionId(collection.getId());

		Optional<AttributeGroup> existingGroup = attributeGroupRepository
				.findById(attributeGroup.getAttributeGroupId());

		if (existingGroup.isPresent()) {
			LOGGER.debug("### {} {} ###", CREATE, "Exception");
			throw new AttributeGroupAlreadyExistsException(attributeGroup.getAttributeGroupId().getIdentifier());
		}

		// The new group is not saved yet, so any row matched by the orderIdx query belongs to
		// another group.
		this.validateOrderIdx(attributeGroup);

		if (attributeGroup.getAttributeIds() != null) {
			commonProcess.validateAttributeId(attributeGroup.getAttributeIds(), attributeGroupDO.getCollectionId());
		}

		// One timestamp is shared so that a new group starts with createdOn equal to updatedOn.
		LocalDateTime currentTime = LocalDateTime.now();
		attributeGroup.setCreatedOn(currentTime);
		attributeGroup.setUpdatedOn(currentTime);
		attributeGroup.setCreatedBy(authTokenHandler.getUserId());
		attributeGroup.setUpdatedBy(authTokenHandler.getUserId());

		attributeGroup = attributeGroupRepository.save(attributeGroup);
		String timeZone = commonProcess.getTimeZone(collection);
		LOGGER.debug("### {} {} ###", CREATE, "Exit");
		return attributeGroupDO.fromEntity(attributeGroup).setTimeZone(timeZone);
	}

	/**
	 * The incoming page is 1-based and Spring's PageRequest is 0-based, so one is subtracted here
	 * and added back when building PageableInfo. For example, request page 1 becomes PageRequest
	 * page 0, and getNumber() 0 is reported as page 1.
	 */
	public PageableDO<AttributeGroupDO> findAll(AttributeGroupDO attributeGroupDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Entered");
		Collection collection = commonProcess.getCollection(attributeGroupDO.getCollectionId());

		int page = attributeGroupDO.getPage() - 1;
		int size = attributeGroupDO.getSize();
		String filters = attributeGroupDO.getFilters();
		Sort sort = null;

		EcomSorts ecomSorts = attributeGroupDO.getSort();
		// The identifier sort rewrite runs only when at least one sort entry exists; otherwise the
		// possibly null ecomSorts goes straight to getSort.
		if (ecomSorts != null && ecomSorts.getSort() != null && ecomSorts.getSort().length > 0) {
			ecomSorts = CatalogUtil.processSortForIdentifier(ecomSorts, "attributeGroupId");
		}

		sort = PredicateUtil.getSort(AttributeGroup.class, ecomSorts);

		QAttributeGroup root = QAttributeGroup.attributegroup;
		// search ANDs this condition with the filter predicate, so no filter string can return
		// groups from another collection.
		BooleanExpression compositePredicate = root.attributeGroupId.collectionId.eq(collection.getId());

		if (filters != null) {
			// The identifier sits inside the composite key, so the filter path is rewritten to
			// match. Only field names are rewritten, not values.
			filters = CatalogUtil.renameFilterField(filters, IDENTIFIER, "attributeGroupId.identifier");
		}

		Page<AttributeGroup> attributeable = search(filters, sort, page, size, compositePredicate);
		ArrayList<AttributeGroup> attributesGroupEntity = getListFromIterator(attributeable.iterator());
		// An empty page throws instead of returning an empty list. This covers both no matches and
		// a page past the end, for example page 4 of size 10 when there are 25 matches.
		if (attributesGroupEntity.isEmpty()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Exception");
			throw new AttributeGroupNotFoundException("");
		}

		ArrayList<AttributeGroupDO> attributeGroupDOList = new ArrayList<AttributeGroupDO>();
		String timeZone = commonProcess.getTimeZone(collection);
		for (AttributeGroup attributeGroup : attributesGroupEntity) {
			AttributeGroupDO attributeDOtemp = new AttributeGroupDO();
			attributeGroupDOList.add(attributeDOtemp.fromEntity(attributeGroup).setTimeZone(timeZone));
		}

		// Paging info is read from the returned Page. With size 10 and 25 matches, page 3 reports
		// count 5 and totalCount 25.
		page = attributeable.getNumber() + 1;
		size = attributeable.getSize();
		int count = attributeable.getNumberOfElements();
		long totalCount = attributeable.getTotalElements();

		PageableInfo pageableInfo = new PageableInfo(page, size, count, totalCount);
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Exit");
		return new PageableDO<AttributeGroupDO>(attributeGroupDOList, pageableInfo);
	}

	/**
	 * Looks up a single group by the resolved collection id and the DO's identifier, and throws
	 * AttributeGroupNotFoundException when it is absent.
	 */
	public AttributeGroupDO findById(AttributeGroupDO attributeGroupDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Entered");
		Collection collection = commonProcess.getCollection(attributeGroupDO.getCollectionId());

		String identifier = attributeGroupDO.getIdentifier();

		Optional<AttributeGroup> attributeGroup = attributeGroupRepository
				.findById(new AttributeGroupId(collection.getId(), identifier));

		if (!attributeGroup.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Exception");
			throw new AttributeGroupNotFoundException(identifier);
		}

		String timeZone = commonProcess.getTimeZone(collection);
		attributeGroupDO = new AttributeGroupDO().fromEntity(attributeGroup.get()).setTimeZone(timeZone);
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Exit");
		return attributeGroupDO;
	}

	/**
	 * Drains whatever the iterator still holds into a new list; findAll passes the page's fresh
	 * iterator, so every entry on the page is copied.
	 */
	private static ArrayList<AttributeGroup> getListFromIterator(Iterator<AttributeGroup> attributeGroupable) {
		LOGGER.debug("### {} {} ###", "getListFromIterator", "Entered");
		ArrayList<AttributeGroup> attributeGroups = new ArrayList<AttributeGroup>();
		attributeGroupable.forEachRemaining(attributeGroups::add);
		LOGGER.debug("### {} {} ###", "getListFromIterator", "Exit");
		return attributeGroups;
	}

	/**
	 * existsById runs first so that a missing group raises AttributeGroupNotFoundException before
	 * deleteById is called. The caller receives a new empty DO.
	 */
	public AttributeGroupDO delete(AttributeGroupDO attributeGroupDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_DELETE, "Entered");
		Collection collection = commonProcess.getCollection(attributeGroupDO.getCollectionId());

		String identifier = attributeGroupDO.getIdentifier();

		if (!attributeGroupRepository.existsById(new AttributeGroupId(collection.getId(), identifier))) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_DELETE, "Exception");
			throw new AttributeGroupNotFoundException(identifier);
		}

		attributeGroupDO = new AttributeGroupDO();
		attributeGroupRepository.deleteById(new AttributeGroupId(collection.getId(),identifier));
		LOGGER.debug("### {} {} ###", CONST_METHOD_DELETE, "Exit");
		return attributeGroupDO;
	}

	/**
	 * Performs a full replacement: every field comes from the request's entity except the key,
	 * createdOn and createdBy, which are taken from the stored row.
	 */
	public AttributeGroupDO update(AttributeGroupDO attributeGroupDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE, "Entered");
		Collection collection = commonProcess.getCollection(attributeGroupDO.getCollectionId());
		String identifier = attributeGroupDO.getIdentifier();
		Optional<AttributeGroup> attributeGroup = attributeGroupRepository
				.findById(new AttributeGroupId(collection.getId(), identifier));

		if (!attributeGroup.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE, "Exception");
			throw new AttributeGroupNotFoundException(identifier);
		}

		AttributeGroup attributeGroupEntity = attributeGroup.get();
		AttributeGroup updateAttributeGroupEntity = attributeGroupDO.toEntity();

		updateAttributeGroupEntity.setAttributeGroupId(new AttributeGroupId(
				collection.getId(), attributeGroupEntity.getAttributeGroupId().getIdentifier()));

		updateAttributeGroupEntity.setCreatedOn(attributeGroupEntity.getCreatedOn());
		updateAttributeGroupEntity.setCreatedBy(attributeGroupEntity.getCreatedBy());
		updateAttributeGroupEntity.setUpdatedOn(LocalDateTime.now());

		// Validation is skipped when both orderIdx and type are unchanged. Otherwise the group's
		// own stored row would match the query and be rejected as a duplicate of itself.
		if (attributeGroupEntity.getOrderIdx() != updateAttributeGroupEntity.getOrderIdx()
				|| attributeGroupEntity.getType() != updateAttributeGroupEntity.getType()) {
			this.validateOrderIdx(updateAttributeGroupEntity);
		}

		if (updateAttributeGroupEntity.getAttributeIds() != null) {
			commonProcess.validateAttributeId(updateAttributeGroupEntity.getAttributeIds(),
					attributeGroupDO.getCollectionId());
		}

		updateAttributeGroupEntity.setUpdatedOn(LocalDateTime.now());
		// updatedBy is the current token user, while createdBy was kept from the stored row above.
		updateAttributeGroupEntity.setUpdatedBy(authTokenHandler.getUserId());
		attributeGroupEntity = attributeGroupRepository.save(updateAttributeGroupEntity);

		String timeZone = commonProcess.getTimeZone(collection);
		LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE, "Exit");
		return attributeGroupDO.fromEntity(attributeGroupEntity).setTimeZone(timeZone);
	}

	/**
	 * Applies a partial update onto the loaded entity. orderIdx is applied only when it is above
	 * 0, type only when non-null, and attributeIds only when non-null; all other stored fields
	 * stay as they are. For example, with stored orderIdx 3, a request with 0 leaves it at 3, and
	 * a request with 5 sets 5 and triggers validation.
	 */
	public AttributeGroupDO patchUpdate(AttributeGroupDO attributeGroupDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PATCH_UPDATE, "Entered");
		Collection collection = commonProcess.getCollection(attributeGroupDO.getCollectionId());
		String identifier = attributeGroupDO.getIdentifier();
		Optional<AttributeGroup> attributeGroup = attributeGroupRepository.findById(new AttributeGroupId(collection.getId(),identifier));

		if (!attributeGroup.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PATCH_UPDATE, "Exception");
			throw new AttributeGroupNotFoundException(identifier);
		}

		AttributeGroup attributeGroupEntity = attributeGroup.get();
		AttributeGroup updateAttributeGroupEntity = attributeGroupDO.toEntity();

		int orderIdx = updateAttributeGroupEntity.getOrderIdx();
		AttributeGroupType type = updateAttributeGroupEntity.getType();

		// Detect changes before the stored entity is modified
		boolean orderIdxChanged = orderIdx > 0 && attributeGroupEntity.getOrderIdx() != orderIdx;
		boolean typeChanged = type != null && attributeGroupEntity.getType() != type;

		if (orderIdxChanged) {
			attributeGroupEntity.setOrderIdx(orderIdx);
		}

		if (typeChanged) {
			attributeGroupEntity.setType(type);
		}

		// The check runs after the new values are set, so it tests the resulting type and orderIdx
		// combination. If only type changed, the stored row still carries the old type and does
		// not match itself.
		if (orderIdxChanged || typeChanged) {
			this.validateOrderIdx(attributeGroupEntity);
		}

		if (updateAttributeGroupEntity.getAttributeIds() != null) {
			// The attribute id list is replaced as a whole rather than merged, and the new list is
			// what gets validated.
			attributeGroupEntity.setAttributeIds(updateAttributeGroupEntity.getAttributeIds());
			commonProcess.validateAttributeId(attributeGroupEntity.getAttributeIds(),
					attributeGroupDO.getCollectionId());
		}

		attributeGroupEntity.setUpdatedOn(LocalDateTime.now());
		attributeGroupEntity.setUpdatedBy(authTokenHandler.getUserId());
		attributeGroupRepository.save(attributeGroupEntity);
		String timeZone = commonProcess.getTimeZone(collection);
		LOGGER.debug("### {} {} ###", CONST_METHOD_PATCH_UPDATE, "Exit");
		// The DO is built from the in-memory entity that was passed to save; the object save
		// returns is not used.
		return attributeGroupDO.fromEntity(attributeGroupEntity).setTimeZone(timeZone);
	}
	
	/**
	 * Finds groups in the entity's collection with the same type and orderIdx, ANDed with the
	 * predicate PredicateUtil builds from an empty filter array. Any result throws
	 * AttributeGroupOrderIdxAlreadyExistsException carrying the orderIdx. The caller must avoid
	 * calling this when the entity's own stored row would match.
	 */
	public void validateOrderIdx(AttributeGroup attributeGroup) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_ORDER_IDX, "Entered");
		EcomFilters filters = new EcomFilters().setFilters(new EcomFilter[] {});
		QAttributeGroup root = QAttributeGroup.attributegroup;
		BooleanExpression compositePredicate = root.attributeGroupId.collectionId.eq(attributeGroup.getAttributeGroupId().getCollectionId())
				.and(root.type.eq(attributeGroup.getType()))
				.and(root.orderIdx.eq(attributeGroup.getOrderIdx()));
		Predicate predicate = ExpressionUtils.allOf(
				Arrays.asList(compositePredicate, PredicateUtil.getPredicate(Attribute.class, filters))); 
		
		Iterable<AttributeGroup> sameOrderGroups = attributeGroupRepository.findAll(predicate);

		// getExactSizeIfKnown returns the size only when the iterable's spliterator is SIZED and
		// -1 otherwise, and any value other than 0 throws.
		if (sameOrderGroups.spliterator().getExactSizeIfKnown() != 0) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_ORDER_IDX, "Exception");
			throw new AttributeGroupOrderIdxAlreadyExistsException(String.valueOf(attributeGroup.getOrderIdx()));
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_ORDER_IDX, "Exit");
	}
	
	/**
	 * Adds the Sort to the PageRequest only when one was resolved, then ANDs the collection
	 * predicate with the predicate parsed from the filter string. PageRequest.of throws
	 * IllegalArgumentException for a negative page or a size below 1, so an incoming page of 0
	 * fails here.
	 */
	private Page<AttributeGroup> search(String filters, Sort sort, int page, int size, BooleanExpression compositePredicate) {
		LOGGER.debug("### {} {} ###", "search", "Entered");
		Pageable pageable = null;
		if (sort != null) {
			pageable = PageRequest.of(page, size, sort);
		} else {
			pageable = PageRequest.of(page, size);
		}

		Predicate predicate = ExpressionUtils.allOf(
				Arrays.asList(compositePredicate, PredicateUtil.getPredicate(AttributeGroup.class, filters)));
		LOGGER.debug("### {} {} ###", "search", "Exit");
		return attributeGroupRepository.findAll(predicate, pageable);
	}

}
