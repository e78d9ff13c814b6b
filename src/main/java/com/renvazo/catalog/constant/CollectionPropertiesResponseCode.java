/*
 * Defines the collection property codes. The result and shared-error constants concatenate the
 * service part, the CPP entity part, an operation part and a status part taken from ResponseCode.
 * The validation constants carry a literal dotted key, and getCode returns whichever string a
 * constant was built with.
 */
package com.renvazo.catalog.constant;

public enum CollectionPropertiesResponseCode {

	// result codes
	ENTITY_COLLECTIONPROPERTY("CPP"),

	/**
	 * Every composed code here begins with the service part and then the entity part declared
	 * above, which has to come first in declaration order.
	 */
	COLLECTIONPROPERTY_CREATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_COLLECTIONPROPERTY.getCode()
			+ ResponseCode.OPERATION_CREATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	COLLECTIONPROPERTY_FIND_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_COLLECTIONPROPERTY.getCode()
			+ ResponseCode.OPERATION_FIND.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * This constant has the same parts as COLLECTIONPROPERTY_FIND_SUCCESS, so the two strings are
	 * identical.
	 */
	COLLECTIONPROPERTY_FIND_ALL_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_COLLECTIONPROPERTY.getCode()
			+ ResponseCode.OPERATION_FIND.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	COLLECTIONPROPERTY_UPDATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_COLLECTIONPROPERTY.getCode()
			+ ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),

	/**
	 * This constant yields the identical string to COLLECTIONPROPERTY_UPDATE_SUCCESS, so a patch
	 * is reported with the same code as a full update.
	 */
	COLLECTIONPROPERTY_PATCH_UPDATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_COLLECTIONPROPERTY.getCode()
			+ ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	
	COLLECTIONPROPERTY_DELETE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_COLLECTIONPROPERTY.getCode()
			+ ResponseCode.OPERATION_DELETE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	
	/**
	 * The error codes swap the operation part for the common one, so the code does not depend on
	 * which call failed.
	 */
	COLLECTIONPROPERTY_ALREADY_EXISTS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_COLLECTIONPROPERTY.getCode()
			+ ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_ALREADY_EXISTS.getCode()),
	
	COLLECTIONPROPERTY_NOT_EXISTS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_COLLECTIONPROPERTY.getCode()
			+ ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_NOT_FOUND.getCode()),
	
	
	ERORR_CODE_VALIDATION(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_COLLECTIONPROPERTY.getCode()
			+ ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_VALIDATION.getCode()),
	
		
	// Validation Messages
	COLLECTIONPROPERTY_NO_CONTENT("validation.collection.properties.no.content"),
	/**
	 * From here the constants carry literal dotted keys, not composed codes.
	 */
	COLLECTION_PROPERTY_VALUE_NULL("validation.collection.properties.value.null"),
	COLLECTION_PROPERTIES_DUPLICATE("validation.collection.properties.name.duplicate"),
	COLLECTION_PROPERTIES_KEY_DUPLICATE("validation.collection.properties.key.duplicate"),
	UPDATE_COLLECTION_PROPERTIES_VALIDATE("validation.collection.properties.update"),
	ERROR_COLLECTION_PROPERTY_NAME_REQUIRED("validation.collection.properties.name.required");

	CollectionPropertiesResponseCode(String code) {
		this.code = code;
	}

	private String code;

	/**
	 * Returns the stored string without change.
	 */
	public String getCode() {
		return this.code;
	}

}
