package com.renvazo.catalog.util;

import com.renvazo.catalog.model.AttributeType;
import com.renvazo.catalog.model.AttributeValidationModel;
import com.renvazo.catalog.model.DataType;
import com.renvazo.catalog.process.DynamicAttributeBuilder;
import com.renvazo.core.validation.ValidatorComponent;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.validator.routines.EmailValidator;
import org.apache.commons.validator.routines.UrlValidator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

/**
 * Framework internal util class to process Catalog domain specific logic
 * 
 * Overview
 * <dl>
 * <dt>RENVAZO Catalog Utility.
 * <dt>Scope: RENVAZO
 * <dt>Audience: Architects, Engineers
 * </dl>
 * <p>
 * Specification/TechnicalDetails:
 * <br> 
 *  The framework internal utility APIs are to process Catalog specific activities. 
 * </p>
 */
public final class CatalogUtilInternal {
	/** constant to point attribute id skip **/
	private static final String CONST_METHOD_ATTRIBUTE_IDS = "getAttributeIds";
	/** This is a slf4j Logger */
	private static final Logger LOGGER = LoggerFactory.getLogger(CatalogUtilInternal.class);
	/** Catalog validation enum data delimeter **/
	public static final String VALIDATION_ENUMDATA_DELIMITER = ",";
	/**
	 * Used both as positions into the split validation data and as minimum array lengths in the
	 * bounds checks.
	 */
	private static final int MIN_IDX = 1;
	private static final int MAX_IDX = 2;
	private static final int MAXDIGIT_IDX = 3;

	/**
	 * constructor for Utility Class, not to be instantaiated
	 */
	private CatalogUtilInternal() {
		// Throwing also blocks instantiation through reflection.
		LOGGER.debug("### {} {} ###", CatalogUtilInternal.class.getSimpleName(), "Exception");
		throw new IllegalStateException("CatalogUtilInternal class");
	}
	
	/**
	 * To validate attribute value
	 * 
	 * @param 	validationModel
	 * 								Attribute validation model data 
	 * @param 	applicationContext
	 * 								Application context used to look up custom validators
	 * @return 	boolean
	 * 								Attribute validation status
	 */
	public static boolean isValidateAttributeValue(AttributeValidationModel validationModel,
			ApplicationContext applicationContext) {
		LOGGER.debug("### {} {} ###", "isValidateAttributeValue", "Entered");
		boolean valid = true;
		DataType dataType = validationModel.getDataType();
		String value = validationModel.getValue();
		String validationData = validationModel.getValidationData();
		// A null data type throws NullPointerException here. Types without a case are always
		// reported valid.
		switch (dataType) {
		case EMAIL:
			if (!EmailValidator.getInstance().isValid(value)) {
				valid = false;
			}
			break;
		case URL:
			if (!UrlValidator.getInstance().isValid(value)) {
				valid = false;
			}
			break;
		case ENUM:
			valid = isAttributeValueEnum(value, validationData);
			break;
		case ENUMMULTISELECT:
			valid = isAttributeValueEnumMulti(value, validationData);
			break;
		case REGEX:
			valid = isAttributeValueRegex(value, validationData);
			break;
		case DATE:
			valid = isAttributeValueDate(value);
			break;
		case FLOAT:
			valid = isAttributeValueFloat(value, validationData);
			break;
		case CUSTOM:
			// valid stays true for CUSTOM, so any outcome of the custom validator has to come
			// through preProcess itself. DYNAMIC attributes skip the lookup entirely.
			if (!validationModel.getType().equals(AttributeType.DYNAMIC) ) {
				ValidatorComponent validatorComponent = ValidatorUtil.getValidator(validationData, applicationContext);
				callValidator(validatorComponent, validationModel);
			}
			break;
			
		default:
			break;
		}
		LOGGER.debug("### {} {} ###", "isValidateAttributeValue", "Exit");
		return valid;

	}
	
	/**
	 * This method is to call ValidatorInterface preProcess
	 * 
	 * @param validatorComponent
	 * @param validationModel
	 */
	public static void callValidator(ValidatorComponent validatorComponent, AttributeValidationModel validationModel) {
		LOGGER.debug("### {} {} ###", "callValidator", "Entered");
		// When no validator was found, nothing is checked.
		if (validatorComponent != null) {
			validatorComponent.preProcess(validationModel);
		}
		LOGGER.debug("### {} {} ###", "callValidator", "Exit");
	}


	/**
	 * To validate attribute value as enum
	 * 
	 * @param 	value
	 * 								Attribute value
	 * @param 	validationData
	 * 								Attribute validation data
	 * @return 	boolean
	 * 								Attribute validation status
	 */
	public static boolean isAttributeValueEnum(String value, String validationData) {
		LOGGER.debug("### {} {} ###", "isAttributeValueEnum", "Entered");
		boolean valid = true;
		if (validationData != null) {
			Set<String> enumList = new HashSet<>();

			// Items are not trimmed, so data "S, M" holds " M" and value "M" fails. For "S,M,L",
			// "M" passes and "XL" fails. A null value is never contained, so it fails.
			String[] validationDataArray = validationData.split(VALIDATION_ENUMDATA_DELIMITER);

			if (validationDataArray != null && validationDataArray.length > 0) {
				enumList.addAll(Arrays.asList(validationDataArray));
			}
			if (!enumList.contains(value)) {
				valid = false;
			}
		}
		LOGGER.debug("### {} {} ###", "isAttributeValueEnum", "Exit");
		return valid;
	}

	/**
	 * To validate attribute value as enum multi select
	 * 
	 * @param 	value
	 * 								Attribute value
	 * @param 	validationData
	 * 								Attribute validation data
	 * @return 	boolean
	 * 								Attribute validation status
	 */
	public static boolean isAttributeValueEnumMulti(String value, String validationData) {
		LOGGER.debug("### {} {} ###", "isAttributeValueEnumMulti", "Entered");
		boolean valid = true;
		if (validationData != null) {
			Set<String> enumList = new HashSet<>();
			String[] validationDataArray = validationData.split(VALIDATION_ENUMDATA_DELIMITER);
			if (validationDataArray != null && validationDataArray.length > 0) {
				enumList.addAll(Arrays.asList(validationDataArray));
			}
			// Every selected item must be allowed. Repeats are accepted, and "S,M" passes against
			// "S,M,L". The value must not be null.
			List<String> selectedEnumList = Arrays.asList(value.split(VALIDATION_ENUMDATA_DELIMITER));

			if (!enumList.containsAll(selectedEnumList)) {
				valid = false;
			}
		}

		LOGGER.debug("### {} {} ###", "isAttributeValueEnumMulti", "Exit");
		return valid;
	}

	/**
	 * To validate attribute value as regular expression
	 * 
	 * @param 	value
	 * 								Attribute value
	 * @param 	validationData
	 * 								Attribute validation data
	 * @return 	boolean
	 * 								Attribute validation status
	 */
	public static boolean isAttributeValueRegex(String value, String validationData) {
		LOGGER.debug("### {} {} ###", "isAttributeValueRegex", "Entered");
		boolean valid = true;
		if (validationData != null) {
			// matches() needs the whole value to match, not a substring. A malformed pattern
			// throws PatternSyntaxException, which is not caught.
			Pattern pattern = Pattern.compile(validationData);
			Matcher matcher = pattern.matcher(value);
			if (!matcher.matches()) {
				valid = false;
			}
		}
		LOGGER.debug("### {} {} ###", "isAttributeValueRegex", "Exit");
		return valid;
	}

	/**
	 * To validate attribute value as date
	 * 
	 * @param 	value
	 * 								Attribute value
	 * @return 	boolean
	 * 								Attribute validation status
	 */
	public static boolean isAttributeValueDate(String value) {
		LOGGER.debug("### {} {} ###", "isAttributeValueDate", "Entered");
			boolean valid = true;

		try {
			// Needs both a date and a time part. A trailing offset or zone is accepted and
			// ignored.
			LocalDateTime.parse(value, DateTimeFormatter.ISO_DATE_TIME);
		} catch (DateTimeParseException e) {
			valid = false;
		}

		LOGGER.debug("### {} {} ###", "isAttributeValueDate", "Exit");
		
		return valid;
	}

	/**
	 * To validate attribute value as float
	 * 
	 * @param 	value
	 * 								Attribute value
	 * @param 	validationData
	 * 								Attribute validation data
	 * @return 	boolean
	 * 								Attribute validation status
	 */
	public static boolean isAttributeValueFloat(String value, String validationData) {
		LOGGER.debug("### {} {} ###", "isAttributeValueFloat", "Entered");
		boolean valid = true;

		if (validationData != null) {
			try {

				double propertyValuedDouble = Double.parseDouble(value);

				List<String> validationArray = new ArrayList<>();
				// Validation data reads "<min>to<max>-<fraction digits>". For "1to100-2",
				// splitting on "to" gives ["1","100-2"], and splitting the second part on "-"
				// gives ["100","2"], so the rebuilt array is ["1","100","2"]. Data without "to"
				// throws ArrayIndexOutOfBoundsException, which is not caught here.
				String[] validationDataArray = validationData.split("to", -1);
				
				String[] validaionData = validationDataArray[MIN_IDX].split("-");
				
				validationArray.add(validationDataArray[0]);
				validationArray.add(validaionData[0]);
				if(validaionData.length>=2) {
              		 validationArray.add(validaionData[1]); 
             	}
             	validationDataArray = validationArray.toArray(new String[validationArray.size()]);
				
				// -1 marks a bound that was not given.
				double minValue = -1;
				if (validationDataArray.length >= MIN_IDX && validationDataArray[0] != null && !validationDataArray[0].isEmpty()) {
					minValue = Double.parseDouble(validationDataArray[0]);
				}
				double maxValue = -1;
				if (validationDataArray.length >= MAX_IDX && validationDataArray[1] != null && !validationDataArray[1].isEmpty()) {
					maxValue = Double.parseDouble(validationDataArray[1]);
				}
				
				valid = validateAttributeValueFloat(validationDataArray, propertyValuedDouble, minValue, maxValue,
						value);
				
			} catch (NumberFormatException e) {
				valid = false;
			}

		}
		LOGGER.debug("### {} {} ###", "isAttributeValueFloat", "Exit");
		return valid;

	}
	
	/**
	 * To validate a float attribute value against its range and maximum fraction digits
	 * 
	 * @param 	validationDataArray
	 * 								Parsed validation data (min, max, max fraction digits)
	 * @param 	propertyValuedDouble
	 * 								Attribute value as double
	 * @param 	minValue
	 * 								Minimum allowed value
	 * @param 	maxValue
	 * 								Maximum allowed value
	 * @param 	value
	 * 								Attribute value
	 * @return 	boolean
	 * 								Attribute validation status
	 */
	public static boolean validateAttributeValueFloat(String validationDataArray[], double propertyValuedDouble, Double minValue,
			Double maxValue, String value) {
		LOGGER.debug("### {} {} ###", "validateAttributeValueFloat", "Entered");
		boolean valid = true;	
		double maxDigit = -1;
		if (validationDataArray.length >= MAXDIGIT_IDX && validationDataArray[2] != null && !validationDataArray[2].isEmpty()) {
			maxDigit = Double.parseDouble(validationDataArray[2]);
		}
		
		// With both bounds absent the value is rejected, unlike isAttributeValueNumber. If only
		// one bound is set, the other stays -1 and is still compared, so "to100" allows -1 to 100.
		if ((minValue.compareTo((double)-1) == 0) && (maxValue.compareTo((double)-1) == 0)) {
			valid = false;
		} else if (propertyValuedDouble < minValue || propertyValuedDouble > maxValue) {
			valid = false;
		} else {
			// The digit limit is counted on the raw text. With limit 2, "12.345" fails and "12.34"
			// passes. A limit of 0 or none skips the check.
			String[] propertyValueSplitArray = String.valueOf(value).split("\\.");
			if (propertyValueSplitArray.length == 2 && maxDigit >0) {
				if(propertyValueSplitArray[1].length() > maxDigit) {
					valid = false;
				}
			}
		}

		LOGGER.debug("### {} {} ###", "validateAttributeValueFloat", "Exit");
		return valid;

	}

	

	/**
	 * To validate attribute value as long string
	 * 
	 * @param 	value
	 * 								Attribute value
	 * @param 	validationData
	 * 								Attribute validation data
	 * @return 	boolean
	 * 								Attribute validation status
	 */
	public static boolean isAttributeValueLongString(String value, String validationData) {
		LOGGER.debug("### {} {} ###", "isAttributeValueLongString", "Entered");
		boolean valid = true;
		if (validationData != null) {
			try {

				// Wrapped in a LinkedList because the list from Arrays.asList is fixed-size and
				// remove would throw UnsupportedOperationException. For "5to200-x", index 1 is
				// removed and its parts are appended, giving ["5","200","x"]: minimum length 5,
				// maximum 200.
				List<String> data = new LinkedList<>(Arrays.asList(validationData.split("to", -1)));

			
				data.addAll(Arrays.asList(data.remove(MIN_IDX).split("-")));
				
				if (value.length() < Long.valueOf(data.get(0)) || value.length() > Long.valueOf(data.get(1))) {
					valid = false;
				}
			
			} catch (NumberFormatException e) {
				valid = false;
			}
		}
		LOGGER.debug("### {} {} ###", "isAttributeValueLongString", "Exit");
		return valid;

	}

	/**
	 * To validate attribute value as number
	 * 
	 * @param 	value
	 * 								Attribute value
	 * @param 	validationData
	 * 								Attribute validation data
	 * @return 	boolean
	 * 								Attribute validation status
	 */
	public static boolean isAttributeValueNumber(String value, String validationData) {
		LOGGER.debug("### {} {} ###", "isAttributeValueNumber", "Entered");
		boolean valid = true;
		if (validationData != null) {

			try {
				// The range is inclusive and only checked when both bounds are present. With
				// "1to10", "10" passes and "11" fails. Text beyond the long range fails as
				// unparseable.
				long propertyValueLong = Long.parseLong(value);
				String[] validationDataArray = validationData.split("to");
				Long minValue = null;
				if (validationDataArray.length >= MIN_IDX && validationDataArray[0] != null && !validationDataArray[0].isEmpty()) {
					minValue = Long.parseLong(validationDataArray[0]);
				}
				Long maxValue = null;
				if (validationDataArray.length >= MAX_IDX && validationDataArray[1] != null && !validationDataArray[1].isEmpty()) {
					maxValue = Long.parseLong(validationDataArray[1]);
				}
				if (minValue != null && maxValue != null) {
					if (propertyValueLong < minValue || propertyValueLong > maxValue) {
						valid = false;
					}
				}
			} catch (NumberFormatException e) {
				valid = false;
			}

		}
		LOGGER.debug("### {} {} ###", "isAttributeValueNumber", "Exit");
		return valid;

	}

	/**
	 * To validate attribute value length as string
	 * 
	 * @param 	value
	 * 								Attribute value
	 * @param 	validationData
	 * 								Attribute validation data
	 * @return 	boolean
	 * 								Attribute validation status
	 */
	public static boolean isAttributeString(String value, String validationData) {
		LOGGER.debug("### {} {} ###", "isAttributeString", "Entered");
		boolean valid = true;

		if (validationData != null) {
			try {
				String[] validationDataArray = validationData.split("to");
				long minValue = -1;
				if (validationDataArray.length >= MIN_IDX && validationDataArray[0] != null && !validationDataArray[0].isEmpty()) {
					minValue = Long.parseLong(validationDataArray[0]);
				}
				long maxValue = -1;
				if (validationDataArray.length >= MAX_IDX && validationDataArray[1] != null && !validationDataArray[1].isEmpty()) {
					maxValue = Long.parseLong(validationDataArray[1]);
				}
				// A null value, or a missing bound, skips the length check and passes.
				if (minValue != -1 && maxValue != -1 && value!=null) {
					if (value.length() < minValue || value.length() > maxValue) {
						valid = false;
					}
				}
			} catch (NumberFormatException e) {
				valid = false;
			}

		}

		LOGGER.debug("### {} {} ###", "isAttributeString", "Exit");
		return valid;

	}

	/**
	 * Get fields name
	 * 
	 * @param 	compositeIdClass
	 * 								Composite class
	 * @return 	List<String>
	 * 								List of field attribute names
	 */
	public static List<String> getFieldsNameFromClass(Class<?> compositeIdClass) {
		LOGGER.debug("### {} {} ###", "getFieldsNameFromClass", "Entered");
		// Includes private and static fields but not inherited ones. The order is not guaranteed.
		Field[] fields = compositeIdClass.getDeclaredFields();

		List<String> toRet = new ArrayList<>();
		for (Field field : fields) {
			toRet.add(field.getName());
		}
		LOGGER.debug("### {} {} ###", "getFieldsNameFromClass", "Exit");
		return toRet;
	}

	/**
	 * Create routing key
	 * 
	 * @param 	actionName
	 * 								Activity name
	 * @return 	String
	 * 								Routing key
	 */
	public static String getRoutingKey(String actionName) {
		return "catalog" + "." + actionName;
	}

	/**
	 * Get attribute ids
	 * 
	 * @param 	url
	 * 								Attribute url
	 * @param 	dynamicProcess
	 * 								Dynamic builder API
	 * @return 	List<String>
	 * 								Valid attribute ids
	 */
	public static List<String> getAttributeIds(String url, DynamicAttributeBuilder dynamicProcess) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_ATTRIBUTE_IDS, "Entered");
		List<String> attributeIds = new ArrayList<>();
		// The reluctant ".*?" matches each <...> on its own, so "/p/<a>/<b>" yields "<a>" and
		// "<b>", not "<a>/<b>". Brackets are kept when passed on.
		Pattern pattern = Pattern.compile("<.*?>");
		Matcher matcher = pattern.matcher(url);
		while (matcher.find()) {
			attributeIds.add(dynamicProcess.replaceOperators(matcher.group()));
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_ATTRIBUTE_IDS, "Exit");
		return attributeIds;
	}
	
	/**
	 * Get iterator list
	 * 
	 * @param 	iterator
	 * 								Iterator object
	 * @return 	List<T>
	 * 								Iterator value list
	 */
	public static <T> List<T> getListFromIterator(Iterator<T> iterator) {
		LOGGER.debug("### {} {} ###", "getListFromIterator", "Entered");
		List<T> models = new ArrayList<>();
		// This consumes the iterator, which is exhausted afterwards.
		iterator.forEachRemaining(models::add);
		LOGGER.debug("### {} {} ###", "getListFromIterator", "Exit");
		return models;
	}

}
