/*
 * Catalog visibility flag with two constants, ENABLED and DISABLED.
 */
package com.renvazo.catalog.model;

public enum CatalogVisible {

  ENABLED,
  DISABLED;

}
