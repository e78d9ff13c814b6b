/*
 * Unchecked exception carrying an error code, an HTTP status and message parameters. The shorter
 * constructors chain into the full one: new ECommerceException("X", "m") has no cause, status 500
 * and an empty parameters array, since no varargs were passed.
 */
package com.renvazo.core;

/**
 * The platform's unchecked exception: an error code (the message key), an HTTP status and the
 * message parameters.
 */
public class ECommerceException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final String errorCode;
	private final int httpStatusCode;
	private final Object[] parameters;

	public ECommerceException(String errorCode, String message) {
		this(errorCode, message, null);
	}

	public ECommerceException(String errorCode, String message, Throwable cause) {
		this(errorCode, message, cause, 500);
	}

	public ECommerceException(String errorCode, String message, Throwable cause, int httpStatusCode,
			Object... parameters) {
		super(message, cause);
		this.errorCode = errorCode;
		this.httpStatusCode = httpStatusCode;
		this.parameters = parameters;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public int getHttpStatusCode() {
		return httpStatusCode;
	}

	/**
	 * Returns the stored array itself, so changes made by a caller show in the exception.
	 */
	public Object[] getParameters() {
		return parameters;
	}
}
