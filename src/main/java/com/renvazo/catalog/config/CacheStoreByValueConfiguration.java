package com.renvazo.catalog.config;

import org.springframework.boot.autoconfigure.cache.CacheManagerCustomizer;
import org.springframework.cache.concurrent.ConcurrentMapCacheManager;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The simple caches of application.yml (spring.cache.type: simple) keep each value by serialized
 * copy, as a networked cache does. The processes change the entities they read in place (locale
 * filtering and dynamic image URLs in product and SKU reads), so a cache that handed out the stored
 * instance would serve, and a later write would save, the changed entity.
 */
@Configuration
public class CacheStoreByValueConfiguration {

	@Bean
	public CacheManagerCustomizer<ConcurrentMapCacheManager> storeByValueCustomizer() {
		return cacheManager -> cacheManager.setStoreByValue(true);
	}
}
