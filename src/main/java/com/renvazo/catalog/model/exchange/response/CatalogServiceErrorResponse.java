package com.renvazo.catalog.model.exchange.response;

import com.renvazo.core.ResponseModel;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * Error body. Unlike the list responses it extends ResponseModel, and its setters return this so
 * calls can be chained.
 */
public class CatalogServiceErrorResponse extends ResponseModel{

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "${Collection.status.ApiModelProperty.value}", required = false, readOnly = true)
    private int status;
	
	@ApiModelProperty(value = "${CatalogSwagger.common.reason.ApiParam.value}", required = false, readOnly = true)
	private List<Reason> reasons;
	

	/** 
	 * <b>Description : <b/>Getting status
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/** 
	 * <b>Description : <b/>Getting reasons
	 * @return the reasons
	 */
	public List<Reason> getReasons() {
		return reasons;
	}

	/**
	 * <b>Description : <b/>Setting status
	 * @param status the status to set
	 */
	public CatalogServiceErrorResponse setStatus(final int status) {
		this.status = status;
		return this;
		
	}

	
	/**
	 * <b>Description : <b/>Setting reasons
	 * @param reasons the reasons to set
	 */
	public CatalogServiceErrorResponse setReasons(final List<Reason> reasons) {
		this.reasons = reasons;
		return this;
		
	}
	/**
	 * Instantiates a new catalog service error response.
	 * 
	 * @param code
	 *            the code
	 * @param message
	 *            the message
	 */
	public CatalogServiceErrorResponse(final String code, final String message) {
		// Fills the inherited code and message. status stays 0 and reasons stays null until set.
		this.responseCode = code;
		this.responseMessage = message;
	}
	
	/**
	 * Instantiates a new catalog service error response.
	 */
	public CatalogServiceErrorResponse() {
	}

	

}
