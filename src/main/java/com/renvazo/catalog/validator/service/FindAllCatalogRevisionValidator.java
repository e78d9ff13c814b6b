/*
 * Validates a paged catalog revision listing request. The locale goes through
 * CatalogUtil.validateLocale, then page and size go through CatalogUtil.isValidPageAndSize.
 * Nothing here checks a collection id.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.CatalogResponseCode;
import com.renvazo.catalog.model.exchange.request.CatalogRevisionRequestInternal;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class FindAllCatalogRevisionValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllCatalogRevisionValidator.class);

	@Override
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		CatalogRevisionRequestInternal catalogRevisionRequestInternal = (CatalogRevisionRequestInternal) model;
		// The locale is checked before paging, the reverse of the attribute listing order, so a
		// request that is bad in both fails on the locale.
		CatalogUtil.validateLocale(catalogRevisionRequestInternal.getLocale());
		if (!CatalogUtil.isValidPageAndSize(catalogRevisionRequestInternal.getPage(),
				catalogRevisionRequestInternal.getSize())) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			// A false page-and-size result throws the page-size code taken from
			// CatalogResponseCode.
			throw new ValidateException(CatalogResponseCode.ERROR_ATTRIBUTE_INVALID_PAGE_SIZE.getCode());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}
}
