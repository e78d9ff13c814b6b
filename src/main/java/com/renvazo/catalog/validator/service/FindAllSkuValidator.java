/*
 * Validates a find-all SKU request in the order collection id, paging, locale, the same order as
 * the product list. Paging errors are reported with the page-size code from SkuResponseCode.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.SkuResponseCode;
import com.renvazo.catalog.model.exchange.request.SkuRequestInternal;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class FindAllSkuValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllSkuValidator.class);

	@Override
	public void preProcess(InputModel inputModel) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");

		SkuRequestInternal skuRequest = (SkuRequestInternal) inputModel;

		// An exception thrown here propagates unchanged and skips both the paging and the locale
		// checks.
		CatalogUtil.validateCollectionId(skuRequest.getCollectionId());

		if (!CatalogUtil.isValidPageAndSize(skuRequest.getPage(), skuRequest.getSize())) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(SkuResponseCode.ERROR_INVALID_PAGE_SIZE.getCode());
		}
		// The locale is checked only once the collection id and paging have both passed.
		CatalogUtil.validateLocale(skuRequest.getLocale());

		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}
}
