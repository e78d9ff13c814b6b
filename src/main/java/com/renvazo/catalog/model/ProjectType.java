/*
 * Two project kinds, MASTER and SALE, with no extra fields.
 */
package com.renvazo.catalog.model;

public enum ProjectType {

  MASTER,
  SALE;

}
