/*
 * Sets up HTTP security with token checks by placing JwtAuthenticationFilter ahead of
 * UsernamePasswordAuthenticationFilter, so authentication is set before the authorization rules
 * run. The open paths are matched before anyRequest, so they skip the authenticated rule. Both
 * failure paths write their response through writeError: the entry point handles requests without
 * authentication (401), and the access-denied handler handles authenticated requests that are
 * refused (403). The optional configurer is applied after these defaults, so it works on the same
 * HttpSecurity.
 */
package com.renvazo.core.auth;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.MediaType;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;

/**
 * Web security: every request except the Swagger resources and {@code /error} needs a valid token
 * (see {@link JwtAuthenticationFilter}); 401 and 403 are answered with a JSON body. A
 * {@link CustomSecurityConfigurer} bean, when present, adds its own settings last.
 */
@Configuration
@EnableWebSecurity
public class WebSecurityConfig extends WebSecurityConfigurerAdapter {

	/**
	 * Written as the responseCode field of the JSON body: this one by the 401 entry point, the
	 * next by the 403 access-denied handler.
	 */
	public static final String CODE_AUTHENTICATION_REQUIRED = "authentication.required";
	public static final String CODE_ACCESS_DENIED = "access.denied";

	/**
	 * ObjectProvider lets the context start when no CustomSecurityConfigurer bean exists;
	 * getIfAvailable then returns null.
	 */
	private final ObjectProvider<CustomSecurityConfigurer> customSecurityConfigurer;

	public WebSecurityConfig(ObjectProvider<CustomSecurityConfigurer> customSecurityConfigurer) {
		this.customSecurityConfigurer = customSecurityConfigurer;
	}

	@Override
	protected void configure(HttpSecurity http) throws Exception {
		// CSRF checks are off, so POST, PUT and DELETE requests need no CSRF token, only the
		// authentication the JWT filter establishes.
		http.csrf().disable()
				.authorizeRequests()
				.antMatchers("/v2/api-docs", "/swagger-ui.html", "/swagger-resources/**", "/webjars/**", "/error")
				.permitAll()
				.anyRequest().authenticated()
				.and()
				.addFilterBefore(new JwtAuthenticationFilter(), UsernamePasswordAuthenticationFilter.class)
				.exceptionHandling()
				.authenticationEntryPoint((request, response, exception) -> writeError(response,
						HttpServletResponse.SC_UNAUTHORIZED, CODE_AUTHENTICATION_REQUIRED,
						"A valid x-auth-token is required"))
				.accessDeniedHandler((request, response, exception) -> writeError(response,
						HttpServletResponse.SC_FORBIDDEN, CODE_ACCESS_DENIED, "Access is denied"));
		// Runs last, so a custom configurer adds to the rules and handlers set above on the same
		// builder.
		CustomSecurityConfigurer configurer = customSecurityConfigurer.getIfAvailable();
		if (configurer != null) {
			configurer.customConfigure(http);
		}
	}

	/**
	 * Builds a flat JSON object, e.g. (401, "authentication.required", "A valid x-auth-token is
	 * required") gives {"responseCode":"authentication.required","responseMessage":"A valid
	 * x-auth-token is required","status":401}; String.format inserts code and message without
	 * escaping, so they must not contain quotes or backslashes.
	 */
	private static void writeError(HttpServletResponse response, int status, String code, String message)
			throws IOException {
		response.setStatus(status);
		// The content type with its UTF-8 charset is set before getWriter is called, so the writer
		// encodes with that charset.
		response.setContentType(MediaType.APPLICATION_JSON_UTF8_VALUE);
		response.getWriter().write(String.format("{\"responseCode\":\"%s\",\"responseMessage\":\"%s\",\"status\":%d}",
				code, message, status));
	}
}
