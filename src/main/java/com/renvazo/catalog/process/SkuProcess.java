/*
 * Implements the SKU operations behind the catalog: create, search, fetch by id, full update,
 * partial update and delete. Each public operation first resolves the collection through
 * CommonProcess, checks catalog and project via validateRequestParameters, and resolves a version
 * id so the SKU's composite key (collection, identifier, project, catalog, version) can be built.
 * Writes validate and normalise request properties against the collection's attribute map before
 * converting to an entity, save through SkuRepository, then update model value usage and template
 * values. Reads filter properties by requested locale, fill localised property names and generate
 * values for dynamic attributes before returning SkuDOs stamped with the collection's time zone.
 */
package com.renvazo.catalog.process;

import com.querydsl.core.types.ExpressionUtils;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.renvazo.catalog.cache.SearchCountCache;
import com.renvazo.catalog.constant.CatalogConstants;
import com.renvazo.catalog.constant.CatalogResponseCode;
import com.renvazo.catalog.constant.SkuPropertyResponseCode;
import com.renvazo.catalog.constant.SkuResponseCode;
import com.renvazo.catalog.exception.AttributeNotFoundException;
import com.renvazo.catalog.exception.ProjectNotFoundException;
import com.renvazo.catalog.exception.SkuAlreadyExistsException;
import com.renvazo.catalog.exception.SkuNotFoundException;
import com.renvazo.catalog.model.AttributeType;
import com.renvazo.catalog.model.AttributeValidationModel;
import com.renvazo.catalog.model.CatalogType;
import com.renvazo.catalog.model.DataType;
import com.renvazo.catalog.model.ItemType;
import com.renvazo.catalog.model.ProjectState;
import com.renvazo.catalog.model.RequestType;
import com.renvazo.catalog.model.domain.PageableDO;
import com.renvazo.catalog.model.domain.SkuDO;
import com.renvazo.catalog.model.entity.Attribute;
import com.renvazo.catalog.model.entity.AttributeProperty;
import com.renvazo.catalog.model.entity.Catalog;
import com.renvazo.catalog.model.entity.Collection;
import com.renvazo.catalog.model.entity.Project;
import com.renvazo.catalog.model.entity.ProjectId;
import com.renvazo.catalog.model.entity.QSku;
import com.renvazo.catalog.model.entity.Sku;
import com.renvazo.catalog.model.entity.SkuId;
import com.renvazo.catalog.model.entity.SkuProperty;
import com.renvazo.catalog.model.exchange.response.PageableInfo;
import com.renvazo.catalog.repository.ProjectRepository;
import com.renvazo.catalog.repository.SkuRepository;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.catalog.util.CatalogUtilInternal;
import com.renvazo.catalog.util.PredicateUtil;
import com.renvazo.catalog.util.ValidatorUtil;
import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.validation.ValidateException;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Spring bean with no mutable state of its own beyond the injected collaborators, so concurrent
 * requests share only what those collaborators hold.
 */
@Component
public class SkuProcess {
	
	/**
	 * The CONST_METHOD_ strings are used only as method labels in the debug entry, exit and
	 * exception log lines.
	 */
	private static final String CONST_METHOD_VALIDATE_CATALOG_MATER = "validateCatalogMater";
	private static final String CONST_METHOD_GENERATE_DYNAMIC_ATTRIBUTE_VALUE = "generateDynamicAttributeValue";
	private static final String CONST_METHOD_VALIDATE_DYNAMIC_ATTRIBUTE_VALUE = "validateDynamicAttributeValue";
	private static final String CONST_METHOD_DYNAMIC_ATTRIBUTE_VALUE_SET = "dynamicAttributeValueSet";
	private static final String CONST_METHOD_VALIDATE_SKU_PROPERTY_VALUE = "validateSkuPropertyValue";
	private static final String CONST_METHOD_VALIDATE_PROPERTIES = "validateProperties";
	private static final String CONST_METHOD_SET_SKU_PROPERTY_NAME = "setSkuPropertyName";
	private static final String CONST_METHOD_VALIDATE_REQUEST_PARAMETERS = "validateRequestParameters";
	private static final String CONST_METHOD_PATCH_UPDATE = "patchUpdate";
	private static final String CONST_METHOD_UPDATE = "update";
	private static final String CONST_METHOD_DELETE = "delete";
	private static final String CONST_METHOD_FIND_BY_ID = "findById";
	private static final String CONST_METHOD_FIND_ALL = "findAll";
	private static final String CONST_METHOD_CREATE = "create";
	private static final String CONST_METHOD_ATTRIBUTE_MAP = "getAttributeMap";

	/**
	 * Attribute identifier that a SKU property may never reference; validateProperties rejects it
	 * with a dedicated error code.
	 */
	private static final String VALIDATE_DEFAULT_CATEGORY = "defaultproductcategoryid";

	private static final Logger LOGGER = LoggerFactory.getLogger(SkuProcess.class);

	@Autowired
	private SkuRepository skuRepository;

	@Autowired
	private ProjectRepository projectRepository;

	@Autowired
	private AuthTokenHandler authTokenHandler;
	
	@Autowired
	private ApplicationContext applicationContext;

	/**
	 * Supplies the collection, catalog lookups, default locale, time zone, attribute map and
	 * folder path used throughout this class.
	 */
	@Autowired
	private CommonProcess commonProcess;

	/**
	 * Resolves the version id from collection and catalog, and adds the version to the filters in
	 * findAll.
	 */
	@Autowired
	private SkuInternalProcess skuInternalProcess;

	/**
	 * Supplies the total match count for findAll, given the same predicate, filters, sort and
	 * paging used for the page query.
	 */
	@Autowired
	private SearchCountCache searchCountCache;

	/**
	 * Records model value usage after every create, update, patch and delete.
	 */
	@Autowired
	private SkuModelValueUsageProcess skuModelValueUsageProcess;

	/**
	 * Field name clients use in filters; findAll rewrites it to the embedded key path
	 * "id.identifier" before the query is built.
	 */
	public static final String IDENTIFIER = "identifier";

	/**
	 * Fully qualified class name loaded by reflection on each generation; if that class is renamed
	 * or moved, generation fails with ERROR_VALIDATOR_CLASS_NOT_FOUND.
	 */
	private static final String VALIDATOR_CLASS = "com.renvazo.catalog.process.DynamicAttributeBuilder";
	/**
	 * Passed to the builder together with the SKU identifier when producing a dynamic attribute
	 * value.
	 */
	private static final String ITEM_ID = "itemId";

	/**
	 * Create a SKU in the database and associate with a collection
	 * 
	 * @param skuDO Data transfer object of {@link Sku}
	 * @return the created sku object
	 */
	public SkuDO create(SkuDO skuDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE, "Entered");
		Collection collection = commonProcess.getCollection(skuDO.getCollectionId());
		String defaultLocale = commonProcess.getDefaultLocale(collection);
		// The version id must be on the SkuDO before validateProperties, because the per-property
		// validation model copies it from skuDO.
		String versionId = skuInternalProcess.getVersionId(skuDO.getCollectionId(), skuDO.getCatalogId());

		skuDO.setVersionId(versionId);

		// validateProperties mutates the request properties in place (default locale, data type,
		// normalised value), so it has to run before toEntity for those changes to reach the saved
		// entity.
		validateProperties(skuDO, defaultLocale);

		validateRequestParameters(skuDO, true);

		// For a sales catalog the SKU may be created only when it already exists in the master
		// catalog.
		validateCatalogMater(skuDO);

		Sku sku = skuDO.toEntity();
		CatalogUtil.validateEndTime(sku.getEndTime());
		// Any existing SKU under the same composite key aborts the create before anything is
		// written.
		Optional<Sku> result = skuRepository.findBySkuIdInCaseSensitive(sku.getId());
		if (result.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE, "Exception");
			throw new SkuAlreadyExistsException(sku.getId().getIdentifier());
		}

		// On creation both timestamps and both user fields are stamped with the same time source
		// and the same user.
		sku.setCreatedOn(LocalDateTime.now());
		sku.setUpdatedOn(LocalDateTime.now());
		sku.setCreatedBy(authTokenHandler.getUserId());
		sku.setUpdatedBy(authTokenHandler.getUserId());
		sku = skuRepository.save(sku);

		// Usage is recorded from the saved entity, so it reflects the properties exactly as
		// persisted.
		skuModelValueUsageProcess.processModelValueUsage(sku, RequestType.POST);

		commonProcess.addSkuIdToTemplateValue(sku, skuDO.getCollectionId(), skuDO.getCatalogId(), skuDO.getProjectId(),
				versionId);

		String timeZone = commonProcess.getTimeZone(collection);
		SkuDO skuDOtemp = new SkuDO().fromEntity(sku).setTimeZone(timeZone);

		// Names come from the attribute's localised properties: the property's own locale wins,
		// with the default locale as fallback.
		setSkuPropertyName(skuDOtemp.getProperties(), defaultLocale,
				commonProcess.getAttributeMap(collection.getId()));

		LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE, "Exit");
		return skuDOtemp;
	}

	/**
	 * Returns the skus matching the request filters
	 * 
	 * @param skuDO holds the filters, sort and paging parameters
	 * @return PageableDO of sku with paging information
	 */
	public PageableDO<SkuDO> findAll(SkuDO skuDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Entered");
		Collection collection = commonProcess.getCollection(skuDO.getCollectionId());
		validateRequestParameters(skuDO);
		String defaultLocale = commonProcess.getDefaultLocale(collection);
		// Requests use 1-based pages while Spring's PageRequest is 0-based, so page 1 becomes
		// index 0.
		int page = skuDO.getPage() - 1;
		int size = skuDO.getSize();

		skuInternalProcess.includeVersionInFilter(skuDO);
		String filters = skuDO.getFilters();
		EcomSorts ecomSorts = skuDO.getSort();
		// Sort keys are rewritten for the identifier only when at least one key is present,
		// mapping it onto the SkuId embedded under "id".
		if (ecomSorts != null && ecomSorts.getSort() != null && ecomSorts.getSort().length > 0) {
			ecomSorts = CatalogUtil.processSortForIdentifier(ecomSorts, SkuId.class, "id");
		}

		Sort sort = PredicateUtil.getSort(Sku.class, ecomSorts);

		QSku root = QSku.sku;

		// Restricts every search to the request's collection, catalog and project; the filters can
		// narrow it further but never widen it.
		BooleanExpression compositePredicate = createCompositePredicate(root, skuDO);
		if (filters != null) {
			// Rewrites the field name "identifier" to the embedded id path.
			filters = CatalogUtil.renameFilterField(filters, IDENTIFIER, "id.identifier");
		}

		Page<Sku> skuable = this.search(filters, sort, page, size, compositePredicate);
		ArrayList<SkuDO> skusDO = null;
		PageableDO<SkuDO> pageableDO = null;
		// When the repository returns no page, the method returns null rather than an empty
		// result.
		if (skuable != null) {
			ArrayList<Sku> skusEntity = getListFromIterator(skuable.iterator());
			if (skusEntity.isEmpty()) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Exception");
				// An empty page is reported as SkuNotFoundException with an empty identifier, so
				// callers see not-found instead of an empty list.
				throw new SkuNotFoundException("");
			}
			skusDO = new ArrayList<>();
			setLocalePropertyAndValidateDynamicAttribute(skuDO, collection, skusDO, skusEntity, defaultLocale);
			int count = skuable.getNumberOfElements();
			// The total count is looked up with the same predicate, filters, sort and paging as
			// the page query, plus the count on this page.
			long totalCount = searchCountCache.skuSearchCount(collection.getId(), compositePredicate, filters, sort,
					page, size, count);
			// Converts back to the 1-based page number the client sent; index 0 is reported as
			// page 1, with the page size actually applied.
			page = skuable.getNumber() + 1;
			size = skuable.getSize();

			PageableInfo pageableInfo = new PageableInfo(Integer.valueOf(page), Integer.valueOf(size),
					Integer.valueOf(count), Long.valueOf(totalCount));
			pageableDO = new PageableDO<>(skusDO, pageableInfo);
		}

		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Exit");
		return pageableDO;
	}

	private void setLocalePropertyAndValidateDynamicAttribute(SkuDO skuDO, Collection collection,
			ArrayList<SkuDO> skusDO, ArrayList<Sku> skusEntity, String defaultLocale) {
		// The attribute map and time zone are fetched once per call and shared by all SKUs on the
		// page.
		Map<String, Attribute> attributes = commonProcess.getAttributeMap(collection.getId());
		String timeZone = commonProcess.getTimeZone(collection);
		for (Sku sku : skusEntity) {
			// Locale narrowing mutates the entity's property list before it is converted, and runs
			// only when a locale was requested and the SKU has properties.
			if ((skuDO.getLocale() != null) && sku.getProperties() != null && !sku.getProperties().isEmpty()) {
				getPropertiesBasedOnLocale(sku, defaultLocale, skuDO.getLocale());
			}
			SkuDO skuDOtemp = new SkuDO().fromEntity(sku).setTimeZone(timeZone);

			if (skuDOtemp.getProperties() != null) {
				setNameAndValidateDynamicAttribute(skuDOtemp, collection, attributes, defaultLocale);
			}

			skusDO.add(skuDOtemp);
		}
	}

	/**
	 * Returns the sku
	 * 
	 * @param skuDO skuDO is the identifier
	 * @return sku returns the sku represented by the identifier
	 */
	public SkuDO findById(SkuDO skuDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Entered");
		Collection collection = commonProcess.getCollection(skuDO.getCollectionId());
		validateRequestParameters(skuDO);
		String identifier = skuDO.getIdentifier();
		// Reads always target the version resolved for the collection and catalog, so a SKU is
		// found only under that version.
		String versionId = skuInternalProcess.getVersionId(collection.getId(), skuDO.getCatalogId());
		Optional<Sku> sku = skuRepository.findBySkuId(new SkuId(skuDO.getCollectionId(), identifier,
				skuDO.getProjectId(), skuDO.getCatalogId(), versionId));
		if (!sku.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Exception");
			throw new SkuNotFoundException(identifier);
		}
		String defaultLocale = commonProcess.getDefaultLocale(collection);
		// Without a requested locale, every stored locale variant of each property is returned.
		if ((skuDO.getLocale() != null) && sku.get().getProperties() != null && !sku.get().getProperties().isEmpty()) {
			getPropertiesBasedOnLocale(sku.get(), defaultLocale, skuDO.getLocale());
		}

		String timeZone = commonProcess.getTimeZone(collection);
		// skuDO is replaced here; the rest of the method works on the converted entity, not on the
		// request object.
		skuDO = new SkuDO().fromEntity(sku.get()).setTimeZone(timeZone);

		if (skuDO.getProperties() != null) {
			setNameAndValidateDynamicAttribute(skuDO, collection, commonProcess.getAttributeMap(collection.getId()),
					defaultLocale);
		}

		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Exit");
		return skuDO;
	}

	private static ArrayList<Sku> getListFromIterator(Iterator<Sku> skuable) {
		LOGGER.debug("### {} {} ###", "getListFromIterator", "Entered");
		// Drains the page iterator into a list so emptiness can be tested and the SKUs iterated
		// again.
		ArrayList<Sku> skus = new ArrayList<>();
		skuable.forEachRemaining(skus::add);
		LOGGER.debug("### {} {} ###", "getListFromIterator", "Exit");
		return skus;
	}

	/**
	 * Keeps at most one property per attribute id: the requested locale's variant first, then
	 * default-locale variants for attributes still missing. Example: [color/fr, color/en, size/en]
	 * with locale fr and default en gives [color/fr, size/en].
	 */
	private static void getPropertiesBasedOnLocale(Sku sku, String defaultLocale, String locale) {
		List<SkuProperty> properties = sku.getProperties();
		List<String> attributeIdList = new ArrayList<>();
		List<SkuProperty> localeProperties = propertiesBasedOnLocale(locale, properties, attributeIdList);
		List<SkuProperty> defaultLocaleProperties = propertiesBasedOnLocale(defaultLocale, properties, attributeIdList);
		localeProperties.addAll(defaultLocaleProperties);
		sku.setProperties(localeProperties);
	}

	private static List<SkuProperty> propertiesBasedOnLocale(String locale, List<SkuProperty> properties,
			List<String> attributeIdList) {
			// attributeIdList is shared across both passes and filled while filtering, so the
			// second pass skips ids the first pass kept and duplicates within one locale keep only
			// the first.
			return properties.stream().filter(prop -> {
			if ((prop.getLocale().equalsIgnoreCase(locale)) && !attributeIdList.contains(prop.getAttributeId())) {
				attributeIdList.add(prop.getAttributeId());
				return true;
			}
			return false;
		}).collect(Collectors.toList());
	}

	/**
	 * Deletes the sku and updates the model value usage of its properties
	 * 
	 * @param skuDO acts as the identifier
	 */
	public SkuDO delete(SkuDO skuDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_DELETE, "Entered");
		Collection collection = commonProcess.getCollection(skuDO.getCollectionId());
		// Passing true requires the project, when it is not "default", to be OPEN before anything
		// is deleted.
		validateRequestParameters(skuDO, true);
		String versionId = skuInternalProcess.getVersionId(collection.getId(), skuDO.getCatalogId());
		SkuId skuId = new SkuId(skuDO.getCollectionId(), skuDO.getIdentifier(), skuDO.getProjectId(),
				skuDO.getCatalogId(), versionId);
		Optional<Sku> sku = skuRepository.findBySkuId(skuId);
		if (!sku.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_DELETE, "Exception");
			throw new SkuNotFoundException(skuId.getIdentifier());
		}
		// A detached copy of the key and properties is taken before the row is deleted, so usage
		// processing still has the SKU's properties afterwards.
		Sku delSku = new Sku();
		SkuId delSkuId = new SkuId(sku.get().getId().getCollectionId(), sku.get().getId().getIdentifier(),
				sku.get().getId().getProjectId(), sku.get().getId().getCatalogId(), sku.get().getId().getVersionId());
		delSku.setId(delSkuId);
		delSku.setProperties(sku.get().getProperties());
		// The returned SkuDO is a new object carrying only the deleted flag, not the removed SKU's
		// data.
		skuDO = new SkuDO();
		skuRepository.deleteBySkuId(skuId);
		skuDO.setDeleted(true);
		skuModelValueUsageProcess.processModelValueUsage(delSku, RequestType.DELETE);

		LOGGER.debug("### {} {} ###", CONST_METHOD_DELETE, "Exit");
		return skuDO;
	}

	/**
	 * Update Sku
	 * 
	 * @param skuDO skuDO
	 * @return the updated sku
	 */
	public SkuDO update(SkuDO skuDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE, "Entered");
		Collection collection = commonProcess.getCollection(skuDO.getCollectionId());
		// Full updates, like creates and deletes, need an OPEN project unless the project is
		// "default".
		validateRequestParameters(skuDO, true);
		String versionId = skuInternalProcess.getVersionId(collection.getId(), skuDO.getCatalogId());

		skuDO.setVersionId(versionId);
		SkuId skuIdentifer = new SkuId(skuDO.getCollectionId(), skuDO.getIdentifier(), skuDO.getProjectId(),
				skuDO.getCatalogId(), versionId);
		Optional<Sku> sku = skuRepository.findBySkuId(skuIdentifer);
		if (!sku.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE, "Exception");
			throw new SkuNotFoundException(skuIdentifer.getIdentifier());
		}
		// The stored property list is captured before the entity's properties are replaced, so
		// usage can be compared against the old values.
		List<SkuProperty> dbSkuProperties = sku.get().getProperties();

		String defaultLocale = commonProcess.getDefaultLocale(collection);
		validateProperties(skuDO, defaultLocale);

		Sku skuEntity = sku.get();
		Sku updateEntity = skuDO.toEntity();

		// Requests flagged as coming from the property service replace only the properties; other
		// requests also replace status, visibility, start and end time, including with null
		// values.
		if (!skuDO.isFromPropertyService()) {
			skuEntity.setStatus(updateEntity.getStatus());
			skuEntity.setVisible(updateEntity.getVisible());
			skuEntity.setStartTime(updateEntity.getStartTime());
			skuEntity.setEndTime(updateEntity.getEndTime());
			skuEntity.setProperties(updateEntity.getProperties());
			// End time is checked after assignment, so an invalid value aborts the update before
			// save.
			CatalogUtil.validateEndTime(skuEntity.getEndTime());
		} else {
			skuEntity.setProperties(updateEntity.getProperties());
		}

		skuEntity.setUpdatedOn(LocalDateTime.now());
		skuEntity.setUpdatedBy(authTokenHandler.getUserId());
		skuEntity = skuRepository.updateSku(skuEntity);

		// Usage compares the request's properties with the pre-update list, not with the saved
		// entity.
		skuModelValueUsageProcess.processUsageOnSkuUpdate(updateEntity, dbSkuProperties);

		commonProcess.addSkuIdToTemplateValue(skuEntity, skuDO.getCollectionId(), skuDO.getCatalogId(),
				skuDO.getProjectId(), versionId);

		String timeZone = commonProcess.getTimeZone(collection);
		SkuDO skuDOtemp = new SkuDO().fromEntity(skuEntity).setTimeZone(timeZone);

		setSkuPropertyName(skuDOtemp.getProperties(), defaultLocale,
				commonProcess.getAttributeMap(skuDOtemp.getCollectionId()));
		LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE, "Exit");
		return skuDOtemp;
	}

	/**
	 * 
	 * Partially update Sku
	 * 
	 * @param skuDO skuDO
	 * @return the updated sku
	 * 
	 */
	public SkuDO patchUpdate(SkuDO skuDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PATCH_UPDATE, "Entered");
		Collection collection = commonProcess.getCollection(skuDO.getCollectionId());
		validateRequestParameters(skuDO, true);
		String versionId = skuInternalProcess.getVersionId(collection.getId(), skuDO.getCatalogId());

		skuDO.setVersionId(versionId);
		SkuId skuId = new SkuId(skuDO.getCollectionId(), skuDO.getIdentifier(), skuDO.getProjectId(),
				skuDO.getCatalogId(), versionId);
		Optional<Sku> sku = skuRepository.findBySkuId(skuId);
		if (!sku.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PATCH_UPDATE, "Exception");
			throw new SkuNotFoundException(skuId.getIdentifier());
		}
		List<SkuProperty> dbSkuProperties = sku.get().getProperties();
		// processProperties edits the stored SkuProperty objects in place, so a field-by-field
		// copy (attribute id, delete flag, locale, type, value; not name) keeps the values before
		// the merge for usage comparison.
		List<SkuProperty> existingProperty = new ArrayList<>();
		if (dbSkuProperties != null) {
			dbSkuProperties.forEach(dbProperty -> {
				SkuProperty skuProperty = new SkuProperty();
				skuProperty.setAttributeId(dbProperty.getAttributeId());
				skuProperty.setIsDelete(dbProperty.getIsDelete());
				skuProperty.setLocale(dbProperty.getLocale());
				skuProperty.setType(dbProperty.getType());
				skuProperty.setValue(dbProperty.getValue());
				existingProperty.add(skuProperty);
			});
		}

		String defaultLocale = commonProcess.getDefaultLocale(collection);
		validateProperties(skuDO, defaultLocale);

		Sku skuEntity = sku.get();
		Sku toUpdateEntity = skuDO.toEntity();
		// Copies status, visibility and start time onto the stored entity only when the request
		// supplies them.
		validate(skuEntity, toUpdateEntity);

		processProperties(skuDO, skuEntity);

		// End time is validated and applied only when the request supplies it; otherwise the
		// stored end time stays.
		if(toUpdateEntity.getEndTime() != null)
		{
			CatalogUtil.validateEndTime(toUpdateEntity.getEndTime());
			skuEntity.setEndTime(toUpdateEntity.getEndTime());
		}

		skuEntity.setUpdatedOn(LocalDateTime.now());
		skuEntity.setUpdatedBy(authTokenHandler.getUserId());
		skuEntity = skuRepository.updateSku(skuEntity);
		
		// Usage is computed from the merged, saved properties against the pre-merge copy.
		skuModelValueUsageProcess.processUsageOnSkuUpdate(skuEntity, existingProperty);
		commonProcess.addSkuIdToTemplateValue(skuEntity, skuDO.getCollectionId(), skuDO.getCatalogId(),
				skuDO.getProjectId(), versionId);

		String timeZone = commonProcess.getTimeZone(collection);
		SkuDO skuDOtemp = new SkuDO().fromEntity(skuEntity).setTimeZone(timeZone);

		setSkuPropertyName(skuDOtemp.getProperties(), defaultLocale,
				commonProcess.getAttributeMap(skuDOtemp.getCollectionId()));

		LOGGER.debug("### {} {} ###", CONST_METHOD_PATCH_UPDATE, "Exit");

		return skuDOtemp;
	}

	/**
	 * Method to merge the request properties into the sku properties
	 * 
	 * @param skuDO
	 * @param skuEntity
	 */
	private static void processProperties(SkuDO skuDO, Sku skuEntity) {
		LOGGER.debug("### {} {} ###", "processProperties", "Entered");
		List<SkuProperty> dbProperties = skuEntity.getProperties();
		List<SkuProperty> requestProperties = skuDO.getProperties();
		// With no stored list the request's properties become the list. Request properties that
		// match no stored attribute id and locale pair are appended.
		if ((dbProperties == null) && (requestProperties != null)) {
			skuEntity.setProperties(requestProperties);
		} else if ((dbProperties != null) && (requestProperties != null)) {
			for (SkuProperty requestProperty : requestProperties) {
				// A request property changes only the stored entries with the same attribute id
				// and locale; unmatched ones are appended unchanged.
				if (!patchUpdateProperties(dbProperties, requestProperty)) {
					dbProperties.add(requestProperty);
				}
			}
			skuEntity.setProperties(dbProperties);
		}
		LOGGER.debug("### {} {} ###", "processProperties", "Exit");
	}

	/**
	 * This method is used to patch update the property
	 * 
	 * @param dbProperties
	 * @param requestProperty
	 * @return boolean
	 */
	private static boolean patchUpdateProperties(List<SkuProperty> dbProperties, SkuProperty requestProperty) {
		LOGGER.debug("### {} {} ###", "patchUpdateProperties", "Entered");
		String requestAttributeId = requestProperty.getAttributeId();
		String requestLocale = requestProperty.getLocale();
		boolean toRet = false;
		// The loop does not stop at the first match, so every stored entry with the same attribute
		// id and locale is updated.
		for (SkuProperty dbProperty : dbProperties) {
			String dbAttributeId = dbProperty.getAttributeId();
			String dbtLocale = dbProperty.getLocale();
			// Matching here is case-sensitive on both attribute id and locale, while other
			// comparisons in this class ignore case.
			if (requestAttributeId.equals(dbAttributeId) && (requestLocale.equals(dbtLocale))) {
				Object value = requestProperty.getValue();
				// A null request value leaves the stored value alone, and a null delete flag
				// leaves the stored flag alone, so clients can patch just one of them.
				if (value != null) {
					dbProperty.setValue(value);
				}
				if (requestProperty.getIsDelete() != null) {
					dbProperty.setIsDelete(requestProperty.getIsDelete());
				}
				toRet = true;
			}
		}
		LOGGER.debug("### {} {} ###", "patchUpdateProperties", "Exit");
		return toRet;
	}

	/**
	 * This is method used to validate update sku
	 * 
	 * @param skuEntity
	 * @param toUpdateEntity
	 * @return skuEntity
	 */
	private static Sku validate(Sku skuEntity, Sku toUpdateEntity) {
		LOGGER.debug("### {} {} ###", "validate", "Entered");
		// Null fields in the request mean keep the stored value; this method only copies and never
		// rejects input.
		if (toUpdateEntity.getStatus() != null) {
			skuEntity.setStatus(toUpdateEntity.getStatus());
		}
		if (toUpdateEntity.getVisible() != null) {
			skuEntity.setVisible(toUpdateEntity.getVisible());
		}
		if (toUpdateEntity.getStartTime() != null) {
			skuEntity.setStartTime(toUpdateEntity.getStartTime());
		}
		LOGGER.debug("### {} {} ###", "validate", "Exit");
		return skuEntity;
	}

	/**
	 * Read paths use this overload, which checks that catalog and project exist but not the
	 * project state.
	 */
	private void validateRequestParameters(SkuDO skuDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_REQUEST_PARAMETERS, "Entered");
		validateRequestParameters(skuDO, false);
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_REQUEST_PARAMETERS, "Exit");
	}

	private void validateRequestParameters(SkuDO skuDO, boolean checkProjectState) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_REQUEST_PARAMETERS, "Entered");
		// The "master" catalog id, in any letter case, skips the catalog lookup; any other id is
		// looked up through commonProcess.
		if (!skuDO.getCatalogId().equalsIgnoreCase("master")) {
			commonProcess.getCatalog(skuDO.getCollectionId(), skuDO.getCatalogId());
		}
		// The "default" project, in any letter case, skips the project checks; any other project
		// must exist for this collection and catalog.
		if (!skuDO.getProjectId().equalsIgnoreCase("default")) {
			Optional<Project> project = projectRepository
					.findByProjectId(new ProjectId(skuDO.getCollectionId(), skuDO.getProjectId(), skuDO.getCatalogId()));
			if (!project.isPresent()) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_REQUEST_PARAMETERS, "Exception");
				throw new ProjectNotFoundException(skuDO.getProjectId());
			}
			// Write paths pass true, so a non-OPEN project rejects the request with
			// ERROR_SKU_STATE_NOT_OPEN.
			if (checkProjectState && !project.get().getState().equals(ProjectState.OPEN)) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_REQUEST_PARAMETERS, "Exception");
				throw new ValidateException(SkuResponseCode.ERROR_SKU_STATE_NOT_OPEN.getCode());
			}
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_REQUEST_PARAMETERS, "Exit");
	}

	private void validateCatalogMater(SkuDO skuDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_CATALOG_MATER, "Entered");
		Catalog catalogEntity = commonProcess.getCatalog(skuDO.getCollectionId(), skuDO.getCatalogId());
		// Only SALES catalogs are checked; any other catalog type allows the create.
		if (CatalogType.SALES.equals(catalogEntity.getType())) {
			if (!chackMasterCatalog(skuDO)) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_CATALOG_MATER, "Exception");
				throw new ValidateException(
						CatalogResponseCode.ERROR_PRODUCT_SKU_CANNOT_CREATE_DELETE_CATALOG_SALES.getCode());
			}
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_CATALOG_MATER, "Exit");
	}

	/*
	 * This method is used to to chack master catalog type
	 */
	private boolean chackMasterCatalog(SkuDO skuDO) {
		// Looks up the same identifier under the fixed master key: project "default", catalog
		// "master", version "default".
		Optional<Sku> sku = skuRepository.findBySkuId(new SkuId(skuDO.getCollectionId(), skuDO.getIdentifier(),
				"default", "master", "default"));
		if (sku.isPresent()) {
			Catalog catalog = commonProcess.getCatalog(skuDO.getCollectionId(), "master");
			// The SKU must exist there and the "master" catalog must have type MASTER; either
			// failing makes the check false.
			if (CatalogType.MASTER.equals(catalog.getType())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * search by filters and apply pagination
	 * 
	 * @param filters contains query filters
	 * @param sort    specifies sort attribute and its sorting order
	 * @param page    page number
	 * @param size    number of result per page
	 * @return paged results
	 */
	public Page<Sku> search(String filters, Sort sort, int page, int size, BooleanExpression compositePredicate) {
		LOGGER.debug("### {} {} ###", "search", "Entered");

		Pageable pageable = null;
		// Without a sort the page request is unsorted; page is a 0-based index and size is passed
		// through.
		if (sort != null) {
			pageable = PageRequest.of(page, size, sort);
		} else {
			pageable = PageRequest.of(page, size);
		}
		// The composite scope and the parsed filter predicate are combined with AND, so results
		// must satisfy both.
		Predicate predicate = ExpressionUtils
				.allOf(Arrays.asList(compositePredicate, PredicateUtil.getPredicate(Sku.class, filters)));
		LOGGER.debug("### {} {} ###", "search", "Exit");
		return skuRepository.findAll(predicate, pageable, true);
	}

	/**
	 * set sku property name
	 * 
	 * @param properties
	 * @param defaultLocale
	 * @param attributes
	 */
	private static void setSkuPropertyName(List<SkuProperty> properties, String defaultLocale,
			Map<String, Attribute> attributes) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_SET_SKU_PROPERTY_NAME, "Entered");
		if (properties != null) {
			for (SkuProperty property : properties) {
				// Properties whose attribute is missing from the map keep their current name.
				Attribute attributeObj = attributes.getOrDefault(property.getAttributeId(), null);
				if (attributeObj != null)
					setSkuPropertyName(property, attributeObj, defaultLocale);
			}
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_SET_SKU_PROPERTY_NAME, "Exit");
	}

	/**
	 * set sku property name
	 * 
	 * @param property
	 * @param attributeObj
	 * @param defaultLocale
	 */
	private static void setSkuPropertyName(SkuProperty property, Attribute attributeObj, String defaultLocale) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_SET_SKU_PROPERTY_NAME, "Entered");
		if (attributeObj != null && (attributeObj.getProperties() != null)) {
			for (AttributeProperty attributeProperty : attributeObj.getProperties()) {
				// An exact locale match always sets the name, while a default-locale match sets it
				// only when none is set yet. Example: property fr with attribute entries en
				// "Color" and fr "Couleur" ends as "Couleur" in either order.
				if ((attributeProperty.getLocale().equals(property.getLocale()))
						|| ((attributeProperty.getLocale().equals(defaultLocale))&& property.getName() == null)) 
				{
					property.setName(attributeProperty.getName());
				}
			}
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_SET_SKU_PROPERTY_NAME, "Exit");
	}

	/**
	 * validate attribute
	 * 
	 * @param skuDO
	 */
	private void validateProperties(SkuDO skuDO, String defaultLocale) {
		
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_PROPERTIES, "Entered");
		List<SkuProperty> properties = skuDO.getProperties();
		Map<String, Attribute> attributes;
		// A request with no property list skips validation, and the attribute map is not fetched.
		if (properties != null) {
			attributes = commonProcess.getAttributeMap(skuDO.getCollectionId());
			for (SkuProperty property : skuDO.getProperties()) {
				Attribute attribute = attributes.getOrDefault(property.getAttributeId(), null);
				if ((attribute) == null) {
					LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_PROPERTIES, "Exception");
					// Every property must reference an attribute known to the collection; the
					// first unknown id aborts the whole request.
					throw new AttributeNotFoundException(property.getAttributeId());
				}
				if (VALIDATE_DEFAULT_CATEGORY.equals(attribute.getAttributeId().getIdentifier())) {
					LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_PROPERTIES, "Exception");
					throw new ValidateException(
							SkuResponseCode.ERROR_SKU_DEFAULT_PRODUCT_CATEGORY_ATTRIBUTE_NOT_ALLOWED.getCode());
				}
				// Properties with a null or blank locale are stored under the collection's default
				// locale.
				if (StringUtils.hasText(property.getLocale()) == false) {
					property.setLocale(defaultLocale);
				}
				// The stored type always comes from the attribute's data type, overriding any type
				// the client sent.
				property.setType(attribute.getDataType());
				// Order matters: subscription checks, required-value checks and dynamic handling
				// run before the final value validation, which may replace the value.
				validateSku(property, skuDO);
				validateSkuPropertyValue(property, attribute);
				dynamicAttributeValueSet(attribute, property);
				validateProperties(skuDO, defaultLocale, property, attribute);
			}
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_PROPERTIES, "Exit");
	}

	private void validateProperties(SkuDO skuDO, String defaultLocale, SkuProperty property, Attribute attribute) {
		String validationData= ValidatorUtil.getValidationData(attribute,property.getLocale(),defaultLocale);
		AttributeValidationModel validationModel = new AttributeValidationModel();
		Object value = property.getValue();
		
		// A null value skips this validation entirely, so optional attributes can be left unset.
		if (value != null) {
			validationModel.setValue(property.getValue().toString());
			validationModel.setValidationData(validationData);
			validationModel.setValidation(attribute.getValidation());
			validationModel.setAttributeId(property.getAttributeId());
			validationModel.setDataType(attribute.getDataType());
			validationModel.setCollectionId(skuDO.getCollectionId());
			validationModel.setProjectId(skuDO.getProjectId());
			validationModel.setCatalogId(skuDO.getCatalogId());
			validationModel.setVersionId(skuDO.getVersionId());
			validationModel.setItemType((ItemType.SKU));
			validationModel.setItemId(skuDO.getIdentifier());
			validationModel.setType(attribute.getType());
			if(property.getValue() != null)
			{
				// The property's value is replaced by what CatalogUtil.validateAttributeValue
				// returns, so the stored value may differ from the submitted one.
				property.setValue(CatalogUtil.validateAttributeValue(validationModel, applicationContext, attribute,
						commonProcess));
			}
		}
	}

	/**
	 * validate the subscription interval properties of the sku
	 * 
	 * @param property
	 * @param skuDO
	 */
	private static void validateSku(SkuProperty property, SkuDO skuDO) {
		LOGGER.debug("### {} {} ###", "validateSku", "Entered");
		String attributeId = property.getAttributeId();
		Object attributeValue = property.getValue();

		// Only the first matching branch runs. Example: property intervalType with value "days"
		// requires dailyFrequency, an enabled issubscription and intervalType to be present in the
		// same request.
		if (isDailyFrequency(attributeId, attributeValue)) {
			validateIntervalType(skuDO, "dailyFrequency",
					"intervalType");
		} else if (isMonthlyFrequency(attributeId, attributeValue)) {
			validateIntervalType(skuDO, "monthlyFrequency",
					"intervalType");
		} else if (isWeeklyFrequency(attributeId, attributeValue)) {
			validateIntervalType(skuDO, "weeklyFrequency",
					"intervalType");
		} else if (isYearlyFrequency(attributeId, attributeValue)) {
			validateIntervalType(skuDO, "yearlyFrequency",
					"intervalType");
		} else if (isFirstOrder(attributeId)) {
			// For the order and notify attributes the frequency and interval names are the same
			// id, so the property satisfies both and only issubscription is still needed.
			validateIntervalType(skuDO, "intervalToProcessFirstOrder",
					"intervalToProcessFirstOrder");
		} else if (isForthComingOrder(attributeId)) {
			validateIntervalType(skuDO, "intervalToProcessForthComingOrder",
					"intervalToProcessForthComingOrder");
		} else if ("intervalToNotifyUser"
				.equalsIgnoreCase(attributeId)) {
			validateIntervalType(skuDO, "intervalToNotifyUser", "intervalToNotifyUser");
		}
		LOGGER.debug("### {} {} ###", "validateSku", "Exit");
	}

	private static boolean isForthComingOrder(String attributeId) {
		return "intervalToProcessForthComingOrder"
				.equalsIgnoreCase(attributeId);
	}

	private static boolean isFirstOrder(String attributeId) {
		return "intervalToProcessFirstOrder".equalsIgnoreCase(attributeId);
	}

	private static boolean isYearlyFrequency(String attributeId, Object attributeValue) {
		// && binds tighter than ||, so this is true for intervalType with value YEARS (any case)
		// or for the yearlyFrequency attribute whatever its value; the three sibling checks follow
		// the same pattern.
		return "intervalType"
				.equalsIgnoreCase(attributeId) && "YEARS".equalsIgnoreCase(String.valueOf(attributeValue))
				|| "yearlyFrequency".equalsIgnoreCase(attributeId);
	}

	private static boolean isWeeklyFrequency(String attributeId, Object attributeValue) {
		return "intervalType"
				.equalsIgnoreCase(attributeId) && "WEEKS".equalsIgnoreCase(String.valueOf(attributeValue))
				|| "weeklyFrequency".equalsIgnoreCase(attributeId);
	}

	private static boolean isMonthlyFrequency(String attributeId, Object attributeValue) {
		return "intervalType"
				.equalsIgnoreCase(attributeId) && "MONTHS".equalsIgnoreCase(String.valueOf(attributeValue))
				|| "monthlyFrequency".equalsIgnoreCase(attributeId);
	}

	private static boolean isDailyFrequency(String attributeId, Object attributeValue) {
		return "intervalType"
				.equalsIgnoreCase(attributeId) && "DAYS".equalsIgnoreCase(String.valueOf(attributeValue))
				|| "dailyFrequency".equalsIgnoreCase(attributeId);
	}

	/**
	 * validate Interval Type
	 * 
	 * @param skuDO
	 * @param frequency
	 * @param intervalType
	 */
	private static void validateIntervalType(SkuDO skuDO, String frequency,
			String intervalType) {
		LOGGER.debug("### {} {} ###", "validateIntervalType", "Entered");
		// Reads the properties from a fresh entity built from skuDO, so the check sees the whole
		// request and not just the current property.
		Sku skuEntity = skuDO.toEntity();
		boolean isFrequency = true;
		// Each flag starts true and is cleared when its attribute is found; any flag still true
		// means a required companion is missing.
		boolean isSubcription = true;
		boolean isIntervalType = true;
		if (skuEntity.getProperties() != null) {
			for (SkuProperty property : skuEntity.getProperties()) {
				String attributeId = property.getAttributeId();
				Object attributeValue = property.getValue();
				if (frequency.equalsIgnoreCase(attributeId)) {
					isFrequency = false;
				} else if (isSubscriptionEnabled(attributeId, attributeValue)) {
					isSubcription = false;
				}
				// This is not part of the else-if chain, so one property can clear both the
				// frequency and interval flags when the two names are equal.
				if (intervalType.equalsIgnoreCase(attributeId)) {
					isIntervalType = false;
				}
			}
			// With no property list on the request, no subscription rule is enforced.
			if (isFrequency || isSubcription || isIntervalType) {
				throw new ValidateException(SkuPropertyResponseCode.ERROR_SKU_PROPERTY_INVALID.getCode());
			}
		}
		LOGGER.debug("### {} {} ###", "validateIntervalType", "Exit");
	}

	private static boolean isSubscriptionEnabled(String attributeId, Object attributeValue) {
		// String.valueOf turns a null value into "null", so a null issubscription value counts as
		// not enabled.
		return "issubscription".equalsIgnoreCase(attributeId) && "true".equalsIgnoreCase(String.valueOf(attributeValue));
	}

	/**
	 * validate sku value
	 * 
	 * @param property
	 * @param attribute
	 */
	private static void validateSkuPropertyValue(SkuProperty property, Attribute attribute) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_SKU_PROPERTY_VALUE, "Entered");
		// Only required attributes are checked, and dynamic ones are exempt because their values
		// are generated.
		if (attribute.getRequired() != null && attribute.getRequired().equals(true)
				&& !DataType.DYNAMIC.equals(attribute.getDataType()) && !AttributeType.DYNAMIC.equals(attribute.getType())) {
			if (property.getValue() == null) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_SKU_PROPERTY_VALUE, "Exception");
				throw new ValidateException(SkuPropertyResponseCode.ERROR_SKU_PROPERTY_VALUE_REQUIRED.getCode());
			}
			// Values are trimmed before the emptiness and length tests; "  ab  " counts as length
			// 2, and only more than 5000 characters fails.
			if (property.getValue().toString().trim().isEmpty()) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_SKU_PROPERTY_VALUE, "Exception");
				throw new ValidateException(SkuPropertyResponseCode.ERROR_SKU_PROPERTY_VALUE_EMPTY.getCode());
			}
			if (property.getValue().toString().trim().length() > 5000) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_SKU_PROPERTY_VALUE, "Exception");
				throw new ValidateException(SkuPropertyResponseCode.ERROR_SKU_PROPERTY_VALUE_LENGTH.getCode());
			}
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_SKU_PROPERTY_VALUE, "Exit");
	}

	/**
	 * set dynamic Attribute value
	 * 
	 * @param attribute
	 * @param property
	 */
	private static void dynamicAttributeValueSet(Attribute attribute, SkuProperty property) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_DYNAMIC_ATTRIBUTE_VALUE_SET, "Entered");
		// A non-null value must be a JSON object whose "dynamicassets" array holds objects that each have
		// an "imageurl" key. Malformed JSON is reported as a validation error.
		if (CatalogConstants.DYNAMIC_IMAGE_WITH_TEXT.equals(attribute.getValidation()) && property.getValue() != null) {
			try {
				JSONObject jsonObject = new JSONObject(property.getValue().toString());
				JSONArray jsonArr = jsonObject.getJSONArray("dynamicassets");
				Iterator<Object> itr = jsonArr.iterator();
				while (itr.hasNext()) {
					// An element that is not a JSON object makes this cast throw
					// ClassCastException, which is reported as the same format error as malformed
					// JSON.
					JSONObject innerJson = (JSONObject) itr.next();
					validateDynamicAttributeValue(innerJson);
				}
			} catch (JSONException | ClassCastException ex) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_DYNAMIC_ATTRIBUTE_VALUE_SET, "Exception");
				throw new ValidateException(CatalogResponseCode.ERROR_VALUE_IS_IN_JSON_ARRAY_FORMAT.getCode(), null,
						ex);
			}
		} else if ("DynamicImage".equals(attribute.getValidation())) {
			// When both data type and attribute type are DYNAMIC, any submitted value is discarded
			// and stored as an empty string.
			boolean isDynamic = (attribute.getDataType() != null) && (attribute.getType() != null)
					&& "DYNAMIC".equals(attribute.getDataType().toString())
					&& "DYNAMIC".equals(attribute.getType().toString());
			if (isDynamic) {
				property.setValue("");
			}
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_DYNAMIC_ATTRIBUTE_VALUE_SET, "Exit");
	}

	/**
	 * validate dynamic attribute value
	 * 
	 * @param innerJson
	 */
	private static void validateDynamicAttributeValue(JSONObject innerJson) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_DYNAMIC_ATTRIBUTE_VALUE, "Entered");
		if (!innerJson.has("imageurl")) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_DYNAMIC_ATTRIBUTE_VALUE, "Exception");
			throw new ValidateException(CatalogResponseCode.ERROR_IMAGE_URL_KEY_REQUIRED_IN_VALUE.getCode());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_DYNAMIC_ATTRIBUTE_VALUE, "Exit");
	}

	/*
	 * This method is used to create query for search sku
	 */
	private static BooleanExpression createCompositePredicate(QSku root, SkuDO skuDO) {
		LOGGER.debug("### {} {} ###", "createCompositePredicate", "Entered");
		LOGGER.debug("### {} {} ###", "createCompositePredicate", "Exit");
		// The version is not part of this predicate; here only collection, catalog and project
		// scope the search.
		return root.id.collectionId.eq(skuDO.getCollectionId())
				.and(root.id.catalogId.eq(skuDO.getCatalogId()).and(root.id.projectId.eq(skuDO.getProjectId())));
	}

	/**
	 * Set localised property name and generate the dynamic attribute value.
	 */
	private void setNameAndValidateDynamicAttribute(SkuDO skuDOtemp, Collection collection,
			Map<String, Attribute> attributes, String defaultLocale) {
		LOGGER.debug("### {} {} ###", "setNameAndValidateDynamicAttribute", "Entered");
		// Properties with an unknown attribute id are returned with neither a name nor a generated
		// value.
		for (SkuProperty property : skuDOtemp.getProperties()) {
			Attribute attribute = attributes.getOrDefault(property.getAttributeId(), null);
			if(attribute != null) {
				setSkuPropertyName(property, attribute, defaultLocale);
				validateDynamicAttribute(skuDOtemp, collection, attribute, property);
			}
		}
		LOGGER.debug("### {} {} ###", "setNameAndValidateDynamicAttribute", "Exit");
	}

	/**
	 * Generates the property value when the attribute is of dynamic type
	 * 
	 * @param skuDOtemp
	 * @param collection
	 * @param attribute
	 * @param property
	 */
	private void validateDynamicAttribute(SkuDO skuDOtemp, Collection collection, Attribute attribute,
			SkuProperty property) {
		LOGGER.debug("### {} {} ###", "validateDynamicAttribute", "Entered");
		// Values are generated only for attributes whose type is DYNAMIC; all others are returned
		// as stored.
		if (attribute.getType() != null && attribute.getType().equals(AttributeType.DYNAMIC)) {
			
			List<AttributeProperty> attributeProperties = attribute.getProperties();
			AttributeProperty attributeProperty = new AttributeProperty();
			// The first attribute property supplies the validation data; with none, an empty
			// AttributeProperty is used instead.
			if (attributeProperties != null && !attributeProperties.isEmpty()) {
				attributeProperty = attributeProperties.get(0);
			}
			getDynamicAttributeValue(attribute, attributeProperty, collection, skuDOtemp, property);
		}
		LOGGER.debug("### {} {} ###", "validateDynamicAttribute", "Exit");
	}

	/**
	 * Method to generate dynamic attribute value based on attribute type
	 * 
	 * @param shouldGenerate
	 * @param url
	 * @param skuDOtemp
	 * @param attributeProperty
	 * @param collection
	 * @param index
	 * @return the generated value, or the given url when nothing is generated
	 */
	private String generateDynamicAttributeValue(boolean shouldGenerate, String url, SkuDO skuDOtemp,
			AttributeProperty attributeProperty, Collection collection, String index) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_GENERATE_DYNAMIC_ATTRIBUTE_VALUE, "Entered");
		try {
			// When nothing is to be generated, the given url is returned unchanged and the builder
			// is never loaded.
			if (shouldGenerate) {
				DynamicAttributeBuilder dynamicProcess = null;
				String folderPath = commonProcess.getFolderPath(collection);
				// A new builder instance is created by reflection on each call; a failure to load
				// or instantiate it becomes ERROR_VALIDATOR_CLASS_NOT_FOUND.
				dynamicProcess = (DynamicAttributeBuilder) Class.forName(VALIDATOR_CLASS).newInstance();
				url = dynamicProcess.getDynamicAttributeValue(skuDOtemp.getIdentifier(), ITEM_ID, folderPath,
						attributeProperty.getValidationData(), index);

				// The builder first produces a value from the SKU identifier, folder path and
				// validation data; the attribute ids it references are then filled from the SKU's
				// own property values.
				List<String> attributeIds = CatalogUtilInternal.getAttributeIds(url, dynamicProcess);
				Map<String, String> attributeMap = new HashMap<>();
				getAttributeMap(attributeMap, skuDOtemp);
				url = dynamicProcess.getAttributeValue(attributeIds, attributeMap, url);
			}
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_GENERATE_DYNAMIC_ATTRIBUTE_VALUE, "Exception");
			throw new ValidateException(CatalogResponseCode.ERROR_VALIDATOR_CLASS_NOT_FOUND.getCode(), null, e);
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_GENERATE_DYNAMIC_ATTRIBUTE_VALUE, "Exit");
		return url;
	}

	/**
	 * Sets the generated dynamic value on the property based on the attribute validation
	 * 
	 * @param attribute
	 * @param attributeProperty
	 * @param collection
	 * @param skuDOtemp
	 * @param property
	 */
	private void getDynamicAttributeValue(Attribute attribute, AttributeProperty attributeProperty, Collection collection,
			SkuDO skuDOtemp, SkuProperty property) {
		LOGGER.debug("### {} {} ###", "getDynamicAttributeValue", "Entered");
		// Read-side counterpart of dynamicAttributeValueSet: it parses the same "dynamicassets"
		// structure and fills in image URLs.
		if (property.getValue() != null && CatalogConstants.DYNAMIC_IMAGE_WITH_TEXT.equals(attribute.getValidation())) {
			JSONObject jsonObject = new JSONObject(property.getValue().toString());
			JSONArray jsonArr = jsonObject.getJSONArray("dynamicassets");
			Iterator<Object> itr = jsonArr.iterator();
			int index = 0;
			while (itr.hasNext()) {
				// The index is 1-based and counts every asset, so the second asset gets "2" even
				// when the first already had a URL.
				index++;
				JSONObject innerJson = (JSONObject) itr.next();
				String url = (String) innerJson.get("imageurl");
				// Only assets with a blank or empty imageurl are generated; existing URLs are
				// written back unchanged.
				boolean shouldGenerate = !StringUtils.hasText(url);

				String dynamicValue = generateDynamicAttributeValue(shouldGenerate, url, skuDOtemp, attributeProperty,
						collection, String.valueOf(index));
				innerJson.put("imageurl", dynamicValue);
			}
			// The whole JSON document is written back as a string, including assets that were not
			// changed.
			property.setValue(jsonObject.toString());
		} else if ("DynamicImage".equals(attribute.getValidation())) {
			boolean isDataTypeDynamic = (attribute.getDataType() != null)
					&& "DYNAMIC".equals(attribute.getDataType().toString());
			boolean isTypeDynamic = (attribute.getType() != null)
					&& "DYNAMIC".equals(attribute.getType().toString());
			// The caller always passes a non-null attribute property, so generation depends on
			// both data type and attribute type being DYNAMIC.
			boolean shouldGenerate = (attributeProperty != null) && isTypeDynamic && isDataTypeDynamic;
			// With no generation this stores null, because null is passed as the fallback url.
			String dynamicValue = generateDynamicAttributeValue(shouldGenerate, null, skuDOtemp, attributeProperty, collection, "");
			property.setValue(dynamicValue);
		}
		LOGGER.debug("### {} {} ###", "getDynamicAttributeValue", "Exit");
	}

	/**
	 * Puts the sku property values into the given map keyed by attribute id
	 * 
	 * @param attributeMap
	 * @param skuDOtemp
	 * @return the filled map
	 */
	private static Map<String, String> getAttributeMap(Map<String, String> attributeMap, SkuDO skuDOtemp) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_ATTRIBUTE_MAP, "Entered");
		List<SkuProperty> skuProperties = skuDOtemp.getProperties();
		if (skuProperties != null) {
			for (SkuProperty skuProperty : skuProperties) {
				String value = null;
				if (skuProperty.getValue() != null) {
					value = skuProperty.getValue().toString();
				}
				// Keyed by attribute id only, so when an attribute has several locale variants the
				// last one in the list wins; null values are stored as null.
				attributeMap.put(skuProperty.getAttributeId(), value);
			}
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_ATTRIBUTE_MAP, "Exit");
		return attributeMap;
	}
}
