package com.renvazo.catalog.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.catalog.constant.CatalogResponseCode;
import com.renvazo.catalog.model.domain.ModelDO;
import com.renvazo.catalog.model.entity.AttributeId;
import com.renvazo.catalog.util.CatalogUtilInternal;
import com.renvazo.core.qdsl.filter.EcomFilter;
import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.filter.EcomPredicatesBuilder;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;

import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ModelRequestInternal class will useful to take request parameters.
 */
public class ModelRequestInternal extends InputModel
{

    private static final String CONST_METHOD_VALIDATE_COMPOSITE_ID = "validateCompositeId";
    private static final long serialVersionUID = 1L;
    private static final Logger LOGGER = LoggerFactory.getLogger(ModelRequestInternal.class);
    private String authToken;
    private String identifier;
    /**
     * Boolean wrapper, so an absent value stays null and is distinct from false. It is passed to
     * the domain object unchanged.
     */
    private Boolean isDelete;
    private long collectionId;
    private int page;
    private int size;
    private ModelRequest modelRequest;
    private String filters;
    private EcomSorts sort;
    private String locale;

    /**
     * This is used to convert the Model Request Internal Object into Domain Object.
     *
     * @return
     */
    @JsonIgnore
    public ModelDO toDomainObject()
    {
        // Maps only the lookup fields. authToken and modelRequest are not passed to the domain
        // object.
        LOGGER.debug("### {} {} ###", "toDomainObject", "Entered");
        LOGGER.debug("### {} {} ###", "toDomainObject", "Exit");
        return new ModelDO().setCollectionId(collectionId)
                .setIdentifier(identifier)
                .setPage(page).setSize(size)
                .setFilters(filters).setSort(sort).setLocale(locale).setIsDelete(isDelete);
    }

    /**
     * This is used to set an filters For Configurator
     *
     * @param filters
     */
    public void setFilters(String filters)
    {
        // A null value leaves the current filters unchanged. JSON that parses as EcomFilters is
        // checked and then stored in converted string form. If parsing throws IOException, the raw
        // string is stored as given.
        LOGGER.debug("### {} {} ###", "setFilters", "Entered");
        try
        {
            if (filters != null)
            {
                ObjectMapper objectMapper = new ObjectMapper();
                EcomFilters ecomFilters = objectMapper.readValue(filters, EcomFilters.class);
                // The check runs before the assignment. A rejected filter throws ValidateException
                // and leaves the previous filters value in place.
                validateCompositeId(ecomFilters);
                this.filters = EcomPredicatesBuilder.ecomFiltersToString(ecomFilters);
            }
        }
        catch (IOException e)
        {
            LOGGER.debug("", e);
            this.filters = filters;
        }
        LOGGER.debug("### {} {} ###", "setFilters", "Exit");
    }

    /**
     * This is used to validate composite id.
     *
     * @param ecomFilters
     */
    private static void validateCompositeId(EcomFilters ecomFilters)
    {
        // Rejects any filter whose field name matches a field declared on AttributeId, except
        // "identifier". Field names not declared there are allowed. An empty filter array passes.
        LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_COMPOSITE_ID, "Entered");
        // The field-name list is read from AttributeId on every call.
        List<String> fieldName = CatalogUtilInternal.getFieldsNameFromClass(AttributeId.class);
        for (EcomFilter filter : ecomFilters.getFilters())
        {
            if (fieldName.contains(filter.getField()) && !"identifier".equals(filter.getField()))
            {
                LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_COMPOSITE_ID, "Exception");
                // The exception carries the ERROR_PARAM_NOT_ALLOWED_FILTER code, and the first
                // disallowed filter stops the loop.
                throw new ValidateException(CatalogResponseCode.ERROR_PARAM_NOT_ALLOWED_FILTER.getCode());
            }
        }
        LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_COMPOSITE_ID, "Exit");
    }

    /**
     * This is used to get Auth Token.
     *
     * @return
     */
    public String getAuthToken()
    {
        return this.authToken;
    }

    /**
     * This is used to get an Identifier
     *
     * @return
     */
    public String getIdentifier()
    {
        return this.identifier;
    }

    /**
     * This is used to get isDelete.
     *
     * @return isDelete
     */
    public Boolean getIsDelete() {
        return isDelete;
    }

    /**
     * This is used to get Collection Id.
     *
     * @return
     */
    public long getCollectionId()
    {
        return this.collectionId;
    }

    /**
     * This is used to get page
     *
     * @return
     */
    public int getPage()
    {
        return this.page;
    }

    /**
     * This is used to get Size
     *
     * @return
     */
    public int getSize()
    {
        return this.size;
    }

    /**
     * This is used to get Model request object.
     *
     * @return ModelRequest
     */
    public ModelRequest getModelRequest()
    {
        return this.modelRequest;
    }


    /**
     * This is used to get Filters
     *
     * @return
     */
    public String getFilters()
    {
        return this.filters;
    }

    /**
     * This is used to get Sort
     *
     * @return
     */
    public EcomSorts getSort()
    {
        return this.sort;
    }

    /**
     * it return getLocale.
     *
     * @return
     */
    public String getLocale()
    {
        return this.locale;
    }


    /**
     * Setters return this so that calls can be chained. There is no setter for filters here,
     * because setFilters returns void.
     */
    public ModelRequestInternal setAuthToken(String authToken) {
        this.authToken = authToken;
        return this;
    }

    public ModelRequestInternal setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public ModelRequestInternal setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
        return this;
    }

    public ModelRequestInternal setCollectionId(long collectionId) {
        this.collectionId = collectionId;
        return this;
    }

    public ModelRequestInternal setPage(int page) {
        this.page = page;
        return this;
    }

    public ModelRequestInternal setSize(int size) {
        this.size = size;
        return this;
    }

    public ModelRequestInternal setModelRequest(ModelRequest modelRequest) {
        this.modelRequest = modelRequest;
        return this;
    }


    public ModelRequestInternal setSort(EcomSorts sort) {
        this.sort = sort;
        return this;
    }

    public ModelRequestInternal setLocale(String locale) {
        this.locale = locale;
        return this;
    }
}
