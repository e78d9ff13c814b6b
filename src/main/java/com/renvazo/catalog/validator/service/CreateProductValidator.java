/*
 * Checks a product create request and fills in defaults before the product is saved. The
 * identifier is checked first: it must be present, not blank, at most 50 characters after
 * trimming, and it must pass the character pattern. Next come the collection id, the start and end
 * times, the rule for the "default" project and the semantics list. A missing status or visibility
 * is set on the request itself, so the caller sees those defaults afterwards. The first failure
 * throws a ValidateException with its response code.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.ProductResponseCode;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.CatalogVisible;
import com.renvazo.catalog.model.exchange.request.ProductRequest;
import com.renvazo.catalog.model.exchange.request.ProductRequestInternal;
import com.renvazo.catalog.process.CommonProcess;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Validator class for Product class. This class contains only one method
 * preProcess which will invoke appropriate methods while adding products.
 */
@Component
public class CreateProductValidator implements ValidatorComponent {
	/**
	 * Method names written into the debug log lines.
	 */
	private static final String CONST_METHOD_VALIDATE_SEMANTICS = "validateSemantics";

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	/**
	 * Character class matching any single character other than hyphen, underscore, ASCII letter or
	 * digit; it is passed to CatalogUtil.isValidIdentifier, and a true result there is treated as
	 * a rejection.
	 */
	private static final String REGEX = "[^-_A-Za-z0-9]";

	/**
	 * Used only to ask whether the request's collection may create products in the "default"
	 * project.
	 */
	@Autowired
	private CommonProcess commonProcess;

	private static final Logger LOGGER = LoggerFactory.getLogger(CreateProductValidator.class);

	/**
	 * Method will invoke appropriate methods while adding product
	 * 
	 * @param model Product information to be added
	 */
	@Override
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		// The model must be a ProductRequestInternal; any other type fails the cast with a
		// ClassCastException before any check runs.
		ProductRequest productCreateRequest = ((ProductRequestInternal) model).getProductRequest();

		if (productCreateRequest.getIdentifier() == null) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ProductResponseCode.ERROR_PRODUCT_IDENTIFIER_REQUIRED.getCode());
		}
		// A whitespace-only identifier such as "   " is not null, so it passes the first check and
		// is rejected here.
		if (productCreateRequest.getIdentifier().trim().isEmpty()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ProductResponseCode.ERROR_PRODUCT_IDENTIFIER_EMTPY.getCode());
		}
		// Length is measured after trimming, so "  abc  " counts as 3; an identifier of 51
		// non-space characters is rejected.
		if (productCreateRequest.getIdentifier().trim().length() > 50) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ProductResponseCode.ERROR_PRODUCT_IDENTIFIER_LENGTH.getCode());
		}
		// The untrimmed identifier is passed to the pattern check, so leading or trailing spaces
		// ignored by the length check are still seen here.
		if (CatalogUtil.isValidIdentifier(productCreateRequest.getIdentifier(),REGEX)
				|| productCreateRequest.getIdentifier().trim().isEmpty()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ProductResponseCode.ERROR_PRODUCT_IDENTIFIER_SPECIAL_CHARACTER_SPACE.getCode());
		}

		CatalogUtil.validateCollectionId(productCreateRequest.getCollectionId());

		// A missing status defaults to ACTIVE rather than failing; start and end times have no
		// default and are required.
		if (productCreateRequest.getStatus() == null) {
			productCreateRequest.setStatus(CatalogStatus.ACTIVE);
		}
		// Start and end times are only checked for presence; their order is not compared here.
		if (productCreateRequest.getStartTime() == null) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ProductResponseCode.ERROR_PRODUCT_STARTTIME_REQUIRED.getCode());
		}
		if (productCreateRequest.getEndTime() == null) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ProductResponseCode.ERROR_PRODUCT_ENDTIME_REQUIRED.getCode());
		}
		if (productCreateRequest.getVisible() == null) {
			productCreateRequest.setVisible(CatalogVisible.ENABLED);
		}
		
		// Create is also not allowed for default project
		if ("default".equals(productCreateRequest.getProjectId())
				&& !commonProcess.hasDefautProjectCRUDAccess(productCreateRequest.getCollectionId())) {
			// Reached only when the project id is exactly "default" (case-sensitive) and
			// CommonProcess denies default-project access for the collection.
			LOGGER.debug("### {} {} ###",  CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ProductResponseCode.ERROR_PRODUCT_DEFAULT_PROJECT_NOT_ALLOW_CREATE.getCode());
		}
		validateSemantics(productCreateRequest);
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}

	/**
	 * Semantics are optional; a null list passes. Duplicates are found by comparing the list size
	 * with a HashSet of it, so ["a", "b", "a"] gives 3 against 2 and fails. Because the duplicate
	 * check runs first, ["", ""] reports a duplicate rather than an empty entry, and "a" and "a "
	 * count as distinct.
	 */
	private static void validateSemantics(ProductRequest productCreateRequest) {
		Set<String> sematicIdSet;
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_SEMANTICS, "Entered");
		if (productCreateRequest.getSemantics() != null) {
			sematicIdSet = new HashSet<>(productCreateRequest.getSemantics());
			if (productCreateRequest.getSemantics().size() != sematicIdSet.size()) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_SEMANTICS, "Exception");
				throw new ValidateException(ProductResponseCode.ERROR_SEMANTICS_DUPLICATE.getCode());
			}
			for (String semantic : productCreateRequest.getSemantics()) {
				// StringUtils.trim returns null for a null entry and StringUtils.isEmpty treats
				// that as empty, so null, "" and "  " entries are all rejected.
				if (StringUtils.isEmpty(StringUtils.trim(semantic))) {
					LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_SEMANTICS, "Exception");
					throw new ValidateException(ProductResponseCode.ERROR_SEMANTICS_EMPTY.getCode());
				}

			}
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_SEMANTICS, "Exit");

	}

}
