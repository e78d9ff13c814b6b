/*
 * Declares two attribute group kinds, NORMAL and VARIANT, with no fields or behaviour.
 */
package com.renvazo.catalog.model;

public enum AttributeGroupType {

  NORMAL,
  VARIANT;

}
