package com.renvazo.catalog.util;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import java.util.Arrays;
import java.util.List;

import springfox.documentation.RequestHandler;
import springfox.documentation.builders.RequestHandlerSelectors;

/**
 * Swagger setup file to configure end point developed with Renvazo Catalog for
 * easily accessible features in UI/client
 * 
 * <dl>
 * <dt>RENVAZO Catalog Framework.
 * <dt>Scope: RENVAZO
 * <dt>Audience: Architects, Engineers
 * </dl>
 * <p>
 * Specification/TechnicalDetails: <br>
 * The framework's publicly accessible swagger setup file
 * </p>
 */
public final class DocketUtil {
	/** Regex to split comma separated string **/
	private static final String COMMA_DELIMITER_REGEX = "\\s*,\\s*";

	/**
	 * Static helpers only.
	 */
	private DocketUtil() {
	}

	/**
	 * Get additional predicates to check requested handlers
	 * @param packagePredicates
	 * 							Swagger API package predicates
	 * @param additionalPackages
	 * 							Additional api packages
	 * @return Predicate<RequestHandler>
	 * 							Requested API handlers
	 */
	public static Predicate<RequestHandler> getAdditionalPackagesPredicates(
			Predicate<RequestHandler> packagePredicates, String additionalPackages) {
		List<String> additionalPackagesList = splitCommaSepratedString(additionalPackages);
		if (additionalPackagesList != null && !additionalPackagesList.isEmpty()) {
			for (String additionalPackage : additionalPackagesList) {
				// Each extra package is OR-ed in, so a handler matches the base package or any
				// additional one.
				packagePredicates = Predicates.or(packagePredicates, RequestHandlerSelectors.basePackage(additionalPackage));
			}
		}
		return packagePredicates;
	}

	/**
	 * Split comma separated string
	 * @param commaSepratedString
	 * 							Comma separated string
	 * @return List<String>
	 * 							Comma delimited splited strings
	 */
	public static List<String> splitCommaSepratedString(String commaSepratedString) {
		List<String> toRet = null;
		if (commaSepratedString != null && !commaSepratedString.trim().isEmpty()) {
			// The pattern strips spaces around commas and trim handles the ends, so " a , b "
			// gives ["a","b"]. "a,,b" keeps an empty entry. Null or blank input returns null, not
			// an empty list.
			toRet = Arrays.asList(commaSepratedString.trim().split(COMMA_DELIMITER_REGEX));
		}
		return toRet;
	}

	/**
	 * Get package predications to create swagger docket object
	 * @param basePackage
	 * 							API base package
	 * @param additionalPackages
	 * 							Additional API packages
	 * @return Predicate<RequestHandler>
	 * 							Swagger API predication to map end points
	 */
	public static Predicate<RequestHandler> getPredicateForBasePackageAndAdditionalPackages(String basePackage,
			String additionalPackages) {
		Predicate<RequestHandler> packagePredicates = RequestHandlerSelectors.basePackage(basePackage);
		// A blank but non-empty string passes this check, yet splitting returns null, so only the
		// base package is used.
		if (additionalPackages != null && !additionalPackages.isEmpty()) {
			packagePredicates = getAdditionalPackagesPredicates(packagePredicates, additionalPackages);
		}

		return packagePredicates;

	}

}
