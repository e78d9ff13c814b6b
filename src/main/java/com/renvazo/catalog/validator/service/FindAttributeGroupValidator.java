/*
 * Validates a find request for an attribute group by requiring a positive collection id. The id is
 * checked inline and fails with the collection-id-required code from CollectionResponseCode; no
 * paging or locale check is made.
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
public class FindAttributeGroupValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	private static final Logger LOGGER = LoggerFactory.getLogger(FindAttributeGroupValidator.class);

	@Override
	public void preProcess(InputModel inputModel) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");

		// The cast throws ClassCastException for any other InputModel type, before the id is
		// checked.
		AttributeGroupRequestInternal attributeGroupRequest = (AttributeGroupRequestInternal) inputModel;

		// Zero and negatives are rejected alike; the exit log is written only when the id is at
		// least 1.
		if (attributeGroupRequest.getCollectionId() <= 0)
			 {
            LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(
					CollectionResponseCode.ERROR_COLLECTION_ID_REQUIRED.getCode());
		}
		
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}
}
