/*
 * Defines the collection codes. The operation results and shared errors are concatenations of the
 * service, CO entity, operation and status parts, and the validation constants hold literal dotted
 * keys. Each constant keeps one code string from its constructor, and getCode returns it.
 */
package com.renvazo.catalog.constant;

public enum CollectionResponseCode {
	/**
	 * This entity part is read by every composed constant below. It must stay declared before them
	 * because constants are initialised in declaration order.
	 */
	ENTITY_COLLECTION("CO"),
	COLLECTION_CREATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_COLLECTION.getCode() + ResponseCode.OPERATION_CREATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	COLLECTION_FIND_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_COLLECTION.getCode() + ResponseCode.OPERATION_FIND.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	COLLECTION_UPDATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_COLLECTION.getCode() + ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	COLLECTION_PATCH_UPDATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_COLLECTION.getCode() + ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	COLLECTION_DELETE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_COLLECTION.getCode() + ResponseCode.OPERATION_DELETE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	COLLECTION_FIND_ALL_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_COLLECTION.getCode() + ResponseCode.OPERATION_FIND.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * This constant is composed from the same parts as COLLECTION_DELETE_SUCCESS, so the two
	 * return the same code.
	 */
	COLLECTION_DLETE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_COLLECTION.getCode() + ResponseCode.OPERATION_DELETE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	COLLECTION_ALREADY_EXISTS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_COLLECTION.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_ALREADY_EXISTS.getCode()),
	COLLECTION_NOT_EXISTS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_COLLECTION.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_NOT_FOUND.getCode()),
	/**
	 * This constant uses the validation status rather than the already-exists status, so its
	 * string equals the one ERORR_CODE_VALIDATION returns.
	 */
	COLLECTION_ID_ALREADY_EXISTS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_COLLECTION.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_VALIDATION.getCode()),
	ERORR_CODE_VALIDATION(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_COLLECTION.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_VALIDATION.getCode()),
	/**
	 * The remaining constants take literal dotted keys, returned by getCode as written.
	 */
	ERROR_COLLECTION_NAME_REQUIRED("validation.collection.name.required"),
	ERROR_COLLECTION_ID_REQUIRED("validation.collection.id.required"),
	ERROR_COLLECTION_ID_INVALID("validation.collection.id.invalid"),
	ERROR_COLLECTION_NAME_EMTPY("validation.collection.name.empty"),
	ERROR_COLLECTION_NAME_LENGTH("validation.collection.name.length"),
	ERROR_COLLECTION_DESCRIPTION_LENGTH("validation.collection.description.length"),
	ERROR_COLLECTION_CURRENCY_REQUIRED("validation.collection.currency.required"),
	ERROR_COLLECTION_LOCALE_REQUIRED("validation.collection.locale.required"),
	ERROR_COLLECTION_TIMEZONE_REQUIRED("validation.collection.timezone.required"),
	ERROR_COLLECTION_TIMEZONE_INVALID("validation.collection.timezone.invalid"),
	ERROR_COLLECTION_VALID_BUSINESS_ID_REQUIRED("validation.collections.businessid.required"),
	ERROR_COLLECTION_VALID_BUSINESS_ID_INVALID("validation.collections.businessid.invalid"),
	ERROR_COLLECTION_DEFAULT_LOCALE_INVALID("validation.collections.default.locale.invalid");



	CollectionResponseCode(String code) {
		this.code = code;
	}

	private String code;

	/**
	 * Returns the stored string unchanged.
	 */
	public String getCode() {
		return this.code;
	}

}
