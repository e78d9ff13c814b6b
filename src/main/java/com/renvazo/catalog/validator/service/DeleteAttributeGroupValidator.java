/*
 * Rejects an attribute group delete request whose collection id is zero or negative, throwing
 * ValidateException with the collection-id-required code; no other field of the request is
 * checked.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.CollectionResponseCode;
import com.renvazo.catalog.model.exchange.request.AttributeGroupRequestInternal;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class DeleteAttributeGroupValidator implements ValidatorComponent {
	
	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	private static final Logger LOGGER = LoggerFactory.getLogger(DeleteAttributeGroupValidator.class);

	@Override
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		// The cast expects an AttributeGroupRequestInternal; any other model type raises
		// ClassCastException before any check runs.
		AttributeGroupRequestInternal attributeGroupRequestInternal = (AttributeGroupRequestInternal) model;
		// A collection id of zero or less is treated as missing.
		if (attributeGroupRequestInternal.getCollectionId() <= 0) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_ID_REQUIRED.getCode()); 
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}

}
