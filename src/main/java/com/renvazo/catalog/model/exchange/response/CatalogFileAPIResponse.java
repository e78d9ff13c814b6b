package com.renvazo.catalog.model.exchange.response;

import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import org.springframework.core.io.InputStreamResource;

@ApiModel(value = "CatalogFileAPIResponse", description = "This response body contains InputStreamResource of the file to download as response.")
public class CatalogFileAPIResponse extends OutputModel {
	
	private static final long serialVersionUID = 1L;
	
	private String fileName;
	
	/**
	 * Marked transient, so Java serialization skips the stream resource and a deserialized copy
	 * holds null here.
	 */
	@ApiModelProperty(value = "${CatalogFileAPIResponse.fileResource.ApiModelProperty.value}", required = false, readOnly = true)
	private transient InputStreamResource fileResource;

	private String code;

	private String message;

	private int status;

	public CatalogFileAPIResponse(final String fileName, final InputStreamResource fileResource, final String code, 
			final String message, final int status) {

		this.fileName = fileName;
		this.fileResource = fileResource;
		this.code = code;
		this.message = message;
		this.status = status;
	}
	
	/**
	 * <b>Description : <b/>Getting fileName
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}
	
	/**
	 * <b>Description : <b/>Getting fileResource
	 * @return the fileResource
	 */
	public InputStreamResource getFileResource() {
		return fileResource;
	}
	
	/**
	 * <b>Description : <b/>Getting code
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * <b>Description : <b/>Getting message
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * <b>Description : <b/>Getting status
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}
	
	/**
	 * <b>Description : <b/>Setting fileName
	 * @param fileName the fileName to set
	 */
	public void setFileName(final String fileName) {
		this.fileName = fileName;
	}
	
	/**
	 * <b>Description : <b/>Setting fileResource
	 * @param fileResource the fileResource to set
	 */
	public void setFileResource(final InputStreamResource fileResource) {
		this.fileResource = fileResource;
	}
	
	 /**
	  * Leaves fileName and fileResource null until they are set.
	  */
	 public CatalogFileAPIResponse() {
	 }
	
}
