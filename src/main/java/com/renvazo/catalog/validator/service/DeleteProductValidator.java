/*
 * Checks a product delete request in two steps. The collection id goes through
 * CatalogUtil.validateCollectionId. Then, if the project is "default", CommonProcess must confirm
 * that the collection has CRUD access to that project, or ValidateException is thrown.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.ProductResponseCode;
import com.renvazo.catalog.model.exchange.request.ProductRequestInternal;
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
public class DeleteProductValidator implements ValidatorComponent {

	private static final Logger LOGGER = LoggerFactory.getLogger(DeleteProductValidator.class);	
	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	@Autowired
	private CommonProcess commonProcess;
	
    @Override
    public void preProcess(InputModel model) {
    	LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
    	ProductRequestInternal productRequestInternal = (ProductRequestInternal) model;
    	// Runs first, so a bad collection id is reported before the access lookup is called with
    	// it.
    	CatalogUtil.validateCollectionId(productRequestInternal.getCollectionId());
		// Only the exact lower-case "default" project triggers the access lookup; every other
		// project passes once the collection id is valid.
		if("default".equals(productRequestInternal.getProjectId())) {
			if(!commonProcess.hasDefautProjectCRUDAccess(productRequestInternal.getCollectionId())) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
				// The code thrown here is the product create-not-allowed code, reused for deletes.
				throw new ValidateException(ProductResponseCode.ERROR_PRODUCT_DEFAULT_PROJECT_NOT_ALLOW_CREATE.getCode());
			}
		}
    	LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
    }
}
