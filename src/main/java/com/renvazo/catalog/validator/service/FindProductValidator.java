/*
 * Validates a find request for a single product by checking the collection id and then the locale,
 * both through CatalogUtil, with no paging check.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.model.exchange.request.ProductRequestInternal;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class FindProductValidator implements ValidatorComponent {

	private static final Logger LOGGER = LoggerFactory.getLogger(FindProductValidator.class);

	@Override
	public void preProcess(InputModel inputModel) {
		// The method name is passed as a literal here because this class declares no constant for
		// it; the log output has the same form as the other validators'.
		LOGGER.debug("### {} {} ###", "preProcess", "Entered");
		ProductRequestInternal productRequestInternal = (ProductRequestInternal) inputModel;
		
		// The collection id is checked first; if it fails, the locale is never examined.
		CatalogUtil.validateCollectionId(productRequestInternal.getCollectionId());
		CatalogUtil.validateLocale(productRequestInternal.getLocale());
		
		LOGGER.debug("### {} {} ###", "preProcess", "Exit");
	}

}
