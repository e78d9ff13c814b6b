/*
 * Five item kinds: category, product, SKU, project and model value.
 */
package com.renvazo.catalog.model;

public enum ItemType {

  CATEGORY,
  PRODUCT,
  SKU,
  PROJECT,
  MODELVALUE;

}
