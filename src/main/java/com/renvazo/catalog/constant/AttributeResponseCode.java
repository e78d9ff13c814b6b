/*
 * Holds the response codes and validation message keys for attributes. The first block builds
 * codes by joining ResponseCode's service part, the entity code AB, an operation part and an
 * outcome part, mirroring the group and property enums. Every constant after the validation error
 * code is a dotted key string, covering field checks, time ranges, identifiers, properties and the
 * rules for attributes that reference models. getCode returns either kind as stored.
 */
package com.renvazo.catalog.constant;

public enum AttributeResponseCode {
	/**
	 * Has to precede the composed constants, which read its code while their own constructors run.
	 */
	ENTITY_ATTRIBUTE("AB"),
	ATTRIBUTE_CREATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_ATTRIBUTE.getCode()
			+ ResponseCode.OPERATION_CREATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	ATTRIBUTE_FIND_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_ATTRIBUTE.getCode()
			+ ResponseCode.OPERATION_FIND.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * Shares its four parts, and so its code, with ATTRIBUTE_FIND_SUCCESS; the patch-update
	 * constant likewise repeats the update code.
	 */
	ATTRIBUTE_FIND_ALL_SUCCESS (ResponseCode.SERVICE_CATALOG.getCode()+ENTITY_ATTRIBUTE.getCode()+ResponseCode.OPERATION_FIND.getCode()+ResponseCode.SUCCESS_CODE.getCode()),
	ATTRIBUTE_UPDATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_ATTRIBUTE.getCode()
			+ ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	ATTRIBUTE_PATCH_UPDATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_ATTRIBUTE.getCode()
			+ ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	ATTRIBUTE_DELETE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_ATTRIBUTE.getCode()
			+ ResponseCode.OPERATION_DELETE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * The three common-operation errors are built from the same first three parts, so their codes
	 * differ only in the final outcome part.
	 */
	ATTRIBUTE_ALREADY_EXISTS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_ATTRIBUTE.getCode()
			+ ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_ALREADY_EXISTS.getCode()),
	ATTRIBUTE_NOT_EXISTS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_ATTRIBUTE.getCode()
			+ ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_NOT_FOUND.getCode()),
	/**
	 * General validation-failure code for attributes; the keys below name the specific rule that
	 * failed.
	 */
	ERORR_CODE_VALIDATION(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_ATTRIBUTE.getCode()
			+ ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_VALIDATION.getCode()),
	/**
	 * Field-level keys: each names the attribute field and the failed rule, and getCode hands the
	 * text back unchanged.
	 */
	ERROR_ATTRIBUTE_NAME_REQUIRED("validation.attribute.name.required"),
	ERROR_ATTRIBUTE_VALIDATION_REQUIRED("validation.attribute.validation.required"),
	ERROR_ATTRIBUTE_ID_REQUIRED("validation.attribute.id.required"),
	ERROR_ATTRIBUTE_ID_INVALID("validation.attribute.id.invalid"),
	ERROR_ATTRIBUTE_NAME_EMTPY("validation.attribute.name.empty"),
	ERROR_ATTRIBUTE_NAME_LENGTH("validation.attribute.name.lenth"),
	ERROR_ATTRIBUTE_DESCRIPTION_LENGTH("validation.attribute.description.length"),
	ERROR_ATTRIBUTE_REQUIRED_REQUIRED("validation.attribute.required.required"),
	/**
	 * Keys for the start and end time checks, covering invalid values and a start later than the
	 * end.
	 */
	ERROR_ATTRIBUTE_STARTTIME_INVALID ("validation.attribute.starttime.invalid"),
	ERROR_ATTRIBUTE_ENDTIME_INVALID ("validation.attribute.endtime.invalid"),
	ERROR_ATTRIBUTE_STARTTIME_GREATTERTHAN_ENDTIME  ("validation.attribute.starttime.greaterthan.endtime"),
	ERROR_ATTRIBUTE_DATATYPE_REQUIRED("validation.attribute.datatype.required"),
	ERROR_ATTRIBUTE_FILTERABLE_REQUIRED("validation.attribute.filtereable.required"),
	ERROR_ATTRIBUTE_SEARCHABLE_REQUIRED("validation.attribute.searchable.required"),
	ERROR_ATTRIBUTE_SORTABLE_REQUIRED("validation.attribute.sortable.required"),
	ERROR_ATTRIBUTE_TYPE_REQUIRED("validation.attribute.type.required"),
	ERROR_ATTRIBUTE_STARTTIME_REQUIRED("validation.attribute.starttime.required"),
	ERROR_ATTRIBUTE_ENDTIME_REQUIRED("validation.attribute.endtime.required"),
	ERROR_ATTRIBUTE_INVALID_PAGE_SIZE("validation.attribute.page.size.required"),
	ERROR_ATTRIBUTE_STATUS_REQUIRED("validation.attribute.status.required"),
	ERROR_VALUE_REQUIRED("validation.attribute.value.required"),
	ERROR_LOCALE_REQUIRED("validation.attribute.locale.required"),
	ERROR_VALIDATIONDATA_NOT_VALID("validation.attribute.validationdata.notvalid"),
	ERROR_ATTRIBBUTE_ALREADY_MAPPED("validation.attribute.already.mapped"),
	/**
	 * Identifier checks use their own keys, validation.attribute.id and its suffixed forms,
	 * distinct from the id.required and id.invalid keys above.
	 */
	ERROR_ATTRIBUTE_IDENTIFIER_REQUIRED("validation.attribute.id"),
	ERROR_ATTRIBUTE_IDENTIFIER_EMTPY("validation.attribute.id.null.empty"),
	
	ERROR_ATTRIBUTE_IDENTIFIER_LENGTH("validation.attribute.id.length"),
	ERROR_ATTRIBUTE_IDENTIFIER_SPECIAL_CHARACTER_SPACE("validation.attribute.identifier.specical.character.space"),
	ERROR_ATTRIBUTE_MODEL_TYPE_DATATYPE_NOT_ALLOW("validation.attribute.type.datatype.notallow"),
	ERROR_ATTRIBUTE_MODEL_ID_NOT_MODIFIABLE("validation.attribute.modelId.not.modifiable"),
	ERROR_ATTRIBUTE_FILTER_SORT_SEARCH_NOT_VALID("validation.attribute.filter.sort.search.not.valid"),
	ERROR_ATTRIBUTE_REQUIRED_SHOULD_VALID("validation.attribute.required.should.valid"),
	/**
	 * Keys for an attribute's properties: none given, some missing, or changed where updates are
	 * not allowed.
	 */
	ERROR_ATTRIBUTE_PROPERTY_REQUIRED("validation.attribute.property.required"),
	ERROR_ATTRIBUTE_PROPERTY_MISSING("validation.attribute.property.missing"),
	ERROR_ATTRIBUTE_PROPERTY_NOT_ALLOW_UPDATE("validation.attribute.property.not.allow.update"),
	
	//model type Error
    ERROR_ATTRIBUTE_MODEL_TYPE_PARENT_MODEL_ID_REQUIRED("validation.attribute.model.type.parentmodelid.required"),
    /**
     * Keys for attributes that reference models: parent and child model ids, attribute count and
     * nesting limits, identifier clashes, cycles between models, and failed creation or
     * association.
     */
    ERROR_ATTRIBUTE_MODEL_TYPE_MODEL_ID_REQUIRED("validation.attribute.model.type.modelid.required"),
    ERROR_ATTRIBUTE_MODEL_ATTRIBUTES_SIZE_EXCEEDS("validation.attribute.model.attributes.size.exceeds"),
    ERROR_ATTRIBUTE_MODEL_DATA_TYPE_INCORRECT("validation.attribute.model.datatype.incorrect"),
    ERROR_ATTRIBUTE_CHILD_MODEL_NESTED_MODEL_EXCEEDS("validation.attribute.child.model.nested.model.exceeds"),
    ERROR_ATTRIBUTE_MODEL_IDENTIFIER_ALREADY_EXISTS("validation.attribute.model.identifier.already.exists"),
    ERROR_ATTRIBUTE_MODEL_CYCLIC_DEPENDENCY("validation.attribute.model.cyclic.dependency"),
    ERROR_ATTRIBUTE_CREATION_FAILED_MODEL("validation.attribute.model.creation.failed"),
    ERROR_ATTRIBUTE_MODEL_PARENT_CHILD_ID_SAME("validation.attribute.parent.child.model.ids.same"),
    ERROR_ATTRIBUTE_WITH_MODEL_CREATION_FAILED("validation.attribute.model.association_failed"),
    ERROR_ATTRIBUTE_NESTED_MODELS_FILTER_SORT_SEARCH_NOT_VALID("validation.nested.models.filter.sort.search.not.valid"),
	/**
	 * Patch-specific keys for rejected changes to the parent or child model id.
	 */
	ERROR_ATTRIBUTE_PATCH_PARENT_MODEL_ID_UPDATE("validation.attribute.parent.model.id.patch.failed"),
	ERROR_ATTRIBUTE_PATCH_CHILD_MODEL_ID_UPDATE("validation.attribute.child.model.id.patch.failed");


	/**
	 * Either a composed code or a message key, fixed at construction.
	 */
	private String code;

	private AttributeResponseCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
