/*
 * Defines response codes and validation keys for projects. Composed constants concatenate "CA",
 * the fragment "PJ", an operation fragment and a status fragment. For example,
 * PROJECT_UPDATE_SUCCESS is "CAPJU0000". ENTITY_PROJECT has to stay ahead of the constants that
 * read it during static initialization. The entries after the errors are keys returned unchanged
 * by getCode.
 */
package com.renvazo.catalog.constant;

public enum ProjectResponseCode {
	// Entity
	ENTITY_PROJECT("PJ"),

	// Success
	PROJECT_CREATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode()+ ENTITY_PROJECT.getCode() 	+ ResponseCode.OPERATION_CREATE.getCode() 
	+ ResponseCode.SUCCESS_CODE.getCode()), 
	PROJECT_FIND_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() 
	+ ENTITY_PROJECT.getCode() 	+ ResponseCode.OPERATION_FIND.getCode() 
	+ ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * This yields "CAPJR0000", the same value as PROJECT_FIND_SUCCESS.
	 */
	PROJECT_FIND_ALL_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() 
	+ ENTITY_PROJECT.getCode() + ResponseCode.OPERATION_FIND.getCode() 
	+ ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * PROJECT_LOAD_SUCCESS also uses OPERATION_FIND, making it the third constant with the value
	 * "CAPJR0000".
	 */
	PROJECT_LOAD_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() 
	+ ENTITY_PROJECT.getCode() + ResponseCode.OPERATION_FIND.getCode() 
	+ ResponseCode.SUCCESS_CODE.getCode()),
	PROJECT_UPDATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() 
	+ ENTITY_PROJECT.getCode() + ResponseCode.OPERATION_UPDATE.getCode() 
	+ ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * This equals PROJECT_UPDATE_SUCCESS, "CAPJU0000".
	 */
	PROJECT_PATCH_UPDATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() 
			+ ENTITY_PROJECT.getCode() + ResponseCode.OPERATION_UPDATE.getCode() 
			+ ResponseCode.SUCCESS_CODE.getCode()),
	PROJECT_DELETE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() 
			+ ENTITY_PROJECT.getCode() + ResponseCode.OPERATION_DELETE.getCode() 
			+ ResponseCode.SUCCESS_CODE.getCode()), 

	// Errors
	PROJECT_ALREADY_EXISTS(ResponseCode.SERVICE_CATALOG.getCode() 
			+ ENTITY_PROJECT.getCode() + ResponseCode.OPERATION_COMMON.getCode()
			+ ResponseCode.ERROR_ALREADY_EXISTS.getCode()), 

	/**
	 * This produces "CAPJ0000002". Unlike the other entity enums here, this one declares no
	 * constant built from ERROR_VALIDATION.
	 */
	PROJECT_NOT_EXISTS(ResponseCode.SERVICE_CATALOG.getCode() 
			+ ENTITY_PROJECT.getCode()	+ ResponseCode.OPERATION_COMMON.getCode() 
			+ ResponseCode.ERROR_NOT_FOUND.getCode()), 
	/**
	 * From here on each value is a key under validation.project, not a composed code.
	 */
	ERROR_PROJECT_IDENTIFIER_REQUIRED("validation.project.identifier.required"),
	ERROR_PROJECT_COLLECTIONID_REQUIRED("validation.project.collectionid.required"),
	ERROR_PROJECT_STATE_REQUIRED("validation.project.state.required"),
	ERROR_PROJECT_TYPE_REQUIRED("validation.project.type.required"),
	ERROR_PROJECT_INVALID_PAGE_SIZE("validation.project.invalid.page.size"),
	ERROR_PROJECT_NAME_REQUIRED("validation.project.name.required"),
	ERROR_PROJECT_NAME_LENGTH("validation.project.name.length"),
	ERROR_PROJECT_NAME_EMTPY("validation.project.name.empty"),
	ERROR_PROJECT_NOTES_LENGTH("validation.project.notes.length"),
	ERROR_PROJECT_DESCRIPTION_LENGTH("validation.project.description.length"),
	ERROR_PROJECT_CATALOG_REQUIRED("validation.project.catalog.required"),
	ERROR_PROJECT_TARGET_DATE_INVALID("validation.project.targetcompletiondate.invalid"),
	ERROR_PROJECT_ACTUAL_DATE_INVALID("validation.project.actualcompletiondate.invalid"),
	ERROR_PROJECT_STATE_NOT_OPEN("validation.project.state.open"),
	ERROR_PROJECT_DEFAULT_CRUD_NOT_ALLOWED("validation.project.default.crud.operation.not.allowed"),
    ERROR_PROJECT_STATE_NOT_ORDER("validation.project.state.not.order"),
    ERROR_PROJECT_STATUS_AUTHORIZATION("validation.project.update.notallowed")   
    ;


	/**
	 * Only the constructor writes this field. It holds a composed code, "PJ", or a key.
	 */
	private String code;

	/**
	 * Called once per constant, in declaration order, while the enum initializes.
	 */
	ProjectResponseCode(String code) {
		this.code = code;
	}

	/**
	 * Hands back the stored string without change.
	 */
	public String getCode() {
		return code;
	}

}
