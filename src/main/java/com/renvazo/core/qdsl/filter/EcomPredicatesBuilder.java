package com.renvazo.core.qdsl.filter;

import com.querydsl.core.BooleanBuilder;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.Expressions;
import com.querydsl.core.types.dsl.PathBuilder;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;
import com.renvazo.core.validation.ValidateException;

import java.lang.reflect.Field;
import java.time.DateTimeException;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;

import org.springframework.util.ClassUtils;
import org.springframework.util.ReflectionUtils;
import org.springframework.util.StringUtils;

/**
 * Writes {@link EcomFilters} as filter text and parses filter text into a Querydsl predicate on an
 * entity.
 * <p>
 * Canonical text: {@code path op "value"} clauses joined by {@code " AND "}, for example
 * {@code businessId = "7" AND name ieq "shirt"}. Parsing also accepts symbolic operators without
 * spaces, the word operators {@code eq ne gt lt ge le goe loe ieq like} (any case), bare values (up to
 * the next whitespace), {@code AND} in any case and blank conjuncts. Paths are dotted Java property
 * paths; values are converted to the type of the field they name.
 */
public class EcomPredicatesBuilder {

	private static final String INVALID = "validation.filter.invalid";
	private static final String AND = " AND ";
	private static final String SYMBOL_CHARS = "=!<>";
	private static final Map<String, EComFilterOperation> OPERATORS = new HashMap<>();

	static {
		for (EComFilterOperation operation : EComFilterOperation.values()) {
			OPERATORS.put(operation.getSymbol(), operation);
		}
		OPERATORS.put("eq", EComFilterOperation.EQUALS);
		OPERATORS.put("ne", EComFilterOperation.NOT_EQUALS);
		OPERATORS.put("gt", EComFilterOperation.GREATERTHAN);
		OPERATORS.put("lt", EComFilterOperation.LESSTHAN);
		OPERATORS.put("ge", EComFilterOperation.GREATHERTHANEQUAL);
		OPERATORS.put("goe", EComFilterOperation.GREATHERTHANEQUAL);
		OPERATORS.put("le", EComFilterOperation.LESSTHANEQUAL);
		OPERATORS.put("loe", EComFilterOperation.LESSTHANEQUAL);
	}

	private Class<?> entityClass;
	private EcomFilters filters;

	public EcomPredicatesBuilder() {
	}

	public EcomPredicatesBuilder entity(Class<?> entityClass) {
		this.entityClass = entityClass;
		return this;
	}

	public EcomPredicatesBuilder criteria(EcomFilters filters) {
		this.filters = filters;
		return this;
	}

	/**
	 * @return the AND of the criteria's clauses; an empty {@link BooleanBuilder} when there are none
	 */
	public Predicate build() {
		return build(ecomFiltersToString(filters));
	}

	/**
	 * @return the AND of the clauses of the filter text; an empty {@link BooleanBuilder} for null or
	 *         blank text
	 * @throws ValidateException {@code validation.filter.invalid} on bad syntax, an unknown path or an
	 *         unconvertible value
	 */
	public Predicate build(String expression) {
		BooleanBuilder builder = new BooleanBuilder();
		if (expression == null) {
			return builder;
		}
		Reader reader = new Reader(expression);
		boolean clauseDone = false;
		while (!reader.atEnd()) {
			String path = reader.word();
			if ("AND".equalsIgnoreCase(path)) {
				clauseDone = false;
				continue;
			}
			if (path.isEmpty() || clauseDone) {
				throw invalid();
			}
			EComFilterOperation operation = OPERATORS.get(reader.operator().toLowerCase(Locale.ROOT));
			if (operation == null) {
				throw invalid();
			}
			builder.and(predicate(path, operation, reader.value()));
			clauseDone = true;
		}
		return builder;
	}

	/**
	 * @return the canonical text of the filters; "" for null filters or an empty array
	 */
	public static String ecomFiltersToString(EcomFilters filters) {
		if (filters == null) {
			return "";
		}
		StringJoiner text = new StringJoiner(AND);
		for (EcomFilter filter : filters.getFilters()) {
			if (filter.getField() == null || filter.getOperation() == null) {
				throw invalid();
			}
			String value = String.valueOf(filter.getValue()).replace("\\", "\\\\").replace("\"", "\\\"");
			text.add(filter.getField() + " " + filter.getOperation().getSymbol() + " \"" + value + "\"");
		}
		return text.toString();
	}

	/**
	 * @return the filters' text ANDed after {@code existing}, or the filters' text alone when
	 *         {@code existing} is null or blank
	 */
	public static String ecomFiltersToString(EcomFilters filters, String existing) {
		String text = ecomFiltersToString(filters);
		if (existing == null || existing.trim().isEmpty()) {
			return text;
		}
		return existing + AND + text;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private Predicate predicate(String path, EComFilterOperation operation, String text) {
		Path<?> parent = new PathBuilder<>(entityClass, StringUtils.uncapitalize(entityClass.getSimpleName()));
		Class<?> type = entityClass;
		String[] segments = path.split("\\.", -1);
		for (int i = 0; i < segments.length - 1; i++) {
			// Each step carries its declared type, which Spring's serializer needs to map the name.
			type = fieldType(type, segments[i]);
			parent = Expressions.path(type, parent, segments[i]);
		}
		String name = segments[segments.length - 1];
		type = ClassUtils.resolvePrimitiveIfNecessary(fieldType(type, name));
		Object value = convert(type, text);
		SimplePath simple = Expressions.path((Class) type, parent, name);
		switch (operation) {
		case EQUALS:
			return simple.eq(value);
		case NOT_EQUALS:
			return simple.ne(value);
		case EQUALS_IGNORECASE:
			return stringPath(type, parent, name).equalsIgnoreCase(text);
		case LIKE:
			return stringPath(type, parent, name).containsIgnoreCase(text);
		case GREATERTHAN:
			return comparablePath(type, parent, name).gt((Comparable) value);
		case LESSTHAN:
			return comparablePath(type, parent, name).lt((Comparable) value);
		case GREATHERTHANEQUAL:
			return comparablePath(type, parent, name).goe((Comparable) value);
		default:
			return comparablePath(type, parent, name).loe((Comparable) value);
		}
	}

	private static Class<?> fieldType(Class<?> type, String name) {
		Field field = ReflectionUtils.findField(type, name);
		if (field == null) {
			throw invalid();
		}
		return field.getType();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object convert(Class<?> type, String text) {
		try {
			if (type.isAssignableFrom(String.class)) {
				return text;
			} else if (type == Long.class) {
				return Long.valueOf(text);
			} else if (type == Integer.class) {
				return Integer.valueOf(text);
			} else if (type == Double.class) {
				return Double.valueOf(text);
			} else if (type == Boolean.class && ("true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text))) {
				return Boolean.valueOf(text);
			} else if (type.isEnum()) {
				return Enum.valueOf((Class) type, text);
			} else if (type == LocalDateTime.class) {
				return LocalDateTime.parse(text);
			}
		} catch (IllegalArgumentException | DateTimeException e) {
			throw new ValidateException(INVALID, e.getMessage(), e);
		}
		throw invalid();
	}

	private static StringPath stringPath(Class<?> type, Path<?> parent, String name) {
		if (type != String.class) {
			throw invalid();
		}
		return Expressions.stringPath(parent, name);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static ComparablePath comparablePath(Class<?> type, Path<?> parent, String name) {
		if (!Comparable.class.isAssignableFrom(type)) {
			throw invalid();
		}
		return Expressions.comparablePath((Class) type, parent, name);
	}

	private static ValidateException invalid() {
		return new ValidateException(INVALID);
	}

	/**
	 * Reads the tokens of filter text: words (paths, word operators, AND), symbolic operators and
	 * quoted or bare values.
	 */
	private static final class Reader {

		private final String text;
		private int pos;

		Reader(String text) {
			this.text = text;
		}

		boolean atEnd() {
			skipSpaces();
			return pos >= text.length();
		}

		String word() {
			skipSpaces();
			int start = pos;
			while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '.'
					|| text.charAt(pos) == '_')) {
				pos++;
			}
			return text.substring(start, pos);
		}

		String operator() {
			skipSpaces();
			if (pos >= text.length() || SYMBOL_CHARS.indexOf(text.charAt(pos)) < 0) {
				return word();
			}
			int start = pos;
			while (pos < text.length() && SYMBOL_CHARS.indexOf(text.charAt(pos)) >= 0) {
				pos++;
			}
			return text.substring(start, pos);
		}

		String value() {
			skipSpaces();
			if (pos < text.length() && text.charAt(pos) == '"') {
				StringBuilder value = new StringBuilder();
				pos++;
				while (pos < text.length()) {
					char c = text.charAt(pos++);
					if (c == '"') {
						return value.toString();
					}
					if (c == '\\' && pos < text.length()) {
						c = text.charAt(pos++);
					}
					value.append(c);
				}
				throw invalid();
			}
			int start = pos;
			while (pos < text.length() && !Character.isWhitespace(text.charAt(pos))) {
				pos++;
			}
			if (start == pos) {
				throw invalid();
			}
			return text.substring(start, pos);
		}

		private void skipSpaces() {
			while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
				pos++;
			}
		}
	}
}
