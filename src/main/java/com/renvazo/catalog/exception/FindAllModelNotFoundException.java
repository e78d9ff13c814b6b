/*
 * Raised with the model find-all not-exists response code, two nulls and HTTP 404 from NOT_FOUND;
 * unlike the id-based exceptions, its constructor takes no arguments.
 */
package com.renvazo.catalog.exception;

import com.renvazo.catalog.constant.ModelResponseCode;
import com.renvazo.core.ECommerceException;

import org.springframework.http.HttpStatus;

public class FindAllModelNotFoundException extends ECommerceException 
{
	private static final long serialVersionUID = 1L;

	public FindAllModelNotFoundException() {
		super(ModelResponseCode.MODEL_FIND_ALL_NOT_EXISTS.getCode(), null, null, HttpStatus.NOT_FOUND.value() );
	}
}
