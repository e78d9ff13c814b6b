/*
 * Validates a partial update of an attribute group before it is applied. preProcess casts the
 * InputModel to AttributeGroupRequestInternal, takes the nested AttributeGroupRequest and runs
 * three checks in a fixed order. The body must carry no identifier, the order index must not be
 * negative, and the collection id must be positive. Each check throws ValidateException with its
 * own code, so the first failing check decides the reported code.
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

@Component
public class PatchUpdateAttributeGroupValidator implements ValidatorComponent {

    private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
    private static final Logger LOGGER= LoggerFactory.getLogger(PatchUpdateAttributeGroupValidator.class);
    
	@Override
	public void preProcess(InputModel inputObject) {
		LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS , "Entered");

		AttributeGroupRequestInternal attributeGroupPatchRequest = (AttributeGroupRequestInternal) inputObject;
		AttributeGroupRequest attributeGroupRequest = attributeGroupPatchRequest.getAttributeGroupRequest();
		
		// Only null is accepted, so any non-null identifier is rejected, even an empty string.
		if(attributeGroupRequest.getIdentifier()!= null) {
			LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS , "Exception");
			throw new ValidateException(AttributeGroupResponseCode.ERROR_ATTRIBUTEGROUP_IDENTIFIER_NOT_REQUIRED.getCode()); 
		}

		// An order index of 0 is valid, while -1 and below fail.
		if(attributeGroupRequest.getOrderIdx() < 0){
			LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS , "Exception");
			throw new ValidateException(AttributeGroupResponseCode.ERROR_ATTRIBUTEGROUP_ORDER_IDX_INVALID.getCode());
		}
		
		// This check runs last, so a body that has an identifier and a collection id of 0 reports
		// the identifier code, not this one.
		if(attributeGroupPatchRequest.getCollectionId() <= 0L) {
			LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS , "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_ID_REQUIRED.getCode());
		}

		LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS , "Exit");
	}

}
