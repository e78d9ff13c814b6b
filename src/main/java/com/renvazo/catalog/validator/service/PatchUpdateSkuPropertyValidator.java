/*
 * Validates SKU property patches that arrive either as a full SKU request or as a
 * SkuPropertyRequestInternal. A full SKU request is converted into SkuPropertyRequest items under
 * a new SkuPropertyRequestInternal holding the collection id; the SkuPropertyRequestInternal is
 * used directly. The list is size-checked, checked for repeated attribute/locale pairs, then each
 * item's value and locale are checked, and finally the collection id. Unlike the product-property
 * validator, it makes no default-project access check, and a missing locale is not rejected.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.SkuPropertyResponseCode;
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

@Component
public class PatchUpdateSkuPropertyValidator implements ValidatorComponent{
	
	private static final String CONST_METHOD_VALIDATE_DUPLICATE_LOCALE = "validateDuplicateLocale";
	private static final String CONST_METHOD_DO_VALIDATE = "doValidate";
	private static final Logger LOGGER = LoggerFactory.getLogger(PatchUpdateSkuPropertyValidator.class);
	
	@Override
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", "preProcess", "Entered");
		// Starts empty so that a null property list on the SKU request still yields a list to
		// check.
		List<SkuPropertyRequest> skuPropertyPatchUpdateRequests = new ArrayList<>();
		SkuPropertyRequestInternal requestInternal;
		if (model instanceof SkuRequestInternal) {
			SkuRequestInternal skuRequestInternal = (SkuRequestInternal) model;
			requestInternal = new SkuPropertyRequestInternal();
			// Only the collection id is copied from the SKU request onto the new property request.
			requestInternal.setCollectionId(skuRequestInternal.getCollectionId());

			List<SkuProperty> properties = skuRequestInternal.getSkuRequest().getProperties();
			if (properties != null) {
				for (SkuProperty property : properties) {
					SkuPropertyRequest request = new SkuPropertyRequest();
					request.setAttributeId(property.getAttributeId());
					request.setLocale(property.getLocale());
					validateValue(request, property);
					skuPropertyPatchUpdateRequests.add(request);
				}
			}
		} else {
			requestInternal = (SkuPropertyRequestInternal) model;
			// In this branch the request's own list is checked directly, without copying.
			skuPropertyPatchUpdateRequests = requestInternal.getSkuPropertyRequests();
		}

		// The duplicate check runs before the per-item locale validation, so a repeated pair is
		// reported even when its locale is also invalid.
		CatalogUtil.validatePropertiesMaxSize(skuPropertyPatchUpdateRequests);
		validateDuplicateLocale(skuPropertyPatchUpdateRequests);
		for (SkuPropertyRequest skuPropertyPatchRequest : skuPropertyPatchUpdateRequests) {
			doValidate(skuPropertyPatchRequest);
		}
		CatalogUtil.validateCollectionId(requestInternal.getCollectionId());

		LOGGER.debug("### {} {} ###", "preProcess", "Exit");
	}

	/**
	 * Null values pass. A value that is present must have 1 to 5000 characters after trimming. The
	 * locale is validated only when present, so a null locale passes.
	 */
	private static void doValidate(SkuPropertyRequest skuPropertyPatchRequest) {

		LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Entered");
		if (skuPropertyPatchRequest.getValue() != null) {
			if (skuPropertyPatchRequest.getValue().trim().isEmpty()) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Exception");
				throw new ValidateException(SkuPropertyResponseCode.ERROR_SKU_PROPERTY_VALUE_EMPTY.getCode());
			}

			if (skuPropertyPatchRequest.getValue().trim().length() > 5000) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Exception");
				throw new ValidateException(SkuPropertyResponseCode.ERROR_SKU_PROPERTY_VALUE_LENGTH.getCode());
			}
		}
		if (skuPropertyPatchRequest.getLocale() != null) {
			CatalogUtil.validateLocale(skuPropertyPatchRequest.getLocale());
		}

		LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Exit");
	}

	/**
	 * String.join writes a null element as "null", so two items with the same attribute id and
	 * null locales produce the same key and count as duplicates. For example, (s1,fr) twice gives
	 * 2 items against 1 key and throws.
	 */
	private static void validateDuplicateLocale(List<SkuPropertyRequest> patchSkuProRequests) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_DUPLICATE_LOCALE, "Entered");
		HashSet<String> patchSkuProSet = new HashSet<>();
		for (SkuPropertyRequest request : patchSkuProRequests) {
			patchSkuProSet.add(String.join(",", request.getAttributeId(), request.getLocale()));
		}
		if (patchSkuProRequests.size() != patchSkuProSet.size()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_DUPLICATE_LOCALE, "Exception");
			throw new DuplicatePropertyFoundException();
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_DUPLICATE_LOCALE, "Exit");
	}

	/**
	 * Any non-null value becomes its toString text. A null value leaves the request value unset,
	 * and doValidate then skips it.
	 */
	private static void validateValue(SkuPropertyRequest request, SkuProperty property) {
		LOGGER.debug("### {} {} ###", "validateValue", "Entered");
		Object value = property.getValue();
		if (value != null) {
			request.setValue(value.toString());
		}
		LOGGER.debug("### {} {} ###", "validateValue", "Exit");
	}
}
