/*
 * Validates a find request for a single collection by requiring both the business id and the
 * collection's own id to be positive. The business id is tested first and fails with its
 * collection-specific invalid code. The id fails with the generic negative-value code from
 * ResponseCode. No locale is checked.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.CollectionResponseCode;
import com.renvazo.catalog.constant.ResponseCode;
import com.renvazo.catalog.model.exchange.request.CollectionRequestInternal;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class FindCollectionValidator implements ValidatorComponent {
	private static final Logger LOGGER = LoggerFactory.getLogger(FindCollectionValidator.class);

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	@Override
	public void preProcess(InputModel inputModel) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		CollectionRequestInternal collectionRequestInternal = (CollectionRequestInternal) inputModel;

		// Checked before the id, so a request with both values 0 reports only the business-id
		// code.
		if (collectionRequestInternal.getBusinessId() <= 0) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(
					CollectionResponseCode.ERROR_COLLECTION_VALID_BUSINESS_ID_INVALID.getCode());
		}

		// The test is <= 0, so an id of 0 gets the same negative-value code as -1.
		if (collectionRequestInternal.getId() <= 0) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ResponseCode.ERROR_NEGATIVE_VALUE.getCode());
		}

		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}

}
