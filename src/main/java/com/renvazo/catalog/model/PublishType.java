/*
 * Publish modes: INCREMENTAL, FULL and ROLLBACK, held as plain constants.
 */
package com.renvazo.catalog.model;

public enum PublishType {

  INCREMENTAL,
  FULL,
  ROLLBACK;

}
