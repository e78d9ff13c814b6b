/*
 * Declares cache operations addressed by cache name, key or request URI: reading a whole cache or
 * one value, storing a Serializable value, and deleting a cache or a single key.
 */
package com.renvazo.catalog.service;

import java.io.Serializable;

public interface CacheService {
	

	@SuppressWarnings("rawtypes") public Object getCache(final String requestedURI);
	
	@SuppressWarnings("rawtypes") public Object getValueFromCache(final String cacheName,final String keyName);
	
	@SuppressWarnings("rawtypes") public Object putCacheWithKV(final String cacheName, final String key,Serializable value); 
	
	@SuppressWarnings("rawtypes") public Object deleteCache(final String cacheName);

	@SuppressWarnings("rawtypes")
	public Object deleteCacheWithKey(String cacheName, String keyName);

}
