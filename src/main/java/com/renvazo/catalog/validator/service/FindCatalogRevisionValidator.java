/*
 * Validates a find request for catalog revisions in two steps. The locale goes through
 * CatalogUtil.validateLocale, then the item-type string must be the name of a RevisionItemType
 * enum constant. An unknown name is turned into a ValidateException with the unknown-item-type
 * code from CatalogRevisionResponseCode.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.CatalogRevisionResponseCode;
import com.renvazo.catalog.model.RevisionItemType;
import com.renvazo.catalog.model.exchange.request.CatalogRevisionRequestInternal;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class FindCatalogRevisionValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	private static final Logger LOGGER = LoggerFactory.getLogger(FindCatalogRevisionValidator.class);

	@Override
	public void preProcess(InputModel inputModel) {

		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");

		CatalogRevisionRequestInternal request = (CatalogRevisionRequestInternal) inputModel;

		// Checked before the item type, so a request with a bad locale fails here even when its
		// item type is also unknown.
		CatalogUtil.validateLocale(request.getLocale());
		
		try {
			// Enum.valueOf matches constant names exactly and case-sensitively, and its result is
			// discarded; only the exception matters. A name that differs only in case is rejected.
			RevisionItemType.valueOf(request.getItemType());
		}catch(IllegalArgumentException exception) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(
					CatalogRevisionResponseCode.ERROR_CATALOG_REVISION_UNKNOWN_ITEM_TYPE.getCode());
		}
		
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}
}
