package com.renvazo.core.properties;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * The token settings under {@code renvazo.authorization}: the signing secret (at least 32 bytes),
 * the super-admin role name and the expiry of minted tokens in minutes.
 */
@Component
@ConfigurationProperties(prefix = "renvazo.authorization")
public class AuthorizationProperties {

	private String secret;
	private String superAdminRoleName;
	private long authExpiryTimeMins;

	public String getSecret() {
		return secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public String getSuperAdminRoleName() {
		return superAdminRoleName;
	}

	public void setSuperAdminRoleName(String superAdminRoleName) {
		this.superAdminRoleName = superAdminRoleName;
	}

	public long getAuthExpiryTimeMins() {
		return authExpiryTimeMins;
	}

	public void setAuthExpiryTimeMins(long authExpiryTimeMins) {
		this.authExpiryTimeMins = authExpiryTimeMins;
	}
}
