/*
 * Validates a find-all products request in the order collection id, paging, locale. The collection
 * id is checked before paging, so a request with a bad collection id and bad paging fails on the
 * collection id.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.ProductResponseCode;
import com.renvazo.catalog.model.exchange.request.ProductRequestInternal;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class FindAllProductValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllProductValidator.class);

	@Override
	public void preProcess(InputModel inputModel) {

		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		ProductRequestInternal productRequest = (ProductRequestInternal) inputModel;

		CatalogUtil.validateCollectionId(productRequest.getCollectionId());

		// A paging failure is reported with the page-size code from ProductResponseCode.
		if (!CatalogUtil.isValidPageAndSize(productRequest.getPage(), productRequest.getSize())) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ProductResponseCode.ERROR_INVALID_PAGE_SIZE.getCode());
		}

		// The locale is checked last, and only once the collection id and paging have both passed.
		CatalogUtil.validateLocale(productRequest.getLocale());
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");

	}
}
