/*
 * Two constants, TEMPLATE and REFERENCE, for multilevel types.
 */
package com.renvazo.catalog.model;

public enum MultilevelType {

  TEMPLATE,
  REFERENCE;

}
