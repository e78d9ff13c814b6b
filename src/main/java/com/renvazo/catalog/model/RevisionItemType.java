/*
 * Two revision item kinds, PRODUCT and SKU, as constants.
 */
package com.renvazo.catalog.model;

public enum RevisionItemType {

  PRODUCT,
  SKU;

}
