/*
 * Defines the response codes and message keys for product properties. At class initialization,
 * each success and error constant builds its code by joining fragments from ResponseCode around
 * this enum's entity fragment "PRP". For example, PRODUCT_PROPERTY_CREATE_SUCCESS becomes "CA" +
 * "PRP" + "C" + "0000" = "CAPRPC0000". The entity constant must stay first, because the constants
 * after it read it while the enum's static fields are set in declaration order. The remaining
 * constants carry dotted validation keys as written, and callers read either kind through getCode.
 */
package com.renvazo.catalog.constant;

public enum ProductPropertyResponseCode {
	// Entity
	ENTITY_PRODUCT_PROPERTY_PROPERTY("PRP"),

	// Success
	PRODUCT_PROPERTY_CREATE_SUCCESS(
			ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_PRODUCT_PROPERTY_PROPERTY.getCode()
					+ ResponseCode.OPERATION_CREATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * This evaluates to "CAPRPR0000", the same string as PRODUCT_PROPERTY_FIND_ALL_SUCCESS,
	 * because both use OPERATION_FIND. The code alone cannot tell a single find from a find-all.
	 */
	PRODUCT_PROPERTY_FIND_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_PRODUCT_PROPERTY_PROPERTY.getCode()
			+ ResponseCode.OPERATION_FIND.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	PRODUCT_PROPERTY_UPDATE_SUCCESS(
			ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_PRODUCT_PROPERTY_PROPERTY.getCode()
					+ ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
    /**
     * This is built from OPERATION_UPDATE just like PRODUCT_PROPERTY_UPDATE_SUCCESS, so a patch
     * and a full update both report "CAPRPU0000".
     */
    PRODUCT_PROPERTY_PATCH_UPDATE_SUCCESS(
            ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_PRODUCT_PROPERTY_PROPERTY.getCode()
                    + ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
    PRODUCT_PROPERTY_DELETE_SUCCESS(
			ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_PRODUCT_PROPERTY_PROPERTY.getCode()
					+ ResponseCode.OPERATION_DELETE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
    PRODUCT_PROPERTY_FIND_ALL_SUCCESS(
			ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_PRODUCT_PROPERTY_PROPERTY.getCode()
					+ ResponseCode.OPERATION_FIND.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
    /**
     * This yields "CAPRPD0000", the same value as PRODUCT_PROPERTY_DELETE_SUCCESS.
     */
    PRODUCT_PROPERTY_DLETE_SUCCESS(
            ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_PRODUCT_PROPERTY_PROPERTY.getCode()
                    + ResponseCode.OPERATION_DELETE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),

	// Errors
	PRODUCT_PROPERTY_ALREADY_EXISTS(
			ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_PRODUCT_PROPERTY_PROPERTY.getCode()
					+ ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_ALREADY_EXISTS.getCode()),
	/**
	 * Error codes use OPERATION_COMMON "000" instead of a one-letter operation, so they are two
	 * characters longer than success codes. Here "CA" + "PRP" + "000" + "0002" = "CAPRP0000002",
	 * which is 12 characters against 10.
	 */
	PRODUCT_PROPERTY_NOT_EXISTS(
			ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_PRODUCT_PROPERTY_PROPERTY.getCode()
					+ ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_NOT_FOUND.getCode()),
	/**
	 * This resolves to "CAPRP0000003". Other enums have a constant with this same name, but each
	 * builds it from its own entity fragment, so the values differ.
	 */
	ERORR_CODE_VALIDATION(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_PRODUCT_PROPERTY_PROPERTY.getCode()
			+ ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_VALIDATION.getCode()), 
    /**
     * From here on the strings are plain keys, not composed codes. Note that
     * ERROR_PRODUCT_IDENTIFIER_SPECIAL_CHARACTER_SPACE below holds the same key as the constant of
     * that name in ProductResponseCode.
     */
    ERROR_PRODUCT_PROPERTY_STATUS_REQUIRED("validation.product.properties.status.required"),
    ERROR_PRODUCT_PROPERTY_PROJECT_STATUS_REQUIRED("validation.product.properties.projectstatus.required"),
    ERROR_PRODUCT_PROPERTY_VISIBLE_REQUIRED("validation.product.properties.visible.required"),
    ERROR_PRODUCT_PROPERTY_LOCKED_REQUIRED("validation.product.properties.locked.required"),
    ERROR_PRODUCT_PROPERTY_IDENTIFIER_EMTPY("validation.product.properties.id.null.empty"),
    ERROR_PRODUCT_PROPERTY_IDENTIFIER_LENGTH("validation.product.properties.id.length"),
    ERROR_INVALID_PAGE_SIZE("validation.product.properties.invalid.pege.size"),
    ERROR_NEGATIVE_VALUE("validation.product.properties.value.negative"),
    ERROR_PRODUCT_PROPERTY_STARTTIME_REQUIRED("validation.product.property.starttime.required"),
    ERROR_PRODUCT_PROPERTY_ENDTIME_REQUIRED("validation.product.properties.endtime.required"),
    ERROR_PRODUCT_PROPERTY_NOTE_REQUIRED("validation.product.properties.notes"),
    ERROR_PRODUCT_PROPERTY_IDENTIFIER_REQUIRED("validation.product.properties.id"),
    ERROR_PRODUCT_PROPERTY_COLLECTIONID_REQUIRED("validation.product.property.collectionid.required"),
    ERROR_NOTES_LENGTH("validation.product.properties.notes.length"),
    ERROR_NOTES_EMTPY("validation.product.properties.notes.null.empty"),
    ERROR_PRODUCT_PROPERTY_PROJECTID_REQUIRED("validation.product.properties.projectid"),
    ERROR_PRODUCT_IDENTIFIER_SPECIAL_CHARACTER_SPACE("validation.product.identifier.specical.character.space"),
    ERROR_PRODUCT_PROPERTY_VALUE_REQUIRED("validation.product.properties.value"),
    ERROR_PRODUCT_PROPERTY_VALUE_EMPTY("validation.product.properties.value.empty"),
    ERROR_PRODUCT_PROPERTY_VALUE_LENGTH("validation.product.properties.value.length"),
    ERROR_PRODUCT_LOCALE_REQUIRED("validation.product.locale.required")
    ;

	/**
	 * Only the constructor assigns this field. It holds one of three things: a full composed code,
	 * the bare entity fragment, or a key.
	 */
	private String code;

    /**
     * This runs once per constant during class initialization, after the argument expression
     * (including its ResponseCode lookups) has been evaluated.
     */
    ProductPropertyResponseCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored string unchanged. For the entity constant that is just "PRP", not a
     * usable response code.
     */
    public String getCode() {
        return code;
    }
}
