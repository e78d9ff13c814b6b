/*
 * Six project states, from OPEN through the approval stages to DENIED.
 */
package com.renvazo.catalog.model;

public enum ProjectState {

  OPEN,
  SUBMITTED,
  APPROVAL_INPROGRESS,
  APPROVAL_FAILED,
  APPROVED,
  DENIED;

}
