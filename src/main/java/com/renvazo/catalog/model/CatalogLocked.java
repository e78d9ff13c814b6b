/*
 * Two lock states, FALSE and TRUE, held as enum constants.
 */
package com.renvazo.catalog.model;

public enum CatalogLocked {

  FALSE,
  TRUE;

}
