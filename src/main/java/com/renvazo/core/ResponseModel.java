/*
 * Serializable base with a response code and message, both null until set; the fields are
 * protected so subclasses can read and set them directly.
 */
package com.renvazo.core;

import java.io.Serializable;

/**
 * The code and message that every response body carries.
 */
public class ResponseModel implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String responseCode;
	protected String responseMessage;

	public ResponseModel() {
	}

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}
}
