/*
 * Checks a SKU patch request: the collection id must pass the shared check, and a patch in the
 * "default" project is refused unless CommonProcess grants CRUD access for that collection. No
 * other SKU fields are checked here.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.SkuResponseCode;
import com.renvazo.catalog.model.exchange.request.SkuRequest;
import com.renvazo.catalog.model.exchange.request.SkuRequestInternal;
import com.renvazo.catalog.process.CommonProcess;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PatchUpdateSkuValidator implements ValidatorComponent {
	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	private static final Logger LOGGER = LoggerFactory.getLogger(PatchUpdateSkuValidator.class);
	@Autowired
	private CommonProcess commonProcess;

	@Override
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		// Assumes the model is a SkuRequestInternal; the fields are read from its wrapped
		// SkuRequest.
		SkuRequest skuPatchRequest = ((SkuRequestInternal) model).getSkuRequest();
		CatalogUtil.validateCollectionId(skuPatchRequest.getCollectionId());
		// Calling equals on the literal avoids a null dereference on projectId. The access lookup
		// runs only for the "default" project.
		if ("default".equals(skuPatchRequest.getProjectId())
				&& !commonProcess.hasDefautProjectCRUDAccess(skuPatchRequest.getCollectionId())) {

			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(SkuResponseCode.ERROR_SKU_DEFAULT_PROJECT_NOT_ALLOW_CREATE.getCode());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}

}
