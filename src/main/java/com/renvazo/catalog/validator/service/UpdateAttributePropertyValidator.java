/*
 * Validates the localized properties of an attribute update. The input is either an
 * AttributeRequestInternal, whose AttributeProperty entities are first copied into
 * AttributePropertyRequest objects, or an AttributePropertyRequestInternal used as is. Both shapes
 * then go through the same steps: a list size check in CatalogUtil, validateLocale for locale
 * presence, format and name-locale uniqueness, doValidate on each entry's name and validation
 * data, and finally the collection id check. The first failing check throws and ends validation.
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

/**
 * The {@code UpdateAttributePropertyValidator} allows to validate the
 * AttributeProperty
 */

@Component
public class UpdateAttributePropertyValidator implements ValidatorComponent {
	private static final String CONST_METHOD_VALIDATE_LOCALE = "validateLocale";
	private static final String CONST_METHOD_DO_VALIDATE = "doValidate";
	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateAttributePropertyValidator.class);

	@Override
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", "preProcess", "Entered");
		List<AttributePropertyRequest> updateRequests = new ArrayList<>();
		AttributePropertyRequestInternal updateRequestInternal;
		if (model instanceof AttributeRequestInternal) {
			AttributeRequestInternal attributeRequestInternal = (AttributeRequestInternal) model;
			// The new wrapper only carries the collection id, which the final check reads; the
			// property list is kept separately in updateRequests.
			updateRequestInternal = new AttributePropertyRequestInternal();
			updateRequestInternal.setCollectionId(attributeRequestInternal.getCollectionId());
			List<AttributeProperty> properties = attributeRequestInternal
					.getAttributeRequest().getProperties();
			// A null property list leaves the list empty, so no per-property check runs.
			if (properties != null) {
				for (AttributeProperty property : properties) {
					AttributePropertyRequest request = new AttributePropertyRequest();
					// Only locale, name and validation data are copied, as these are the only
					// fields the later checks read.
					request.setLocale(property.getLocale());
					request.setName(property.getName());
					request.setValidationData(property.getValidationData());
					updateRequests.add(request);
				}
			}
		} else {
			updateRequestInternal = (AttributePropertyRequestInternal) model;
			updateRequests = ((AttributePropertyRequestInternal) model).getAttributePropertiesRequest();
		}
		CatalogUtil.validatePropertiesMaxSize(updateRequests);
		// Locale and uniqueness checks run before doValidate, so a missing locale is reported
		// ahead of a missing name.
		validateLocale(updateRequests);
		for (AttributePropertyRequest updateRequest : updateRequests) {
			doValidate(updateRequest);
		}
		CatalogUtil.validateCollectionId(updateRequestInternal.getCollectionId());
		LOGGER.debug("### {} {} ###", "preProcess", "Exit");
	}

	private static void doValidate(AttributePropertyRequest updatRequest) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Entered");
		// Name and validation data follow the same rule: not null, not blank after trimming, and
		// at most 255 characters after trimming. Surrounding whitespace therefore does not count
		// toward the limit.
		if (updatRequest.getName() == null) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Exception");
			throw new ValidateException(AttributePropertyResponseCode.ERROR_ATTRIBUTE_PROPERTY_NAME_REQUIRED.getCode());
		}
		if (updatRequest.getName().trim().isEmpty()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Exception");
			throw new ValidateException(AttributePropertyResponseCode.ERROR_ATTRIBUTE_PROPERTY_NAME_EMTPY.getCode());
		}
		if (updatRequest.getName().trim().length() > 255) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Exception");
			throw new ValidateException(AttributePropertyResponseCode.ERROR_ATTRIBUTE_PROPERTY_NAME_LENGTH.getCode());
		}
		if (updatRequest.getValidationData() == null) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Exception");
			throw new ValidateException(
					AttributePropertyResponseCode.ERROR_ATTRIBUTE_PROPERTY_VALIDATIONDATA_REQUIRED.getCode());
		}
		if (updatRequest.getValidationData().trim().isEmpty()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Exception");
			throw new ValidateException(
					AttributePropertyResponseCode.ERROR_ATTRIBUTE_PROPERTY_VALIDATIONDATA_EMTPY.getCode());
		}
		if (updatRequest.getValidationData().trim().length() > 255) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Exception");
			throw new ValidateException(
					AttributePropertyResponseCode.ERROR_ATTRIBUTE_PROPERTY_VALIDATIONDATA_LENGTH.getCode());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Exit");
	}

	private static void validateLocale(List<AttributePropertyRequest> requests) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_LOCALE, "Entered");
		HashSet<String> set = new HashSet<>();
		for (AttributePropertyRequest request : requests) {
			// hasText rejects null, empty and whitespace-only locales before the format check in
			// CatalogUtil.
			if (!StringUtils.hasText(request.getLocale())) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_LOCALE, "Exception");
				throw new ValidateException(
						AttributePropertyResponseCode.ERROR_ATTRIBUTE_PROPERTY_LOCALE_REQUIRED.getCode());
			}
			CatalogUtil.validateLocale(request.getLocale());
			// Each entry is keyed by name and locale. Two "Color" entries with "en" throw
			// DuplicatePropertyFoundException, while "Color" in "en" and in "fr" pass. A null name
			// joins as the text "null".
			set.add(String.join(",", request.getName(), request.getLocale()));
		}
		if (requests.size() != set.size()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_LOCALE, "Exception");
			throw new DuplicatePropertyFoundException();
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_LOCALE, "Exit");
	}
}
