package com.renvazo.catalog.util;

import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cache.interceptor.KeyGenerator;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Cache key generator building keys from the method name and its parameters
 */
@Component
public class DefaultCacheKeyGenerator implements KeyGenerator {
	
	/** This is a slf4j Logger */
	private static final Logger LOGGER = LoggerFactory.getLogger(DefaultCacheKeyGenerator.class);

	private String key;

	/*
	 * (non-Javadoc)
	 * @see org.springframework.cache.interceptor.KeyGenerator#generate(java.lang.
	 * Object, java.lang.reflect.Method, java.lang.Object[])
	 */
	@Override
	public Object generate(Object target, Method method, Object... params) {
		LOGGER.debug("### {} {} ###", "generate", "Entered");
		if (validateParams(params)) {
			// The key is the method name and parameters joined by "_", so find("a", 2) gives
			// "find_a_2". A null parameter prints as "null". The target is not part of the key.
			setKey(method.getName() + "_" + StringUtils.arrayToDelimitedString(params, "_"));

		} else {
			setKey(method.getName());
		}
		LOGGER.debug("### {} {} ###", "generate", "Exit");
		return getKey();
	}
	
	/**
	 * Checks whether any parameters are present
	 * @param params
	 * @return boolean
	 */
	public static boolean validateParams(Object[] params) {
		LOGGER.debug("### {} {} ###", "validateParams", "Entered");
		LOGGER.debug("### {} {} ###", "validateParams", "Exit");
		// A null or empty array yields the method name alone as the key.
		return params != null && params.length > 0;
	}

	/**
	 * @Description: getter for key
	 * @return String
	 */
	public String getKey() {
		return key;
	}
	/**
	 * @Description: setter for key
	 * @param key
	 */
	public void setKey(String key) {
		this.key = key;
	}

}
