package com.renvazo.catalog.message;

import java.util.Map;

/**
 * Payload of a catalog message: the request body as JSON text and the request parameters
 * (identifier, catalogId, cacheKey), read with Jackson.
 */
public class AsynControllerMessage {

	private String requestBody;

	private Map<String, Object> requestParameters;

	public String getRequestBody() {
		return requestBody;
	}

	public void setRequestBody(String requestBody) {
		this.requestBody = requestBody;
	}

	public Map<String, Object> getRequestParameters() {
		return requestParameters;
	}

	public void setRequestParameters(Map<String, Object> requestParameters) {
		this.requestParameters = requestParameters;
	}

}
