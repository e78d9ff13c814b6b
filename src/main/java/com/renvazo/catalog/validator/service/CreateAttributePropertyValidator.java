/*
 * Turns the properties of an attribute create request into property requests and checks them both
 * as a set and one by one. preProcess copies the locale, name and validation data of each property
 * into a new AttributePropertyRequest. It then runs the size limit, the duplicate name/locale
 * check and the collection id check, and finally runs doValidate on each entry. When the model is
 * not an AttributeRequestInternal, the checks run on an empty list and on the collection id of a
 * freshly created request.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.AttributePropertyResponseCode;
import com.renvazo.catalog.exception.DuplicatePropertyFoundException;
import com.renvazo.catalog.model.entity.AttributeProperty;
import com.renvazo.catalog.model.exchange.request.AttributePropertyRequest;
import com.renvazo.catalog.model.exchange.request.AttributePropertyRequestInternal;
import com.renvazo.catalog.model.exchange.request.AttributeRequestInternal;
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

/**
 * This class validates the properties
 * given with an attribute request.
 * 
*/
@Component
public class CreateAttributePropertyValidator implements ValidatorComponent {
	
	private static final String CONST_METHOD_VALIDATE_DUPLICATE_LOCALE = "validateDuplicateLocale";
	private static final String CONST_METHOD_DO_VALIDATE = "doValidate";
	
	private static final Logger LOGGER = LoggerFactory.getLogger(CreateAttributePropertyValidator.class);

	/**
	 * This method used to validate the required 
	 * model fields of attribute properties.
	 * 
	 * @param model the attribute request
	 * 
	 * */
	@Override
	public void preProcess(final InputModel model) {
		LOGGER.debug("### {} {} ###","preProcess", "Entered");
		// Filled from the model below; the checks read only these copies.
		List<AttributePropertyRequest> createRequests = new ArrayList<>();
		AttributePropertyRequestInternal createPropertyRequestInternal = new AttributePropertyRequestInternal();

		if (model instanceof AttributeRequestInternal) {
			AttributeRequestInternal attributeRequestInternal = (AttributeRequestInternal) model;
			createPropertyRequestInternal.setCollectionId(attributeRequestInternal.getCollectionId());
			List<AttributeProperty> properties = attributeRequestInternal.getAttributeRequest().getProperties();
			// A null property list leaves the list empty.
			if (properties != null) {
				for (AttributeProperty property : properties) {
					AttributePropertyRequest request = new AttributePropertyRequest();
					request.setLocale(property.getLocale());
					request.setName(property.getName());
					request.setValidationData(property.getValidationData());
					createRequests.add(request);
				}
			}
		}
		// Size and duplicates are checked on the whole list before any single entry, so a
		// duplicate is reported even when a name is null or blank.
		CatalogUtil.validatePropertiesMaxSize(createRequests);
		validateDuplicateLocale(createRequests);
		CatalogUtil.validateCollectionId(createPropertyRequestInternal.getCollectionId());
		// Entries are checked in list order, and the first failure stops the rest.
		for (AttributePropertyRequest createRequest : createRequests) {
			doValidate(createRequest);
		}
		LOGGER.debug("### {} {} ###","preProcess", "Exit");
	}
	
	/**
	 * This method used to check if the model object is valid.
	 * 
	 * @param createRequest the property request
	 * 
	 * */
	private static void doValidate(final AttributePropertyRequest createRequest) {
		LOGGER.debug("### {} {} ###",CONST_METHOD_DO_VALIDATE, "Entered");
		if (createRequest.getName() == null) {
			LOGGER.debug("### {} {} ###",CONST_METHOD_DO_VALIDATE, "Exception");
			throw new ValidateException(AttributePropertyResponseCode.ERROR_ATTRIBUTE_PROPERTY_NAME_REQUIRED.getCode());
		}
		// Null is excluded above, so trim cannot fail here; a name made only of spaces is
		// rejected.
		if (createRequest.getName().trim().isEmpty()) {
			LOGGER.debug("### {} {} ###",CONST_METHOD_DO_VALIDATE, "Exception");
			throw new ValidateException(AttributePropertyResponseCode.ERROR_ATTRIBUTE_PROPERTY_NAME_EMTPY.getCode());
		}
		// The limit applies to the trimmed name, so 255 characters plus surrounding spaces still
		// pass.
		if (createRequest.getName().trim().length() > 255) {
			LOGGER.debug("### {} {} ###",CONST_METHOD_DO_VALIDATE, "Exception");
			throw new ValidateException(AttributePropertyResponseCode.ERROR_ATTRIBUTE_PROPERTY_NAME_LENGTH.getCode());
		}
		CatalogUtil.validateLocale(createRequest.getLocale());
		LOGGER.debug("### {} {} ###",CONST_METHOD_DO_VALIDATE, "Exit");
	}
	
	/**
	 * This method used to check that no name and locale
	 * pair is given more than once.
	 * 
	 * @param requests the property requests
	 * 
	 * */
	private static void validateDuplicateLocale(final List<AttributePropertyRequest> requests) {
		LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE_DUPLICATE_LOCALE, "Entered");
		HashSet<String> set = new HashSet<>();
		for (AttributePropertyRequest request : requests) {
			// Name and locale are joined with a comma into one key, and a null part becomes the
			// text "null", so two entries with the same name and no locale count as duplicates.
			set.add(String.join(",", request.getName(), request.getLocale()));
		}
		// Any collapsed key makes the set smaller than the list; for example, three requests with
		// two distinct keys fail.
		if (requests.size() != set.size()) {
			LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE_DUPLICATE_LOCALE, "Exception");
			throw new DuplicatePropertyFoundException();
		}
		LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE_DUPLICATE_LOCALE, "Exit");
	}
}
