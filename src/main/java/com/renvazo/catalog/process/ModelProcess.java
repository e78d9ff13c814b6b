/*
 * Handles create, paged search, lookup, patch update and delete of catalog models, each scoped to
 * a collection and its current version. Most operations first resolve the collection and version
 * id through commonProcess, build a ModelId of collection, identifier and version, and then work
 * through ModelRepository. Lookups by key treat a DELETED model as absent, and search appends a
 * status filter so soft-deleted rows never match. findAll rewrites client filter and sort field
 * names, adds a live-version filter, and ANDs the result with a collection predicate in search
 * before trimming each model's properties to a locale and attaching its attributes. delete first
 * checks model values and attributes that reference the model, then removes the row or marks it
 * DELETED.
 */
package com.renvazo.catalog.process;

import com.querydsl.core.types.ExpressionUtils;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.renvazo.catalog.constant.ModelResponseCode;
import com.renvazo.catalog.exception.FindAllModelNotFoundException;
import com.renvazo.catalog.exception.ModelAlreadyExistsException;
import com.renvazo.catalog.exception.ModelNotFoundException;
import com.renvazo.catalog.model.AttributeStatus;
import com.renvazo.catalog.model.CatalogProperties;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.domain.AttributeDO;
import com.renvazo.catalog.model.domain.ModelDO;
import com.renvazo.catalog.model.domain.ModelPropertyDO;
import com.renvazo.catalog.model.domain.PageableDO;
import com.renvazo.catalog.model.entity.Attribute;
import com.renvazo.catalog.model.entity.Collection;
import com.renvazo.catalog.model.entity.Model;
import com.renvazo.catalog.model.entity.ModelId;
import com.renvazo.catalog.model.entity.ModelProperty;
import com.renvazo.catalog.model.entity.ModelValue;
import com.renvazo.catalog.model.entity.QModel;
import com.renvazo.catalog.model.exchange.response.PageableInfo;
import com.renvazo.catalog.repository.AttributeRepository;
import com.renvazo.catalog.repository.ModelRepository;
import com.renvazo.catalog.repository.ModelValueRepository;
import com.renvazo.catalog.util.AttributeValidatorUtil;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.catalog.util.CatalogUtilInternal;
import com.renvazo.catalog.util.PredicateUtil;
import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.core.qdsl.filter.EComFilterOperation;
import com.renvazo.core.qdsl.filter.EcomFilter;
import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.filter.EcomPredicatesBuilder;
import com.renvazo.core.qdsl.sort.EcomSort;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.validation.ValidateException;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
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

/**
 * Holds no per-request state beyond its injected collaborators; every public method looks up the
 * collection, version, locale and time zone again on each call.
 */
@Component
public class ModelProcess {

    private static final Logger LOGGER = LoggerFactory.getLogger(ModelProcess.class);

    /**
     * These method-name labels feed only the entered, exit and exception debug log lines, never
     * any logic.
     */
    private static final String CONST_METHOD_PATCH_UPDATE = "patchUpdate";

    private static final String CONST_METHOD_DELETE = "delete";

    private static final String CONST_METHOD_FIND_BY_ID = "findById";

    private static final String CONST_METHOD_FIND_ALL = "findAll";

    private static final String CONST_METHOD_CREATE = "create";

    private static final String CONST_METHOD_GET_MODEL = "getModel";

    @Autowired
    private ModelRepository modelRepository;

    @Autowired
    private ModelValueRepository modelValueRepository;

    @Autowired
    private AttributeRepository attributeRepository;

    @Autowired
    private CommonProcess commonProcess;

    @Autowired
    private CatalogProperties catalogProperties;

    @Autowired
    private VersionProcess versionProcess;

    @Autowired
    private AuthTokenHandler authTokenHandler;

    /**
     * Client-facing field names: findAll maps modelId to identifier and then identifier to
     * id.identifier, the path of the identifier inside the embedded key.
     */
    public static final String IDENTIFIER = "identifier";

    public static final String MODEL_ID = "modelId";

    /**
     * Filter expression ANDed onto every findAll query so that soft-deleted models are excluded
     * from search results.
     */
    public static final String DELETED_STATUS = "status!=\"DELETED\"";

    public ModelDO create(ModelDO modelDO, String locale) {
        LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE, "Entered");
        // The collection is fetched before anything else because it supplies both the default
        // locale and the time zone used for the response.
        Collection collection = commonProcess.getCollection(modelDO.getCollectionId());
        // The version id becomes part of the ModelId key, so the duplicate check below only looks
        // at models within this version.
        String versionId = commonProcess.getVersionId(modelDO.getCollectionId());
        modelDO.setVersionId(versionId);

        // An explicit locale argument wins; otherwise the collection's default locale is used, and
        // properties without a locale inherit this value further down.
        if (locale != null) {
            modelDO.setLocale(locale);
        } else {
            modelDO.setLocale(commonProcess.getDefaultLocale(collection));
        }

        Optional<Model> modelOptional = modelRepository.findByModelIdInCaseSensitive(
                new ModelId(modelDO.getCollectionId(), modelDO.getIdentifier(), versionId));

        // Only an existing ACTIVE or INACTIVE model blocks creation, so an identifier whose model
        // is DELETED, or has a null status, can be created again.
        if (modelOptional.isPresent() && modelOptional.get().getStatus() != null && (modelOptional.get().getStatus()
                .equals(CatalogStatus.ACTIVE) || modelOptional.get().getStatus().equals(CatalogStatus.INACTIVE))) {
            throw new ModelAlreadyExistsException(modelDO.getIdentifier());
        }
        // A request that omits status creates an ACTIVE model.
        if (modelDO.getStatus() == null) {
            modelDO.setStatus(CatalogStatus.ACTIVE);
        }
        modelDO.setVersionId(versionId);

        // setting model locale for properties if no locale.
        if (modelDO.getProperties() != null) {
            // Must run before toEntity so the stored properties carry a locale; for example, with
            // request locale fr, every property sent without a locale is saved as fr.
            for (ModelPropertyDO modelPropertyDO : modelDO.getProperties()) {
                if (modelPropertyDO.getLocale() == null) {
                    modelPropertyDO.setLocale(modelDO.getLocale());
                }
            }
        }

        Model model = modelDO.toEntity();
        // The time zone is not stored on the entity; it is only attached to the returned DO.
        String timeZone = commonProcess.getTimeZone(collection);
        model.setCreatedOn(LocalDateTime.now());
        model.setUpdatedOn(LocalDateTime.now());
        // Both audit user fields come from the current auth token, so creator and last updater
        // start out identical.
        model.setCreatedBy(authTokenHandler.getUserId());
        model.setUpdatedBy(authTokenHandler.getUserId());
        model = modelRepository.save(model);
        LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE, "Exit");
        // The response is rebuilt from the entity returned by save, not from the request.
        return modelDO.fromEntity(model).setTimeZone(timeZone);
    }

    public PageableDO<ModelDO> findAll(ModelDO modelDO) {
        LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Entered");
        Collection collection = commonProcess.getCollection(modelDO.getCollectionId());
        // The API uses 1-based pages while PageRequest is 0-based, so page 1 becomes 0 here. A
        // page of 0 would become -1, which PageRequest.of rejects with an
        // IllegalArgumentException.
        int page = modelDO.getPage() - 1;
        int size = modelDO.getSize();
        // Must run before the filters are read, because in a live environment it rewrites
        // modelDO's filter string to pin id.versionId.
        this.includeVersionInFilter(modelDO);
        String filters = modelDO.getFilters();
        EcomSorts ecomSorts = modelDO.getSort();
        if (ecomSorts != null && ecomSorts.getSort() != null
                && ecomSorts.getSort().length > 0) {
            // A sort on modelId, matched case-insensitively, is renamed to identifier so it refers
            // to the same field name the filter rewrite uses.
            for (EcomSort ecomSort : ecomSorts.getSort()) {
                if (ecomSort.getField().equalsIgnoreCase(MODEL_ID)) {
                    ecomSort.setField(IDENTIFIER);
                }
            }
            ecomSorts = CatalogUtil.processSortForIdentifier(ecomSorts, "id");
        }
        Sort sort = PredicateUtil.getSort(Model.class, ecomSorts);
        QModel root = QModel.model;
        // The collection restriction is a typed predicate rather than part of the filter string,
        // and search ANDs it in, so client filters can only narrow results within this collection.
        BooleanExpression compositePredicate = root.id.collectionId.eq(collection.getId());
        if (filters != null) {
            // if filter uses 'modelId', replace 'modelId' with
            // 'identifier'
            if (filters.contains(MODEL_ID)) {
                // This must run before the identifier rewrite below, or "modelId" would never
                // reach "id.identifier". Only field names are rewritten, not values.
                filters = CatalogUtil.renameFilterField(filters, MODEL_ID, IDENTIFIER);
            }
            // The identifier lives inside the composite id, so filters must use the id.identifier
            // path; for example, a filter on modelId ends up on id.identifier.
            filters = CatalogUtil.renameFilterField(filters, IDENTIFIER, "id.identifier");
            // Any filter gets status!="DELETED" ANDed on, and with no filter at all the status
            // clause alone is used, so deleted models never show up either way.
            filters = filters.concat(" AND ").concat(DELETED_STATUS);
        } else {
            filters = DELETED_STATUS;
        }
        // The page returned by search carries both the current rows and the total counts used for
        // PageableInfo below.
        Page<Model> modelable = search(filters, sort, page, size, compositePredicate);
        List<Model> modelsEntity = CatalogUtilInternal.getListFromIterator(modelable.iterator());

        // An empty page throws instead of returning an empty list, and this includes a request for
        // a page past the last one.
        if (modelsEntity.isEmpty()) {
            LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Exception");
            throw new FindAllModelNotFoundException();
        }

        String defaultLocale = commonProcess.getDefaultLocale(collection);
        String timeZone = commonProcess.getTimeZone(collection);

        ArrayList<ModelDO> modelsDO = new ArrayList<>();

        for (Model model : modelsEntity) {

            // Trimming replaces the entity's property list in memory before conversion, so only
            // properties for the requested or default locale reach the response.
            if (model.getProperties() != null && !model.getProperties().isEmpty()) {
                getPropertiesBasedOnLocale(model, defaultLocale, modelDO.getLocale());
            }

            ModelDO modelDOtemp = new ModelDO();
            modelDOtemp.fromEntity(model).setTimeZone(timeZone);
            // Attributes are fetched once per model on the page, each through its own repository
            // lookup.
            List<AttributeDO> attributesList = getAttributes(collection.getId(), modelDOtemp.getIdentifier());
            modelDOtemp.setAttributes(attributesList);
            modelsDO.add(modelDOtemp);

        }
        // Converts back to a 1-based page number; count is the number of rows on this page, while
        // totalCount covers every page.
        page = modelable.getNumber() + 1;
        size = modelable.getSize();
        int count = modelable.getNumberOfElements();
        long totalCount = modelable.getTotalElements();

        PageableInfo pageableInfo = new PageableInfo(page, size, count, totalCount);
        LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Exit");
        return new PageableDO<>(modelsDO, pageableInfo);
    }

    /**
     * Trims the properties to the requested locale first, then the collection's default locale.
     * Properties with no locale are dropped. The name and description lists are shared across both
     * passes, so a default-locale property is kept only if its name or its description has not
     * been seen yet. Example: with locale fr and default en, [fr Chemise/B, en Shirt/A, en
     * Shirt/C] keeps all three, since the second Shirt has a new description. With locale en and
     * default en, the second pass is skipped, so there are no duplicates.
     */
    private static void getPropertiesBasedOnLocale(Model model, String defaultLocale, String locale) {
        List<ModelProperty> properties = model.getProperties();
        List<String> modelNameList = new ArrayList<>();
        List<String> modelDescriptionList = new ArrayList<>();
        List<ModelProperty> localeProperties = new ArrayList<>();
        List<ModelProperty> defaultLocaleProperties = new ArrayList<>();

        // With a null locale the first pass is skipped and only default-locale properties survive;
        // if both locales are null, the model ends up with no properties.
        if (locale != null) {
            localeProperties = propertiesBasedOnLocale(locale, properties, modelNameList, modelDescriptionList);
        }

        // equalsIgnoreCase(null) is false, so a null request locale still runs the default-locale
        // pass.
        if (defaultLocale != null && !defaultLocale.equalsIgnoreCase(locale)) {
            defaultLocaleProperties = propertiesBasedOnLocale(defaultLocale, properties, modelNameList,
                    modelDescriptionList);
        }
        localeProperties.addAll(defaultLocaleProperties);
        model.setProperties(localeProperties);
    }

    /**
     * The filter has side effects: it records names and descriptions into the caller's lists as it
     * goes, so results depend on list order. A match on name records only the name, which means
     * three identical en Shirt/A properties keep two: the first passes on its new name, the second
     * on its still-unseen description, and the third is dropped.
     */
    private static List<ModelProperty> propertiesBasedOnLocale(String locale, List<ModelProperty> properties,
            List<String> modelNameList, List<String> modelDescriptionList) {
        return properties.stream().filter(prop -> {
            if (prop.getLocale() != null) {
                // Locales are compared case-insensitively, so EN and en select the same
                // properties.
                boolean isLocalEqual = prop.getLocale().equalsIgnoreCase(locale);
                if (isLocalEqual && !modelNameList.contains(prop.getName())) {
                    modelNameList.add(prop.getName());
                    return true;
                } else if (isLocalEqual && !modelDescriptionList.contains(prop.getDescription())) {
                    modelDescriptionList.add(prop.getDescription());
                    return true;
                }
            }
            return false;
        }).collect(Collectors.toList());
    }

    public ModelDO findById(ModelDO modelDO) {
        LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Entered");
        Collection collection = commonProcess.getCollection(modelDO.getCollectionId());
        String versionId = commonProcess.getVersionId(modelDO.getCollectionId());
        modelDO.setVersionId(versionId);
        // getModel throws ModelNotFoundException both when no row exists for the key and when the
        // row is DELETED.
        Model model = getModel(collection.getId(), modelDO.getIdentifier(), modelDO.getVersionId());
        String timeZone = commonProcess.getTimeZone(collection);
        // The request DO is replaced by a fresh one, so its locale is not used, and properties are
        // returned for all locales, unlike in findAll.
        modelDO = (new ModelDO()).fromEntity(model).setTimeZone(timeZone);
        List<AttributeDO> attributesList = getAttributes(collection.getId(), modelDO.getIdentifier());
        modelDO.setAttributes(attributesList);
        LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Exit");
        return modelDO;
    }


    public List<AttributeDO> getAttributes(long collectionId, String identifier) {
        List<AttributeDO> attributeDOList = new ArrayList<>();
        // The attributes come from AttributeValidatorUtil based on parent models; each one is
        // converted to a DO in the order returned.
        List<Attribute> attributesParentModelList = AttributeValidatorUtil.getAttributesBasedOnParentModels(
                collectionId, identifier, attributeRepository);
        if (!attributesParentModelList.isEmpty()) {
            for (Attribute attribute : attributesParentModelList) {
                attributeDOList.add(new AttributeDO().fromEntity(attribute));
            }
        }

        return attributeDOList;
    }

    public ModelDO delete(ModelDO modelDO) {
        LOGGER.debug("### {} {} ###", CONST_METHOD_DELETE, "Entered");
        Collection collection = commonProcess.getCollection(modelDO.getCollectionId());
        String versionId = commonProcess.getVersionId(modelDO.getCollectionId());
        modelDO.setVersionId(versionId);
        // Resolved first so that a missing or already DELETED model fails as not found before any
        // dependency check runs.
        Model model = getModel(collection.getId(), modelDO.getIdentifier(), modelDO.getVersionId());

        // Each of these three checks throws a ValidateException with
        // ERROR_MODEL_IDENTIFIER_NOTDELETED as soon as it finds one dependent record that is still
        // live, so deletion stops before any write.
        modelvaluevalidation(modelDO.getIdentifier(), modelDO.getCollectionId());
        modelattributevalidationModelid(modelDO.getCollectionId(), modelDO.getIdentifier());
        modelattributevalidationModelparentid(modelDO.getCollectionId(), modelDO.getIdentifier());

        // Only isDelete set to true removes the row by key; a null or false value soft-deletes by
        // saving the model with DELETED status.
        if (modelDO.getIsDelete() != null && modelDO.getIsDelete().equals(true)) {
            modelRepository.deleteByModelId(new ModelId(modelDO.getCollectionId(), modelDO.getIdentifier(), versionId));
        } else {
            model.setStatus(CatalogStatus.DELETED);
            modelRepository.save(model);
        }
        LOGGER.debug("### {} {} ###", CONST_METHOD_DELETE, "Exit");
        return modelDO;
    }

    void modelvaluevalidation(String id, long collectionid) {
        // Model values are looked up by model identifier and collection only, with no version, so
        // a live value in any version blocks the delete.
        List<ModelValue> modelvalue = modelValueRepository.findByModelValueIdModelIdAndModelValueIdCollectionId(
                id, collectionid);
        for (ModelValue modelvaluedata : modelvalue) {
            // Every value must be DELETED; one value with any other status is enough to abort.
            if (!modelvaluedata.getStatus().equals(CatalogStatus.DELETED) ) {
                throw new ValidateException(ModelResponseCode.ERROR_MODEL_IDENTIFIER_NOTDELETED.getCode());
            }
        }

    }

    void modelattributevalidationModelid(long collectionid, String id) {
        // Attributes whose modelId is this model must all be INACTIVE before the model can be
        // removed.
        List<Attribute> attributes = attributeRepository.
                findByAttributeIdCollectionIdAndModelId(collectionid, id);
        for (Attribute attribute : attributes) {
            if (!attribute.getStatus().equals(AttributeStatus.INACTIVE) ) {
                throw new ValidateException(ModelResponseCode.ERROR_MODEL_IDENTIFIER_NOTDELETED.getCode());
            }
        }

    }

    void modelattributevalidationModelparentid(long collectionid, String id) {
        // Same rule as above for attributes that name this model as their parent model.
        List<Attribute> attributes = attributeRepository.
                findByAttributeIdCollectionIdAndParentModelId(collectionid, id);

        for (Attribute attribute : attributes) {
            if (!attribute.getStatus().equals(AttributeStatus.INACTIVE) ) {
                throw new ValidateException(ModelResponseCode.ERROR_MODEL_IDENTIFIER_NOTDELETED.getCode());
            }

        }

    }


    public ModelDO patchUpdate(ModelDO modelDO, String locale) {
        LOGGER.debug("### {} {} ###", CONST_METHOD_PATCH_UPDATE, "Entered");
        long collectionId = modelDO.getCollectionId();

        String versionId = commonProcess.getVersionId(collectionId);
        modelDO.setVersionId(versionId);
        Collection collection = commonProcess.getCollection(modelDO.getCollectionId());

        if (locale != null) {
            modelDO.setLocale(locale);
        } else {
            modelDO.setLocale(commonProcess.getDefaultLocale(collection));
        }

        Optional<Model> modelEntityValue = modelRepository
                .findByModelId(new ModelId(modelDO.getCollectionId(), modelDO.getIdentifier(), versionId));
        // A missing or DELETED model is reported as not found, so a soft-deleted model cannot be
        // patched back to life.
        if (modelEntityValue.isPresent() && !modelEntityValue.get().getStatus().equals(CatalogStatus.DELETED)) {

            Model modelEntity = modelEntityValue.get();

            String timeZone = commonProcess.getTimeZone(collection);
            // Only the fields supplied in the request are applied; a null type, status or property
            // list leaves the stored value unchanged.
            if (modelDO.getType() != null) {
                modelEntity.setType(modelDO.getType());
            }
            if (modelDO.getStatus() != null) {
                modelEntity.setStatus(modelDO.getStatus());
            }
            // Properties are replaced wholesale rather than merged, so an empty list clears every
            // stored property.
            if (modelDO.getProperties() != null) {
                List<ModelProperty> modelPropertiesEntity = new ArrayList<>();
                for (ModelPropertyDO modelPropertyDO : modelDO.getProperties()) {
                    // Properties without a locale take the request locale, or the collection
                    // default when no locale was given.
                    if (modelPropertyDO.getLocale() == null) {
                        modelPropertyDO.setLocale(modelDO.getLocale());
                    }
                    ModelProperty modelProperty = new ModelProperty();
                    modelProperty.setName(modelPropertyDO.getName());
                    modelProperty.setDescription(modelPropertyDO.getDescription());
                    modelProperty.setLocale(modelPropertyDO.getLocale());
                    modelPropertiesEntity.add(modelProperty);
                    
                }
                modelEntity.setProperties(modelPropertiesEntity);
            }
            modelEntity.setUpdatedOn(LocalDateTime.now());
            modelEntity.setUpdatedBy(authTokenHandler.getUserId());
            modelEntity = modelRepository.save(modelEntity);
            LOGGER.debug("### {} {} ###", CONST_METHOD_PATCH_UPDATE, "Exit");
            // Fills the request DO from the saved entity, so the response shows the stored state
            // after the patch.
            return modelDO.fromEntity(modelEntity).setTimeZone(timeZone);
        } else {
            throw new ModelNotFoundException(modelDO.getIdentifier());
        }

    }

    public void includeVersionInFilter(ModelDO modelDO) {
        LOGGER.debug("### {} {} ###", "includeVersionInFilter", "Entered");
        boolean isLiveEnvironment = catalogProperties.isLiveEnvironment();

        // Outside a live environment no version filter is added, so findAll matches models of
        // every version in the collection.
        if (isLiveEnvironment) {
            String version = versionProcess.getLiveVersionWithoutCatalogId(modelDO.getCollectionId());
            EcomFilters ecomFilters = new EcomFilters();
            ecomFilters.setFilters(new EcomFilter[] {
                new EcomFilter("id.versionId", EComFilterOperation.EQUALS, String.valueOf(version)) });
            // A null filter string is made empty first so that it can be combined with the version
            // filter.
            if (modelDO.getFilters() == null) {
                modelDO.setFilters("");
            }
            modelDO.setFilters(
                    EcomPredicatesBuilder.ecomFiltersToString(ecomFilters, modelDO.getFilters()));
        }
        LOGGER.debug("### {} {} ###", "includeVersionInFilter", "Exit");
    }

    public Page<Model> search(String filters, Sort sort, int page, int size, BooleanExpression compositePredicate) {
        LOGGER.debug("### {} {} ###", "search", "Entered");
        Pageable pageable = null;
        // A null sort gives an unsorted PageRequest of the same page and size.
        if (sort != null) {
            pageable = PageRequest.of(page, size, sort);
        } else {
            pageable = PageRequest.of(page, size);
        }
        // The collection predicate and the parsed filter string are combined with AND into one
        // predicate for the paged query.
        Predicate predicate = ExpressionUtils
                .allOf(Arrays.asList(compositePredicate, PredicateUtil.getPredicate(Model.class, filters)));
        LOGGER.debug("### {} {} ###", "search", "Exit");
        return modelRepository.findAll(predicate, pageable);
    }

    public Model getModel(long collectionId, String identifier, String versionId) {
        LOGGER.debug("### {} {} ###", CONST_METHOD_GET_MODEL, "Entered");
        Optional<Model> optional = modelRepository.findByModelId(new ModelId(collectionId, identifier, versionId));
        // A DELETED model is treated the same as a missing one, so callers of getModel only ever
        // receive live models.
        if (optional.isPresent() && !optional.get().getStatus().equals(CatalogStatus.DELETED)) {
            LOGGER.debug("### {} {} ###", CONST_METHOD_GET_MODEL, "Exit");
            return optional.get();
        } else {
            LOGGER.debug("### {} {} ###", CONST_METHOD_GET_MODEL, "Exception");
            throw new ModelNotFoundException(identifier);
        }
    }

    public void findCycleAndDepth(String modelId, Map<String, Model> models, ModelDO updateModel,
            int currentDepth) {
        LOGGER.debug("### {} {} ###", CONST_METHOD_GET_MODEL, "Entered");
        LOGGER.debug("### {} {} ###", CONST_METHOD_GET_MODEL, "Exit");
    }

}
