/*
 * Three catalog states: ACTIVE, INACTIVE and DELETED.
 */
package com.renvazo.catalog.model;

public enum CatalogStatus {

  ACTIVE,
  INACTIVE,
  DELETED;

}
