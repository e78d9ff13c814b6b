/*
 * Defines the response codes for SKU property operations, one string per enum constant, read
 * through getCode. Success and error-status constants join four segments in fixed order: the
 * catalog service code from ResponseCode, this enum's entity code, an operation code and an
 * outcome code. The validation constants hold literal dotted keys instead.
 */
package com.renvazo.catalog.constant;

public enum SkuPropertyResponseCode {

	/**
	 * Entity segment used by every composed code below. Enum constants initialize in declaration
	 * order, so it must stay above each constant that reads it.
	 */
	ENTITY_SKUPROPERTY("SKP"),
		
	/**
	 * The code is SERVICE_CATALOG's code, then "SKP", then OPERATION_CREATE's code, then
	 * SUCCESS_CODE's code, joined with no separator.
	 */
	SKUPROPERTY_CREATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode()+ENTITY_SKUPROPERTY.getCode()+
			ResponseCode.OPERATION_CREATE.getCode()+ResponseCode.SUCCESS_CODE.getCode()),
	
	SKUPROPERTY_FIND_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode()+ENTITY_SKUPROPERTY.getCode()+
			ResponseCode.OPERATION_FIND.getCode()+ResponseCode.SUCCESS_CODE.getCode()),
	
	/**
	 * Built from the same four parts as SKUPROPERTY_FIND_SUCCESS, so both constants carry equal
	 * strings and getCode alone cannot tell them apart.
	 */
	SKUPROPERTY_FIND_ALL_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode()+ENTITY_SKUPROPERTY.getCode()+
			ResponseCode.OPERATION_FIND.getCode()+ResponseCode.SUCCESS_CODE.getCode()),
	
	SKU_PROPERTY_UPDATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode()+ENTITY_SKUPROPERTY.getCode()+
			ResponseCode.OPERATION_UPDATE.getCode()+ResponseCode.SUCCESS_CODE.getCode()),
	
	/**
	 * Uses the same parts as SKU_PROPERTY_UPDATE_SUCCESS, so its code equals that one.
	 */
	SKU_PROPERTY_PATCH_UPDATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode()+ENTITY_SKUPROPERTY.getCode()+
			ResponseCode.OPERATION_UPDATE.getCode()+ResponseCode.SUCCESS_CODE.getCode()),
	
	SKUPROPERTY_DELETE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode()+ENTITY_SKUPROPERTY.getCode()+
			ResponseCode.OPERATION_DELETE.getCode()+ResponseCode.SUCCESS_CODE.getCode()),
	
	 
	/**
	 * The error codes all use OPERATION_COMMON as their operation part, so only the last segment
	 * separates already-exists, not-found and validation failures.
	 */
	SKUPROPERTY_ALREADY_EXISTS(ResponseCode.SERVICE_CATALOG.getCode()+ENTITY_SKUPROPERTY.getCode()+
			ResponseCode.OPERATION_COMMON.getCode()+ResponseCode.ERROR_ALREADY_EXISTS.getCode()),
	
	SKUPROPERTY_NOT_EXISTS(ResponseCode.SERVICE_CATALOG.getCode()+ENTITY_SKUPROPERTY.getCode()+
			ResponseCode.OPERATION_COMMON.getCode()+ResponseCode.ERROR_NOT_FOUND.getCode()), 
	
	ERORR_CODE_VALIDATION(ResponseCode.SERVICE_CATALOG.getCode()+ENTITY_SKUPROPERTY.getCode()+
			ResponseCode.OPERATION_COMMON.getCode()+ResponseCode.ERROR_VALIDATION.getCode()),
	
	/**
	 * From here on the codes are literal dotted keys rather than joined segments, and getCode
	 * returns them unchanged.
	 */
	ERROR_SKU_PROPERTY_STATUS_REQUIRED("validation.sku.properties.status.required"),
	
	ERROR_SKU_PROPERTY_PROJECT_STATUS_REQUIRED("validation.sku.properties.projectstatus.required"),
	
	ERROR_SKU_PROPERTY_VISIBLE_REQUIRED("validation.sku.properties.visible.required"),
	
	ERROR_SKU_PROPERTY_LOCKED_REQUIRED("validation.sku.properties.locked.required"),
	
	ERROR_SKU_PROPERTY_IDENTIFIER_EMTPY("validation.sku.properties.id.null.empty"),
	
	ERROR_SKU_PROPERTY_IDENTIFIER_LENGTH("validation.sku.properties.id.length"),
	
	ERROR_INVALID_PAGE_SIZE("validation.sku.properties.invalid.pege.size"),
	
	ERROR_NEGATIVE_VALUE("validation.sku.properties.value.negative"),
	
	ERROR_SKU_PROPERTY_STARTTIME_REQUIRED("validation.sku.property.starttime.required"),
	
	ERROR_SKU_PROPERTY_ENDTIME_REQUIRED("validation.sku.properties.endtime.required"),
	
	ERROR_SKU_PROPERTY_NOTE_REQUIRED("validation.sku.properties.notes"),
	
	ERROR_SKU_PROPERTY_IDENTIFIER_REQUIRED("validation.sku.properties.id"),
	
	ERROR_SKU_PROPERTY_COLLECTIONID_REQUIRED("validation.sku.property.collectionid.required"),
	
	ERROR_NOTES_LENGTH("validation.sku.properties.notes.length"),
	
	ERROR_NOTES_EMTPY("validation.sku.properties.notes.null.empty"),
	
	ERROR_SKU_PROPERTY_PROJECTID_REQUIRED("validation.sku.properties.projectid"),
	
	/**
	 * Carries the same key string as ERROR_SKU_IDENTIFIER_SPECIAL_CHARACTER_SPACE in
	 * SkuResponseCode.
	 */
	ERROR_SKU_IDENTIFIER_SPECIAL_CHARACTER_SPACE("validation.sku.identifier.specical.character.space"),
	
	ERROR_SKU_PROPERTY_VALUE_REQUIRED("validation.sku.properties.value"),
	
	ERROR_SKU_PROPERTY_VALUE_EMPTY("validation.sku.properties.value.empty"),
	
	ERROR_SKU_PROPERTY_VALUE_LENGTH("validation.sku.properties.value.length"),
	
	ERROR_SKU_LOCALE_REQUIRED("validation.sku.locale.required"),
	
	ERROR_SKU_LOCALE_VALIDATION("validation.sku.locale.validation"),
	
	ERROR_SKU_PROPERTY_ATTRIBUTE_VALIDATION("validation.sku.attribute.validation"),
	
	ERROR_VALUE_ALREADY_DEFINED("validation.sku.properties.value.already.exist"),
	
	ERROR_SKU_PROPERTY_INVALID("validation.sku.properties.invalid"),
	
	ERROR_SKU_PROPERTY_INTERVAL_TYPE_INVALID("validation.sku.property.interval.type.invalid"),
	
	ERROR_SKU_PROPERTY_FREQUENCY_MIN_MAX_RANGE_INVALID("validation.sku.property.frequency.min.max.range.invalid"),
	
	ERROR_SKU_PROPERTY_INTERVAL_VALUE_INVALID("validation.sku.property.interval.value.invalid");
	
	/**
	 * Assigned only by the constructor, once per constant while the enum initializes, and nothing
	 * in the enum writes it afterwards.
	 */
	private String code;

	private SkuPropertyResponseCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

}
