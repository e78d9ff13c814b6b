/*
 * Two attribute states, ACTIVE and INACTIVE; the enum has no other members.
 */
package com.renvazo.catalog.model;

public enum AttributeStatus {

  ACTIVE,
  INACTIVE;

}
