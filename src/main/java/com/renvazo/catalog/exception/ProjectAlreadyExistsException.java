/*
 * Signals a duplicate project by passing the project already-exists response code, two nulls, HTTP
 * 409 from CONFLICT and the given id to ECommerceException.
 */
package com.renvazo.catalog.exception;

import com.renvazo.catalog.constant.ProjectResponseCode;
import com.renvazo.core.ECommerceException;

import org.springframework.http.HttpStatus;

public class ProjectAlreadyExistsException extends ECommerceException
{
	private static final long serialVersionUID = 1L;

	public ProjectAlreadyExistsException(String id) {
		super(ProjectResponseCode.PROJECT_ALREADY_EXISTS.getCode(), null, null, HttpStatus.CONFLICT.value(), id);
	}
}
