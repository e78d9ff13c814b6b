package com.renvazo.core.auth;

import com.renvazo.core.util.AuthTokenUtil;

import io.jsonwebtoken.JwtException;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Sets the authentication from a valid {@code x-auth-token} header; with no token or an invalid
 * one the security context stays empty. Not a bean, so it runs only in the security chain.
 */
public class JwtAuthenticationFilter extends OncePerRequestFilter {

	public static final String AUTH_TOKEN_HEADER = "x-auth-token";

	private static final Logger LOGGER = LoggerFactory.getLogger(JwtAuthenticationFilter.class);

	@Override
	protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
			throws ServletException, IOException {
		String token = request.getHeader(AUTH_TOKEN_HEADER);
		if (token != null) {
			try {
				AuthTokenUtil.setAuthentication(token, null);
			} catch (JwtException | IllegalArgumentException exception) {
				LOGGER.debug("Rejected auth token: {}", exception.getMessage());
			}
		}
		chain.doFilter(request, response);
	}
}
