/*
 * Clears the cached entries of one collection from every cache the cache manager lists, and
 * reports OK if any cache reports a clear, else NOT_FOUND. The collection id is validated first. A
 * key pattern is then built from it, optionally narrowed by a cache key, and handed to CacheUtil
 * once for each non-blank cache name.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.exchange.request.CacheClearRequestInternal;
import com.renvazo.catalog.service.CacheClearService;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.util.CacheUtil;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.CacheManager;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;

/**
 *
 * @Description Implementation for Cache information
 */

@Service
public class CacheClearServiceImpl implements  CacheClearService  {

	private static final String CONST_METHOD_CLEAR_CACHE = "clearCache";
	private static final Logger LOGGER = LoggerFactory.getLogger(CacheClearServiceImpl.class);
	public static final String REDISCACHE = "/component/redis";

	/**
	 * Optional injection: when no CacheManager bean exists, this field stays null.
	 */
	@Autowired(required = false)
	private CacheManager cacheManager;

	@Autowired
	private CacheUtil cacheUtil;

	/**
	 * Returns a new empty list, so this operation exposes no validator components.
	 */
	public List<ValidatorComponent> getValidator() {
		return new ArrayList<>();
	}

	@Override
	public HttpStatus process(CacheClearRequestInternal request) {

		LOGGER.debug("### {} {} ###", CONST_METHOD_CLEAR_CACHE, "Entered");
		boolean result = false;

		CatalogUtil.validateCollectionId(request.getCollectionId());

		// Example: collection id 42 with no cache key gives "COL-ID_42", and with cache key "prod"
		// gives "COL-ID_42*prod". How the asterisk is matched is left to CacheUtil.clearCache.
		String collectionPattern = "COL-ID_" + request.getCollectionId();
		if (request.getCacheKey() != null) {
			collectionPattern = collectionPattern.concat("*").concat(request.getCacheKey());
		}

		for (String cacheName : cacheManager.getCacheNames()) {
			// Null or blank cache names are skipped and never passed to clearCache.
			if (cacheName != null && !cacheName.trim().isEmpty()) {
				boolean flag = cacheUtil.clearCache(cacheName, collectionPattern);
				// Once true, result stays true, so flags false, true, false still end in OK.
				if (!result) {
					result = flag;
				}
			}
		}
		// Reached when there are no cache names or no cache reported a clear.
		if (!result) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_CLEAR_CACHE, "Exit");
			return HttpStatus.NOT_FOUND;
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_CLEAR_CACHE, "Exit");
		return HttpStatus.OK;
	}


}
