/*
 * Tests that filter text and JSON filter lists both become the same Querydsl predicates for
 * catalog entities, with each value converted to its field's type. The helpers build from text for
 * an entity class, take the single clause out of the resulting BooleanBuilder, and read that
 * clause's right-hand constant so a test can check the converted value. The tests cover canonical
 * text rendering, word and symbol operators in any case, empty input, and rejection with the error
 * code "validation.filter.invalid".
 */
package com.renvazo.core.qdsl.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.core.types.Constant;
import com.querydsl.core.types.Operation;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.Predicate;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.RevisionItemType;
import com.renvazo.catalog.model.entity.Attribute;
import com.renvazo.catalog.model.entity.CatalogRevision;
import com.renvazo.catalog.model.entity.Collection;
import com.renvazo.catalog.model.entity.Model;
import com.renvazo.catalog.model.entity.Product;
import com.renvazo.catalog.model.entity.ProductId;
import com.renvazo.core.validation.ValidateException;

import java.time.LocalDateTime;

import org.junit.Test;

public class EcomPredicatesBuilderTest {

	/**
	 * A new builder is made for each call, and the entity is set before build so that paths and
	 * value types resolve against that class.
	 */
	private static Predicate build(Class<?> entity, String text) {
		return new EcomPredicatesBuilder().entity(entity).build(text);
	}

	/** The single clause of a one-clause predicate. */
	private static Operation<?> clause(Class<?> entity, String text) {
		// With exactly one clause the builder's value is that clause itself, which is why this
		// cast is used only on one-clause texts.
		return (Operation<?>) ((BooleanBuilder) build(entity, text)).getValue();
	}

	/**
	 * Argument 0 is the field path and argument 1 is the converted value.
	 */
	private static Object constant(Operation<?> operation) {
		return ((Constant<?>) operation.getArg(1)).getConstant();
	}

	@Test
	public void jsonRoundTripsThroughCanonicalText() throws Exception {
		// After Java and JSON unescaping, the name value is sh"i\rt, with a real quote and a real
		// backslash.
		EcomFilters filters = new ObjectMapper().readValue("{\"filters\":["
				+ "{\"field\":\"businessId\",\"operation\":\"EQUALS\",\"value\":\"7\"},"
				+ "{\"field\":\"name\",\"operation\":\"EQUALS_IGNORECASE\",\"value\":\"sh\\\"i\\\\rt\"},"
				+ "{\"field\":\"status\",\"operation\":\"NOT_EQUALS\",\"value\":\"DELETED\"}]}", EcomFilters.class);
		String text = EcomPredicatesBuilder.ecomFiltersToString(filters);
		// The canonical text quotes every value, escapes the quote and backslash again, joins
		// clauses with " AND ", and writes EQUALS_IGNORECASE as ieq and NOT_EQUALS as !=.
		assertEquals("businessId = \"7\" AND name ieq \"sh\\\"i\\\\rt\" AND status != \"DELETED\"", text);

		// Predicate toString prints constants unquoted; businessId shows as 7 because it is
		// converted to a number (see the Long check below).
		String expected = "collection.businessId = 7 && eqIc(collection.name,sh\"i\\rt) && collection.status != DELETED";
		assertEquals(expected, build(Collection.class, text).toString());
		// Building straight from the criteria gives the same predicate as building from the
		// rendered text.
		assertEquals(expected, new EcomPredicatesBuilder().entity(Collection.class).criteria(filters).build().toString());

		// The second argument is a leading clause: null or blank adds nothing, and any other text
		// is put in front with " AND ".
		assertEquals(text, EcomPredicatesBuilder.ecomFiltersToString(filters, null));
		assertEquals(text, EcomPredicatesBuilder.ecomFiltersToString(filters, " "));
		assertEquals("id = 1 AND " + text, EcomPredicatesBuilder.ecomFiltersToString(filters, "id = 1"));
		// Null filters and an empty filter array both render as the empty string.
		assertEquals("", EcomPredicatesBuilder.ecomFiltersToString(null));
		assertEquals("", EcomPredicatesBuilder.ecomFiltersToString(new EcomFilters().setFilters(new EcomFilter[] {})));
	}

	@Test
	public void buildsTypedPredicatesFromBothStyles() {
		// Lower-case and upper-case connectors and operator words, unquoted values and an operator
		// with no spaces around it are all accepted.
		assertEquals("product.productId.versionId = v1 && product.status != DELETED && product.createdOn >= 2020-01-02T03:04:05",
				build(Product.class, "productId.versionId eq v1 and status!=\"DELETED\" AND createdOn GE 2020-01-02T03:04:05")
						.toString());
		// Each step of a dotted path is typed, which Spring's serializer needs to map the names.
		Operation<?> version = clause(Product.class, "productId.versionId = \"v1\"");
		assertEquals(ProductId.class, ((Path<?>) version.getArg(0)).getMetadata().getParent().getType());

		// The quoted "7" still becomes Long 7, because the field's type decides the conversion,
		// not the quoting.
		assertEquals(7L, constant(clause(Collection.class, "businessId = \"7\"")));
		assertEquals(3L, constant(clause(Attribute.class, "attributeId.collectionId > 3")));
		assertEquals(Boolean.TRUE, constant(clause(Attribute.class, "searchable = TRUE")));
		assertEquals(CatalogStatus.ACTIVE, constant(clause(Product.class, "status = ACTIVE")));
		assertEquals(RevisionItemType.SKU, constant(clause(CatalogRevision.class, "catalogRevisionId.itemType eq \"SKU\"")));
		// A date-time without seconds parses, giving 03:04:00.
		assertEquals(LocalDateTime.of(2020, 1, 2, 3, 4), constant(clause(Product.class, "createdOn<2020-01-02T03:04")));

		// loe maps to <= and lt maps to <.
		assertEquals("attribute.attributeId.collectionId <= 5 && attribute.attributeId.collectionId < 9",
				build(Attribute.class, "attributeId.collectionId loe 5 AND attributeId.collectionId lt 9").toString());
		// LIKE becomes a case-insensitive contains.
		assertEquals("containsIc(collection.name,shi)", build(Collection.class, "name LIKE shi").toString());
		// ModelProcess turns an empty filter string into " AND status!=\"DELETED\"".
		assertEquals("model.status != DELETED", build(Model.class, " AND status!=\"DELETED\"").toString());
	}

	@Test
	public void emptyInputGivesEmptyBuilder() {
		// Five forms of empty input: null, "", whitespace only, null criteria and an empty filter
		// array.
		for (Predicate predicate : new Predicate[] { build(Product.class, null), build(Product.class, ""),
				build(Product.class, "  "), new EcomPredicatesBuilder().entity(Product.class).criteria(null).build(),
				new EcomPredicatesBuilder().entity(Product.class)
						.criteria(new EcomFilters().setFilters(new EcomFilter[] {})).build() }) {
			assertTrue(predicate instanceof BooleanBuilder);
			// A null value means the builder holds no condition at all.
			assertNull(((BooleanBuilder) predicate).getValue());
		}
	}

	@Test
	public void rejectsUnknownPathsBadValuesAndBadSyntax() {
		// In order: unknown field, unknown nested field, value not in the status enum, unparsable
		// date-time, no operator, unknown operator, unclosed quote, no value, and a path ending at
		// productId instead of one of its fields.
		String[] bad = { "nosuch = \"1\"", "productId.nosuch = \"1\"", "status = \"NOPE\"", "createdOn = \"yesterday\"",
				"name \"x\"", "name ~ x", "name = \"x", "name =", "productId = x" };
		for (String text : bad) {
			try {
				build(Product.class, text);
				fail(text);
			} catch (ValidateException e) {
				// The input text is the assertion message, so a failure names the case.
				assertEquals(text, "validation.filter.invalid", e.getErrorCode());
			}
		}
		// A non-numeric value for a numeric field, ieq on a numeric field, a valid clause followed
		// by one with no value, and two clauses without a connector.
		for (String text : new String[] { "businessId = \"x\"", "businessId ieq 7", "name > x AND description gt",
				"name = x name = y" }) {
			try {
				build(Collection.class, text);
				fail(text);
			} catch (ValidateException e) {
				assertEquals(text, "validation.filter.invalid", e.getErrorCode());
			}
		}
		try {
			// "yes" is not accepted for a boolean field, though TRUE is.
			build(Attribute.class, "searchable = yes");
			fail();
		} catch (ValidateException e) {
			assertEquals("validation.filter.invalid", e.getErrorCode());
		}
	}
}
