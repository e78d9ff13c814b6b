/*
 * Defines the response codes and validation keys for products. Success and error constants are
 * concatenated at class initialization from ResponseCode fragments plus the entity fragment "PR".
 * For example, PRODUCT_DELETE_SUCCESS is "CA" + "PR" + "D" + "0000" = "CAPRD0000". ENTITY_PRODUCT
 * must remain the first constant, since every composed constant reads it while the static fields
 * are initialized in order. The later constants hold dotted keys verbatim, and getCode returns
 * whichever string a constant was built with.
 */
package com.renvazo.catalog.constant;

public enum ProductResponseCode {

	// Entity
	ENTITY_PRODUCT("PR"),

	// Success
	PRODUCT_CREATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_PRODUCT.getCode()
	+ ResponseCode.OPERATION_CREATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * This is "CAPRR0000", identical to PRODUCT_FIND_ALL_SUCCESS below, because both use
	 * OPERATION_FIND.
	 */
	PRODUCT_FIND_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_PRODUCT.getCode()
	+ ResponseCode.OPERATION_FIND.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	PRODUCT_UPDATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_PRODUCT.getCode()
	+ ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * This shares OPERATION_UPDATE with PRODUCT_UPDATE_SUCCESS, so both produce "CAPRU0000".
	 */
	PRODUCT_PATCH_UPDATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_PRODUCT.getCode()
			+ ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	PRODUCT_DELETE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_PRODUCT.getCode()
	+ ResponseCode.OPERATION_DELETE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	PRODUCT_FIND_ALL_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_PRODUCT.getCode()
	+ ResponseCode.OPERATION_FIND.getCode() + ResponseCode.SUCCESS_CODE.getCode()),

	// Errors
	PRODUCT_ALREADY_EXISTS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_PRODUCT.getCode()
	+ ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_ALREADY_EXISTS.getCode()),
	/**
	 * "CA" + "PR" + "000" + "0002" gives "CAPR0000002". Because "PR" is one letter shorter than
	 * the property fragment "PRP", product codes are one character shorter than property codes
	 * with the same operation and status.
	 */
	PRODUCT_NOT_EXISTS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_PRODUCT.getCode()
	+ ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_NOT_FOUND.getCode()),
	/**
	 * This evaluates to "CAPR0000003", with the validation status combined with the common
	 * operation.
	 */
	ERORR_CODE_VALIDATION(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_PRODUCT.getCode()
	+ ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_VALIDATION.getCode()), 
	// Error Message Keys
	ERROR_PRODUCT_STATUS_REQUIRED("validation.product.status.required"), 
	ERROR_PRODUCT_PROJECT_STATUS_REQUIRED("validation.product.projectstatus.required"), 
	ERROR_PRODUCT_VISIBLE_REQUIRED("validation.product.visible.required"), 
	ERROR_PRODUCT_LOCKED_REQUIRED("validation.product.locked.required"), 
	ERROR_PRODUCT_IDENTIFIER_EMTPY("validation.product.id.null.empty"),
	ERROR_PRODUCT_IDENTIFIER_LENGTH("validation.product.id.length"),
	ERROR_PRODUCT_IDENTIFIER_SPECIAL_CHARACTER_SPACE("validation.product.identifier.specical.character.space"),
	ERROR_INVALID_PAGE_SIZE("validation.product.invalid.page.size"),
	ERROR_NEGATIVE_VALUE("validation.product.value.negative"),
	ERROR_PRODUCT_STARTTIME_REQUIRED("validation.product.starttime.required"),
    ERROR_PRODUCT_ENDTIME_REQUIRED("validation.product.endtime.required"),
    ERROR_PRODUCT_NOTE_REQUIRED("validation.product.notes"),
    ERROR_PRODUCT_IDENTIFIER_REQUIRED("validation.product.id"),
    ERROR_PRODUCT_COLLECTIONID_REQUIRED("validation.product.collectionid.required"),
    ERROR_NOTES_LENGTH("validation.product.notes.length"),
    ERROR_NOTES_EMTPY("validation.product.notes.null.empty"),
    ERROR_PRODUCT_PROJECTID_REQUIRED("validation.product.projectid"),	
    ERROR_PRODUCT_STARTTIME_ENDTIME_VALIDATION("validation.product.starttime.endtime.invalid"),
    /**
     * This key sits under validation.product.properties even though the constant is declared in
     * the product enum.
     */
    ERROR_PRODUCT_PROPERTY_LOCALE_NOT_CHANGED("validation.product.properties.locale.not.changed"),
    ERROR_PRODUCT_STARTTIME_INVALID("validation.product.starttime.invalid"),
    ERROR_PRODUCT_ENDTIME_INVALID("validation.product.endtime.invalid"),
    ERROR_SEMANTICS_DUPLICATE ("validation.product.semantics.duplicate"),
    ERROR_SEMANTICS_EMPTY ("validation.product.semantics.null.empty"),
    ERROR_PRODUCT_STATE_NOT_OPEN("validation.product.project.state.not.open"),
    ERROR_PRODUCT_DEFAULT_PROJECT_NOT_ALLOW_CREATE("validation.product.default.project.notallow.create"),
    /**
     * Unlike its neighbours, this key starts with validation.duplicate rather than
     * validation.product.
     */
    ERROR_DUPLICATE_PRODUCT_SHOULD_NOT_ALLOW("validation.duplicate.product.should.not.allow"),    
    ERROR_PRODUCT_MANDATORY_PRODUCT_REQUIRED("validation.product.mandatory.product.required"),
    ERROR_PRODUCT_MINIMUM_TWO_PRODUCT_REQUIRED("validation.product.minimum.two.product.required"),
    /**
     * This key is under validation.project, not validation.product.
     */
    ERROR_PRODUCT_DEFAULT_PROJECT_ACCESS("validation.project.defaultproject.access")
	;    

	/**
	 * Assigned only in the constructor. It holds a composed code, the fragment "PR", or a key.
	 */
	private String code;

	/**
	 * Invoked once per constant in declaration order while the enum class initializes.
	 */
	ProductResponseCode(String code) {
		this.code = code;
	}

	/**
	 * Returns the string exactly as stored. No lookup or formatting happens here.
	 */
	public String getCode() {
		return code;
	}

	
}
