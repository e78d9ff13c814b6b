/*
 * Fills placeholders in template strings. One method substitutes a folder path, an item token and
 * an index into validation data; the other swaps attribute ids in a URL for their values and then
 * strips angle brackets and plus signs through replaceOperators.
 */
package com.renvazo.catalog.process;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class DynamicAttributeBuilder {
	
	private static final String CONST_METHOD_GET_DYNAMIC_ATTRIBUTE_VALUE="getDynamicAttributeValue";
	private static final String CONST_METHOD_ATTRIBUTE_VALUE="getAttributeValue";
	private static final String CONST_METHOD_REPLACE_OPERATORS="replaceOperators";
			
	private static final Logger LOGGER = LoggerFactory.getLogger(DynamicAttributeBuilder.class);
	
	private static final String IMAGE_FOLDER = "<imagefolder>";
	private static final String INDEX = "<index>";
	private static final String OPERATOR1 = "<";
	private static final String OPERATOR2 = ">";
	private static final String OPERATOR3 = "+";

	/**
	 * Replacements run in order with literal String.replace, so text inserted by an earlier step
	 * is scanned by later ones. For example, "<imagefolder>/<sku>_<index>.png" with folderPath
	 * imgs, itemId sku, identifier A12 and index 3 gives "imgs/A12_3.png". A null argument makes
	 * String.replace throw NullPointerException.
	 */
	public String getDynamicAttributeValue(String identifier, String itemId, String folderPath, String validationData,
			String index) {
		LOGGER.debug("### {} {} ###",CONST_METHOD_GET_DYNAMIC_ATTRIBUTE_VALUE,"Entered");

		validationData = validationData.replace(IMAGE_FOLDER, folderPath);
		validationData = validationData.replace(OPERATOR1.concat(itemId).concat(OPERATOR2), identifier);
		validationData = validationData.replace(INDEX, index);

		LOGGER.debug("### {} {} ###",CONST_METHOD_GET_DYNAMIC_ATTRIBUTE_VALUE,"Exit");
		return validationData;
	}

	/**
	 * Each id is replaced as a plain substring, and ids missing from the map become empty. All
	 * '<', '>' and '+' are then removed, including any in substituted values. For example,
	 * "/p/<size>+<color>" with ids size and color and map {size: M} gives "/p/<M>+<>", then
	 * "/p/M".
	 */
	public String getAttributeValue(List<String> attributeIds, Map<String, String> attributeMap, String url) {
		LOGGER.debug("### {} {} ###",CONST_METHOD_ATTRIBUTE_VALUE,"Entered");
		for (String attributeId : attributeIds) {
			url = url.replace(attributeId, attributeMap.getOrDefault(attributeId, ""));
		}
		url = replaceOperators(url);

		LOGGER.debug("### {} {} ###",CONST_METHOD_ATTRIBUTE_VALUE,"Exit");
		return url;
	}

	public String replaceOperators(String value) {
		LOGGER.debug("### {} {} ###",CONST_METHOD_REPLACE_OPERATORS,"Entered");
		value = value.replace(OPERATOR1, "");
		value = value.replace(OPERATOR2, "");
		value = value.replace(OPERATOR3, "");
		LOGGER.debug("### {} {} ###",CONST_METHOD_REPLACE_OPERATORS,"Exit");
		return value;
	}

}
