/*
 * Validates a find-all request for model values in the same order as the model list: paging, then
 * collection id, then locale. It reuses the page-size code from ModelResponseCode, so a paging
 * failure here yields the same code as for a model list.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.ModelResponseCode;
import com.renvazo.catalog.model.exchange.request.ModelValueRequestInternal;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class FindAllModelValueValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllModelValueValidator.class);

	@Override
	public void preProcess(InputModel inputModel) {

		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");

		ModelValueRequestInternal modelValueRequestInternal = (ModelValueRequestInternal) inputModel;

		// Page and size are judged together; failing either one stops the call before the
		// collection id is examined.
		if (!CatalogUtil.isValidPageAndSize(modelValueRequestInternal.getPage(), modelValueRequestInternal.getSize())) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ModelResponseCode.ERROR_MODEL_INVALID_PAGE_SIZE.getCode());
		}

		// Reached only with valid paging. The collection id is checked before the locale, so
		// whichever of the two fails first decides the error.
		CatalogUtil.validateCollectionId(modelValueRequestInternal.getCollectionId());
		CatalogUtil.validateLocale(modelValueRequestInternal.getLocale());

		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");

	}

}
