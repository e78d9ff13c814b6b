/*
 * Checks a product update request before it is processed and throws a ValidateException carrying a
 * product response code at the first rule the request breaks. preProcess requires status, start
 * time, end time and visibility, in that order. It then checks the semantics list and hands the
 * collection id to CatalogUtil. For the "default" project it also asks the injected CommonProcess
 * whether that collection may change it. No state is kept between calls besides that injected
 * bean.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.ProductResponseCode;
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

@Component
public class UpdateProductValidator implements ValidatorComponent {

	private static final String CONST_METHOD_VALIDATE_SEMANTICS = "validateSemantics";

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateProductValidator.class);
	@Autowired
	private CommonProcess commonProcess;

	@Override
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		// The cast assumes the caller always passes a ProductRequestInternal; any other InputModel
		// fails with a ClassCastException before any check runs.
		ProductRequest productRequest = ((ProductRequestInternal) model).getProductRequest();
		// The null checks form one else-if chain, so only the first missing field is reported: a
		// request lacking both status and end time gets only the status-required code.
		if (productRequest.getStatus() == null) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ProductResponseCode.ERROR_PRODUCT_STATUS_REQUIRED.getCode());
		} else if (productRequest.getStartTime() == null) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ProductResponseCode.ERROR_PRODUCT_STARTTIME_REQUIRED.getCode());
		} else if (productRequest.getEndTime() == null) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ProductResponseCode.ERROR_PRODUCT_ENDTIME_REQUIRED.getCode());
		} else if (productRequest.getVisible() == null) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ProductResponseCode.ERROR_PRODUCT_VISIBLE_REQUIRED.getCode());
		} else {
			// Semantics, collection id and project access are checked only once all four required
			// fields are present.
			validateSemantics(productRequest);
			CatalogUtil.validateCollectionId(productRequest.getCollectionId());
			// Writing "default".equals(...) lets a null project id skip the access check instead
			// of throwing; any project other than "default" never consults CommonProcess.
			if ("default".equals(productRequest.getProjectId()) && !commonProcess.hasDefautProjectCRUDAccess(productRequest.getCollectionId())) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
				throw new ValidateException(ProductResponseCode.ERROR_PRODUCT_DEFAULT_PROJECT_NOT_ALLOW_CREATE.getCode());
			}
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
		}
	}

	/**
	 * A null semantics list is accepted. Otherwise duplicates are tested before blanks, so
	 * ["a","a"] fails as duplicate and ["a"," "] fails as empty.
	 */
	private static void validateSemantics(ProductRequest productUpdateRequest) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_SEMANTICS, "Entered");
		if (productUpdateRequest.getSemantics() != null) {
			// The set drops repeated ids, so a size mismatch means duplicates: ["x","y","x"] gives
			// list size 3 against set size 2. Entries are not trimmed here, so "x" and "x " count
			// as distinct.
			Set<String> sematicIdSet = new HashSet<>(productUpdateRequest.getSemantics());
			if (productUpdateRequest.getSemantics().size() != sematicIdSet.size()) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_SEMANTICS, "Exception");
				throw new ValidateException(ProductResponseCode.ERROR_SEMANTICS_DUPLICATE.getCode());
			} else {
				for (String updateSemanticId : productUpdateRequest.getSemantics()) {
					// StringUtils.trim returns null for null and isEmpty is true for null, so null
					// entries, "" and whitespace-only ids all fail this test.
					if (StringUtils.isEmpty(StringUtils.trim(updateSemanticId))) {
						LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_SEMANTICS, "Exception");
						throw new ValidateException(ProductResponseCode.ERROR_SEMANTICS_EMPTY.getCode());
					}
				}
			}
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_SEMANTICS, "Exit");
	}

}
