package com.renvazo.catalog.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.catalog.constant.CatalogResponseCode;
import com.renvazo.catalog.model.CatalogLocked;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.CatalogType;
import com.renvazo.catalog.model.domain.CatalogDO;
import com.renvazo.catalog.model.entity.CatalogProperty;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;
import java.util.List;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApiModel(value = "CatalogRequest", description = "This model contains the request of a catalog, such as identifier, type, status, etc.")
public class CatalogRequest extends InputModel {

	private static final String CONST_METHOD_TO_DOMAIN_OBJECT = "toDomainObject";
	private static final Logger LOGGER = LoggerFactory.getLogger(CatalogRequest.class);
	
	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "${CatalogSwagger.common.identifier.ApiParam.value}", required = false, readOnly = false)
	private String identifier;
	
	/**
	 * Marked read-only in the API docs, yet it still has a setter and is copied into the domain
	 * object as is.
	 */
	@ApiModelProperty(value = "${CatalogSwagger.common.collectionId.ApiParam.value}", required = false, readOnly = true)
	private long collectionId;

	@ApiModelProperty(value = "${Catalog.type.ApiModelProperty.value}", required = true, readOnly = false)
	private CatalogType type;

	@ApiModelProperty(value = "${Catalog.status.ApiModelProperty.value}", required = true, allowEmptyValue = true)
	@Enumerated(EnumType.STRING)
	private CatalogStatus status;

	@Deprecated
	@ApiModelProperty(value = "${Catalog.locked.ApiModelProperty.value}", required = true, allowEmptyValue = true)
	@Enumerated(EnumType.STRING)
	private CatalogLocked locked;

	@ApiModelProperty(value = "${CatalogSwagger.common.startTime.ApiParam.value}", required = false, example = "2016-11-09T11:44:44.797+05:30", readOnly = false)
	protected String startTime;

	@ApiModelProperty(value = "${CatalogSwagger.common.endTime.ApiParam.value}", required = false, example = "2025-11-09T11:44:44.797+05:30", readOnly = false)
	protected String endTime;

	@ApiModelProperty(value = "${Catalog.properties.ApiModelProperty.value}", required = false, readOnly = false)
	private List<CatalogProperty> properties;

	/**
	 * Throws ValidateException when the start is not before the end; for text that cannot be
	 * parsed, the outcome depends on CatalogUtil and the code passed to it.
	 */
	@JsonIgnore
	public CatalogDO toDomainObject() {
		LOGGER.debug("### {} {} ###", CONST_METHOD_TO_DOMAIN_OBJECT, "Entered");

		// A null start leaves sTime null, so the window check below is skipped and the domain
		// object gets a null start time.
		LocalDateTime sTime = null;
		if (startTime != null) {
			sTime = CatalogUtil.convertStringToLocalDateTime(startTime, CatalogResponseCode.ERROR_CATALOG_STARTTIME_INVALID.getCode());
		}

		LocalDateTime eTime = null;
		if (endTime != null) {
			eTime = CatalogUtil.convertStringToLocalDateTime(endTime, CatalogResponseCode.ERROR_CATALOG_ENDTIME_INVALID.getCode());
		}

		// Checked only when both ends are present; a window with just a start or just an end
		// passes.
		if (sTime != null && eTime != null) {
			// isBefore is strict, so equal times also fail. A start and end both at
			// 2016-11-09T11:44 throw, while an end one second later passes.
			if (!sTime.isBefore(eTime)) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_TO_DOMAIN_OBJECT, "Exception");
				throw new ValidateException(CatalogResponseCode.ERROR_CATALOG_STARTTIME_ENDTIME_VALIDATION.getCode());
			}
		}

		LOGGER.debug("### {} {} ###", CONST_METHOD_TO_DOMAIN_OBJECT, "Exit");
		// Passes on the properties list reference rather than a copy.
		return new CatalogDO().setCollectionId(this.collectionId).setType(this.type).setStatus(this.status).setStartTime(sTime).setEndTime(eTime).setIdentifier(identifier)
				.setProperties(properties);
	}

	public String getIdentifier() {
		return identifier;
	}

	public long getCollectionId() {
		return collectionId;
	}
	
	public CatalogType getType() {
		return type;
	}

	public CatalogStatus getStatus() {
		return status;
	}

	@Deprecated
	public CatalogLocked getLocked() {
		return locked;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public List<CatalogProperty> getProperties() {
		return properties;
	}
	
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}
	
	public void setCollectionId(long collectionId) {
		this.collectionId = collectionId;
	}

	public void setType(CatalogType type) {
		this.type = type;
	}

	public void setStatus(CatalogStatus status) {
		this.status = status;
	}

	@Deprecated
	public void setLocked(CatalogLocked locked) {
		this.locked = locked;
	}


	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setProperties(List<CatalogProperty> properties) {
		this.properties = properties;
	}
}
