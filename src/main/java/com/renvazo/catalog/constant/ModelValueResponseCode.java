/*
 * Lists the response codes for model values. They are built like the model codes, with "MDVL" as
 * the entity segment and "MDVLATTR" for one attribute code, followed by dotted validation keys
 * returned unchanged. These constants are separate from ModelResponseCode even where the names
 * match, as MODEL_UPDATE_SUCCESS and ERORR_CODE_VALIDATION do, and here their codes carry the MDVL
 * segment.
 */
package com.renvazo.catalog.constant;

public enum ModelValueResponseCode {
	
	// MDVL
	ENTITY_MODEL_VALUE("MDVL"),
	/**
	 * Used only by MODELVALUE_ATTR_NOT_EXISTS, which differs from MODELVALUE_NOT_EXISTS only in
	 * this segment.
	 */
	ENTITY_MODEL_VALUE_ATTR("MDVLATTR"),
	
	MODELVALUE_CREATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_MODEL_VALUE.getCode() + ResponseCode.OPERATION_CREATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	MODELVALUE_FIND_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_MODEL_VALUE.getCode() + ResponseCode.OPERATION_FIND.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * Uses the same segments as MODELVALUE_FIND_SUCCESS, so the two codes are equal.
	 * MODEL_UPDATE_SUCCESS and MODELVALUE_PATCH_UPDATE_SUCCESS below are equal for the same
	 * reason.
	 */
	MODELVALUE_FIND_ALL_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_MODEL_VALUE.getCode() + ResponseCode.OPERATION_FIND.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	
	MODEL_UPDATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_MODEL_VALUE.getCode() + ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	MODELVALUE_PATCH_UPDATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_MODEL_VALUE.getCode() + ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	MODELVALUE_DELETE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_MODEL_VALUE.getCode() + ResponseCode.OPERATION_DELETE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	
	MODELVALUE_ALREADY_EXISTS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_MODEL_VALUE.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_ALREADY_EXISTS.getCode()),
	MODELVALUE_NOT_EXISTS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_MODEL_VALUE.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_NOT_FOUND.getCode()),
	/**
	 * Built from the common operation and the validation outcome, so its code equals
	 * ERORR_CODE_VALIDATION below, and a caller cannot tell the two apart by code alone.
	 */
	MODELVALUE_NOT_DELETABLE(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_MODEL_VALUE.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_VALIDATION.getCode()),
	
	MODELVALUE_ATTR_NOT_EXISTS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_MODEL_VALUE_ATTR.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_NOT_FOUND.getCode()),
	/**
	 * Uses ENTITY_MODEL_VALUE rather than the attribute segment, so its code equals
	 * MODELVALUE_NOT_EXISTS and differs from MODELVALUE_ATTR_NOT_EXISTS.
	 */
	MODELVALUE_VALUE_NOT_EXISTS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_MODEL_VALUE.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_NOT_FOUND.getCode()),

	ERORR_CODE_VALIDATION(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_MODEL_VALUE.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_VALIDATION.getCode()),

	

	/**
	 * Dotted keys from here on, taken verbatim. ERROR_NAME_LENGTH and the two ERROR_MODEL_VALUE_
	 * constants at the end still carry keys that start with validation.modelvalue.
	 */
	ERROR_MODELVALUE_STATUS_REQUIRED("validation.modelvalue.status.required"),
	ERROR_MODELVALUE_IDENTIFIER_EMTPY("validation.modelvalue.id.null.empty"),
	ERROR_MODELVALUE_IDENTIFIER_LENGTH("validation.modelvalue.id.length"),
	ERROR_MODELVALUE_IDENTIFIER_REQUIRED("validation.modelvalue.id"),
	ERROR_MODELVALUE_IDENTIFIER_SPECIAL_CHARACTER_SPACE("validation.modelvalue.identifier.specical.character.space"),
	ERROR_NAME_LENGTH("validation.modelvalue.name.length"),
	ERROR_MODELVALUE_INVALID_PAGE_SIZE("validation.modelvalue.page.size.required"),
	ERROR_MODELVALUE_NAME_REQUIRED("validation.modelvalue.name"),
	ERROR_MODELVALUE_ATTRIBUTE_IDS_REQUIRED("validation.modelvalue.attribute.ids"),
	ERROR_MODELVALUE_DUPLICATE_ATTRIBUTE_NOT_ALLOWED("validation.modelvalue.duplicate.attribute.not.allowed"),
	ERROR_MODELVALUE_DUPLICATE_REFERENCE_MODELVALUE_NOT_ALLOWED("validation.modelvalue.duplicate.reference.model.not.allowed"),
	ERROR_MODELVALUE_INACTIVE_REFERENCE_MODELVALUE_NOT_ALLOWED("validation.modelvalue.inactive.reference.model.not.allowed"),
	ERROR_MODELVALUE_ATTRIBUTES_ALREADY_EXISTS("validation.modelvalue.attributes.already.exists"),
	ERROR_MODELVALUE_ID_ALREADY_MAPPED("validation.modelvalue.id.already.mapped"),
	ERROR_MODELVALUE_ATTRIBUTE_NOT_MAPPED("validation.modelvalue.attribute.not.mapped"),
	ERROR_MODELVALUE_INNER_MODELVALUE_REF_NOT_FOUND("validation.modelvalue.inner.model.ref.not.found"),
	ERROR_MODELVALUE_REF_MODELID_CYCLED("validation.modelvalue.ref.modelid.cycled"),
	ERROR_MODELVALUE_MAXIMUM_DEPTH_REACHED("validation.modelvalue.maximum.depth.reached"),
	ERROR_MODELVALUE_REF_MODELID_REACHED_MAXIMUM("validation.modelvalue.maximum.reference.modelids.reached"),
	ERROR_MODELVALUE_ATTRIBUTE_REACHED_MAXIMUM("validation.modelvalue.maximum.attributes.reached"),
	ERROR_MODEL_VALUE_DEFAULT_PROJECT_NOT_ALLOW_CREATE("validation.modelvalue.default.project.notallow.create"),
	ERROR_MODEL_VALUE_TEMPLATE_ITEM_ALREADY_EXISTS("validation.modelvalue.template.item.already.exists");

	/**
	 * Set once per constant by the constructor and afterwards only read, through getCode.
	 */
	private String code = null;

	ModelValueResponseCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
