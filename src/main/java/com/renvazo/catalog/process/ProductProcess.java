/*
 * Runs product create, search, fetch, delete, full update and patch update for one collection,
 * catalog and project, under a version id that is resolved from the collection and catalog on each
 * call. Each write checks the catalog and project first, then referenced SKUs, then every property
 * against the collection's attribute definitions. That property pass may rewrite the property's
 * locale, type and value before the entity is saved. After a save, model value usage and template
 * values are refreshed. Reads can narrow properties to a locale and fill image URLs for DYNAMIC
 * attributes through a builder class loaded by reflection.
 */
package com.renvazo.catalog.process;

import com.querydsl.core.types.ExpressionUtils;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.renvazo.catalog.cache.SearchCountCache;
import com.renvazo.catalog.constant.CatalogConstants;
import com.renvazo.catalog.constant.CatalogResponseCode;
import com.renvazo.catalog.constant.ProductResponseCode;
import com.renvazo.catalog.exception.AttributeNotFoundException;
import com.renvazo.catalog.exception.ProductAlreadyExistsException;
import com.renvazo.catalog.exception.ProductNotFoundException;
import com.renvazo.catalog.exception.ProjectNotFoundException;
import com.renvazo.catalog.exception.SkuNotFoundException;
import com.renvazo.catalog.model.AttributeType;
import com.renvazo.catalog.model.AttributeValidationModel;
import com.renvazo.catalog.model.CatalogType;
import com.renvazo.catalog.model.ItemType;
import com.renvazo.catalog.model.ProjectState;
import com.renvazo.catalog.model.RequestType;
import com.renvazo.catalog.model.domain.PageableDO;
import com.renvazo.catalog.model.domain.ProductDO;
import com.renvazo.catalog.model.entity.Attribute;
import com.renvazo.catalog.model.entity.AttributeProperty;
import com.renvazo.catalog.model.entity.Catalog;
import com.renvazo.catalog.model.entity.Collection;
import com.renvazo.catalog.model.entity.Product;
import com.renvazo.catalog.model.entity.ProductId;
import com.renvazo.catalog.model.entity.ProductProperty;
import com.renvazo.catalog.model.entity.Project;
import com.renvazo.catalog.model.entity.ProjectId;
import com.renvazo.catalog.model.entity.QProduct;
import com.renvazo.catalog.model.entity.QProject;
import com.renvazo.catalog.model.entity.QSku;
import com.renvazo.catalog.model.entity.Sku;
import com.renvazo.catalog.model.exchange.response.PageableInfo;
import com.renvazo.catalog.repository.ProductRepository;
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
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
 * Holds only injected beans and constants, so all per-request data travels in the ProductDO
 * argument and in local variables.
 */
@Component
public class ProductProcess {

    // private variables
    private static final String CONST_METHOD_VALIDATE_SKU = "validateSku";

    /**
     * These method-name constants, including the one above, are used only as labels in the debug
     * entry, exit and exception log lines.
     */
    private static final String CONST_METHOD_GENERATE_DYNAMIC_ATTRIBUTE_VALUE = "generateDynamicAttributeValue";

    private static final String CONST_METHOD_VALIDATE_SEMANTIC_IDS = "validateSemanticIds";

    private static final String CONST_METHOD_VALIDATE_PRODUCT_DUPLICATE = "validateProductDuplicate";

    private static final String CONST_METHOD_VALIDATE_PRODUCT_TYPE = "validateProductType";

    private static final String CONST_METHOD_DYNAMIC_ATTRIBUTE_VALUE_SET = "dynamicAttributeValueSet";

    private static final String CONST_METHOD_VALIDATE_DYNAMIC_ATTRIBUTE_VALUE = "validateDynamicAttributeValue";

    private static final String CONST_METHOD_VALIDATE_PROPERTIES = "validateProperties";

    private static final String CONST_METHOD_VALIDATE_CATALOG_MATER = "validateCatalogMater";

    private static final String CONST_METHOD_VALIDATE_REQUEST_PARAMETERS = "validateRequestParameters";

    private static final String CONST_METHOD_PATCH_UPDATE = "patchUpdate";

    private static final String CONST_METHOD_UPDATE = "update";

    private static final String CONST_METHOD_DELETE = "delete";

    private static final String CONST_METHOD_FIND_BY_ID = "findById";

    private static final String CONST_METHOD_FIND_ALL = "findAll";

    private static final String CONST_METHOD_CREATE = "create";

    private static final String CONST_METHOD_DUPLICATE_CHECK = "duplicateCheck";

    /**
     * Each method logs "Entered" and "Exit" at debug level, and logs "Exception" just before it
     * throws a validation or not-found error.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(ProductProcess.class);

    // Autowired Components
    @Autowired
    private ProductRepository productRepository;

    @Autowired
    private ProjectRepository projectRepository;

    @Autowired
    private SkuRepository skuRepository;

    /**
     * Passed to CatalogUtil.validateAttributeValue, which converts and checks each property value
     * during validateProperties.
     */
    @Autowired
    private ApplicationContext applicationContext;

    @Autowired
    private CommonProcess commonProcess;

    @Autowired
    private ProductModelValueUsageProcess productModelValueUsageProcess;

    /**
     * Supplies version id resolution, locale narrowing of properties, attribute lock checks and
     * the property merge that patchUpdate uses.
     */
    @Autowired
    private ProductProcessInternal productProcessInternal;

    @Autowired
    private AuthTokenHandler authTokenHandler;

    /**
     * Supplies the total hit count for findAll, which a single page of results does not carry.
     */
    @Autowired
    private SearchCountCache searchCountCache;

    // Public Constant
    public static final String IDENTIFIER = "identifier";

    // Private Constants
    private static final int SPLIT_LIMIT = 2;

    /**
     * Loaded by Class.forName in generateDynamicAttributeValue, so renaming or moving that class
     * also needs this string changed, because the compiler does not check it.
     */
    private static final String VALIDATOR_CLASS = "com.renvazo.catalog.process.DynamicAttributeBuilder";

    /**
     * Name of the embedded composite key path on Product. It is used as the prefix when sort and
     * filter fields named "identifier" are mapped onto the key.
     */
    private static final String PRODUCT_ID = "productId";

    /**
     * Passed as the second argument to DynamicAttributeBuilder.getDynamicAttributeValue when an
     * image URL is built.
     */
    private static final String ITEM_ID = "itemId";

    /**
     * This method is used for creating product attribute for specified product based
     * on given input details from the user.
     * 
     * @param ProductDO   contains the product properties.
     * @return ProductDO contains the saved product properties.
     */
    public ProductDO create(ProductDO productDO) {

        LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE, "Entered");

        // The collection is loaded first because its id drives version resolution, and it also
        // provides the default locale and the time zone used later.
        Collection collection = commonProcess.getCollection(productDO.getCollectionId());

        // The version id must be on the DO before validateSku and validateProperties run, because
        // the SKU query and the validation model both read productDO.getVersionId().
        String versionId = productProcessInternal.getVersionId(collection.getId(), productDO.getCatalogId());
        productDO.setVersionId(versionId);

        // Passing true means that a non-default project must be in the OPEN state to accept a new
        // product.
        validateRequestParameters(productDO, true);

        // Products can be created in a SALES catalog only when the same identifier already exists
        // in the master catalog; see chackMasterCatalog.
        validateCatalogMater(productDO);

        validateSku(productDO);

        Product product = productDO.toEntity();

        String defaultLocale = commonProcess.getDefaultLocale(collection);

        validateProperties(productDO, defaultLocale);

        // Only the entity's end time is checked here. The start time is stored as given.
        CatalogUtil.validateEndTime(product.getEndTime());

        // Any stored product with this key blocks the create, and the error carries the identifier
        // from the key.
        Optional<Product> existingProduct = productRepository.findByProductIdInCaseSensitive(product.getProductId());

        if (existingProduct.isPresent()) {
            LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE, "Exception");
            throw new ProductAlreadyExistsException(product.getProductId().getIdentifier());
        }

        // The semantic id check runs only when semantics were sent, so a product without semantics
        // never conflicts.
        if (productDO.getSemantics() != null) {
            validateSemanticIds(productDO);
        }

        // Created and updated fields are both stamped on create. They come from two separate now()
        // calls, so the two times can differ by a tiny amount.
        product.setCreatedOn(LocalDateTime.now());
        product.setUpdatedOn(LocalDateTime.now());
        product.setCreatedBy(authTokenHandler.getUserId());
        product.setUpdatedBy(authTokenHandler.getUserId());

        // The saved instance replaces the local one, so the usage and template steps and the
        // response all see the persisted state.
        product = productRepository.save(product);

        // Usage is recorded with POST only after the save succeeds, so a failed validation or save
        // leaves usage untouched.
        productModelValueUsageProcess.processModelValueUsage(product, RequestType.POST);
        commonProcess.addProductIdToTemplateValue(product, productDO.getCollectionId(), productDO.getCatalogId(),
                productDO.getProjectId(), versionId);

        String timeZone = commonProcess.getTimeZone(collection);
        LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE, "Exit");
        // The response is built from the saved entity, with the collection's time zone attached
        // for date display.
        return productDO.fromEntity(product).setTimeZone(timeZone);
    }

    /**
     * This method is used for searching product attribute for specified collection
     * id based on given input details from the user.
     * 
     * @param ProductDO contains the search query.
     * @return List containing filtered product attributes.
     */
    public PageableDO<ProductDO> findAll(ProductDO productDO) {

        LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Entered");

        // This read path calls the one-argument validateRequestParameters, which skips the
        // OPEN-state check, so products in projects in any state can be listed.
        Collection collection = commonProcess.getCollection(productDO.getCollectionId());
        validateRequestParameters(productDO);

        // The client sends 1-based pages and PageRequest expects 0-based ones, so page 1 becomes
        // index 0. PageRequest.of rejects a negative index, which means page must be at least 1.
        int page = productDO.getPage() - 1;
        int size = productDO.getSize();
        // This runs before getFilters so that the filter string read on the next line reflects any
        // change it makes to productDO.
        productProcessInternal.includeVersionInFilter(productDO);
        String filters = productDO.getFilters();
        EcomSorts ecomSorts = productDO.getSort();

        // Sort fields are remapped only when at least one sort entry is present. A null or empty
        // sort goes straight to PredicateUtil.getSort.
        if (ecomSorts != null && ecomSorts.getSort() != null && ecomSorts.getSort().length > 0) {
            ecomSorts = CatalogUtil.processSortForIdentifier(ecomSorts, ProductId.class, PRODUCT_ID);
        }

        Sort sort = PredicateUtil.getSort(Product.class, ecomSorts);

        QProduct root = QProduct.product;

        // The fixed scope is collection, catalog and project. The version does not appear in this
        // predicate.
        BooleanExpression compositePredicate = createCompositePredicate(root, productDO);

        if (filters != null) {
            // The identifier lives inside the composite product key, so every "identifier" field
            // in the filter text becomes "productId.identifier".
            filters = CatalogUtil.renameFilterField(filters, IDENTIFIER, PRODUCT_ID + "." + IDENTIFIER);
        }

        // The renamed filters are used both for the search and as part of the count cache lookup
        // below, so both see the same query.
        Page<Product> productable = search(filters, sort, page, size, compositePredicate);

        ArrayList<ProductDO> productsDO = null;
        PageableDO<ProductDO> pageableDO = null;

        // If the search returns null, the method returns null instead of an empty page.
        if (productable != null) {
            ArrayList<Product> productsEntity = getListFromIterator(productable.iterator());

            // An empty page, including a page number beyond the last page, is reported as
            // ProductNotFoundException with an empty identifier rather than as an empty list.
            if (productsEntity.isEmpty()) {
                LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Exception");
                throw new ProductNotFoundException("");
            }

            productsDO = new ArrayList<>();

            setLocalePropertyAndValidateDynamicAttribute(productDO, collection, productsDO, productsEntity);

            // This is the number of rows on the current page, not the total. For example, a last
            // page of 3 items with size 10 gives a count of 3.
            int count = productable.getNumberOfElements();

            // The total is taken from the cache using the same predicate, filters, sort and paging
            // as the search, plus the page count.
            long totalCount = searchCountCache.productSearchCount(collection.getId(), compositePredicate, filters, sort,
                    page, size, count);
            // The page number is converted back to 1-based from the Page's 0-based number, so
            // index 0 is returned as page 1.
            page = productable.getNumber() + 1;
            size = productable.getSize();
            PageableInfo pageableInfo = new PageableInfo(page, size, count, totalCount);
            pageableDO = new PageableDO<>(productsDO, pageableInfo);
        }

        LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Exit");
        return pageableDO;
    }

    /**
     * Turns each entity on the page into a response DO. The default locale, time zone and dynamic
     * attribute map are fetched once for the whole page rather than once per product.
     */
    private void setLocalePropertyAndValidateDynamicAttribute(ProductDO productDO, Collection collection,
            ArrayList<ProductDO> productsDO, ArrayList<Product> productsEntity) {
        String defaultLocale = commonProcess.getDefaultLocale(collection);
        String timeZone = commonProcess.getTimeZone(collection);
        Map<String, Attribute> attributes = commonProcess.getDynamicAttributeMap(collection.getId());

        for (Product product : productsEntity) {
            // Locale narrowing changes the entity's properties in place. It is skipped when no
            // locale was requested or when the product has no properties.
            if (productDO.getLocale() != null && product.getProperties() != null
                    && !product.getProperties().isEmpty()) {
                productProcessInternal.getPropertiesBasedOnLocale(product, defaultLocale, productDO.getLocale());
            }

            ProductDO productDOtemp = new ProductDO();
            productDOtemp = productDOtemp.fromEntity(product).setTimeZone(timeZone);

            // Dynamic values are filled into the response DO only. Nothing in this loop is saved.
            if (productDOtemp.getProperties() != null) {
                validateDynamicAttribute(productDOtemp, collection, attributes);
            }
            productsDO.add(productDOtemp);
        }
    }

    /**
     * This method is used for searching product attribute for specified collection
     * id and product id based on given input details from the user.
     * 
     * @param ProductDO contains the search query.
     * @return ProductDO containing the searched output document.
     */
    public ProductDO findById(ProductDO productDO) {

        LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Entered");
        Collection collection = commonProcess.getCollection(productDO.getCollectionId());
        validateRequestParameters(productDO);

        // The identifier, together with the resolved version, completes the five-part key that is
        // used for an exact lookup.
        String id = productDO.getIdentifier();

        String versionId = productProcessInternal.getVersionId(collection.getId(), productDO.getCatalogId());
        Optional<Product> product = productRepository.findByProductId(new ProductId(productDO.getCollectionId(), id,
                productDO.getProjectId(), productDO.getCatalogId(), versionId));

        if (product.isPresent()) {

            // Locale narrowing needs both a requested locale and at least one stored property. The
            // default locale is fetched only in that case.
            if (productDO.getLocale() != null && product.get().getProperties() != null
                    && !product.get().getProperties().isEmpty()) {
                String defaultLocale = commonProcess.getDefaultLocale(collection);
                productProcessInternal.getPropertiesBasedOnLocale(product.get(), defaultLocale, productDO.getLocale());
            }

            String timeZone = commonProcess.getTimeZone(collection);
            // The request DO is replaced by a fresh DO built from the entity, so nothing from the
            // request carries into the response apart from what fromEntity sets.
            productDO = new ProductDO().fromEntity(product.get()).setTimeZone(timeZone);

            // Dynamic attribute values are computed at read time from the current properties and
            // are not written back.
            if (productDO.getProperties() != null) {
                validateDynamicAttribute(productDO, collection,
                        commonProcess.getDynamicAttributeMap(collection.getId()));

            }
        } else {
            LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Exception");
            throw new ProductNotFoundException(id);
        }

        LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Exit");
        return productDO;
    }

    /**
     * Collects the remaining elements of the given iterator into a list.
     * 
     * @param iterable the iterator to drain.
     * @return ArrayList containing the elements.
     */
    private static <T> ArrayList<T> getListFromIterator(Iterator<T> iterable) {
        LOGGER.debug("### {} {} ###", "getListFromIterator", "Entered");
        ArrayList<T> toRet = new ArrayList<>();
        // This drains the iterator, so calling it again with the same iterator gives an empty
        // list. Each call site passes a fresh iterator.
        iterable.forEachRemaining(toRet::add);
        LOGGER.debug("### {} {} ###", "getListFromIterator", "Exit");
        return toRet;
    }

    /**
     * This method is used for deleting product attribute for specified collection
     * id and product id based on given input details from the user.
     * 
     * @param ProductDO contains the product identifier.
     * @return ProductDO contains the deleted product delete status.
     */
    public ProductDO delete(ProductDO productDO) {

        LOGGER.debug("### {} {} ###", CONST_METHOD_DELETE, "Entered");
        Collection collection = commonProcess.getCollection(productDO.getCollectionId());
        // Deleting requires an OPEN project unless the project is "default".
        validateRequestParameters(productDO, true);
        String versionId = productProcessInternal.getVersionId(collection.getId(), productDO.getCatalogId());

        ProductId productId = new ProductId(productDO.getCollectionId(), productDO.getIdentifier(),
                productDO.getProjectId(), productDO.getCatalogId(), versionId);

        Optional<Product> product = productRepository.findByProductId(productId);

        if (!product.isPresent()) {
            LOGGER.debug("### {} {} ###", CONST_METHOD_DELETE, "Exception");
            throw new ProductNotFoundException(productId.getIdentifier());
        }

        // copy of the deleted product, used for product model value usage
        Product delProduct = new Product();
        // The key and properties are taken before the row is removed, so usage processing after
        // the delete still knows what the product referenced.
        ProductId delProductId = product.get().getProductId();
        delProduct.setProductId(new ProductId(delProductId.getCollectionId(), delProductId.getIdentifier(),
                delProductId.getProjectId(), delProductId.getCatalogId(), delProductId.getVersionId()));
        delProduct.setProperties(product.get().getProperties());

        // The response carries only the deleted flag, not the removed product's data.
        productDO = new ProductDO();

        // The delete is done by the full key, and usage is reduced with DELETE only after the
        // delete call returns.
        productRepository.deleteByProductId(productId);
        // delete is successful
        productDO.setDeleted(true);
        productModelValueUsageProcess.processModelValueUsage(delProduct, RequestType.DELETE);

        LOGGER.debug("### {} {} ###", CONST_METHOD_DELETE, "Exit");
        return productDO;
    }

    /**
     * This method is used for updating product attribute for specified collection
     * id and product id based on given input details from the user.
     * 
     * @param ProductDO contains the attribute properties.
     * @return ProductDO containing the updated product properties.
     */
    public ProductDO update(ProductDO productDO) {

        LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE, "Entered");

        Collection collection = commonProcess.getCollection(productDO.getCollectionId());

        // In update, the project, SKU and property validation all run before the existence check.
        // An unknown product with invalid data therefore reports the validation error first.
        validateRequestParameters(productDO, true);
        String versionId = productProcessInternal.getVersionId(collection.getId(), productDO.getCatalogId());
        productDO.setVersionId(versionId);

        validateSku(productDO);

        String defaultLocale = commonProcess.getDefaultLocale(collection);

        validateProperties(productDO, defaultLocale);

        ProductId productId = new ProductId(productDO.getCollectionId(), productDO.getIdentifier(),
                productDO.getProjectId(), productDO.getCatalogId(), versionId);

        // The lookup uses the resolved version, so only the product in the catalog's current
        // version can be updated.
        Optional<Product> product = productRepository.findByProductId(productId);

        if (!product.isPresent()) {
            LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE, "Exception");
            throw new ProductNotFoundException(productId.getIdentifier());
        }

        Product productEntity = product.get();

        // start - To handle product value mapping.
        // product value mapping require productProperties before update
        List<ProductProperty> dbProductProperties = product.get().getProperties();
        List<ProductProperty> existingProductProperties = null;
        if (dbProductProperties != null) {
            // If the stored product has no properties, the old list stays null and is passed on as
            // null.
            existingProductProperties = new ArrayList<>(dbProductProperties);
        }
        // end
        Product updateEntity = productDO.toEntity();

        // start - this method used for validating the lock(Approval) on attributes
        productProcessInternal.validatePropertiesLock(productEntity, updateEntity, false);

        if (productDO.getSemantics() != null) {
            validateSemanticIds(productDO);
        }
        // check from update from property service or CMS UI
        // property alone updated.
        if (!productDO.isFromPropertyService()) {
            productEntity.setStatus(updateEntity.getStatus());
            productEntity.setVisible(updateEntity.getVisible());
            productEntity.setStartTime(updateEntity.getStartTime());
            productEntity.setEndTime(updateEntity.getEndTime());
            productEntity.setProperties(updateEntity.getProperties());
            productEntity.setSemantics(updateEntity.getSemantics());
            productEntity.setSkuIds(updateEntity.getSkuIds());

            CatalogUtil.validateEndTime(productEntity.getEndTime());
        }

        // if update from property only properties update
        else {
            // Updates coming from the property service change only the properties. All other
            // stored fields stay as they were, and the end time is not rechecked.
            productEntity.setProperties(updateEntity.getProperties());
        }

        // common
        productEntity.setUpdatedOn(LocalDateTime.now());
        productEntity.setUpdatedBy(authTokenHandler.getUserId());

        // updateProduct returns the stored entity, which then feeds the template step and the
        // response.
        productEntity = productRepository.updateProduct(productEntity);

        // Usage is computed from the request's properties against the list taken before the
        // change.
        productModelValueUsageProcess.processUsageOnProductUpdate(updateEntity, existingProductProperties);
        commonProcess.addProductIdToTemplateValue(productEntity, productDO.getCollectionId(), productDO.getCatalogId(),
                productDO.getProjectId(), versionId);

        String timeZone = commonProcess.getTimeZone(collection);
        LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE, "Exit");
        return productDO.fromEntity(productEntity).setTimeZone(timeZone);
    }

    /**
     * Applies a partial update. Only request fields that are non-null overwrite stored ones, and
     * properties are merged into the stored set by processProperties. Unlike update, existence is
     * checked before the SKU and property validation.
     */
    public ProductDO patchUpdate(ProductDO productDO) {
        LOGGER.debug("### {} {} ###", CONST_METHOD_PATCH_UPDATE, "Entered");

        Collection collection = commonProcess.getCollection(productDO.getCollectionId());

        validateRequestParameters(productDO, true);
        String versionId = productProcessInternal.getVersionId(collection.getId(), productDO.getCatalogId());
        productDO.setVersionId(versionId);

        Optional<Product> product = productRepository.findByProductId(new ProductId(productDO.getCollectionId(),
                productDO.getIdentifier(), productDO.getProjectId(), productDO.getCatalogId(), versionId));

        if (!product.isPresent()) {
            LOGGER.debug("### {} {} ###", CONST_METHOD_PATCH_UPDATE, "Exception");
            throw new ProductNotFoundException(productDO.getIdentifier());
        }

        // Each stored property is rebuilt field by field into a new object. The snapshot therefore
        // keeps its values even if the entity's ProductProperty objects change during the merge.
        List<ProductProperty> dbProductProperties = product.get().getProperties();
        List<ProductProperty> existingProperty = new ArrayList<>();
        if (dbProductProperties != null) {
            dbProductProperties.forEach(dbProperty -> {
                ProductProperty productProperty = new ProductProperty();
                productProperty.setAttributeId(dbProperty.getAttributeId());
                productProperty.setIsDelete(dbProperty.getIsDelete());
                productProperty.setLocale(dbProperty.getLocale());
                productProperty.setType(dbProperty.getType());
                productProperty.setValue(dbProperty.getValue());
                existingProperty.add(productProperty);
            });
        }

        // An empty or null SKU list is skipped here. A non-null list is checked again below, just
        // before it is stored.
        validateSku(productDO);

        String defaultLocale = commonProcess.getDefaultLocale(collection);
        validateProperties(productDO, defaultLocale);

        // This is the stored entity itself, so the merge and the setters below change the instance
        // that is then saved.
        Product productEntity = product.get();

        // this method used for validating the Lock on attributes. i.e) attribute whose
        // validation as per approval matrix
        productProcessInternal.validatePropertiesLock(productEntity, productDO.toEntity(), true);
        productProcessInternal.processProperties(productDO, productEntity);

        // In each of these blocks, a null field in the request means "keep the stored value".
        if (productDO.getStartTime() != null) {
            productEntity.setStartTime(productDO.getStartTime());
        }

        // The end time is validated only when one is supplied. A stored end time is not rechecked.
        if (productDO.getEndTime() != null) {
            CatalogUtil.validateEndTime(productDO.getEndTime());
            productEntity.setEndTime(productDO.getEndTime());
        }

        if (productDO.getStatus() != null) {
            productEntity.setStatus(productDO.getStatus());
        }

        if (productDO.getVisible() != null) {
            productEntity.setVisible(productDO.getVisible());
        }

        // New semantics must not collide with other products before they replace the stored list.
        if (productDO.getSemantics() != null) {
            validateSemanticIds(productDO);
            productEntity.setSemantics(productDO.getSemantics());
        }

        if (productDO.getSkuIds() != null) {
            validateSku(productDO);
            productEntity.setSkuIds(productDO.getSkuIds());
        }

        productEntity.setUpdatedOn(LocalDateTime.now());
        productEntity.setUpdatedBy(authTokenHandler.getUserId());

        productEntity = productRepository.updateProduct(productEntity);

        // Usage is computed from the merged, saved properties against the copy taken before the merge.
        productModelValueUsageProcess.processUsageOnProductUpdate(productEntity, existingProperty);
        commonProcess.addProductIdToTemplateValue(productEntity, productDO.getCollectionId(), productDO.getCatalogId(),
                productDO.getProjectId(), versionId);

        String timeZone = commonProcess.getTimeZone(collection);

        LOGGER.debug("### {} {} ###", CONST_METHOD_PATCH_UPDATE, "Exit");

        return productDO.fromEntity(productEntity).setTimeZone(timeZone);
    }

    /**
     * Read variant: checks that the catalog and project exist without requiring the project to be
     * OPEN.
     */
    private void validateRequestParameters(ProductDO productDO) {

        LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_REQUEST_PARAMETERS, "Entered");
        validateRequestParameters(productDO, false);
        LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_REQUEST_PARAMETERS, "Exit");
    }

    /**
     * The catalog and project ids must be non-null, because equalsIgnoreCase is called on them.
     * "master" and "default" match in any letter case and skip their lookups.
     */
    private void validateRequestParameters(ProductDO productDO, boolean checkProjectState) {

        LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_REQUEST_PARAMETERS, "Entered");
        if (!productDO.getCatalogId().equalsIgnoreCase("master")) {
            // The returned catalog is not used; the call is made only for the checks that
            // getCatalog itself performs.
            commonProcess.getCatalog(productDO.getCollectionId(), productDO.getCatalogId());
        }

        if (!productDO.getProjectId().equalsIgnoreCase("default")) {
            // The project is looked up within the same collection and catalog, so a project id
            // from another catalog is not found.
            Optional<Project> project = projectRepository.findByProjectId(new ProjectId(productDO.getCollectionId(),
                    productDO.getProjectId(), productDO.getCatalogId()));

            if (!project.isPresent()) {
                LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_REQUEST_PARAMETERS, "Exception");
                throw new ProjectNotFoundException(productDO.getProjectId());
            }

            // Write operations pass true, so a project that exists but is not OPEN rejects the
            // change with ERROR_PRODUCT_STATE_NOT_OPEN.
            if (checkProjectState && !project.get().getState().equals(ProjectState.OPEN)) {
                LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_REQUEST_PARAMETERS, "Exception");
                throw new ValidateException(ProductResponseCode.ERROR_PRODUCT_STATE_NOT_OPEN.getCode());
            }

        }

        LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_REQUEST_PARAMETERS, "Exit");
    }

    /**
     * Every requested SKU id must exist in the same collection, catalog and version, either in the
     * request's project or in "default". A null or empty list passes without a query.
     */
    private void validateSku(ProductDO productDO) {
        LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_SKU, "Entered");
        long collectionId = productDO.getCollectionId();
        String catalogId = productDO.getCatalogId();

        if (productDO.getSkuIds() != null && !productDO.getSkuIds().isEmpty()) {

            // Converted to an array for the Querydsl in() term.
            String[] skuIds = productDO.getSkuIds().toArray(new String[productDO.getSkuIds().size()]);

            QSku root = QSku.sku;
            // Allowing "default" as well means a project product can reference SKUs that live only
            // outside the project.
            BooleanExpression compositePredicate = root.id.collectionId.eq(collectionId)
                    .and(root.id.catalogId.eq(catalogId)).and(root.id.versionId.eq(productDO.getVersionId()))
                    .and(root.id.projectId.in(productDO.getProjectId(), "default"))
                    .and(root.id.identifier.in(skuIds));

            List<Sku> skus = getListFromIterator(skuRepository.findAll(compositePredicate).iterator());

            Set<String> skuIdsSet = new HashSet<>();
            skus.stream().forEach(sku -> {
                skuIdsSet.add(sku.getId().getIdentifier());
            });

            // Matching is exact and case-sensitive. For example, a request for ["a","b"] with only
            // "a" found throws SkuNotFoundException for "b". A repeated id is accepted if it
            // exists.
            productDO.getSkuIds().stream().forEach(skuId -> {
                if (!skuIdsSet.contains(skuId)) {
                    LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_SKU, "Exception");
                    throw new SkuNotFoundException(skuId);
                }
            });

        }
        LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_SKU, "Exit");
    }

    private void validateCatalogMater(ProductDO productDO) {
        LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_CATALOG_MATER, "Entered");
        Catalog catalog = commonProcess.getCatalog(productDO.getCollectionId(), productDO.getCatalogId());

        // Only SALES catalogs are restricted. Creating in any other catalog type passes this check
        // without looking at the master catalog.
        if (CatalogType.SALES.equals(catalog.getType()) && !chackMasterCatalog(productDO)) {

            LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_CATALOG_MATER, "Exception");
            throw new ValidateException(
                    CatalogResponseCode.ERROR_PRODUCT_SKU_CANNOT_CREATE_DELETE_CATALOG_SALES.getCode());
        }
        LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_CATALOG_MATER, "Exit");
    }

    /**
     * Returns true only when a product with the same identifier exists under project "default",
     * catalog "master" and version "default", and the catalog named "master" has type MASTER.
     */
    private boolean chackMasterCatalog(ProductDO productDO) {

        Optional<Product> product = productRepository
                .findByProductId(new ProductId(productDO.getCollectionId(), productDO.getIdentifier(),
                        "default", "master", "default"));

        if (product.isPresent()) {
            Catalog catalog = commonProcess.getCatalog(productDO.getCollectionId(), "master");
            if (CatalogType.MASTER.equals(catalog.getType())) {
                return true;
            }
        }
        return false;

    }

    /**
     * Expects a 0-based page. A null sort gives an unsorted request, and the composite predicate
     * is combined with the predicate built from the filter text.
     */
    public Page<Product> search(String filters, Sort sort, int page, int size, BooleanExpression compositePredicate) {

        LOGGER.debug("### {} {} ###", "search", "Entered");
        Pageable pageable = PageRequest.of(page, size);

        if (sort != null) {
            pageable = PageRequest.of(page, size, sort);
        }

        Predicate predicate = ExpressionUtils.allOf(
                Arrays.asList(compositePredicate, PredicateUtil.getPredicate(Product.class, filters)));

        LOGGER.debug("### {} {} ###", "search", "Exit");
        return productRepository.findAll(predicate, pageable, true);

    }

    private void validateProperties(ProductDO productDO, String defaultLocale) {

        LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_PROPERTIES, "Entered");
        List<ProductProperty> properties = productDO.getProperties();

        if (properties != null) {

            // One attribute map for the collection is used for all properties in the request.
            Map<String, Attribute> attributes = commonProcess.getAttributeMap(productDO.getCollectionId());

            // Each property object in the request list is changed in place: its locale, type and
            // value may all be rewritten.
            for (ProductProperty property : productDO.getProperties()) {

                Attribute attribute = attributes.getOrDefault(property.getAttributeId(), null);

                // An attribute id that is not defined for the collection rejects the whole request
                // at the first unknown id.
                if (attribute == null) {
                    LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_PROPERTIES, "Exception");
                    throw new AttributeNotFoundException(property.getAttributeId());
                }

                // A null, empty or whitespace-only locale is replaced with the collection's
                // default locale.
                if (!StringUtils.hasText(property.getLocale())) {
                    property.setLocale(defaultLocale);
                }

                // The stored type always comes from the attribute definition. Any type sent by the
                // client is overwritten.
                property.setType(attribute.getDataType());

                // Bundle, kit and collection attributes also require a matching "producttype"
                // property on the same product.
                validateProduct(property, productDO);

                productProcessInternal.validateProductPropertyValue(property, attribute);

                // This may clear the value to "" or reject malformed JSON, and it runs before the
                // value is copied into the validation model.
                dynamicAttributeValueSet(attribute, property);

                // The validation rules are chosen using the property's locale, with the default
                // locale passed for fallback.
                String validationData = ValidatorUtil.getValidationData(attribute, property.getLocale(),
                        defaultLocale);

                AttributeValidationModel validationModel = new AttributeValidationModel();
                Object value = property.getValue();
                // A null value leaves the model's value unset, and the value-conversion call below
                // is skipped.
                if (value != null) {
                    validationModel.setValue(value.toString());
                }
                validationModel.setValidationData(validationData);
                validationModel.setDataType(attribute.getDataType());

                validationModel.setCollectionId(productDO.getCollectionId());
                validationModel.setProjectId(productDO.getProjectId());
                validationModel.setCatalogId(productDO.getCatalogId());
                validationModel.setItemType(ItemType.PRODUCT);
                validationModel.setItemId(productDO.getIdentifier());
                validationModel.setVersionId(productDO.getVersionId());
                validationModel.setType(attribute.getType());

                // The value returned by validateAttributeValue replaces the sent value, so it may
                // be a converted form of the input.
                if (property.getValue() != null)
                    property.setValue(CatalogUtil.validateAttributeValue(validationModel, applicationContext,
                            attribute, commonProcess));
            }
        }

        LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_PROPERTIES, "Exit");
    }

    /**
     * Requires the key "imageurl" in one dynamic asset object. The value under that key is not
     * checked here; it may even be empty.
     */
    private static void validateDynamicAttributeValue(JSONObject innerJson) {

        LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_DYNAMIC_ATTRIBUTE_VALUE, "Entered");
        if (!innerJson.has("imageurl")) {

            LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_DYNAMIC_ATTRIBUTE_VALUE, "Exception");
            throw new ValidateException(CatalogResponseCode.ERROR_IMAGE_URL_KEY_REQUIRED_IN_VALUE.getCode());

        }

        LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_DYNAMIC_ATTRIBUTE_VALUE, "Exit");
    }

    /**
     * This method is used to set property.value as empty if attribute.dataType and
     * attribute.type is DYNAMIC.
     * 
     * 
     */

    private static void dynamicAttributeValueSet(Attribute attribute, ProductProperty productProperty) {
        LOGGER.debug("### {} {} ###", CONST_METHOD_DYNAMIC_ATTRIBUTE_VALUE_SET, "Entered");
        // For "DynamicImage", the value is cleared to "" only when both the data type and the type
        // print as "DYNAMIC". In any other case the value is kept as sent.
        if ("DynamicImage".equals(attribute.getValidation())) {

            if (attribute.getDataType() != null && attribute.getType() != null
                    && "DYNAMIC".equals(attribute.getDataType().toString())
                    && "DYNAMIC".equals(attribute.getType().toString())) {

                productProperty.setValue("");
            }
        } else if (CatalogConstants.DYNAMIC_IMAGE_WITH_TEXT.equals(attribute.getValidation()) && productProperty.getValue() != null) {

            try {
                JSONObject jsonObjectValue = new JSONObject(productProperty.getValue().toString());
                JSONArray jsonArray = jsonObjectValue.getJSONArray("dynamicassets");
                Iterator<Object> iterator = jsonArray.iterator();

                while (iterator.hasNext()) {
                    // A non-object element causes a ClassCastException here. Both that and JSON
                    // parse errors are reported as ERROR_VALUE_IS_IN_JSON_ARRAY_FORMAT.
                    JSONObject innerJson = (JSONObject) iterator.next();
                    validateDynamicAttributeValue(innerJson);
                }
            }

            catch (JSONException | ClassCastException jsonException) {

                LOGGER.debug("### {} {} ###", CONST_METHOD_DYNAMIC_ATTRIBUTE_VALUE_SET, "Exception");
                throw new ValidateException(CatalogResponseCode.ERROR_VALUE_IS_IN_JSON_ARRAY_FORMAT.getCode(), null,
                        jsonException);
            }
        }
        LOGGER.debug("### {} {} ###", CONST_METHOD_DYNAMIC_ATTRIBUTE_VALUE_SET, "Exit");
    }

    /**
     * This method validates Product type (specified in productType of the input
     * product) is defined in the productDO.
     * 
     * @param productDO,productType,
     * 
     */

    private static void validateProductType(ProductDO productDO, List<String> productType) {

        LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_PRODUCT_TYPE, "Entered");

        // The whole property list from the DO is scanned each time, once for every matching
        // property that validateProduct sees.
        Product productEntity = productDO.toEntity();
        String exactProductType = null;

        if (productEntity.getProperties() != null) {
            for (ProductProperty property : productEntity.getProperties()) {
                // The match requires the attribute id to be exactly "producttype", case-sensitive,
                // with a value in the allowed list. For example, producttype "bundle" with allowed
                // list [bundle, fixedpricebundle] gives "bundle".
                if (productType.contains(String.valueOf(property.getValue()))) {
                    if ("producttype".equals(property.getAttributeId())) {
                        exactProductType = property.getValue().toString();
                        break;
                    }
                }
            }
        }
        // to validate Product Type
        if (exactProductType == null) {

            LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_PRODUCT_TYPE, "Exception");
            throw new ValidateException(CatalogResponseCode.ERROR_PRODUCT_TYPE_NOT_NOT_FOUND.getCode());
        }
        // to validate product Type is Bundle or Fixedpricebundle
        if (exactProductType.equals("bundle") || exactProductType.equals("fixedpricebundle")) {
            validateProductDuplicate(productDO, exactProductType);
        }
        LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_PRODUCT_TYPE, "Exit");
    }

    /**
     * This method validates that bundleMandatoryProductIds and
     * bundleOptionalProductIds are present and it should be non duplicate.
     * 
     * @param productDO,productType
     * 
     */

    private static void validateProductDuplicate(ProductDO productDO, String productType) {

        LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_PRODUCT_DUPLICATE, "Entered");
        // Reached only after validateProductType found a property, so the property list here is
        // not null.
        Product productEntity = productDO.toEntity();
        List<String> mandatoryValueList = new ArrayList<>();
        List<String> optionalValueList = null;

        // If either bundle attribute appears more than once, the last occurrence decides that
        // list.
        for (ProductProperty property : productEntity.getProperties()) {
            // The attribute id is matched case-insensitively, as in validateProduct.
            if ("bundlemandatoryproductids".equalsIgnoreCase(property.getAttributeId())) {
                mandatoryValueList = getProductIds(property);
            } else if ("bundleoptionalproductids".equalsIgnoreCase(property.getAttributeId())) {
                optionalValueList = getProductIds(property);

            }
        }

        // to validate Product Type is Bundle or Fixedpricebundle
        boolean isExistMandatory = !mandatoryValueList.isEmpty();

        boolean isExistOptional = optionalValueList != null && !optionalValueList.isEmpty();

        // A bundle needs at least one mandatory id. A single mandatory id is allowed only when
        // optional ids exist: 1 mandatory plus 0 optional fails, 1 plus 1 passes, and 2 plus 0
        // passes.
        if (productType.equals("bundle") && (!isExistMandatory
                || (mandatoryValueList.size() <= 1 && !(isExistOptional)))) {

            LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_PRODUCT_TYPE, "Exception");
            throw new ValidateException(ProductResponseCode.ERROR_PRODUCT_MANDATORY_PRODUCT_REQUIRED.getCode());
        }

        else if (productType.equals("fixedpricebundle") && (!isExistMandatory || (mandatoryValueList.size() <= 1))) {

            LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_PRODUCT_TYPE, "Exception");
            throw new ValidateException(ProductResponseCode.ERROR_PRODUCT_MINIMUM_TWO_PRODUCT_REQUIRED.getCode());
        }

        // Mandatory and optional ids are checked together, so the same product listed as both
        // mandatory and optional is a duplicate. This changes only the list local to this method.
        if (optionalValueList != null)
            mandatoryValueList.addAll(optionalValueList);
        duplicateCheck(mandatoryValueList);
        LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_PRODUCT_DUPLICATE, "Exit");
    }

    /**
     * To check whether the bundle contains duplicate products.
     * 
     * 
     */

    private static void duplicateCheck(List<String> valueList) {

        LOGGER.debug("### {} {} ###", CONST_METHOD_DUPLICATE_CHECK, "Entered");
        // Comparison is by exact string. For example, ["a","b","a"] gives a set of 2 against a
        // list of 3 and throws, while "a" and " a" count as different ids.
        if (new HashSet<>(valueList).size() != valueList.size()) {

            LOGGER.debug("### {} {} ###", CONST_METHOD_DUPLICATE_CHECK, "Exception");
            throw new ValidateException(ProductResponseCode.ERROR_DUPLICATE_PRODUCT_SHOULD_NOT_ALLOW.getCode());
        }
        LOGGER.debug("### {} {} ###", CONST_METHOD_DUPLICATE_CHECK, "Exit");
    }

    /**
     * This method filters the product ids from a product property.
     * 
     * @param property
     * @return finalValueList
     */

    private static List<String> getProductIds(ProductProperty property) {

        LOGGER.debug("### {} {} ###", "getProductIds", "Entered");
        List<String> finalValueList = new ArrayList<>();
        // The value is split on commas, and String.split drops trailing empty pieces, so "p1,p2,"
        // yields two entries while "p1,,p2" keeps an empty middle entry.
        List<String> valueList = Arrays.asList(property.getValue().toString().split(","));
        for (String productIds : valueList) {
            // With a split limit of 2, only the text before the first "~" is kept. For example,
            // "p1~2~x" gives "p1", and "p2" without a "~" gives "p2".
            String[] productId = productIds.split("~", SPLIT_LIMIT);
            finalValueList.add(productId[0]);
        }
        LOGGER.debug("### {} {} ###", "getProductIds", "Exit");
        return finalValueList;
    }

    /**
     * Scopes a search to collection, catalog and project. findAll then adds the parsed filters to
     * this scope in search.
     */
    private static BooleanExpression createCompositePredicate(QProduct root, ProductDO productDO) {
        LOGGER.debug("### {} {} ###", "createCompositePredicate", "Entered");
        BooleanExpression compositePredicate = root.productId.collectionId.eq(productDO.getCollectionId())
                .and(root.productId.catalogId.eq(productDO.getCatalogId())
                        .and(root.productId.projectId.eq(productDO.getProjectId())));
        LOGGER.debug("### {} {} ###", "createCompositePredicate", "Exit");
        return compositePredicate;
    }

    private static void validateProduct(ProductProperty property, ProductDO productDO) {
        LOGGER.debug("### {} {} ###", "validateProduct", "Entered");
        if ("collectionproductids".equalsIgnoreCase(property.getAttributeId())) {
            List<String> productType = new ArrayList<>();
            productType.add("collection");
            validateProductType(productDO, productType);
        }

        else if ("bundlemandatoryproductids".equalsIgnoreCase(property.getAttributeId())) {
            List<String> productType = new ArrayList<>();
            productType.add("bundle");
            productType.add("fixedpricebundle");
            validateProductType(productDO, productType);
        }

        else if ("bundleoptionalproductids".equalsIgnoreCase(property.getAttributeId())) {
            List<String> productType = new ArrayList<>();
            productType.add("bundle");
            validateProductType(productDO, productType);
        }

        else if ("skukits".equalsIgnoreCase(property.getAttributeId())) {
            List<String> productType = new ArrayList<>();
            productType.add("kit");
            validateProductType(productDO, productType);
        }
        LOGGER.debug("### {} {} ###", "validateProduct", "Exit");
    }

    /**
     * Rejects semantics that any other product in the same collection and catalog already uses,
     * but only when that product's project is in one of the states listed in getProjects. Products
     * whose project matches none of those states, or has no project record, do not block the
     * change.
     */
    private void validateSemanticIds(ProductDO productDO) {
        LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_SEMANTIC_IDS, "Entered");
        Iterable<Product> productable = getProductBasedOnSemanticIdFilter(productDO);
        List<Product> products = getListFromIterator(productable.iterator());
        if (!products.isEmpty()) {
            Iterable<Project> projectable = getProjects(productDO, products);
            if (!getListFromIterator(projectable.iterator()).isEmpty()) {
                LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_SEMANTIC_IDS, "Exception");
                throw new ValidateException(ProductResponseCode.ERROR_SEMANTICS_DUPLICATE.getCode());
            }
        }
        LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_SEMANTIC_IDS, "Exit");
    }

    /**
     * Finds products in any project and version whose semantics share at least one id with the
     * request, excluding products that have the same identifier.
     */
    private Iterable<Product> getProductBasedOnSemanticIdFilter(ProductDO productDO) {
        LOGGER.debug("### {} {} ###", "getProductBasedOnSemanticIdFilter", "Entered");
        String[] semanticIds = productDO.getSemantics().stream().toArray(String[]::new);

        QProduct root = QProduct.product;
        BooleanExpression compositePredicate = root.productId.collectionId.eq(productDO.getCollectionId())
                .and(root.productId.catalogId.eq(productDO.getCatalogId()))
                .and(root.productId.identifier.ne(productDO.getIdentifier()))
                .and((root.semantics.any().in(semanticIds)));

        LOGGER.debug("### {} {} ###", "getProductBasedOnSemanticIdFilter", "Exit");
        return productRepository.findAll(compositePredicate);
    }

    /**
     * Returns projects in the same collection and catalog that own the conflicting products and
     * are in OPEN, SUBMITTED, APPROVAL_INPROGRESS, APPROVAL_FAILED or APPROVED state.
     */
    private Iterable<Project> getProjects(ProductDO productDO, List<Product> productsEntity) {

        LOGGER.debug("### {} {} ###", "getProjects", "Entered");
        String[] projectIds = getProjectIdFromProductsEntity(productsEntity).stream().toArray(String[]::new);

        ProjectState[] projectStates = new ProjectState[] { ProjectState.OPEN, ProjectState.SUBMITTED,
                ProjectState.APPROVAL_INPROGRESS, ProjectState.APPROVAL_FAILED, ProjectState.APPROVED };

        QProject qProject = QProject.project;
        BooleanExpression compositePredicate = qProject.projectId.collectionId.eq(productDO.getCollectionId())
                .and(qProject.projectId.catalogId.eq(productDO.getCatalogId()))
                .and((qProject.projectId.identifier.in(projectIds))).and(qProject.state.in(projectStates));
        LOGGER.debug("### {} {} ###", "getProjects", "Exit");
        return projectRepository.findAll(compositePredicate);
    }

    /**
     * Collecting into a set removes repeated project ids, so several conflicting products in one
     * project give a single id.
     */
    private static Set<String> getProjectIdFromProductsEntity(List<Product> productsEntities) {

        LOGGER.debug("### {} {} ###", "getProjectIdFromProductsEntity", "Entered");
        LOGGER.debug("### {} {} ###", "getProjectIdFromProductsEntity", "Exit");
        return productsEntities.stream().map(product -> product.getProductId().getProjectId())
                .collect(Collectors.toSet());

    }

    /**
     * Only properties whose attribute is defined with type DYNAMIC are rewritten. Unknown
     * attributes and all other types pass through unchanged.
     */
    private void validateDynamicAttribute(ProductDO productDOtemp, Collection collection,
            Map<String, Attribute> attributes) {
        LOGGER.debug("### {} {} ###", "validateDynamicAttribute", "Entered");
        for (ProductProperty property : productDOtemp.getProperties()) {

            Attribute attribute = attributes.getOrDefault(property.getAttributeId(), null);
            if (attribute != null && attribute.getType() != null
                    && attribute.getType().equals(AttributeType.DYNAMIC)) {

                List<AttributeProperty> attributeProperties = attribute.getProperties();
                AttributeProperty attributeProperty = new AttributeProperty();

                // Only the first attribute property is used. An attribute with a missing or empty
                // property list gets an empty AttributeProperty instead.
                if (attributeProperties != null && !attributeProperties.isEmpty()) {
                    attributeProperty = attributeProperties.get(0);
                }
                getDynamicAttributeValue(attribute, attributeProperty, collection, productDOtemp, property);

            }
        }
        LOGGER.debug("### {} {} ###", "validateDynamicAttribute", "Exit");
    }

    /**
     * For "DynamicImage", the whole value is replaced by a generated URL. For image-with-text
     * values, each asset's imageurl is filled in turn and the JSON is written back as a string.
     */
    private void getDynamicAttributeValue(Attribute attribute, AttributeProperty attributeProperty,
            Collection collection, ProductDO productDOtemp, ProductProperty property) {
        LOGGER.debug("### {} {} ###", "getDynamicAttributeValue", "Entered");
        String validation = attribute.getValidation();

        if ("DynamicImage".equals(validation)) {

            String dynamicValue;
            boolean isDataTypeDynamic = attribute.getDataType() != null
                    && "DYNAMIC".equals(attribute.getDataType().toString());
            boolean isTypeDynamic = attribute.getType() != null
                    && "DYNAMIC".equals(attribute.getType().toString());

            // Only DYNAMIC attributes reach this method, so whether a URL is generated depends on
            // the data type. When the data type is not DYNAMIC, the null url is returned and
            // becomes the property value.
            boolean shouldGenerate = attributeProperty != null && isTypeDynamic && isDataTypeDynamic;
            dynamicValue = generateDynamicAttributeValue(shouldGenerate, null, productDOtemp, attributeProperty, collection,
                    "");

            property.setValue(dynamicValue);
        }

        else if (property.getValue() != null && CatalogConstants.DYNAMIC_IMAGE_WITH_TEXT.equals(validation)) {

            String dynamicValue;
            JSONObject jsonObject = new JSONObject(property.getValue().toString());
            JSONArray jsonArr = jsonObject.getJSONArray("dynamicassets");
            // The index counts assets from 1. For example, with two assets whose imageurl values
            // are "" and "x", the first is generated with index "1" and the second keeps "x".
            Iterator<Object> itr = jsonArr.iterator();
            int index = 0;
            while (itr.hasNext()) {
                index++;
                JSONObject innerJson = (JSONObject) itr.next();
                // Each element must be an object with a string "imageurl"; a missing key or
                // another value type throws from get or from the cast.
                String url = (String) innerJson.get("imageurl");

                boolean shouldGenerate = !StringUtils.hasText(url);
                dynamicValue = generateDynamicAttributeValue(shouldGenerate, url, productDOtemp, attributeProperty, collection,
                        String.valueOf(index));

                innerJson.put("imageurl", dynamicValue);
            }
            property.setValue(jsonObject.toString());

        }
        LOGGER.debug("### {} {} ###", "getDynamicAttributeValue", "Exit");
    }

    /**
     * Returns the given url unchanged unless shouldGenerate is true. Otherwise it builds a
     * template URL for the product and then resolves it against the product's own attribute
     * values.
     */
    private String generateDynamicAttributeValue(boolean shouldGenerate, String url, ProductDO productDOtemp,
            AttributeProperty attributeProperty, Collection collection, String index) {
        LOGGER.debug("### {} {} ###", CONST_METHOD_GENERATE_DYNAMIC_ATTRIBUTE_VALUE, "Entered");

        try {
            // When shouldGenerate is false the url argument is returned as given, with no builder call.
            if (shouldGenerate) {

                DynamicAttributeBuilder dynamicProcess = null;
                // The folder path comes from the collection and is passed to the builder as part
                // of the URL.
                String folderPath = commonProcess.getFolderPath(collection);

                // A new builder instance is created by reflection on every generated value.
                dynamicProcess = (DynamicAttributeBuilder) Class.forName(VALIDATOR_CLASS).newInstance();

                // The template is built from the product identifier, ITEM_ID, the folder path, the
                // first attribute property's validation data and the asset index.
                url = dynamicProcess.getDynamicAttributeValue(productDOtemp.getIdentifier(), ITEM_ID, folderPath,
                        attributeProperty.getValidationData(), index);
                // The attribute ids found in the template decide which product values
                // getAttributeValue needs.
                List<String> attributeIds = CatalogUtilInternal.getAttributeIds(url, dynamicProcess);

                Map<String, String> attributeMap = new HashMap<>();

                // The map is filled from the properties of the response DO, so it holds the values
                // being returned rather than any other stored state.
                ProductProcessInternal.getAttributeMap(attributeMap, productDOtemp);

                url = dynamicProcess.getAttributeValue(attributeIds, attributeMap, url);
            }

        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            LOGGER.debug("### {} {} ###", CONST_METHOD_GENERATE_DYNAMIC_ATTRIBUTE_VALUE, "Exception");
            // Only failures to load or instantiate the builder class are turned into
            // ERROR_VALIDATOR_CLASS_NOT_FOUND. Exceptions thrown by the builder's own methods
            // propagate unchanged.
            throw new ValidateException(CatalogResponseCode.ERROR_VALIDATOR_CLASS_NOT_FOUND.getCode(), null, e);
        }

        LOGGER.debug("### {} {} ###", CONST_METHOD_GENERATE_DYNAMIC_ATTRIBUTE_VALUE, "Exit");

        return url;
    }

}
