package com.renvazo.core.util;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.security.Keys;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Mints and reads the HS256 token sent in {@code x-auth-token}: subject = user id, claims
 * {@code businessId}, {@code privileges} and {@code roles}. The key is set by
 * {@link com.renvazo.core.auth.AuthTokenHandler} from {@code renvazo.authorization.secret}.
 */
public final class AuthTokenUtil {

	public static final String CLAIM_BUSINESS_ID = "businessId";
	public static final String CLAIM_PRIVILEGES = "privileges";
	public static final String CLAIM_ROLES = "roles";

	private static volatile Key key;

	private AuthTokenUtil() {
	}

	public static void setSecret(String secret) {
		key = Keys.hmacShaKeyFor(secret.getBytes(StandardCharsets.UTF_8));
	}

	public static String createToken(String userId, long businessId, String[] privileges, String[] roles,
			long expiryMins) {
		Date now = new Date();
		return Jwts.builder().setSubject(userId).claim(CLAIM_BUSINESS_ID, businessId)
				.claim(CLAIM_PRIVILEGES, privileges).claim(CLAIM_ROLES, roles).setIssuedAt(now)
				.setExpiration(new Date(now.getTime() + expiryMins * 60_000L))
				.signWith(key, SignatureAlgorithm.HS256).compact();
	}

	/**
	 * Validates the token (signature and expiry; a failure throws a {@code JwtException}) and builds
	 * its authentication: principal = user id, credentials = the token, authorities = privileges and
	 * roles, details = the given business id, or the token's when null.
	 */
	public static Authentication getAuthentication(String authToken, Long businessId) {
		Claims claims = Jwts.parserBuilder().setSigningKey(key).build().parseClaimsJws(authToken).getBody();
		List<GrantedAuthority> authorities = new ArrayList<>();
		addAuthorities(authorities, claims.get(CLAIM_PRIVILEGES, List.class));
		addAuthorities(authorities, claims.get(CLAIM_ROLES, List.class));
		UsernamePasswordAuthenticationToken authentication = new UsernamePasswordAuthenticationToken(
				claims.getSubject(), authToken, authorities);
		authentication.setDetails(businessId != null ? businessId : claims.get(CLAIM_BUSINESS_ID, Long.class));
		return authentication;
	}

	/**
	 * Validates the token and installs its authentication for the current thread.
	 */
	public static void setAuthentication(String authToken, Long businessId) {
		SecurityContextHolder.getContext().setAuthentication(getAuthentication(authToken, businessId));
	}

	private static void addAuthorities(List<GrantedAuthority> authorities, List<?> names) {
		if (names != null) {
			for (Object name : names) {
				authorities.add(new SimpleGrantedAuthority(String.valueOf(name)));
			}
		}
	}
}
