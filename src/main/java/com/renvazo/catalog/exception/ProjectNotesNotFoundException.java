/*
 * Signals missing project notes by passing the project-notes not-exists response code, two nulls,
 * HTTP 404 from NOT_FOUND and the id to ECommerceException.
 */
package com.renvazo.catalog.exception;

import com.renvazo.catalog.constant.ProjectNotesResponseCode;
import com.renvazo.core.ECommerceException;

import org.springframework.http.HttpStatus;

public class ProjectNotesNotFoundException extends ECommerceException{
	
	private static final long serialVersionUID = 1L;

	public ProjectNotesNotFoundException(String id) {
		super(ProjectNotesResponseCode.PROJECTNOTES_NOT_EXISTS.getCode(), null, null, HttpStatus.NOT_FOUND.value(), id);
	}
}
