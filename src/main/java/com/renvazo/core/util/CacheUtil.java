package com.renvazo.core.util;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.cache.concurrent.ConcurrentMapCache;
import org.springframework.stereotype.Component;

/**
 * Evicts the entries of a cache whose keys match a pattern such as {@code COL-ID_12*cacheKey}.
 */
@Component
public class CacheUtil {

	private final ObjectProvider<CacheManager> cacheManager;

	public CacheUtil(ObjectProvider<CacheManager> cacheManager) {
		this.cacheManager = cacheManager;
	}

	/**
	 * The pattern is split at its first {@code *} into a prefix and a cache key (possibly empty). A key
	 * matches when it holds the prefix followed by {@code *} at its start or right after an {@code _},
	 * and the cache key somewhere after that.
	 *
	 * @return true iff at least one entry was evicted; false for an unknown cache
	 */
	public boolean clearCache(String cacheName, String keyPattern) {
		CacheManager manager = cacheManager.getIfAvailable();
		Cache cache = manager == null ? null : manager.getCache(cacheName);
		if (!(cache instanceof ConcurrentMapCache)) {
			return false;
		}
		int star = keyPattern.indexOf('*');
		String prefix = (star < 0 ? keyPattern : keyPattern.substring(0, star)) + "*";
		String cacheKey = star < 0 ? "" : keyPattern.substring(star + 1);
		boolean evicted = false;
		for (Object key : ((ConcurrentMapCache) cache).getNativeCache().keySet()) {
			if (matches(String.valueOf(key), prefix, cacheKey)) {
				cache.evict(key);
				evicted = true;
			}
		}
		return evicted;
	}

	private static boolean matches(String key, String prefix, String cacheKey) {
		for (int i = key.indexOf(prefix); i >= 0; i = key.indexOf(prefix, i + 1)) {
			if ((i == 0 || key.charAt(i - 1) == '_') && key.indexOf(cacheKey, i + prefix.length()) >= 0) {
				return true;
			}
		}
		return false;
	}
}
