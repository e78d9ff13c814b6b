/*
 * Checks a collection-property patch request before it is processed. The request needs a positive
 * business id and a valid locale, and each property needs a non-empty name; properties that also
 * have a non-empty value go through the shared name/value check. The first failed check throws a
 * ValidateException carrying a response code, so later checks run only when the earlier ones pass.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.CollectionPropertiesResponseCode;
import com.renvazo.catalog.constant.CollectionResponseCode;
import com.renvazo.catalog.model.exchange.CollectionProperty;
import com.renvazo.catalog.model.exchange.request.CollectionPropertyRequestInternal;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class PatchUpdateCollectionPropertyValidator implements ValidatorComponent {

	/**
	 * Label placed in every debug line so the log output names the method.
	 */
	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	private static final Logger LOGGER = LoggerFactory.getLogger(PatchUpdateCollectionPropertyValidator.class);

	@Override
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");

		// The cast assumes only CollectionPropertyRequestInternal models reach this validator; any
		// other InputModel fails here with a ClassCastException.
		CollectionPropertyRequestInternal collectionPropertyRequestInternal = ((CollectionPropertyRequestInternal) model);

		// Zero and negative ids are both rejected: 0 or -5 throws, while 1 passes.
		if (collectionPropertyRequestInternal.getBusinessId() <= 0) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_VALID_BUSINESS_ID_REQUIRED.getCode());
		}
		// The locale is checked once for the whole request, before any property is looked at.
		CatalogUtil.validateLocale(collectionPropertyRequestInternal.getLocale());
		// An empty property list passes, with only the business id and locale checked.
		for (CollectionProperty collectionPropertyCreateRequest : collectionPropertyRequestInternal
				.getCollectionProperties()) {
			if (collectionPropertyCreateRequest.getName() == null || collectionPropertyCreateRequest.getName().isEmpty()) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
				throw new ValidateException(CollectionPropertiesResponseCode.ERROR_COLLECTION_PROPERTY_NAME_REQUIRED.getCode());
			}
			// A property with a null or empty value skips the pair check, so a name with value ""
			// passes; only a non-empty name with a non-empty value reaches
			// CatalogUtil.propertyValidate.
			if (collectionPropertyCreateRequest.getName() != null
					&& !collectionPropertyCreateRequest.getName().isEmpty() 
					&& collectionPropertyCreateRequest.getValue() != null 
					&& !collectionPropertyCreateRequest.getValue().isEmpty()){
				CatalogUtil.propertyValidate(collectionPropertyCreateRequest.getName(),collectionPropertyCreateRequest.getValue());
			}
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}
}
