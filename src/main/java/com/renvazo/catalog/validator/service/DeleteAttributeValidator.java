/*
 * Checks an attribute delete request by handing its one rule, the collection id, to
 * CatalogUtil.validateCollectionId.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.model.exchange.request.AttributeRequestInternal;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class DeleteAttributeValidator implements ValidatorComponent {
	
	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	private static final Logger LOGGER = LoggerFactory.getLogger(DeleteAttributeValidator.class);

	@Override
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		AttributeRequestInternal attributeRequestInternal = (AttributeRequestInternal) model;
		// Whatever CatalogUtil.validateCollectionId enforces is the whole check; nothing here
		// catches its exception, so it reaches the caller unchanged.
		CatalogUtil.validateCollectionId(attributeRequestInternal.getCollectionId());
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}

}
