/*
 * Expression root for each @PreAuthorize evaluation, built per call with the current
 * authentication and method invocation. The five custom functions only forward to the handler's
 * collection or business check; their service argument is unused, and role and privilege names go
 * through the same check, so either kind is matched as a granted authority name. Filter and return
 * objects are held here for Spring to set and read during filtering and post-invocation checks.
 */
package com.renvazo.core.auth;

import org.aopalliance.intercept.MethodInvocation;
import org.springframework.security.access.expression.SecurityExpressionRoot;
import org.springframework.security.access.expression.method.MethodSecurityExpressionOperations;
import org.springframework.security.core.Authentication;

/**
 * The root of {@code @PreAuthorize} expressions: Spring's standard functions plus the five
 * business/collection checks, which delegate to {@link AuthTokenHandler}.
 */
public class CustomMethodSecurityExpressionRoot extends SecurityExpressionRoot
		implements MethodSecurityExpressionOperations {

	private final MethodInvocation invocation;
	private final AuthTokenHandler authTokenHandler;
	private Object filterObject;
	private Object returnObject;

	public CustomMethodSecurityExpressionRoot(Authentication authentication, MethodInvocation invocation,
			AuthTokenHandler authTokenHandler) {
		super(authentication);
		this.invocation = invocation;
		this.authTokenHandler = authTokenHandler;
	}

	public boolean hasPrivilegeForServiceAndCollection(String privilege, String service, long collectionId) {
		return authTokenHandler.hasAuthorityForCollection(getAuthentication(), privilege, collectionId);
	}

	/**
	 * The long argument is boxed, so the business id passed on is never null here.
	 */
	public boolean hasPrivilegeForBusinessById(String privilege, long businessId) {
		return authTokenHandler.hasAuthorityForBusiness(getAuthentication(), privilege, businessId);
	}

	public boolean hasRoleForBusinessById(String role, long businessId) {
		return authTokenHandler.hasAuthorityForBusiness(getAuthentication(), role, businessId);
	}

	public boolean hasRoleForBusinessByCollectionId(String role, long collectionId) {
		return authTokenHandler.hasAuthorityForCollection(getAuthentication(), role, collectionId);
	}

	public boolean hasPrivilegeForBusinessByCollectionId(String privilege, long collectionId) {
		return authTokenHandler.hasAuthorityForCollection(getAuthentication(), privilege, collectionId);
	}

	@Override
	public void setFilterObject(Object filterObject) {
		this.filterObject = filterObject;
	}

	@Override
	public Object getFilterObject() {
		return filterObject;
	}

	@Override
	public void setReturnObject(Object returnObject) {
		this.returnObject = returnObject;
	}

	@Override
	public Object getReturnObject() {
		return returnObject;
	}

	/**
	 * Gives expressions the object whose method is being invoked.
	 */
	@Override
	public Object getThis() {
		return invocation.getThis();
	}
}
