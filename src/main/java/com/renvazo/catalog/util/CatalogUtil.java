package com.renvazo.catalog.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.renvazo.catalog.CatalogApplication;
import com.renvazo.catalog.constant.CollectionResponseCode;
import com.renvazo.catalog.constant.ProjectNotesResponseCode;
import com.renvazo.catalog.constant.ProjectResponseCode;
import com.renvazo.catalog.constant.ResponseCode;
import com.renvazo.catalog.exception.ModelValueNotFoundException;
import com.renvazo.catalog.model.AttributeValidationModel;
import com.renvazo.catalog.model.DataType;
import com.renvazo.catalog.model.ItemType;
import com.renvazo.catalog.model.TemplateMappingType;
import com.renvazo.catalog.model.entity.Attribute;
import com.renvazo.catalog.model.entity.ModelValue;
import com.renvazo.catalog.model.entity.ModelValueId;
import com.renvazo.catalog.process.CommonProcess;
import com.renvazo.core.qdsl.sort.EcomSort;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.validation.ValidateException;

import java.text.MessageFormat;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.LocaleUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

import reactor.util.StringUtils;

/**
 * <p>
 * CatalogUtil contains the utility methods required by all the controller,
 * services, components and process.
 */
public final class CatalogUtil {
	private static final String CONST_METHOD_VALIDATE_ACTUAL_COMPLETION_DATE = "validateActualCompletionDate";
	private static final String CONST_METHOD_VALIDATE_COLLECTION_ID = "validateCollectionId";
	private static final String CONST_METHOD_IS_ATTRIBUTE_VALUES_GROUP = "isAttributeValuesGroup";
	private static final String CONST_METHOD_IS_ATTRIBUTE_VALUES_MODEL = "isAttributeValuesModel";
	private static final String CONST_METHOD_PROCESS_SORT_FOR_IDENTIFIER = "processSortForIdentifier";
	private static final String CONST_METHOD_PROPERTY_VALIDATE = "propertyValidate";
	private static final String CONST_METHOD_VALIDATE_PROPERTIES_MAX_SIZE = "validatePropertiesMaxSize";
	private static final String CONST_METHOD_VALIDATE_ATTRIBUTE_VALUE = "validateAttributeValue";
	private static final String CONST_METHOD_VALIDATE_PROJECT_ITEM_ID = "validateProjectItemId";
	private static final String CONST_METHOD_VALIDATE_END_TIME = "validateEndTime";
	private static final String CONST_METHOD_VALIDATE_LOCALE = "validateLocale";
	private static final String CONST_METHOD_VALIDATE_TARGET_COMPLETION_DATE = "validateTargetCompletionDate";
	private static final String CONST_METHOD_VALIDATE_DATE = "validateDate";
	private static final Logger LOGGER = LoggerFactory.getLogger(CatalogUtil.class);
	public static final int MAX_PAGE_SIZE = 50;
	public static final String MACRO_REGEX = "regex";
	public static final String MACRO_MIN = "min";
	public static final String MACRO_MAX = "max";
	public static final String MACRO_MAX_DIGIT = "maxdigit";
	private static final String TRUE_VALUE = "true";
	private static final String FALSE_VALUE = "false";
	private static final String DEFAULT_LOCALE = "defaultlocale";
	private static final String APPLICABLE_LOCALE = "applicablelocales";
	private static final String TIME_ZONE = "timezone";		
	public static final String IDENTIFIER ="identifier";

	/**
	 * Utility class, not to be instantiated.
	 */
	private CatalogUtil() {
		LOGGER.debug("### {} {} ###", "CatalogUtil", "Exception");
		// Throwing here also stops instantiation through reflection.
		throw new IllegalStateException("CatalogUtil class");
	}

	/**
	 * Checks that the page is at least 1 and the size is between 1 and
	 * {@link #MAX_PAGE_SIZE}
	 * 
	 * @param page : Requires page
	 * @param size : Requires size
	 * @return true when page and size are valid
	 */
	public static boolean isValidPageAndSize(int page, int size) {
		LOGGER.debug("### {} {} ###", "isValidPageAndSize", "Entered");
		LOGGER.debug("### {} {} ###", "isValidPageAndSize", "Exit");
		// Pages are 1-based, and a size from 1 to MAX_PAGE_SIZE inclusive is accepted.
		return (page >= 1 && size > 0 && size <= MAX_PAGE_SIZE) ? true : false;
	}

	/**
	 * validates the identifier with "[^A-Za-z0-9]" regex
	 * 
	 * @param identifier to be validated
	 * @return true when the regex finds a match in the identifier
	 */
	public static boolean isValidIdentifier(String identifier) {
		return isValidIdentifier(identifier, "[^A-Za-z0-9]");
	}

	/**
	 * Validates the identifier with given regex
	 * 
	 * @param identifier
	 * @param regex
	 * @return true when the regex finds a match in the identifier
	 */
	public static boolean isValidIdentifier(String identifier, String regex) {
		LOGGER.debug("### {} {} ###", "isValidIdentifier", "Entered");
		Pattern pattern = Pattern.compile(regex);
		Matcher match = pattern.matcher(identifier);
		LOGGER.debug("### {} {} ###", "isValidIdentifier", "Exit");
		return match.find();
	}

	/**
	 * This method returns local date time
	 * 
	 * @param milliseconds epoch milliseconds
	 * @return the UTC local date time
	 */
	public static LocalDateTime getLocalDateTime(long milliseconds) {
		LOGGER.debug("### {} {} ###", "getLocalDateTime", "Entered");
		LOGGER.debug("### {} {} ###", "getLocalDateTime", "Exit");
		return LocalDateTime.ofInstant(Instant.ofEpochMilli(milliseconds), ZoneOffset.UTC);
	}

	/**
	 * A null date passes. The comparison is against the current time in the system default zone,
	 * so any instant already past fails.
	 */
	public static void validateTargetCompletionDate(LocalDateTime targetDate) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_TARGET_COMPLETION_DATE, "Entered");
		if (targetDate != null && targetDate.isBefore(LocalDateTime.now())) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_TARGET_COMPLETION_DATE,
					"Exception");
			throw new ValidateException(ProjectResponseCode.ERROR_PROJECT_TARGET_DATE_INVALID.getCode());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_TARGET_COMPLETION_DATE, "Exit");
	}

	public static void validateActualCompletionDate(LocalDateTime actualDate) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_ACTUAL_COMPLETION_DATE, "Entered");
		if (actualDate != null && actualDate.isBefore(LocalDateTime.now())) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_ACTUAL_COMPLETION_DATE,
					"Exception");
			throw new ValidateException(ProjectResponseCode.ERROR_PROJECT_ACTUAL_DATE_INVALID.getCode());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_ACTUAL_COMPLETION_DATE, "Exit");
	}

	public static void validateCollectionId(long collectionId) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_COLLECTION_ID, "Entered");
		if (collectionId <= 0) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_COLLECTION_ID, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_ID_REQUIRED.getCode());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_COLLECTION_ID, "Exit");
	}

	public static void validateLocale(String locale) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_LOCALE, "Entered");
		// Null or blank locales pass. A malformed locale string makes toLocale throw
		// IllegalArgumentException, which is reported with the same code as a well-formed but
		// unavailable locale.
		if (StringUtils.hasText(locale)) {
			try {
				if (!LocaleUtils.isAvailableLocale(LocaleUtils.toLocale(locale))) {
					LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_LOCALE, "Exception");
					throw new ValidateException(ResponseCode.ERROR_LOCALE_VALIDATION.getCode(), null);
				}
			} catch (IllegalArgumentException e) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_LOCALE, "Exception");
				throw new ValidateException(ResponseCode.ERROR_LOCALE_VALIDATION.getCode(), null, e);
			}
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_LOCALE, "Exit");
	}

	public static void validateProjectItemId(ItemType itemType, String itemId) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_PROJECT_ITEM_ID, "Entered");
		// The item id is required only for PRODUCT, CATEGORY and SKU. A null id and a blank id
		// report different codes.
		if (itemType != null && (itemType.equals(ItemType.PRODUCT) || itemType.equals(ItemType.CATEGORY) || itemType.equals(ItemType.SKU))) {
			if (itemId == null) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_PROJECT_ITEM_ID,
						"Exception");
				throw new ValidateException(ProjectNotesResponseCode.ERROR_PROJECTNOTES_ITEMID_REQUIRED.getCode());
			} else if (itemId.trim().isEmpty()) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_PROJECT_ITEM_ID,
						"Exception");
				throw new ValidateException(ProjectNotesResponseCode.ERROR_PROJECTNOTES_ITEMID_INVALID.getCode());
			}
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_PROJECT_ITEM_ID, "Exit");
	}

	public static void validateEndTime(LocalDateTime endTime) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_END_TIME, "Entered");
		if (endTime != null && endTime.isBefore(LocalDateTime.now())) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_END_TIME, "Exception");
			throw new ValidateException(ResponseCode.ERROR_ENDTIME_PASTDATE.getCode());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_END_TIME, "Exit");
	}

	/**
	 * Converts a raw attribute value to the Java type of its data type and throws
	 * ERROR_PROPERTY_VALUE when the type check fails. A null data type skips every check and
	 * returns the raw string. REGEX, VALUESGROUP and MODEL also return the raw string unchanged.
	 */
	public static Object validateAttributeValue(AttributeValidationModel validationModel,
			ApplicationContext applicationContext, Attribute attribute, CommonProcess commonProcess) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_ATTRIBUTE_VALUE, "Entered");
		boolean valid = true;
		DataType dataType = validationModel.getDataType();
		String value = validationModel.getValue();
		Object object = value;
		String validationData = validationModel.getValidationData();
		if (dataType != null) {
			switch (dataType) {
			case BOOLEAN:
				if (!(value.equalsIgnoreCase(TRUE_VALUE) || value.equalsIgnoreCase(FALSE_VALUE))) {
					valid = false;
				}
				object = Boolean.parseBoolean(value);
				break;
			case NUMBER:
				valid = CatalogUtilInternal.isAttributeValueNumber(value, validationData);
				try {
					object = Long.parseLong(value);
				} catch (NumberFormatException e) {
					valid = false;
				}
				break;
			case STRING:
				valid = CatalogUtilInternal.isAttributeString(value, validationData);
				object = String.valueOf(value);
				break;
			case LONGSTRING:
				valid = CatalogUtilInternal.isAttributeValueLongString(value, validationData);
				object = String.valueOf(value);
				break;
			case FLOAT:
				valid = CatalogUtilInternal.isAttributeValueFloat(value, validationData);
				try {
					object = Double.parseDouble(value);
				} catch (NumberFormatException e) {
					valid = false;
				}
				break;
			case DATE:
				valid = CatalogUtilInternal.isAttributeValueDate(value);
				try {
					object = LocalDateTime.parse(value, DateTimeFormatter.ISO_DATE_TIME);
				} catch (Exception e) {
					LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_DATE, "Exception");
					object = e;
				}
				break;
			case REGEX:
				valid = CatalogUtilInternal.isAttributeValueRegex(value, validationData);
				break;
			case VALUESGROUP:
				valid = isAttributeValuesGroup(value, validationData);
				break;
			case MODEL:
				valid = isAttributeValueModel(value, validationModel, attribute, commonProcess);
				break;
			default:
				valid = CatalogUtilInternal.isValidateAttributeValue(validationModel, applicationContext);
				object = validationModel.getValue();
				break;

			}
		}
		if (!valid) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_ATTRIBUTE_VALUE, "Exception");
			throw new ValidateException(ResponseCode.ERROR_PROPERTY_VALUE.getCode());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_ATTRIBUTE_VALUE, "Exit");
		return object;
	}

	/**
	 * Validate Null and Empty objects
	 * 
	 * @param array : Requires any objects which need to be validate for
	 *              Null and Empty
	 */
	public static <T> boolean isNullOrEmpty(T[] array) {
		LOGGER.debug("### {} {} ###", "isNullOrEmpty", "Entered");
		LOGGER.debug("### {} {} ###", "isNullOrEmpty", "Exit");
		// The null test must come first, because isEmpty reads the array length.
		return array == null || isEmpty(array);
	}

	/**
	 * Check the condition is empty or not
	 * 
	 * @param array : Requires any objects which need to be checked for
	 *              Empty, return true when array length == 0
	 */
	private static <T> boolean isEmpty(T[] array) {
		LOGGER.debug("### {} {} ###", "isEmpty", "Entered");
		LOGGER.debug("### {} {} ###", "isEmpty", "Exit");
		return array.length == 0;
	}

	/**
	 * Validate the list.size()>100, then it throws the
	 * {@link ValidateException}
	 * 
	 * @param list : Requires properties list
	 */
	public static void validatePropertiesMaxSize(List<?> list) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_PROPERTIES_MAX_SIZE, "Entered");
		// A null list passes. A list of exactly 100 passes and 101 fails.
		if (list != null && list.size() > 100) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_PROPERTIES_MAX_SIZE,
					"Exception");
			throw new ValidateException(ResponseCode.ERROR_PROPERTIES_SIZE_MAX_SIZE_VALIDATION.getCode());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_PROPERTIES_MAX_SIZE, "Exit");
	}

	/**
	 * Validate the properties value for the given name, then it throws
	 * the {@link ValidateException}
	 * 
	 * @param name  : Requires properties name
	 * @param value : Requires properties value
	 */
	public static void propertyValidate(String name, String value) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PROPERTY_VALIDATE, "Entered");
		// Property names other than the three handled here are accepted without any check.
		if (DEFAULT_LOCALE.equals(name)) {
			validateLocale(value);
		} else if (APPLICABLE_LOCALE.equals(name)) {
			// Each comma-separated entry is checked as it stands, and blank entries pass because
			// validateLocale ignores text-free input.
			List<String> valueList = Arrays.asList(value.split(","));
			for (String locale : valueList) {
				validateLocale(locale);
			}
		} else if (TIME_ZONE.equals(name)) {
			// Only three-letter short ids from ZoneId.SHORT_IDS are accepted, so region ids such
			// as "Europe/Paris" are rejected here.
			if (!ZoneId.SHORT_IDS.containsKey(value)) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_PROPERTY_VALIDATE, "Exception");
				throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_TIMEZONE_INVALID.getCode());
			}
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_PROPERTY_VALIDATE, "Exit");
	}

	/**
	 * process the sort given in the request body by checking if sort field is
	 * identifier and replacing it with the designated field, returns the processed EcomSorts.
	 * 
	 * @param ecomSorts
	 * @param identifier
	 * @return the processed EcomSorts
	 */
	public static EcomSorts processSortForIdentifier(EcomSorts ecomSorts, String identifier) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PROCESS_SORT_FOR_IDENTIFIER, "Entered");
		List<EcomSort> modifiedSortList = new ArrayList<>();
		for (EcomSort ecomSort : ecomSorts.getSort()) {
			if (ecomSort.getField().equalsIgnoreCase(IDENTIFIER)) {
				modifiedSortList.add(new EcomSort(identifier, ecomSort.getDirection()));
			} else {
				modifiedSortList.add(ecomSort);
			}
		}
		ecomSorts.setSort(modifiedSortList.toArray(new EcomSort[0]));
		LOGGER.debug("### {} {} ###", CONST_METHOD_PROCESS_SORT_FOR_IDENTIFIER, "Exit");
		return ecomSorts;
	}

	/**
	 * Renames a field in the filter text only where it stands as a clause's field, before its
	 * operator, so values and longer paths keep it. For example, field "identifier" and path
	 * "id.identifier" turn 'identifier eq v1 AND name = "identifier"' into
	 * 'id.identifier eq v1 AND name = "identifier"'.
	 * 
	 * @param filters
	 * @param field
	 * @param path
	 * @return the filter text with the field renamed
	 */
	public static String renameFilterField(String filters, String field, String path) {
		return filters.replaceAll("(?<![\\w.\"])" + field
				+ "(?=\\s*(?:[=!<>]|(?i:ieq|like|eq|ne|gt|lt|ge|goe|le|loe)\\s))", path);
	}

	/**
	 * process the sort given in the request body by checking if sort field is
	 * one of the fields of the composite class and replacing it with the given identifier.
	 * 
	 * @param ecomSorts
	 * @param compositeClass
	 * @param identifier
	 * @return the processed EcomSorts
	 */
	public static EcomSorts processSortForIdentifier(EcomSorts ecomSorts, Class<?> compositeClass, String identifier) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PROCESS_SORT_FOR_IDENTIFIER, "Entered");
		List<EcomSort> modifiedSortList = new ArrayList<>();
		List<String> fieldName = CatalogUtilInternal.getFieldsNameFromClass(compositeClass);
		for (EcomSort ecomSort : ecomSorts.getSort()) {
			if (fieldName.contains(ecomSort.getField())) {
				modifiedSortList.add(new EcomSort(identifier, ecomSort.getDirection()));
			} else {
				modifiedSortList.add(ecomSort);
			}
		}
		ecomSorts.setSort(modifiedSortList.toArray(new EcomSort[0]));
		LOGGER.debug("### {} {} ###", CONST_METHOD_PROCESS_SORT_FOR_IDENTIFIER, "Exit");
		return ecomSorts;
	}

	/**
	 * Validate the condition for the attribute value<br>
	 * Throw {@link ModelValueNotFoundException} when a model value is not found
	 * 
	 * @param value           : Requires the properties value
	 * @param validationModel : Requires the validation model
	 * @param attribute       : Requires the attribute
	 * @param commonProcess   : Requires the common process
	 */
	private static boolean isAttributeValueModel(String value, AttributeValidationModel validationModel,
			Attribute attribute, CommonProcess commonProcess) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_IS_ATTRIBUTE_VALUES_MODEL, "Entered");
		// Entries are trimmed and blank ones are skipped, so "a,,b" looks up only "a" and "b". A
		// missing model value throws rather than returning false, so this method only ever returns
		// true.
		String[] valuesArray = value.split(",");
		for (int i = 0; i < valuesArray.length; i++) {
			String valueTemp = valuesArray[i].trim();
			if (!valueTemp.isEmpty()) {
				Optional<ModelValue> optional = commonProcess.getModelValueRepository()
						.findByProjectOrDefaultModelValueIdInCaseSensitive(
								new ModelValueId(validationModel.getCollectionId(), valueTemp,
										validationModel.getCatalogId(), validationModel.getProjectId(), validationModel.getVersionId(),
										attribute.getModelId()));
				if (!optional.isPresent()) {
					LOGGER.debug("### {} {} ###", CONST_METHOD_IS_ATTRIBUTE_VALUES_MODEL,
							"Exception");
					throw new ModelValueNotFoundException(valueTemp);
				}

				// Only PRODUCT, SKU and MODELVALUE items get the template check. CATEGORY and null
				// item types pass once the model value exists.
				ItemType itemType = validationModel.getItemType();
				if (itemType != null && itemType.equals(ItemType.PRODUCT)) {
					commonProcess.validateItemIdAndTemplateValue(optional.get(), TemplateMappingType.PRODUCT,
							validationModel.getItemId());
				}else if (itemType != null && itemType.equals(ItemType.SKU)) {
					commonProcess.validateItemIdAndTemplateValue(optional.get(), TemplateMappingType.SKU,
							validationModel.getItemId());
				}else if (itemType != null && itemType.equals(ItemType.MODELVALUE)) {
					commonProcess.validateItemIdAndTemplateValue(optional.get(), TemplateMappingType.MODELVALUE,
							validationModel.getItemId());
				}
			}
		}

		LOGGER.debug("### {} {} ###", CONST_METHOD_IS_ATTRIBUTE_VALUES_MODEL, "Exit");
		return true;
	}

	/**
	 * util method to validate the attribute values group in the values and values
	 * group attribute
	 * 
	 * @param value
	 * @param validationData
	 * @return true when every value is found in the validation data
	 */
	public static boolean isAttributeValuesGroup(String value, String validationData) {
		// Every comma-separated key in value must occur somewhere in the validationData JSON. The
		// check stops at the first key that is not found. A null value or null validationData
		// returns false, and malformed JSON becomes a ValidateException carrying the parser's
		// class and message.
		LOGGER.debug("### {} {} ###", CONST_METHOD_IS_ATTRIBUTE_VALUES_GROUP, "Entered");
		boolean flag = false;

		if (value == null || validationData == null) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_IS_ATTRIBUTE_VALUES_GROUP, "Exit");
			return flag;
		}
		try {
			for (String key : value.split(",")) {
				flag = CatalogUtil.checkJsonElement(key, new JsonParser().parse(validationData), false);
				if (!flag) {
					LOGGER.debug("### {} {} ###", CONST_METHOD_IS_ATTRIBUTE_VALUES_GROUP,
							"Exit");
					return flag;
				}
			}

		} catch (JsonParseException e) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_IS_ATTRIBUTE_VALUES_GROUP, "Exception");
			throw new ValidateException(ResponseCode.ERROR_PROPERTY_VALUE.getCode(),
					MessageFormat.format("{0}: {1}", e.getClass(), e.getMessage()), e);

		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_IS_ATTRIBUTE_VALUES_GROUP, "Exit");
		return flag;

	}

	/**
	 * Searches the whole JSON tree recursively for the key. A scalar matches its text
	 * case-insensitively, and an object also matches on its member names. Once the flag is true it
	 * is only ever passed on, never reset, so one match anywhere makes the result true.
	 */
	private static boolean checkJsonElement(String key, JsonElement jsonElement, boolean flag) {
		LOGGER.debug("### {} {} ###", "checkJsonElement", "Entered");
		if (jsonElement.isJsonArray()) {
			for (JsonElement jsonElement1 : jsonElement.getAsJsonArray()) {
				flag = checkJsonElement(key, jsonElement1, flag);
			}
		} else if (jsonElement.isJsonObject()) {
			flag = checkJsonObject(key, jsonElement, flag);
		} else {
			if (!jsonElement.isJsonNull() && jsonElement.getAsString().equalsIgnoreCase(key.trim())) {
				flag = true;
			}
		}
		LOGGER.debug("### {} {} ###", "checkJsonElement", "Exit");
		return flag;
	}

	private static boolean checkJsonObject(String key, JsonElement jsonElement, boolean flag) {
		LOGGER.debug("### {} {} ###", "checkJsonObject", "Entered");
		Set<Map.Entry<String, JsonElement>> entrySet = jsonElement.getAsJsonObject().entrySet();

		for (Map.Entry<String, JsonElement> entry : entrySet) {
			String key1 = entry.getKey();

			if (key1.equalsIgnoreCase(key.trim())) {
				flag = true;
			}
			flag = checkJsonElement(key, entry.getValue(), flag);
		}
		LOGGER.debug("### {} {} ###", "checkJsonObject", "Exit");
		return flag;
	}

	/**
	 * Converting LocalDateTime object to string
	 * 
	 * @param date   : Requires date as the LocaldateTime object to be converted
	 * @param zoneId : Requires the timezone to format the date into
	 * @return : return string object converted from LocalDateTime
	 */
	public static String convertLocalDateTimeToString(LocalDateTime date, String zoneId) {
		// The input is read as wall-clock time in the system default zone and shifted to the
		// requested zone. zoneId must be a ZoneId.SHORT_IDS key such as "EST" (offset -05:00); any
		// other text falls back to the system zone. With a UTC system zone, 12:00 and "EST" give
		// 07:00-05:00. A DateTimeException is logged and yields null.
		LOGGER.debug("### {} {} ###", "convertLocalDateTimeToString", "Entered");
		String dateTime = null;
		if (date != null) {

			try {
				if (zoneId != null) {
					ZonedDateTime zdt = date.atZone(ZoneId.systemDefault()).withZoneSameInstant(
							ZoneId.of(ZoneId.SHORT_IDS.getOrDefault(zoneId, ZoneId.systemDefault().toString())));
					dateTime = zdt.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
				} else {
					dateTime = date.format(DateTimeFormatter.ISO_DATE_TIME);
				}
			} catch (DateTimeException ex) {
				LoggerFactory.getLogger(CatalogApplication.class).error("Invalid DateTime", ex);
			}
		}
		LOGGER.debug("### {} {} ###", "convertLocalDateTimeToString", "Exit");
		return dateTime;
	}

	public static LocalDateTime convertStringToLocalDateTime(String time, String errorCode) {
		LocalDateTime toRet = null;
		ZonedDateTime zonedDateTime;

		try {
			// ISO_DATE_TIME with ZonedDateTime needs an offset or zone in the text, so a bare
			// local time fails and raises the caller's error code. The result is expressed in the
			// system default zone, the same zone the date checks use through LocalDateTime.now().
			zonedDateTime = ZonedDateTime.parse(StringUtils.trimWhitespace(time), DateTimeFormatter.ISO_DATE_TIME);
			toRet = zonedDateTime.withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime();
		} catch (DateTimeParseException e) {
			throw new ValidateException(errorCode);
		}

		return toRet;
	}

	
    /**
	 * Method to group data by key
	 * @param data
	 * @param classifier
	 * @return the data grouped by the classifier key
	 */
	public static <K, V> Map<K, List<V>> groupBy(V[] data,  Function<V, K> classifier) {
		// Each list keeps the order of the input array. Collectors.groupingBy rejects a null key
		// with a NullPointerException.
		return CatalogUtil.toStream(data)
				.collect(Collectors.groupingBy(classifier,
					Collectors.mapping(Function.identity(), Collectors.toList())));
	}
	
	public static <T> Stream<T> toStream(T[] data) {
		return Arrays.stream(data);
	}

	/**
	 * StringTokenizer drops empty tokens and does not trim, so "a,,b" gives [a, b] and "a, b"
	 * gives [a, " b"].
	 */
	public static List<String> getTokens(String str) {
		return Collections.list(new StringTokenizer(str, ",")).stream().map(token -> (String) token)
				.collect(Collectors.toList());
	}
}
