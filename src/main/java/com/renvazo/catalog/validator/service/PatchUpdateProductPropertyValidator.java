/*
 * Validates product-property patches that arrive either as a full product request or as a
 * dedicated property request. A product request is turned into ProductPropertyRequest items
 * holding attribute id, locale and value as text, under a new ProductPropertyRequestInternal that
 * carries the collection id. The dedicated form is used as it is. The list then goes through the
 * shared size check, a locale and uniqueness check, and value checks, followed by the collection
 * id and default-project access checks. Each failure throws, so the first broken rule decides the
 * error code.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.AttributeResponseCode;
import com.renvazo.catalog.constant.ProductPropertyResponseCode;
import com.renvazo.catalog.constant.ProductResponseCode;
import com.renvazo.catalog.exception.DuplicatePropertyFoundException;
import com.renvazo.catalog.model.entity.ProductProperty;
import com.renvazo.catalog.model.exchange.request.ProductPropertyRequest;
import com.renvazo.catalog.model.exchange.request.ProductPropertyRequestInternal;
import com.renvazo.catalog.model.exchange.request.ProductRequestInternal;
import com.renvazo.catalog.process.CommonProcess;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class PatchUpdateProductPropertyValidator implements ValidatorComponent {
	private static final String CONST_METHOD_DO_VALIDATE = "doValidate";
	private static final String CONST_METHOD_VALIDATE_DUPLICATE_LOCALE = "validateDuplicateLocale";
	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	private static final Logger LOGGER = LoggerFactory.getLogger(PatchUpdateProductPropertyValidator.class);
	/**
	 * Access lookup used only when the project is "default"; Spring injects it, so it is set only
	 * on the managed bean.
	 */
	@Autowired
	private CommonProcess commonProcess;
	
	@Override
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		// Starts empty so that a product request whose property list is null yields an empty list
		// rather than null.
		List<ProductPropertyRequest> productPropertiesPatchUpdateRequest = new ArrayList<>();
		ProductPropertyRequestInternal productPropertyRequestInternal;
		if (model instanceof ProductRequestInternal) {
			ProductRequestInternal productRequestInternal = (ProductRequestInternal) model;
			// Only the collection id is copied from the product request onto the new property
			// request.
			productPropertyRequestInternal = new ProductPropertyRequestInternal();
			productPropertyRequestInternal.setCollectionId(productRequestInternal.getCollectionId());

			List<ProductProperty> properties = productRequestInternal.getProductRequest().getProperties();
			if (properties != null) {
				for (ProductProperty property : properties) {
					ProductPropertyRequest request = new ProductPropertyRequest();
					request.setAttributeId(property.getAttributeId());
					request.setLocale(property.getLocale());
					// Despite its name, this only copies the value as text; the value rules are
					// applied later in doValidate.
					validateValue(request, property);
					productPropertiesPatchUpdateRequest.add(request);
				}
			}
		} else {
			productPropertyRequestInternal = (ProductPropertyRequestInternal) model;
			// In this branch the request's own list is checked directly, without copying.
			productPropertiesPatchUpdateRequest = ((ProductPropertyRequestInternal) model).getProductPropertiesRequest();
		}

		// The size check runs first, then the locale and duplicate checks, then the value checks,
		// so an oversized list is rejected before any item is examined.
		CatalogUtil.validatePropertiesMaxSize(productPropertiesPatchUpdateRequest);
		validateDuplicateLocale(productPropertiesPatchUpdateRequest);
		doValidate(productPropertiesPatchUpdateRequest);
		CatalogUtil.validateCollectionId(productPropertyRequestInternal.getCollectionId());
		// Calling equals on the literal avoids a null dereference when projectId is null. The
		// access lookup runs only for the "default" project.
		if ("default".equals(productPropertyRequestInternal.getProjectId())
				&& !commonProcess.hasDefautProjectCRUDAccess(productPropertyRequestInternal.getCollectionId())) {

			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(
					ProductResponseCode.ERROR_PRODUCT_DEFAULT_PROJECT_NOT_ALLOW_CREATE.getCode());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}

	/**
	 * Any non-null value is converted with toString, so an Integer 42 becomes "42". A null value
	 * leaves the request's value unset, and doValidate then skips it.
	 */
	private static void validateValue(ProductPropertyRequest request, ProductProperty property) {
		LOGGER.debug("### {} {} ###", "validateValue", "Entered");
		Object value = property.getValue();
		if (value != null) {
			request.setValue(value.toString());
		}
		LOGGER.debug("### {} {} ###", "validateValue", "Exit");
	}

	/**
	 * Each locale must have text and pass CatalogUtil.validateLocale. Each item is keyed by
	 * attribute id and locale joined with a comma, and the set merges repeats, so a size mismatch
	 * means a repeated pair. For example, (a1,en) twice gives 2 items but 1 key and throws
	 * DuplicatePropertyFoundException.
	 */
	private static void validateDuplicateLocale(List<ProductPropertyRequest> patchPropRequests) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_DUPLICATE_LOCALE, "Entered");
		HashSet<String> propSet = new HashSet<>();
		for (ProductPropertyRequest request : patchPropRequests) {
			String loc = request.getLocale();
			if (!StringUtils.hasText(loc)) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_DUPLICATE_LOCALE, "Exception");
				throw new ValidateException(AttributeResponseCode.ERROR_LOCALE_REQUIRED.getCode());
			} 
			CatalogUtil.validateLocale(loc);
			propSet.add(String.join(",", request.getAttributeId(), loc));
		}
		if (patchPropRequests.size() != propSet.size()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_DUPLICATE_LOCALE, "Exception");
			throw new DuplicatePropertyFoundException();
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_DUPLICATE_LOCALE, "Exit");
	}

	/**
	 * Null values pass. A value that is present must have 1 to 5000 characters after trimming, so
	 * "   " fails as empty and a trimmed length of 5001 fails as too long.
	 */
	private static void doValidate(List<ProductPropertyRequest> productPropertiesPatchUpdateRequest) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Entered");
		for (ProductPropertyRequest productPropertyPatchRequest : productPropertiesPatchUpdateRequest) {

			if (productPropertyPatchRequest.getValue() != null) {
				if (productPropertyPatchRequest.getValue().trim().isEmpty()) {
					LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Exception");
					throw new ValidateException(
							ProductPropertyResponseCode.ERROR_PRODUCT_PROPERTY_VALUE_EMPTY.getCode());
				}

				if (productPropertyPatchRequest.getValue().trim().length() > 5000) {
					LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Exception");
					throw new ValidateException(
							ProductPropertyResponseCode.ERROR_PRODUCT_PROPERTY_VALUE_LENGTH.getCode());
				}

			}
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Exit");
	}
	
}
