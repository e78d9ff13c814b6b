/*
 * Reads, writes and evicts entries of named caches through Spring's CacheManager. Every operation
 * first resolves the cache through getCache, which asserts the cache exists and returns it after
 * passing it through convertObj. The other methods cast that result back to Cache before using it.
 * Reads return the converted cached value, or null on a miss. Put and delete operations return the
 * cache object itself.
 */
package com.renvazo.catalog.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.renvazo.catalog.service.CacheService;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

/**
 *
 * @Description Implementation for Cache information
 */

@Component
public class CacheServiceImpl implements CacheService {

	private static final Logger LOGGER = LoggerFactory.getLogger(CacheServiceImpl.class);
	public static final String REDISCACHE = "/component/redis";

	/**
	 * Defining the cache manager
	 */
	@Autowired(required = false)
	private CacheManager cacheManager;

	@Autowired
	private ObjectMapper objectMapper;

	/**
	 * Calls ObjectMapper.convertValue with the value's own runtime class as the target. value must
	 * be non-null because getClass is called on it.
	 */
	private <T> Object convertObj(T value) {
		LOGGER.debug("### {} {} ###", "convertObj", "Entered");
		// Turning off FAIL_ON_EMPTY_BEANS lets types with no serializable properties convert
		// without an exception. The setting is applied to the injected mapper instance on every
		// call, so it stays in effect for other code using that same instance.
		objectMapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
		LOGGER.debug("### {} {} ###", "convertObj", "Exit");
		return objectMapper.convertValue(value, value.getClass());
	}

	@Override
	public Object getCache(String cacheName) {
		LOGGER.debug("### {} {} ###", "getCache", "Entered");
		Cache redisCache = cacheManager.getCache(cacheName);
		// Spring's Assert throws IllegalArgumentException with this message when the name is not a
		// known cache.
		Assert.notNull(redisCache, "rediscache must not be null");
		LOGGER.debug("### {} {} ###", "getCache", "Exit");
		return convertObj(redisCache);
	}

	@Override
	public Object getValueFromCache(String cacheName, String key) {
		LOGGER.debug("### {} {} ###", "getValueFromCache", "Entered");
		Object cacheObject = null;
		// The cast works only if convertObj hands back an object that is a Cache.
		Cache redisCache = (Cache) getCache(cacheName);
		LOGGER.info("getValueFromCache : {}", cacheName);
		Cache.ValueWrapper valueMapper = redisCache.get(key);
		// A null wrapper means the key is absent, and the method then returns null.
		if (valueMapper != null) {
			cacheObject = convertObj(valueMapper.get());
		}
		LOGGER.debug("### {} {} ###", "getValueFromCache", "Exit");
		return cacheObject;
	}

	@Override
	public Object putCacheWithKV(String cacheName, String key, Serializable value) {
		LOGGER.debug("### {} {} ###", "putCacheWithKV", "Entered");
		Cache redisCache = (Cache) getCache(cacheName);
		// put replaces any existing entry stored under the same key.
		redisCache.put(key, value);
		LOGGER.debug("### {} {} ###", "putCacheWithKV", "Exit");
		return redisCache;
	}

	@Override
	public Object deleteCache(String cacheName) {
		LOGGER.debug("### {} {} ###", "deleteCache", "Entered");
		Cache redisCache = (Cache) getCache(cacheName);
		// clear removes every entry in the named cache, while deleteCacheWithKey below evicts only
		// one key.
		redisCache.clear();
		LOGGER.debug("### {} {} ###", "deleteCache", "Exit");
		return redisCache;
	}

	@Override
	public Object deleteCacheWithKey(String cacheName, String key) {
		LOGGER.debug("### {} {} ###", "deleteCacheWithKey", "Entered");
		Cache redisCache = (Cache) getCache(cacheName);
		redisCache.evict(key);
		LOGGER.debug("### {} {} ###", "deleteCacheWithKey", "Exit");
		return redisCache;
	}

}
