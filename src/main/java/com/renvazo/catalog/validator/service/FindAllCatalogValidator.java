/*
 * Validates a paged catalog listing request. It needs either a positive business id or a positive
 * collection id, then valid page and size, then a valid locale. The first failure throws, so the
 * locale is reached only when the ids and paging pass.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.CatalogResponseCode;
import com.renvazo.catalog.constant.CollectionResponseCode;
import com.renvazo.catalog.model.exchange.request.CatalogRequestInternal;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class FindAllCatalogValidator implements ValidatorComponent {
	
	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllCatalogValidator.class);

	@Override
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		CatalogRequestInternal catalogRequestInternal = (CatalogRequestInternal) model;
		// Either id is enough: businessId 5 with collectionId 0 passes, and the request throws
		// only when both ids are zero or less.
		if (catalogRequestInternal.getBusinessId() <= 0 && catalogRequestInternal.getCollectionId() <= 0) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_ID_INVALID.getCode()); 
		}
		// A false result from CatalogUtil.isValidPageAndSize throws the page-size code from
		// CatalogResponseCode.
		if (!CatalogUtil.isValidPageAndSize(catalogRequestInternal.getPage(), catalogRequestInternal.getSize())) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CatalogResponseCode.ERROR_ATTRIBUTE_INVALID_PAGE_SIZE.getCode());
		}
		// The locale is checked last, so a locale error appears only after the id and paging
		// checks have passed.
		CatalogUtil.validateLocale(catalogRequestInternal.getLocale());
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}
}
