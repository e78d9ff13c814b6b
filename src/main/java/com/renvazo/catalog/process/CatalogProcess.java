/*
 * Runs create, read, update, patch and delete operations for catalogs that belong to a collection.
 * It uses CatalogRepository for storage, CommonProcess for collection lookup, default locale and
 * time zone, and AuthTokenHandler for the acting user. Every public operation first resolves the
 * collection from the request's collection id. It then addresses a catalog by a CatalogId built
 * from that collection's id and the request identifier. Results are mapped back to CatalogDO with
 * the collection's time zone attached. Lookups that find no catalog throw CatalogNotFoundException
 * rather than returning empty.
 */
package com.renvazo.catalog.process;

import com.querydsl.core.types.ExpressionUtils;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.renvazo.catalog.exception.CatalogAlreadyExistsException;
import com.renvazo.catalog.exception.CatalogNotFoundException;
import com.renvazo.catalog.exception.CatalogPropertyNotFoundException;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.CatalogType;
import com.renvazo.catalog.model.domain.CatalogDO;
import com.renvazo.catalog.model.domain.PageableDO;
import com.renvazo.catalog.model.entity.Catalog;
import com.renvazo.catalog.model.entity.CatalogId;
import com.renvazo.catalog.model.entity.CatalogProperty;
import com.renvazo.catalog.model.entity.Collection;
import com.renvazo.catalog.model.entity.QCatalog;
import com.renvazo.catalog.model.exchange.response.PageableInfo;
import com.renvazo.catalog.repository.CatalogRepository;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.catalog.util.PredicateUtil;
import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.core.qdsl.sort.EcomSorts;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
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
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * Spring component whose collaborators are field-injected, so its methods work only on a
 * container-managed instance. It holds no per-request state; each call reads and mutates only the
 * CatalogDO and entities passed through it.
 */
@Component
public class CatalogProcess {

	/**
	 * Method names used only as labels in the entered, exit and exception debug log lines.
	 */
	private static final String CONST_METHOD_IS_CATALOG_AVAILABLE = "isCatalogAvailable";
	private static final String CONST_METHOD_VALIDATE_PROPERTY = "validateProperty";
	private static final String CONST_METHOD_PATCH_UPDATE = "patchUpdate";
	private static final String CONST_METHOD_UPDATE = "update";
	private static final String CONST_METHOD_DELETE = "delete";
	private static final String CONST_METHOD_FIND_BY_ID = "findById";
	private static final String CONST_METHOD_FIND_ALL = "findAll";
	private static final String CONST_METHOD_CREATE = "create";
	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionProcess.class);

	@Autowired
	private CatalogRepository catalogRepository;

	@Autowired
	private CommonProcess commonProcess;

	@Autowired
	private AuthTokenHandler authTokenHandler;

	/**
	 * Public API field name for the identifier; findAll rewrites filters that use it to the
	 * embedded key path.
	 */
	public static final String IDENTIFIER = "identifier";

	/**
	 * Rejects a request whose collection id and identifier already name a stored catalog, with
	 * CatalogAlreadyExistsException. Otherwise it stamps both audit pairs with the current time
	 * and user, saves, and returns the saved entity as the DO.
	 */
	public CatalogDO create(CatalogDO catalogDO) {

		LOGGER.debug ("### {} {} ###", CONST_METHOD_CREATE, "Entered");
		Collection collection = commonProcess.getCollection(catalogDO.getCollectionId());
		// Runs before toEntity so that the entity built next already carries the filled-in
		// locales.
		setDefaultLocale(catalogDO, collection);
		Catalog catalog = catalogDO.toEntity();
		// End time is validated before the repository is touched, so an invalid value fails
		// without any lookup.
		CatalogUtil.validateEndTime(catalog.getEndTime());
		String id = catalogDO.getIdentifier();
		Optional<Catalog> catalogOptional = catalogRepository
				.findByCatalogIdInCaseSensitive(new CatalogId(collection.getId(), id));

		if (catalogOptional.isPresent()) {
			LOGGER.debug ("### {} {} ###", CONST_METHOD_CREATE, "Exception");
			throw new CatalogAlreadyExistsException(String.valueOf(id));
		}

		catalog.setCollectionId(collection.getId());
		// now() is called twice, so createdOn and updatedOn may differ by the time between the two
		// calls.
		catalog.setCreatedOn(LocalDateTime.now());
		catalog.setUpdatedOn(LocalDateTime.now());
		catalog.setCreatedBy(authTokenHandler.getUserId());
		catalog.setUpdatedBy(authTokenHandler.getUserId());
		catalog = catalogRepository.save(catalog);

		LOGGER.debug ("### {} {} ###", CONST_METHOD_CREATE, "Exit");
		String timeZone = commonProcess.getTimeZone(collection);
		return catalogDO.fromEntity(catalog).setTimeZone(timeZone);
	}

	/**
	 * Fills in the collection's default locale for every property that has none.
	 */
	private void setDefaultLocale(CatalogDO catalogDO, Collection collection) {

		LOGGER.debug ("### {} {} ###", "setDefaultLocale", "Entered");

		List<CatalogProperty> properties = catalogDO.getProperties();
		if (!CollectionUtils.isEmpty(properties)) {
			for (CatalogProperty property : properties) {
				if (!StringUtils.hasText(property.getLocale())) {
					property.setLocale(commonProcess.getDefaultLocale(collection));
				}
			}
		}
		LOGGER.debug ("### {} {} ###", "setDefaultLocale", "Exit");
	}

	/**
	 * Searches the collection's catalogs with optional filters, sort and locale narrowing, and
	 * returns one page plus paging info. An empty page throws CatalogNotFoundException with an
	 * empty message instead of returning an empty list.
	 */
	public PageableDO<CatalogDO> findAll(CatalogDO catalogDO) {

		LOGGER.debug ("### {} {} ###", CONST_METHOD_FIND_ALL, "Entered");
		Collection collection = commonProcess.getCollection(catalogDO.getCollectionId());
		// Request pages are 1-based while Spring PageRequest is 0-based. For example, page 1
		// becomes 0 here and getNumber() 0 becomes 1 again in the response. A request page of 0
		// becomes -1, which PageRequest.of rejects with IllegalArgumentException.
		int page = catalogDO.getPage() - 1;
		int size = catalogDO.getSize();
		String filters = catalogDO.getFilters();
		EcomSorts ecomSorts = catalogDO.getSort();

		if (ecomSorts != null && ecomSorts.getSort() != null && ecomSorts.getSort().length > 0) {
			// Sort rewriting runs only when at least one sort entry exists, so a null or empty
			// sort passes through unchanged.
			ecomSorts = CatalogUtil.processSortForIdentifier(ecomSorts, "catalogId");
		}
		Sort sort = PredicateUtil.getSort(Catalog.class, ecomSorts);
		QCatalog root = QCatalog.catalog;
		// Base condition restricting results to the resolved collection; search ANDs the parsed
		// filters onto it.
		BooleanExpression compositePredicate = root.catalogId.collectionId.eq(collection.getId());
		if (filters != null) {
			// Maps the API field name to the embedded key path. Values are left as they are.
			filters = CatalogUtil.renameFilterField(filters, IDENTIFIER, "catalogId.identifier");
		}
		Page<Catalog> catalogable = search(filters, sort, page, size, compositePredicate);

		ArrayList<Catalog> catalogsEntity = getListFromIterator(catalogable.iterator());

		if (catalogsEntity.isEmpty()) {
			LOGGER.debug ("### {} {} ###", CONST_METHOD_FIND_ALL, "Exception");
			throw new CatalogNotFoundException("");
		}
		String defaultLocale = commonProcess.getDefaultLocale(collection);
		ArrayList<CatalogDO> catalogsDO = new ArrayList<>();
		String timeZone = commonProcess.getTimeZone(collection);
		for (Catalog catalog : catalogsEntity) {

			// Locale narrowing applies only when the request names a locale and the catalog has
			// properties. It replaces the property list on the loaded entity in memory, and the
			// entity is not saved here.
			if ((catalogDO.getLocale() != null) && (catalog.getProperties() != null) && !catalog.getProperties().isEmpty()) {
				getPropertiesBasedOnLocale(catalog, defaultLocale, catalogDO.getLocale());
			}
			CatalogDO catalogDOtemp = new CatalogDO();
			catalogsDO.add(catalogDOtemp.fromEntity(catalog).setTimeZone(timeZone));
		}
		page = catalogable.getNumber() + 1;
		size = catalogable.getSize();
		// count is the number of items on this page, while totalCount covers all pages matching
		// the predicate.
		int count = catalogable.getNumberOfElements();
		long totalCount = catalogable.getTotalElements();
		PageableInfo pageableInfo = new PageableInfo(page, size, count, totalCount);

		PageableDO<CatalogDO> pageableDO = null;
		pageableDO = new PageableDO<>(catalogsDO, pageableInfo);
		LOGGER.debug ("### {} {} ###", CONST_METHOD_FIND_ALL, "Exit");
		return pageableDO;
	}

	/**
	 * Loads one catalog by collection id and identifier, optionally narrows its properties to the
	 * requested locale, and returns it as a new DO with the time zone set.
	 */
	public CatalogDO findById(CatalogDO catalogDO) {

		LOGGER.debug ("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Entered");
		Collection collection = commonProcess.getCollection(catalogDO.getCollectionId());
		String id = catalogDO.getIdentifier();
		Optional<Catalog> catalog = catalogRepository.findByCatalogId(new CatalogId(collection.getId(), id));

		if (!catalog.isPresent()) {
			LOGGER.debug ("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Exception");
			throw new CatalogNotFoundException(String.valueOf(id));
		}

		if ((catalogDO.getLocale() != null) && (catalog.get().getProperties() != null) && !catalog.get().getProperties().isEmpty()) {
			String defaultLocale = commonProcess.getDefaultLocale(collection);
			getPropertiesBasedOnLocale(catalog.get(), defaultLocale, catalogDO.getLocale());
		}
		String timeZone = commonProcess.getTimeZone(collection);
		catalogDO = new CatalogDO().fromEntity(catalog.get()).setTimeZone(timeZone);
		LOGGER.debug ("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Exit");
		return catalogDO;
	}

	/**
	 * Drains the page iterator into a list so that emptiness can be tested and the items looped
	 * over.
	 */
	private static ArrayList<Catalog> getListFromIterator(Iterator<Catalog> catalogable) {

		LOGGER.debug ("### {} {} ###", "getListFromIterator", "Entered");
		ArrayList<Catalog> catalogs = new ArrayList<>();
		catalogable.forEachRemaining(catalogs::add);
		LOGGER.debug ("### {} {} ###", "getListFromIterator", "Exit");
		return catalogs;

	}

	/**
	 * Keeps the properties of the requested locale, then adds default-locale
	 * properties for names not already covered.
	 */
	private static void getPropertiesBasedOnLocale(Catalog catalog, String defaultLocale, String locale) {

		List<CatalogProperty> properties = catalog.getProperties();

		List<String> catalogNameList = new ArrayList<>();
		List<CatalogProperty> localeProperties = propertiesBasedOnLocale(locale, properties, catalogNameList);
		List<CatalogProperty> defaultLocaleProperties = propertiesBasedOnLocale(defaultLocale, properties, catalogNameList);
		localeProperties.addAll(defaultLocaleProperties);
		catalog.setProperties(localeProperties);
	}

	/**
	 * Keeps properties whose locale matches case-insensitively and whose name is not yet in
	 * catalogNameList. It records each kept name, so within one locale only the first property of
	 * a given name survives. The filter mutates the shared list, which is why the stream must stay
	 * sequential.
	 */
	private static List<CatalogProperty> propertiesBasedOnLocale(String locale, List<CatalogProperty> properties,
			List<String> catalogNameList) {

		return properties.stream().filter(prop -> {
			if (prop.getLocale().equalsIgnoreCase(locale) && !catalogNameList.contains(prop.getName())) {
				catalogNameList.add(prop.getName());
				return true;
			}
			return false;
		}).collect(Collectors.toList());
	}

	/**
	 * Deletes only when the identifier has text and the catalog exists. A null or blank id throws
	 * CatalogNotFoundException, with the message "null" for a null id. On success it returns a
	 * fresh, empty CatalogDO rather than the deleted data.
	 */
	public CatalogDO delete(CatalogDO catalogDO) {

		LOGGER.debug ("### {} {} ###", CONST_METHOD_DELETE, "Entered");
		Collection collection = commonProcess.getCollection(catalogDO.getCollectionId());
		String id = catalogDO.getIdentifier();
		if (StringUtils.hasText(id) && catalogRepository.findByCatalogId(new CatalogId(collection.getId(), id)).isPresent()) {
			catalogDO=new CatalogDO();
			catalogRepository.deleteByCatalogId(new CatalogId(collection.getId(), id));
			LOGGER.debug ("### {} {} ###", CONST_METHOD_DELETE, "Exit");
		} else {
			LOGGER.debug ("### {} {} ###", CONST_METHOD_DELETE, "Exception");
			throw new CatalogNotFoundException(String.valueOf(id));
		}
		return catalogDO;
	}

	/**
	 * Full update: the stored catalog must exist, and then an entity built entirely from the
	 * request replaces it through updateCatalog. Fields absent from the request are therefore not
	 * taken from the stored row in this path.
	 */
	public CatalogDO update(CatalogDO catalogDO) {

		LOGGER.debug ("### {} {} ###", CONST_METHOD_UPDATE, "Entered");
		Collection collection = commonProcess.getCollection(catalogDO.getCollectionId());
		CatalogUtil.validateEndTime(catalogDO.getEndTime());
		String id = catalogDO.getIdentifier();
		Optional<Catalog> catalog = catalogRepository.findByCatalogId(new CatalogId(collection.getId(), id));
		if (!catalog.isPresent()) {
			LOGGER.debug ("### {} {} ###", CONST_METHOD_UPDATE, "Exception");
			throw new CatalogNotFoundException(String.valueOf(id));
		}
		Catalog catalogEntity = catalog.get();
		Catalog toUpdateEntity = catalogDO.toEntity();
		toUpdateEntity.setCollectionId(collection.getId());
		toUpdateEntity.setUpdatedOn(LocalDateTime.now());
		toUpdateEntity.setProperties(toUpdateEntity.getProperties());

		// Property-service updates only replace the properties of the stored catalog
		if (catalogDO.isFromPropertyService()) {
			catalogEntity.setProperties(toUpdateEntity.getProperties());
			toUpdateEntity = catalogEntity;
		}
		
		// Set again because the property-service branch may have replaced toUpdateEntity with the
		// stored entity, which lacks the earlier timestamp.
		toUpdateEntity.setUpdatedOn(LocalDateTime.now());
		toUpdateEntity.setUpdatedBy(authTokenHandler.getUserId());
		toUpdateEntity = catalogRepository.updateCatalog(toUpdateEntity);

		String timeZone = commonProcess.getTimeZone(collection);
		LOGGER.debug ("### {} {} ###", CONST_METHOD_UPDATE, "Exit");
		return catalogDO.fromEntity(toUpdateEntity).setTimeZone(timeZone);
	}

	/**
	 * Partial update: only non-null request fields overwrite the stored catalog. Every request
	 * property must already exist under the same locale and name, or
	 * CatalogPropertyNotFoundException is thrown before anything changes.
	 */
	public CatalogDO patchUpdate(CatalogDO catalogDO) {

		LOGGER.debug ("### {} {} ###", CONST_METHOD_PATCH_UPDATE, "Entered");
		Collection collection = commonProcess.getCollection(catalogDO.getCollectionId());
		String id = catalogDO.getIdentifier();
		Optional<Catalog> catalog = catalogRepository.findByCatalogId(new CatalogId(collection.getId(), id));
		if (!catalog.isPresent()) {
			LOGGER.debug ("### {} {} ###", CONST_METHOD_PATCH_UPDATE, "Exception");
			throw new CatalogNotFoundException(String.valueOf(id));
		}

		Catalog catalogEntity = catalog.get();

		Catalog toUpdateEntity = catalogDO.toEntity();

		List<CatalogProperty> toUpdateProperties = toUpdateEntity.getProperties();

		// Keys are locale concatenated with name, for example "en" + "title" gives "entitle". This
		// is the same key that validateProperty builds.
		HashMap<String, CatalogProperty> propertyMap = getDBPropertiesMap(catalogEntity);
		if ((toUpdateProperties != null) && !toUpdateProperties.isEmpty()) {

			for (CatalogProperty requestProperty : toUpdateProperties) {
				String locale = requestProperty.getLocale();
				String name = requestProperty.getName();
				validateProperty(name, locale, propertyMap);
			}
		}

		// Copies request values onto matching stored properties and then points catalogDO's
		// properties at the stored list. As a result, the setProperties below writes the merged
		// stored list, not the raw request list.
		patchUpdateProperties(catalogDO, catalogEntity);

		CatalogStatus status = catalogDO.getStatus();
		if (status != null) {
			catalogEntity.setStatus(status);
		}

		List<CatalogProperty> properties = catalogDO.getProperties();
		if (!CollectionUtils.isEmpty(properties)) {
			catalogEntity.setProperties(properties);
		}
		CatalogType type = catalogDO.getType();
		if (type != null) {
			catalogEntity.setType(type);
		}

		if ((catalogDO.getStartTime()) != null) {
			catalogEntity.setStartTime(catalogDO.getStartTime());
		}
		String timeZone = commonProcess.getTimeZone(collection);
		if (catalogDO.getEndTime() != null) {
			// Validated only when supplied, so a patch without an end time leaves the stored one
			// unchecked.
			CatalogUtil.validateEndTime(catalogDO.getEndTime());
			catalogEntity.setEndTime(catalogDO.getEndTime());
		}
		catalogEntity.setUpdatedOn(LocalDateTime.now());
		catalogEntity.setUpdatedBy(authTokenHandler.getUserId());
		catalogEntity = catalogRepository.updateCatalog(catalogEntity);

		LOGGER.debug ("### {} {} ###", CONST_METHOD_PATCH_UPDATE, "Exit");
		return catalogDO.fromEntity(catalogEntity).setTimeZone(timeZone);
	}

	/**
	 * Compares each request property with each stored property, n by m checks in total. Only
	 * stored properties with equal name and locale receive a value. Nothing happens when either
	 * list is empty.
	 */
	private static void patchUpdateProperties(CatalogDO catalogDO, Catalog catalogEntity) {

		LOGGER.debug ("### {} {} ###", "patchUpdateProperties", "Entered");
		List<CatalogProperty> dbProperties = catalogEntity.getProperties();
		List<CatalogProperty> requestProperties = catalogDO.getProperties();
		if (!CollectionUtils.isEmpty(dbProperties) && !CollectionUtils.isEmpty(requestProperties)) {

			for (CatalogProperty requestProperty : requestProperties) {
				for (CatalogProperty dbProperty : dbProperties) {

					setValue(dbProperty, requestProperty);
				}
			}
			catalogDO.setProperties(dbProperties);
		}
		LOGGER.debug ("### {} {} ###", "patchUpdateProperties", "Exit");
	}

	private static void setValue(CatalogProperty dbProperty, CatalogProperty requestProperty) {

		LOGGER.debug ("### {} {} ###", "setValue", "Entered");
		String requestName = requestProperty.getName();
		String requestLocale = requestProperty.getLocale();
		String dbName = dbProperty.getName();
		String dbtLocale = dbProperty.getLocale();
		// Name and locale are compared case-sensitively here, unlike the case-insensitive locale
		// match in propertiesBasedOnLocale. A null request value leaves the stored value as it is.
		if (requestName.equals(dbName) && requestLocale.equals(dbtLocale)) {
			String value = requestProperty.getValue();
			if (value != null) {
				dbProperty.setValue(requestProperty.getValue());
			}
		}
		LOGGER.debug ("### {} {} ###", "setValue", "Exit");
	}

	/**
	 * Builds a 0-based PageRequest, adding the sort only when one was resolved. It ANDs the
	 * collection predicate with the predicate PredicateUtil parses from the filter string and runs
	 * a paged QueryDSL query.
	 */
	public Page<Catalog> search(String filters, Sort sort, int page, int size, BooleanExpression compositePredicate) {

		LOGGER.debug ("### {} {} ###", "search", "Entered");
		Pageable pageable = null;
		if (sort != null) {
			pageable = PageRequest.of(page, size, sort);
		} else {
			pageable = PageRequest.of(page, size);
		}
		Predicate predicate = ExpressionUtils.allOf(Arrays.asList(compositePredicate, PredicateUtil.getPredicate(Catalog.class, filters)));
		LOGGER.debug ("### {} {} ###", "search", "Exit");
		return catalogRepository.findAll(predicate, pageable);
	}

	/**
	 * Indexes stored properties by locale plus name; a later property with the same key overwrites
	 * an earlier one.
	 */
	private static HashMap<String, CatalogProperty> getDBPropertiesMap(Catalog entity) {

		LOGGER.debug ("### {} {} ###", "getDBPropertiesMap", "Entered");
		HashMap<String, CatalogProperty> propertyMap = new HashMap<>();
		List<CatalogProperty> properties = entity.getProperties();
		if (!CollectionUtils.isEmpty(properties)) {
			for (CatalogProperty property : properties) {
				propertyMap.put(property.getLocale() + property.getName(), property);
			}
		}
		LOGGER.debug ("### {} {} ###", "getDBPropertiesMap", "Exit");
		return propertyMap;
	}

	/**
	 * Throws CatalogPropertyNotFoundException, naming only the property, when no stored property
	 * has this locale and name.
	 */
	private static void validateProperty(String name, String locale, HashMap<String, CatalogProperty> propertyMap) {

		LOGGER.debug ("### {} {} ###", CONST_METHOD_VALIDATE_PROPERTY, "Entered");
		CatalogProperty catalogProperty = propertyMap.get(locale + name);
		if (catalogProperty == null) {
			LOGGER.debug ("### {} {} ###", CONST_METHOD_VALIDATE_PROPERTY, "Exception");
			throw new CatalogPropertyNotFoundException(name);
		}
		LOGGER.debug ("### {} {} ###", CONST_METHOD_VALIDATE_PROPERTY, "Exit");
	}

	/**
	 * Returns true when the catalog exists and throws CatalogNotFoundException otherwise, so
	 * callers never receive false.
	 */
	public boolean isCatalogAvailable(String identifier, long collectionId) {

		LOGGER.debug ("### {} {} ###", CONST_METHOD_IS_CATALOG_AVAILABLE, "Entered");
		if (!catalogRepository.findByCatalogId(new CatalogId(collectionId, identifier)).isPresent()) {
			LOGGER.debug ("### {} {} ###", CONST_METHOD_IS_CATALOG_AVAILABLE, "Exception");
			throw new CatalogNotFoundException(String.valueOf(identifier));
		}
		LOGGER.debug ("### {} {} ###", CONST_METHOD_IS_CATALOG_AVAILABLE, "Exit");
		return true;
	}

}
