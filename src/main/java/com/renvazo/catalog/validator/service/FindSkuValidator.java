/*
 * Checks a SKU lookup request by casting it to SkuRequestInternal and passing its collection id,
 * then its locale, to the shared CatalogUtil checks. No rules of its own are added, and whatever
 * those helpers throw reaches the caller unchanged. The locale is reached only after the
 * collection id call returns.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.model.exchange.request.SkuRequestInternal;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class FindSkuValidator implements ValidatorComponent {
	
    private static final Logger LOGGER = LoggerFactory.getLogger(FindSkuValidator.class);
	
	@Override
	public void preProcess(InputModel inputObject) {
		LOGGER.debug("### {} {} ###", "preProcess", "Entered");
		SkuRequestInternal skuRequestInternal = (SkuRequestInternal) inputObject;
		CatalogUtil.validateCollectionId(skuRequestInternal.getCollectionId());
		CatalogUtil.validateLocale(skuRequestInternal.getLocale());
		LOGGER.debug("### {} {} ###", "preProcess", "Exit");
	}
}
