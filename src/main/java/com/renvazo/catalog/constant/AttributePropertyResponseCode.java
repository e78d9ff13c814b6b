/*
 * Lists response codes and validation message keys for attribute properties, following the same
 * scheme as the other catalog response-code enums. Composed constants join ResponseCode's service
 * part, the entity code AP, an operation part and an outcome part. The remaining constants carry
 * dotted keys for property name, id, locale and validation-data checks.
 */
package com.renvazo.catalog.constant;

public enum AttributePropertyResponseCode {
	/**
	 * Declared first since the composed constants below call its getCode during enum
	 * initialization; moving it lower would break their construction.
	 */
	ENTITY_ATTRIBUTEPROPERTY("AP"),
	ATTRIBUTEPROPERTY_CREATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_ATTRIBUTEPROPERTY.getCode()
			+ ResponseCode.OPERATION_CREATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	ATTRIBUTEPROPERTY_FIND_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_ATTRIBUTEPROPERTY.getCode()
			+ ResponseCode.OPERATION_FIND.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * Same parts as the find-success constant, hence the same string; the patch-update constant
	 * likewise equals the update one.
	 */
	ATTRIBUTEPROPERTY_FIND_ALL_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_ATTRIBUTEPROPERTY.getCode()
			+ ResponseCode.OPERATION_FIND.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	ATTRIBUTEPROPERTY_UPDATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_ATTRIBUTEPROPERTY.getCode()
			+ ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	ATTRIBUTEPROPERTY_PATCH_UPDATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_ATTRIBUTEPROPERTY.getCode()
			+ ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	ATTRIBUTEPROPERTY_DELETE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_ATTRIBUTEPROPERTY.getCode()
			+ ResponseCode.OPERATION_DELETE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	ATTRIBUTEPROPERTY_ALREADY_EXISTS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_ATTRIBUTEPROPERTY.getCode()
			+ ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_ALREADY_EXISTS.getCode()),
	ATTRIBUTEPROPERTY_NOT_EXISTS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_ATTRIBUTEPROPERTY.getCode()
			+ ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_NOT_FOUND.getCode()),
	/**
	 * Validation failures share the common operation part with the already-exists and not-found
	 * errors and differ only in the outcome part.
	 */
	ERORR_CODE_VALIDATION(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_ATTRIBUTEPROPERTY.getCode()
			+ ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_VALIDATION.getCode()),
	/**
	 * Plain key constants: getCode returns the key text as written, with no service or entity
	 * prefix.
	 */
	ERROR_ATTRIBUTE_PROPERTY_NAME_REQUIRED("validation.attribute.properties.name.required"),
	ERROR_ATTRIBUTE_PROPERTY_ID_REQUIRED("validation.attribute.properties.id.required"),
	ERROR_ATTRIBUTE_PROPERTY_ID_INVALID("validation.attribute.properties.id.invalid"),
	ERROR_ATTRIBUTE_PROPERTY_NAME_EMTPY("validation.attribute.properties.name.empty"),
	ERROR_ATTRIBUTE_PROPERTY_NAME_LENGTH("validation.attribute.properties.name.length"),
	ERROR_ATTRIBUTE_PROPERTY_LOCALE_REQUIRED("validation.attribute.properties.locale.required"),
	ERROR_ATTRIBUTE_PROPERTY_VALIDATIONDATA_LENGTH("validation.attribute.properties.validationdata.length"),
	ERROR_ATTRIBUTE_PROPERTY_VALIDATIONDATA_REQUIRED("validation.attribute.properties.validationdata.required"),
	ERROR_ATTRIBUTE_PROPERTY_VALIDATIONDATA_EMTPY("validation.attribute.properties.validationdata.empty");

	private String code;

	private AttributePropertyResponseCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
