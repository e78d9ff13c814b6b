/*
 * Validates a patch of attribute properties that arrives either as a whole attribute request or as
 * a list of property requests. preProcess turns both shapes into one list of
 * AttributePropertyRequest plus a holder for the collection id. The checks then run in order: list
 * size through CatalogUtil, then locale presence, format and name-plus-locale uniqueness in
 * validateLocale, then per-entry rules in doValidation, and the collection id last. Each check
 * throws on failure, so the first one that fails decides what the caller sees.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.AttributePropertyResponseCode;
import com.renvazo.catalog.exception.DuplicatePropertyFoundException;
import com.renvazo.catalog.model.entity.AttributeProperty;
import com.renvazo.catalog.model.exchange.request.AttributePropertyRequest;
import com.renvazo.catalog.model.exchange.request.AttributePropertyRequestInternal;
import com.renvazo.catalog.model.exchange.request.AttributeRequestInternal;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class PatchUpdateAttributePropertyValidator implements ValidatorComponent {

	private static final String CONST_METHOD_VALIDATE_LOCALE = "validateLocale";
	private static final String CONST_METHOD_DO_VALIDATION = "doValidation";
	private static final Logger LOGGER = LoggerFactory.getLogger(PatchUpdateAttributePropertyValidator.class);

	@Override
	public void preProcess(InputModel inputObject) {
		LOGGER.debug("### {} {} ###", "preProcess", "Entered");
		AttributePropertyRequestInternal patchRequestInternal;
		List<AttributePropertyRequest> patchRequests = new ArrayList<>();
		// An attribute request carries AttributeProperty entities, so each is copied field by
		// field into a new AttributePropertyRequest, and the collection id is moved into a fresh
		// AttributePropertyRequestInternal. Every later check then works on the one list shape.
		if (inputObject instanceof AttributeRequestInternal) {
			AttributeRequestInternal attributeRequestInternal = (AttributeRequestInternal) inputObject;
			patchRequestInternal = new AttributePropertyRequestInternal();
			patchRequestInternal.setCollectionId(attributeRequestInternal.getCollectionId());
			List<AttributeProperty> requestProperties = attributeRequestInternal.getAttributeRequest().getProperties();
			// A null property list leaves patchRequests empty, so the per-entry loops below do
			// nothing.
			if (requestProperties != null) {
				for (AttributeProperty attributeProperty : requestProperties) {
					AttributePropertyRequest patchRequest = new AttributePropertyRequest();
					patchRequest.setLocale(attributeProperty.getLocale());
					patchRequest.setName(attributeProperty.getName());
					patchRequest.setValidationData(attributeProperty.getValidationData());

					patchRequests.add(patchRequest);
				}
			}
		} else {

			// Any other model is cast to AttributePropertyRequestInternal, which fails with
			// ClassCastException for a third type, and its list is used as given.
			patchRequestInternal = (AttributePropertyRequestInternal) inputObject;
			patchRequests = ((AttributePropertyRequestInternal) inputObject).getAttributePropertiesRequest();

		}

		// The list-wide locale and duplicate checks finish before any single entry is checked, so
		// a repeated name and locale is reported even when another entry has a bad name.
		CatalogUtil.validatePropertiesMaxSize(patchRequests);
		validateLocale(patchRequests);
		for (AttributePropertyRequest patchRequest : patchRequests) {
			doValidation(patchRequest);
		}

		CatalogUtil.validateCollectionId(patchRequestInternal.getCollectionId());
		LOGGER.debug("### {} {} ###", "preProcess", "Exit");
	}

	private static void doValidation(AttributePropertyRequest patchRequest) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATION, "Entered");
		// Length is checked before emptiness, and neither check trims: a 256-character name fails
		// here, while a name of only spaces passes both.
		if (patchRequest.getName() != null && patchRequest.getName().length() > 255) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATION, "Exception");
			throw new ValidateException(AttributePropertyResponseCode.ERROR_ATTRIBUTE_PROPERTY_NAME_LENGTH.getCode());
		}
		if (patchRequest.getName() != null && patchRequest.getName().isEmpty()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATION, "Exception");
			throw new ValidateException(AttributePropertyResponseCode.ERROR_ATTRIBUTE_PROPERTY_NAME_REQUIRED.getCode());
		}
		if (patchRequest.getValidationData() == null) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATION, "Exception");
			throw new ValidateException(
					AttributePropertyResponseCode.ERROR_ATTRIBUTE_PROPERTY_VALIDATIONDATA_REQUIRED.getCode());
		}
		// Trimming affects both data checks, so a value of 300 characters that includes 60
		// surrounding spaces counts as 240 and passes the length limit.
		if (patchRequest.getValidationData().trim().isEmpty()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATION, "Exception");
			throw new ValidateException(
					AttributePropertyResponseCode.ERROR_ATTRIBUTE_PROPERTY_VALIDATIONDATA_EMTPY.getCode());
		}
		if (patchRequest.getValidationData().trim().length() > 255) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATION, "Exception");
			throw new ValidateException(
					AttributePropertyResponseCode.ERROR_ATTRIBUTE_PROPERTY_VALIDATIONDATA_LENGTH.getCode());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATION, "Exit");
	}

	/**
	 * Requires a non-blank locale on each entry, checks its format through CatalogUtil, and
	 * rejects the list when two entries share a name and locale.
	 */
	private static void validateLocale(List<AttributePropertyRequest> patchRequests) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_LOCALE, "Entered");
		HashSet<String> uniqueSet = new HashSet<>();

		for (AttributePropertyRequest patchRequest : patchRequests) {

			if (!StringUtils.hasText(patchRequest.getLocale())) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_LOCALE, "Exception");
				throw new ValidateException(
						AttributePropertyResponseCode.ERROR_ATTRIBUTE_PROPERTY_LOCALE_REQUIRED.getCode());
			} else {
				CatalogUtil.validateLocale(patchRequest.getLocale());
				// The key joins name and locale with a comma, so name color with locale en gives
				// color,en. String.join writes a null name as the text null.
				uniqueSet.add(String.join(",", patchRequest.getName(), patchRequest.getLocale()));
			}

		}

		// Duplicates collapse in the set: two entries both keyed color,en leave a set size of 1
		// against a list size of 2, which throws DuplicatePropertyFoundException.
		if (patchRequests.size() != uniqueSet.size()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_LOCALE, "Exception");
			throw new DuplicatePropertyFoundException();
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_LOCALE, "Exit");

	}
}
