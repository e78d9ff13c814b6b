/*
 * Validates a collection update request before processing by checking its ids, name and
 * description, and fills in a missing status. Each check throws a ValidateException with its own
 * code, and the first failure ends validation.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.CollectionResponseCode;
import com.renvazo.catalog.constant.ResponseCode;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.exchange.request.CollectionRequest;
import com.renvazo.catalog.model.exchange.request.CollectionRequestInternal;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class UpdateCollectionValidator implements ValidatorComponent {
	
	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateCollectionValidator.class);

	@Override
	public void preProcess(InputModel model) {
		
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");

		CollectionRequestInternal collectionRequestInternal = (CollectionRequestInternal) model;

		// Zero also fails here and is reported with the negative-value code.
		if (collectionRequestInternal.getId() <= 0) {

			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ResponseCode.ERROR_NEGATIVE_VALUE.getCode());
		}
		if (collectionRequestInternal.getBusinessId() <= 0) {

			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_VALID_BUSINESS_ID_INVALID.getCode());
		}

		CollectionRequest collectionRequest = collectionRequestInternal.getCollectionRequest();

		// This mutates the request so that an omitted status becomes ACTIVE. It happens before the
		// name checks, so the request object keeps ACTIVE even when a later check throws.
		if (collectionRequest.getStatus() == null)
			collectionRequest.setStatus(CatalogStatus.ACTIVE);
		// The name is measured after trimming. " x " trims to one character and fails the 2..255
		// length rule, while an all-space name gets the empty code instead.
		if (collectionRequest.getName() == null) {

			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_NAME_REQUIRED.getCode());
		}

		else if (collectionRequest.getName().trim().isEmpty()) {

			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_NAME_EMTPY.getCode());
		} else if (collectionRequest.getName().trim().length() < 2 || collectionRequest.getName().trim().length() > 255) {

			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_NAME_LENGTH.getCode());
		}

		// The description is optional; when present, its trimmed length may not exceed 1000.
		if (collectionRequest.getDescription() != null && collectionRequest.getDescription().trim().length() > 1000) {

			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_DESCRIPTION_LENGTH.getCode());
		}

		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}
}
