/*
 * Lists response codes for versions: one find-success code and two not-found codes built from
 * ResponseCode parts around the entity code "VS", plus three literal validation keys.
 */
package com.renvazo.catalog.constant;

public enum  VersionResponseCode {
	
	ENTITY_VERSION("VS"),
	
	/**
	 * Holds "versions"; no composed code in this enum reads it.
	 */
	ENTITY_NAME("versions"),
		
	VERSION_FIND_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode()+ENTITY_VERSION.getCode()+ResponseCode.OPERATION_FIND.getCode()+ResponseCode.SUCCESS_CODE.getCode()),
	
	VERSION_NOT_EXISTS(ResponseCode.SERVICE_CATALOG.getCode()+ENTITY_VERSION.getCode()+
			ResponseCode.OPERATION_COMMON.getCode()+ResponseCode.ERROR_NOT_FOUND.getCode()),
	
	/**
	 * Differs from VERSION_NOT_EXISTS only in its last segment, ERROR_NOT_FOUND_FOR_SEARCH.
	 */
	VERSION_NOT_EXISTS_FOR_SEARCH(ResponseCode.SERVICE_CATALOG.getCode()+ENTITY_VERSION.getCode()+
			ResponseCode.OPERATION_COMMON.getCode()+ResponseCode.ERROR_NOT_FOUND_FOR_SEARCH.getCode()),
	
	ERROR_VERSION_VALID_ID_REQUIRED("validation.versions.id.invalid"),
	
	ERROR_VERSION_STATUS_REQUIRED("validation.versions.status.required"),
	
	ERROR_VERSION_PUBLISHED_DATE_INVALID("validation.version.published.date.invalid");

	private String code;

	private VersionResponseCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

}
