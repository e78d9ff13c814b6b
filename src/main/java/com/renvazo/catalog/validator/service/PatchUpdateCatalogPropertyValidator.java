/*
 * Validates a patch of catalog properties that arrives either as a whole catalog request or as a
 * list of property requests. Both shapes become one list of CatalogPropertyRequest plus a holder
 * for the collection id. The list size then goes to CatalogUtil, validateDuplicateLocale rejects
 * blank locales and repeated name-and-locale pairs, doValidate checks each entry's locale format,
 * name and value, and the collection id is checked last. Each check throws on failure, so the
 * first failing one decides the reported error.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.AttributeResponseCode;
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
public class PatchUpdateCatalogPropertyValidator implements ValidatorComponent {

	private static final String CONST_METHOD_DO_VALIDATE = "doValidate";
	private static final String CONST_METHOD_VALIDATE_DUPLICATE_LOCALE = "validateDuplicateLocale";
	private static final Logger LOGGER = LoggerFactory.getLogger(PatchUpdateCatalogPropertyValidator.class);

	/**
	 * Overridden method from ValidatorComponent intended for the purpose of
	 * custom pre-process validations.
	 * 
	 * @param inputObject An {@link InputModel} for the pre-process validations.
	 * @throws ValidateException
	 *             in cases where validation fails.
	 */
	@Override
	public void preProcess(InputModel inputObject) {
		LOGGER.debug("### {} {} ###", "preProcess", "Entered");
		List<CatalogPropertyRequest> catalogPropertyUpdateRequests = new ArrayList<>();
		CatalogPropertyRequestInternal catalogPropertyRequestInternal;
		// A catalog request holds CatalogProperty entities, so each is copied into a new
		// CatalogPropertyRequest and the collection id into a fresh
		// CatalogPropertyRequestInternal. Later checks then see one list type.
		if (inputObject instanceof CatalogRequestInternal) {
			CatalogRequestInternal catalogRequestInternal = (CatalogRequestInternal) inputObject;
			catalogPropertyRequestInternal = new CatalogPropertyRequestInternal();
			catalogPropertyRequestInternal.setCollectionId(catalogRequestInternal.getCollectionId());
			List<CatalogProperty> requestProperties = catalogRequestInternal.getCatalogRequest().getProperties();
			// CollectionUtils.isEmpty covers both null and an empty list, so either case leaves
			// the list empty and the per-entry checks do nothing.
			if (!CollectionUtils.isEmpty(requestProperties)) {
				for (int i = 0; i < requestProperties.size(); i++) {
					CatalogPropertyRequest catalogPropertyCreateRequest = new CatalogPropertyRequest();
					CatalogProperty catalogProperty = requestProperties.get(i);
					catalogPropertyCreateRequest.setLocale(catalogProperty.getLocale());
					catalogPropertyCreateRequest.setValue(catalogProperty.getValue());
					catalogPropertyCreateRequest.setName(catalogProperty.getName());
					catalogPropertyUpdateRequests.add(catalogPropertyCreateRequest);
				}
			}
		} else {
			// Any other model must be a CatalogPropertyRequestInternal, or the cast fails with
			// ClassCastException.
			catalogPropertyRequestInternal = (CatalogPropertyRequestInternal) inputObject;
			catalogPropertyUpdateRequests = ((CatalogPropertyRequestInternal) inputObject).getCatalogPropertyRequests();
		}

		CatalogUtil.validatePropertiesMaxSize(catalogPropertyUpdateRequests);
		// The list-wide check runs before the per-entry checks, so a blank locale is reported here
		// with the general locale-required code from ResponseCode.
		validateDuplicateLocale(catalogPropertyUpdateRequests);
		for (CatalogPropertyRequest catalogPropertyCreateRequest : catalogPropertyUpdateRequests) {
			doValidate(catalogPropertyCreateRequest);
		}
		CatalogUtil.validateCollectionId(catalogPropertyRequestInternal.getCollectionId());
		LOGGER.debug("### {} {} ###", "preProcess", "Exit");
	}

	/**
	 * Method for the purpose of validating duplicate locale.
	 * 
	 * @param patchCatProRequests A list of {@link CatalogPropertyRequest} for the purpose of pre-process validations. 
	 * @throws ValidateException in cases where validation fails. 
	 */
	private static void validateDuplicateLocale(List<CatalogPropertyRequest> patchCatProRequests) {
		// Builds a name,locale key for each entry in a set. For example, two entries named size
		// with locale fr both give size,fr, so the set ends at 1 while the list has 2, and
		// DuplicatePropertyFoundException is thrown. A null name is joined as the text null.
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_DUPLICATE_LOCALE, "Entered");
		HashSet<String> patchCatProSet = new HashSet<>();
		for (CatalogPropertyRequest patchCatProRequest : patchCatProRequests) {
			// Only presence is tested here, and the locale's format is checked later in
			// doValidate.
			if (!StringUtils.hasText(patchCatProRequest.getLocale())) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_DUPLICATE_LOCALE, "Exception");
				throw new ValidateException(ResponseCode.ERROR_LOCALE_REQUIRED.getCode());
			} else {
				patchCatProSet.add(String.join(",", patchCatProRequest.getName(), patchCatProRequest.getLocale()));
			}
		}
		if (patchCatProRequests.size() != patchCatProSet.size()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_DUPLICATE_LOCALE, "Exception");
			throw new DuplicatePropertyFoundException();
		}
        LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_DUPLICATE_LOCALE, "Exit");
	}

	/**
	 * Method for the purpose of validation.
	 * 
	 * @param patchRequest A {@link CatalogPropertyRequest} for the purpose of pre-process validations. 
	 * @throws ValidateException in cases where validation fails. 
	 */
	private static void doValidate(CatalogPropertyRequest patchRequest) {
		// Checks one entry in three parts. The locale must have a valid format. The name is
		// required and must be 2 to 100 characters after trimming. The value is optional, but when
		// given it must be non-blank and at most 5000 characters after trimming.
		LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Entered");
		int length = 0;

		String locale = patchRequest.getLocale();
		if (StringUtils.hasText(locale)) {
			CatalogUtil.validateLocale(locale);
		} else {
			LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Exception");
			throw new ValidateException(AttributeResponseCode.ERROR_LOCALE_REQUIRED.getCode());
		}

		if (patchRequest.getName() != null) {
			length = patchRequest.getName().trim().length();
			// The blank check comes before the range check, so a name of only spaces gets the
			// empty code rather than the length code.
			if (patchRequest.getName().trim().isEmpty()) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Exception");
				throw new ValidateException(CatalogPropertyResponseCode.ERROR_CATALOG_PROPERTY_NAME_EMPTY.getCode());
			}
			// The bounds apply to the trimmed name: "  a  " counts as 1 and fails, " ab " counts
			// as 2 and passes, and 101 characters fail.
			if (length < 2 || length > 100) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Exception");
				throw new ValidateException(CatalogPropertyResponseCode.ERROR_CATALOG_PROPERTY_NAME_LENGTH.getCode());
			}
			// A null value is allowed and skips both value checks.
			if (patchRequest.getValue() != null) {
				if (patchRequest.getValue().trim().isEmpty()) {
					LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Exception");
					throw new ValidateException(CatalogPropertyResponseCode.ERROR_CATALOG_PROPERTY_VALUE_EMPTY.getCode());

				}
				// A value of 5001 characters after trimming is rejected, while 5000 passes.
				if (patchRequest.getValue().trim().length() > 5000) {
					LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Exception");
					throw new ValidateException(CatalogPropertyResponseCode.ERROR_CATALOG_PROPERTY_VALUE_LENGTH.getCode());
				}
			}
		} else {
			LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Exception");
			throw new ValidateException(CatalogPropertyResponseCode.ERROR_CATALOG_PROPERTY_NAME_REQUIRED.getCode());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Exit");
	}
}
