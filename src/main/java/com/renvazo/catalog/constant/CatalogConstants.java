package com.renvazo.catalog.constant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Catalog-wide constant values, such as the attribute validation names the processes compare with.
 */
public final class CatalogConstants {

	private static final Logger LOGGER = LoggerFactory.getLogger(CatalogConstants.class);

	/**
	 * Validation name of an attribute whose value is a JSON object of dynamic images with text;
	 * named in the style of "DynamicImage".
	 */
	public static final String DYNAMIC_IMAGE_WITH_TEXT = "DynamicImageWithText";

	/**
	 * Logs and then always throws, so the class cannot be instantiated, even through reflection.
	 */
	private CatalogConstants() {
		LOGGER.debug(Constants.DEBUG_MESSAGE_FORMAT, "CatalogConstants", Constants.METHOD_EXCEPTION);

		throw new IllegalStateException("Utility class");
	}

}
