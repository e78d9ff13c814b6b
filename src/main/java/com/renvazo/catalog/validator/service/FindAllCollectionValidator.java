/*
 * Checks the paging of a find-all collections request and looks at no other field. If
 * CatalogUtil.isValidPageAndSize returns false, the request is rejected with the generic page-size
 * code from ResponseCode.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.ResponseCode;
import com.renvazo.catalog.model.exchange.request.CollectionRequestInternal;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class FindAllCollectionValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllCollectionValidator.class);

	@Override
	public void preProcess(InputModel inputModel) {

		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");

		// The cast throws ClassCastException if this validator is handed any other InputModel
		// type.
		CollectionRequestInternal collectionRequestInternal = (CollectionRequestInternal) inputModel;

		// Page and size go to one check, so a single error code covers either value being out of
		// range. The exit log is written only when the check passes.
		if (!CatalogUtil.isValidPageAndSize(collectionRequestInternal.getPage(), collectionRequestInternal.getSize())) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ResponseCode.ERROR_INVALID_PAGE_SIZE.getCode());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}

}
