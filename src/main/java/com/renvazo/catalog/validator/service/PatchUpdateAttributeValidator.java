/*
 * Validates a partial update of a single attribute. preProcess casts the InputModel to
 * AttributeRequestInternal, requires an identifier, and then hands the collection id to
 * CatalogUtil.validateCollectionId, so a missing identifier is reported before any collection id
 * problem.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.AttributeResponseCode;
import com.renvazo.catalog.model.exchange.request.AttributeRequestInternal;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class PatchUpdateAttributeValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	private static final Logger LOGGER = LoggerFactory.getLogger(PatchUpdateAttributeValidator.class);

	/**
	 * Overridden method from ValidatorComponent intended for the purpose of custom pre-process validations. 
	 * 
	 * @param inputObject An {@link InputModel} for the pre-process validations. 
	 * @throws ValidateException in cases where validation fails. 
	 */
	@Override
	public void preProcess(InputModel inputObject) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		AttributeRequestInternal attributePatchRequest = (AttributeRequestInternal) inputObject;
		// Spring's StringUtils.isEmpty is true only for null or the empty string, so an identifier
		// made of a single space passes this check.
		if (StringUtils.isEmpty(attributePatchRequest.getIdentifier())) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_ID_REQUIRED.getCode());
		}
		// Any failure raised by the shared helper reaches the caller unchanged.
		CatalogUtil.validateCollectionId(attributePatchRequest.getCollectionId());
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}

}
