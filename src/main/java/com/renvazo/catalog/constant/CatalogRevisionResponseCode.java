/*
 * Holds the catalog revision codes. Three are composed from the service part, the revision entity
 * part, the common operation part and an error status, and two are literal dotted keys for
 * validation. getCode returns each one unchanged.
 */
package com.renvazo.catalog.constant;

public enum CatalogRevisionResponseCode {

	/**
	 * This entity part is declared before the composed constants, which read it during their
	 * initialisation.
	 */
	ENTITY_CATALOGREVISION("CR"),

	CATALOG_REVISION_ALREADY_EXISTS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_CATALOGREVISION.getCode()
			+ ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_ALREADY_EXISTS.getCode()),
	CATALOG_REVISION_NOT_EXISTS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_CATALOGREVISION.getCode()
			+ ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_NOT_FOUND.getCode()),
	ERORR_CODE_VALIDATION(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_CATALOGREVISION.getCode()
			+ ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_VALIDATION.getCode()),

	ERROR_CATALOG_REVISION_INVALID_PAGE_SIZE("validation.catalog.revision.page.size.required"),
	ERROR_CATALOG_REVISION_UNKNOWN_ITEM_TYPE("validation.catalog.revision.unknown.item.type");

	CatalogRevisionResponseCode(String code) {
		this.code = code;
	}

	private String code;

	public String getCode() {
		return this.code;
	}

}
