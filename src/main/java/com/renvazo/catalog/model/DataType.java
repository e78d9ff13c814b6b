/*
 * Lists the attribute data types, each with five fixed capability flags: required, filterable,
 * sortable, searchable and propertyRequired. The flags are set once through the private
 * constructor and read through the five getters. In every constant, required, sortable and
 * searchable are true, so only filterable and propertyRequired differ between types.
 */
package com.renvazo.catalog.model;

public enum DataType {

  /**
   * Arguments follow the constructor order required, filterable, sortable, searchable,
   * propertyRequired; for example REGEX(true, false, true, true, false) cannot be filtered and
   * needs no property.
   */
  BOOLEAN(true, true, true, true, false), NUMBER(true, true, true, true, true), FLOAT(true, true, true, true, true), DATE(
      true, true, true, true, false), ENUM(true, true, true, true,
          true), ENUMMULTISELECT(true, true, true, true, true), EMAIL(true, true, true, true, false), URL(true, true,
              true, true, false), REGEX(true, false, true, true,
                  false), STRING(true, true, true, true, true), LONGSTRING(true, true, true, true,
                      true), HTML(true, false, true, true, false), DYNAMIC(true, false, true, true,
                          true), CUSTOM(true, false, true, true,
                              true), VALUESGROUP(true, true, true, true, true), MODEL(true, false, true, true,
                                  false), OPTIONALMULTILIST(true, true, true, true, true);

  /**
   * The assignments run in a different order than the parameters, so match each one by name when
   * adding a flag, not by position.
   */
  private DataType(boolean required, boolean filterable, boolean sortable, boolean searchable,
      boolean propertyRequired) {
    this.required = required;
    this.filterable = filterable;
    this.sortable = sortable;
    this.propertyRequired = propertyRequired;
    this.searchable = searchable;
  }

  private boolean required;

  private boolean filterable;

  private boolean sortable;

  private boolean searchable;

  private boolean propertyRequired;

  public boolean isRequired() {
    return required;
  }

  public boolean isFilterable() {
    return filterable;
  }

  public boolean isSortable() {
    return sortable;
  }

  public boolean isSearchable() {
    return searchable;
  }

  public boolean isPropertyRequired() {
    return propertyRequired;
  }
}
