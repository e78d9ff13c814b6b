/*
 * Validates a SKU create request and fills in defaults on it. preProcess takes the SkuRequest out
 * of the SkuRequestInternal model and first runs validateIdentifier, which checks the identifier
 * and collection id and normalizes the project id. It then sets ACTIVE status and ENABLED
 * visibility when they are absent, checks default-project access through CommonProcess, and
 * requires start and end times. Each failed rule throws ValidateException with a response code, so
 * the first failure stops the rest. The request is changed in place, so later stages see the
 * defaulted and normalized values.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.CollectionResponseCode;
import com.renvazo.catalog.constant.SkuResponseCode;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.CatalogVisible;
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
public class CreateSkuValidator implements ValidatorComponent {
	
	private static final String CONST_METHOD_VALIDATE_IDENTIFIER = "validateIdentifier";
	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	/**
	 * Character class matching any character other than hyphen, underscore, ASCII letter or digit;
	 * passed to CatalogUtil.isValidIdentifier in validateIdentifier.
	 */
	private static final String REGEX = "[^-_A-Za-z0-9]";
	private static final Logger LOGGER = LoggerFactory.getLogger(CreateSkuValidator.class);
	/**
	 * Answers whether the collection may write to the "default" project; consulted only when the
	 * request targets that project.
	 */
	@Autowired
	private CommonProcess commonProcess;

    @Override
    public void preProcess(InputModel model)  {
    	LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
    	SkuRequest skuCreateRequest = ((SkuRequestInternal)model).getSkuRequest();
    	// Runs first so that a project id such as "DEFAULT" has already become "default" before
    	// the exact-match access check below, and so that a bad identifier or collection id is
    	// reported before any default is applied.
    	validateIdentifier(skuCreateRequest);
		// Missing status and visibility are filled in rather than rejected, so a request without
		// them creates an active, enabled SKU.
		if(skuCreateRequest.getStatus()==null){
			skuCreateRequest.setStatus(CatalogStatus.ACTIVE);
		}
		if(skuCreateRequest.getVisible()==null){
			skuCreateRequest.setVisible(CatalogVisible.ENABLED);
		}
		// This is an exact, case-sensitive comparison, which depends on the normalization done in
		// validateIdentifier; any other project skips the access lookup entirely.
		if("default".equals(skuCreateRequest.getProjectId()) && !commonProcess.hasDefautProjectCRUDAccess(skuCreateRequest.getCollectionId())) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(SkuResponseCode.ERROR_SKU_DEFAULT_PROJECT_NOT_ALLOW_CREATE.getCode()); 
		}
		// Both times must be present and non-empty; their format and their order relative to each
		// other are not checked here.
		if(skuCreateRequest.getStartTime()==null || skuCreateRequest.getStartTime().isEmpty()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(SkuResponseCode.ERROR_SKU_STARTTIME_REQUIRED.getCode());
		}
		if(skuCreateRequest.getEndTime()==null || skuCreateRequest.getEndTime().isEmpty()){
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(SkuResponseCode.ERROR_SKU_ENDTIME_REQUIRED.getCode());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
    }
    
    /**
     * The checks run in a fixed order and the first failure throws, so a null identifier gets the
     * required code and an all-blank one gets the empty code. It also rejects a non-positive
     * collection id and rewrites any case variant of "default" to exactly "default".
     */
    private static void validateIdentifier(SkuRequest skuCreateRequest) {
    	LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_IDENTIFIER, "Entered");
    	if(skuCreateRequest.getIdentifier()==null) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_IDENTIFIER, "Exception");
			throw new ValidateException(SkuResponseCode.ERROR_SKU_IDENTIFIER_REQUIRED.getCode());
		}else if(skuCreateRequest.getIdentifier().trim().isEmpty()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_IDENTIFIER, "Exception");
			throw new ValidateException(SkuResponseCode.ERROR_SKU_IDENTIFIER_EMTPY.getCode());
		}else if(skuCreateRequest.getIdentifier().trim().length()>50){
			LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_IDENTIFIER, "Exception");
			throw new ValidateException(SkuResponseCode.ERROR_SKU_IDENTIFIER_LENGTH.getCode());
		}else if(CatalogUtil.isValidIdentifier(skuCreateRequest.getIdentifier(), REGEX) || skuCreateRequest.getIdentifier().trim().isEmpty()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_IDENTIFIER, "Exception");
			throw new ValidateException(SkuResponseCode.ERROR_SKU_IDENTIFIER_SPECIAL_CHARACTER_SPACE.getCode());
		}else if(skuCreateRequest.getCollectionId()<=0) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_IDENTIFIER, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_ID_REQUIRED.getCode());
		}
		// equalsIgnoreCase accepts "Default" or "DEFAULT", and each is stored back as "default".
		if(skuCreateRequest.getProjectId().equalsIgnoreCase("default")) {
			skuCreateRequest.setProjectId("default");
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_IDENTIFIER, "Exit");
    }
}
