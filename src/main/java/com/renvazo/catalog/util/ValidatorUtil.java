/*
 * Static checks used in catalog model and attribute handling, each returning normally or throwing
 * a response-coded exception. Id lists are checked for repeats and a 25-entry limit. Attribute
 * requests are checked for required properties and then dispatched on data type to a format check
 * of each property's validationData string. getValidationData reads that data back from a stored
 * attribute, preferring the requested locale over the default one, and getValidator resolves a
 * ValidatorComponent bean from a class name.
 */
package com.renvazo.catalog.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.catalog.constant.AttributeResponseCode;
import com.renvazo.catalog.constant.CatalogResponseCode;
import com.renvazo.catalog.constant.ModelResponseCode;
import com.renvazo.catalog.constant.ResponseCode;
import com.renvazo.catalog.model.entity.Attribute;
import com.renvazo.catalog.model.entity.AttributeProperty;
import com.renvazo.catalog.model.exchange.request.AttributeRequest;
import com.renvazo.core.ECommerceException;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.http.HttpStatus;

/**
 * Validation helpers for models, attributes and attribute validation data.
 */

public final class ValidatorUtil {

	private static final Logger LOGGER = LoggerFactory.getLogger(ValidatorUtil.class);
	private static final String CONST_METHOD_GET_VALIDATOR = "getValidator";
	private static final String CONST_METHOD_VALUE_GROUP_DATA_TYPE_VALIDATE = "valueGroupDataTypeValidate";
	private static final int CONST_NUM_3 = 3;
	private static final int CONST_NUM_2 = 2;
	private static final String MESSAGE_FORMAT_0_1="{0}: {1}";

	private ValidatorUtil() {
		LOGGER.debug("### {} {} ###", "ValidatorUtil", "Exception");
		throw new IllegalStateException("ValidatorUtil class");
	}

	/**
	 * @param className
	 * @param applicationContext
	 * @return ValidatorComponent
	 */
	public static ValidatorComponent getValidator(String className, ApplicationContext applicationContext) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_GET_VALIDATOR, "Entered");
		ValidatorComponent validatorComponent = null;
		try {
			// Loads the class by name and asks Spring for the bean of that type; only an unknown
			// class name is mapped to the validator-not-found code, and the cast fails if the bean
			// is not a ValidatorComponent.
			validatorComponent = (ValidatorComponent) applicationContext.getBean(Class.forName(className));
		} catch (ClassNotFoundException e) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_GET_VALIDATOR, "Exception");
			throw new ValidateException(CatalogResponseCode.ERROR_VALIDATOR_CLASS_NOT_FOUND.getCode(), null, e);
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_GET_VALIDATOR, "Exit");
		return validatorComponent;

	}

	public static void referenceModelIdValidation(List<String> referenceIds) {
		if (referenceIds != null) {
			// A null list is accepted. Repeats are found by comparing list size with set size,
			// e.g. [a, b, a] gives 3 against 2; this runs first, so 26 ids with a repeat report
			// the duplicate code, while exactly 25 unique ids pass.
			if (referenceIds.size() != new LinkedHashSet<>(referenceIds).size()) {
				LOGGER.debug("### {} {} ###", "referenceModelIdValidation", "Exception");
				throw new ValidateException(ModelResponseCode.ERROR_MODEL_DUPLICATE_REFERENCE_MODEL_NOT_ALLOWED.getCode());
			} else if (referenceIds.size() > 25) {
				LOGGER.debug("### {} {} ###", "referenceModelIdValidation", "Exception");
				throw new ValidateException(ModelResponseCode.ERROR_MODEL_REF_MODELID_REACHED_MAXIMUM.getCode());
			}
		}
	}

	public static void attributeIdValidation(List<String> attrIds) {
		if (attrIds != null) {
			// Same rules as the reference id check, with attribute-specific response codes.
			if (attrIds.size() != new LinkedHashSet<>(attrIds).size()) {
				LOGGER.debug("### {} {} ###", "attributeIdValidation", "Exception");
				throw new ValidateException(ModelResponseCode.ERROR_MODEL_DUPLICATE_ATTRIBUTE_NOT_ALLOWED.getCode());
			} else if (attrIds.size() > 25) {
				LOGGER.debug("### {} {} ###", "attributeIdValidation", "Exception");
				throw new ValidateException(ModelResponseCode.ERROR_MODEL_ATTRIBUTE_REACHED_MAXIMUM.getCode());
			}
		}
	}

	public static void validateValidationData(AttributeRequest attributeRequest) {
		// Missing properties for a type that needs them are reported as HTTP 409 with the data
		// type as message argument; other types may omit properties and then skip all format
		// checks.
		if (attributeRequest.getDataType().isPropertyRequired() && attributeRequest.getProperties() == null) {
			LOGGER.debug("### {} {} ###", "validateValidationData", "Exception");
			throw new ECommerceException(AttributeResponseCode.ERROR_ATTRIBUTE_PROPERTY_REQUIRED.getCode(), null, null,
					HttpStatus.CONFLICT.value(), new Object[] { attributeRequest.getDataType() });
		}
		if (attributeRequest.getProperties() != null) {
			// NUMBER and STRING share the plain range format, FLOAT and LONGSTRING the
			// range-with-precision format, each pair differing only in the lowest allowed bound (0
			// or 1); unlisted types pass unchecked.
			switch (attributeRequest.getDataType()) {
			case NUMBER:
				validateNumStringValidationData(attributeRequest, 0);
				break;
			case STRING:
				validateNumStringValidationData(attributeRequest, 1);
				break;
			case FLOAT:
				validateFloatValidationData(attributeRequest, 0);
				break;
			case LONGSTRING:
				validateFloatValidationData(attributeRequest, 1);
				break;
			case ENUM:
			case ENUMMULTISELECT:
				validateEnumValidationData(attributeRequest);
				break;
			case VALUESGROUP:
				validateValueGroupValidationData(attributeRequest);
				break;
			default:
				break;
			}
		}

	}

	private static void validateNumStringValidationData(AttributeRequest attributeRequest, int minBound) {
		for (AttributeProperty ap : attributeRequest.getProperties()) {
			// Each property must look like "3to10"; any other shape, including null, fails before
			// splitting.
			if (ap.getValidationData() == null || !ap.getValidationData().matches("\\d+to\\d+"))
				throw new ValidateException(AttributeResponseCode.ERROR_VALIDATIONDATA_NOT_VALID.getCode());
			boolean invalidData = true;
			String[] data = ap.getValidationData().split("to");
			try {
				invalidData = validateNumStringValidation(minBound, invalidData, data);
			} catch (NumberFormatException e) {
				throw new ValidateException(AttributeResponseCode.ERROR_VALIDATIONDATA_NOT_VALID.getCode(),
						MessageFormat.format(MESSAGE_FORMAT_0_1, e.getClass(), e.getMessage()), e);
			}
			if (invalidData)
				throw new ValidateException(AttributeResponseCode.ERROR_VALIDATIONDATA_NOT_VALID.getCode());
		}
	}

	private static boolean validateNumStringValidation(int minBound, boolean invalidData, String[] data) {
		if (data.length == CONST_NUM_2 && data[1].matches("\\d+")
				&& data[0].matches("\\d+")) {
			Long left = Long.parseLong(data[0]);
			Long right = Long.parseLong(data[1]);
			// Both bounds must be at least minBound and min must not exceed max. "0to0" passes with
			// minBound 0 but fails with minBound 1, and "5to3" always fails.
			if (left >= minBound && right >= minBound && left <= right) {
				invalidData = false;
			}
		}
		return invalidData;
	}

	private static void validateFloatValidationData(AttributeRequest attributeRequest, int minBound) {
		for (AttributeProperty ap : attributeRequest.getProperties()) {
			// Expected shape is min, "to", max, a dash and exactly one precision digit, e.g.
			// "1to20-2"; "1to20-12" fails the pattern.
			if (ap.getValidationData() == null || !ap.getValidationData().matches("\\d+to\\d+-\\d"))
				throw new ValidateException(AttributeResponseCode.ERROR_VALIDATIONDATA_NOT_VALID.getCode());
			boolean invalidData = true;
			// Copied into a LinkedList because the helper removes and appends entries, which the
			// fixed-size list from Arrays.asList does not allow.
			List<String> data = new LinkedList<>(Arrays.asList(ap.getValidationData().split("to")));
			if (data.size() == CONST_NUM_2) {
				invalidData = validateFloatValidationData(invalidData, data, minBound);
			}
			if (invalidData)
				throw new ValidateException(AttributeResponseCode.ERROR_VALIDATIONDATA_NOT_VALID.getCode());
		}
	}

	private static boolean validateFloatValidationData(boolean invalidData, List<String> data, int minBound) {
		// split "<max>-<precision>" into separate entries
		data.addAll(Arrays.asList(data.remove(1).split("-")));
		try {
			if (data.size() == CONST_NUM_3 && data.get(0).matches("\\d+")
					&& data.get(1).matches("\\d+") && data.get(2).matches("\\d+")) {
				Long left = Long.parseLong(data.get(0));
				Long right = Long.parseLong(data.get(1));
				Long pointValue = Long.parseLong(data.get(2));
				// Precision must be at least 1, so "1to20-0" fails, as does "20to1-2" because min
				// exceeds max.
				if (left >= minBound && right >= minBound && pointValue >= 1 && left <= right) {
					invalidData = false;
				}
			}
		} catch (NumberFormatException e) {
			throw new ValidateException(AttributeResponseCode.ERROR_VALIDATIONDATA_NOT_VALID.getCode(),
					MessageFormat.format(MESSAGE_FORMAT_0_1, e.getClass(), e.getMessage()), e);
		}
		return invalidData;
	}

	private static void validateEnumValidationData(AttributeRequest attributeRequest) {
		for (AttributeProperty ap : attributeRequest.getProperties()) {
			if (ap.getValidationData() == null)
				throw new ValidateException(AttributeResponseCode.ERROR_VALIDATIONDATA_NOT_VALID.getCode());
			// Values are split on commas with surrounding whitespace dropped, so "red, blue ,red"
			// becomes [red, blue, red] and is rejected; comparison is exact, so "Red" and "red"
			// are not duplicates.
			List<String> valueList = Arrays.asList(ap.getValidationData().split("\\s*,\\s*"));
			if (valueList.size() != new HashSet<>(valueList).size()) {
				throw new ValidateException(AttributeResponseCode.ERROR_VALIDATIONDATA_NOT_VALID.getCode());
			}
		}
	}

	private static void validateValueGroupValidationData(AttributeRequest attributeRequest) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALUE_GROUP_DATA_TYPE_VALIDATE, "Entered");
		try {
			for (AttributeProperty ap : attributeRequest.getProperties()) {
				// Each property only has to parse as JSON; the parsed tree is discarded and the
				// first parse error ends the loop.
				new ObjectMapper().readTree(ap.getValidationData());
			}
		} catch (IOException e) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_VALUE_GROUP_DATA_TYPE_VALIDATE, "Exception");
			throw new ValidateException(AttributeResponseCode.ERROR_VALIDATIONDATA_NOT_VALID.getCode(), MessageFormat
					.format(MESSAGE_FORMAT_0_1, e.getClass(), e.getMessage()), e);
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALUE_GROUP_DATA_TYPE_VALIDATE, "Exit");
	}

	public static String getValidationData(Attribute attribute, String locale, String defaultLocale) {
		LOGGER.debug("### {} {} ###", "getValidationData", "Entered");
		if (attribute.getDataType().isPropertyRequired() && attribute.getProperties() == null)
			throw new ValidateException(ResponseCode.ERROR_PROPERTY_VALUE.getCode());
		String validationData = null;
		if (attribute.getProperties() != null) {
			String validationDataTmp = null;
			// An exact locale match skips the default-locale check, and a later property with the
			// same locale overwrites an earlier one. With en "1to5" and fr "2to9", locale fr
			// returns "2to9", and locale de with default en returns "1to5".
			for (AttributeProperty ap : attribute.getProperties()) {
				if (ap.getLocale().equals(locale)) {
					validationData = ap.getValidationData();
					continue;
				}
				if (ap.getLocale().equals(defaultLocale)) {
					validationDataTmp = ap.getValidationData();
				}
			}
			// The default-locale value is also used when an exact match exists but its validation
			// data is null.
			if (validationData == null) {
				validationData = validationDataTmp;
			}
			if (attribute.getDataType().isPropertyRequired() && validationData == null) {
				throw new ValidateException(ResponseCode.ERROR_PROPERTY_VALUE.getCode());
			}
		}
		LOGGER.debug("### {} {} ###", "getValidationData", "Exit");
		// Null is returned when the attribute has no properties, or when neither locale matches
		// and the type does not require properties.
		return validationData;
	}

}
