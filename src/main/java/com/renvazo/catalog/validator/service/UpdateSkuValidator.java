/*
 * Checks a SKU update request and throws a ValidateException with a SKU response code for the
 * first missing required field. The required fields are checked in the order status, visibility,
 * start time and end time. Once they are all present, it passes the collection id to CatalogUtil.
 * For the "default" project, it asks the injected CommonProcess whether that collection may change
 * it.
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
public class UpdateSkuValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateSkuValidator.class);
	@Autowired
	private CommonProcess commonProcess;
	
    @Override
    public void preProcess(InputModel model) {
    	LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
        // The cast assumes the model is always a SkuRequestInternal; another InputModel type
        // throws ClassCastException.
        SkuRequest skuRequest = ((SkuRequestInternal) model).getSkuRequest();
        
        // Status and visibility need only be non-null, while start and end times must also be
        // non-empty strings: an end time of "" fails with the end-time code.
        if (skuRequest.getStatus() == null) {
    		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
            throw new ValidateException(SkuResponseCode.ERROR_SKU_STATUS_REQUIRED.getCode());
        } else if (skuRequest.getVisible() == null) {
    		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
            throw new ValidateException(SkuResponseCode.ERROR_SKU_VISIBLE_REQUIRED.getCode());
        } else if (skuRequest.getStartTime() == null || skuRequest.getStartTime().isEmpty()) {
    		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
            throw new ValidateException(SkuResponseCode.ERROR_SKU_STARTTIME_REQUIRED.getCode());
        } else if (skuRequest.getEndTime() == null || skuRequest.getEndTime().isEmpty()) {
    		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
            throw new ValidateException(SkuResponseCode.ERROR_SKU_ENDTIME_REQUIRED.getCode());
        } else {
            // Reached only when all four required fields are present, so collection and project
            // checks never run on an incomplete request.
            CatalogUtil.validateCollectionId(skuRequest.getCollectionId());
			// Writing "default".equals(...) lets a null project id skip the access check; other
			// projects never consult CommonProcess.
			if ("default".equals(skuRequest.getProjectId()) && !commonProcess.hasDefautProjectCRUDAccess(skuRequest.getCollectionId())) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
				throw new ValidateException(SkuResponseCode.ERROR_SKU_DEFAULT_PROJECT_NOT_ALLOW_CREATE.getCode());
			}
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
        }

    }

}
