package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.CollectionResponseCode;
import com.renvazo.catalog.model.exchange.request.CatalogRequestInternal;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Checks only the collection id on a catalog patch. Properties in the same request are not looked
 * at here; PatchUpdateCatalogPropertyValidator accepts this request type as input.
 */
@Component
public class PatchUpdateCatalogValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	private static final Logger LOGGER = LoggerFactory.getLogger(PatchUpdateCatalogValidator.class);

	/**
	 * Overridden method from ValidatorComponent intended for the purpose of custom pre-process validations. 
	 * 
	 * @param inputObject An {@link InputModel} for the pre-process validations. 
	 * @throws ValidateException in cases where validation fails. 
	 */
	@Override
	public void preProcess(InputModel inputObject) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		CatalogRequestInternal catalogPatchRequest = (CatalogRequestInternal) inputObject;
		// Zero and negatives are rejected with the "invalid" code, as in the project notes lookup.
		// The version and attribute group checks use the "required" code instead.
		if (catalogPatchRequest.getCollectionId() <= 0L) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_ID_INVALID.getCode());
		}
        LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}

}
