/*
 * Distinguishes STATIC from DYNAMIC attributes; the constants carry no data of their own.
 */
package com.renvazo.catalog.model;

public enum AttributeType {

  STATIC,
  DYNAMIC;

}
