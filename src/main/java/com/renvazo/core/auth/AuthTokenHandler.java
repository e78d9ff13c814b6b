package com.renvazo.core.auth;

import com.renvazo.core.properties.AuthorizationProperties;
import com.renvazo.core.util.AuthTokenUtil;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;

/**
 * Reads the current authentication (user id, business id) and applies the authorisation rules
 * behind the method-security functions; also mints tokens.
 */
@Component
public class AuthTokenHandler {

	private final AuthorizationProperties authorizationProperties;
	private final ObjectProvider<CustomSecurityConfigurer> customSecurityConfigurer;

	public AuthTokenHandler(AuthorizationProperties authorizationProperties,
			ObjectProvider<CustomSecurityConfigurer> customSecurityConfigurer) {
		this.authorizationProperties = authorizationProperties;
		this.customSecurityConfigurer = customSecurityConfigurer;
		AuthTokenUtil.setSecret(authorizationProperties.getSecret());
	}

	public long getUserId() {
		return Long.parseLong(SecurityContextHolder.getContext().getAuthentication().getName());
	}

	/**
	 * The business id of the current authentication, or null.
	 */
	public static Long getBusinessId() {
		Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
		return authentication != null ? businessOf(authentication) : null;
	}

	public boolean hasPrivilegeForServiceAndCollection(String privilege, String service, long collectionId) {
		return hasAuthorityForCollection(SecurityContextHolder.getContext().getAuthentication(), privilege,
				collectionId);
	}

	public String getJwtForPrivilegesAndRoles(String userId, long businessId, String[] privileges, String[] roles,
			long expiryMins) {
		return AuthTokenUtil.createToken(userId, businessId, privileges, roles, expiryMins);
	}

	/**
	 * True when the authentication holds the authority and its business owns the collection, or it
	 * is super-admin. The owner is looked up first, so an unknown collection throws in any case.
	 */
	boolean hasAuthorityForCollection(Authentication authentication, String authority, long collectionId) {
		Long owner = customSecurityConfigurer.getObject().getBusinessId(collectionId);
		return hasAuthorityForBusiness(authentication, authority, owner);
	}

	/**
	 * True when the authentication holds the authority and belongs to the business, or it is
	 * super-admin.
	 */
	boolean hasAuthorityForBusiness(Authentication authentication, String authority, Long businessId) {
		if (authentication == null) {
			return false;
		}
		if (hasAuthority(authentication, authorizationProperties.getSuperAdminRoleName())) {
			return true;
		}
		return hasAuthority(authentication, authority) && businessId != null
				&& businessId.equals(businessOf(authentication));
	}

	private static boolean hasAuthority(Authentication authentication, String authority) {
		for (GrantedAuthority granted : authentication.getAuthorities()) {
			if (granted.getAuthority().equals(authority)) {
				return true;
			}
		}
		return false;
	}

	private static Long businessOf(Authentication authentication) {
		return authentication.getDetails() instanceof Long ? (Long) authentication.getDetails() : null;
	}
}
