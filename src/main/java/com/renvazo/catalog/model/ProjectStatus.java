/*
 * Project status with two constants, ACTIVE and INACTIVE, only.
 */
package com.renvazo.catalog.model;

public enum ProjectStatus {

  ACTIVE,
  INACTIVE;

}
