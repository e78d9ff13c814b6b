package com.renvazo.catalog.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.catalog.model.domain.CollectionAttributeDO;
import com.renvazo.core.validation.InputModel;

import io.swagger.annotations.ApiModelProperty;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CollectionAttributeRequestInternal extends InputModel {

	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionAttributeRequestInternal.class);
	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "${CollectionAttributeRequestInternal.businessId.ApiModelProperty.value}", required = false, readOnly = false)
	private long businessId;

	@ApiModelProperty(value = "${CollectionAttributeRequestInternal.authToken.ApiModelProperty.value}", required = true, readOnly = true)
	private String authToken;

	@ApiModelProperty("${CollectionAttributeRequestInternal.locale.ApiModelProperty.value}")
	private String locale;

	/**
	 * JsonIgnore keeps Jackson from exposing the result as a property. A business id that was
	 * never set reaches the domain object as 0, the default for a long field.
	 */
	@JsonIgnore
	public CollectionAttributeDO toDomainObject() {
		final String CONST_METHOD_TO_DOMAIN_OBJECT = "toDomainObject";
		LOGGER.debug("### {} {} ###", CONST_METHOD_TO_DOMAIN_OBJECT, "Entered");

		CollectionAttributeDO collectionAttributeDO = new CollectionAttributeDO();
		collectionAttributeDO.setBusinessId(this.businessId);

		LOGGER.debug("### {} {} ###", CONST_METHOD_TO_DOMAIN_OBJECT, "Exit");
		return collectionAttributeDO;
	}

	public long getBusinessId() {
		return businessId;
	}

	public void setBusinessId(long businessId) {
		this.businessId = businessId;
	}
	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}
}
