/*
 * Error detail carried in API responses, naming the item concerned, a code and a message. The
 * values are fixed at construction and can be changed later through the setters.
 */
package com.renvazo.catalog.model.exchange.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(value = "Reason", description = "This model contains error response of all the APIs.")
public class Reason implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * readOnly only marks these fields as output-only in the generated API docs and does not block
	 * the setters.
	 */
	@ApiModelProperty(value = "${CatalogSwagger.common.item.ApiParam.value}", required = false, readOnly = true)
	private String item;

	@ApiModelProperty(value = "${CatalogSwagger.common.code.ApiParam.value}", required = false, readOnly = true)
	private String code;

	@ApiModelProperty(value = "${CatalogSwagger.common.message.ApiParam.value}", required = false, readOnly = true)
	private String message;

	public String getItem() {
		return item;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * @param item the item to set
	 */
	public void setItem(String item) {
		this.item = item;
	}

	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * The only constructor, so every Reason is created with all three values given, though any of
	 * them may be null.
	 */
	public Reason(String item, String code, String message) {
		this.item = item;
		this.code = code;
		this.message = message;
	}
}
