/*
 * Validates a version lookup by checking the request's locale through CatalogUtil and then
 * requiring a positive collection id, after casting the InputModel to VersionRequestInternal.
 * Because the locale check runs first, anything it throws is what the caller sees, even when the
 * collection id is also bad.
 */
package com.renvazo.catalog.validator.service;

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
public class FindVersionValidator implements ValidatorComponent {
	
    private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
    private static final Logger LOGGER = LoggerFactory.getLogger(FindVersionValidator.class);

	@Override
	public void preProcess(InputModel inputObject) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		VersionRequestInternal versionRequestInternal = (VersionRequestInternal) inputObject;
		CatalogUtil.validateLocale(versionRequestInternal.getLocale());
		// An id of 0 or below is treated as absent and gets the collection-id-required code, while
		// 1 and above pass.
		if(versionRequestInternal.getCollectionId()<=0l) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_ID_REQUIRED.getCode());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}
}
