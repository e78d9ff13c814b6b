/*
 * Spring component that creates, reads, pages, updates and checks collections, turning
 * CollectionDO objects into Collection entities and back through the repositories. Creating a
 * collection checks that its name is unique within its business id and takes a fresh id from the
 * sequence. It then inserts the collection and seeds a master catalog plus a fixed set of
 * attribute definitions tied to that id and to one version id. Every read fills each property's
 * name and nullable flag from the collection attribute repository. An update replaces the stored
 * property list but keeps the stored "defaultprojectaccess" value.
 */
package com.renvazo.catalog.process;

import com.renvazo.catalog.constant.CollectionResponseCode;
import com.renvazo.catalog.constant.ResponseCode;
import com.renvazo.catalog.exception.CollectionAlreadyExistsException;
import com.renvazo.catalog.exception.CollectionNotFoundException;
import com.renvazo.catalog.model.AttributeStatus;
import com.renvazo.catalog.model.AttributeType;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.CatalogType;
import com.renvazo.catalog.model.DataType;
import com.renvazo.catalog.model.domain.CollectionDO;
import com.renvazo.catalog.model.domain.CollectionPropertyDO;
import com.renvazo.catalog.model.domain.PageableDO;
import com.renvazo.catalog.model.entity.Attribute;
import com.renvazo.catalog.model.entity.AttributeId;
import com.renvazo.catalog.model.entity.AttributeProperty;
import com.renvazo.catalog.model.entity.Catalog;
import com.renvazo.catalog.model.entity.CatalogId;
import com.renvazo.catalog.model.entity.CatalogProperty;
import com.renvazo.catalog.model.entity.Collection;
import com.renvazo.catalog.model.entity.CollectionProperty;
import com.renvazo.catalog.model.entity.CollectionPropertyAttribute;
import com.renvazo.catalog.model.exchange.response.PageableInfo;
import com.renvazo.catalog.repository.AttributeRepository;
import com.renvazo.catalog.repository.CatalogRepository;
import com.renvazo.catalog.repository.CollectionAttributeRepository;
import com.renvazo.catalog.repository.CollectionRepository;
import com.renvazo.catalog.repository.SequenceRepository;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.catalog.util.PredicateUtil;
import com.renvazo.core.ECommerceException;
import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.validation.ValidateException;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;

@Component
public class CollectionProcess {

	/**
	 * Validator class name written onto the issubscription attribute and onto all eight attributes
	 * seeded by addSubscriptionAttributes, so changing it only affects collections created
	 * afterwards.
	 */
	private static final String SUBSCRIPTION_VALIDATOR = "com.renvazo.catalog.validator.service.SubscriptionValidator";

	/**
	 * Validation text stored on the seeded name, keyword and description attributes; it is copied
	 * into the stored records, so a change does not reach collections that already exist.
	 */
	private static final String ATTRIBUTE_STRING_VALIDATION = "1to5000";

	/**
	 * These CONST_METHOD_* values are used only as the first argument of the debug log lines, so
	 * renaming a method does not require changing them.
	 */
	private static final String CONST_METHOD_IS_COLLECTION_AVAILABLE = "isCollectionAvailable";

	private static final String CONST_METHOD_UPDATE = "update";

	private static final String CONST_METHOD_FIND_BY_ID = "findById";

	private static final String CONST_METHOD_FIND_BY_ID_AND_BUSINESS_ID = "findByIdAndBusinessId";

	private static final String CONST_METHOD_FIND_ALL = "findAll";

	private static final String CONST_METHOD_FIND_ALL_PROPERTIES = "findAllProperties";

	private static final String CONST_METHOD_CREATE = "create";

	/**
	 * Validation text shared by the seeded shippingClass, minpurchasequantity and
	 * maxpurchasequantity attributes.
	 */
	private static final String CONST_VALIDATION_DATA = "1to1000";

	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionProcess.class);

	@Autowired
	private CollectionRepository collectionRepository;

	@Autowired
	private SequenceRepository sequenceRepository;

	/**
	 * Public filter field name that findAll rewrites to the entity's "id" field before the
	 * predicate is built.
	 */
	public static final String IDENTIFIER = "identifier";

	@Autowired
	private AttributeRepository attributeRepository;

	@Autowired
	private CatalogRepository catalogRepository;

	/**
	 * Used in two ways: looked up by attribute id when enriching properties in findAllProperties,
	 * and by name in restrictDefaultProjectUpdate.
	 */
	@Autowired
	private CollectionAttributeRepository collectionAttributeRepository;
	
	/**
	 * Supplies the default locale used for every seeded attribute and catalog property, and the
	 * version id shared by all seeded attributes.
	 */
	@Autowired
	private CommonProcess commonProcess;
	
	/**
	 * Source of the user id stamped into createdBy and updatedBy by create and update.
	 */
	@Autowired
	private AuthTokenHandler authTokenHandler;

	/**
	 * Method to create an collection
	 *
	 * @param collectionDO the collectionDO to create
	 * @return the created collection
	 */
	public CollectionDO create(CollectionDO collectionDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE, "Entered");
		// Locale validation runs before any repository call, so a bad locale fails the request
		// before anything is read or written.
		CommonProcess.validateLocale(collectionDO.getProperties());
		Collection collection = collectionDO.toEntity();
		// The lookup uses the entity's business id and name. Any existing match, whatever its id,
		// rejects the create.
		Optional<Collection> result = collectionRepository.findByBusinessIdAndName(collection.getBusinessId(),
				collection.getName());
		if (result.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE, "Exception");
			throw new CollectionAlreadyExistsException(collection.getName());
		}
		// The value held in newCollectionId becomes the new collection's id. The name uniqueness check
		// above is scoped to the entity's own business id.
		long newCollectionId = sequenceRepository.getNextSequenceId();
		// Guards against the sequence handing out an id that is already stored. Such a clash is
		// reported below as a 409 CONFLICT with the id as the message argument.
		result=collectionRepository.findById(newCollectionId);
		if(result.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE, "Exception");
			throw new ECommerceException(CollectionResponseCode.COLLECTION_ID_ALREADY_EXISTS.getCode(), null, null,
					HttpStatus.CONFLICT.value(), new Object[] { String.valueOf(newCollectionId) });
		}
		collection.setId(newCollectionId);
		// createdOn and updatedOn come from two separate now() calls, so they can differ by a tiny
		// amount.
		collection.setCreatedOn(LocalDateTime.now());
		collection.setUpdatedOn(LocalDateTime.now());
		collection.setCreatedBy(authTokenHandler.getUserId());
		collection.setUpdatedBy(authTokenHandler.getUserId());
		// The insert result is reassigned so that seeding and the returned id use the entity as
		// persisted.
		collection = collectionRepository.insert(collection);
		// Seeding has to follow the insert because it reads the collection's id and passes the
		// collection to commonProcess for locale and version lookups.
		autoCreateAttributeAndCatalog(collection);
		// The caller's own DO is returned with only the id filled in; the audit fields set above
		// are not copied onto it.
		collectionDO.setId(collection.getId());
		LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE, "Exit");
		return collectionDO;
	}

	public PageableDO<CollectionDO> findAll(CollectionDO collectionDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Entered");
		// The DO carries a 1-based page number, but Spring's PageRequest is 0-based. A client page
		// of 1 becomes 0 here; a client page of 0 becomes -1, which PageRequest.of rejects with
		// IllegalArgumentException.
		int page = collectionDO.getPage() - 1;
		int size = collectionDO.getSize();
		String filters = collectionDO.getFilters();
		EcomSorts ecomSorts = collectionDO.getSort();
		// The identifier rewrite is applied only when at least one sort entry exists; null or
		// empty sorts go straight to PredicateUtil.
		if (ecomSorts != null && ecomSorts.getSort() != null && ecomSorts.getSort().length > 0) {
			ecomSorts = CatalogUtil.processSortForIdentifier(ecomSorts, "id");
		}
		Sort sort = PredicateUtil.getSort(Collection.class, ecomSorts);
		if (filters != null) {	
			// Only the field name is rewritten, not longer names or values. For example,
			// "identifierCode" stays as it is.
			filters = CatalogUtil.renameFilterField(filters, IDENTIFIER, "id");
		}
		Page<Collection> collectionable = search(filters, sort, page, size);
		ArrayList<CollectionDO> collectionsDO = new ArrayList<CollectionDO>();
		PageableDO<CollectionDO> pageableDO = null;
		// If the repository returns no page, the method returns null instead of throwing.
		if (collectionable != null) {
			ArrayList<Collection> collectionsEntity = getListFromIterator(collectionable.iterator());
			// An empty page throws not-found with an empty message. This also happens when the
			// requested page is past the last one, for example page 4 when only 3 pages exist.
			if (collectionsEntity.isEmpty()) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Exception");
				throw new CollectionNotFoundException("");
			}
			for (Collection collection : collectionsEntity) {
				CollectionDO collectionDOtemp = new CollectionDO().fromEntity(collection);
				// Each collection's properties cost one attribute lookup per property, so the work
				// grows with the page size times the number of properties.
				List<CollectionPropertyDO> collectionAttributesList = findAllProperties(collection);
				collectionDOtemp.setProperties(collectionAttributesList);
				collectionsDO.add(collectionDOtemp);
			}
			// The page number is converted back to 1-based for the response. Example: a client
			// page of 2 runs as 1, getNumber() returns 1, and 2 is reported.
			page = collectionable.getNumber() + 1;
			size = collectionable.getSize();
			// count is the number of rows on this page and totalCount is the number across all
			// pages; for 25 matches with a size of 10, the third page gives a count of 5 and a
			// totalCount of 25.
			int count = collectionable.getNumberOfElements();
			long totalCount = collectionable.getTotalElements();
			PageableInfo pageableInfo = new PageableInfo(page, size, count, totalCount);
			pageableDO = new PageableDO<>(collectionsDO, pageableInfo);
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Exit");
		return pageableDO;
	}

	public CollectionDO findByIdAndBusinessId(CollectionDO collectionDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID_AND_BUSINESS_ID, "Entered");
		// The business id is checked before the id, so a request where both are non-positive
		// reports the business id error.
		if (collectionDO.getBusinessId() <= 0) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID_AND_BUSINESS_ID,
					"Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_VALID_BUSINESS_ID_INVALID.getCode());
		}
		// A non-positive id here raises a validation error, whereas findById reports the same
		// input as not-found.
		if (collectionDO.getId() <= 0) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID_AND_BUSINESS_ID,
					"Exception");
			throw new ValidateException(ResponseCode.ERROR_NEGATIVE_VALUE.getCode());
		}
		// The lookup is scoped to the business, so an id that exists under a different business is
		// reported as not found.
		Optional<Collection> collection = collectionRepository.findByIdAndBusinessId(collectionDO.getId(),
				collectionDO.getBusinessId());
		if (!collection.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID_AND_BUSINESS_ID,
					"Exception");
			throw new CollectionNotFoundException(String.valueOf(collectionDO.getId()));
		}
		collectionDO = new CollectionDO().fromEntity(collection.get());
		List<CollectionPropertyDO> collectionAttributesList = findAllProperties(collection.get());
		collectionDO.setProperties(collectionAttributesList);
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID_AND_BUSINESS_ID, "Exit");
		return collectionDO;
	}

	public CollectionDO findById(CollectionDO collectionDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Entered");
		long id = collectionDO.getId();
		// Zero and negative ids skip the repository call and throw the same not-found exception as
		// a missing row.
		if (id > 0) {
			Optional<Collection> collection = collectionRepository.findById(id);
			if (!collection.isPresent()) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Exception");
				throw new CollectionNotFoundException(String.valueOf(id));
			}
			collectionDO = new CollectionDO().fromEntity(collection.get());
			List<CollectionPropertyDO> collectionAttributesList = findAllProperties(collection.get());
			collectionDO.setProperties(collectionAttributesList);
			LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Exit");
			return collectionDO;
		} else {
			LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Exception");
			throw new CollectionNotFoundException(String.valueOf(id));
		}
	}

	/**
	 * Builds one output entry per stored property, in the stored order. It needs a non-null
	 * properties list on the collection and makes one repository lookup per property.
	 */
	public List<CollectionPropertyDO> findAllProperties(Collection collection) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL_PROPERTIES, "Entered");
		ArrayList<CollectionPropertyDO> collectionPropertiesDO = new ArrayList<>();
		CollectionPropertyDO collectionPropertiesDOTemp = new CollectionPropertyDO();
		for (CollectionProperty collectionProperty : collection.getProperties()) {
			CollectionPropertyDO collectionProp = collectionPropertiesDOTemp.fromEntity(collectionProperty);
			// The property's attribute id is the key into the collection attribute repository.
			Optional<CollectionPropertyAttribute> collectionPropAttr = collectionAttributeRepository
					.findById(collectionProperty.getAttributeId());
			// When no attribute definition is found, the entry keeps whatever name and nullable
			// values fromEntity set.
			if (collectionPropAttr.isPresent()) {
				collectionProp.setName(collectionPropAttr.get().getName());
				collectionProp.setNullable(collectionPropAttr.get().isNullable());
			}
			collectionPropertiesDO.add(collectionProp);
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL_PROPERTIES, "Exit");
		return collectionPropertiesDO;
	}

	/**
	 * Drains the iterator into a new list. For a Page this yields only the current page's content,
	 * not every match.
	 */
	private static ArrayList<Collection> getListFromIterator(Iterator<Collection> collectionable) {
		LOGGER.debug("### {} {} ###", "getListFromIterator", "Entered");
		ArrayList<Collection> collections = new ArrayList<>();
		collectionable.forEachRemaining(collections::add);
		LOGGER.debug("### {} {} ###", "getListFromIterator", "Exit");
		return collections;
	}

	/**
	 * Method to update an collection
	 *
	 * @param collectionDO the collectionDO to update
	 * @return the updated collection
	 */
	public CollectionDO update(CollectionDO collectionDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE, "Entered");
		long id = collectionDO.getId();
		long businessId = collectionDO.getBusinessId();
		CommonProcess.validateLocale(collectionDO.getProperties());
		// The existing row must belong to the same business; otherwise the update fails as not
		// found before any change is made.
		Optional<Collection> collection = collectionRepository.findByIdAndBusinessId(id, businessId);
		if (!collection.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE, "Exception");
			throw new CollectionNotFoundException(String.valueOf(id));
		}
		Collection collectionEntity = collection.get();

		// The name clash check uses the stored business id, not the one in the request.
		Optional<Collection> result = collectionRepository.findByBusinessIdAndName(collectionEntity.getBusinessId(),
				collectionDO.getName());
		// A row with the same name is allowed only when it is the collection being updated, so
		// saving a collection under its unchanged name passes.
		if (result.isPresent() && result.get().getId() != collectionEntity.getId()) {
			throw new CollectionAlreadyExistsException(collectionDO.getName());
		}
		Collection updateEntity = collectionDO.toEntity();
		// Only name, description, status, the update audit fields and the properties are copied
		// onto the stored entity, so createdOn and createdBy survive the update.
		collectionEntity.setName(updateEntity.getName());
		collectionEntity.setDescription(updateEntity.getDescription());
		collectionEntity.setStatus(updateEntity.getStatus());
		collectionEntity.setUpdatedOn(LocalDateTime.now());
		collectionEntity.setUpdatedBy(authTokenHandler.getUserId());
		// The default-project guard runs only when the stored entity has a property list, because
		// it streams over that list.
		if (collectionEntity.getProperties() != null) {
			restrictDefaultProjectUpdate(collectionEntity, updateEntity, collectionDO);
		}
		// The stored property list is replaced entirely by the incoming one, after
		// restrictDefaultProjectUpdate has adjusted it.
		collectionEntity.setProperties(updateEntity.getProperties());
		LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE, "Exit");
		// The response's properties come from the request DO, which updateProperty may have
		// adjusted, rather than from a fresh findAllProperties call.
		List<CollectionPropertyDO> properties = collectionDO.getProperties();
		return new CollectionDO().fromEntity(collectionRepository.updateCollection(collectionEntity))
				.setProperties(properties);
	}

	/**
	 * Prevents "defaultprojectaccess" from changing through update. When both the stored and the
	 * incoming property lists contain that attribute, the incoming value is overwritten with the
	 * stored one. Example: stored "a", request "b" results in "a" being saved and returned.
	 */
	private void restrictDefaultProjectUpdate(Collection collectionEntity, Collection updateEntity,
			CollectionDO collectionDO) {
		// If no attribute definition with this name exists, the method does nothing and all
		// incoming values are kept.
		Optional<CollectionPropertyAttribute> attributeOpt = collectionAttributeRepository
				.findByName("defaultprojectaccess");
		if (attributeOpt.isPresent()) {
			String attributeId = attributeOpt.get().getId();
			// findFirst means that only the first stored property with that attribute id is used
			// if several share it.
			Optional<CollectionProperty> collectionPropertyOpt = collectionEntity.getProperties().stream()
					.filter(p -> p.getAttributeId().equals(attributeId)).findFirst();
			if (collectionPropertyOpt.isPresent()) {
				Optional<CollectionProperty> updatePropertyOpt = updateEntity.getProperties().stream()
						.filter(p -> p.getAttributeId().equals(attributeId)).findFirst();
				if (updatePropertyOpt.isPresent()) {
					String dbValue = collectionPropertyOpt.get().getValue();
					updatePropertyOpt.get().setValue(dbValue);
					// The entity and the DO are both corrected: the entity is what gets saved, and
					// the DO is what the response echoes.
					updateProperty(collectionDO, dbValue);
				}
			}
		}
	}

	/**
	 * Matches the response property by its display name, not by attribute id, and changes only the
	 * first match. If nothing matches, the DO is left as it is.
	 */
	private static void updateProperty(CollectionDO collectionDO, String dbValue) {
		Optional<CollectionPropertyDO> collectionPropertyDOOpt = collectionDO.getProperties().stream()
				.filter(p -> p.getName().equals("defaultprojectaccess")).findFirst();
		if (collectionPropertyDOOpt.isPresent()) {
			collectionPropertyDOOpt.get().setValue(dbValue);
		}
	}

	/**
	 * Search method to search for collections with the specified filter
	 *
	 * @param filters the filter to apply
	 * @param sort    the sort to apply
	 * @param page    the page starting from zero return
	 * @param size    the max line return
	 * @return the page content
	 */
	public Page<Collection> search(String filters, Sort sort, int page, int size) {
		LOGGER.debug("### {} {} ###", "search", "Entered");
		Pageable pageable = null;
		// A null sort gives an unsorted PageRequest. PageRequest.of rejects a negative page or a
		// size below 1.
		if (sort != null) {
			pageable = PageRequest.of(page, size, sort);
		} else {
			pageable = PageRequest.of(page, size);
		}
		LOGGER.debug("### {} {} ###", "search", "Exit");
		// PredicateUtil turns the filter string into a predicate over Collection, and the
		// repository applies it together with the paging.
		return collectionRepository.findAll(PredicateUtil.getPredicate(Collection.class, filters), pageable);
	}

	/**
	 * Splits both lists on commas and pairs them by index, so validationList needs at least as
	 * many entries as nameList; any extra validation entries are ignored. Example: names "a,b"
	 * with validation "v" throws ArrayIndexOutOfBoundsException on the second name.
	 */
	public List<AttributeProperty> attributeArrray(Collection collection, String nameList, String validationList) {

		LOGGER.debug("### {} {} ###", "attributeArrray", "Entered");
		
		// The default locale is looked up once per call, so every seeded attribute makes its own
		// commonProcess lookup.
		String locale = commonProcess.getDefaultLocale(collection);

		List<AttributeProperty> attributePropertyList = new ArrayList<>();
		String[] name = nameList.split(",");
		String[] validation = validationList.split(",");
		for (int i = 0; i < name.length; i++) {
			AttributeProperty attributeProperty = new AttributeProperty(locale, validation[i], name[i]);
			attributePropertyList.add(attributeProperty);
		}
		LOGGER.debug("### {} {} ###", "attributeArrray", "Exit");
		return attributePropertyList;
	}

	/**
	 * Returns a one-element list. Note that the CatalogProperty constructor takes value, then
	 * name, then locale, which differs from AttributeProperty's order.
	 */
	public List<CatalogProperty> getCatalogPropertyList(Collection collection, String name, String value){

		LOGGER.debug("### {} {} ###", "getCatalogPropertyList", "Entered");
		
		String locale = commonProcess.getDefaultLocale(collection);
		
		List<CatalogProperty> catalogPropertyArray = new ArrayList<>();
		catalogPropertyArray.add(new CatalogProperty(value, name, locale));
		LOGGER.debug("### {} {} ###", "getCatalogPropertyList", "Exit");
		return catalogPropertyArray;
	}

	private void autoCreateAttributeAndCatalog(Collection collection) {
		LOGGER.debug("### {} {} ###", "autoCreateAttributeAndCatalog", "Entered");
		// The master catalog gets a fixed active window parsed from literal timestamps, the same
		// for every collection.
		LocalDateTime startTime = LocalDateTime.parse("2018-08-20T11:44:44.797");
		LocalDateTime endTime = LocalDateTime.parse("2068-08-20T11:44:44.797");
		long collectionId = collection.getId();
		// The version id is fetched once and shared by every seeded attribute, including those
		// added by addNewAttributes and addSubscriptionAttributes.
		String versionId = commonProcess.getVersionId(collectionId);

		// The master catalog is keyed by the collection id and the catalog id "master", so each
		// collection gets exactly one master catalog from this path.
		catalogRepository.insert(new Catalog(collectionId, new CatalogId(collectionId, "master"),
				CatalogType.MASTER, CatalogStatus.ACTIVE, startTime, endTime,
				getCatalogPropertyList(collection, "name", "Master")));

		// Each attribute's key inside AttributeId is a fixed string; the display name passed to
		// attributeArrray can differ from it, as with the issubscription key and the
		// "IsSubscription" name below.
		attributeRepository.insert(new Attribute(new AttributeId(collectionId, "upsellproductids", versionId),
				AttributeType.STATIC, DataType.CUSTOM, AttributeStatus.ACTIVE, null, null, false, false,
				false, false,
				attributeArrray(collection, "upsellproductids",
						"com.renvazo.catalog.validator.service.UpsellProductIdsValidator"),
				false, null, null, null));

		attributeRepository.insert(new Attribute(new AttributeId(collectionId, "crosssellproductids", versionId),
				AttributeType.STATIC, DataType.CUSTOM, AttributeStatus.ACTIVE, null, null, false, false, false,
				false,
				attributeArrray(collection, "crosssellproductids",
						"com.renvazo.catalog.validator.service.CrosssellProductIdsValidator"),
				false, null, null, null));

		attributeRepository.insert(new Attribute(new AttributeId(collectionId, "producttype", versionId),
				AttributeType.STATIC, DataType.CUSTOM, AttributeStatus.ACTIVE, null, null, false, false, false,
				false, attributeArrray(collection, "producttype",
						"com.renvazo.catalog.validator.service.ProductTypeValidator"),
				false, null, null, null));

		attributeRepository.insert(new Attribute(new AttributeId(collectionId, "collectionproductids", versionId),
				AttributeType.STATIC, DataType.CUSTOM, AttributeStatus.ACTIVE, null, null, false, false,
				false, false,
				attributeArrray(collection, "collectionproductids",
						"com.renvazo.catalog.validator.service.CollectionProductIdsValidator"),
				false, null, null, null));

		// The mandatory and optional bundle attributes are given the same validator class name.
		attributeRepository.insert(new Attribute(new AttributeId(collectionId, "bundlemandatoryproductids",
				versionId), AttributeType.STATIC, DataType.CUSTOM, AttributeStatus.ACTIVE, null, null,
				false, false, false, false,
				attributeArrray(collection, "bundlemandatoryproductids",
						"com.renvazo.catalog.validator.service.BundleProductIdsValidator"),
				false, null, null, null));

		attributeRepository.insert(new Attribute(new AttributeId(collectionId, "bundleoptionalproductids", versionId),
				AttributeType.STATIC, DataType.CUSTOM, AttributeStatus.ACTIVE, null, null, false, false,
				false, false,
				attributeArrray(collection, "bundleoptionalproductids",
						"com.renvazo.catalog.validator.service.BundleProductIdsValidator"),
				false, null, null, null));

		attributeRepository.insert(new Attribute(new AttributeId(collectionId, "groupid", versionId),
				AttributeType.STATIC, DataType.CUSTOM, AttributeStatus.ACTIVE, null, null, false, false, false,
				false, attributeArrray(collection, "groupid",
						"com.renvazo.catalog.validator.service.GroupIdValidator"),
				false, null, null, null));

		attributeRepository
				.insert(new Attribute(new AttributeId(collectionId, "upcid", versionId), AttributeType.STATIC,
						DataType.CUSTOM, AttributeStatus.ACTIVE, null, null, false, false, false, false,
						attributeArrray(collection, "upcid",
								"com.renvazo.catalog.validator.service.UpcIdValidator"),
						false, null, null, null));

		attributeRepository
				.insert(new Attribute(new AttributeId(collectionId, "issubscription", versionId),
						AttributeType.STATIC,
						DataType.CUSTOM, AttributeStatus.ACTIVE, null, null, false, false,
						false, false,
						attributeArrray(collection, "IsSubscription",
								SUBSCRIPTION_VALIDATOR),
						false, null, null, null));

		attributeRepository.insert(new Attribute(new AttributeId(collectionId, "skukits", versionId),
				AttributeType.STATIC, DataType.CUSTOM, AttributeStatus.ACTIVE, null, null, false, false, false,
				false, attributeArrray(collection, "skukits",
						"com.renvazo.catalog.validator.service.SkuKitsValidator"),
				false, null, null, null));

		// isPreOrder is the only seeded attribute with a true value in the third of the four
		// consecutive boolean arguments. It is a BOOLEAN attribute with an empty validation
		// string.
		attributeRepository.insert(new Attribute(new AttributeId(collectionId, "isPreOrder", versionId),
				AttributeType.STATIC, DataType.BOOLEAN, AttributeStatus.ACTIVE, null, null, false, false, true,
				false, attributeArrray(collection, "Pre-order", ""), false, null, null, null));

		attributeRepository.insert(new Attribute(new AttributeId(collectionId, "dateOfAvailablity", versionId),
				AttributeType.STATIC, DataType.DATE, AttributeStatus.ACTIVE, null, null, false, false, false,
				false, attributeArrray(collection, "Date of Availability", ""), false, null, null,
				null));

		// The name, keyword and description attributes are STRING attributes that share
		// ATTRIBUTE_STRING_VALIDATION.
		attributeRepository.insert(new Attribute(new AttributeId(collectionId, "name", versionId),
				AttributeType.STATIC, DataType.STRING, AttributeStatus.ACTIVE, null, null, false, false, false,
				false, attributeArrray(collection, "Name", ATTRIBUTE_STRING_VALIDATION), false, null, null, null));

		attributeRepository.insert(
				new Attribute(new AttributeId(collectionId, "keyword", versionId), AttributeType.STATIC,
						DataType.STRING, AttributeStatus.ACTIVE, null, null, false, false, false, false,
						attributeArrray(collection, "Keyword", ATTRIBUTE_STRING_VALIDATION), false, null, null, null));

		attributeRepository.insert(
				new Attribute(new AttributeId(collectionId, "description", versionId), AttributeType.STATIC,
						DataType.STRING, AttributeStatus.ACTIVE, null, null, false, false, false, false,
						attributeArrray(collection, "Description", ATTRIBUTE_STRING_VALIDATION), false, null, null, null));

		// Seeding continues in addNewAttributes and then addSubscriptionAttributes, all with the
		// same version id.
		addNewAttributes(collection, versionId);
		LOGGER.debug("### {} {} ###", "autoCreateAttributeAndCatalog", "Exit");
	}

	/**
	 * Inserts six more STATIC, ACTIVE attribute definitions: STRING, ENUMMULTISELECT and NUMBER
	 * types, each with its own display name and validation text.
	 */
	private void addNewAttributes(Collection collection, String versionId) {
		LOGGER.debug("### {} {} ###", "addNewAttributes", "Entered");
		long collectionId = collection.getId();
		attributeRepository.insert(
				new Attribute(new AttributeId(collectionId, "shippingClass", versionId), AttributeType.STATIC,
						DataType.STRING, AttributeStatus.ACTIVE, null, null, false, false, false, false,
						attributeArrray(collection, "Shipping Class", CONST_VALIDATION_DATA), false, null, null, null));

		attributeRepository.insert(
				new Attribute(new AttributeId(collectionId, "fulfilmentType", versionId), AttributeType.STATIC,
						DataType.ENUMMULTISELECT, AttributeStatus.ACTIVE, null, null, false, false, false, false,
						attributeArrray(collection, "Fulfilment Type", "Physical, Digital"), false, null, null,
						null));

		attributeRepository.insert(new Attribute(new AttributeId(collectionId, "agelimit", versionId),
				AttributeType.STATIC,
				DataType.NUMBER, AttributeStatus.ACTIVE, null, null, false, false, false, false,
				attributeArrray(collection, "Age Limit", "1to100"), false, null, null, null));

		attributeRepository.insert(new Attribute(new AttributeId(collectionId, "minpurchasequantity", versionId),
				AttributeType.STATIC, DataType.NUMBER, AttributeStatus.ACTIVE, null, null, false, false, false,
				false, attributeArrray(collection, "Min Purchase Quantity", CONST_VALIDATION_DATA), false, null, null,
				null));

		attributeRepository.insert(new Attribute(new AttributeId(collectionId, "maxpurchasequantity", versionId),
				AttributeType.STATIC, DataType.NUMBER, AttributeStatus.ACTIVE, null, null, false, false, false,
				false, attributeArrray(collection, "Max Purchase Quantity", CONST_VALIDATION_DATA), false, null, null,
				null));

		attributeRepository.insert(new Attribute(new AttributeId(collectionId, "defaultproductcategoryid", versionId),
				AttributeType.STATIC, DataType.STRING, AttributeStatus.ACTIVE, null, null, false, false, false,
				false, attributeArrray(collection, "Default Product Category ID", "1to100"), false, null, null,
				null));

		addSubscriptionAttributes(collection, versionId);
		LOGGER.debug("### {} {} ###", "addNewAttributes", "Exit");
	}

	/**
	 * Inserts eight CUSTOM attributes that all use SUBSCRIPTION_VALIDATOR.
	 */
	private void addSubscriptionAttributes(Collection collection, String versionId) {
		LOGGER.debug("### {} {} ###", "addSubscriptionAttributes", "Entered");

		long collectionId = collection.getId();

		// Unlike the other seeded attributes, some of these carry a string in the sixth
		// constructor argument, where the rest pass null; the last three here also pass null.
		attributeRepository.insert(new Attribute(new AttributeId(collectionId, "intervalType", versionId),
				AttributeType.STATIC, DataType.CUSTOM, AttributeStatus.ACTIVE, null, "DAYS,WEEKS,MONTHS,YEARS",
				false, false, false,
				false, attributeArrray(collection, "intervalType", SUBSCRIPTION_VALIDATOR), false, null,
				null, null));

		attributeRepository.insert(new Attribute(new AttributeId(collectionId, "dailyFrequency", versionId),
				AttributeType.STATIC, DataType.CUSTOM, AttributeStatus.ACTIVE, null, "1to90", false,
				false, false, false,
				attributeArrray(collection, "dailyFrequency",
						SUBSCRIPTION_VALIDATOR),
				false, null, null, null));

		attributeRepository.insert(new Attribute(new AttributeId(collectionId, "weeklyFrequency", versionId),
				AttributeType.STATIC, DataType.CUSTOM, AttributeStatus.ACTIVE, null, "1to12", false,
				false, false, false,
				attributeArrray(collection, "weeklyFrequency",
						SUBSCRIPTION_VALIDATOR),
				false, null, null, null));

		attributeRepository.insert(new Attribute(new AttributeId(collectionId, "monthlyFrequency", versionId),
				AttributeType.STATIC, DataType.CUSTOM, AttributeStatus.ACTIVE, null, "1to12", false,
				false, false, false,
				attributeArrray(collection, "monthlyFrequency",
						SUBSCRIPTION_VALIDATOR),
				false, null, null, null));

		attributeRepository.insert(new Attribute(new AttributeId(collectionId, "yearlyFrequency", versionId),
				AttributeType.STATIC, DataType.CUSTOM, AttributeStatus.ACTIVE, null, "1to2", false, false,
				false, false,
				attributeArrray(collection, "yearlyFrequency",
						SUBSCRIPTION_VALIDATOR),
				false, null, null, null));

		attributeRepository.insert(
				new Attribute(new AttributeId(collectionId, "intervalToProcessFirstOrder", versionId),
						AttributeType.STATIC, DataType.CUSTOM, AttributeStatus.ACTIVE, null, null, false,
						false, false, false,
						attributeArrray(collection, "intervalToProcessFirstOrder",
								SUBSCRIPTION_VALIDATOR),
						false, null, null, null));

		attributeRepository.insert(new Attribute(
				new AttributeId(collectionId, "intervalToProcessForthComingOrder", versionId),
				AttributeType.STATIC, DataType.CUSTOM, AttributeStatus.ACTIVE, null, null, false, false,
				false, false,
				attributeArrray(collection, "intervalToProcessForthComingOrder",
						SUBSCRIPTION_VALIDATOR),
				false, null, null, null));

		attributeRepository.insert(new Attribute(new AttributeId(collectionId, "intervalToNotifyUser", versionId),
				AttributeType.STATIC, DataType.CUSTOM, AttributeStatus.ACTIVE, null, null, false, false,
				false, false,
				attributeArrray(collection, "intervalToNotifyUser",
						SUBSCRIPTION_VALIDATOR),
				false, null, null, null));

		LOGGER.debug("### {} {} ###", "addSubscriptionAttributes", "Exit");
	}

	/**
	 * Never returns false: a missing id throws CollectionNotFoundException, so callers cannot
	 * branch on a false result.
	 */
	public boolean isCollectionAvailable(long id) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_IS_COLLECTION_AVAILABLE, "Entered");
		if (!collectionRepository.existsById(id)) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_IS_COLLECTION_AVAILABLE,
					"Exception");
			throw new CollectionNotFoundException(String.valueOf(id));
		} else {
			LOGGER.debug("### {} {} ###", CONST_METHOD_IS_COLLECTION_AVAILABLE, "Exit");
			return true;
		}
	}
}
