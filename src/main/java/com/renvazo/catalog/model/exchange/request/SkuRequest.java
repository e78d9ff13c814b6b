package com.renvazo.catalog.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.catalog.constant.SkuResponseCode;
import com.renvazo.catalog.model.CatalogLocked;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.CatalogVisible;
import com.renvazo.catalog.model.ProjectStatus;
import com.renvazo.catalog.model.domain.SkuDO;
import com.renvazo.catalog.model.entity.SkuProperty;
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

@SuppressWarnings("deprecation")
@ApiModel(value = "SkuRequest", description = "This model contains the request of a SKU, such as identifier, status, etc.")
public class SkuRequest extends InputModel {
	
	private static final String CONST_METHOD_TO_DOMAIN_OBJECT = "toDomainObject";
	private static final Logger LOGGER = LoggerFactory.getLogger(SkuRequest.class);
	
	private static final long serialVersionUID = 1L;
	
	@ApiModelProperty(value = "${CatalogSwagger.common.identifier.ApiParam.value}", required = false, readOnly = false)
	private String identifier;

	/**
	 * Primitive long, so a request that omits it yields 0 rather than null.
	 */
	@ApiModelProperty(value = "${CatalogSwagger.common.collectionId.ApiParam.value}", required = false, readOnly = true)
	private long collectionId;
	
	@ApiModelProperty(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = false, readOnly = true)
	private String catalogId;
	
	@ApiModelProperty(value = "${CatalogSwagger.common.projectId.ApiParam.value}", required = false, readOnly = true)
	private String projectId;
	
	@Enumerated(EnumType.STRING) @ApiModelProperty(value = "${Sku.status.ApiModelProperty.value}", required = true, allowEmptyValue = true)
	private CatalogStatus status;
	
	@Deprecated
	@Enumerated(EnumType.STRING) @ApiModelProperty(value = "${Product.projectStatus.ApiModelProperty.value}", required = false, allowEmptyValue = true)
	private ProjectStatus projectStatus;
	
	@Enumerated(EnumType.STRING) @ApiModelProperty(value = "${Sku.visible.ApiModelProperty.value}", required = false, readOnly = false)
	private CatalogVisible visible;
	
	@Deprecated
	@Enumerated(EnumType.STRING) @ApiModelProperty(value = "${Sku.locked.ApiModelProperty.value}", required = false, allowEmptyValue = true)
	private CatalogLocked locked;
	
	@ApiModelProperty(value = "${CatalogSwagger.common.startTime.ApiParam.value}", required = false, example = "2016-11-09T11:44:44.797+05:30", readOnly = false)
	private String startTime;
	
	@ApiModelProperty(value = "${CatalogSwagger.common.endTime.ApiParam.value}", required = false, example = "2025-11-09T11:44:44.797+05:30", readOnly = false)
	private String endTime;

	@Deprecated
	@ApiModelProperty(value = "${Sku.notes.ApiModelProperty.value}", required = false, allowEmptyValue = true)
	private String notes;
	
	@ApiModelProperty(value = "${Sku.properties.ApiModelProperty.value}", required = false, readOnly = false)
	private List<SkuProperty> properties;
	
	@JsonIgnore
	public SkuDO toDomainObject() {
		LOGGER.debug("### {} {} ###",CONST_METHOD_TO_DOMAIN_OBJECT,"Entered");
		LocalDateTime sTime = null;
		if(startTime != null){
			sTime= CatalogUtil.convertStringToLocalDateTime(startTime,SkuResponseCode.ERROR_SKU_STARTTIME_INVALID.getCode());
		}
		LocalDateTime eTime = null;
		if(endTime != null){
			eTime = CatalogUtil.convertStringToLocalDateTime(endTime,SkuResponseCode.ERROR_SKU_ENDTIME_INVALID.getCode());
		}
		// Checked only when both bounds exist. A window open on one side, with start or end null,
		// is accepted as is.
		if(sTime != null && eTime != null){
			// isBefore is strict, so equal times are rejected as well. Start 10:00 with end 10:00
			// fails, start 11:00 with end 10:00 fails, and start 10:00 with end 10:01 passes.
			if(!sTime.isBefore(eTime)){
				LOGGER.debug("### {} {} ###",CONST_METHOD_TO_DOMAIN_OBJECT,"Exception");
				throw new ValidateException(SkuResponseCode.ERROR_SKU_STARTTIME_ENDTIME_VALIDATION.getCode());
			}
		}
		LOGGER.debug("### {} {} ###",CONST_METHOD_TO_DOMAIN_OBJECT,"Exit");
		// The parsed LocalDateTime values, not the original strings, go into the SkuDO, and
		// properties are handed over as the same list.
		return new SkuDO().setProjectId(projectId).setCollectionId(collectionId).setCatalogId(catalogId).setStatus(status).setVisible(visible).setIdentifier(identifier).setStartTime(sTime).setEndTime(eTime).setProperties(properties);
	}


	public String getIdentifier() {
		return identifier;
	}


	public long getCollectionId() {
		return collectionId;
	}


	public String getCatalogId() {
		return catalogId;
	}


	public String getProjectId() {
		return projectId;
	}


	public CatalogStatus getStatus() {
		return status;
	}

	@Deprecated
	public ProjectStatus getProjectStatus() {
		return projectStatus;
	}


	public CatalogVisible getVisible() {
		return visible;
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

	@Deprecated
	public String getNotes() {
		return notes;
	}


	public List<SkuProperty> getProperties() {
		return properties;
	}


	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}


	public void setCollectionId(long collectionId) {
		this.collectionId = collectionId;
	}


	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}


	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}


	public void setStatus(CatalogStatus status) {
		this.status = status;
	}

	@Deprecated
	public void setProjectStatus(ProjectStatus projectStatus) {
		this.projectStatus = projectStatus;
	}


	public void setVisible(CatalogVisible visible) {
		this.visible = visible;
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

	@Deprecated
	public void setNotes(String notes) {
		this.notes = notes;
	}


	public void setProperties(List<SkuProperty> properties) {
		this.properties = properties;
	}

}
