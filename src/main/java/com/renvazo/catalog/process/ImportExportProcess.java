/*
 * Builds a blank catalog import template as an xlsx file. exportById picks which sheets to add
 * from the ImportExportType. Each helper puts one named sheet into a shared ordered map of sheet
 * name to column name to Boolean flag. SpreadSheetGenerator then turns that map into a stream.
 * Product and sku sheets also get one column per attribute of the collection, loaded page by page
 * through AttributeProcess and filtered by attribute type and data type. Because every map is a
 * LinkedHashMap, the order of the calls sets the order of sheets and columns.
 */
package com.renvazo.catalog.process;

import com.renvazo.catalog.constant.CatalogResponseCode;
import com.renvazo.catalog.model.AttributeType;
import com.renvazo.catalog.model.DataType;
import com.renvazo.catalog.model.ImportExportType;
import com.renvazo.catalog.model.domain.AttributeDO;
import com.renvazo.catalog.model.domain.PageableDO;
import com.renvazo.catalog.model.exchange.Attribute;
import com.renvazo.catalog.util.SpreadSheetGenerator;
import com.renvazo.core.qdsl.filter.EComFilterOperation;
import com.renvazo.core.qdsl.filter.EcomFilter;
import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.filter.EcomPredicatesBuilder;
import com.renvazo.core.validation.ValidateException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.InputStreamResource;
import org.springframework.data.util.Pair;
import org.springframework.stereotype.Component;

@Component
public class ImportExportProcess {

	private static final String	MODEL_TYPE						= "model_type";

	private static final String	MODELNAME						= "modelname";

	private static final String	MODELVALUEID					= "modelvalueid";

	private static final String	MODELID							= "modelid";

	/**
	 * Holds the same string as MODELID, so either constant produces the modelid column.
	 */
	private static final String MODEL_ID						= "modelid";
	private static final String PARENT_MODEL_ID					= "parentmodelid";
	
	private static final String	CONST_METHOD_EXPORT_BY_ID	= "exportById";

	private static final Logger LOGGER							= LoggerFactory.getLogger(ImportExportProcess.class);
	
	@Autowired
	private AttributeProcess attributeProcess;
	
	/**
	 * Identifiers of custom static attributes that may become product columns. An attribute is
	 * added only if the collection has it with type STATIC and data type CUSTOM, and its
	 * identifier matches an entry here exactly.
	 */
	private static String[] productAttributes = { "upsellproductids", "crosssellproductids", "producttype",
			"collectionproductids", "bundlemandatoryproductids", "bundleoptionalproductids", "groupid", "shippingClass",
			"fulfilmentType", "agelimit", "minpurchasequantity", "maxpurchasequantity", "defaultcategoryid" };

	/**
	 * The same kind of list for the sku sheet. It shares shippingClass, fulfilmentType, agelimit
	 * and the purchase-quantity entries with the product list.
	 */
	private static String[] skuAttributes = { "upcid", "issubscription", "shippingClass", "fulfilmentType", "agelimit",
			"minpurchasequantity", "maxpurchasequantity" };

	private static final String COLLECTION_ID = "collectionId";
	private static final String STATUS = "status";
	private static final String VISIBLE = "visible";
	private static final String START_TIME = "starttime";
	private static final String END_TIME = "endtime";
	private static final String PRODUCT_ID = "productid";
	
	private static final String TYPE = "type";
	private static final String SEMANTICS = "semantics";
	private static final String SEARCHABLE = "searchable";
	private static final String SORTABLE = "sortable";
	private static final String FILTERABLE = "filterable";
	private static final String VALIDATION_DATA = "validationdata";
	private static final String RERUIRED = "required";
	private static final String ATTRIBUTE_ID = "attributeid";
	private static final String NAME = "name";
	private static final String FIELD_TYPE = "fieldtype";

	private static final String SKU_ID = "skuid";
	private static final String SKU_IDS = "sku_ids";

	private static final String ID = "id";
	private static final String IMAGE_URL = "imageurl";
	private static final String ALT_TEXT = "alttext";
	private static final String DESCRIPTION = "description";
	
	private static final String MODEL_STATUS = "model_status";

	/**
	 * Attribute paging starts at page 1 and asks for 50 records per request.
	 */
	private static final int PAGE = 1;
	private static final int SIZE = 50;
	
	/**
	 * Returns a fixed file name paired with the generated workbook. collectionId matters only for
	 * types that build product or sku sheets. An IOException from the generator becomes a
	 * ValidateException carrying ERROR_EXPORT_NOT_GENERATED.
	 */
	public Pair<String, InputStreamResource> exportById(long collectionId, ImportExportType importExportType) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_EXPORT_BY_ID, "Entered");

		// Insertion order is kept, so MASTERCATALOG yields the sheets product, sku,
		// imageswithtext, productskumapping in that order.
		Map<String, Map<String, Boolean>> sheetList = new LinkedHashMap<String, Map<String, Boolean>>();
		switch (importExportType) {
		case ATTRIBUTE:
			this.addAttributeField(sheetList);
			break;
		case MODEL:
			this.addModelField(sheetList);
			break;
		case MODELVALUE:
			this.addReferenceModelValueField(sheetList);
			break;
		case MASTERCATALOG:
			// MASTERCATALOG differs from SALESCATALOG in two ways: the product sheet gets a
			// sku_ids column, and a productskumapping sheet is added.
			this.addProductField(sheetList, collectionId, importExportType);
			this.addSkuField(sheetList, collectionId);
			this.addImagesWithTextField(sheetList);
			this.addProductSkuMapping(sheetList);
			break;
		case SALESCATALOG:
			this.addProductField(sheetList, collectionId, importExportType);
			this.addSkuField(sheetList, collectionId);
			this.addImagesWithTextField(sheetList);
			break;
		case ALL:
			this.addSheetsForTypeAll(sheetList, collectionId, importExportType);
			break;
		// Any other type leaves sheetList empty, and it is passed to the generator as is.
		default:
			break;
		}
		try {
			InputStreamResource resource = new SpreadSheetGenerator().exportCatalogSheet(sheetList);

			// The name is SampleImport.xlsx for every type and collection.
			StringBuilder builder = new StringBuilder("SampleImport").append(".xlsx");
			LOGGER.debug("### {} {} ###", CONST_METHOD_EXPORT_BY_ID, "Exit");

			return Pair.of(builder.toString(), resource);
		} catch (IOException e) {
			LOGGER.debug("### {} {} ###", "exportById", "Exception");
			// Wraps the checked exception in ValidateException and keeps the original as the
			// cause.
			throw new ValidateException(CatalogResponseCode.ERROR_EXPORT_NOT_GENERATED.getCode(), e.getMessage(), e);
		}
	}
	
	/**
	 * Builds the MASTERCATALOG sheets with an attribute sheet first. The type passed on is ALL,
	 * not MASTERCATALOG, so the product sheet gets no sku_ids column here.
	 */
	private void addSheetsForTypeAll(Map<String, Map<String, Boolean>> sheetList,long collectionId, ImportExportType importExportType) {
		LOGGER.debug("### {} {} ###", "addSheetsForTypeAll", "Entered");
		this.addAttributeField(sheetList);
		this.addProductField(sheetList, collectionId, importExportType);
		this.addSkuField(sheetList, collectionId);
		this.addImagesWithTextField(sheetList);
		this.addProductSkuMapping(sheetList);
		LOGGER.debug("### {} {} ###", "addSheetsForTypeAll", "Exit");
	}

	/**
	 * The skuid column comes first and is the only one flagged true. The collection's attribute
	 * columns follow the fixed status and time columns.
	 */
	private void addSkuField(Map<String, Map<String, Boolean>> sheetList, long collectionId) {
		LOGGER.debug("### {} {} ###", "addSkuField", "Entered");
		Map<String, Boolean> fieldList = new LinkedHashMap<>();
		fieldList.put(SKU_ID, true);
		fieldList.put(STATUS, false);
		fieldList.put(START_TIME, false);
		fieldList.put(END_TIME, false);
		this.addAttribute(collectionId, fieldList, Arrays.asList(skuAttributes));
		sheetList.put("sku", fieldList);
		LOGGER.debug("### {} {} ###", "addSkuField", "Exit");
	}

	/**
	 * productid is flagged true. The fixed columns come before any attribute columns that
	 * addAttribute appends.
	 */
	private void addProductField(Map<String, Map<String, Boolean> > sheetList, long collectionId, ImportExportType importExportType) {
		LOGGER.debug("### {} {} ###", "addProductField", "Entered");
		Map<String, Boolean> fieldList = new LinkedHashMap<>();
		fieldList.put(PRODUCT_ID, true);
		fieldList.put(STATUS, false);
		fieldList.put(VISIBLE, false);
		fieldList.put(START_TIME, false);
		fieldList.put(END_TIME, false);
		fieldList.put(SEMANTICS, false);
		// Only the master catalog template links products to their skus through this column.
		if (ImportExportType.MASTERCATALOG.equals(importExportType)) {
			fieldList.put(SKU_IDS, false);
		}
		this.addAttribute(collectionId, fieldList, Arrays.asList(productAttributes));
		sheetList.put("product", fieldList);
		LOGGER.debug("### {} {} ###", "addProductField", "Exit");
	}

	/**
	 * Collects every attribute of the collection, then appends columns in three passes:
	 * whitelisted custom, other static, then dynamic. Columns are appended to fieldList in that
	 * order.
	 */
	private void addAttribute(long collectionId, Map<String, Boolean> fieldList, List<String> attributes) {
		LOGGER.debug("### {} {} ###", "addAttribute", "Entered");
		
		AttributeDO attributeDO = new AttributeDO();
		attributeDO.setCollectionId(collectionId);
		ArrayList<Attribute> attributeResponseList = new ArrayList<Attribute>();
		int page = PAGE;
		int size = SIZE;
		PageableDO<AttributeDO> attributesDO = null;
		Long totalCount;

		// page through the collection's attributes until all of them are loaded
		do {
			attributeDO.setPage(page);
			attributeDO.setSize(size);
			EcomFilters ecomFilters = new EcomFilters();
			// Limits the query to attributes whose attributeId.collectionId equals the given id.
			// The filter is serialized to a string for AttributeDO.
			ecomFilters.setFilters(new EcomFilter[] { new EcomFilter("attributeId.collectionId",
					EComFilterOperation.EQUALS, String.valueOf(collectionId)) });
			attributeDO.setFilters(EcomPredicatesBuilder.ecomFiltersToString(ecomFilters));
			attributesDO = attributeProcess.findAll(attributeDO);
			// The total is read again on every page and compared with the running count of
			// collected attributes.
			totalCount = attributesDO.getPageableInfo().getTotalCount();

			// An empty page adds nothing, but page still advances.
			if (!attributesDO.isEmpty()) {
				for (AttributeDO attributeDOtemp : attributesDO.getResponseData()) {
					Attribute attributeResponse = new Attribute().fromDomainObject(attributeDOtemp);
					attributeResponseList.add(attributeResponse);
				}
			}
			page++;
		} while (totalCount.intValue() != attributeResponseList.size());
		// On a LinkedHashMap, putting an existing key keeps its position and only replaces the
		// value. An attribute whose identifier equals a fixed column such as productid therefore
		// turns that column's flag to false and adds no new column.
		this.addCustomAttribute(fieldList, attributeResponseList, attributes,AttributeType.STATIC ,DataType.CUSTOM);
		this.addStaticAttribute(fieldList, attributeResponseList, AttributeType.STATIC,DataType.CUSTOM);
		this.addDynamicAttribute(fieldList, attributeResponseList, AttributeType.DYNAMIC,DataType.DYNAMIC);
		LOGGER.debug("### {} {} ###", "addAttribute", "Exit");
	}

	/**
	 * Adds a column only when both the data type and the type match, here DYNAMIC and DYNAMIC.
	 * Null entries are skipped.
	 */
	private static void addDynamicAttribute(Map<String, Boolean> fieldList, ArrayList<Attribute> attributeResponseList,
			 AttributeType type, DataType dataType) {
		LOGGER.debug("### {} {} ###", "addDynamicAttribute", "Entered");
		
		if (attributeResponseList != null) {
			for (Attribute attribute : attributeResponseList) {
				if (attribute != null && dataType.equals(attribute.getDataType())
						&& type.equals(attribute.getType())) {
					fieldList.put(attribute.getIdentifier(), false);
				}
			}
		}
		LOGGER.debug("### {} {} ###", "addDynamicAttribute", "Exit");
	}

	/**
	 * Adds every STATIC attribute whose data type is not CUSTOM, with no whitelist. Custom static
	 * attributes are therefore handled only by addCustomAttribute.
	 */
	private static void addStaticAttribute(Map<String, Boolean> fieldList, ArrayList<Attribute> attributeResponseList,
			 AttributeType type, DataType dataType) {
		LOGGER.debug("### {} {} ###", "addStaticAttribute", "Entered");
		if (attributeResponseList != null) {
			for (Attribute attribute : attributeResponseList) {
				if (attribute != null && !dataType.equals(attribute.getDataType())
						&& type.equals(attribute.getType())) {
					fieldList.put(attribute.getIdentifier(), false);
				}
			}
		}
		LOGGER.debug("### {} {} ###", "addStaticAttribute", "Exit");
	}

	/**
	 * Requires type STATIC, data type CUSTOM and an identifier found in the given list.
	 * List.contains uses equals, so the match is case-sensitive: "shippingClass" must appear in
	 * exactly that case.
	 */
	private static void addCustomAttribute(Map<String, Boolean> fieldList, ArrayList<Attribute> attributeResponseList,
			List<String> attributes, AttributeType type, DataType dataType) {
		LOGGER.debug("### {} {} ###", "addCustomAttribute", "Entered");
		if (attributeResponseList != null) {
			for (Attribute attribute : attributeResponseList) {
				if (attribute != null && dataType.equals(attribute.getDataType())
						&& type.equals(attribute.getType())) {
					if (attributes.contains(attribute.getIdentifier())) {
						fieldList.put(attribute.getIdentifier(), false);
					}
				}
			}
		}
		LOGGER.debug("### {} {} ###", "addCustomAttribute", "Exit");
	}

	/**
	 * The attribute sheet uses only fixed columns and queries no collection data. attributeid is
	 * the only column flagged true.
	 */
	private static void addAttributeField(Map<String, Map<String, Boolean>> sheetList) {
		LOGGER.debug("### {} {} ###", "addAttributeField", "Entered");
		Map<String, Boolean> fieldList = new LinkedHashMap<>();
		fieldList.put(ATTRIBUTE_ID, true);
		fieldList.put(TYPE, false);
		fieldList.put(RERUIRED, false);
		fieldList.put(FIELD_TYPE, false);
		fieldList.put(SEARCHABLE, false);
		fieldList.put(SORTABLE, false);
		fieldList.put(FILTERABLE, false);
		fieldList.put(STATUS, false);
		fieldList.put(NAME, false);
		fieldList.put(VALIDATION_DATA, false);
		fieldList.put(PARENT_MODEL_ID, false);
		fieldList.put(MODEL_ID, false);
		sheetList.put("attribute", fieldList);
		LOGGER.debug("### {} {} ###", "addAttributeField", "Exit");
	}

	/**
	 * Sheet named ModelValue with two sample attribute-name columns. The first of them is flagged
	 * true along with modelvalueid.
	 */
	private static void addReferenceModelValueField(Map<String, Map<String, Boolean>> sheetList) {
		LOGGER.debug("### {} {} ###", "addReferenceModelValueField", "Entered");
		Map<String, Boolean> fieldList = new LinkedHashMap<>();
		fieldList.put(MODELVALUEID, true);
		fieldList.put(STATUS, false);
		fieldList.put("modelattributename1", true);
		fieldList.put("modelattributename2", false);
		sheetList.put("ModelValue", fieldList);
		LOGGER.debug("### {} {} ###", "addReferenceModelValueField", "Exit");
	}

	/**
	 * modelid, modelname and model_type are flagged true; description and model_status are false.
	 */
	private static void addModelField(Map<String, Map<String, Boolean>> sheetList) {
		LOGGER.debug("### {} {} ###", "addModelField", "Entered");
		Map<String, Boolean> fieldList = new LinkedHashMap<>();
		fieldList.put(MODELID, true);
		fieldList.put(MODELNAME, true);
		fieldList.put(MODEL_TYPE, true);
		fieldList.put(DESCRIPTION, false);
		fieldList.put(MODEL_STATUS, false);
		sheetList.put("model", fieldList);
		LOGGER.debug("### {} {} ###", "addModelField", "Exit");
	}

	/**
	 * type, id and attributeid are flagged true; the image url, alt text and description columns
	 * are false. Unlike the other helpers, this one does no debug logging.
	 */
	private static void addImagesWithTextField(Map<String, Map<String, Boolean>> sheetList) {
		Map<String, Boolean> fieldList = new LinkedHashMap<>();
		fieldList.put(TYPE, true);
		fieldList.put(ID, true);
		fieldList.put(ATTRIBUTE_ID, true);
		fieldList.put(IMAGE_URL, false);
		fieldList.put(ALT_TEXT, false);
		fieldList.put(DESCRIPTION, false);
		sheetList.put("imageswithtext", fieldList);
	}

	/**
	 * A two-column sheet with both productid and skuid flagged true. It is added only for
	 * MASTERCATALOG and ALL.
	 */
	private static void addProductSkuMapping(Map<String, Map<String, Boolean>> sheetList) {
		LOGGER.debug("### {} {} ###", "addProductSkuMapping", "Entered");
		Map<String, Boolean> fieldList = new LinkedHashMap<>();
		fieldList.put(PRODUCT_ID, true);
		fieldList.put(SKU_ID, true);
		sheetList.put("productskumapping", fieldList);
		LOGGER.debug("### {} {} ###", "addProductSkuMapping", "Exit");
	}
}
