/*
 * Nine value kinds for collection attributes, from BOOLEAN to FILE.
 */
package com.renvazo.catalog.model;

public enum CollectionAttributeType {

  BOOLEAN,
  INT,
  LONG,
  FLOAT,
  STRING,
  LONGSTRING,
  ENUM,
  ENUM_MULTISELECT,
  FILE;

}
