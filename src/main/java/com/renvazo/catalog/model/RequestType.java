/*
 * Five request kinds: POST, PUT, PATCH, DELETE and DELETE_ATTR.
 */
package com.renvazo.catalog.model;

public enum RequestType {

  POST, PUT, PATCH, DELETE, DELETE_ATTR;
}
