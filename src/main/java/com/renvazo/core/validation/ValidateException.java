package com.renvazo.core.validation;

import com.renvazo.core.ECommerceException;

/**
 * A failed validation; the error code is the message key.
 */
public class ValidateException extends ECommerceException {

	private static final long serialVersionUID = 1L;

	public ValidateException(String errorCode) {
		super(errorCode, null);
	}

	public ValidateException(String errorCode, String message) {
		super(errorCode, message);
	}

	public ValidateException(String errorCode, String message, Throwable cause) {
		super(errorCode, message, cause);
	}
}
