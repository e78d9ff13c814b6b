/*
 * Exercises AuthTokenHandler without a running server. Tokens are minted with the handler, placed
 * into the security context through AuthTokenUtil, and read back. The privilege and role checks
 * are then called on CustomMethodSecurityExpressionRoot, on the handler itself, and through the
 * expression handler from MethodSecurityConfig. A fake CustomSecurityConfigurer decides which
 * business owns each collection and throws for unknown ones. tearDown clears the security context
 * so that no authentication carries into the next test.
 */
package com.renvazo.core.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renvazo.core.properties.AuthorizationProperties;
import com.renvazo.core.util.AuthTokenUtil;

import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.security.access.expression.ExpressionUtils;
import org.springframework.security.access.expression.method.MethodSecurityExpressionHandler;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.util.SimpleMethodInvocation;

/**
 * Token minting and reading, and the rules of the five expression functions.
 */
public class AuthTokenHandlerTest {

	/**
	 * The signing secret passed to the handler; a token signed with any other key must fail.
	 */
	private static final String SECRET = "catalog-local-secret-change-me-0123456789abcdef";
	private static final String VIEW = "catalog/view/catalog";
	/**
	 * Granted as a role; privileges such as VIEW are plain authority strings.
	 */
	private static final String ADMIN = "ROLE_CATALOG_ADMIN";

	private AuthTokenHandler handler;

	@Before
	public void setUp() {
		AuthorizationProperties properties = new AuthorizationProperties();
		properties.setSecret(SECRET);
		// The role that superAdminPassesAfterTheOwnerLookup relies on.
		properties.setSuperAdminRoleName("ROLE_SUPER_ADMIN");
		// Collection 10 belongs to business 1, collection 20 to business 2; others are unknown.
		CustomSecurityConfigurer configurer = new CustomSecurityConfigurer() {
			@Override
			public void customConfigure(HttpSecurity httpSecurity) {
			}

			@Override
			public Long getBusinessId(Long collectionId) {
				if (collectionId == 10 || collectionId == 20) {
					return collectionId / 10;
				}
				// The exception lets superAdminPassesAfterTheOwnerLookup show that lookup failures
				// propagate.
				throw new IllegalStateException("unknown collection " + collectionId);
			}
		};
		// Both collaborators are handed over through ObjectProviders built by providerOf.
		handler = new AuthTokenHandler(properties, providerOf(CustomSecurityConfigurer.class, configurer));
	}

	@After
	public void tearDown() {
		// The context is kept per thread, so an authentication left behind would leak into the
		// next test.
		SecurityContextHolder.clearContext();
	}

	@Test
	public void mintedTokenIsReadBack() {
		// The last argument is the lifetime: 60 gives a usable token, while -1 in
		// expiredOrForeignTokensAreRejected gives one that is already expired.
		String token = handler.getJwtForPrivilegesAndRoles("42", 7, new String[] { VIEW }, new String[] { ADMIN }, 60);
		// A null business id keeps the business id from the token.
		AuthTokenUtil.setAuthentication(token, null);

		// The string subject 42 comes back as a number.
		assertEquals(42, handler.getUserId());
		assertEquals(Long.valueOf(7), AuthTokenHandler.getBusinessId());
		Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
		assertEquals(token, authentication.getCredentials());
		// Privileges and roles come back together as one authority set.
		assertEquals(new HashSet<>(Arrays.asList(VIEW, ADMIN)),
				AuthorityUtils.authorityListToSet(authentication.getAuthorities()));

		// A business id given by the caller replaces the token's.
		AuthTokenUtil.setAuthentication(token, 9L);
		assertEquals(Long.valueOf(9), AuthTokenHandler.getBusinessId());
	}

	@Test
	public void expiredOrForeignTokensAreRejected() {
		assertRejected(handler.getJwtForPrivilegesAndRoles("1", 1, new String[] { VIEW }, new String[0], -1));
		// Apart from the key, this token looks valid, with a future expiry, so its rejection comes
		// from the signature check.
		String foreign = Jwts.builder().setSubject("1").claim("businessId", 1)
				.setExpiration(new Date(System.currentTimeMillis() + 60_000))
				.signWith(Keys.hmacShaKeyFor("another-secret-of-at-least-32-bytes-long".getBytes(StandardCharsets.UTF_8)))
				.compact();
		assertRejected(foreign);
	}

	@Test
	public void privilegeAndRoleNeedTheOwningBusiness() {
		// The user belongs to business 1, which owns collection 10 but not collection 20.
		CustomMethodSecurityExpressionRoot root = rootFor("5", 1, new String[] { VIEW }, new String[] { ADMIN });

		assertTrue(root.hasPrivilegeForServiceAndCollection(VIEW, "catalog", 10));
		assertFalse(root.hasPrivilegeForServiceAndCollection("catalog/delete/catalog", "catalog", 10));
		// Holding the privilege is not enough when the collection belongs to another business.
		assertFalse(root.hasPrivilegeForServiceAndCollection(VIEW, "catalog", 20));
		assertTrue(root.hasPrivilegeForBusinessByCollectionId(VIEW, 10));
		assertFalse(root.hasPrivilegeForBusinessByCollectionId(VIEW, 20));
		assertTrue(root.hasPrivilegeForBusinessById(VIEW, 1));
		// Business 0 is not the token's business 1, so the check fails.
		assertFalse(root.hasPrivilegeForBusinessById(VIEW, 0));
		assertTrue(root.hasRoleForBusinessById(ADMIN, 1));
		assertFalse(root.hasRoleForBusinessById("ROLE_OTHER", 1));
		assertTrue(root.hasRoleForBusinessByCollectionId(ADMIN, 10));
		assertFalse(root.hasRoleForBusinessByCollectionId(ADMIN, 20));

		// The handler's own check reads the current authentication and returns false, not throws.
		assertTrue(handler.hasPrivilegeForServiceAndCollection(VIEW, "catalog", 10));
		assertFalse(handler.hasPrivilegeForServiceAndCollection(VIEW, "catalog", 20));
	}

	@Test
	public void superAdminPassesAfterTheOwnerLookup() {
		// The token's business 0 matches no owner, and the user has no privileges, only the
		// super-admin role.
		CustomMethodSecurityExpressionRoot root = rootFor("1", 0, new String[0], new String[] { "ROLE_SUPER_ADMIN" });

		assertTrue(root.hasPrivilegeForServiceAndCollection(VIEW, "catalog", 20));
		assertTrue(root.hasPrivilegeForBusinessById(VIEW, 3));
		assertTrue(root.hasRoleForBusinessByCollectionId(ADMIN, 10));
		// Collection 99 makes the fake lookup throw. The super-admin pass still runs the lookup,
		// so the exception escapes.
		try {
			root.hasPrivilegeForServiceAndCollection(VIEW, "catalog", 99);
			fail("an unknown collection must throw");
		} catch (IllegalStateException expected) {
			// the owner lookup's exception is not swallowed
		}
	}

	@Test
	public void expressionResolvesParameterByName() throws Exception {
		// Called only to put a token for business 1 into the context; the returned root is not
		// used.
		rootFor("5", 1, new String[] { VIEW }, new String[0]);
		MethodSecurityExpressionHandler expressionHandler = new MethodSecurityConfig(
				providerOf(AuthTokenHandler.class, handler)).createExpressionHandler();
		// #collectionId is bound by parameter name to the argument of guarded.
		String expression = "hasPrivilegeForServiceAndCollection('" + VIEW + "','catalog', #collectionId)";

		assertTrue(evaluate(expressionHandler, expression, 10L));
		assertFalse(evaluate(expressionHandler, expression, 20L));
	}

	/** Stand-in for a controller method guarded by an expression on {@code #collectionId}. */
	public void guarded(long collectionId) {
	}

	private boolean evaluate(MethodSecurityExpressionHandler expressionHandler, String expression, long collectionId)
			throws Exception {
		// Wraps a call to guarded on this instance, with collectionId as its only argument, so the
		// expression reads that value.
		SimpleMethodInvocation invocation = new SimpleMethodInvocation(this,
				getClass().getMethod("guarded", long.class), collectionId);
		return ExpressionUtils.evaluateAsBoolean(expressionHandler.getExpressionParser().parseExpression(expression),
				expressionHandler.createEvaluationContext(SecurityContextHolder.getContext().getAuthentication(),
						invocation));
	}

	private CustomMethodSecurityExpressionRoot rootFor(String userId, long businessId, String[] privileges,
			String[] roles) {
		AuthTokenUtil.setAuthentication(
				handler.getJwtForPrivilegesAndRoles(userId, businessId, privileges, roles, 60), null);
		// The root wraps the authentication that was just set, so every check in it runs against
		// that token.
		return new CustomMethodSecurityExpressionRoot(SecurityContextHolder.getContext().getAuthentication(), null,
				handler);
	}

	private static <T> ObjectProvider<T> providerOf(Class<T> type, T bean) {
		// A bean factory holding just this one singleton, so getBeanProvider can resolve the bean
		// by its type.
		DefaultListableBeanFactory beanFactory = new DefaultListableBeanFactory();
		beanFactory.registerSingleton("bean", bean);
		return beanFactory.getBeanProvider(type);
	}

	private static void assertRejected(String token) {
		try {
			// Only a JwtException counts as a rejection; any other exception fails the test.
			AuthTokenUtil.getAuthentication(token, null);
			fail("token accepted: " + token);
		} catch (JwtException expected) {
			// signature or expiry check failed
		}
	}
}
