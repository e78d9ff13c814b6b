/*
 * Validates the properties on a SKU create request before the SKU is saved. preProcess copies each
 * SkuProperty from a SkuRequestInternal into a SkuPropertyRequest holding the attribute id, the
 * locale and the value as text. It then runs the size limit, the duplicate attribute/locale check,
 * the locale and attribute id checks for each entry, and the collection id check last. The first
 * failure throws. For any other model type the list stays empty and the collection id is left
 * unset.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.AttributeResponseCode;
import com.renvazo.catalog.exception.DuplicatePropertyFoundException;
import com.renvazo.catalog.model.entity.SkuProperty;
import com.renvazo.catalog.model.exchange.request.SkuPropertyRequest;
import com.renvazo.catalog.model.exchange.request.SkuPropertyRequestInternal;
import com.renvazo.catalog.model.exchange.request.SkuRequestInternal;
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

/**
 * Validator class for Sku Property class. This class contains only one method
 * preProcess which will invoke appropriate methods while adding sku
 * properties.
 */

@Component
public class CreateSkuPropertyValidator implements ValidatorComponent {

	private static final String CONST_METHOD_DO_VALIDATE = "doValidate";
	private static final String CONST_METHOD_VALIDATE_DUPLICATE_LOCALE = "validateDuplicateLocale";

	private static final Logger LOGGER = LoggerFactory.getLogger(CreateSkuPropertyValidator.class);

	/**
	 * Method will invoke appropriate methods while adding sku properties
	 * 
	 * @param reqModel Sku properties information to be added
	 */
	@Override
	public void preProcess(InputModel reqModel) {
		LOGGER.debug("### {} {} ###", "preProcess", "Entered");
		List<SkuPropertyRequest> skuPropCrtRequests = new ArrayList<SkuPropertyRequest>();
		// Created up front so the final collection id check has an object to read when the model
		// is not a SkuRequestInternal.
		SkuPropertyRequestInternal reqInternal = new SkuPropertyRequestInternal();
		if (reqModel instanceof SkuRequestInternal) {
			SkuRequestInternal skuRequestInternal = (SkuRequestInternal) reqModel;
			reqInternal.setCollectionId(skuRequestInternal.getCollectionId());
			List<SkuProperty> pros = skuRequestInternal.getSkuRequest().getProperties();
			// A null property list is treated as empty, so only the collection id check has
			// anything to test.
			if (pros != null) {
				for (SkuProperty property : pros) {
					// A property with no value becomes a null value string rather than a failure.
					String value = getPropertyValue(property);
					SkuPropertyRequest skuPropRequest = new SkuPropertyRequest();
					skuPropRequest.setAttributeId(property.getAttributeId());
					skuPropRequest.setLocale(property.getLocale());
					skuPropRequest.setValue(value);

					skuPropCrtRequests.add(skuPropRequest);
				}
			}
		}
		// The size limit is checked before duplicates and per-entry checks, so an oversized list
		// fails without inspecting its entries.
		CatalogUtil.validatePropertiesMaxSize(skuPropCrtRequests);
		validateDuplicateLocale(skuPropCrtRequests);
		for (SkuPropertyRequest skuPropertyCreateRequest : skuPropCrtRequests) {
			doValidate(skuPropertyCreateRequest);
		}

		// The collection id is checked after the property checks, so property errors are reported
		// first.
		CatalogUtil.validateCollectionId(reqInternal.getCollectionId());
		LOGGER.debug("### {} {} ###", "preProcess", "Exit");
	}

	/**
	 * Returns the value's toString(), or null when the property has no value.
	 */
	private static String getPropertyValue(SkuProperty property) {
		LOGGER.debug("### {} {} ###", "getPropertyValue", "Entered");

		String value = null;

		if (property.getValue() != null) {
			value = property.getValue().toString();
		}
		LOGGER.debug("### {} {} ###", "getPropertyValue", "Exit");
		return value;
	}

	/**
	 * The locale is left entirely to CatalogUtil.validateLocale; unlike the attribute id, it has
	 * no separate null check here.
	 */
	private static void doValidate(SkuPropertyRequest skuPropertyCreateRequest) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Entered");
		CatalogUtil.validateLocale(skuPropertyCreateRequest.getLocale());
		// isEmpty does not trim, so an attribute id of only spaces passes.
		if (skuPropertyCreateRequest.getAttributeId() == null || skuPropertyCreateRequest.getAttributeId().isEmpty()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Exception");
			throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_ID_REQUIRED.getCode());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Exit");
	}

	/**
	 * Joins attributeId and locale with "," and compares the number of distinct keys with the list
	 * size. This runs before doValidate, and String.join writes a null part as "null", so two
	 * entries with a null attribute id and locale "en" both give "null,en". They are reported as
	 * duplicates, not as missing attribute ids. This check does not validate the locales.
	 */
	private static void validateDuplicateLocale(List<SkuPropertyRequest> skuPropertyRequests) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_DUPLICATE_LOCALE, "Entered");
		HashSet<String> attSet = new HashSet<>();

		for (SkuPropertyRequest skuPropertyRequest : skuPropertyRequests) {
			attSet.add(String.join(",", skuPropertyRequest.getAttributeId(), skuPropertyRequest.getLocale()));
		}
		if (skuPropertyRequests.size() != attSet.size()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_DUPLICATE_LOCALE, "Exception");
			throw new DuplicatePropertyFoundException();
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_DUPLICATE_LOCALE, "Exit");
	}

}
