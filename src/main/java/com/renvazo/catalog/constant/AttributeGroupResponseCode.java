/*
 * Defines the response codes and validation message keys used for attribute groups. Success and
 * common-error constants build their code by concatenating the catalog service code, the entity
 * code AG, an operation code and an outcome code taken from ResponseCode. The validation constants
 * instead hold a fixed dotted key, and getCode returns whichever string was stored.
 */
package com.renvazo.catalog.constant;

public enum AttributeGroupResponseCode {
  /**
   * Must stay ahead of every composed constant, because their constructors read its code while the
   * enum is being initialized.
   */
  ENTITY_ATTRIBUTEGROUP("AG"),
  ATTRIBUTEGROUP_CREATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_ATTRIBUTEGROUP.getCode()
      + ResponseCode.OPERATION_CREATE.getCode()
      + ResponseCode.SUCCESS_CODE.getCode()),
  ATTRIBUTEGROUP_FIND_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_ATTRIBUTEGROUP.getCode()
      + ResponseCode.OPERATION_FIND.getCode()
      + ResponseCode.SUCCESS_CODE.getCode()),
  /**
   * Built from the same four parts as ATTRIBUTEGROUP_FIND_SUCCESS, so the two share one code
   * string; likewise the patch-update constant matches the update one.
   */
  ATTRIBUTEGROUP_FIND_ALL_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode()+ENTITY_ATTRIBUTEGROUP.getCode()+ResponseCode.OPERATION_FIND.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
  ATTRIBUTEGROUP_UPDATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_ATTRIBUTEGROUP.getCode()
      + ResponseCode.OPERATION_UPDATE.getCode()
      + ResponseCode.SUCCESS_CODE.getCode()),
  ATTRIBUTEGROUP_PATCH_UPDATE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_ATTRIBUTEGROUP.getCode()
      + ResponseCode.OPERATION_UPDATE.getCode()
      + ResponseCode.SUCCESS_CODE.getCode()),
  ATTRIBUTEGROUP_DELETE_SUCCESS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_ATTRIBUTEGROUP.getCode()
      + ResponseCode.OPERATION_DELETE.getCode()
      + ResponseCode.SUCCESS_CODE.getCode()),
  /**
   * Already-exists, not-found and validation errors all use the common operation part and differ
   * only in the final ResponseCode part.
   */
  ATTRIBUTEGROUP_ALREADY_EXISTS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_ATTRIBUTEGROUP.getCode()
      + ResponseCode.OPERATION_COMMON.getCode()
      + ResponseCode.ERROR_ALREADY_EXISTS.getCode()),
  ATTRIBUTEGROUP_NOT_EXISTS(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_ATTRIBUTEGROUP.getCode()
      + ResponseCode.OPERATION_COMMON.getCode()
      + ResponseCode.ERROR_NOT_FOUND.getCode()),
  ERORR_CODE_VALIDATION(ResponseCode.SERVICE_CATALOG.getCode() + ENTITY_ATTRIBUTEGROUP.getCode()
      + ResponseCode.OPERATION_COMMON.getCode()
      + ResponseCode.ERROR_VALIDATION.getCode()),
  /**
   * From here on each constant stores a message key verbatim rather than a composed code.
   */
  ERROR_ATTRIBUTEGROUP_IDENTIFIER_NOT_REQUIRED("validation.attributeGroup.identifier.not.required"),

  ERROR_ATTRIBUTEGROUP_IDENTIFIER_REQUIRED("validation.attributeGroup.identifier.required"),
  ERROR_ATTRIBUTEGROUP_IDENTIFIER_LENGTH("validation.attributeGroup.identifier.lenth"),
  ERROR_ATTRIBUTEGROUP_IDENTIFIER_INVALID("validation.attributeGroup.identifier.invalid"),
  ERROR_ATTRIBUTEGROUP_ORDER_IDX_INVALID("validation.attributeGroup.orderidx.invalid"),
  ERROR_ATTRIBUTEGROUP_ORDER_IDX_ALREADY_EXISTS("validation.attributeGroup.orderidx.already.exists"),
  ERROR_ATTRIBUTEGROUP_TYPE_EMTPY("validation.attributeGroup.type.empty"),
  ERROR_ATTRIBUTEGROUP_INACTIVE_ATTRIBUTES_NOT_ALLOWED("validation.attributeGroup.inactive.attributes.not.allowed"),
  ERROR_ATTRIBUTEGROUP_INVALID_PAGE_SIZE("validation.attributeGroup.page.size.required");

  /**
   * Set once by the constructor and never changed.
   */
  private String code;

  private AttributeGroupResponseCode(String code) {
    this.code = code;
  }

  public String getCode() {
    return code;
  }
}
