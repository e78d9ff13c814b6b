/*
 * Holds the inputs for a cache-clear call: an auth token, a collection id, a locale and a cache
 * key. A caller can fill an instance through the setters after the no-argument constructor. It can
 * also set up the nested builder and call build, which copies the builder's four fields into a new
 * request through the private constructor. The builder takes the collection id, token and key in
 * its three-argument constructor and offers getters only.
 */
package com.renvazo.catalog.model.exchange.request;

import com.renvazo.core.validation.InputModel;

public class CacheClearRequestInternal extends InputModel {
	private static final long serialVersionUID = 1L;
	private String authToken;
	private long collectionId;
	private String locale;
	private String cacheKey;

	public CacheClearRequestInternal() {
	}

	/**
	 * Private, so build is the only way to fill every field in one step; the nested builder's
	 * private fields can be read directly here because it is a member class.
	 */
	private CacheClearRequestInternal(final CacheClearRequestInternalBuilder cacheClearRequestInternalBuilder) {
		this.authToken = cacheClearRequestInternalBuilder.authToken;
		this.collectionId = cacheClearRequestInternalBuilder.collectionId;
		this.locale = cacheClearRequestInternalBuilder.locale;
		this.cacheKey = cacheClearRequestInternalBuilder.cacheKey;
	}
	
	public String getAuthToken() {
		return authToken;
	}

	public long getCollectionId() {
		return collectionId;
	}

	public String getLocale() {
		return locale;
	}
	
	public String getCacheKey() {
		return cacheKey;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public void setCollectionId(long collectionId) {
		this.collectionId = collectionId;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}

	public static class CacheClearRequestInternalBuilder extends InputModel{
		private static final long serialVersionUID = 1704936960605331504L;
		private long collectionId;
		private String authToken;
		private String locale;
		private String cacheKey;

		/**
		 * Both trailing parameters are Strings, so the compiler cannot catch a token and key
		 * passed in swapped order.
		 */
		public CacheClearRequestInternalBuilder( long collectionId, String authToken,String cacheKey) {
			this.collectionId = collectionId;
			this.cacheKey = cacheKey;
			this.authToken = authToken;
		}

		public CacheClearRequestInternal build() {
			return new CacheClearRequestInternal(this);
		}
		
		public long getCollectionId() {
			return collectionId;
		}

		public String getAuthToken() {
			return authToken;
		}
		
		public String getLocale() {
			return locale;
		}

		public String getCacheKey() {
			return cacheKey;
		}

		/**
		 * Leaves every builder field at its default, so build then gives a request with collection
		 * id 0 and null strings.
		 */
		public CacheClearRequestInternalBuilder() {
		}
	}
}
