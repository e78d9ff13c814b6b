/*
 * Creates, partially updates, looks up, pages through and soft-deletes catalog model values stored
 * through the model value repository. Writes first check that every attribute key in the request
 * exists in the collection's attribute map, resolve the catalog's version id, and confirm that the
 * catalog, project and model exist before touching the store. After each write, usage processing
 * is told what changed, either through a request type (POST, DELETE_ATTR, DELETE) or through a
 * before-and-after pair. Create and patchUpdate also link the stored value to template values.
 * Deletion only sets the status to DELETED, and single-record lookups, updates and deletes treat
 * such rows as absent.
 */
package com.renvazo.catalog.process;

import com.querydsl.core.types.ExpressionUtils;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.renvazo.catalog.exception.AttributeNotFoundException;
import com.renvazo.catalog.exception.ModelNotFoundException;
import com.renvazo.catalog.exception.ModelValueAlreadyExistsException;
import com.renvazo.catalog.exception.ModelValueNotDeletableException;
import com.renvazo.catalog.exception.ModelValueNotFoundException;
import com.renvazo.catalog.exception.ProjectNotFoundException;
import com.renvazo.catalog.model.AttributeValidationModel;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.ItemType;
import com.renvazo.catalog.model.RequestType;
import com.renvazo.catalog.model.domain.ModelValueAttributeDO;
import com.renvazo.catalog.model.domain.ModelValueDO;
import com.renvazo.catalog.model.domain.PageableDO;
import com.renvazo.catalog.model.domain.ProjectDO;
import com.renvazo.catalog.model.entity.Attribute;
import com.renvazo.catalog.model.entity.Model;
import com.renvazo.catalog.model.entity.ModelId;
import com.renvazo.catalog.model.entity.ModelValue;
import com.renvazo.catalog.model.entity.ModelValueAttributeEntity;
import com.renvazo.catalog.model.entity.ModelValueId;
import com.renvazo.catalog.model.entity.ModelValueUsage;
import com.renvazo.catalog.model.entity.Project;
import com.renvazo.catalog.model.entity.ProjectId;
import com.renvazo.catalog.model.entity.QModelValue;
import com.renvazo.catalog.model.exchange.response.PageableInfo;
import com.renvazo.catalog.repository.ModelRepository;
import com.renvazo.catalog.repository.ModelValueRepository;
import com.renvazo.catalog.repository.ProjectRepository;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.catalog.util.PredicateUtil;
import com.renvazo.catalog.util.ValidatorUtil;
import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.core.qdsl.sort.EcomSorts;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;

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
 * Spring singleton whose only state is the injected collaborators, so concurrent calls share no
 * per-request data.
 */
@Component
public class ModelValueProcess {
    
    private static final Logger LOGGER = LoggerFactory.getLogger(ModelValueProcess.class);

    @Autowired
    private ModelValueRepository modelValueRepository;
    
    @Autowired
    private ModelRepository modelRepository;

    @Autowired
    private SkuInternalProcess skuInternalProcess;

    @Autowired
    private ProjectRepository projectRepository;
    
    @Autowired
    private ModelProcess modelProcess;
    
    @Autowired
    private ProductProcessInternal productProcessInternal;
    
    @Autowired
    private CommonProcess commonProcess;
    
    @Autowired
    private ProjectProcess projectProcess;
    
    @Autowired
    private AuthTokenHandler authTokenHandler;
    
    @Autowired
    private ModelValueUsageProcess modelValueUsageProcess;
    
    /**
     * Passed to CatalogUtil.validateAttributeValue during per-value validation.
     */
    @Autowired
    private ApplicationContext applicationContext;
    
    public static final String IDENTIFIER = "identifier";
    public static final String ID = "id";
    /**
     * Public field name that findAll maps onto the embedded key: filters are rewritten to
     * modelValueId.identifier, and sorts are passed through processSortForIdentifier with this
     * name.
     */
    public static final String MODEL_VALUEID = "modelValueId";
    /**
     * These method-name constants only label debug log lines.
     */
    private static final String CONST_METHOD_PATCH_UPDATE = "patchUpdate"; 
    private static final String CONST_METHOD_DELETE = "delete";
    private static final String CONST_METHOD_FIND_ALL = "findAll";  
    private static final String CONST_METHOD_CREATE = "create";
    private static final String CONST_METHOD_VALIDATE_MODEL_VALUE = "validateModelValue";
    private static final String CONST_METHOD_VALIDATE_PROPERTIES = "validateProperties";

    /**
     * Order matters: attribute keys are checked first, then catalog, project and model, then each
     * value, then duplicates, and only then is the entity saved and usage recorded.
     */
    public ModelValueDO create(ModelValueDO modelValueDO) // NOSONAR
    {
        LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE, "Entered");
        validateAttributes(modelValueDO);

        String modelId = modelValueDO.getModelId();
        // Stays empty when the request names no model, and validateRequestParameters then skips
        // the model check.
        Optional<Model> modelOpt = Optional.empty();

        long collectionId = modelValueDO.getCollectionId();
        String catalogId = modelValueDO.getCatalogId();
        // The catalog's current version id is part of every key built below, for both the model
        // and the model value.
        String versionId = productProcessInternal.getVersionId(collectionId, catalogId);

        if (modelId != null) {
            modelOpt = modelRepository.findByModelId(
                    new ModelId(modelValueDO.getCollectionId(), modelValueDO.getModelId(), versionId));
        }

        validateRequestParameters(modelValueDO, modelOpt);
        String projectId = modelValueDO.getProjectId();
        // Checks the project and model again through their process classes, then validates each
        // attribute value against its attribute definition.
        validateModelValue(modelValueDO, collectionId, catalogId, projectId, modelId, versionId);

        String id = modelValueDO.getIdentifier();
        // Any row found under this key blocks creation, whatever its status, because the check
        // looks only at presence.
        Optional<ModelValue> modelValueOptional = modelValueRepository.findByModelIdInCaseSensitive(new ModelValueId(
                collectionId, modelValueDO.getIdentifier(), catalogId, projectId, versionId, modelId));

        if (modelValueOptional.isPresent()) {
            LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE, "Exception");
            throw new ModelValueAlreadyExistsException(String.valueOf(id));
        }

        ModelValue modelValueEntity = modelValueDO.toEntity();
        // The key gets the resolved version id, so the saved row uses the same key as the
        // duplicate lookup above.
        modelValueEntity.getModelValueId().setVersionId(versionId);
        modelValueEntity.setCreatedOn(LocalDateTime.now());
        modelValueEntity.setUpdatedOn(LocalDateTime.now());
        modelValueEntity.setCreatedBy(authTokenHandler.getUserId());
        modelValueEntity.setUpdatedBy(authTokenHandler.getUserId());
        // The model type is copied only when a model id was given and found; otherwise the entity
        // keeps whatever toEntity produced.
        if (modelOpt.isPresent()) {
            modelValueEntity.setModelType(modelOpt.get().getType());
        }
        // Reassigned to the returned instance so the template linking and usage steps work on what
        // the repository saved.
        modelValueEntity = modelValueRepository.save(modelValueEntity);
        commonProcess.addModelValueIdToTemplateValue(modelValueEntity, collectionId, catalogId, projectId, versionId);
        // POST carries no removed attribute, hence the null.
        modelValueUsageProcess.processModelValueUsage(modelValueEntity, null, RequestType.POST);

        ModelValueDO result = modelValueDO.fromEntity(modelValueEntity);
        LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE, "Exit");
        return result;
    }

    /**
     * The catalog lookup's return value is discarded; it is called only for the checks it
     * performs.
     */
    private void validateRequestParameters(ModelValueDO modelValueDO, Optional<Model> modelOpt) {
        
        commonProcess.getCatalog(modelValueDO.getCollectionId(),
                modelValueDO.getCatalogId());

        String projectId = modelValueDO.getProjectId();
        Optional<Project> project = projectRepository.findByProjectId(
                new ProjectId(modelValueDO.getCollectionId(), projectId, modelValueDO.getCatalogId()));

        // The project id "default", in any letter case, is accepted without a stored project; any
        // other id must exist.
        if (!project.isPresent() && !"default".equalsIgnoreCase(projectId)) {
            LOGGER.debug("### {} {} ###", "validateRequestPrametes", "Exception");
            throw new ProjectNotFoundException(projectId);
        }

        // A model is checked only when the request names one, and a model with DELETED status
        // counts as missing.
        if (modelValueDO.getModelId() != null && (!modelOpt.isPresent()
                || modelOpt.get().getStatus().equals(CatalogStatus.DELETED))) {
            LOGGER.debug("### {} {} ###", "validateRequestPrametes", "Exception");
            throw new ModelNotFoundException(modelValueDO.getModelId());
        }
    }

    private void validateModelValue(ModelValueDO modelValueDO, long collectionId, String catalogId, String projectId,
            String modelId, String versionId) {
        
        // The default project skips the project lookup here as well, matching
        // validateRequestParameters.
        if (!"default".equalsIgnoreCase(projectId)) {
            projectProcess
                    .findById(new ProjectDO().setCollectionId(collectionId).setCatalogId(catalogId).setIdentifier(projectId));
        }

        // Called with the request's model id, which may be null; its result is not used.
        modelProcess.getModel(collectionId, modelId, versionId);

        // Both the attribute map and the default locale are fetched once and reused for every
        // entry in the loop below.
        Map<String, Attribute> attributesMap = commonProcess.getAttributeMap(collectionId);
        String defaultLocale =  commonProcess.getDefaultLocale(collectionId);
        if (modelValueDO.getAttributes() != null) {
            modelValueDO.getAttributes().forEach((attributeId, modelAttributes) -> {
                if (modelAttributes != null) {
                    modelAttributes.forEach( modelAttribute -> {
                        // Each attribute key maps to a list of per-locale entries, and every entry
                        // in the list is checked against the same definition.
                        Attribute attribute = attributesMap.getOrDefault(attributeId, null);
                        if (attribute == null) {
                            LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_MODEL_VALUE, "Exception");
                            throw new AttributeNotFoundException(attributeId);
                        }

                        // The validation rules are chosen using the entry's locale together with
                        // the collection's default locale.
                        String validationData = ValidatorUtil.getValidationData(attribute, modelAttribute.getLocale(), defaultLocale);
                        AttributeValidationModel validationModel = new AttributeValidationModel();
                        Object value = modelAttribute.getValue();
                        validationModel.setValidationData(validationData);
                        validationModel.setDataType(attribute.getDataType());
                        validationModel.setCollectionId(collectionId);
                        validationModel.setProjectId(projectId);
                        validationModel.setCatalogId(catalogId);
                        validationModel.setItemType(ItemType.MODELVALUE);
                        validationModel.setItemId(modelValueDO.getIdentifier());
                        validationModel.setVersionId(versionId);
                        validationModel.setType(attribute.getType());
                        
                        // A null value skips value validation entirely. A blank value such as "  "
                        // is still validated, but the validation model has no value set.
                        if (modelAttribute.getValue() != null) {
                            if(value != null && !(String.valueOf(value).trim().isEmpty())) {
                                validationModel.setValue(value.toString());
                            }
                            CatalogUtil.validateAttributeValue(validationModel, applicationContext,
                                    attribute, commonProcess);
                        }

                        // The locale check runs after value validation, so an entry with a bad
                        // value and no locale reports the value error first. A null, empty or
                        // whitespace-only locale fails with the attribute id.
                        if (!StringUtils.hasText(modelAttribute.getLocale())) {
                            LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_MODEL_VALUE, "Exception");
                            throw new AttributeNotFoundException(attributeId);
                        }
                    });
                }
            });
         }
    }

    /**
     * Values are validated before the stored row is read, so an invalid request fails even when
     * the record does not exist.
     */
    public ModelValueDO patchUpdate(ModelValueDO modelValueDO) // NOSONAR
    {
        validateAttributes(modelValueDO);
        LOGGER.debug("### {} {} ###", CONST_METHOD_PATCH_UPDATE, "Entered");

        long collectionId = modelValueDO.getCollectionId();
        String catalogId = modelValueDO.getCatalogId();
        String projectId = modelValueDO.getProjectId();
        String modelId = modelValueDO.getModelId();
        String versionId = productProcessInternal.getVersionId(collectionId, catalogId);
        // Storing the resolved version on the request means the toEntity call at the usage step
        // carries that version in its key.
        modelValueDO.setVersionId(versionId);
        validateModelValue(modelValueDO, collectionId, catalogId, projectId, modelId, versionId);

        ModelValueId modelValueId = new ModelValueId(collectionId, modelValueDO.getIdentifier(), catalogId, projectId,
                versionId, modelId);
        Optional<ModelValue> modelValue = modelValueRepository.findByModelValueId(modelValueId);

        // A missing row and a row with DELETED status both produce the same not-found error.
        if (!modelValue.isPresent() || modelValue.get().getStatus().equals(CatalogStatus.DELETED)) {
            LOGGER.debug("### {} {} ###", CONST_METHOD_PATCH_UPDATE, "Exception");
            throw new ModelValueNotFoundException(modelValueDO.getIdentifier());
        }

        // This entity carries the key and a copy of the attributes read from the store, taken
        // before updateModelValueAttributes replaces them. It is passed to usage processing as the
        // previous state, next to the request converted to an entity.
        ModelValue dbEntity = new ModelValue();
        dbEntity.setModelValueId(modelValueId);
        // The attributes are copied into a new list because updateModelValueAttributes clears the
        // entity's own list. The elements themselves are still shared.
        dbEntity.setAttributes(new ArrayList<>(modelValue.get().getAttributes()));

        ModelValue modelValueEntity = modelValue.get();
        // A null status in the request keeps the stored status; any other value replaces it.
        CatalogStatus status = modelValueDO.getStatus() ;
        if(status != null) {
            modelValueEntity.setStatus(status);
        }
        
        updateModelValueAttributes(modelValueDO, modelValueEntity);
        
        modelValueEntity.setUpdatedOn(LocalDateTime.now());
        modelValueEntity.setUpdatedBy(authTokenHandler.getUserId());
        // Writes the loaded entity after the status, attribute and audit fields have been changed
        // on it.
        modelValueRepository.updateModelValue(modelValueEntity);
        commonProcess.addModelValueIdToTemplateValue(modelValueEntity, collectionId, catalogId, projectId, versionId);

        // The new state given to usage processing is built from the request alone, not from the
        // merged entity.
        modelValueUsageProcess.processUsageOnModelValueUpdate(modelValueDO.toEntity(), dbEntity);

        ModelValueDO result = new ModelValueDO().fromEntity(modelValueEntity);
        LOGGER.debug("### {} {} ###", CONST_METHOD_PATCH_UPDATE, "Exit");

        return result;
    }

    /**
     * Replaces the stored attributes wholesale rather than merging them. For example, with stored
     * color and size and a request of only color in one locale, just that color entry remains. A
     * key with a null or empty list adds nothing, so that attribute disappears. A null or empty
     * request map leaves the stored list untouched.
     */
    private void updateModelValueAttributes(ModelValueDO modelValueDO, ModelValue modelValueEntity) {
        
        Map<String, List<ModelValueAttributeDO>> requestModelValueAttributesMap = modelValueDO.getAttributes();
        List<ModelValueAttributeEntity> existingModelValueAttributes = modelValueEntity.getAttributes();
        
        boolean hasValidModelAttributes = requestModelValueAttributesMap != null && !requestModelValueAttributesMap.isEmpty();
        if (hasValidModelAttributes) {
            // Mutates the entity's own list in place, so that list must be mutable.
            existingModelValueAttributes.clear();
            requestModelValueAttributesMap.forEach((modelValueAttributeId, modelValueAttributes) -> {
                if (modelValueAttributes != null && !modelValueAttributes.isEmpty()) {
                    modelValueAttributes.forEach(modelValueAttribute -> existingModelValueAttributes
                            .add(modelValueAttribute.toEntity()));
                }
            });
        }
    }

    public PageableDO<ModelValueDO> findAll(ModelValueDO modelValueDO) {

        LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Entered");

        // The read flag lets a missing project pass, but a named model must still exist and not be
        // DELETED.
        validateRequestParameters(modelValueDO, true);

        // The request page is 1-based and PageRequest is 0-based, so page 1 becomes 0. Page 0
        // becomes -1, and Spring's PageRequest.of rejects that, as it does a size below 1.
        int page = modelValueDO.getPage() - 1;
        int size = modelValueDO.getSize();
        String filters = modelValueDO.getFilters();
        EcomSorts ecomSorts = modelValueDO.getSort();

        // The sort is rewritten only when at least one sort field is given.
        if(ecomSorts != null && ecomSorts.getSort()!=null && ecomSorts.getSort().length > 0) {
        	 ecomSorts = CatalogUtil.processSortForIdentifier(ecomSorts, ModelValueId.class, MODEL_VALUEID);
        }
        Sort sort = PredicateUtil.getSort(ModelValue.class, ecomSorts);

        QModelValue root = QModelValue.modelValue;
        // Results are always limited to the request's collection, catalog and project; the model
        // is added as a condition only when a non-empty model id is given.
        BooleanExpression compositePredicate = createCompositePredicate(root, modelValueDO);

        if (filters != null) {
            // Lets callers filter on modelValueId while the query targets the identifier inside
            // the embedded key.
            filters = CatalogUtil.renameFilterField(filters, MODEL_VALUEID, "modelValueId.identifier");
        }

        Pageable pageable = null;
        if (sort != null) {
            pageable = PageRequest.of(page, size, sort);
        } else {
            pageable = PageRequest.of(page, size);
        }

        // User filters are ANDed with the scope predicate, so a filter can narrow the scope but
        // not widen it.
        Predicate predicate = ExpressionUtils.allOf(Arrays.asList(compositePredicate,
                PredicateUtil.getPredicate(ModelValue.class, filters)));

        Page<ModelValue> modelValuePage = modelValueRepository.findAll(predicate, pageable, false);

        // Stays null, and is returned as null, when the repository returns no page.
        PageableDO<ModelValueDO> pageableDO = null;
        if (modelValuePage != null) {
        	ArrayList<ModelValue> modelValuesEntity = new ArrayList<>();
        	modelValuePage.iterator().forEachRemaining(modelValuesEntity::add);
            // An empty page raises not found with an empty identifier instead of returning an
            // empty list. A page number past the last page also ends here.
            if (modelValuesEntity.isEmpty()) {
                LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Exception");
                throw new ModelValueNotFoundException("");
            }

           	ArrayList<ModelValueDO> modelValueDOList = new ArrayList<>();

			for (ModelValue mvEntity : modelValuesEntity) {
				ModelValueDO mvDOTemp = new ModelValueDO().fromEntity(mvEntity);
				modelValueDOList.add(mvDOTemp);

			}

            // Converted back to 1-based: a request for page 3 with size 20 queries PageRequest(2,
            // 20) and reports page 3. count is the number of rows on this page, and totalCount is
            // the number across all pages.
            page = modelValuePage.getNumber() + 1;
            size = modelValuePage.getSize();
            int count = modelValuePage.getNumberOfElements();
            long totalCount = modelValuePage.getTotalElements();

            PageableInfo pageableInfo = new PageableInfo(page, size, count, totalCount);
            pageableDO = new PageableDO<>(modelValueDOList, pageableInfo);

        }

        LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Exit");
        return pageableDO;
    }

    /**
     * Same checks as the create-time variant, except that read operations let a missing project
     * through and the model is looked up here under a version id resolved in this method.
     */
    private void validateRequestParameters(ModelValueDO modelValueDO, boolean isReadOperation) {
        
        // This version id is used only for the model lookup below.
        String versionId = productProcessInternal.getVersionId(modelValueDO.getCollectionId(),
                modelValueDO.getCatalogId());

        commonProcess.getCatalog(modelValueDO.getCollectionId(),
                modelValueDO.getCatalogId());

        String projectId = modelValueDO.getProjectId();
        Optional<Project> project = projectRepository.findByProjectId(
                new ProjectId(modelValueDO.getCollectionId(), projectId, modelValueDO.getCatalogId()));

        if (!project.isPresent() && !isReadOperation && !"default".equalsIgnoreCase(projectId)) {
            LOGGER.debug("### {} {} ###", "validateRequestPrametes", "Exception");
            throw new ProjectNotFoundException(projectId);
        }

        if (modelValueDO.getModelId() != null) {
            Optional<Model> modelOpt = modelRepository.findByModelId(
                    new ModelId(modelValueDO.getCollectionId(), modelValueDO.getModelId(), versionId));
            if (!modelOpt.isPresent() || modelOpt.get().getStatus().equals(CatalogStatus.DELETED)) {
                LOGGER.debug("### {} {} ###", "validateRequestPrametes", "Exception");
                throw new ModelNotFoundException(modelValueDO.getModelId());
            }

        }

    }

    public ModelValueDO findById(ModelValueDO modelValueDO) {

        validateRequestParameters(modelValueDO, true);
        // The version id comes from skuInternalProcess here, while create and patchUpdate use
        // productProcessInternal.
        String versionId = skuInternalProcess.getVersionId(modelValueDO.getCollectionId(),
                modelValueDO.getCatalogId());
        ModelValueId modelValueId = new ModelValueId(modelValueDO.getCollectionId(), modelValueDO.getIdentifier(),
                modelValueDO.getCatalogId(), modelValueDO.getProjectId(), versionId, modelValueDO.getModelId());

        Optional<ModelValue> modelValue = modelValueRepository.findByModelValueId(modelValueId);

        // A DELETED row is reported exactly like a missing one.
        if (modelValue.isPresent() && !modelValue.get().getStatus().equals(CatalogStatus.DELETED)) {
            return new ModelValueDO().fromEntity(modelValue.get());
        } else {
            LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Exception");
            throw new ModelValueNotFoundException(modelValueDO.getIdentifier());
        }

    }

	/**
	 * Uses the write flag, so a missing non-default project fails. The request entity is written
	 * directly, with no merge into the stored row and no audit fields set in this method.
	 */
	public void updateModelValue(ModelValueDO modelValueDO, String removedAttribute) {
		validateRequestParameters(modelValueDO, false);
		validateAttributes(modelValueDO);
		ModelValue delModelValue = new ModelValue();
		ModelValueId delId = new ModelValueId(modelValueDO.getCollectionId(), modelValueDO.getIdentifier(),
				modelValueDO.getCatalogId(), modelValueDO.getProjectId(), modelValueDO.getVersionId(),
				modelValueDO.getModelId());
		delModelValue.setModelValueId(delId);
		// The request is written as given, using the version id carried on the request rather than
		// one resolved here. Usage processing then receives the key, the stored attributes (read
		// before the write) and the removed attribute id, under DELETE_ATTR.
		delModelValue.setAttributes(modelValueRepository.findByModelValueId(delId).map(ModelValue::getAttributes).orElse(null));
		modelValueRepository.updateModelValue(modelValueDO.toEntity());
		modelValueUsageProcess.processModelValueUsage(delModelValue, removedAttribute, RequestType.DELETE_ATTR);

	}

    public ModelValueDO delete(ModelValueDO modelValueDO) // NOSONAR
    {

        LOGGER.debug("### {} {} ###", CONST_METHOD_DELETE, "Entered");
        // The lookup key uses the version id from skuInternalProcess together with the request's
        // identifier, catalog, project and model.
        String versionId = skuInternalProcess.getVersionId(modelValueDO.getCollectionId(),
                modelValueDO.getCatalogId());
        Optional<ModelValue> modelValue = modelValueRepository.findByModelValueId(
                new ModelValueId(modelValueDO.getCollectionId(), modelValueDO.getIdentifier(), modelValueDO.getCatalogId(), modelValueDO.getProjectId(), versionId, modelValueDO.getModelId()));

        if (modelValue.isPresent() && !modelValue.get().getStatus().equals(CatalogStatus.DELETED)) {
            ModelValue delModelValue = new ModelValue();
            // The key is rebuilt field by field so the usage snapshot does not share the stored
            // entity's key instance.
            ModelValueId dbId = modelValue.get().getModelValueId();
            ModelValueId delId = new ModelValueId(dbId.getCollectionId(), dbId.getIdentifier(), dbId.getCatalogId(),
                    dbId.getProjectId(), dbId.getVersionId(), dbId.getModelId());
            delModelValue.setModelValueId(delId);
            // Unlike patchUpdate, this hands over the stored attribute list itself, not a copy.
            delModelValue.setAttributes(modelValue.get().getAttributes());

            // Usage is looked up by identifier, collection, catalog and project only; version and
            // model play no part.
            Optional<ModelValueUsage> modelValueUsage = modelValueUsageProcess.getModelValueUsage(
                    modelValueDO.getIdentifier(), modelValueDO.getCollectionId(), modelValueDO.getCatalogId(),modelValueDO.getProjectId());
            // With no usage record at all, the value counts as deletable.
            if (modelValueUsage.isPresent() && !isModelValueDeletable(modelValueUsage.get())) {
                LOGGER.debug("### {} {} ###", CONST_METHOD_DELETE, "Exception");
                throw new ModelValueNotDeletableException(modelValueDO.getIdentifier());
            }

            // Soft delete: the row stays in the store with status DELETED.
            modelValue.get().setStatus(CatalogStatus.DELETED);
            modelValueRepository.updateModelValue(modelValue.get());
            modelValueUsageProcess.processModelValueUsage(delModelValue, null, RequestType.DELETE);
            LOGGER.debug("### {} {} ###", CONST_METHOD_DELETE, "Exit");
            // Returns the request object as it was passed in.
            return modelValueDO;
        }

        // Reached for missing or already-deleted rows, so a second delete of the same value fails
        // here.
        throw new ModelValueNotFoundException(modelValueDO.getIdentifier());
    }

    public boolean isModelValueDeletable(ModelValueUsage modelValueUsage) {

        // A null list counts as empty. For example, no parents, products [p1] and no SKUs makes
        // this method return false.
        boolean isParentModelIdEmpty = modelValueUsage.getParentModelValueIds() == null
                || modelValueUsage.getParentModelValueIds().isEmpty();
        boolean isProductIdEmpty = modelValueUsage.getProductIds() == null || modelValueUsage.getProductIds().isEmpty();
        // A value is deletable only when all three usage lists (parent model values, products,
        // SKUs) are null or empty.
        return isParentModelIdEmpty && isProductIdEmpty && isSkuIdEmpty(modelValueUsage);
    }

    /**
     * Public so callers can test SKU usage on its own; a null SKU list counts as empty.
     */
    public boolean isSkuIdEmpty(ModelValueUsage modelValueUsage) {
        return modelValueUsage.getSkuIds() == null || modelValueUsage.getSkuIds().isEmpty();
    }

    /**
     * Static and side-effect free apart from logging; it only builds the Querydsl expression from
     * the request fields.
     */
    private static BooleanExpression createCompositePredicate(QModelValue root, ModelValueDO modelValueDO) {
        LOGGER.debug("### {} {} ###", "createCompositePredicate", "Entered");

        BooleanExpression compositePredicate = root.modelValueId.collectionId.eq(modelValueDO.getCollectionId())
                .and(root.modelValueId.catalogId.eq(modelValueDO.getCatalogId())).and(root.modelValueId.projectId.eq(modelValueDO.getProjectId()));

        // An empty model id counts as absent here, while the request validators check only for
        // null, so an empty id still triggers their model lookup.
        if (modelValueDO.getModelId() != null && !modelValueDO.getModelId().isEmpty()) {
            compositePredicate = compositePredicate.and(root.modelValueId.modelId.eq(modelValueDO.getModelId()));
        }

        LOGGER.debug("### {} {} ###", "createCompositePredicate", "Exit");
        return compositePredicate;
    }
    
    /**
     * Checks only that each attribute key exists in the collection's attribute map. Values and
     * locales are checked later in validateModelValue. A null or empty map passes.
     */
    private void validateAttributes(ModelValueDO modelValueDO) {
        
        LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_PROPERTIES, "Entered");
        
        Map<String, List<ModelValueAttributeDO>> attributesMap = modelValueDO.getAttributes();
        if (attributesMap != null) {
            
            // The attribute map is fetched only when the request carries attributes.
            Map<String, Attribute> attributes = commonProcess.getAttributeMap(modelValueDO.getCollectionId());
            
            for (Map.Entry<String, List<ModelValueAttributeDO>> modelValueAttribute : attributesMap.entrySet()) {
                String attributeId = modelValueAttribute.getKey();
                Attribute attribute = attributes.getOrDefault(attributeId, null);
                if (attribute == null) {
                     LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_PROPERTIES, "Exception");
                     throw new AttributeNotFoundException(attributeId);
                }
            }
            
        }
        
        LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_PROPERTIES, "Exit");
    }
    
    /**
     * Single-id form of the key check in validateAttributes, with the same exception and the same
     * log label.
     */
    public void validateAttribute(String attributeId, long collectionId) {
        Map<String, Attribute> attributes = commonProcess.getAttributeMap(collectionId);
        Attribute attribute = attributes.getOrDefault(attributeId, null);
        if (attribute == null) {
             LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_PROPERTIES, "Exception");
             throw new AttributeNotFoundException(attributeId);
        }
    }
}
