/*
 * Holds shared string constants of several kinds: snake_case keys such as start_time and
 * catalog_id, table names such as product_sku, lower-case joined names such as productsku, and a
 * few camelCase keys such as skuIds. The class is final and its constructor throws, so the
 * constants are reached only through the class name. Several constants hold the same text under
 * different names, so a string equal to one also equals the other. Before changing a value, check
 * every constant that shares it.
 */
package com.renvazo.catalog.constant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class EntityConstants {
    /**
     * Used only by the constructor, to record the blocked attempt at debug level before the
     * exception is thrown.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(EntityConstants.class);

    /**
     * Private and always throwing, so no instance can exist. Even a reflective call made after
     * setAccessible runs this body, and reflection reports the IllegalStateException wrapped in an
     * InvocationTargetException.
     */
    private EntityConstants() {
        // Logs "### EntityConstants Exception ###" at debug level; both placeholders are filled
        // with fixed strings, not with anything from the call.
        LOGGER.debug("### {} {} ###", "EntityConstants", "Exception");
        throw new IllegalStateException("Utility class");
    }

    public static final String NAME = "name";
    public static final String DESCRIPTION = "description";
    public static final String IDENTIFIER = "identifier";

    public static final String LOCALE = "locale";
    public static final String COLLECTION_ID = "collection_id";
    public static final String LOCKED = "locked";
    public static final String PROPERTY_VALUE = "value";
    public static final String STATUS = "status";
    public static final String MODEL_TYPE = "model_type";
    public static final String VISIBLE = "visible";

    public static final String STARTTIME = "start_time";
    public static final String ENDTIME = "end_time";
    public static final String PROJECT_STATUS = "project_status";

    public static final String NOTES = "notes";
    public static final String SEMANTICS = "semantics";

    public static final String PROPERTIES = "properties";
    public static final String TYPE = "type";

    public static final String PROJECT_ID = "project_id";

    public static final String CATALOG_ID = "catalog_id";

    public static final String ORDER_IDX = "order_idx";
    public static final String ATTRIBUTE_IDS = "attribute_ids";
    public static final String SKU_IDS = "sku_ids";
    /**
     * SKU_IDS and SKUIDS spell the same idea in snake_case and camelCase, and the texts are not
     * equal: "sku_ids" never matches "skuIds". The same holds for PRODUCT_IDS and PRODUCTIDS
     * below.
     */
    public static final String SKUIDS = "skuIds";

    public static final String DEFAULT_VALUE = "default_value";

    /**
     * ATTRIBUTE_TABLE_NAME and ATTRIBUTES both hold "attributes", so they compare equal; editing
     * either one splits them.
     */
    public static final String ATTRIBUTE_TABLE_NAME = "attributes";
    public static final String ATTRIBUTES = "attributes";
    public static final String PARENTMODELVALUEIDS = "parentModelValueIds";

    public static final String PRODUCT_IDS = "product_ids";
    public static final String PRODUCTIDS = "productIds";

    public static final String ATTRIBUTE_DEFAULT_VARIABLE_NAME = "attribute";
    public static final String ATTRIBUTE_DATA_TYPE = "data_type";
    public static final String ATTRIBUTE_VALIDATION = "validation";
    public static final String ATTRIBUTE_SEARCHABLE = "searchable";
    public static final String ATTRIBUTE_SORTABLE = "sortable";
    public static final String ATTRIBUTE_FILTERABLE = "filterable";
    public static final String ATTRIBUTE_REQUIRED = "required";

    public static final String ATTRIBUTE_PROPERTY_TABLE_NAME = "attribute_property";
    /**
     * Each table-name and config-name pair is two independent literals. The config name is written
     * out, not derived from the table name, so renaming one leaves the other unchanged.
     */
    public static final String ATTRIBUTE_PROPERTY_CONFIG_NAME = "attributeproperty";

    public static final String VALIDATIONDATA = "validation_data";

    public static final String ATTRIBUTE_GROUP_TABLE_NAME = "attribute_groups";
    public static final String ATTRIBUTE_GROUP_DEFAULT_VARIABLE_NAME = "attributegroup";

    public static final String CATEGORY_TABLE_NAME = "category";
    public static final String CATEGORY_PARENT_ID = "parent_id";

    public static final String PRODUCT_ATTRIBUTE_GROUP = "product_attribute_group";
    public static final String SKU_ATTRIBUTE_GROUP = "sku_attribute_group";

    public static final String RULE = "rule";

    public static final String CATEGORY_PROPERTY_TABLE_NAME = "category_property";
    public static final String CATEGORY_PROPERTY_CONFIG_NAME = "categoryproperty";

    public static final String PRODUCT_TABLE_NAME = "product";
    public static final String PRODUCT_ID = "product_id";

    public static final String PRODUCT_PROPERTY_TABLE_NAME = "product_property";
    public static final String PRODUCT_PROPERTY_CONFIG_NAME = "productproperty";

    public static final String COLLECTION_PROPERTY_ID_ATTRIBUTE_ID = "attribute_id";

    public static final String SKU_TABLE_NAME = "sku";

    public static final String SKU_PROPERTY_TABLE_NAME = "sku_property";
    public static final String SKU_PROPERTY_CONFIG_NAME = "skuproperty";

    public static final String SKU_ID = "sku_id";
    public static final String MAPPING_ID = "mapping_id";
    public static final String MAPPING_TYPE = "mapping_type";

    /**
     * MODEL_DEFAULT_VARIABLE_NAME and MODEL_TABLE_NAME both hold "model". The model value, model
     * value usage and model value property variable and table names below are also equal in pairs,
     * and they are camelCase, unlike the snake_case table names above.
     */
    public static final String MODEL_DEFAULT_VARIABLE_NAME = "model";
    public static final String MODEL_TABLE_NAME = "model";

    public static final String MODEL_VALUE_DEFAULT_VARIABLE_NAME = "modelValue";
    public static final String MODEL_VALUE_USAGE_DEFAULT_VARIABLE_NAME = "modelValueUsage";

    public static final String MODEL_VALUE_TABLE_NAME = "modelValue";
	public static final String MODEL_VALUE_USAGE_TABLE_NAME = "modelValueUsage";
	
	public static final String MODEL_VALUE_PROPERTY_DEFAULT_VARIABLE_NAME = "modelValueProperty";
	public static final String MODEL_VALUE_PROPERTY_TABLE_NAME = "modelValueProperty";

    public static final String MODEL_ID = "model_id";
    public static final String MODEL_VALUE_ID = "model_value_id";
    
    public static final String MODEL_IDS = "model_ids";
    public static final String MODEL_VALUE_IDS = "model_value_ids";

    public static final String CATALOG_TABLE_NAME = "catalog";

    public static final String PRODUCT_SKU_TABLE_NAME = "product_sku";
    public static final String PRODUCT_SKU_CONFIG_NAME = "productsku";

    public static final String PRODUCT_CATEGORY_TABLE_NAME = "product_category";
    public static final String PRODUCT_CATEGORY_CONFIG_NAME = "productcategory";

    public static final String CATALOG_PROPERTY_TABLE_NAME = "catalog_property";
    public static final String CATALOG_PROPERTY_CONFIG_NAME = "catalogproperty";

    public static final String COLLECTION_ATTRIBUTE_TABLE_NAME = "collection_property_attribute";
    public static final String COLLECTION_ATTRIBUTE_CONFIG_NAME = "collectionpropertyattributes";

    public static final String CATALOG_REVISION_TABLE_NAME = "catalog_revision_histrory";
    public static final String CATALOG_REVISION_CONFIG_NAME = "catalogrevisionhistory";

    public static final String ITEM_ID = "item_id";
    public static final String ITEM_TYPE = "item_type";
    public static final String VERSION_ID = "version_id";
    public static final String DATA = "data";
    public static final String APPROVED_BY = "approved_by";
    public static final String APPROVED_ON = "approved_on";

    /**
     * VERSION_CONFIG_NAME and VERSION below both hold "version", while VERSION_TABLE_NAME is the
     * plural "versions".
     */
    public static final String VERSION_TABLE_NAME = "versions";
    public static final String VERSION_CONFIG_NAME = "version";

    public static final String S3PATH = "s3path";

    public static final String IS_DELETE = "is_delete";
    public static final String VERSION = "version";
    /**
     * One of the camelCase values, alongside SKUIDS, PRODUCTIDS and PARENTMODELVALUEIDS.
     */
    public static final String FROM_ENTITY = "fromEntity";

    public static final String ATTRIBUTE_SUGGESTIBLE = "suggestible";

    public static final String PARENT_MODEL_ID = "parent_model_id";

    public static final String ATTRIBUTE_SOURCE = "source";
    
    /**
     * This key is distinct from ATTRIBUTE_SOURCE, yet "source" is a prefix of "source_path", so a
     * prefix match, unlike an equality test, would catch both.
     */
    public static final String ATTRIBUTE_SOURCE_PATH = "source_path";

}
