/*
 * Validates a collection creation request and sets a default status. preProcess rejects a business
 * id of zero or less. It then requires a name whose trimmed length is 2 to 255 and sets a null
 * status to ACTIVE on the request. Last, it limits an optional description to 1000 trimmed
 * characters. Each failure throws ValidateException with a CollectionResponseCode, stopping at the
 * first one.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.CollectionResponseCode;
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
public class CreateCollectionValidator implements ValidatorComponent {

    private final static String CONST_METHOD_PRE_PROCESS = "preProcess";
    private static final Logger LOGGER = LoggerFactory
            .getLogger(CreateCollectionValidator.class);
    @Override
    public void preProcess(InputModel model) {
        LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Entered");
        // The cast assumes a CollectionRequestInternal; another model type throws
        // ClassCastException.
        CollectionRequestInternal collectionCreateRequestInternal = (CollectionRequestInternal) model;
        if (collectionCreateRequestInternal.getBusinessId() <= 0) {
            LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
            throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_VALID_BUSINESS_ID_INVALID.getCode());
        }
        CollectionRequest createRequest = collectionCreateRequestInternal.getCollectionRequest();

        if (createRequest.getName() != null) {
            if (createRequest.getName().trim().isEmpty()) {
                LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
                throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_NAME_EMTPY.getCode());
            }
            // Both bounds use the trimmed name: "  x " trims to length 1 and fails, while 255
            // letters with padding spaces pass.
            if (createRequest.getName().trim().length() < 2 || createRequest.getName().trim().length() > 255) {
                LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
                throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_NAME_LENGTH.getCode());
            }
        } else {
            LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
            throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_NAME_REQUIRED.getCode());
        }

        // The default is written into the request object so later processing sees ACTIVE; it
        // happens only after the name checks pass.
        if (createRequest.getStatus() == null) {
            createRequest.setStatus(CatalogStatus.ACTIVE);
        }

        // A null or empty description is allowed; only one longer than 1000 characters after
        // trimming is rejected.
        if (createRequest.getDescription() != null) {
            if (createRequest.getDescription().trim().length() > 1000) {
                LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
                throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_DESCRIPTION_LENGTH.getCode());
            }
        }
        LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exit");
    }
}
