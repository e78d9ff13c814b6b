/*
 * Defines the result and validation codes for catalog properties. The operation-result and
 * shared-error constants build their string by concatenating four parts in order: the service
 * code, this enum's entity part, an operation code and a status code, all but the entity part
 * taken from ResponseCode. The validation constants carry a fixed dotted key instead. The single
 * code string set by the constructor is the only state, and getCode hands it back unchanged.
 */
package com.renvazo.catalog.constant;

public enum CatalogPropertyResponseCode {

	// result codes
	ENTITY_CATALOGPROPERTY("CAP"),

	/**
	 * The string is built as service + entity + operation + status. With the entity part CAP, it
	 * is the service code, then CAP, then the create-operation code, then the success code.
	 * ENTITY_CATALOGPROPERTY is declared first because enum constants are built in declaration
	 * order, so it already exists when this initialiser calls its getCode.
	 */
	CATALOGPROPERTY_CREATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_CATALOGPROPERTY.getCode()
			+ ResponseCode.OPERATION_CREATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	CATALOGPROPERTY_FIND_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_CATALOGPROPERTY.getCode()
			+ ResponseCode.OPERATION_FIND.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * This constant uses the same four parts as CATALOGPROPERTY_FIND_SUCCESS, so both yield an
	 * identical string. A caller reading only getCode cannot tell a single lookup from a list
	 * lookup.
	 */
	CATALOGPROPERTY_FIND_ALL_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_CATALOGPROPERTY.getCode()
			+ ResponseCode.OPERATION_FIND.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	CATALOG_PROPERTY_UPDATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_CATALOGPROPERTY.getCode()
			+ ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),

	/**
	 * This constant has the same composition as CATALOG_PROPERTY_UPDATE_SUCCESS, so a patch and a
	 * full update report one identical code.
	 */
	CATALOG_PROPERTY_PATCH_UPDATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_CATALOGPROPERTY.getCode()
			+ ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	CATALOGPROPERTY_DELETE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_CATALOGPROPERTY.getCode()
			+ ResponseCode.OPERATION_DELETE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),

	
	/**
	 * Error codes use the common operation part instead of create, find, update or delete. One
	 * code therefore covers the condition whichever call raised it.
	 */
	CATALOGPROPERTY_ALREADY_EXISTS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_CATALOGPROPERTY.getCode()
			+ ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_ALREADY_EXISTS.getCode()),
	
	CATALOGPROPERTY_NOT_EXISTS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_CATALOGPROPERTY.getCode()
			+ ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_NOT_FOUND.getCode()),
	
	
	ERORR_CODE_VALIDATION(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_CATALOGPROPERTY.getCode()
			+ ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_VALIDATION.getCode()),

	// Validation  
	ERROR_CATALOG_PROPERTY_STATUS_REQUIRED("validation.catalog.properties.status.required"),
	/**
	 * These validation constants take a literal dotted key rather than a composed code, and
	 * getCode returns the key exactly as written.
	 */
	ERROR_CATALOG_PROPERTY_PROJECT_STATUS_REQUIRED("validation.catalog.properties.projectstatus.required"),
	ERROR_CATALOG_PROPERTY_VISIBLE_REQUIRED("validation.catalog.properties.visible.required"),
	ERROR_CATALOG_PROPERTY_LOCKED_REQUIRED("validation.catalog.properties.locked.required"),
	ERROR_CATALOG_PROPERTY_IDENTIFIER_EMTPY("validation.catalog.properties.id.null.empty"),
	ERROR_CATALOG_PROPERTY_IDENTIFIER_LENGTH("validation.catalog.properties.id.length"),
	ERROR_INVALID_PAGE_SIZE("validation.catalog.properties.invalid.pege.size"),
	ERROR_NEGATIVE_VALUE("validation.catalog.properties.value.negative"),
	ERROR_CATALOG_PROPERTY_STARTTIME_REQUIRED("validation.catalog.property.starttime.required"),
	ERROR_CATALOG_PROPERTY_ENDTIME_REQUIRED("validation.catalog.properties.endtime.required"),
	ERROR_CATALOG_PROPERTY_NOTE_REQUIRED("validation.catalog.properties.notes"),
	ERROR_CATALOG_PROPERTY_IDENTIFIER_REQUIRED("validation.catalog.properties.id"),
	ERROR_CATALOG_PROPERTY_COLLECTIONID_REQUIRED("validation.catalog.property.collectionid.required"),
	ERROR_NOTES_LENGTH("validation.catalog.properties.notes.length"),
	ERROR_NOTES_EMTPY("validation.catalog.properties.notes.null.empty"),
	ERROR_CATALOG_PROPERTY_PROJECTID_REQUIRED("validation.catalog.properties.projectid"),
	ERROR_CATALOG_IDENTIFIER_SPECIAL_CHARACTER_SPACE("validation.catalog.identifier.specical.character.space"),
	ERROR_CATALOG_PROPERTY_VALUE_REQUIRED("validation.catalog.properties.value"),
	ERROR_CATALOG_PROPERTY_VALUE_EMPTY("validation.catalog.properties.value.empty"),
	ERROR_CATALOG_PROPERTY_VALUE_LENGTH("validation.catalog.properties.value.length"),
	ERROR_CATALOG_LOCALE_REQUIRED("validation.catalog.locale.required"),
	ERROR_CATALOG_LOCALE_VALIDATION("validation.catalog.locale.validation"),
	ERROR_CATALOG_PROPERTY_ATTRIBUTE_VALIDATION("validation.catalog.attribute.validation"),
	ERROR_VALUE_ALREADY_DEFINED("validation.catalog.properties.value.already.exist"),
	ERROR_CATALOG_PROPERTY_LOCALE_NOT_CHANGED("validation.catalog.properties.locale.not.changed"),
	ERROR_CATALOG_PROPERTY_LOCALE_REQUIRED("validation.catalog.properties.locale.required"),
	ERROR_CATALOG_PROPERTY_NAME_REQUIRED("validation.catalog.properties.name.required"),
	ERROR_CATALOG_PROPERTY_NAME_EMPTY("validation.catalog.properties.name.empty"),
	ERROR_CATALOG_PROPERTY_NAME_LENGTH("validation.catalog.properties.name.length");
	
	
	
	

	/**
	 * Enum constructors are implicitly private. Each constant's argument, whether composed or
	 * literal, is stored here once.
	 */
	CatalogPropertyResponseCode(String code) {
		this.code = code;
	}

	/**
	 * This field is assigned only by the constructor and is not reassigned anywhere in the enum.
	 */
	private String code;

	/**
	 * Returns the composed code or the dotted key exactly as it was passed to the constructor.
	 */
	public String getCode() {
		return this.code;
	}

}
