/*
 * Signals that a CRUD operation on the default project is refused, passing that error code, two
 * nulls, HTTP 409 from CONFLICT and the id to ECommerceException.
 */
package com.renvazo.catalog.exception;

import com.renvazo.catalog.constant.ProjectResponseCode;
import com.renvazo.core.ECommerceException;

import org.springframework.http.HttpStatus;

public class ProjectDefaultCRUDNotAllowedException extends ECommerceException{

	private static final long serialVersionUID = 1L;

	public ProjectDefaultCRUDNotAllowedException(String id) {
		super(ProjectResponseCode.ERROR_PROJECT_DEFAULT_CRUD_NOT_ALLOWED.getCode(), null, null, HttpStatus.CONFLICT.value(), id);
	}

	

}
