/*
 * Spring component that creates, lists, reads, updates, patches and deletes catalog attributes.
 * Each attribute is keyed by an AttributeId made of collection id, identifier and version id, with
 * the version id taken from commonProcess for the collection. Reads page through a QueryDSL
 * predicate fixed to the collection and, in the live environment, narrowed to the live version.
 * They can trim each attribute's properties to a requested locale, falling back to the
 * collection's default locale. Before writing, the code asks whether any product or SKU in the
 * collection references the identifier; while one does, delete is refused and type or data type
 * may not change. Updates and patches compare new per-locale validation data with the stored data
 * so that ranges and enum lists can only widen, and patches also enforce model id rules and data
 * type flag support before the repository write.
 */
package com.renvazo.catalog.process;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.querydsl.core.types.ExpressionUtils;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.renvazo.catalog.constant.AttributeResponseCode;
import com.renvazo.catalog.exception.AttributeAlreadyExistsException;
import com.renvazo.catalog.exception.AttributeNotFoundException;
import com.renvazo.catalog.exception.AttributePropertyNotFoundException;
import com.renvazo.catalog.model.CatalogProperties;
import com.renvazo.catalog.model.DataType;
import com.renvazo.catalog.model.domain.AttributeDO;
import com.renvazo.catalog.model.domain.PageableDO;
import com.renvazo.catalog.model.entity.Attribute;
import com.renvazo.catalog.model.entity.AttributeId;
import com.renvazo.catalog.model.entity.AttributeProperty;
import com.renvazo.catalog.model.entity.Collection;
import com.renvazo.catalog.model.entity.Product;
import com.renvazo.catalog.model.entity.QAttribute;
import com.renvazo.catalog.model.entity.QProduct;
import com.renvazo.catalog.model.entity.QSku;
import com.renvazo.catalog.model.entity.Sku;
import com.renvazo.catalog.model.exchange.response.PageableInfo;
import com.renvazo.catalog.repository.AttributeRepository;
import com.renvazo.catalog.repository.ModelRepository;
import com.renvazo.catalog.repository.ProductRepository;
import com.renvazo.catalog.repository.SkuRepository;
import com.renvazo.catalog.util.AttributeValidatorUtil;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.catalog.util.PredicateUtil;
import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.core.qdsl.filter.EComFilterOperation;
import com.renvazo.core.qdsl.filter.EcomFilter;
import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.filter.EcomPredicatesBuilder;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.validation.ValidateException;

import java.io.IOException;
import java.text.MessageFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Attribute process class
 */
@Component
public class AttributeProcess {

	/**
	 * Constant 2
	 */
	private static final int CONST_2 = 2;

	/**
	 * constant for method validateTypeChange
	 */
	private static final String CONST_METHOD_VALIDATE_TYPE_CHANGE = "validateTypeChange";

	/**
	 * constant for method attributeValidateCheck
	 */
	private static final String CONST_METHOD_ATTRIBUTE_VALIDATE_CHECK = "attributeValidateCheck";

	/**
	 * constant for method valueGroupDataTypeValidate
	 */
	private static final String CONST_METHOD_VALUE_GROUP_DATA_TYPE_VALIDATE = "valueGroupDataTypeValidate";

	/**
	 * constant for method patchUpdateProperties
	 */
	private static final String CONST_METHOD_PATCH_UPDATE_PROPERTIES = "patchUpdateProperties";

	/**
	 * constant for method patchUpdate
	 */
	private static final String CONST_METHOD_PATCH_UPDATE = "patchUpdate";

	/**
	 * constant for method update
	 */
	private static final String CONST_METHOD_UPDATE = "update";

	/**
	 * constant for method delete
	 */
	private static final String CONST_METHOD_DELETE = "delete";

	/**
	 * constant for method findById
	 */
	private static final String CONST_METHOD_FIND_BY_ID = "findById";

	/**
	 * constant for method findAll
	 */
	private static final String CONST_METHOD_FIND_ALL = "findAll";

	/**
	 * constant for method create
	 */
	private static final String CONST_METHOD_CREATE = "create";

	/**
	 * message format for MessageFormat.format()
	 */
	private static final String MESSAGE_FORMAT_0_1 = "{0}: {1}";

	/** The Constant LOGGER. */
	private static final Logger LOGGER = LoggerFactory.getLogger(AttributeProcess.class);

	// #####################################################################
	// ################ Interface through AutoWired ########################
	// #####################################################################
	/**
	 * Attribute repository instance
	 */
	@Autowired
	private AttributeRepository attributeRepository;

	/**
	 *
	 * Common process
	 */
	@Autowired
	private CommonProcess commonProcess;


	/**
	 * Product repository interface instance
	 */
	@Autowired
	private ProductRepository productRepository;

	/**
	 * Sku repository interface instance
	 */
	@Autowired
	private SkuRepository skuRepository;

	/**
	 * Version process
	 */
	@Autowired
	private VersionProcess versionProcess;

	/**
	 * Model process
	 */
	@Autowired
	private ModelProcess modelProcess;

	/**
	 * Catalog properties instance
	 */
	@Autowired
	private CatalogProperties catalogProperties;



	/**
	 * Authtokenhandler
	 */
	@Autowired
	private AuthTokenHandler authTokenHandler;

	/**
	 * Model repository interface instance
	 */
	@Autowired
	private ModelRepository modelRepository;

	// #####################################################################
	// ########################## Local Field ##############################
	// #####################################################################

	/**
	 * Identifier for querydsl attribute id
	 */
	public static final String IDENTIFIER = "identifier";



	// #####################################################################
	// ################# Service Method declaration ########################
	// #####################################################################

	/**
	 * Creates the.
	 *
	 * @param attributeDO the attributeDO
	 * @return the attributeDO
	 */
	public AttributeDO create(final AttributeDO attributeDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE, "Entered");

		// The collection supplies the default locale and time zone used below; its id comes from
		// the request.
		Collection collection = commonProcess.getCollection(attributeDO.getCollectionId());

		// Runs before toEntity so that any property with a blank locale already carries the
		// collection's default locale when it is converted.
		validateLocale(attributeDO, collection);

		// The version id is stored on the request before conversion so toEntity sees it; the same
		// value also scopes the model lookup below.
		String versionId = commonProcess.getVersionId(attributeDO.getCollectionId());
		attributeDO.setVersionId(versionId);

		Attribute attribute = attributeDO.toEntity();

		// If an attribute is already stored under the same composite id, creation stops with
		// AttributeAlreadyExistsException carrying the identifier, and nothing is saved.
		Optional<Attribute> attributeOptional = attributeRepository
				.findByAttributeIdInCaseSensitive(attribute.getAttributeId());

		if (attributeOptional.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE, "Exception");
			throw new AttributeAlreadyExistsException(attribute.getAttributeId().getIdentifier());
		}

		// Only attributes that point at a model trigger the model lookup in the same collection
		// and version; the return value of that lookup is not used.
		if (attribute.getModelId() != null) {
			modelProcess.getModel(attributeDO.getCollectionId(), attribute.getModelId(), versionId);
		}

		// The time zone is read here and applied only to the response object; it is not set on the
		// entity.
		String timeZone = commonProcess.getTimeZone(collection);


		// On creation both timestamps are set to now, and both creator and updater come from the
		// current auth token.
		attribute.setCreatedOn(LocalDateTime.now());
		attribute.setUpdatedOn(LocalDateTime.now());
		attribute.setCreatedBy(authTokenHandler.getUserId());
		attribute.setUpdatedBy(authTokenHandler.getUserId());

		// Reassigned so the response is built from what the repository returns after saving.
		attribute = attributeRepository.save(attribute);

		LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE, "Exit");

		// fromEntity is invoked on the request object itself, and the time zone is set on the
		// object it returns.
		return attributeDO.fromEntity(attribute).setTimeZone(timeZone);
	}

	/**
	 * Validate locale.
	 *
	 * @param attributeDO the attributeDO
	 * @param collection  the collection
	 */
	private void validateLocale(final AttributeDO attributeDO, final Collection collection) {
		LOGGER.debug("### {} {} ###", "validateLocale", "Entered");

		// A null property list is left as it is. Otherwise each property whose locale is null,
		// empty or only whitespace (the StringUtils.hasText test) gets the collection default, and
		// locales already set are kept.
		List<AttributeProperty> properties = attributeDO.getProperties();
		if (properties != null) {
			String defaultLocale = commonProcess.getDefaultLocale(collection);
			for (AttributeProperty property : properties) {
				if (!StringUtils.hasText(property.getLocale())) {
					property.setLocale(defaultLocale);
				}
			}
		}
		LOGGER.debug("### {} {} ###", "validateLocale", "Exit");

	}

	/**
	 * Find all.
	 *
	 * @param attributeDO the attributeDO
	 * @return the pageable DO
	 */
	@SuppressWarnings("unchecked")
	public PageableDO<AttributeDO> findAll(final AttributeDO attributeDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Entered");
		Collection collection = commonProcess.getCollection(attributeDO.getCollectionId());
		// Requests use 1-based pages while PageRequest is 0-based, so page 1 becomes index 0; a
		// requested page of 0 gives index -1, which PageRequest.of rejects.
		int page = attributeDO.getPage() - 1;
		int size = attributeDO.getSize();
		// Must run before the filters are read on the next line, because in the live environment
		// it appends a version filter to the request's filter string.
		includeVersionInFilter(attributeDO);
		String filters = attributeDO.getFilters();
		EcomSorts ecomSorts = attributeDO.getSort();

		// Only a non-empty sort array is passed through processSortForIdentifier with the
		// attributeId path; a null or empty sort reaches getSort unchanged.
		if (ecomSorts != null && ecomSorts.getSort() != null && ecomSorts.getSort().length > 0) {
			ecomSorts = CatalogUtil.processSortForIdentifier(ecomSorts, "attributeId");
		}

		Sort sort = PredicateUtil.getSort(Attribute.class, ecomSorts);

		QAttribute root = QAttribute.attribute;
		// Every query is confined to the resolved collection's id; request filters can only narrow
		// the result, because search joins them to this predicate with allOf.
		BooleanExpression compositePredicate = root.attributeId.collectionId.eq(collection.getId());

		// Clients filter on identifier, but on the entity that field sits inside the attributeId
		// path, so the name is mapped before the filters are parsed.
		if (filters != null) {
			// Only the field name is rewritten, not filter values.
			filters = CatalogUtil.renameFilterField(filters, IDENTIFIER, "attributeId.identifier");
		}
		Page<Attribute> attributeable = search(filters, sort, page, size, compositePredicate);

		ArrayList<Attribute> attributesEntity = getListFromIterator(attributeable.iterator());

		// An empty page, including a page past the last one, ends in AttributeNotFoundException
		// with an empty identifier instead of an empty result.
		if (attributesEntity.isEmpty()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Exception");
			throw new AttributeNotFoundException("");
		}
		String defaultLocale = commonProcess.getDefaultLocale(collection);
		String timeZone = commonProcess.getTimeZone(collection);
		ArrayList<AttributeDO> attributesDO = new ArrayList<AttributeDO>();
		for (Attribute attribute : attributesEntity) {
			// Locale trimming replaces the entity's property list, so it runs before conversion,
			// and only when a locale was requested and the attribute has properties.
			if (attributeDO.getLocale() != null && attribute.getProperties() != null
					&& !attribute.getProperties().isEmpty()) {
				getPropertiesBasedOnLocale(attribute, defaultLocale, attributeDO.getLocale());
			}
			AttributeDO attributeDOtemp = new AttributeDO();
			attributesDO.add(attributeDOtemp.fromEntity(attribute).setTimeZone(timeZone));

		}

		// Paging info comes from the returned page, converted back to 1-based. Example: 25
		// matches, size 10 and requested page 3 give number 2, so page 3, count 5 (items on this
		// page) and totalCount 25.
		page = attributeable.getNumber() + 1;
		size = attributeable.getSize();
		int count = attributeable.getNumberOfElements();
		long totalCount = attributeable.getTotalElements();

		PageableInfo pageableInfo = new PageableInfo(page, size, count, totalCount);

		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Exit");
		return new PageableDO<AttributeDO>(attributesDO, pageableInfo);
	}

	/**
	 * Find by id.
	 *
	 * @param attributeDO the attributeDO
	 * @return the attribute DO
	 */
	public AttributeDO findById(AttributeDO attributeDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Entered");
		Collection collection = commonProcess.getCollection(attributeDO.getCollectionId());
		// The version id is resolved per collection, so only the attribute stored under that
		// version id is read.
		String versionId = commonProcess.getVersionId(collection.getId());

		String identifier = attributeDO.getIdentifier();
		// Throws AttributeNotFoundException when nothing matches, so the code below always has an
		// entity.
		Attribute attribute = findByAttributeIdInCaseSensitive(attributeRepository, collection.getId(), identifier,
				versionId);

		// The default locale is fetched only when trimming is needed; the trimming rule is the
		// same one findAll uses.
		if (attributeDO.getLocale() != null && attribute.getProperties() != null && !attribute.getProperties().isEmpty()) {
			String defaultLocale = commonProcess.getDefaultLocale(collection);
			getPropertiesBasedOnLocale(attribute, defaultLocale, attributeDO.getLocale());
		}
		String timeZone = commonProcess.getTimeZone(collection);
		attributeDO = new AttributeDO().fromEntity(attribute).setTimeZone(timeZone);

		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Exit");
		return attributeDO;
	}

	/**
	 * Find by attribute id in case sensitive.
	 *
	 * @param attributeRepository the attribute repository
	 * @param collectionId        the collection id
	 * @param identifier          the identifier
	 * @param versionId           the version id
	 * @return the attribute
	 */
	public Attribute findByAttributeIdInCaseSensitive(final AttributeRepository attributeRepository,
			final long collectionId, final String identifier, final String versionId) {
		// The repository is a parameter rather than the field, so the caller chooses which one is
		// queried. A missing match throws AttributeNotFoundException, whose text uses
		// String.valueOf, so a null identifier becomes the word null.
		Optional<Attribute> attribute = attributeRepository
				.findByAttributeIdInCaseSensitive(new AttributeId(collectionId, identifier, versionId));
		if (!attribute.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Exception");
			throw new AttributeNotFoundException(String.valueOf(identifier));
		}
		return attribute.get();
	}

	/**
	 * get entity list from iterator
	 *
	 * @param attributeable the attributeable
	 * @return attributes the attributelist
	 */
	private static <T> ArrayList<T> getListFromIterator(final Iterator<T> attributeable) {
		LOGGER.debug("### {} {} ###", "getListFromIterator", "Entered");
		// Drains whatever the iterator still holds into a new list, keeping iteration order; an
		// exhausted iterator yields an empty list.
		ArrayList<T> attributes = new ArrayList<T>();
		attributeable.forEachRemaining(attributes::add);
		LOGGER.debug("### {} {} ###", "getListFromIterator", "Exit");
		return attributes;
	}

	/**
	 * get all properties with respect to the locale. If locale property is not in
	 * the properties it returns default locale property.
	 *
	 * @param attribute     the attribute
	 * @param defaultLocale the defaultLocale
	 * @param locale        the locale
	 */
	private static void getPropertiesBasedOnLocale(final Attribute attribute, final String defaultLocale,
			final String locale) {
		// Both passes share one name list. The first pass keeps properties in the requested
		// locale; the second adds default-locale properties only under names not taken yet.
		// Example: en Brand, fr Brand and en Size, with locale fr and default en, give fr Brand
		// and en Size. Properties in any other locale are dropped, and if the two locales are
		// equal the second pass adds nothing.
		List<AttributeProperty> properties = attribute.getProperties();
		List<String> attributeNameList = new ArrayList<String>();
		List<AttributeProperty> localeProperties = propertiesBasedOnLocale(locale, properties, attributeNameList);
		List<AttributeProperty> defaultLocaleProperties = propertiesBasedOnLocale(defaultLocale, properties,
				attributeNameList);
		// Requested-locale entries come first in the result, followed by the fallbacks.
		localeProperties.addAll(defaultLocaleProperties);
		attribute.setProperties(localeProperties);
	}

	/**
	 * get all properties with respect to the locale.
	 *
	 * @param locale 				the locale
	 * @param properties 			list of properties
	 * @param attributeNameList		names already taken, filled while filtering
	 * @return						filtered list of AttributeProperty
	 */
	private static List<AttributeProperty> propertiesBasedOnLocale(final String locale,
			final List<AttributeProperty> properties, final List<String> attributeNameList) {
		// The filter writes into attributeNameList and relies on the sequential stream visiting
		// properties in list order. Locales match ignoring case, and within one locale only the
		// first property with a given name is kept.
		return properties.stream().filter(prop -> {
			if (prop.getLocale().equalsIgnoreCase(locale) && !attributeNameList.contains(prop.getName())) {
				attributeNameList.add(prop.getName());
				return true;
			}
			return false;
		}).collect(Collectors.toList());
	}

	/**
	 * Delete attribute
	 *
	 * @param attributeDO the attributeDO
	 *
	 * @return the attribute DO
	 */
	public AttributeDO delete(AttributeDO attributeDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_DELETE, "Entered");
		Collection collection = commonProcess.getCollection(attributeDO.getCollectionId());
		long collectionId = collection.getId();
		String versionId = commonProcess.getVersionId(collection.getId());
		String identifier = attributeDO.getIdentifier();

		// Delete looks the attribute up with findByAttributeId, not the InCaseSensitive lookup
		// that create and findById use, and it deletes with the same composite key.
		Optional<Attribute> optional = attributeRepository
				.findByAttributeId(new AttributeId(collectionId, identifier,versionId));

		if (!optional.isPresent()) {

			LOGGER.debug("### {} {} ###", CONST_METHOD_DELETE, "Exception");
			throw new AttributeNotFoundException(String.valueOf(identifier));
		}
		// A MODEL attribute that has a parent model id is reported as already mapped and cannot be
		// deleted, whether or not any product uses it.
		if (optional.get().getParentModelId() != null && optional.get().getDataType().equals(DataType.MODEL)) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_DELETE, "Exception");
			throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBBUTE_ALREADY_MAPPED.getCode());
		}

		// The usage check reads collection id and identifier straight from the request; any
		// product or SKU in the collection that references the identifier blocks deletion.
		if (attributeValidateCheck(attributeDO)) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_DELETE, "Exception");
			throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBBUTE_ALREADY_MAPPED.getCode());
		}

		// The caller receives a fresh, empty AttributeDO rather than the deleted data.
		attributeDO = new AttributeDO();
		attributeRepository.deleteByAttributeId(new AttributeId(collectionId, identifier,versionId));
		LOGGER.debug("### {} {} ###", CONST_METHOD_DELETE, "Exit");
		return attributeDO;
	}

	/**
	 * Update
	 *
	 * @param attributeDO the attributeDO
	 * @return the attribute DO
	 */
	public AttributeDO update(final AttributeDO attributeDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE, "Entered");
		long collectionId = attributeDO.getCollectionId();
		String identifier = attributeDO.getIdentifier();

		Collection collection = commonProcess.getCollection(collectionId);
		String versionId = commonProcess.getVersionId(collectionId);
		// Loads the stored attribute by collection, identifier and version; if it is absent,
		// AttributeNotFoundException is thrown before anything changes.
		Optional<Attribute> attribute = attributeRepository
				.findByAttributeId(new AttributeId(collection.getId(), identifier, versionId));

		if (!attribute.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE, "Exception");
			throw new AttributeNotFoundException(identifier);
		}

		Attribute attributeEntity = attribute.get();
		Attribute updateEntity = attributeDO.toEntity();

		// This first value compares type only. It stays in force for property-service requests,
		// because validateTypeChange is not called for them.
		boolean isTypeChange = !(attributeEntity.getType().equals(updateEntity.getType()));
		// Usage is checked for the stored attribute's collection and identifier, through a DO
		// built from the entity.
		boolean isMapped = (attributeValidateCheck(new AttributeDO().fromEntity(attributeEntity)));

		// Requests not from the property service replace every listed field, so a null in the
		// request overwrites the stored value. Before that, validateTypeChange throws if type or
		// data type changes on a mapped attribute, and otherwise returns whether either one
		// changed.
		if (!(attributeDO.isFromPropertyService())) {
			isTypeChange = validateTypeChange(attributeEntity, updateEntity, isMapped);
			attributeEntity.setType(updateEntity.getType());
			attributeEntity.setDataType(updateEntity.getDataType());
			attributeEntity.setValidation(updateEntity.getValidation());
			attributeEntity.setSearchable(updateEntity.getSearchable());
			attributeEntity.setRequired(updateEntity.getRequired());
			attributeEntity.setSortable(updateEntity.getSortable());
			attributeEntity.setStatus(updateEntity.getStatus());
			attributeEntity.setFilterable(updateEntity.getFilterable());
			attributeEntity.setParentModelId(updateEntity.getParentModelId());
			attributeEntity.setModelId(updateEntity.getModelId());
		}
		// Uses the entity's data type after the copy above, so on a full update the new data type
		// decides which rules apply; the properties are then replaced as a whole.
		validateAttributeProperty(attributeEntity.getDataType(), attributeEntity.getProperties(),
				updateEntity.getProperties(), isMapped, isTypeChange);
		attributeEntity.setProperties(updateEntity.getProperties());

		attributeEntity.setUpdatedOn(LocalDateTime.now());
		attributeEntity.setUpdatedBy(authTokenHandler.getUserId());

		String timeZone = commonProcess.getTimeZone(collection);
		// The entity returned by updateAttribute replaces the local one so the response reflects
		// the repository result.
		attributeEntity = attributeRepository.updateAttribute(attributeEntity);
		LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE, "Exit");
		return attributeDO.fromEntity(attributeEntity).setTimeZone(timeZone);

	}

	/**
	 * Patch update
	 *
	 * @param attributeDO the attributeDO
	 * @return the attribute DO
	 */
	public AttributeDO patchUpdate(final AttributeDO attributeDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PATCH_UPDATE, "Entered");
		long collectionId = attributeDO.getCollectionId();
		String identifier = attributeDO.getIdentifier();
		String versionId = commonProcess.getVersionId(collectionId);

		Collection collection = commonProcess.getCollection(collectionId);
		// Same composite-key lookup as in update.
		Optional<Attribute> attribute = attributeRepository
				.findByAttributeId(new AttributeId(collection.getId(), identifier,versionId));

		if (!attribute.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PATCH_UPDATE, "Exception");
			throw new AttributeNotFoundException(identifier);
		}

		Attribute attributeEntity = attribute.get();

		// Throws when the stored data type is MODEL and a parent model id is present in either the
		// stored entity or the request, so such attributes cannot be patched at all. The error
		// code depends on the request: if none of filterable, searchable, sortable or suggestible
		// is TRUE, the validation-data code is used; otherwise the nested-model filter/sort/search
		// code is used.
		if (!((attributeEntity.getParentModelId() == null && attributeDO.getParentModelId() == null)
				|| !attributeEntity.getDataType().equals(DataType.MODEL))) {
			if ((!Boolean.TRUE.equals(attributeDO.getFilterable()) && !Boolean.TRUE.equals(attributeDO.getSearchable())
					&& !Boolean.TRUE.equals(attributeDO.getSortable())
					&& !Boolean.TRUE.equals(attributeDO.getSuggestible()))) {
				throw new ValidateException(AttributeResponseCode.ERROR_VALIDATIONDATA_NOT_VALID.getCode());
			} else {
				throw new ValidateException(
						AttributeResponseCode.ERROR_ATTRIBUTE_NESTED_MODELS_FILTER_SORT_SEARCH_NOT_VALID.getCode());
			}
		}

		boolean isTypeChanged = false;
		// Runs only when the request sets type or data type. The missing one of the pair is filled
		// from storage so that validateTypeChange compares a complete pair rather than a null.
		if (attributeDO.getDataType() != null || attributeDO.getType() != null) {
			if (attributeDO.getDataType() == null) {
				attributeDO.setDataType(attributeEntity.getDataType());
			}
			if (attributeDO.getType() == null) {
				attributeDO.setType(attributeEntity.getType());
			}
			// validateTypeChange throws if either value differs and products or SKUs use the
			// attribute. An allowed change is still refused when stored properties exist, so type
			// changes succeed only on attributes without properties.
			boolean isMapped = (attributeValidateCheck(new AttributeDO().fromEntity(attributeEntity)));
			isTypeChanged = validateTypeChange(attributeEntity, attributeDO.toEntity(), isMapped);
			if (isTypeChanged && attributeEntity.getProperties() != null) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_PATCH_UPDATE, "Exception");
				throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_PROPERTY_NOT_ALLOW_UPDATE.getCode());
			}
		}

		// The static overload merges properties, data type, validation, type, status and model ids
		// into the entity; its ordering rules are described there.
		patchUpdate(attributeDO, attributeEntity, isTypeChanged);

		// The model check sees the entity after that merge, but before required, filterable,
		// sortable and searchable are copied from the request.
		AttributeDO attributeRequestForValidation = generateAttributeRequestForValidationFromEntity(attributeEntity);

		AttributeValidatorUtil.validateModel(attributeRequestForValidation, attributeDO.getCollectionId(), identifier, modelRepository, attributeRepository, versionId);

		validatePatchUpdateAttribute(attributeDO, attributeEntity);
		// Runs after the request's flags are copied, so the stored result is checked against the
		// data type.
		validateDataType(attributeEntity);

		// The audit fields are set only after every check has passed, and the entity the
		// repository returns builds the response.
		attributeEntity.setUpdatedOn(LocalDateTime.now());
		attributeEntity.setUpdatedBy(authTokenHandler.getUserId());
		attributeEntity = attributeRepository.updateAttribute(attributeEntity);
		LOGGER.debug("### {} {} ###", CONST_METHOD_PATCH_UPDATE, "Exit");
		return attributeDO.fromEntity(attributeEntity).setTimeZone(commonProcess.getTimeZone(collection));
	}

	/**
	 * Builds an attribute request from the entity for model validation.
	 *
	 * @param attributeEntity the attribute entity
	 * @return the attribute DO used for validation
	 */
	private static AttributeDO generateAttributeRequestForValidationFromEntity(Attribute attributeEntity) {
		// Copies the model-related fields and the flags; type, validation and properties are left
		// unset on this request.
		AttributeDO attributeRequestForValidation = new AttributeDO();

		attributeRequestForValidation.setParentModelId(attributeEntity.getParentModelId());
		attributeRequestForValidation.setSuggestible(attributeEntity.getSuggestible());
		attributeRequestForValidation.setIdentifier(attributeEntity.getAttributeId().getIdentifier());
		attributeRequestForValidation.setCollectionId((attributeEntity.getAttributeId().getCollectionId()));
		attributeRequestForValidation.setDataType(attributeEntity.getDataType());
		attributeRequestForValidation.setAttributeId(attributeEntity.getAttributeId());
		attributeRequestForValidation.setFilterable(attributeEntity.getFilterable());
		attributeRequestForValidation.setModelId(attributeEntity.getModelId());
		attributeRequestForValidation.setRequired(attributeEntity.getRequired());
		attributeRequestForValidation.setSearchable(attributeEntity.getSearchable());
		attributeRequestForValidation.setSortable(attributeEntity.getSortable());
		attributeRequestForValidation.setStatus(attributeEntity.getStatus());
		return attributeRequestForValidation;
	}

	/**
	 * Order matters here. Properties are merged while the entity still has its stored data type,
	 * so the range checks in patchUpdateProperties use the old type; only then is the new data
	 * type applied and checked for value-group JSON. Request properties replace the stored list
	 * only when the entity has none and the type changed; with no stored properties and no type
	 * change they are ignored.
	 */
	private static void patchUpdate(final AttributeDO attributeDO, Attribute attributeEntity, boolean isTypeChanged) {

		if (attributeEntity.getProperties() != null && attributeDO.getProperties() != null) {
			patchUpdateProperties(attributeDO.getProperties(), attributeEntity);
		}
		if (isTypeChanged && attributeEntity.getProperties() == null && attributeDO.getProperties() != null) {
			attributeEntity.setProperties(attributeDO.getProperties());
		}

		if (attributeDO.getDataType() != null) {
			attributeEntity.setDataType(attributeDO.getDataType());
		}

		valueGroupDataTypeValidate(attributeEntity);

		// A null or empty validation string keeps the stored one, so a patch cannot clear it.
		if (!StringUtils.isEmpty(attributeDO.getValidation())) {
			attributeEntity.setValidation(attributeDO.getValidation());
		}

		if (attributeDO.getType() != null) {
			attributeEntity.setType(attributeDO.getType());
		}
		if (attributeDO.getStatus() != null) {
			attributeEntity.setStatus(attributeDO.getStatus());
		}
		// Model ids missing from the request are filled from storage, so a null means keep the
		// stored value, and the rule check below sees the effective pair.
		if (attributeDO.getModelId() == null) {
			attributeDO.setModelId(attributeEntity.getModelId());
		}
		if (attributeDO.getParentModelId() == null) {
			attributeDO.setParentModelId(attributeEntity.getParentModelId());
		}
		validateParentModelAndChildModel(attributeDO.getModelId(), attributeDO.getParentModelId(), attributeEntity);
	}

	/**
	 * Requires a MODEL attribute to have a model id and any other data type to have none, then
	 * writes both ids to the entity. A MODEL attribute without a model id fails with the
	 * model-id-required code when a parent id is set, and with the model-creation-failed code
	 * otherwise. A non-MODEL attribute with a model id fails with the data-type-incorrect code
	 * when a parent id is set, and with model-creation-failed otherwise. Both if chains split on
	 * the same data type test, so exactly one branch runs.
	 */
	private static void validateParentModelAndChildModel(String modelId, String parentModelId,
			Attribute attributeEntity) {
		if (attributeEntity.getDataType().equals(DataType.MODEL) && parentModelId != null) {
			if (modelId != null) {
				attributeEntity.setModelId(modelId);
				attributeEntity.setParentModelId(parentModelId);
			} else {
				throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_MODEL_TYPE_MODEL_ID_REQUIRED.getCode());
			}
		} else if (attributeEntity.getDataType().equals(DataType.MODEL) && (parentModelId == null)) {
			if(modelId != null) {
				attributeEntity.setModelId(modelId);
				attributeEntity.setParentModelId(parentModelId);
			} else {
				throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_WITH_MODEL_CREATION_FAILED.getCode());
			}
		}
		if (!(attributeEntity.getDataType().equals(DataType.MODEL)) && parentModelId != null) {
			if(modelId == null) {
				attributeEntity.setModelId(modelId);
				attributeEntity.setParentModelId(parentModelId);
			}else {
				throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_MODEL_DATA_TYPE_INCORRECT.getCode());
			}
		} else if (!(attributeEntity.getDataType().equals(DataType.MODEL)) && parentModelId == null) {
			if(modelId == null) {
				attributeEntity.setModelId(modelId);
				attributeEntity.setParentModelId(parentModelId);
			}else {
			throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_WITH_MODEL_CREATION_FAILED.getCode());
		}
		}
	}

private static void validatePatchUpdateAttribute(final AttributeDO attributeDO, final Attribute attributeEntity) {
		LOGGER.debug("### {} {} ###", "validatePatchUpdateAttribute", "Entered");

		// Each of the four flags changes only when the request sends a value that differs from a
		// stored non-null one. Nothing is validated here despite the name.
		if (attributeEntity.getRequired() != null && attributeDO.getRequired() != null
				&& !(attributeEntity.getRequired().equals(attributeDO.getRequired()))) {
			attributeEntity.setRequired(attributeDO.getRequired());
		}

		if (attributeEntity.getFilterable() != null && attributeDO.getFilterable() != null
				&& !(attributeEntity.getFilterable().equals(attributeDO.getFilterable()))) {
			attributeEntity.setFilterable(attributeDO.getFilterable());
		}

		if (attributeEntity.getSortable() != null && attributeDO.getSortable() != null && !(attributeEntity.getSortable().equals(attributeDO.getSortable()))) {
			attributeEntity.setSortable(attributeDO.getSortable());
		}

		if (attributeEntity.getSearchable() != null && attributeDO.getSearchable() != null
				&& !(attributeEntity.getSearchable().equals(attributeDO.getSearchable()))) {
			attributeEntity.setSearchable(attributeDO.getSearchable());
		}

		LOGGER.debug("### {} {} ###", "validatePatchUpdateAttribute", "Exit");
	}

	/**
	 * This method is used to findAll the AttributeDO for particular search
	 * parameter
	 *
	 * @param filters             the filters
	 * @param sort                the sort
	 * @param page                the page
	 * @param size                the size
	 * @param compositePredicate  the compositePredicate
	 * @return                    the page
	 */
	public Page<Attribute> search(final String filters, final Sort sort, final int page, final int size,
			final BooleanExpression compositePredicate) {
		LOGGER.debug("### {} {} ###", "search", "Entered");
		// With a null sort the page request is unsorted; PageRequest.of requires a page index of 0
		// or more and a size of 1 or more.
		Pageable pageable = null;
		if (sort != null) {
			pageable = PageRequest.of(page, size, sort);
		} else {
			pageable = PageRequest.of(page, size);
		}
		// allOf joins the collection predicate and the parsed filters with AND and skips a null
		// entry, so if getPredicate returns null, only the collection predicate applies.
		Predicate predicate = ExpressionUtils.allOf(
				Arrays.asList(compositePredicate, PredicateUtil.getPredicate(Attribute.class, filters)));

		LOGGER.debug("### {} {} ###", "search", "Exit");
		return attributeRepository.findAll(predicate, pageable);
	}



	/**
	 * Updates the stored properties with the requested ones, matched by locale.
	 *
	 * @param requestProperties the requested properties
	 * @param attributeEntity   the attribute entity
	 */
	private static void patchUpdateProperties(final List<AttributeProperty> requestProperties,
			final Attribute attributeEntity) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PATCH_UPDATE_PROPERTIES, "Entered");
		// Each request property updates every stored property with exactly the same locale,
		// compared case-sensitively, unlike the locale match in findAll. The new validation data
		// is first checked against the stored value using the entity's current data type. Stored
		// locales not named in the request are left untouched.
		List<AttributeProperty> dbProperties = attributeEntity.getProperties();
		for (AttributeProperty requestProperty : requestProperties) {
			boolean isPropertyFound = false;
			for (AttributeProperty dbProperty : dbProperties) {
				if (requestProperty.getLocale().equals(dbProperty.getLocale())) {
					isPropertyFound = true;
					validateUpdateValidationData(attributeEntity.getDataType(), dbProperty.getValidationData(),
							requestProperty.getValidationData());
					dbProperty.setName(requestProperty.getName());
					dbProperty.setValidationData(requestProperty.getValidationData());
				}
			}
			// A request locale with no stored match throws AttributePropertyNotFoundException; by
			// then, request properties earlier in the list have already been applied to the stored
			// objects.
			if (!isPropertyFound) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_PATCH_UPDATE_PROPERTIES, "Exception");
				throw new AttributePropertyNotFoundException(requestProperty.getLocale());
			}
		}
		// Sets back the same list instance that was modified in place.
		attributeEntity.setProperties(dbProperties);
		LOGGER.debug("### {} {} ###", CONST_METHOD_PATCH_UPDATE_PROPERTIES, "Exit");
	}

	/**
	 * Builldcachekey.
	 *
	 * @param collectionId the collectionId
	 * @return the string
	 */
	public String builldCacheKey(final long collectionId) {
		LOGGER.debug("### {} {} ###", "builldCacheKey", "Entered");
		LOGGER.debug("### {} {} ###", "builldCacheKey", "Exit");
		// Joins the collection id, an underscore, the fixed suffix and a trailing underscore; for
		// example, collection 42 gives 42_cache_attribute_find_all_.
		return new StringBuilder().append(String.valueOf(collectionId)).append("_")
				.append("cache_attribute_find_all").append("_").toString();
	}

	/**
	 * For VALUESGROUP attributes with properties, each property's validation data must parse as
	 * JSON with Jackson's readTree. A parse failure, which is an IOException, becomes a
	 * ValidateException with the validation-data code and a message of the exception class, a
	 * colon and its message. Other data types and null property lists are not checked.
	 */
	private static void valueGroupDataTypeValidate(final Attribute attribute) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALUE_GROUP_DATA_TYPE_VALIDATE, "Entered");
		try {
			if (attribute.getDataType() != null && attribute.getDataType().equals(DataType.VALUESGROUP)
					&& attribute.getProperties() != null) {
				for (AttributeProperty property : attribute.getProperties()) {
					new ObjectMapper().readTree(property.getValidationData());
				}
			}
		} catch (IOException e) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_VALUE_GROUP_DATA_TYPE_VALIDATE, "Exception");
			throw new ValidateException(AttributeResponseCode.ERROR_VALIDATIONDATA_NOT_VALID.getCode(),
					MessageFormat.format(MESSAGE_FORMAT_0_1, e.getClass(), e.getMessage()), e);
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALUE_GROUP_DATA_TYPE_VALIDATE, "Exit");
	}

	/**
	 * Checks whether type or data type changes; a change is not allowed on a
	 * mapped attribute.
	 *
	 * @param attributeEntity the stored attribute
	 * @param updateEntity    the requested attribute
	 * @param isMapped        whether the attribute is used by products or skus
	 * @return true if type or data type changes
	 */
	public boolean validateTypeChange(final Attribute attributeEntity, final Attribute updateEntity,
			final boolean isMapped) {

		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_TYPE_CHANGE, "Entered");
		// True when type or data type differs. Example: a stored STRING data type and a requested
		// NUMBER with the same type return true, or throw if the attribute is mapped; identical
		// pairs return false whatever the mapping.
		boolean isTypeChanged = ((!(attributeEntity.getType().equals(updateEntity.getType())))
				|| (!(attributeEntity.getDataType().equals(updateEntity.getDataType()))));
		if (isTypeChanged && isMapped) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_TYPE_CHANGE, "Exception");
			throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBBUTE_ALREADY_MAPPED.getCode());

		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_TYPE_CHANGE, "Exit");
		return isTypeChanged;
	}

	/**
	 * Checks usage with two one-row page queries: first for any product in the collection whose
	 * properties contain the identifier, then for any SKU. It returns true at the first hit, so
	 * the SKU query is skipped when a product matches. Both queries take the collection id and
	 * identifier from the given DO.
	 */
	public boolean attributeValidateCheck(final AttributeDO attributeDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_ATTRIBUTE_VALIDATE_CHECK, "Entered");
		QProduct qProduct = QProduct.product;

		BooleanExpression compositePredicate = qProduct.productId.collectionId.eq(attributeDO.getCollectionId())
				.and(qProduct.properties.any().attributeId.eq(attributeDO.getIdentifier()));

		Pageable pageable = PageRequest.of(0, 1);

		Page<Product> products = productRepository.findAll(compositePredicate, pageable);

		if (products.iterator().hasNext()) {
			return true;
		}
		QSku qSku = QSku.sku;
		compositePredicate = qSku.id.collectionId.eq(attributeDO.getCollectionId())
				.and(qSku.properties.any().attributeId.eq(attributeDO.getIdentifier()));

		Page<Sku> skus = skuRepository.findAll(compositePredicate, pageable);

		if (skus.iterator().hasNext()) {
			return true;
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_ATTRIBUTE_VALIDATE_CHECK, "Exit");
		return false;
	}

	/**
	 * Adds the live version filter when running in the live environment.
	 *
	 * @param attributeDO the attributeDO
	 */
	public void includeVersionInFilter(final AttributeDO attributeDO) {
		LOGGER.debug("### {} {} ###", "includeVersionInFilter", "Entered");
		// Only in the live environment is an EQUALS filter on attributeId.versionId with the live
		// version merged into the request's filter string; elsewhere the filters stay as they are.
		boolean isLiveEnvironment = catalogProperties.isLiveEnvironment();
		if (isLiveEnvironment) {
			String version = versionProcess.getLiveVersionWithoutCatalogId(attributeDO.getCollectionId());
			EcomFilters ecomFilters = new EcomFilters();
			ecomFilters.setFilters(new EcomFilter[] {new EcomFilter("attributeId.versionId", EComFilterOperation.EQUALS,
					String.valueOf(version)) });
			// A null filter string becomes an empty one, so the builder always receives a string
			// to merge with.
			if (attributeDO.getFilters() == null) {
				attributeDO.setFilters("");
			}
			attributeDO.setFilters(EcomPredicatesBuilder.ecomFiltersToString(ecomFilters, attributeDO.getFilters()));
		}
		LOGGER.debug("### {} {} ###", "includeVersionInFilter", "Exit");

	}

	/**
	 * Rejects filterable, sortable or searchable flags the data type does not
	 * support.
	 *
	 * @param attributeEntity the attribute entity
	 */
	private static void validateDataType(final Attribute attributeEntity) {
		// A flag is rejected only when it is true and the data type reports no support for it.
		// Example: a data type whose isSortable is false, combined with sortable true, throws the
		// filter/sort/search code.
		DataType dataType = attributeEntity.getDataType();
		boolean filterable = !dataType.isFilterable() && attributeEntity.getFilterable();
		boolean sortable = !dataType.isSortable() && attributeEntity.getSortable();
		boolean searchable = !dataType.isSearchable() && attributeEntity.getSearchable();
		if (filterable || sortable || searchable) {
			throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_FILTER_SORT_SEARCH_NOT_VALID.getCode());
		}
	}

	/**
	 * Validates the updated properties against the stored ones.
	 *
	 * @param type         the data type
	 * @param prop         the stored properties
	 * @param updateProp   the updated properties
	 * @param isMapped     whether the attribute is used by products or skus
	 * @param isTypeChange whether the type changes
	 */
	private static void validateAttributeProperty(final DataType type, final List<AttributeProperty> prop,
			final List<AttributeProperty> updateProp, final boolean isMapped, final boolean isTypeChange) {
		// A mapped attribute whose data type requires properties cannot drop its stored properties
		// by sending none.
		if (isMapped && type.isPropertyRequired() && prop != null && updateProp == null) {
			throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_PROPERTY_MISSING.getCode());
		} else if (prop != null && !isTypeChange && type.isPropertyRequired()) {
			Map<String, String> properties = prop.stream()
					.collect(Collectors.toMap(AttributeProperty::getLocale, AttributeProperty::getValidationData));
			Map<String, String> uProperties = updateProp.stream()
					.collect(Collectors.toMap(AttributeProperty::getLocale, AttributeProperty::getValidationData));

			// A mapped attribute must keep every stored locale; an unmapped one may drop locales,
			// and only locales present in both maps are compared.
			if (isMapped && !uProperties.keySet().containsAll(properties.keySet())) {
				throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_PROPERTY_MISSING.getCode());
			}
			validateUpdateValidationData(type, properties, uProperties);

		}
	}

	/**
	 * Locales found only in the update have no stored value to compare with and are accepted.
	 */
	private static void validateUpdateValidationData(final DataType dataType, final Map<String, String> prop,
			final Map<String, String> uProp) {
		// Each stored locale present in the update is compared with the update's value for that
		// same locale.
		prop.forEach((key, value) -> {
			if (uProp.containsKey(key)) {
				validateUpdateValidationData(dataType, value, uProp.get(key));
			}
		});
	}

	private static void validateUpdateValidationData(final DataType dataType, final String value,
			final String uValue) {
		// NUMBER and STRING use the two-number range format, FLOAT and LONGSTRING the three-number
		// format, and ENUM and ENUMMULTISELECT the comma list; any other data type accepts any new
		// validation data.
		switch (dataType) {
		case NUMBER:
			validateNumStringValidationData(value, uValue);
			break;
		case STRING:
			validateNumStringValidationData(value, uValue);
			break;
		case FLOAT:
			validateFloatValidationData(value, uValue);
			break;
		case LONGSTRING:
			validateFloatValidationData(value, uValue);
			break;
		case ENUM:
		case ENUMMULTISELECT:
			validateEnumValidationData(value, uValue);
			break;
		default:
			break;
		}

	}

	/**
	 * validate that the updated validation data range covers the existing one
	 * for DataType NUMBER and STRING
	 *
	 * @param value       existing validation data
	 * @param uValue      updated validation data
	 */
	private static void validateNumStringValidationData(final String value, final String uValue) {
		try {
			// Values have the form min, the letters to, max (for example 5to10), and the new range
			// must contain the old one. Example: stored 5to10 with new 1to20 passes; new 6to20
			// fails because 5 is below 6. The new value is split with limit -1, so a missing max
			// such as 1to leaves an empty string, which parseLong rejects.
			String[] values = value.split("to");
			String[] uValues = uValue.split("to", -1);
			if (!((Long.parseLong(values[0]) >= Long.parseLong(uValues[0]))
					&& (Long.parseLong(values[1]) <= Long.parseLong(uValues[1])))) {
				throw new ValidateException(AttributeResponseCode.ERROR_VALIDATIONDATA_NOT_VALID.getCode());
			}
		} catch (NumberFormatException exception) {
			throw new ValidateException(AttributeResponseCode.ERROR_VALIDATIONDATA_NOT_VALID.getCode(),
					MessageFormat.format(MESSAGE_FORMAT_0_1, exception.getClass(), exception.getMessage()), exception);
		}
	}

	private static void validateFloatValidationData(final String value, final String uValue) {
		try {
			// Values look like AtoB-C. The part after to is removed, split on the dash, and its
			// pieces appended, giving [A, B, C]. Example: stored 1to10-2 gives [1, 10, 2]; new
			// 0to12-3 gives [0, 12, 3] and passes, since 1 ≥ 0, 10 ≤ 12 and 2 ≤ 3. The first
			// number may only fall and the other two may only rise; parsing uses Long, so decimal
			// text fails with the validation-data code.
			List<String> values = new LinkedList<>(Arrays.asList(value.split("to")));
			List<String> uValues = new LinkedList<>(Arrays.asList(uValue.split("to", -1)));
			values.addAll(new LinkedList<>(Arrays.asList(values.remove(1).split("-"))));
			uValues.addAll(new LinkedList<>(Arrays.asList(uValues.remove(1).split("-"))));

			if( !((Long.parseLong(values.get(0)) >= Long.parseLong(uValues.get(0)))
					&& (Long.parseLong(values.get(1)) <= Long.parseLong(uValues.get(1)))
					&& (Long.parseLong(values.get(2)) <= Long.parseLong(uValues.get(2))))) {
			throw new ValidateException(AttributeResponseCode.ERROR_VALIDATIONDATA_NOT_VALID.getCode());
		}
		} catch (NumberFormatException exception) {
			throw new ValidateException(AttributeResponseCode.ERROR_VALIDATIONDATA_NOT_VALID.getCode(),
					MessageFormat.format(MESSAGE_FORMAT_0_1, exception.getClass(), exception.getMessage()), exception);
		}
	}

	private static void validateEnumValidationData(final String value, final String uValue) {
		// Splits on commas and drops the whitespace around them. The new list must contain every
		// stored value, compared case-sensitively. Example: stored red, blue with new
		// red,blue,green passes; new red alone fails.
		List<String> values = (Arrays.asList(value.split("\\s*,\\s*")));
		List<String> uValues = (Arrays.asList(uValue.split("\\s*,\\s*")));
		if (!uValues.containsAll(values))
			throw new ValidateException(AttributeResponseCode.ERROR_VALIDATIONDATA_NOT_VALID.getCode());
	}

}
