/*
 * Validates catalog property updates that arrive either inside a catalog update request or as a
 * property request of their own. preProcess first brings both shapes into one list of
 * CatalogPropertyRequest. It then runs, in order, the CatalogUtil size limit, the locale-presence
 * and duplicate check, the per-entry checks in doValidate and the CatalogUtil collection id check.
 * The first failure throws and stops the rest, so when several problems exist only the earliest
 * one in this order is reported.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.CatalogPropertyResponseCode;
import com.renvazo.catalog.constant.ResponseCode;
import com.renvazo.catalog.exception.DuplicatePropertyFoundException;
import com.renvazo.catalog.model.entity.CatalogProperty;
import com.renvazo.catalog.model.exchange.request.CatalogPropertyRequest;
import com.renvazo.catalog.model.exchange.request.CatalogPropertyRequestInternal;
import com.renvazo.catalog.model.exchange.request.CatalogRequestInternal;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Component
public class UpdateCatalogPropertyValidator implements ValidatorComponent {
	
	private static final String CONST_METHOD_VALIDATE_DUPLICATE_LOCALE = "validateDuplicateLocale";

	private static final String CONST_METHOD_DO_VALIDATE = "doValidate";

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateCatalogPropertyValidator.class) ;
	
	@Override
	public void preProcess(InputModel model) {

		LOGGER.debug("### {} {} ###","preProcess","Entered");

		// This list stays empty when a catalog request has no properties; the other branch
		// replaces it with the list carried by the model.
		List<CatalogPropertyRequest> catPropertyUpdateRequests = new ArrayList<>();

		CatalogPropertyRequestInternal catPropertyRequestInternal;
		// For a catalog update, each CatalogProperty is copied by locale, value and name into a
		// new CatalogPropertyRequest. A fresh internal request holds just the collection id, so
		// the final collection id check has something to read.
		if(model instanceof CatalogRequestInternal) {			
			final CatalogRequestInternal catalogRequestInternal = (CatalogRequestInternal) model;
			catPropertyRequestInternal = new CatalogPropertyRequestInternal();
			catPropertyRequestInternal.setCollectionId(catalogRequestInternal.getCollectionId());
			final List<CatalogProperty> props = catalogRequestInternal.getCatalogRequest().getProperties();
			if(!CollectionUtils.isEmpty(props)) {
				for(int i=0; i < props.size(); i++) {
					final CatalogPropertyRequest updateCatReq= new CatalogPropertyRequest();
					CatalogProperty property = props.get(i);
					updateCatReq.setLocale(property.getLocale());
					updateCatReq.setValue(property.getValue());
					updateCatReq.setName(property.getName());
					catPropertyUpdateRequests.add(updateCatReq);
				}
			}
		}else {
			catPropertyRequestInternal = (CatalogPropertyRequestInternal) model;
			catPropertyUpdateRequests = ((CatalogPropertyRequestInternal) model).getCatalogPropertyRequests();
		}

		com.renvazo.catalog.util.CatalogUtil.validatePropertiesMaxSize(catPropertyUpdateRequests);

		// This runs before doValidate, so an entry with a blank locale is rejected here with the
		// locale-required code and never reaches the per-entry checks.
		validateDuplicateLocale(catPropertyUpdateRequests);

		for (CatalogPropertyRequest catalogPropertyCreateRequest : catPropertyUpdateRequests) {

			doValidate(catalogPropertyCreateRequest);

		}
		com.renvazo.catalog.util.CatalogUtil.validateCollectionId(catPropertyRequestInternal.getCollectionId());

		LOGGER.debug("### {} {} ###","preProcess","Exit");
	}


	/**
	 * Checks one entry in the order value, locale, then name, so a request missing both value and
	 * name reports the value error. The value must be non-null and non-blank, and at most 5000
	 * characters long after trimming.
	 */
	private static void doValidate(CatalogPropertyRequest catalogPropertyUpdateRequest) {

		LOGGER.debug("### {} {} ###",CONST_METHOD_DO_VALIDATE, "Entered");

		if (catalogPropertyUpdateRequest.getValue() == null) {

			LOGGER.debug("### {} {} ###",CONST_METHOD_DO_VALIDATE, "Exception");
			throw new ValidateException(CatalogPropertyResponseCode.ERROR_CATALOG_PROPERTY_VALUE_REQUIRED.getCode());
		}

		else if (catalogPropertyUpdateRequest.getValue().trim().isEmpty()) {

			LOGGER.debug("### {} {} ###",CONST_METHOD_DO_VALIDATE, "Exception");
			throw new ValidateException(CatalogPropertyResponseCode.ERROR_CATALOG_PROPERTY_VALUE_EMPTY.getCode());
		}
		else if (catalogPropertyUpdateRequest.getValue().trim().length() > 5000) {

			LOGGER.debug("### {} {} ###",CONST_METHOD_DO_VALIDATE, "Exception");
			throw new ValidateException(CatalogPropertyResponseCode.ERROR_CATALOG_PROPERTY_VALUE_LENGTH.getCode());
		}
		String localeValue = catalogPropertyUpdateRequest.getLocale();
			// Within preProcess the locale always has text by this point, because
			// validateDuplicateLocale has already run over the same list.
			if(StringUtils.hasText(localeValue))
					com.renvazo.catalog.util.CatalogUtil.validateLocale(localeValue);
		
		// The trimmed name length must lie in 2..100. "A" gives 1 and fails with the length code,
		// while " AB " trims to 2 and passes. A null name fails with the name-required code from
		// the final else.
		int length = 0;
		if (catalogPropertyUpdateRequest.getName() != null) {
				length = catalogPropertyUpdateRequest.getName().trim().length();
	
			if (catalogPropertyUpdateRequest.getName().trim().isEmpty()) {

				LOGGER.debug("### {} {} ###",CONST_METHOD_DO_VALIDATE, "Exception");
				throw new ValidateException(CatalogPropertyResponseCode.ERROR_CATALOG_PROPERTY_NAME_EMPTY.getCode());
			} else if (length < 2 || length > 100) {

				LOGGER.debug("### {} {} ###",CONST_METHOD_DO_VALIDATE, "Exception");
				throw new ValidateException(CatalogPropertyResponseCode.ERROR_CATALOG_PROPERTY_NAME_LENGTH.getCode());
			}
		} else {

			LOGGER.debug("### {} {} ###",CONST_METHOD_DO_VALIDATE, "Exception");
			throw new ValidateException(CatalogPropertyResponseCode.ERROR_CATALOG_PROPERTY_NAME_REQUIRED.getCode());
		}

		LOGGER.debug("### {} {} ###",CONST_METHOD_DO_VALIDATE, "Exit");
	}

	/**
	 * Requires a locale with text on every entry, then looks for repeated name and locale pairs.
	 * Each pair is joined as "name,locale" into a set, and a set smaller than the list means a
	 * repeat. Two entries ("color", "en") give a list of 2 and a set of 1, which raises
	 * DuplicatePropertyFoundException. String.join renders a null name as "null", so two unnamed
	 * entries with the same locale also count as duplicates.
	 */
	private static void validateDuplicateLocale(List<CatalogPropertyRequest> updateCatProRequests) {

		LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE_DUPLICATE_LOCALE, "Entered");

		final HashSet<String> updateCatProSet = new HashSet<>();
		for (CatalogPropertyRequest updateCatProRequest : updateCatProRequests) {
			if (!StringUtils.hasText(updateCatProRequest.getLocale())) {
				
				LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE_DUPLICATE_LOCALE, "Exception");
				throw new ValidateException(ResponseCode.ERROR_LOCALE_REQUIRED.getCode());
			}
			updateCatProSet.add(String.join(",", updateCatProRequest.getName(), updateCatProRequest.getLocale()));
		}

		if (updateCatProRequests.size() != updateCatProSet.size()) {

			LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE_DUPLICATE_LOCALE, "Exception");
			throw new DuplicatePropertyFoundException();
		}
		LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE_DUPLICATE_LOCALE, "Exit");
	}
}
