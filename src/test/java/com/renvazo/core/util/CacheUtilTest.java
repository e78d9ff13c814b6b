/*
 * Tests CacheUtil.clearCache against a real ConcurrentMapCacheManager that is reached through a
 * bean provider. setUp fills one cache with keys that match, nearly match or do not match a
 * collection prefix. The tests read back the remaining keys, and the results show that clearCache
 * returns true only when it evicted something.
 */
package com.renvazo.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.support.StaticListableBeanFactory;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.cache.concurrent.ConcurrentMapCacheManager;

public class CacheUtilTest {

	private Cache cache;
	private CacheUtil cacheUtil;

	@Before
	public void setUp() {
		ConcurrentMapCacheManager manager = new ConcurrentMapCacheManager("cache_catalog_services");
		cache = manager.getCache("cache_catalog_services");
		// CacheUtil gets the manager through a provider, so a static bean factory holding it under
		// "cacheManager" stands in for the application context.
		cacheUtil = new CacheUtil(new StaticListableBeanFactory(
				Collections.singletonMap("cacheManager", manager)).getBeanProvider(CacheManager.class));
		// The keys are a plain collection key, the same key with the InCaseSensitive_ prefix, a
		// key where the id comes later, a longer id, and keys with extra leading text or no id.
		for (String key : new String[] { "COL-ID_12*catalog_12_c1", "InCaseSensitive_COL-ID_12*catalog_12_c1_p1",
				"catalog_COL-ID_12*product_12_p1", "COL-ID_120*catalog_120_c1", "XCOL-ID_12*catalog_12_c1",
				"getAllCollectionAttribute" }) {
			cache.put(key, "value");
		}
	}

	@Test
	public void collectionPatternEvictsOwnAndInCaseSensitiveKeysOnly() {
		// The plain and InCaseSensitive_ keys go, while COL-ID_120, XCOL-ID_12 and
		// catalog_COL-ID_12 remain, so a longer id or other leading text does not match.
		assertTrue(cacheUtil.clearCache("cache_catalog_services", "COL-ID_12"));
		assertEquals(new HashSet<>(Arrays.asList("COL-ID_120*catalog_120_c1", "XCOL-ID_12*catalog_12_c1",
				"getAllCollectionAttribute")), keys());
		// Nothing matching is left, so the second call evicts nothing and returns false.
		assertFalse("nothing left to match", cacheUtil.clearCache("cache_catalog_services", "COL-ID_12"));
	}

	@Test
	public void cacheKeyMustFollowThePrefix() {
		// A pattern running past the '*' removes both catalog keys, the plain one and the
		// InCaseSensitive_ one, but not the product key.
		assertTrue(cacheUtil.clearCache("cache_catalog_services", "COL-ID_12*catalog_"));
		assertEquals(new HashSet<>(Arrays.asList("catalog_COL-ID_12*product_12_p1", "COL-ID_120*catalog_120_c1",
				"XCOL-ID_12*catalog_12_c1", "getAllCollectionAttribute")), keys());
		assertFalse(cacheUtil.clearCache("cache_catalog_services", "COL-ID_12*sku_"));
		assertFalse(cacheUtil.clearCache("cache_catalog_services", "COL-ID_7"));
		// Calls that match nothing leave all four remaining keys in place.
		assertEquals(4, keys().size());
	}

	@Test
	public void unknownCacheGivesFalse() {
		// An unknown cache name gives false.
		assertFalse(cacheUtil.clearCache("no_such_cache", "COL-ID_12"));
	}

	@SuppressWarnings("unchecked")
	private Set<Object> keys() {
		// The native store is a ConcurrentMap; copying its keys into a set lets tests compare them
		// without regard to order.
		return new HashSet<>(((ConcurrentMap<Object, Object>) cache.getNativeCache()).keySet());
	}
}
