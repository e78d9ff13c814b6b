/*
 * Six kinds of import and export, from ATTRIBUTE to MODELVALUE.
 */
package com.renvazo.catalog.model;

public enum ImportExportType {

  ATTRIBUTE, MASTERCATALOG, SALESCATALOG, ALL,MODEL,MODELVALUE;
}
