/*
 * Checks a product patch request. If a semantics list is given, it must contain no repeated and no
 * blank ids. Next the collection id is checked, and a patch in the "default" project is refused
 * unless CommonProcess grants CRUD access for that collection. Checks run in that order, and the
 * first failure throws a ValidateException.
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
public class PatchUpdateProductValidator implements ValidatorComponent {

	private static final String CONST_METHOD_VALIDATE_SEMANTICS = "validateSemantics";
	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	private static final Logger LOGGER = LoggerFactory.getLogger(PatchUpdateProductValidator.class);
	/**
	 * Access lookup consulted only for the "default" project.
	 */
	@Autowired
	private CommonProcess commonProcess;
	
	@Override
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		// Assumes the model is a ProductRequestInternal; the patch fields are read from its
		// wrapped ProductRequest.
		ProductRequest productPatchRequest = ((ProductRequestInternal) model).getProductRequest();
		validateSemantics(productPatchRequest);
		CatalogUtil.validateCollectionId(productPatchRequest.getCollectionId());
		if ("default".equals(productPatchRequest.getProjectId())
				&& !commonProcess.hasDefautProjectCRUDAccess(productPatchRequest.getCollectionId())) {

			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(
					ProductResponseCode.ERROR_PRODUCT_DEFAULT_PROJECT_NOT_ALLOW_CREATE.getCode());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}

	private static void validateSemantics(ProductRequest patchUpdateRequest) {

		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_SEMANTICS, "Entered");

		if (patchUpdateRequest.getSemantics() != null) {
			// The set drops repeats, so ["x","x"] has list size 2 against set size 1 and is
			// refused. The comparison is exact, so "x" and " x" count as different ids. Because
			// this runs before the blank check, ["",""] is reported as a duplicate rather than as
			// empty.
			Set<String> sematicIdSet = new HashSet<>(patchUpdateRequest.getSemantics());
			if (patchUpdateRequest.getSemantics()
					.size() != sematicIdSet.size()) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_SEMANTICS, "Exception");
				throw new ValidateException(ProductResponseCode.ERROR_SEMANTICS_DUPLICATE.getCode());
			}
			for (String patchSemanticId : patchUpdateRequest.getSemantics()) {
				// StringUtils.trim(null) returns null and isEmpty(null) is true, so null, "" and "
				// " all fail.
				if (StringUtils.isEmpty(StringUtils.trim(patchSemanticId))) {
					LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_SEMANTICS, "Exception");
					throw new ValidateException(ProductResponseCode.ERROR_SEMANTICS_EMPTY.getCode());
				}
			}
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_SEMANTICS, "Exit");
	}
}
