/*
 * Checks a SKU delete request in two steps. The collection id goes through
 * CatalogUtil.validateCollectionId. Then, if the project is exactly "default", CommonProcess must
 * confirm CRUD access for the collection, or ValidateException is thrown with the SKU
 * default-project code.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.SkuResponseCode;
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
public class DeleteSkuValidator implements ValidatorComponent {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(DeleteSkuValidator.class);
	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	@Autowired
	private CommonProcess commonProcess;

    @Override
    public void preProcess(InputModel model) {
    	LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
    	SkuRequestInternal skuRequestInternal = (SkuRequestInternal) model;
    	// Runs before the access lookup, so an invalid collection id never reaches CommonProcess.
    	CatalogUtil.validateCollectionId(skuRequestInternal.getCollectionId());
		// The comparison is case-sensitive and, unlike the create path, the project id is not
		// normalized first, so "Default" skips the access lookup.
		if("default".equals(skuRequestInternal.getProjectId())) {
			if(!commonProcess.hasDefautProjectCRUDAccess(skuRequestInternal.getCollectionId())) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
				// The code thrown here is the create-not-allowed code, shared with SKU creation.
				throw new ValidateException(SkuResponseCode.ERROR_SKU_DEFAULT_PROJECT_NOT_ALLOW_CREATE.getCode());
			}
		} 
    	LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
    }
}
