/*
 * Two publish states: INPROGRESS and COMPLETED, with no further data.
 */
package com.renvazo.catalog.model;

public enum PublishStatus {

  INPROGRESS,
  COMPLETED;

}
