/*
 * Validates a find-all versions request in the order locale, paging, collection id. Paging
 * failures use the attribute page-size code from CatalogResponseCode. The collection id is checked
 * inline, and zero or negative values fail with the collection-id-required code. Because the
 * locale comes first, a request that is bad in every field fails on its locale.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.CatalogResponseCode;
import com.renvazo.catalog.constant.CollectionResponseCode;
import com.renvazo.catalog.model.exchange.request.VersionRequestInternal;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class FindAllVersionValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllVersionValidator.class);

	@Override
	public void preProcess(InputModel inputModel) {

		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");

		VersionRequestInternal request = (VersionRequestInternal) inputModel;

		CatalogUtil.validateLocale(request.getLocale());

		// Reached only after the locale passes; page and size share one check and one error code.
		if (!CatalogUtil.isValidPageAndSize(request.getPage(), request.getSize())) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(
					CatalogResponseCode.ERROR_ATTRIBUTE_INVALID_PAGE_SIZE.getCode());
		}

		// An id of 0 is treated like a negative one, so 0 and -1 both produce the
		// collection-id-required code.
		if (request.getCollectionId() <= 0) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(
					CollectionResponseCode.ERROR_COLLECTION_ID_REQUIRED.getCode());
		}

		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");

	}

}
