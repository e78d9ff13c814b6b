/*
 * Two catalog kinds, MASTER and SALES, with no extra data.
 */
package com.renvazo.catalog.model;

public enum CatalogType {

  MASTER,
  SALES;

}
