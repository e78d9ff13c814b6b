/*
 * Turns on pre/post method security and replaces the expression handler with Spring's default one
 * whose root factory is overridden. On each evaluation a fresh CustomMethodSecurityExpressionRoot
 * is built for the current authentication and invocation, then given the same collaborators the
 * default root would get.
 */
package com.renvazo.core.auth;

import org.aopalliance.intercept.MethodInvocation;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.access.expression.method.DefaultMethodSecurityExpressionHandler;
import org.springframework.security.access.expression.method.MethodSecurityExpressionHandler;
import org.springframework.security.access.expression.method.MethodSecurityExpressionOperations;
import org.springframework.security.authentication.AuthenticationTrustResolverImpl;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.method.configuration.GlobalMethodSecurityConfiguration;
import org.springframework.security.core.Authentication;

/**
 * Enables {@code @PreAuthorize} with {@link CustomMethodSecurityExpressionRoot} as the expression
 * root. {@link AuthTokenHandler} is resolved only when an expression is evaluated, so this early
 * configuration creates no catalog beans before the caching proxies exist.
 */
@Configuration
@EnableGlobalMethodSecurity(prePostEnabled = true)
public class MethodSecurityConfig extends GlobalMethodSecurityConfiguration {

	private final ObjectProvider<AuthTokenHandler> authTokenHandler;

	public MethodSecurityConfig(ObjectProvider<AuthTokenHandler> authTokenHandler) {
		this.authTokenHandler = authTokenHandler;
	}

	@Override
	protected MethodSecurityExpressionHandler createExpressionHandler() {
		return new DefaultMethodSecurityExpressionHandler() {

			@Override
			protected MethodSecurityExpressionOperations createSecurityExpressionRoot(Authentication authentication,
					MethodInvocation invocation) {
				CustomMethodSecurityExpressionRoot root = new CustomMethodSecurityExpressionRoot(authentication,
						invocation, authTokenHandler.getObject());
				// Without these settings hasPermission, the isAnonymous and isAuthenticated family
				// and role hierarchy expansion in hasRole would lack their collaborators; the
				// evaluator and hierarchy come from the handler, so any set on it apply here too.
				root.setPermissionEvaluator(getPermissionEvaluator());
				root.setTrustResolver(new AuthenticationTrustResolverImpl());
				root.setRoleHierarchy(getRoleHierarchy());
				return root;
			}
		};
	}
}
