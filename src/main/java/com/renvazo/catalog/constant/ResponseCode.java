/*
 * Holds the fragments the entity enums join into response codes: the service prefix "CA",
 * one-letter operations or the common "000", and four-digit statuses. It also holds a few
 * standalone keys. The fragment lengths differ, so composed codes vary in length.
 */
package com.renvazo.catalog.constant;

public enum ResponseCode
{

	/**
	 * A suffix, not a code fragment. None of the entity enums shown here append it.
	 */
	REASON_SUFFIX("-REASON"),
	SERVICE_CATALOG("CA"),
	ENTITY_COMMON("EE"),
	OPERATION_COMMON("000"),
	SUCCESS_CODE("0000"),
	ERROR_ALREADY_EXISTS("0001"),
	ERROR_NOT_FOUND("0002"),
	ERROR_VALIDATION("0003"),
	ERROR_UNKNOWN("9999"),
    ERROR_NOT_FOUND_FOR_SEARCH("0004"),
    /**
     * From here to ERROR_PROPERTIES_SIZE_MAX_SIZE_VALIDATION the values are keys, not fragments
     * meant for concatenation.
     */
    ERROR_INVALID_PAGE_SIZE("invalid.pagesize"),
    ERROR_NEGATIVE_VALUE("negative.value"),
    ERROR_ENDTIME_PASTDATE("endtime.pastdate"),
    ERROR_PROPERTY_VALUE("validation.properties.value"),
    ERROR_LOCALE_REQUIRED("validation.locale.required"),
    ERROR_LOCALE_VALIDATION("validation.locale.validation"),
    ERROR_PROPERTIES_SIZE_MAX_SIZE_VALIDATION("validation.properties.max.size.validation"),
	
	//Operation
    OPERATION_CREATE("C"),
    OPERATION_FIND("R"),
    OPERATION_UPDATE("U"),
    OPERATION_DELETE("D");

	
	
	/**
	 * Assigned only by the constructor. Other enums read it through getCode, which triggers this
	 * enum's initialization.
	 */
	private String code;

    ResponseCode(String code) {
        this.code = code;
    }
    public String getCode() {
        return code;
    }	
}
