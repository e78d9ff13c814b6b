/*
 * Rejects an attribute-group update request that sets an identifier, omits the type, has a
 * negative order index or lacks a positive collection id. The input must be an
 * AttributeGroupRequestInternal: its wrapped AttributeGroupRequest holds the group fields, and the
 * collection id sits on the wrapper. Checks run in a fixed order and the first failure throws, so
 * a request with several problems reports only the earliest one's code.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.AttributeGroupResponseCode;
import com.renvazo.catalog.constant.CollectionResponseCode;
import com.renvazo.catalog.model.exchange.request.AttributeGroupRequest;
import com.renvazo.catalog.model.exchange.request.AttributeGroupRequestInternal;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 *
 * {@code UpdateAttributeGroupValidator} allows to validate the update attributeGroup request
 */
@Component
public class UpdateAttributeGroupValidator implements ValidatorComponent {
    private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
    private static final Logger LOGGER = LoggerFactory.getLogger(UpdateAttributeGroupValidator.class);

    @Override
    public void preProcess(InputModel model) {
        LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
        AttributeGroupRequestInternal attributeGroupRequestInternal = (AttributeGroupRequestInternal) model;
        AttributeGroupRequest attributeGroupRequest = attributeGroupRequestInternal.getAttributeGroupRequest();

        // The identifier must be absent in an update body, so any non-null value, even an empty
        // string, is rejected.
        if (attributeGroupRequest.getIdentifier() != null) {
            LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
            throw new ValidateException(AttributeGroupResponseCode.ERROR_ATTRIBUTEGROUP_IDENTIFIER_NOT_REQUIRED.getCode());
        }

        // Only null is checked, so an empty or blank type passes.
        if (attributeGroupRequest.getType() == null) {
            LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
            throw new ValidateException(AttributeGroupResponseCode.ERROR_ATTRIBUTEGROUP_TYPE_EMTPY.getCode());
        }

        // Order index must not be negative
        if (attributeGroupRequest.getOrderIdx() < 0) {
            LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
            throw new ValidateException(AttributeGroupResponseCode.ERROR_ATTRIBUTEGROUP_ORDER_IDX_INVALID.getCode());
        }
        // Collection id must be positive
        if (attributeGroupRequestInternal.getCollectionId() <= 0) {
            LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
            throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_ID_REQUIRED.getCode());
        }
        
        LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
    }
}
