/*
 * Validates subscription attributes of SKU items, choosing a check by attribute id. Other item
 * types, and attribute ids not listed, pass unchanged. Boolean, interval-type, frequency-range and
 * interval-count attributes each have their own check, and every failure surfaces as a
 * ValidateException carrying a response code. The allowed interval types and frequency bounds come
 * from the model's validation string rather than from constants here.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.SkuPropertyResponseCode;
import com.renvazo.catalog.constant.SkuResponseCode;
import com.renvazo.catalog.model.AttributeValidationModel;
import com.renvazo.catalog.model.ItemType;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class SubscriptionValidator implements ValidatorComponent {
	private static final int FREQUENCY_RANGE_SIZE = 2;
	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	private static final Logger LOGGER = LoggerFactory.getLogger(SubscriptionValidator.class);
	private static final String TRUE_VALUE="true";
	private static final String FALSE_VALUE="false";
	
	@Override
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		AttributeValidationModel validationModel = (AttributeValidationModel) model;
		if (validationModel.getItemType() != null && validationModel.getItemType() == ItemType.SKU) {
			switch (validationModel.getAttributeId()) {
			case "issubscription":
				String value=validationModel.getValue();
				if(value != null) {
					// Only the exact lowercase strings are accepted, so "TRUE" or "yes" fail,
					// while a null value passes.
					if(!(value.equals(TRUE_VALUE)||value.equals(FALSE_VALUE) ) ) {
					throw new ValidateException(SkuResponseCode.ERROR_BOOLEAN_VALUE_REQUIRED_SUBSCRIPTION.getCode());
					}
				}
				break;
			case "intervalType":
				validateIntervalType(validationModel);
				break;
			case "monthlyFrequency":
			case "yearlyFrequency":
			case "dailyFrequency":
			case "weeklyFrequency":
				validateIntervalFrequency(validationModel);
				break;
			case "intervalToProcessFirstOrder":
			case "intervalToProcessForthComingOrder":
			case "intervalToNotifyUser":
				// These three attributes are optional, so a null value skips the check. The
				// frequency attributes are different: they reject null and empty values.
				if(validationModel.getValue()!=null) {
					validateIntervalOrder(validationModel.getValue());
				}				
				break;
			default:
				break;
			}
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");

	}

	private static void validateIntervalType(AttributeValidationModel validationModel) {
		if (validationModel.getValue() != null) {
			// Every comma-separated value must appear in the comma-separated validation list. For
			// example, "daily,weekly" passes against "daily,weekly,monthly" while "hourly" fails;
			// matching is exact, so spaces around commas count.
			List<String> intervals = Arrays.asList(validationModel.getValue().split(","));
			List<String> intervalTypes = Arrays.asList(validationModel.getValidation().split(","));
			if (!intervalTypes.containsAll(intervals)) {
				throw new ValidateException(
						SkuPropertyResponseCode.ERROR_SKU_PROPERTY_INTERVAL_TYPE_INVALID.getCode());
			}
		}
	}
	private static void validateIntervalFrequency(AttributeValidationModel validationModel) {
		if (validationModel.getValue() != null && !validationModel.getValue().isEmpty()) {
			// A range is two integers joined by "to", such as "2to5". The value and the validation
			// bounds both use this form, and any parts after the second are ignored.
			List<String> intervals = Arrays.asList(validationModel.getValue().split("to"));
			if(intervals.size()<FREQUENCY_RANGE_SIZE)
			{
				throw new ValidateException(
						SkuPropertyResponseCode.ERROR_SKU_PROPERTY_FREQUENCY_MIN_MAX_RANGE_INVALID.getCode());
			}
			List<String> allowedRange = Arrays.asList(validationModel.getValidation().split("to"));
			validateFrequencyRange(intervals.get(0),intervals.get(1),allowedRange.get(0),allowedRange.get(1));
		}else {
			throw new ValidateException(
					SkuPropertyResponseCode.ERROR_SKU_PROPERTY_FREQUENCY_MIN_MAX_RANGE_INVALID.getCode());
		}
	}

	private static void validateFrequencyRange(String freqMinValue, String freqMaxValue, String minValue,
			String maxValue) {
		try {
			int freqMin = Integer.parseInt(freqMinValue);
			int freqMax = Integer.parseInt(freqMaxValue);
			int min = Integer.parseInt(minValue);
			int max = Integer.parseInt(maxValue);
			// Both ends must lie within the allowed bounds, inclusive, and the lower end may not
			// exceed the upper. With bounds "1to12", "2to5" and "3to3" pass, "0to5" fails the
			// bound check and "6to4" fails the order check.
			if (freqMin < min || freqMin > max || freqMax < min || freqMax > max) {
				throw new ValidateException(
						SkuPropertyResponseCode.ERROR_SKU_PROPERTY_FREQUENCY_MIN_MAX_RANGE_INVALID .getCode());
			}
			if(freqMin>freqMax) {
				throw new ValidateException(
						SkuPropertyResponseCode.ERROR_SKU_PROPERTY_FREQUENCY_MIN_MAX_RANGE_INVALID .getCode());
			}
		} catch (NumberFormatException e) {

			// A part that does not parse, such as in " 2to5" with its leading space, maps to the
			// same range error.
			throw new ValidateException(
					SkuPropertyResponseCode.ERROR_SKU_PROPERTY_FREQUENCY_MIN_MAX_RANGE_INVALID .getCode());
		}
	}
	private static void validateIntervalOrder(String value) {
			try {
				// Only checks that the value parses as a decimal int; the parsed number is
				// discarded.
				Integer.parseInt(value);
			}catch (NumberFormatException e) {
				throw new ValidateException(
						SkuPropertyResponseCode.ERROR_SKU_PROPERTY_INTERVAL_VALUE_INVALID.getCode());
			}
			
		}
	}
