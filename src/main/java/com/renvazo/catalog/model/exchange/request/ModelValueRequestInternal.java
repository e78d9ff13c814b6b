package com.renvazo.catalog.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.MultilevelType;
import com.renvazo.catalog.model.TemplateMappingType;
import com.renvazo.catalog.model.domain.ModelValueAttributeDO;
import com.renvazo.catalog.model.domain.ModelValueDO;
import com.renvazo.catalog.model.exchange.ModelValue;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.validation.InputModel;

import io.swagger.annotations.ApiModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Swagger documents this class under the same model name and description as ModelValueRequest.
 */
@ApiModel(value = "ModelValueRequest", description = "This model contains all the data that is required to create or update a model.")
public class ModelValueRequestInternal extends InputModel {
    private static final long   serialVersionUID = 1L;
    private static final Logger LOGGER = LoggerFactory.getLogger(ModelValueRequestInternal.class);
    private static final String CONST_METHOD_TO_DOMAIN_OBJECT = "toDomainObject";

    private String              authToken;
    private String              identifier;
    /**
     * This is a primitive, so a collection id that was never set reads as 0, not null, and is
     * passed on to the domain object as 0.
     */
    private long                collectionId;
    private String              catalogId;
    private String              modelId;
    private String              projectId;

    private String              productId;
    private String              skuId;

    private String              mappingId;
    private TemplateMappingType mappingType;
    private MultilevelType      modelType;
    private String              versionId;
    private String              attributeName;

    private CatalogStatus       status;
    /**
     * page and size are primitives as well; they default to 0 when unset and are forwarded with no
     * range check.
     */
    private int                 page;
    private int                 size;
    private ModelValue          modelValue;
    /**
     * The filter expression is kept as raw text and passed through without being parsed here.
     */
    private String              filters;
    private EcomSorts           sort;
    private String              locale;

    @JsonIgnore
    public ModelValueDO toDomainObject() {
        LOGGER.debug("### {} {} ###", CONST_METHOD_TO_DOMAIN_OBJECT, "Entered");
        // The map is keyed by attribute id, so key order is not kept, while the order inside each
        // list follows the payload's iteration order.
        final Map<String, List<ModelValueAttributeDO>> attributesDO = new HashMap<>();

        // These guards avoid a NullPointerException when the payload or its attribute collection
        // is missing. An empty collection would leave the map empty anyway, so skipping it changes
        // nothing.
        if (this.modelValue != null && this.modelValue.getAttributes() != null && !this.modelValue.getAttributes().isEmpty()) {
            this.modelValue.getAttributes().forEach(attribute -> {
                final String attributeId = attribute.getAttributeId();
                // getOrDefault gives back the existing list for an id already seen, or a new list
                // the first time. For example, (color,en_US,red), (color,fr_FR,rouge) and
                // (size,en_US,M) give color with two entries and size with one. A null attribute
                // id becomes a null key, which HashMap allows.
                final List<ModelValueAttributeDO> result = attributesDO.getOrDefault(attributeId, new ArrayList<>());
                // Only locale, value and attributeId are taken from each payload attribute.
                result.add(new ModelValueAttributeDO().setLocale(attribute.getLocale()).setValue(attribute.getValue())
                                .setAttributeId(attribute.getAttributeId()));
                // The put is needed the first time an id appears, because getOrDefault does not
                // store the new list. On later occurrences it simply stores the same list again.
                attributesDO.put(attributeId, result);
            });
        }

        LOGGER.debug("### {} {} ###", CONST_METHOD_TO_DOMAIN_OBJECT, "Exit");
        // attributesDO is never null at this point, so this method always gives the domain object
        // a map, possibly an empty one. The other fields are copied by reference in the same
        // chain.
        return new ModelValueDO()
                        .setStatus(this.status)
                        .setIdentifier(this.identifier)
                        .setVersionId(this.versionId)
                        .setCatalogId(this.catalogId)
                        .setCollectionId(
                                        this.collectionId)
                        .setModelId(this.modelId)
                        .setIdentifier(this.identifier)
                        .setProjectId(this.projectId)
                        .setPage(this.page).setFilters(this.filters)
                        .setSort(this.sort)
                        .setSize(this.size)
                        .setAttributes(attributesDO)
                        .setProductId(this.productId)
                        .setSkuId(this.skuId)
                        .setModelType(this.modelType)
                        .setMappingId(this.mappingId)
                        .setMappingType(this.mappingType);
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getIdentifier() {
        return identifier;
    }

    public long getCollectionId() {
        return collectionId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getModelId() {
        return modelId;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProductId() {
        return productId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getMappingId() {
        return mappingId;
    }

    public TemplateMappingType getMappingType() {
        return mappingType;
    }

    public MultilevelType getModelType() {
        return modelType;
    }

    public String getVersionId() {
        return versionId;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public CatalogStatus getStatus() {
        return status;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public ModelValue getModelValue() {
        return modelValue;
    }

    public String getFilters() {
        return filters;
    }

    public EcomSorts getSort() {
        return sort;
    }

    public String getLocale() {
        return locale;
    }

    /**
     * Every setter assigns without validation and returns this for chaining.
     */
    public ModelValueRequestInternal setAuthToken(String authToken) {
        this.authToken = authToken;
        return this;
    }

    public ModelValueRequestInternal setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public ModelValueRequestInternal setCollectionId(long collectionId) {
        this.collectionId = collectionId;
        return this;
    }

    public ModelValueRequestInternal setCatalogId(String catalogId) {
        this.catalogId = catalogId;
        return this;
    }

    public ModelValueRequestInternal setModelId(String modelId) {
        this.modelId = modelId;
        return this;
    }

    public ModelValueRequestInternal setProjectId(String projectId) {
        this.projectId = projectId;
        return this;
    }

    public ModelValueRequestInternal setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public ModelValueRequestInternal setSkuId(String skuId) {
        this.skuId = skuId;
        return this;
    }

    public ModelValueRequestInternal setMappingId(String mappingId) {
        this.mappingId = mappingId;
        return this;
    }

    public ModelValueRequestInternal setMappingType(TemplateMappingType mappingType) {
        this.mappingType = mappingType;
        return this;
    }

    public ModelValueRequestInternal setModelType(MultilevelType modelType) {
        this.modelType = modelType;
        return this;
    }

    public ModelValueRequestInternal setVersionId(String versionId) {
        this.versionId = versionId;
        return this;
    }

    public ModelValueRequestInternal setAttributeName(String attributeName) {
        this.attributeName = attributeName;
        return this;
    }

    public ModelValueRequestInternal setStatus(CatalogStatus status) {
        this.status = status;
        return this;
    }

    public ModelValueRequestInternal setPage(int page) {
        this.page = page;
        return this;
    }

    public ModelValueRequestInternal setSize(int size) {
        this.size = size;
        return this;
    }

    public ModelValueRequestInternal setModelValue(ModelValue modelValue) {
        this.modelValue = modelValue;
        return this;
    }

    public ModelValueRequestInternal setFilters(String filters) {
        this.filters = filters;
        return this;
    }

    public ModelValueRequestInternal setSort(EcomSorts sort) {
        this.sort = sort;
        return this;
    }

    public ModelValueRequestInternal setLocale(String locale) {
        this.locale = locale;
        return this;
    }

}
