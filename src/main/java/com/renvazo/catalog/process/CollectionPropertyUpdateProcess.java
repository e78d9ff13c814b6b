/*
 * Applies a request's property values to one collection. It first confirms the collection exists
 * for the business and rejects duplicate request names. It then loads the collection's stored
 * properties and every defined attribute, each keyed by name, and builds one merged row per
 * attribute for collectionPropertiesProcess.updateAll. The set of request names is shared and
 * mutated: each name that lands in a merged row is removed, so what remains is handed back as
 * ignored properties. A full update fills unmentioned attributes with their defaults, while a
 * patch keeps stored values and skips attributes the collection has no row for.
 */
package com.renvazo.catalog.process;

import com.renvazo.catalog.constant.CollectionPropertiesResponseCode;
import com.renvazo.catalog.exception.CollectionNotFoundException;
import com.renvazo.catalog.exception.DuplicateCollectionPropKeyException;
import com.renvazo.catalog.model.domain.CollectionPropertyDO;
import com.renvazo.catalog.model.entity.Collection;
import com.renvazo.catalog.model.entity.CollectionPropertyAttribute;
import com.renvazo.catalog.model.exchange.CollectionProperty;
import com.renvazo.catalog.model.exchange.request.CollectionPropertyRequestInternal;
import com.renvazo.catalog.model.exchange.response.CollectionPropertiesAPIResponse;
import com.renvazo.catalog.repository.CollectionRepository;
import com.renvazo.core.validation.ValidateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

@Component
public class CollectionPropertyUpdateProcess {

	/**
	 * Method-name labels written into the entry, exit and exception debug lines.
	 */
	private static final String CONST_METHOD_GET_AND_CHECK_DUPLICATE_PROP_KEYS = "getAndCheckDuplicatePropKeys";
	private static final String CONST_METHOD_MERGED_LIST = "mergedList";
	private static final String CONST_METHOD_VALIDATE_AND_UPDATE_REQUEST = "validateAndUpdateRequest";
	private static final String CONST_METHOD_UPDATE_PROCESS = "updateProcess";
	private static final String CONST_METHOD_SET_VALUE = "setValue";
	
	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionPropertyUpdateProcess.class);

	@Autowired
	private CollectionRepository collectionRepository;

	/**
	 * Looks up the collection by both id and business id, so an id that belongs to another
	 * business is treated as not found. The process helpers and messageSource are passed in rather
	 * than injected, and messageSource is not read here; isPatchUpdate selects patch or
	 * full-update merge rules.
	 */
	public CollectionPropertiesAPIResponse updateProcess(CollectionPropertyRequestInternal request,
			CollectionPropertyProcess collectionPropertiesProcess,
			CollectionAttributeProcess collectionAttributeProcess, MessageSource messageSource, boolean isPatchUpdate) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE_PROCESS,
				"Entered");
		Optional<Collection> collection = collectionRepository.findByIdAndBusinessId(request.getCollectionId(),
				request.getBusinessId());
		if (!collection.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE_PROCESS,
					"Exception");
			throw new CollectionNotFoundException(String.valueOf(request.getCollectionId()));

		}

		CollectionPropertiesAPIResponse response = new CollectionPropertiesAPIResponse();
		// The request properties are converted to domain objects before validation; the response
		// is filled in place by validateAndUpdateRequest.
		List<CollectionPropertyDO> collectionRequest = new CollectionProperty()
				.toPropertiesDomainObject(request.getCollectionProperties());
		validateAndUpdateRequest(response, collectionRequest, request.getCollectionId(), request.getBusinessId(),
				collectionPropertiesProcess, collectionAttributeProcess, isPatchUpdate);

		LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE_PROCESS,
				"Exit");
		return response;
	}

	/**
	 * Orders the work as duplicate check, load stored rows, load attributes, merge, then persist,
	 * because the merge needs both maps and the duplicate-free name set. It throws
	 * ValidateException or the exceptions raised by the helpers, and otherwise leaves its result
	 * in response.
	 */
	private static void validateAndUpdateRequest(CollectionPropertiesAPIResponse response,
			List<CollectionPropertyDO> collectionRequest, long collectionId, long businessId,
			CollectionPropertyProcess collectionPropertiesProcess, CollectionAttributeProcess collectionAttributeProcess,
			boolean isPatchUpdate) {

		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_AND_UPDATE_REQUEST,
				"Entered");
		
		// check for duplicate request key
		Set<String> requestPropKeys = getAndCheckDuplicatePropKeys(collectionRequest, true);

		// Db Data haspMAp
		Map<String, CollectionPropertyDO> dbDataMap = getDBData(collectionPropertiesProcess, collectionId);
		// collection Attr hashMap
		Map<String, CollectionPropertyAttribute> dbAttrMap = getAttrData(collectionAttributeProcess);
		// After this call requestPropKeys holds only the request names that matched no attribute
		// (full update) or produced no row (patch).
		List<CollectionPropertyDO> mergedList = getMergedList(dbAttrMap, dbDataMap, collectionRequest, requestPropKeys,
				isPatchUpdate);
		// && binds tighter than ||, so this reads as (full update with one row per attribute) or
		// (patch that produced at least one row). In a full update getMergedList never skips an
		// attribute, so the sizes match whenever it returns.
		if (!isPatchUpdate && dbAttrMap.size() == mergedList.size()
				|| (isPatchUpdate && !mergedList.isEmpty())) {
			// The rows returned by updateAll, not the request rows, are converted for the
			// response.
			collectionRequest = collectionPropertiesProcess.updateAll(mergedList, collectionId, businessId);
			List<CollectionProperty> collectionPropertyList = new CollectionProperty()
					.fromPropertiesListDomainObject(collectionRequest);
			response.setIgnoredPropertiesList(requestPropKeys);
			response.setProperties(collectionPropertyList);
		} else {
			// For a patch with an empty merged list this test is false, so no exception is raised
			// and nothing is written.
			if (!collectionRequest.isEmpty() && (!isPatchUpdate || !mergedList.isEmpty())) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_AND_UPDATE_REQUEST,
						"Exception");
				throw new ValidateException(CollectionPropertiesResponseCode.UPDATE_COLLECTION_PROPERTIES_VALIDATE
						.getCode());
			}
			else if(isPatchUpdate) {
				// No merged row was produced, so no name was removed and every request name is
				// reported as ignored.
				response.setIgnoredPropertiesList(requestPropKeys);
			}
		}

		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_AND_UPDATE_REQUEST,
				"Exit");
	}

	/**
	 * Builds update rows only for request properties whose name already has a stored row, copying
	 * collectionId, id and attributeId from the stored row and the value from the request. Each
	 * matched name is removed from propKeys, so the caller's set ends up holding the unmatched
	 * names.
	 */
	public static List<CollectionPropertyDO> mergedList(Map<String, CollectionPropertyDO> dbDataMap,
			List<CollectionPropertyDO> collectionRequest, Set<String> propKeys, boolean isCollectionProp) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_MERGED_LIST,
				"Entered");
		List<CollectionPropertyDO> toRet = new ArrayList<>();
		for (CollectionPropertyDO collectionProp : collectionRequest) {
			if (dbDataMap.containsKey(collectionProp.getName())) {
				CollectionPropertyDO collectionPropDBObj = dbDataMap.get(collectionProp.getName());
				CollectionPropertyDO propMergeObj = new CollectionPropertyDO();
				propMergeObj.setName(collectionProp.getName());
				// condOne and condTwo differ only in isCollectionProp, so together they reject a
				// null or empty value for a non-nullable stored row whichever flag is passed.
				boolean condOne = isCollectionProp && !collectionPropDBObj.isNullable()
						&& (collectionProp.getValue() == null || collectionProp.getValue().isEmpty());
				boolean condTwo = !isCollectionProp && !collectionPropDBObj.isNullable()
						&& (collectionProp.getValue() == null || collectionProp.getValue().isEmpty());
				if (condOne || condTwo) {
					LOGGER.debug("### {} {} ###", CONST_METHOD_MERGED_LIST,
							"Exception");
					throw new ValidateException(CollectionPropertiesResponseCode.COLLECTION_PROPERTY_VALUE_NULL
							.getCode());
				}
				propMergeObj.setCollectionId(collectionPropDBObj.getCollectionId());
				propMergeObj.setId(collectionPropDBObj.getId());
				propMergeObj.setAttributeId(collectionPropDBObj.getAttributeId());
				propMergeObj.setValue(collectionProp.getValue());
				toRet.add(propMergeObj);
				// removing the property key from set
				propKeys.remove(collectionProp.getName());
			}

		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_MERGED_LIST,
				"Exit");
		return toRet;
	}

	/**
	 * Queries with a probe object carrying only the collection id and indexes the results by
	 * property name. If two rows share a name, the later one in the list replaces the earlier one
	 * in the map.
	 */
	public static Map<String, CollectionPropertyDO> getDBData(CollectionPropertyProcess collectionPropertiesProcess,
			long collectionId) {
		String process = "getDBData";
		LOGGER.debug("### {} {} ###", process,
				"Entered");
		Map<String, CollectionPropertyDO> dbDataMap = new HashMap<>();
		CollectionPropertyDO collectionPropertiesDO = new CollectionPropertyDO();
		collectionPropertiesDO.setCollectionId(collectionId);
		List<CollectionPropertyDO> dbPropertiesList = collectionPropertiesProcess.findAll(collectionPropertiesDO);
		for (CollectionPropertyDO collectionProp : dbPropertiesList) {
			dbDataMap.put(collectionProp.getName(), collectionProp);
		}
		LOGGER.debug("### {} {} ###", process,
				"Exit");
		return dbDataMap;
	}

	/**
	 * Indexes every attribute definition by name, independent of any collection; these names are
	 * the keys getMergedList walks and matches against request and stored names.
	 */
	public static Map<String, CollectionPropertyAttribute> getAttrData(
			CollectionAttributeProcess collectionAttributeProcess) {
		String process = "getDBData";
		LOGGER.debug("### {} {} ###", process,
				"Entered");
		Map<String, CollectionPropertyAttribute> dbDataMap = new HashMap<>();
		Iterable<CollectionPropertyAttribute> dbAttributes = collectionAttributeProcess.findAllCollectionAttribute();
		for (CollectionPropertyAttribute dbAttribute : dbAttributes) {
			dbDataMap.put(dbAttribute.getName(), dbAttribute);
		}
		LOGGER.debug("### {} {} ###", process,
				"Exit");
		return dbDataMap;
	}

	/**
	 * Produces one row per attribute, in HashMap iteration order, carrying name, attribute id and
	 * a value. The value comes from the request if named there, else from the stored row in a
	 * patch, else from the attribute default in a full update. Example: attributes color (default
	 * red) and size (default M), stored size=L, request color=blue and extra=x. A full update
	 * gives color=blue, size=M; a patch gives color=blue, size=L; extra stays in requestPropKeys
	 * either way.
	 */
	public static List<CollectionPropertyDO> getMergedList(Map<String, CollectionPropertyAttribute> dbAttrMap,
			Map<String, CollectionPropertyDO> dbDataMap, List<CollectionPropertyDO> properties,
			Set<String> requestPropKeys, Boolean isPatch) {
		LOGGER.debug("### {} {} ###", "getMergedList",
				"Entered");
		List<CollectionPropertyDO> toRet = new ArrayList<>();
		for (Map.Entry<String, CollectionPropertyAttribute> entry : dbAttrMap.entrySet()) {
			String key = entry.getKey();
			// Same object as entry.getValue(), since the key is the attribute's name.
			CollectionPropertyAttribute collectionAttr = dbAttrMap.get(key);
			CollectionPropertyDO propMergeObj = new CollectionPropertyDO();
			// checking if request contains attribute key name
			if (requestPropKeys.contains(collectionAttr.getName())) {
				setValue(properties, collectionAttr.isNullable(), propMergeObj, collectionAttr.getName());
			}
			// else add the db attr values
			else {
				if (isPatch && dbDataMap.get(key) != null) {
					propMergeObj.setValue(dbDataMap.get(key).getValue());
				} else if (isPatch && dbDataMap.get(key) == null) {
					// In a patch, an attribute the request does not name and the collection has no
					// row for gets no row at all.
					continue;
				} else {
					propMergeObj.setValue(collectionAttr.getDefaultValue());
				}

			}
			propMergeObj.setName(collectionAttr.getName());
			propMergeObj.setAttributeId(collectionAttr.getId());
			toRet.add(propMergeObj);
			// Removing the name marks it as used, so it is not reported as ignored.
			requestPropKeys.remove(collectionAttr.getName());
		}
		LOGGER.debug("### {} {} ###", "getMergedList",
				"Exit");
		return toRet;
	}

	/**
	 * Copies the value of the request entry named propName into propMergeObj, throwing
	 * COLLECTION_PROPERTY_VALUE_NULL if the attribute is not nullable and that value is null or
	 * empty. Duplicates were rejected earlier, so at most one entry matches; if none does, the
	 * value stays unset.
	 */
	private static void setValue(List<CollectionPropertyDO> properties, boolean isNullable,
			CollectionPropertyDO propMergeObj, String propName) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_SET_VALUE,
				"Entered");
		for (CollectionPropertyDO collectionProp : properties) {
			if (propName.equals(collectionProp.getName()) && !isNullable
					&& (collectionProp.getValue() == null || collectionProp.getValue().isEmpty())) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_SET_VALUE,
						"Exception");
				throw new ValidateException(CollectionPropertiesResponseCode.COLLECTION_PROPERTY_VALUE_NULL.getCode());
			}

			if (propName.equals(collectionProp.getName())) {
				propMergeObj.setValue(collectionProp.getValue());
				LOGGER.debug("### {} {} ###", CONST_METHOD_SET_VALUE,
						"Exit");
				return;
			}

		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_SET_VALUE,
				"Exit");
	}

	/**
	 * Collects request names into a set and throws DuplicateCollectionPropKeyException at the
	 * first repeated name, choosing the response code from isCollectionProperty. An empty request
	 * yields an empty set, and the returned set is the one later trimmed by the merge.
	 */
	public static Set<String> getAndCheckDuplicatePropKeys(List<CollectionPropertyDO> collectionRequest,
			boolean isCollectionProperty) {
		LOGGER.debug("### {} {} ###",
				CONST_METHOD_GET_AND_CHECK_DUPLICATE_PROP_KEYS, "Entered");
		Set<String> propKeys = new HashSet<>();
		for (CollectionPropertyDO collectionPropertiesDO : collectionRequest) {
			// Set.add returns false for a name already present; for names a, b, a, the third entry
			// fails.
			if (!propKeys.add(collectionPropertiesDO.getName())) {
				String responseCode = null;
				if (isCollectionProperty) {
					responseCode = CollectionPropertiesResponseCode.COLLECTION_PROPERTIES_DUPLICATE.getCode();
				} else {
					responseCode = CollectionPropertiesResponseCode.COLLECTION_PROPERTIES_KEY_DUPLICATE.getCode();
				}
				LOGGER.debug("### {} {} ###",
						CONST_METHOD_GET_AND_CHECK_DUPLICATE_PROP_KEYS, "Exception");
				throw new DuplicateCollectionPropKeyException(responseCode);
			}
		}
		LOGGER.debug("### {} {} ###",
				CONST_METHOD_GET_AND_CHECK_DUPLICATE_PROP_KEYS, "Exit");
		return propKeys;
	}
}
