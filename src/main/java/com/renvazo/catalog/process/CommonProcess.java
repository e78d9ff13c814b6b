/*
 * Shared catalog helpers: load a collection or catalog by id, read named collection properties
 * (time zone, default locale, image folder), build attribute lookups, and enforce rules on
 * attributes, locales and template model values. A collection property stores only an attribute id
 * and a value; its name lives on a collection property attribute record, so each reader joins the
 * two. The join happens through an in-memory map, a per-property repository lookup, or the
 * collection attribute process. The template methods scan an item's MODEL-typed attributes,
 * resolve each referenced model value and stamp unmapped templates with the owner's id. Two
 * lookups are cached per collection id.
 */
package com.renvazo.catalog.process;

import com.querydsl.core.types.dsl.BooleanExpression;
import com.renvazo.catalog.constant.AttributeGroupResponseCode;
import com.renvazo.catalog.constant.CollectionResponseCode;
import com.renvazo.catalog.constant.ModelValueResponseCode;
import com.renvazo.catalog.constant.ProductResponseCode;
import com.renvazo.catalog.constant.ProjectResponseCode;
import com.renvazo.catalog.exception.AttributeNotFoundException;
import com.renvazo.catalog.exception.CatalogNotFoundException;
import com.renvazo.catalog.exception.CollectionNotFoundException;
import com.renvazo.catalog.exception.ModelValueNotFoundException;
import com.renvazo.catalog.model.AttributeStatus;
import com.renvazo.catalog.model.AttributeType;
import com.renvazo.catalog.model.CatalogProperties;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.DataType;
import com.renvazo.catalog.model.MultilevelType;
import com.renvazo.catalog.model.TemplateMappingType;
import com.renvazo.catalog.model.domain.CollectionPropertyDO;
import com.renvazo.catalog.model.entity.Attribute;
import com.renvazo.catalog.model.entity.Catalog;
import com.renvazo.catalog.model.entity.CatalogId;
import com.renvazo.catalog.model.entity.Collection;
import com.renvazo.catalog.model.entity.CollectionProperty;
import com.renvazo.catalog.model.entity.CollectionPropertyAttribute;
import com.renvazo.catalog.model.entity.ModelValue;
import com.renvazo.catalog.model.entity.ModelValueId;
import com.renvazo.catalog.model.entity.Product;
import com.renvazo.catalog.model.entity.QAttribute;
import com.renvazo.catalog.model.entity.Sku;
import com.renvazo.catalog.repository.AttributeRepository;
import com.renvazo.catalog.repository.CatalogRepository;
import com.renvazo.catalog.repository.CollectionAttributeRepository;
import com.renvazo.catalog.repository.CollectionRepository;
import com.renvazo.catalog.repository.ModelRepository;
import com.renvazo.catalog.repository.ModelValueRepository;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.ECommerceException;
import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.core.validation.ValidateException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheConfig;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Component;

@Component
@CacheConfig(cacheNames = { "cache_catalog_services" })
public class CommonProcess {

	// Method names passed to the debug log lines, so entry, exit and exception messages show which
	// method wrote them.
	private static final String CONST_METHOD_GET_TIME_ZONE = "getTimeZone"; //$NON-NLS-1$
	private static final String CONST_METHOD_GET_DEFAULT_LOCALE = "getDefaultLocale"; //$NON-NLS-1$
	private static final String CONST_METHOD_VALIDATE_ATTRIBUTE_ID = "validateAttributeId"; //$NON-NLS-1$

	private static final Logger LOGGER = LoggerFactory.getLogger(CommonProcess.class);

	private static final String CONST_METHOD_GET_COLLECTION = "getCollection"; //$NON-NLS-1$
	private static final String CONST_METHOD_VALIDATE_CATALOG = "validateCatalog"; //$NON-NLS-1$
	
	@Autowired
	private CollectionRepository collectionRepository;

	@Autowired
	private CollectionAttributeRepository collectionAttributeRepository;

	@Autowired
	private AttributeRepository attributeRepository;

	@Autowired
	private CatalogRepository catalogRepository;

	@Autowired
	private ModelValueRepository modelValueRepository;

	@Autowired
	private ModelRepository modelRepository;

	@Autowired
	private CollectionAttributeProcess collectionAttributeProcess;

	@Autowired
	private VersionProcess versionProcess;

	@Autowired
	private CatalogProperties catalogProperties;
	
	@Autowired
	private AuthTokenHandler authTokenHandler;

	// Names of collection property attributes; readers compare these with the attribute record's
	// name, not with anything stored on the property itself.
	public static final String TIME_ZONE = "timezone";
	public static final String DEFAULT_LOCALE = "defaultlocale";
	public static final String IMAGE_FOLDER = "imagefolder";

	// Loads a collection by primary key and throws CollectionNotFoundException, with the id as
	// text, when it is absent, so callers never receive null. Other methods here use it as the
	// existence check before reading properties.
	public Collection getCollection(long collectionId) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_GET_COLLECTION, "Entered"); //$NON-NLS-1$ //$NON-NLS-2$
		Optional<Collection> optional = collectionRepository.findById(collectionId);
		if (!optional.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_GET_COLLECTION, "Exception"); //$NON-NLS-1$ //$NON-NLS-2$
			throw new CollectionNotFoundException(String.valueOf(collectionId));
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_GET_COLLECTION, "Exit"); //$NON-NLS-1$ //$NON-NLS-2$
		return optional.get();
	}

	// Looks up a catalog by the composite key of collection id and catalog id; a missing row
	// raises CatalogNotFoundException carrying only the catalog id. The debug lines reuse the
	// validateCatalog label.
	public Catalog getCatalog(long collectionId, String catalogId) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_CATALOG, "Entered"); //$NON-NLS-1$ //$NON-NLS-2$
		Optional<Catalog> catalog = catalogRepository.findByCatalogId(new CatalogId(collectionId, catalogId));
		if (!catalog.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_CATALOG, "Exception"); //$NON-NLS-1$ //$NON-NLS-2$
			throw new CatalogNotFoundException(catalogId);
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_CATALOG, "Exit"); //$NON-NLS-1$ //$NON-NLS-2$
		return catalog.get();
	}

	// Reads the default locale from an already loaded collection and returns null when no property
	// maps to an attribute named defaultlocale. Every call fetches all collection property
	// attributes and indexes them by id plus name.
	public String getDefaultLocale(Collection collection) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_GET_DEFAULT_LOCALE, "Entered"); //$NON-NLS-1$ //$NON-NLS-2$
		List<CollectionProperty> collectionProperties = collection.getProperties();
		Map<String, CollectionPropertyAttribute> collectionAttributes = listToMapCollectionAttribute(
				collectionAttributeRepository.findAllCollectionAttribute());
		String defaultLocale = null;
		for (CollectionProperty collectionProperty : collectionProperties) {
			// The key joins the property's attribute id with the wanted name, so it hits only an
			// attribute record with that id whose name is defaultlocale; for attribute id 12 the
			// key is 12_defaultlocale. If several properties match, the last one in list order
			// wins.
			String key = collectionProperty.getAttributeId().concat("_").concat(DEFAULT_LOCALE); //$NON-NLS-1$
			CollectionPropertyAttribute collectionPropertyAttribute = collectionAttributes.getOrDefault(key, null);
			if (collectionPropertyAttribute != null && DEFAULT_LOCALE.equals(collectionPropertyAttribute.getName())) //$NON-NLS-1$
				defaultLocale = collectionProperty.getValue();
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_GET_DEFAULT_LOCALE, "Exit"); //$NON-NLS-1$ //$NON-NLS-2$
		return defaultLocale;
	}

	// Same join as the collection-based default locale reader, but keyed on timezone; returns null
	// when no property matches, and the last match wins.
	public String getTimeZone(Collection collection) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_GET_TIME_ZONE, "Entered"); //$NON-NLS-1$ //$NON-NLS-2$
		List<CollectionProperty> collectionProperties = collection.getProperties();
		Map<String, CollectionPropertyAttribute> collectionAttributes = listToMapCollectionAttribute(
				collectionAttributeRepository.findAllCollectionAttribute());
		String timeZone = null;
		for (CollectionProperty collectionProperty : collectionProperties) {
			String key = collectionProperty.getAttributeId().concat("_").concat(TIME_ZONE); //$NON-NLS-1$
			CollectionPropertyAttribute collectionPropertyAttribute = collectionAttributes.getOrDefault(key, null);
			if (collectionPropertyAttribute != null && TIME_ZONE.equals(collectionPropertyAttribute.getName()))
				timeZone = collectionProperty.getValue();
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_GET_TIME_ZONE, "Exit"); //$NON-NLS-1$ //$NON-NLS-2$
		return timeZone;
	}

	// Returns the image folder property of a collection. The cache key holds the collection id
	// twice, giving one entry per collection. A null result is not cached, so a collection without
	// the property is queried again on every call.
	@Cacheable(key = "'COL-ID_'+#collection.getId()+'*getFolderPath_'+#collection.getId()", unless = "#result==null")
	public String getFolderPath(Collection collection) {
		LOGGER.debug("### {} {} ###", "getFolderPath", "Entered"); //$NON-NLS-1$ //$NON-NLS-2$
		List<CollectionProperty> collectionProperties = collection.getProperties();

		String folderPath = null;
		for (CollectionProperty collectionProperty : collectionProperties) {
			// One repository lookup per property, by attribute id. Properties whose attribute
			// record is missing or has another name are skipped, and the last imagefolder match
			// wins.
			Optional<CollectionPropertyAttribute> collectionPropertyAttribute = collectionAttributeRepository
					.findById(collectionProperty.getAttributeId());
			if (collectionPropertyAttribute.isPresent() && IMAGE_FOLDER.equals(collectionPropertyAttribute.get().getName()))
				folderPath = collectionProperty.getValue();
		}
		LOGGER.debug("### {} {} ###", "getFolderPath", "Exit"); //$NON-NLS-1$ //$NON-NLS-2$
		return folderPath;
	}

	// Resolves the time zone by collection id through getPropertyValue. That method first loads
	// the collection for its business id, so an unknown id throws CollectionNotFoundException.
	public String getTimeZone(long collectionId) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_GET_TIME_ZONE, "Entered"); //$NON-NLS-1$ //$NON-NLS-2$
		LOGGER.debug("### {} {} ###", CONST_METHOD_GET_TIME_ZONE, "Exit"); //$NON-NLS-1$ //$NON-NLS-2$
		return getPropertyValue(collectionId, TIME_ZONE);
	}

	// Asks the collection attribute process for the timezone property by collection id alone,
	// without the collection load and business id that getTimeZone(long) uses.
	public String getTimeZoneWithoutBusinessId(long collectionId) {
		LOGGER.debug("### {} {} ###", "getTimeZoneWithoutBusinessId", "Entered"); //$NON-NLS-1$ //$NON-NLS-2$
		LOGGER.debug("### {} {} ###", "getTimeZoneWithoutBusinessId", "Exit"); //$NON-NLS-1$ //$NON-NLS-2$
		return collectionAttributeProcess.findByName(collectionId, TIME_ZONE).getValue();
	}

	// Returns the default locale, falling back to en_US. An ECommerceException from the lookup is
	// logged at info level and treated as no value, and a null value takes the same fallback, so a
	// normal return is never null.
	public String getDefaultLocale(long collectionId) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_GET_DEFAULT_LOCALE, "Entered"); //$NON-NLS-1$ //$NON-NLS-2$
		String locale = null;
		try {
			locale = getPropertyValue(collectionId, DEFAULT_LOCALE);
		} catch (ECommerceException ex) {
			LOGGER.info("### Common Process ###", ex);
		}
		if (locale == null) {
			locale = "en_US"; //$NON-NLS-1$
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_GET_DEFAULT_LOCALE, "Exit"); //$NON-NLS-1$ //$NON-NLS-2$
		return locale;
	}

	// Builds a query object from the collection id, the collection's business id and the property
	// name, and returns the value of the record that the collection attribute process finds for
	// it. getCollection runs first, so a missing collection fails before the property query.
	private String getPropertyValue(long collectionId, String name) {
		LOGGER.debug("### {} {} ###", "getPropertyValue", "Entered"); //$NON-NLS-1$ //$NON-NLS-2$
		CollectionPropertyDO collectionProperty = new CollectionPropertyDO();
		collectionProperty.setCollectionId(collectionId);
		collectionProperty.setBusinessId(getCollection(collectionId).getBusinessId());
		collectionProperty.setName(name);
		collectionProperty = collectionAttributeProcess.findByName(collectionProperty);
		LOGGER.debug("### {} {} ###", "getPropertyValue", "Exit"); //$NON-NLS-1$ //$NON-NLS-2$
		return collectionProperty.getValue();
	}

	// Maps every attribute of a collection by its identifier, using a Querydsl predicate on the
	// collection-id part of the composite key. The map is created here and never null, so every
	// result is cached under a key built from the collection id. Later calls with that id return
	// the cached map without querying.
	@Cacheable(key = "'COL-ID_'+#p0+'*getAttributeMap_'+#p0", unless = "#result==null")
	public Map<String, Attribute> getAttributeMap(long collectionId) {
		LOGGER.debug("### {} {} ###", "getAttributeMap", "Entered"); //$NON-NLS-1$ //$NON-NLS-2$
		Map<String, Attribute> toRet = new HashMap<>();
		QAttribute root = QAttribute.attribute;
		Iterable<Attribute> attributes = attributeRepository
				.findAll(root.attributeId.collectionId.eq(collectionId));
		for (Attribute attribute : attributes) {
			toRet.put(attribute.getAttributeId().getIdentifier(), attribute);
		}
		LOGGER.debug("### {} {} ###", "getAttributeMap", "Exit"); //$NON-NLS-1$ //$NON-NLS-2$
		return toRet;
	}

	// Keeps only entries whose attribute type is DYNAMIC, collecting them into a new map so the
	// map returned by getAttributeMap is not changed.
	public Map<String, Attribute> getDynamicAttributeMap(long collectionId) {
		LOGGER.debug("### {} {} ###", "getDynamicAttributeMap", "Entered"); //$NON-NLS-1$ //$NON-NLS-2$
		Map<String, Attribute> attributes = getAttributeMap(collectionId);
		LOGGER.debug("### {} {} ###", "getDynamicAttributeMap", "Exit"); //$NON-NLS-1$ //$NON-NLS-2$
		//using lambdas.
		return attributes.entrySet().stream()
				.filter(map -> map.getValue().getType().equals(AttributeType.DYNAMIC))
				.collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
	}

	// Returns the literal version default unless the catalog properties mark a live environment;
	// in that case the version process supplies the collection's live version.
	public String getVersionId(long collectionId) {
		String toRet = "default";
		boolean isLiveEnvironment = catalogProperties.isLiveEnvironment();
		if (isLiveEnvironment) {
			toRet = versionProcess.getLiveVersionWithoutCatalogId(collectionId);
		}
		return toRet;
	}


	// Indexes collection property attributes by id, an underscore and name, so a record with id 7
	// and name timezone lands under 7_timezone. A later record with the same id and name replaces
	// an earlier one.
	private static Map<String, CollectionPropertyAttribute> listToMapCollectionAttribute(
			List<CollectionPropertyAttribute> collectionAttributes) {
		Map<String, CollectionPropertyAttribute> toRet = new HashMap<>();
		for (CollectionPropertyAttribute collectionPropertyAttribute : collectionAttributes) {
			String key = collectionPropertyAttribute.getId().concat("_").concat(collectionPropertyAttribute.getName()); //$NON-NLS-1$
			toRet.put(key, collectionPropertyAttribute);
		}
		return toRet;
	}

	// Checks that every requested attribute id exists in the collection and is active. Inactive
	// attributes are checked first, so a set that mixes an inactive id and an unknown id reports
	// the inactive error.
	public void validateAttributeId(Set<String> attributeIds, long collectionId) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_ATTRIBUTE_ID, "Entered"); //$NON-NLS-1$ //$NON-NLS-2$
		ArrayList<Attribute> attributes = getListFromIterator(getAttributes(attributeIds, collectionId).iterator());
		for (Attribute attribute : attributes) {

			if (attribute.getStatus().equals(AttributeStatus.INACTIVE)) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_ATTRIBUTE_ID, "Exception"); //$NON-NLS-1$ //$NON-NLS-2$
				throw new ValidateException(
						AttributeGroupResponseCode.ERROR_ATTRIBUTEGROUP_INACTIVE_ATTRIBUTES_NOT_ALLOWED.getCode());
			}
		}

		// The count comparison detects unknown ids. Requesting {a, b, c} when only a and b exist
		// gives 2 against 3, and the exception lists all requested ids, not just c. This holds
		// while the query returns at most one attribute per identifier within a collection.
		if (attributes.size() != attributeIds.size()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_ATTRIBUTE_ID, "Exception"); //$NON-NLS-1$ //$NON-NLS-2$
			throw new AttributeNotFoundException(String.join(",", attributeIds));//$NON-NLS-1$
		}

		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_ATTRIBUTE_ID, "Exit"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	// Returns the attributes of one collection whose identifiers are in the given set. The set is
	// copied to an array for the Querydsl in clause, and an unknown identifier simply yields no
	// row.
	public Iterable<Attribute> getAttributes(Set<String> attributeIds, long collectionId) {
		LOGGER.debug("### {} {} ###", "getAttributes", "Entered"); //$NON-NLS-1$ //$NON-NLS-2$
		QAttribute root = QAttribute.attribute;
		String[] attributeIdArray = attributeIds.stream().toArray(String[]::new);
		BooleanExpression compositePredicate = root.attributeId.collectionId.eq(collectionId)
				.and(root.attributeId.identifier.in(attributeIdArray));
		LOGGER.debug("### {} {} ###", "getAttributes", "Exit"); //$NON-NLS-1$ //$NON-NLS-2$
		return attributeRepository.findAll(compositePredicate);
	}

	// Drains the iterator into a new list so the result can be sized and iterated more than once.
	private static <T> ArrayList<T> getListFromIterator(Iterator<T> iterable) {
		LOGGER.debug("### {} {} ###", "getListFromIterator", "Entered"); //$NON-NLS-1$ //$NON-NLS-2$
		ArrayList<T> attributes = new ArrayList<>();
		iterable.forEachRemaining(attributes::add);
		LOGGER.debug("### {} {} ###", "getListFromIterator", "Exit"); //$NON-NLS-1$ //$NON-NLS-2$
		return attributes;
	}
	
	// Static check that the defaultlocale property appears in the comma-separated
	// applicablelocales property; a null list skips it. With applicablelocales en_US,fr_FR, a
	// default of fr_FR passes and de_DE throws. A list without defaultlocale fails because
	// contains receives null. A missing applicablelocales splits to a single empty string.
	public static void validateLocale(List<CollectionPropertyDO> collectionPropertyDO) {
		if (collectionPropertyDO != null) {
			// Collectors.toMap throws IllegalStateException when two entries share a name, and
			// NullPointerException when a value is null, before any locale comparison.
			Map<String, String> properties = collectionPropertyDO.stream()
					.collect(Collectors.toMap(CollectionPropertyDO::getName, CollectionPropertyDO::getValue));
			if (!Arrays.asList(properties.getOrDefault("applicablelocales", "").split(","))
					.contains(properties.getOrDefault("defaultlocale", null))) {
				throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_DEFAULT_LOCALE_INVALID.getCode());
			}
		}
	}
	
	// Combines a collection setting with the caller's privilege. The attribute id of the
	// defaultprojectaccess property is resolved by name and matched against the collection's
	// properties. A matching property whose value is anything but the exact string true throws.
	public boolean hasDefautProjectCRUDAccess(long collectionId) {
		Collection collection = getCollection(collectionId);
		String attributeId = collectionAttributeProcess.findByName(collectionId, "defaultprojectaccess").getAttributeId();
		// findFirst takes the first property with that attribute id, so later properties with the
		// same id are ignored.
		Optional<CollectionProperty> collectionPropertyOpt =  collection.getProperties().stream().filter(p -> p.getAttributeId().equals(attributeId)).findFirst();
		if(collectionPropertyOpt.isPresent() && !"true".equals(collectionPropertyOpt.get().getValue())) {
			throw new ValidateException(ProductResponseCode.ERROR_PRODUCT_DEFAULT_PROJECT_ACCESS.getCode());
		}
		// Reached when the property is absent or equals true; the result is the caller's privilege
		// for the default project catalog service in this collection.
		return authTokenHandler.hasPrivilegeForServiceAndCollection("catalog/defaultproject/catalog", "catalog", collectionId);
	}

	// Guards changes to a template model value's mapping, and leaves non-template values
	// untouched. For templates in the default project the caller must pass
	// hasDefautProjectCRUDAccess, which may itself throw; a false result throws the project error.
	public void validateItemIdAndTemplateValue(ModelValue modelValue, TemplateMappingType mappingType, String mappingId) {
		MultilevelType modelType = modelValue.getModelType();
		if(modelType != null && modelType.equals(MultilevelType.TEMPLATE)) {
			TemplateMappingType existingMappingType = modelValue.getMappingType();
			// A stored mapping id of null never counts as different, so an unmapped template
			// accepts any requested id.
			boolean isMappingIdDifferent = modelValue.getMappingId() != null && !modelValue.getMappingId().equalsIgnoreCase(mappingId);
			// The project id is compared with default ignoring case, so Default or DEFAULT also
			// counts as the default project.
			boolean isDefaultModelValue = "default".equalsIgnoreCase(modelValue.getModelValueId().getProjectId());
			if(isDefaultModelValue && !hasDefautProjectCRUDAccess(modelValue.getModelValueId().getCollectionId())) {
				LOGGER.debug("### {} {} ###", "addItemIdToTemplateValue", "Exception"); //$NON-NLS-1$ //$NON-NLS-2$
				throw new ValidateException(ProjectResponseCode.ERROR_PROJECT_DEFAULT_CRUD_NOT_ALLOWED.getCode());
			}
			
			// Each mapping type passes only if the stored type is unset or the same, and the
			// stored id is unset or equal ignoring case. A template stored as SKU with id S1
			// accepts SKU with s1 but rejects SKU with S2 or PRODUCT with S1. Any other mapping
			// type reaches default and passes.
			switch (mappingType) {
			case PRODUCT:
				if ((existingMappingType == null || existingMappingType.equals(TemplateMappingType.PRODUCT))
						&& !isMappingIdDifferent)
					break;
				LOGGER.debug("### {} {} ###", "addItemIdToTemplateValue", "Exception"); //$NON-NLS-1$ //$NON-NLS-2$
				throw new ValidateException(
						ModelValueResponseCode.ERROR_MODEL_VALUE_TEMPLATE_ITEM_ALREADY_EXISTS.getCode());
			case SKU:
				if ((existingMappingType == null || existingMappingType.equals(TemplateMappingType.SKU))
						&& !isMappingIdDifferent)
					break;
				LOGGER.debug("### {} {} ###", "addItemIdToTemplateValue", "Exception"); //$NON-NLS-1$ //$NON-NLS-2$
				throw new ValidateException(
						ModelValueResponseCode.ERROR_MODEL_VALUE_TEMPLATE_ITEM_ALREADY_EXISTS.getCode());
			case MODELVALUE:
				if ((existingMappingType == null || existingMappingType.equals(TemplateMappingType.MODELVALUE))
						&& !isMappingIdDifferent)
					break;
				LOGGER.debug("### {} {} ###", "addItemIdToTemplateValue", "Exception"); //$NON-NLS-1$ //$NON-NLS-2$
				throw new ValidateException(
						ModelValueResponseCode.ERROR_MODEL_VALUE_TEMPLATE_ITEM_ALREADY_EXISTS.getCode());
			default:
				break;
			}
		}
	}
	
	// Links template model values referenced by a SKU's MODEL attributes back to that SKU. Each
	// property's attribute is read from the repository. Only MODEL attributes with a non-blank
	// string value are processed, and CatalogUtil.getTokens turns that value into identifiers.
	public void addSkuIdToTemplateValue(Sku sku, long collectionId, String catalogId, String projectId, String versionId) {
		String skuId = sku.getId().getIdentifier();
		// Null or empty properties make the call a no-op.
		if(sku.getProperties() != null && !sku.getProperties().isEmpty()) {
			sku.getProperties().forEach(property -> {
				String attributeId = property.getAttributeId();
				Attribute attribute = attributeRepository.findByAttributeIdCollectionIdAndAttributeIdIdentifier(collectionId, attributeId);
				Object modelValuesObject = property.getValue();
				
				if(attribute != null && attribute.getDataType() != null 
						&& attribute.getDataType().equals(DataType.MODEL)
						&& modelValuesObject != null && modelValuesObject instanceof String) { // String Body
					String modelId = attribute.getModelId();
					String modelValuesStr = (String)modelValuesObject;
					
					if(modelValuesStr != null && !modelValuesStr.trim().isEmpty()) {
						List<String> modelValues = CatalogUtil.getTokens(modelValuesStr);
						modelValues.forEach(identifier -> {
							// The lookup key combines the collection, the token, catalog, project
							// and version with the model id taken from the attribute, so each
							// token is resolved within that attribute's model.
							ModelValueId modelValueId = new ModelValueId(collectionId, identifier, catalogId, projectId, versionId, modelId);
							Optional<ModelValue> modelValueResult = modelValueRepository.findByProjectOrDefaultModelValueIdInCaseSensitive(modelValueId);
							// A missing or DELETED value throws ModelValueNotFoundException and
							// ends the scan. Model values already updated for earlier tokens or
							// properties in the same call are not rolled back by this method.
							if(modelValueResult.isPresent() && !modelValueResult.get().getStatus().equals(CatalogStatus.DELETED)) {
								ModelValue modelValue = modelValueResult.get();
								MultilevelType modelType = modelValue.getModelType();
								boolean isModelTemplate = modelType != null && modelType.equals(MultilevelType.TEMPLATE);
								
								// Model Value Model Type Template & Mapping Id Null
								if(isModelTemplate && (modelValue.getMappingId() == null || modelValue.getMappingId().trim().isEmpty())) {
									modelValue.setMappingType(TemplateMappingType.SKU);
									modelValue.setMappingId(skuId);
									modelValueRepository.updateModelValue(modelValue);
								}
							} else {
								LOGGER.debug("### {} {} ###", "addModelValueIdToTemplateValue", "Exception"); //$NON-NLS-1$ //$NON-NLS-2$
								throw new ModelValueNotFoundException(identifier);
							}
						});
					}
				}
			});
		}
	}
	
	// Same scan as addSkuIdToTemplateValue over a product's properties; unmapped templates are
	// stamped with PRODUCT and the product identifier.
	public void addProductIdToTemplateValue(Product product, long collectionId, String catalogId, String projectId, String versionId) {
		String productId = product.getProductId().getIdentifier();
		if(product != null && product.getProperties() != null && !product.getProperties().isEmpty()) {
			product.getProperties().forEach(property -> {
				String attributeId = property.getAttributeId();
				Attribute attribute = attributeRepository.findByAttributeIdCollectionIdAndAttributeIdIdentifier(collectionId, attributeId);
				Object modelValuesObject = property.getValue();
				
				if(attribute != null && attribute.getDataType() != null 
						&& attribute.getDataType().equals(DataType.MODEL)
						&& modelValuesObject != null && modelValuesObject instanceof String) { // String Body
					String modelId = attribute.getModelId();
					String modelValuesStr = (String)modelValuesObject;
					
					if(modelValuesStr != null && !modelValuesStr.trim().isEmpty()) {
						List<String> modelValues = CatalogUtil.getTokens(modelValuesStr);
						modelValues.forEach(identifier -> {
							ModelValueId modelValueId = new ModelValueId(collectionId, identifier, catalogId, projectId, versionId, modelId);
							Optional<ModelValue> modelValueResult = modelValueRepository.findByProjectOrDefaultModelValueIdInCaseSensitive(modelValueId);
							if(modelValueResult.isPresent() && !modelValueResult.get().getStatus().equals(CatalogStatus.DELETED)) {
								ModelValue modelValue = modelValueResult.get();
								MultilevelType modelType = modelValue.getModelType();
								boolean isModelTemplate = modelType != null && modelType.equals(MultilevelType.TEMPLATE);
								
								// Model Value Model Type Template & Mapping Id Null
								if(isModelTemplate && (modelValue.getMappingId() == null || modelValue.getMappingId().trim().isEmpty())) {
									modelValue.setMappingType(TemplateMappingType.PRODUCT);
									modelValue.setMappingId(productId);
									modelValueRepository.updateModelValue(modelValue);
								}
							} else {
								LOGGER.debug("### {} {} ###", "addModelValueIdToTemplateValue", "Exception"); //$NON-NLS-1$ //$NON-NLS-2$
								throw new ModelValueNotFoundException(identifier);
							}
						});
					}
				}
			});
		}
	}
	
	// Same scan over a model value's attributes; unmapped child templates are stamped with
	// MODELVALUE and the parent's identifier, tying each referenced template to that parent.
	public void addModelValueIdToTemplateValue(ModelValue modelValue, long collectionId, String catalogId, String projectId, String versionId) {
		String parentModelValueId = modelValue.getModelValueId().getIdentifier();
			if(modelValue != null && modelValue.getAttributes() != null && !modelValue.getAttributes().isEmpty()) {
				modelValue.getAttributes().forEach(modelValueAttribute -> {
					String attributeId = modelValueAttribute.getAttributeId();
					Attribute attribute = attributeRepository.findByAttributeIdCollectionIdAndAttributeIdIdentifier(collectionId, attributeId);
					Object modelValuesObject = modelValueAttribute.getValue();
					
					if(attribute != null && attribute.getDataType() != null 
							&& attribute.getDataType().equals(DataType.MODEL)
							&& modelValuesObject != null && modelValuesObject instanceof String) { // String Body
						String modelId = attribute.getModelId();
						String modelValuesStr = (String)modelValuesObject;
						
						if(modelValuesStr != null && !modelValuesStr.trim().isEmpty()) {
							List<String> modelValues = CatalogUtil.getTokens(modelValuesStr);
							modelValues.forEach(identifier -> {
								ModelValueId modelValueId = new ModelValueId(collectionId, identifier, catalogId, projectId, versionId, modelId);
								Optional<ModelValue> modelValueResult = modelValueRepository.findByProjectOrDefaultModelValueIdInCaseSensitive(modelValueId);
								if(modelValueResult.isPresent() && !modelValueResult.get().getStatus().equals(CatalogStatus.DELETED)) {
									ModelValue childModelValue = modelValueResult.get();
									MultilevelType modelType = childModelValue.getModelType();
									boolean isModelTemplate = modelType != null && modelType.equals(MultilevelType.TEMPLATE);
									// A whitespace-only mapping id counts as empty, so it is
									// overwritten just like null.
									String mappingId = childModelValue.getMappingId();
									boolean isMappingIdEmpty = mappingId == null || mappingId.trim().isEmpty();
									
									// Model Value Model Type Template & Mapping Id Null
									if(isModelTemplate && isMappingIdEmpty) {
										childModelValue.setMappingType(TemplateMappingType.MODELVALUE);
										childModelValue.setMappingId(parentModelValueId);
										modelValueRepository.updateModelValue(childModelValue);
									}
								} else {
									LOGGER.debug("### {} {} ###", "addModelValueIdToTemplateValue", "Exception"); //$NON-NLS-1$ //$NON-NLS-2$
									throw new ModelValueNotFoundException(identifier);
								}
							});
						}
					}
				});
			}
	}
	
	// Accessors expose the injected repositories, processes and settings to callers that hold this
	// bean.
	public CollectionRepository getCollectionRepository() {
		return collectionRepository;
	}
	
	public CollectionAttributeRepository getCollectionAttributeRepository() {
		return collectionAttributeRepository;
	}
	
	public AttributeRepository getAttributeRepository() {
		return attributeRepository;
	}
	
	public CatalogRepository getCatalogRepository() {
		return catalogRepository;
	}
	
	public ModelValueRepository getModelValueRepository() {
		return modelValueRepository;
	}
	
	public ModelRepository getModelRepository() {
		return modelRepository;
	}
	
	public CollectionAttributeProcess getCollectionAttributeProcess() {
		return collectionAttributeProcess;
	}
	
	public VersionProcess getVersionProcess() {
		return versionProcess;
	}
	
	public CatalogProperties getCatalogProperties() {
		return catalogProperties;
	}
	
	public AuthTokenHandler getAuthTokenHandler() {
		return authTokenHandler;
	}
	
}
