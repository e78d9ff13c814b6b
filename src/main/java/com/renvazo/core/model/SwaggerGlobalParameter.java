package com.renvazo.core.model;

/**
 * A parameter added to every documented operation: its name, description, springfox data type
 * (such as {@code string}), parameter type ({@code header} or {@code query}) and whether it is required.
 */
public class SwaggerGlobalParameter {

	private String parameterName;
	private String description;
	private String dataType;
	private String parameterType;
	private boolean required;

	public String getParameterName() {
		return parameterName;
	}

	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getParameterType() {
		return parameterType;
	}

	public void setParameterType(String parameterType) {
		this.parameterType = parameterType;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}
}
