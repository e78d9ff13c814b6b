package com.renvazo.core.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.beans.PropertyEditorSupport;
import java.io.IOException;

/**
 * Binds a request parameter holding JSON (such as {@code filters} or {@code sort}) to an object of the
 * given type; a parse error becomes an {@link IllegalArgumentException}, which Spring answers with 400.
 */
public class CustomWebEditor<T> extends PropertyEditorSupport {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	private final Class<T> type;

	public CustomWebEditor(Class<T> type) {
		this.type = type;
	}

	@Override
	public void setAsText(String text) {
		if (text == null || text.trim().isEmpty()) {
			setValue(null);
			return;
		}
		try {
			setValue(MAPPER.readValue(text, type));
		} catch (IOException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	@Override
	public String getAsText() {
		if (getValue() == null) {
			return "";
		}
		try {
			return MAPPER.writeValueAsString(getValue());
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}
}
