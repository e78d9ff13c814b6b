/*
 * Three template mapping targets: PRODUCT, SKU and MODELVALUE.
 */
package com.renvazo.catalog.model;

public enum TemplateMappingType {

  PRODUCT,
  SKU,
  MODELVALUE;

}
