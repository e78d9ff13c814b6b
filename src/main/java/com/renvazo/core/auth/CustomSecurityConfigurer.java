package com.renvazo.core.auth;

import org.springframework.security.config.annotation.web.builders.HttpSecurity;

/**
 * Implemented by a service to add its own web security settings and to tell which business owns a
 * collection.
 */
public interface CustomSecurityConfigurer {

	void customConfigure(HttpSecurity httpSecurity) throws Exception;

	Long getBusinessId(Long collectionId);
}
