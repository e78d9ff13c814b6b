/*
 * Checks an attribute group create request field by field and throws ValidateException with the
 * code of the first rule that fails. The identifier must be present and 1 to 50 characters long,
 * the type must be present, the order index must be zero or more, and the collection id of the
 * wrapping request must be positive. Nothing is looked up or changed.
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
 * This class validates attribute group
 * create requests.
 * 
 * */
@Component
public class CreateAttributeGroupValidator implements ValidatorComponent {

	private static final String CONST_METHOD_VALIDATE_COLLECTION_ID = "validateCollectionId";
	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	private static final Logger LOGGER = LoggerFactory.getLogger(CreateAttributeGroupValidator.class);

	/**
	 * This method used to validate the required 
	 * model fields of attribute group.
	 * 
	 * @param model the attribute group request
	 * 
	 * */
	@Override
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Entered");
		// The model must be an AttributeGroupRequestInternal; any other type fails the cast.
		AttributeGroupRequestInternal attributeGroupCreateRequestInternal = (AttributeGroupRequestInternal) model;
		// The nested request holds the fields checked below, while the collection id is read from
		// the wrapper.
		AttributeGroupRequest attributeGroupRequest = attributeGroupCreateRequestInternal.getAttributeGroupRequest();

		// Null is caught first so that the length check below can call length.
		if (attributeGroupRequest.getIdentifier() == null) {
			LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(AttributeGroupResponseCode.ERROR_ATTRIBUTEGROUP_IDENTIFIER_REQUIRED.getCode());
		}
		// Length is measured without trimming, so "   " passes while "" fails.
		if (attributeGroupRequest.getIdentifier().length() < 1 || attributeGroupRequest.getIdentifier().length() > 50) {
			LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(AttributeGroupResponseCode.ERROR_ATTRIBUTEGROUP_IDENTIFIER_LENGTH.getCode());
		}
		if (attributeGroupRequest.getType() == null) {
			LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(AttributeGroupResponseCode.ERROR_ATTRIBUTEGROUP_TYPE_EMTPY.getCode());
		}
		// Zero is accepted; only negative values such as -1 are rejected.
		if (attributeGroupRequest.getOrderIdx() < 0) {
			LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(AttributeGroupResponseCode.ERROR_ATTRIBUTEGROUP_ORDER_IDX_INVALID.getCode());
		}
		// Runs last, so a bad collection id is reported only after every field check has passed.
		validateCollectionId(attributeGroupCreateRequestInternal);
		LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exit");
	}
	
	/**
	 * This method used to validate the collection id.
	 * 
	 * @param request the attribute group request
	 * 
	 * */
	private static void validateCollectionId(AttributeGroupRequestInternal request) {
		LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE_COLLECTION_ID, "Entered");
		// Example: a collection id of 0 or -5 fails with the required code.
		if (request.getCollectionId() <= 0L) {
			LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE_COLLECTION_ID, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_ID_REQUIRED.getCode());
		}
		LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE_COLLECTION_ID, "Exit");
	}
}
