package com.renvazo.catalog.util;

import com.querydsl.core.BooleanBuilder;
import com.querydsl.core.types.Predicate;
import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.filter.EcomPredicatesBuilder;
import com.renvazo.core.qdsl.sort.EcomSortBuilder;
import com.renvazo.core.qdsl.sort.EcomSorts;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Sort;

/**
 * Static helpers that turn filter, expression and sort inputs into Querydsl predicates and Spring
 * Data sorts.
 */
public final class PredicateUtil {

	private static final String CONST_METHOD_GET_PREDICATE = "getPredicate";
	private static final Logger LOGGER = LoggerFactory.getLogger(PredicateUtil.class);

	/**
	 * Throws so the class cannot be instantiated, not even by reflection.
	 */
	private PredicateUtil() {
		LOGGER.debug("### {} {} ###", "PredicateUtil", "Exception");
		throw new IllegalStateException("Utility class");
	}

	/**
	 * This function returns predicate to be used by repository
	 * 
	 * @param entityClazz
	 * @param filters
	 * @return predicate
	 */
	public static Predicate getPredicate(Class<?> entityClazz, EcomFilters filters) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_GET_PREDICATE, "Entered");
		// Null filters give an empty BooleanBuilder, which adds no condition, so callers never
		// receive a null predicate.
		Predicate predicate = new BooleanBuilder();
		if (filters != null) {
			predicate = new EcomPredicatesBuilder().entity(entityClazz).criteria(filters).build();
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_GET_PREDICATE, "Exit");
		return predicate;
	}

	/**
	 * This function returns predicate to be used by repository
	 * 
	 * @param entityClazz
	 * @param expression
	 * @return predicate
	 */
	public static Predicate getPredicate(Class<?> entityClazz, String expression) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_GET_PREDICATE, "Entered");
		// Null expression gives an empty BooleanBuilder, matching the filters overload.
		Predicate predicate = new BooleanBuilder();
		if (expression != null) {
			predicate = new EcomPredicatesBuilder().entity(entityClazz).build(expression);
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_GET_PREDICATE, "Exit");
		return predicate;
	}

	/**
	 * This function returns sort to be used
	 * 
	 * @param entityClazz
	 * @param ecomSort
	 * @return sort
	 */
	public static Sort getSort(Class<?> entityClazz, EcomSorts ecomSort) {
		LOGGER.debug("### {} {} ###", "getSort", "Entered");
		// Unlike the predicate methods, null input yields a null Sort, so callers must handle
		// null.
		Sort sort = null;
		if (ecomSort != null) {
			sort = new EcomSortBuilder().entity(entityClazz).criteria(ecomSort).build();
		}
		LOGGER.debug("### {} {} ###", "getSort", "Exit");
		return sort;

	}

}
