/*
 * Holds the SKU response codes as enum constants, each with one string returned by getCode. Status
 * constants join four parts: the catalog service code, the entity code "SK", an operation code and
 * an outcome code from ResponseCode. The validation constants store literal dotted keys.
 * ENTITY_SKU comes first because the composed constants read it while the enum initializes.
 */
package com.renvazo.catalog.constant;

public enum SkuResponseCode {
	
	/**
	 * Kept above every constant that reads it, since enum constants initialize in declaration
	 * order.
	 */
	ENTITY_SKU("SK"),
		
	/**
	 * Joins the codes of SERVICE_CATALOG, "SK", OPERATION_CREATE and SUCCESS_CODE with no
	 * separator.
	 */
	SKU_CREATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode()+ENTITY_SKU.getCode()+
			ResponseCode.OPERATION_CREATE.getCode()+ResponseCode.SUCCESS_CODE.getCode()),
	
	SKU_FIND_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode()+ENTITY_SKU.getCode()+
			ResponseCode.OPERATION_FIND.getCode()+ResponseCode.SUCCESS_CODE.getCode()),
	
	SKU_UPDATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode()+ENTITY_SKU.getCode()+
			ResponseCode.OPERATION_UPDATE.getCode()+ResponseCode.SUCCESS_CODE.getCode()),
	
	/**
	 * Same parts as SKU_UPDATE_SUCCESS, so the two codes are equal strings.
	 */
	SKU_PATCH_UPDATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode()+ENTITY_SKU.getCode()+
			ResponseCode.OPERATION_UPDATE.getCode()+ResponseCode.SUCCESS_CODE.getCode()),
	
	SKU_DELETE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode()+ENTITY_SKU.getCode()+
			ResponseCode.OPERATION_DELETE.getCode()+ResponseCode.SUCCESS_CODE.getCode()),
	
	/**
	 * Equal in code to SKU_FIND_SUCCESS, since both use OPERATION_FIND and SUCCESS_CODE.
	 */
	SKU_FIND_ALL_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode()+ENTITY_SKU.getCode()+
			ResponseCode.OPERATION_FIND.getCode()+ResponseCode.SUCCESS_CODE.getCode()),
	
	/**
	 * Same parts as SKU_DELETE_SUCCESS, giving an identical code.
	 */
	SKU_DLETE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode()+ENTITY_SKU.getCode()+
			ResponseCode.OPERATION_DELETE.getCode()+ResponseCode.SUCCESS_CODE.getCode()),
	
	SKU_ALREADY_EXISTS(ResponseCode.SERVICE_CATALOG.getCode()+ENTITY_SKU.getCode()+
			ResponseCode.OPERATION_COMMON.getCode()+ResponseCode.ERROR_ALREADY_EXISTS.getCode()),
	
	SKU_NOT_EXISTS(ResponseCode.SERVICE_CATALOG.getCode()+ENTITY_SKU.getCode()+
			ResponseCode.OPERATION_COMMON.getCode()+ResponseCode.ERROR_NOT_FOUND.getCode()),
	
	/**
	 * Shares its name with a constant in SkuPropertyResponseCode, but its code differs because the
	 * entity part here is "SK" rather than "SKP".
	 */
	ERORR_CODE_VALIDATION(ResponseCode.SERVICE_CATALOG.getCode()+ENTITY_SKU.getCode()+
			ResponseCode.OPERATION_COMMON.getCode()+ResponseCode.ERROR_VALIDATION.getCode()),
	
	ERROR_SKU_COLLECTIONID_REQUIRED("validation.collection.id.required"),
	
	ERROR_SKU_IDENTIFIER_EMTPY("validation.sku.id.null.empty"),
	
	ERROR_SKU_IDENTIFIER_LENGTH("validation.sku.id.length"),
	
	ERROR_SKU_PROJECTID_REQUIRED("validation.sku.project.id.required"),
	
	ERROR_SKU_STATUS_REQUIRED("validation.sku.status.required"),
	
	ERROR_SKU_PROJECT_STATUS_REQUIRED("validation.sku.project.status.required"),
	
	ERROR_SKU_VISIBLE_REQUIRED("validation.sku.visible.required"),
	
	ERROR_SKU_LOCKED_REQUIRED("validation.sku.locked.required"),
	
	ERROR_SKU_LOCKED_UPDATE_NOT_ALLOWED("validation.sku.update.not.allowed"),
	
	ERROR_SKU_STARTTIME_REQUIRED("validation.sku.start.time.required"),
	
	ERROR_SKU_ENDTIME_REQUIRED("validation.sku.end.time.required"),
	
	ERROR_SKU_NOTE_REQUIRED("validation.sku.notes.required"),
	
	ERROR_SKU_IDENTIFIER_REQUIRED("validation.sku.identifier.required"),
	
	ERROR_INVALID_PAGE_SIZE("validation.sku.page.size.required"),
	
	ERROR_SKU_STARTTIME_ENDTIME_VALIDATION("validation.sku.starttime.endtime.invalid"),
	
	/**
	 * The key string matches ERROR_SKU_IDENTIFIER_SPECIAL_CHARACTER_SPACE in
	 * SkuPropertyResponseCode.
	 */
	ERROR_SKU_IDENTIFIER_SPECIAL_CHARACTER_SPACE("validation.sku.identifier.specical.character.space"),
	
	ERROR_SKU_STARTTIME_INVALID("validation.sku.starttime.invalid"),
	
	ERROR_SKU_ENDTIME_INVALID("validation.sku.endtime.invalid"),
	
	ERROR_SKU_STATE_NOT_OPEN("validation.sku.project.state.not.open"),
	
	ERROR_DUPLICATE_SKU_SHOULD_NOT_ALLOW("validation.duplicate.sku.should.not.allow"),
	
	ERROR_BOOLEAN_VALUE_REQUIRED_SUBSCRIPTION("validation.boolean.value.required.subscription"),	
	
	ERROR_INACTIVE_SKU_SHOULD_NOT_ALLOW("validation.inactive.sku.should.not.allow"),
	
	ERROR_EXPIRED_SKU_SHOULD_NOT_ALLOW("validation.expired.sku.should.not.allow"),
	
	ERROR_KIT_SKU_INVALID_QUANTITY("validation.kit.sku.invalid.quantity"),
	
	ERROR_SKU_DEFAULT_PROJECT_NOT_ALLOW_CREATE("validation.sku.default.project.notallow.create"),
	
	ERROR_MINIMUM_SKU_REQUIRED("validation.minimum.sku.required"),
	
	ERROR_SKU_DEFAULT_PRODUCT_CATEGORY_ATTRIBUTE_NOT_ALLOWED("validation.sku.default.product.category.attribute.not.allowed");

	/**
	 * Written only by the constructor, once per constant.
	 */
	private String code;

	private SkuResponseCode(String code) {
		this.code = code;
	}

	/**
	 * Returns the string exactly as it was given to the constructor.
	 */
	public String getCode() {
		return code;
	}

}
