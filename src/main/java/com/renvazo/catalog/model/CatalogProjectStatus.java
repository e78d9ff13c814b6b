/*
 * Catalog project status with two constants, ACTIVE and INACTIVE.
 */
package com.renvazo.catalog.model;

public enum CatalogProjectStatus {

  ACTIVE,
  INACTIVE;

}
