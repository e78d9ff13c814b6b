package com.renvazo.catalog.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.catalog.constant.ProductResponseCode;
import com.renvazo.catalog.model.CatalogLocked;
import com.renvazo.catalog.model.CatalogProjectStatus;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.CatalogVisible;
import com.renvazo.catalog.model.domain.ProductDO;
import com.renvazo.catalog.model.entity.ProductProperty;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;
import java.util.LinkedHashSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApiModel(value = "ProductRequest", description = "This model contains the request of a product, such as identifier, status, etc.")
public class ProductRequest extends InputModel {
    private static final Logger LOGGER = LoggerFactory.getLogger(ProductRequest.class);
    private static final long   serialVersionUID = 1L;
    private static final String CONST_METHOD_TO_DOMAIN_OBJECT = "toDomainObject";

    /**
     * This is a primitive, so an unset collection id reaches the domain object as 0.
     */
    @ApiModelProperty(value = "${CatalogSwagger.common.collectionId.ApiParam.value}", required = false, readOnly = true)
    private long                collectionId;
    
    @ApiModelProperty(value = "${CatalogSwagger.common.identifier.ApiParam.value}", required = false, readOnly = false)
    private String              identifier;
    
    @ApiModelProperty(value = "${CatalogSwagger.common.projectId.ApiParam.value}", required = false, readOnly = true)
    private String              projectId;
    
    /**
     * A LinkedHashSet keeps the first-seen order and drops repeats, so a JSON array of
     * ["A","B","A"] binds as [A, B].
     */
    @ApiModelProperty(value = "${Product.skuIds.ApiModelProperty.value}", required = true, allowEmptyValue = true)
    private LinkedHashSet<String>        skuIds;
    
    @ApiModelProperty(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = false, readOnly = true)
    private String              catalogId;
    
    /**
     * Swagger lists status as required, but nothing in this class rejects a null status.
     */
    @ApiModelProperty(value = "${Product.status.ApiModelProperty.value}", required = true, allowEmptyValue = true)
    private CatalogStatus       status;
    
    @Deprecated
    @ApiModelProperty(value = "${Product.projectStatus.ApiModelProperty.value}", required = false, allowEmptyValue = true)
    private CatalogProjectStatus projectStatus;
    
    @ApiModelProperty(value = "${Product.visible.ApiModelProperty.value}", required = false, readOnly = false)
    private CatalogVisible      visible;
    
    @Deprecated
    @ApiModelProperty(value = "${Product.locked.ApiModelProperty.value}", required = false, allowEmptyValue = true)
    private CatalogLocked       locked;
    
    @ApiModelProperty(value = "${CatalogSwagger.common.startTime.ApiParam.value}", required = false, example = "2016-11-09T11:44:44.797+05:30", readOnly = false)
    private String             startTime;
    
    @ApiModelProperty(value = "${CatalogSwagger.common.endTime.ApiParam.value}", required = false, example = "2025-11-09T11:44:44.797+05:30", readOnly = false)
    private String             endTime;
    
    @Deprecated
    @ApiModelProperty(value = "${Product.notes.ApiModelProperty.value}", required = false, allowEmptyValue = true)
    private String              notes;
    
    @ApiModelProperty(value = "${Product.semantics.ApiModelProperty.value}", required = true, allowEmptyValue = true)
    private List<String>        semantics;
    
    /**
     * The list is handed to ProductDO as the same reference, so changes made through either object
     * are visible in both.
     */
    @ApiModelProperty(value = "${Product.properties.ApiModelProperty.value}", required = false, readOnly = false)
    private List<ProductProperty> properties;

    @JsonIgnore
    public ProductDO toDomainObject() {
        LOGGER.debug("### {} {} ###", CONST_METHOD_TO_DOMAIN_OBJECT, "Entered");
		// A null start time means no start time is set, and parsing happens only when a value was
		// sent.
		LocalDateTime sTime = null;
		if (startTime != null) {
			// Each time gets its own response code, STARTTIME_INVALID here and ENDTIME_INVALID
			// below, so a failure names the field that failed.
			sTime = CatalogUtil.convertStringToLocalDateTime(startTime,
					ProductResponseCode.ERROR_PRODUCT_STARTTIME_INVALID.getCode());
		}

		LocalDateTime eTime = null;
		if (endTime != null) {
			eTime = CatalogUtil.convertStringToLocalDateTime(endTime,
					ProductResponseCode.ERROR_PRODUCT_ENDTIME_INVALID.getCode());
		}

		// !isBefore rejects equal times as well as a start after the end, so 10:00 to 10:00 fails
		// and 10:00 to 10:01 passes. If either time is missing the check is skipped, so a range
		// that is open at one end is accepted.
		if (sTime != null && eTime != null && !sTime.isBefore(eTime)) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_TO_DOMAIN_OBJECT, "Exception");
			// Throwing here stops the conversion before any ProductDO is built.
			throw new ValidateException(ProductResponseCode.ERROR_PRODUCT_STARTTIME_ENDTIME_VALIDATION.getCode());
		}

        LOGGER.debug("### {} {} ###", CONST_METHOD_TO_DOMAIN_OBJECT, "Exit");
        // The parsed LocalDateTime values, not the raw strings, go into the domain object.
        return new ProductDO().setStatus(this.status)
                           .setVisible(this.visible)
                           .setStartTime(sTime)
                           .setProperties(this.properties)   
                           .setEndTime(eTime)
                           .setProjectId(this.projectId)
                           .setIdentifier(this.identifier)
                           .setCollectionId(this.collectionId)
                           .setCatalogId(this.catalogId) 
                           .setSemantics(this.semantics)
                           .setSkuIds(skuIds); 
    }
    
    public long getCollectionId() {
        return collectionId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getProjectId() {
        return projectId;
    }

    public LinkedHashSet<String> getSkuIds() {
        return skuIds;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public CatalogStatus getStatus() {
        return status;
    }

    @Deprecated
    public CatalogProjectStatus getProjectStatus() {
        return projectStatus;
    }

    public CatalogVisible getVisible() {
        return visible;
    }

    @Deprecated
    public CatalogLocked getLocked() {
        return locked;
    }

    /**
     * Returns the raw, unparsed text as it was received.
     */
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

    public List<String> getSemantics() {
        return semantics;
    }

    public List<ProductProperty> getProperties() {
        return properties;
    }

    public void setCollectionId(long collectionId) {
        this.collectionId = collectionId;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setSkuIds(LinkedHashSet<String> skuIds) {
        this.skuIds = skuIds;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setStatus(CatalogStatus status) {
        this.status = status;
    }

    @Deprecated
    public void setProjectStatus(CatalogProjectStatus projectStatus) {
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

    public void setSemantics(List<String> semantics) {
        this.semantics = semantics;
    }

    public void setProperties(List<ProductProperty> properties) {
        this.properties = properties;
    }

}
