/*
 * Lists the catalog-level codes. Operation results and shared errors are built by concatenating
 * the service, entity, operation and status parts, while the validation and export constants carry
 * a literal dotted key. The code string set by the constructor is the only state each constant
 * holds, and getCode returns it unchanged.
 */
package com.renvazo.catalog.constant;

public enum CatalogResponseCode {
	/**
	 * This is the entity part for every composed code in this enum. It is declared first so it
	 * exists when the following constants are initialised in declaration order.
	 */
	ENTITY_CATALOG("CA"),
	CATALOG_CREATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_CATALOG.getCode() + ResponseCode.OPERATION_CREATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	CATALOG_FIND_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_CATALOG.getCode() + ResponseCode.OPERATION_FIND.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	CATALOG_UPDATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_CATALOG.getCode() + ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * This constant shares its four parts with CATALOG_UPDATE_SUCCESS, so both return the same
	 * string.
	 */
	CATALOG_PATCH_UPDATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_CATALOG.getCode() + ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	CATALOG_DELETE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_CATALOG.getCode() + ResponseCode.OPERATION_DELETE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * This constant is identical in composition to CATALOG_FIND_SUCCESS, so single and list
	 * lookups report one code.
	 */
	CATALOG_FIND_ALL_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_CATALOG.getCode() + ResponseCode.OPERATION_FIND.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * The common operation part plus the validation status gives one code for a catalog validation
	 * failure, regardless of which operation raised it.
	 */
	ERORR_CODE_VALIDATION(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_CATALOG.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_VALIDATION.getCode()),
	CATALOG_ALREADY_EXISTS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_CATALOG.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_ALREADY_EXISTS.getCode()),
	CATALOG_NOT_EXISTS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_CATALOG.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_NOT_FOUND.getCode()),
	// Validation
	ERROR_CATALOG_ID_REQUIRED("validation.catalog.id.required"),
	/**
	 * From here the constants hold literal dotted keys rather than codes composed from
	 * ResponseCode.
	 */
	ERROR_CATALOG_STARTTIME_REQUIRED("validation.catalog.starttime.required"),
	ERROR_CATALOG_ENDTIME_REQUIRED("validation.catalog.endtime.required"),
	ERROR_CATALOG_STARTTIME_INVALID("validation.catalog.starttime.invalid"),
	ERROR_CATALOG_ENDTIME_INVALID("validation.catalog.endtime.invalid"),
	ERROR_CATALOG_BUSINESSID_REQUIRED("validation.catalog.businessid.required"),
	ERROR_INVALID_PAGE_SIZE("validation.catalog.page.size.required"),
	ERROR_CATALOG_IDENTIFIER_EMTPY("validation.catalog.id.null.empty"),
	ERROR_CATALOG_IDENTIFIER_LENGTH("validation.catalog.id.length"),
	ERROR_CATALOG_IDENTIFIER_SPECIAL_CHARACTER_SPACE("validation.catalog.identifier.specical.character.space"),
	ERROR_CATALOG_STARTTIME_ENDTIME_VALIDATION("validation.catalog.starttime.endtime.invalid"),
	ERROR_PROPERTY_DUPLICATE_FOUND("validation.properties.duplicate.found"),
	ERROR_ATTRIBUTE_INVALID_FILTER("validation.catalog.filter.invalid"),
	ERROR_CATALOG_LOCKED_NOT_ALLOWED("validation.catalog.locked.not.allowed"),
	ERROR_LOCKED_UPDATE_NOT_ALLOWED("validation.locked.update.not.allowed"),
	ERROR_ATTRIBUTE_INVALID_PAGE_SIZE("validation.catalog.page.size.invalid"),
	ERROR_VALIDATOR_CLASS_NOT_FOUND("validation.class.not.found"),
	ERROR_INVALID_CROSS_SELL_LIMIT("validation.invalid.cross.sell.limit"),
	ERROR_INVALID_UP_SELL_LIMIT("validation.invalid.up.sell.limit"),
	ERROR_CURRENT_PRODUCT_SHOULD_NOT_ALLOW("validation.current.product.should.not.allow"),
	ERROR_PRODUCT_ONLY_ALLOW_UPSELL_CROSELL("validation.product.only.allow.upsell.crossell"),
	ERROR_PRODUCT_TYPE_NOT_NOT_FOUND("validation.product.type.not.found"),
	ERROR_INACTIVE_PRODUCT_SHOULD_NOT_ALLOW("validation.inactive.product.should.not.allow"),
	ERROR_EXPIRED_PRODUCT_SHOULD_NOT_ALLOW("validation.expired.product.should.not.allow"),
	ERROR_COLLECTION_BUNDLE_PRODUCT_SHOULD_NOT_ALLOW("validation.collection.bundle.product.should.not.allow"),
	ERROR_BUNDLE_PRODUCT_INVALID_QUANTITY("validation.bundle.product.invalid.quantity"),
	ERROR_PRODUCT_SKU_CANNOT_CREATE_DELETE_CATALOG_SALES("validation.product.sku.cannot.create.delete.catalog.sales"),
	/**
	 * This constant is constructed with null, so getCode returns null for it. Callers must expect
	 * a null code here rather than a key.
	 */
	ERROR_ATTRIBUTE_NAME_REQUIRED(null),
	ERROR_IMAGE_URL_KEY_REQUIRED_IN_VALUE("validation.image.url.key.required.in.value"),
	ERROR_VALUE_IS_IN_JSON_ARRAY_FORMAT("validation.value.is.in.json.array.format"),
	/**
	 * The two export constants use keys outside the validation prefix that the other keyed
	 * constants share.
	 */
	ERROR_EXPORT_NOT_GENERATED("export.sheet.not.generated"),
	ERROR_EXPORT_SHEET_NOT_FOUND("export.sheet.not.found"),
	ERROR_PARAM_NOT_ALLOWED_FILTER("validation.catalog.param.not.allowed.filter");

	/**
	 * Stores the one string each constant is declared with; nothing else is computed per constant.
	 */
	CatalogResponseCode(String code) {
		this.code = code;
	}

	private String code;

	/**
	 * Returns the stored code as is, including null for ERROR_ATTRIBUTE_NAME_REQUIRED.
	 */
	public String getCode() {
		return this.code;
	}

}
