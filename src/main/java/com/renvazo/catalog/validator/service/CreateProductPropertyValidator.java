/*
 * Validates the properties on a product create request before the product is saved. preProcess
 * copies each ProductProperty from a ProductRequestInternal into a ProductPropertyRequest holding
 * the attribute id, the locale and the value as text. It then checks the list in a fixed order:
 * the size limit, then duplicate attribute/locale pairs, then the locale and attribute id of each
 * entry, and the collection id last. The first check that fails throws, and the later checks do
 * not run. For any other model type the list stays empty and only the collection id check has
 * anything to test.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.AttributeResponseCode;
import com.renvazo.catalog.constant.ProductPropertyResponseCode;
import com.renvazo.catalog.exception.DuplicatePropertyFoundException;
import com.renvazo.catalog.model.entity.ProductProperty;
import com.renvazo.catalog.model.exchange.request.ProductPropertyRequest;
import com.renvazo.catalog.model.exchange.request.ProductPropertyRequestInternal;
import com.renvazo.catalog.model.exchange.request.ProductRequestInternal;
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
 * Validator class for product properties. This class contains only one method
 * preProcess which will invoke appropriate methods while adding products.
 */

@Component
public class CreateProductPropertyValidator implements ValidatorComponent {

	/**
	 * Method names written into the debug entry and exit log lines.
	 */
	private static final String CONST_METHOD_VALIDATE_DUPLICATE_LOCALE = "validateDuplicateLocale";
	private static final String CONST_METHOD_DO_VALIDATE = "doValidate";

	private static final Logger LOGGER = LoggerFactory.getLogger(CreateProductPropertyValidator.class);

	/**
	 * Method will invoke appropriate methods while adding product
	 * 
	 * @param reqModel Product information to be added
	 */
	@Override
	public void preProcess(InputModel reqModel) {
		LOGGER.debug("### {} {} ###", "preProcess", "Entered");
		// Created up front so that the collection id check at the end has an object to read even
		// when the model is not a ProductRequestInternal; in that case the collection id is left
		// unset.
		ProductPropertyRequestInternal prdPropRequestInternal = new ProductPropertyRequestInternal();
		List<ProductPropertyRequest> prdPropertyCreateRequests = new ArrayList<ProductPropertyRequest>();
		if (reqModel instanceof ProductRequestInternal) {
			ProductRequestInternal productRequestInternal = (ProductRequestInternal) reqModel;
			prdPropRequestInternal = new ProductPropertyRequestInternal();
			prdPropRequestInternal.setCollectionId(productRequestInternal.getCollectionId());
			List<ProductProperty> props = productRequestInternal.getProductRequest().getProperties();
			ProductPropertyRequest prdReqs;
			// A null property list is treated like an empty one: no requests are built, and the
			// size and duplicate checks see zero entries.
			if (props != null) {
				for (ProductProperty property : props) {
					prdReqs = new ProductPropertyRequest();
					prdReqs.setAttributeId(property.getAttributeId());
					prdReqs.setLocale(property.getLocale());
					prdReqs.setValue(getPropertyValue(property));
					prdPropertyCreateRequests.add(prdReqs);
				}
			}
		}
		// The size limit is checked before any per-entry work, so an oversized list is rejected
		// without looking at its contents.
		CatalogUtil.validatePropertiesMaxSize(prdPropertyCreateRequests);
		// Duplicates are checked before the per-entry checks, so a repeated pair is reported even
		// if those entries would also fail doValidate.
		validateDuplicateLocale(prdPropertyCreateRequests);

		for (ProductPropertyRequest productPropertyCreateRequest : prdPropertyCreateRequests) {
			doValidate(productPropertyCreateRequest);
		}
		// The collection id is checked after all property checks, so property errors are reported
		// first.
		CatalogUtil.validateCollectionId(prdPropRequestInternal.getCollectionId());
		LOGGER.debug("### {} {} ###", "preProcess", "Exit");
	}

	/**
	 * Checks one entry: the locale goes through CatalogUtil.validateLocale, then must be non-null,
	 * then the attribute id must be non-null and non-empty. A whitespace-only attribute id such as
	 * " " passes because isEmpty does not trim.
	 */
	private static void doValidate(ProductPropertyRequest productPropertyCreateRequest) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Entered");
		CatalogUtil.validateLocale(productPropertyCreateRequest.getLocale());
		// A null locale that CatalogUtil.validateLocale lets through is rejected here with the
		// locale-required code.
		if (productPropertyCreateRequest.getLocale() == null) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Exception");
			throw new ValidateException(ProductPropertyResponseCode.ERROR_PRODUCT_LOCALE_REQUIRED.getCode());
		}
		if (productPropertyCreateRequest.getAttributeId() == null
				|| productPropertyCreateRequest.getAttributeId().isEmpty()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Exception");
			throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_ID_REQUIRED.getCode());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Exit");
	}

	/**
	 * Builds the key attributeId + "," + locale for each entry and compares the count of distinct
	 * keys with the list size. For example, two entries ("color", "en") give a size of 2 but a set
	 * of 1, so it throws. String.join writes a null part as "null", so two entries with a null
	 * attribute id and the same locale count as duplicates. Each locale is also passed to
	 * CatalogUtil.validateLocale here, before doValidate runs.
	 */
	private static void validateDuplicateLocale(List<ProductPropertyRequest> requests) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_DUPLICATE_LOCALE, "Entered");
		HashSet<String> set = new HashSet<>();

		for (ProductPropertyRequest request : requests) {
			CatalogUtil.validateLocale(request.getLocale());
			set.add(String.join(",", request.getAttributeId(), request.getLocale()));
		}
		if (requests.size() != set.size()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_DUPLICATE_LOCALE, "Exception");
			throw new DuplicatePropertyFoundException();
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_DUPLICATE_LOCALE, "Exit");
	}

	/**
	 * Returns the value's toString(), or null when the property has no value, so a missing value
	 * is passed on as null rather than rejected.
	 */
	private static String getPropertyValue(ProductProperty property) {
		LOGGER.debug("### {} {} ###", "getPropertyValue", "Entered");

		String value = null;
		if (property.getValue() != null) {
			value = property.getValue().toString();
		}
		LOGGER.debug("### {} {} ###", "getPropertyValue", "Exit");
		return value;
	}
}
