/*
 * Holds the shared log format and the words filled into it, and blocks creating any instance.
 */
package com.renvazo.catalog.constant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Constants {

	private static final Logger LOGGER = LoggerFactory.getLogger(Constants.class);
	
	public static final String DEBUG_MESSAGE_FORMAT = "### {} {} ###";
	public static final String METHOD_ENTERED = "Entered";
	public static final String METHOD_EXITED = "Exit";
	public static final String METHOD_EXCEPTION = "Exception";

	/**
	 * Logs "### Constants Exception ###" at debug level, with the format's two placeholders filled
	 * in order, and then throws IllegalStateException. As a result, no instance can be created,
	 * even by reflection.
	 */
	private Constants() {
		      LOGGER.debug(DEBUG_MESSAGE_FORMAT,
					"Constants", 
		          Constants.METHOD_EXCEPTION);

		    throw new IllegalStateException("Utility class");
		  }

}
