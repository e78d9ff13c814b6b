/*
 * Validates a find request for attributes by passing the collection id and then the locale to
 * CatalogUtil. Those calls report any failure themselves; this class throws nothing of its own.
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
public class FindAttributeValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	private static final Logger LOGGER = LoggerFactory.getLogger(FindAttributeValidator.class);

	@Override
	public void preProcess(InputModel inputModel) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");

		AttributeRequestInternal attributeRequest = (AttributeRequestInternal) inputModel;

		// The collection id is checked first, so when both values are bad, the caller sees the
		// collection-id failure.
		CatalogUtil.validateCollectionId(attributeRequest.getCollectionId());
		CatalogUtil.validateLocale(attributeRequest.getLocale());
		
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}

}
