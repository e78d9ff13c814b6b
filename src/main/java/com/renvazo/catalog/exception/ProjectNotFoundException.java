/*
 * Signals a missing project by passing the project not-exists response code, two nulls, HTTP 404
 * from NOT_FOUND and the given id to ECommerceException.
 */
package com.renvazo.catalog.exception;

import com.renvazo.catalog.constant.ProjectResponseCode;
import com.renvazo.core.ECommerceException;

import org.springframework.http.HttpStatus;

public class ProjectNotFoundException extends ECommerceException 
{
	private static final long serialVersionUID = 1L;

	public ProjectNotFoundException(String id) {
		super(ProjectResponseCode.PROJECT_NOT_EXISTS.getCode(), null, null, HttpStatus.NOT_FOUND.value(), id);
	}
}
