/*
 * Defines response codes and validation keys for project notes. Composed constants join "CA", this
 * enum's fragment "PJN", an operation fragment and a status fragment. For example,
 * PROJECTNOTES_CREATE_SUCCESS is "CAPJNC0000". ENTITY_PROJECTNOTES must precede every constant
 * that reads it. The remaining constants are keys that getCode hands back unchanged.
 */
package com.renvazo.catalog.constant;

public enum ProjectNotesResponseCode
{
	// Entity
	ENTITY_PROJECTNOTES("PJN"),
	
	//Success
	PROJECTNOTES_CREATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_PROJECTNOTES.getCode() + ResponseCode.OPERATION_CREATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()) ,
	PROJECTNOTES_FIND_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_PROJECTNOTES.getCode() + ResponseCode.OPERATION_FIND.getCode() + ResponseCode.SUCCESS_CODE.getCode()) ,
	/**
	 * This produces "CAPJNR0000", the same value as PROJECTNOTES_FIND_SUCCESS.
	 */
	PROJECTNOTES_FIND_ALL_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_PROJECTNOTES.getCode() + ResponseCode.OPERATION_FIND.getCode() + ResponseCode.SUCCESS_CODE.getCode()) ,
	PROJECTNOTES_UPDATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_PROJECTNOTES.getCode() + ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()) ,
	/**
	 * This gives "CAPJNU0000", equal to PROJECTNOTES_UPDATE_SUCCESS.
	 */
	PROJECTNOTES_PATCH_UPDATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_PROJECTNOTES.getCode() + ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()) ,
	PROJECTNOTES_DELETE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_PROJECTNOTES.getCode() + ResponseCode.OPERATION_DELETE.getCode() + ResponseCode.SUCCESS_CODE.getCode()) ,	
	//Errors
	PROJECTNOTES_ALREADY_EXISTS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_PROJECTNOTES.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_ALREADY_EXISTS.getCode()),
	PROJECTNOTES_NOT_EXISTS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_PROJECTNOTES.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_NOT_FOUND.getCode()),
	/**
	 * This resolves to "CAPJN0000003" ("CA", "PJN", "000", "0003").
	 */
	ERORR_CODE_VALIDATION(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_PROJECTNOTES.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_VALIDATION.getCode()),
	
			
	/**
	 * The keys from here on use the camel-case segment projectNotes, not a lower-case one.
	 */
	ERROR_PROJECTNOTES_NAME_REQUIRED("validation.projectNotes.name.required"),
	ERROR_PROJECTNOTES_ID_REQUIRED("validation.projectNotes.id.required"),
	ERROR_PROJECTNOTES_ID_INVALID("validation.projectNotes.id.invalid"),
	ERROR_PROJECTNOTES_NAME_EMTPY("validation.projectNotes.name.empty"),
	/**
	 * This key ends in "lenth", whereas ERROR_PROJECTNOTES_DESCRIPTION_LENGTH uses "length". Any
	 * lookup must use the string exactly as written.
	 */
	ERROR_PROJECTNOTES_NAME_LENGTH("validation.projectNotes.name.lenth"),
	ERROR_PROJECTNOTES_DESCRIPTION_LENGTH("validation.projectNotes.description.length"),
	ERROR_PROJECTNOTES_NOTES_REQUIRED("validation.projectNotes.notes.required"),
	ERROR_PROJECTNOTES_ITEMID_REQUIRED("validation.projectNotes.itemid.required"),
	ERROR_PROJECTNOTES_ITEMID_INVALID("validation.projectNotes.itemid.invalid");
	
	
	/**
	 * Set only by the constructor. It holds a composed code, the fragment "PJN", or a key.
	 */
	private String code;

	/**
	 * Runs once per constant during class initialization, in declaration order.
	 */
	ProjectNotesResponseCode(String code) {
		this.code = code;
	}

	/**
	 * Returns the stored string as is.
	 */
	public String getCode() {
		return code;
	}
	
}
