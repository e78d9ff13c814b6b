/*
 * Lists the model entity's response codes in two shapes: composed codes built by joining four
 * segments, and dotted validation keys returned as written. Each constant keeps its text in code,
 * which the constructor sets and getCode reads. Apart from valueOf by constant name, the enum has
 * no lookup, and several composed codes are equal, so text cannot be mapped back to one constant.
 */
package com.renvazo.catalog.constant;

public enum ModelResponseCode {

    /**
     * This is a segment, not a full code. It must stay declared before the constants that read it,
     * because naming it in an earlier constant's arguments is an illegal forward reference at
     * compile time.
     */
    ENTITY_MODEL("MD"),
	
	/**
	 * Joins, in this order, the catalog service segment, "MD", the operation segment and the
	 * outcome segment, all taken from ResponseCode.
	 */
	MODEL_CREATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_MODEL.getCode() + ResponseCode.OPERATION_CREATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	MODEL_FIND_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_MODEL.getCode() + ResponseCode.OPERATION_FIND.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * This constant uses the same four segments as MODEL_FIND_SUCCESS, so both return equal codes.
	 * MODEL_PATCH_UPDATE_SUCCESS and MODEL_UPDATE_SUCCESS below are equal for the same reason.
	 */
	MODEL_FIND_ALL_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_MODEL.getCode() + ResponseCode.OPERATION_FIND.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	
	MODEL_UPDATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_MODEL.getCode() + ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	MODEL_PATCH_UPDATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_MODEL.getCode() + ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	MODEL_DELETE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_MODEL.getCode() + ResponseCode.OPERATION_DELETE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	
	MODEL_ALREADY_EXISTS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_MODEL.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_ALREADY_EXISTS.getCode()),
	MODEL_NOT_EXISTS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_MODEL.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_NOT_FOUND.getCode()),

	ERORR_CODE_VALIDATION(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_MODEL.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_VALIDATION.getCode()),

	

	/**
	 * From here on the argument is a dotted key used as is, with no service or entity segment
	 * added, so getCode returns text of a different shape than for the constants above.
	 */
	ERROR_MODEL_TYPE_REQUIRED("validation.model.type.required"),
	ERROR_MODEL_IDENTIFIER_EMTPY("validation.model.id.null.empty"),
	ERROR_MODEL_IDENTIFIER_LENGTH("validation.model.id.length"),
	ERROR_MODEL_IDENTIFIER_REQUIRED("validation.model.id"),
	ERROR_MODEL_IDENTIFIER_SPECIAL_CHARACTER_SPACE("validation.model.identifier.specical.character.space"),
	ERROR_MODEL_DESC_LENGTH("validation.model.description.length"),
	ERROR_MODEL_INVALID_PAGE_SIZE("validation.model.page.size.required"),
	ERROR_MODEL_NAME_REQUIRED("validation.model.name"),
	ERROR_MODEL_ATTRIBUTE_IDS_REQUIRED("validation.model.attribute.ids"),
	ERROR_MODEL_DUPLICATE_ATTRIBUTE_NOT_ALLOWED("validation.model.duplicate.attribute.not.allowed"),
	ERROR_MODEL_DUPLICATE_REFERENCE_MODEL_NOT_ALLOWED("validation.model.duplicate.reference.model.not.allowed"),
	ERROR_MODEL_INACTIVE_REFERENCE_MODEL_NOT_ALLOWED("validation.model.inactive.reference.model.not.allowed"),
	ERROR_MODEL_ATTRIBUTES_ALREADY_EXISTS("validation.model.attributes.already.exists"),
	ERROR_MODEL_ID_ALREADY_MAPPED("validation.model.id.already.mapped"),
	ERROR_MODEL_ATTRIBUTE_NOT_MAPPED("validation.model.attribute.not.mapped"),
	ERROR_MODEL_INNER_MODEL_REF_NOT_FOUND("validation.model.inner.model.ref.not.found"),
	ERROR_MODEL_REF_MODELID_CYCLED("validation.model.ref.modelid.cycled"),
	ERROR_MODEL_MAXIMUM_DEPTH_REACHED("validation.model.maximum.depth.reached"),
	ERROR_MODEL_REF_MODELID_REACHED_MAXIMUM("validation.model.maximum.reference.modelids.reached"),
	ERROR_MODEL_ATTRIBUTE_REACHED_MAXIMUM("validation.model.maximum.attributes.reached"),
	MODEL_FIND_ALL_NOT_EXISTS("validation.model.find.all.not.found"),
	ERROR_MODEL_TYPE_NOTUPDATED("validation.model.type.notupdateable"),
	ERROR_MODEL_IDENTIFIER_NOTDELETED("validation.model.id.notdeleteable");

	/**
	 * Assigned only in the constructor; the null initializer is overwritten before any constant
	 * can be used.
	 */
	private String code = null;

	ModelResponseCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
