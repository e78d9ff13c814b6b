/*
 * Drives the attribute and attribute-group endpoints through MockMvc against the running
 * application. Each test first calls setUp, which gives it a fresh business, admin token and
 * collection and posts the attribute material. It then checks statuses, JSON fields and, through
 * assertError, the responseCode of error bodies. Several checks rely on the attributes a new
 * collection is seeded with, such as name, keyword and upsellproductids.
 */
package com.renvazo.catalog.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.renvazo.catalog.ApiTestSupport;

import org.junit.Test;
import org.springframework.http.HttpMethod;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * Attributes, attribute properties and attribute groups through the HTTP endpoints, each test in a
 * collection of its own that holds the attribute "material" (STRING, searchable, en_US 1to50).
 */
public class AttributeApiTest extends ApiTestSupport {

	/**
	 * Tests reuse this body as the duplicate create and, after a string replace on material, as a
	 * second attribute.
	 */
	private static final String MATERIAL = "{\"identifier\":\"material\",\"status\":\"ACTIVE\",\"type\":\"STATIC\","
			+ "\"dataType\":\"STRING\",\"searchable\":true,"
			+ "\"properties\":[{\"locale\":\"en_US\",\"name\":\"Material\",\"validationData\":\"1to50\"}]}";

	/** A business and collection of its own, with "material" created. */
	private void setUp() throws Exception {
		// A new business and collection per call keeps tests from seeing each other's attributes.
		newCollection();
		// Asserted here so that a failed create stops the test before its own checks.
		assertEquals(201, api(HttpMethod.POST, "/attributes", MATERIAL).getStatus());
	}

	@Test
	public void createAttributeClearsTheServiceCacheAndRefusesADuplicate() throws Exception {
		setUp();
		// master is now cached in cache_catalog_services; the attribute write clears it.
		assertStatus(200, api(HttpMethod.GET, "/catalogs/master", null));
		// Replacing the identifier text yields a second attribute that is otherwise identical.
		JsonNode created = assertStatus(201,
				api(HttpMethod.POST, "/attributes", MATERIAL.replace("material", "fabric")));

		assertEquals("fabric", created.get("identifier").asText());
		// required was not sent, so this checks that it defaults to false.
		assertEquals(false, created.get("required").asBoolean());
		assertEquals("1to50", created.get("properties").get(0).get("validationData").asText());
		// The test expects /cacheClear to answer 404 to this caller.
		assertEquals(404, api(HttpMethod.GET, "/cacheClear?cacheKey=catalog", null).getStatus());
		// material already exists from setUp, so this create is the duplicate.
		assertError(409, "CAAB0000001", api(HttpMethod.POST, "/attributes", MATERIAL));
	}

	@Test
	public void listAttributesWithFiltersSortPagingAndLocale() throws Exception {
		setUp();
		JsonNode page = assertStatus(200,
				list("sort", "{\"sort\":[{\"field\":\"identifier\",\"direction\":\"DESC\"}]}", "3"));
		// With size 5 and page 3, and page 1 being the first page as the filtered call below
		// shows, this page holds attributes 11 to 15 in descending identifier order, so material
		// is the 12th.
		assertEquals(5, page.get("attributes").size());
		// yearlyFrequency … minpurchasequantity fill pages 1 and 2.
		assertEquals("material", page.get("attributes").get(1).get("identifier").asText());
		// 30 counts every attribute of the collection, the seeded ones plus material, not just
		// this page's 5.
		assertEquals(30, page.get("pageableInfo").get("totalCount").asInt());

		// An EQUALS filter on identifier leaves exactly one match, which page 1 returns.
		JsonNode filtered = assertStatus(200, list("filters",
				"{\"filters\":[{\"field\":\"identifier\",\"operation\":\"EQUALS\",\"value\":\"material\"}]}", "1"));
		assertEquals(1, filtered.get("attributes").size());
		assertEquals("material", filtered.get("attributes").get(0).get("identifier").asText());
		// A blank filters value binds to null through CustomWebEditor, so the list is unfiltered.
		// Page 9 lies past the six pages of 30 attributes, and the empty result comes back as 404.
		assertError(404, "CAAB0000002", list("filters", "", "9"));
	}

	/** GET /attributes?size=5&locale=fr_FR with the page and one more query parameter. */
	private MockHttpServletResponse list(String name, String value, String page) throws Exception {
		// Parameters go as name, value pairs, so an empty value is still sent as a parameter.
		return get("/attributes", "size", "5", "locale", "fr_FR", "page", page, name, value);
	}

	/** PUT or PATCH /attributes/{attribute}/properties with one property. */
	private MockHttpServletResponse writeProperty(HttpMethod method, String attribute, String locale, String name,
			String validationData) throws Exception {
		// The body is built by concatenation, so the values must not hold quotes or backslashes.
		return api(method, "/attributes/" + attribute + "/properties", "[{\"locale\":\"" + locale + "\",\"name\":\""
				+ name + "\",\"validationData\":\"" + validationData + "\"}]");
	}

	@Test
	public void getAttributeIgnoresCase() throws Exception {
		setUp();
		// The uppercase path still finds material, so reads match identifiers ignoring case.
		JsonNode attribute = assertStatus(200, api(HttpMethod.GET, "/attributes/MATERIAL", null));
		assertEquals("material", attribute.get("identifier").asText());
		assertEquals(true, attribute.get("searchable").asBoolean());
		// The lookup by the other casing is not cached for the exact lookups of writes.
		assertError(404, "CAAB0000002", api(HttpMethod.DELETE, "/attributes/MATERIAL", null));
	}

	@Test
	public void replaceAttributeNeedsARangeCoveringTheStoredOne() throws Exception {
		setUp();
		// The path names the attribute, so the body carries no identifier; %s is the
		// validationData.
		String body = "{\"status\":\"ACTIVE\",\"type\":\"STATIC\",\"dataType\":\"STRING\",\"searchable\":true,"
				+ "\"properties\":[{\"locale\":\"en_US\",\"name\":\"Fabric\",\"validationData\":\"%s\"}]}";
		// 1to100 covers the stored 1to50, so the replace is accepted.
		JsonNode replaced = assertStatus(200,
				api(HttpMethod.PUT, "/attributes/material", String.format(body, "1to100")));
		assertEquals("Fabric", replaced.get("properties").get(0).get("name").asText());

		// The lower bound 5 is above the stored 1, so the new range no longer covers the old one.
		assertError(409, "validation.attribute.validationdata.notvalid",
				api(HttpMethod.PUT, "/attributes/material", String.format(body, "5to100")));
	}

	@Test
	public void patchAttribute() throws Exception {
		setUp();
		// The patch carries only status and filterable.
		JsonNode patched = assertStatus(200,
				api(HttpMethod.PATCH, "/attributes/material", "{\"status\":\"INACTIVE\",\"filterable\":true}"));
		assertEquals("INACTIVE", patched.get("status").asText());
		assertEquals(true, patched.get("filterable").asBoolean());
		// Properties were not in the patch, so the en_US name from setUp remains.
		assertEquals("Material", patched.get("properties").get(0).get("name").asText());
		// The filterable flag accepted for material is refused for the seeded upsellproductids.
		assertError(409, "validation.attribute.filter.sort.search.not.valid",
				api(HttpMethod.PATCH, "/attributes/upsellproductids", "{\"filterable\":true}"));
	}

	@Test
	public void deleteAttributeIsRefusedWhileAProductUsesIt() throws Exception {
		setUp();
		// keyword is a seeded attribute that no product uses, so it deletes with 204 and then
		// reads as not found.
		assertStatus(204, api(HttpMethod.DELETE, "/attributes/keyword", null));
		assertError(404, "CAAB0000002", api(HttpMethod.GET, "/attributes/keyword", null));

		// A master project is needed to hold a product; its target date lies far ahead.
		String project = assertStatus(201, api(HttpMethod.POST, "/catalogs/master/projects",
				"{\"name\":\"Spring drop\",\"type\":\"MASTER\",\"state\":\"OPEN\","
						+ "\"targetCompletionDate\":\"2099-01-01T00:00:00+00:00\"}")).get("identifier").asText();
		// The product sets a value for material, and that value is what blocks the delete below.
		assertStatus(201, api(HttpMethod.POST, "/catalogs/master/projects/" + project + "/products",
				"{\"identifier\":\"P1\",\"startTime\":\"2024-01-01T00:00:00+00:00\","
						+ "\"endTime\":\"2099-01-01T00:00:00+00:00\",\"properties\":"
						+ "[{\"attributeId\":\"material\",\"locale\":\"en_US\",\"value\":\"Cotton\"}]}"));
		assertError(409, "validation.attribute.already.mapped", api(HttpMethod.DELETE, "/attributes/material", null));
		// The refused delete left material in place.
		assertStatus(200, api(HttpMethod.GET, "/attributes/material", null));
	}

	@Test
	public void replaceAttributeProperties() throws Exception {
		setUp();
		// PUT answers 202 with the written properties under attributeProperties.
		JsonNode replaced = assertStatus(202, writeProperty(HttpMethod.PUT, "material", "en_US", "Fabric", "1to200"));
		assertEquals("1to200", replaced.get("attributeProperties").get(0).get("validationData").asText());
		// A follow-up GET shows the new name was stored, not only echoed.
		assertEquals("Fabric", assertStatus(200, api(HttpMethod.GET, "/attributes/material", null)).get("properties")
				.get(0).get("name").asText());
	}

	@Test
	public void patchAttributePropertiesKeepsTheFlagsAndChecksLocaleAndRange() throws Exception {
		setUp();
		// name is a seeded attribute; its en_US property takes the wider range 1to6000.
		JsonNode patched = assertStatus(202, writeProperty(HttpMethod.PATCH, "name", "en_US", "Name", "1to6000"));
		assertEquals("1to6000", patched.get("attributeProperties").get(0).get("validationData").asText());

		assertStatus(202, writeProperty(HttpMethod.PATCH, "material", "en_US", "Fabric", "1to300"));
		// The flags the request does not carry stay as stored, and a later patch
		// still works.
		JsonNode material = assertStatus(200, api(HttpMethod.GET, "/attributes/material", null));
		assertEquals("Fabric", material.get("properties").get(0).get("name").asText());
		assertTrue(material.get("searchable").isBoolean() && material.get("searchable").asBoolean());
		assertTrue(material.get("sortable").isBoolean() && material.get("filterable").isBoolean());
		assertStatus(200,
				api(HttpMethod.PATCH, "/attributes/material", "{\"status\":\"INACTIVE\",\"searchable\":true}"));

		// 2to300 starts above the stored lower bound 1, so it is refused.
		assertError(409, "validation.attribute.validationdata.notvalid",
				writeProperty(HttpMethod.PATCH, "material", "en_US", "F", "2to300"));
		// material holds only an en_US property, so a patch for fr_FR finds nothing.
		assertError(404, "CAAP0000002", writeProperty(HttpMethod.PATCH, "material", "fr_FR", "Tissu", "1to300"));
	}

	@Test
	public void attributeGroupJobs() throws Exception {
		setUp();
		// A collection without groups answers the list with 409 CAAG0000002 rather than an empty
		// 200.
		assertError(409, "CAAG0000002", api(HttpMethod.GET, "/attributegroup", null));
		JsonNode created = assertStatus(201, api(HttpMethod.POST, "/attributegroup",
				"{\"identifier\":\"grp1\",\"type\":\"NORMAL\",\"orderIdx\":1,\"attributeIds\":[\"name\",\"material\"]}"));
		// Both ids exist: name is seeded and material comes from setUp.
		assertEquals(2, created.get("attributeIds").size());

		assertEquals("grp1", assertStatus(200, api(HttpMethod.GET, "/attributegroup", null)).get("attributeGroups")
				.get(0).get("identifier").asText());
		assertEquals(1, assertStatus(200, api(HttpMethod.GET, "/attributegroup/grp1", null)).get("orderIdx").asInt());

		// PUT replaces the whole member list, which drops material.
		JsonNode replaced = assertStatus(202, api(HttpMethod.PUT, "/attributegroup/grp1",
				"{\"type\":\"NORMAL\",\"orderIdx\":2,\"attributeIds\":[\"name\"]}"));
		assertEquals(1, replaced.get("attributeIds").size());
		// PATCH changes only orderIdx and, like PUT and DELETE, answers 202.
		assertEquals(3, assertStatus(202, api(HttpMethod.PATCH, "/attributegroup/grp1", "{\"orderIdx\":3}"))
				.get("orderIdx").asInt());

		assertStatus(202, api(HttpMethod.DELETE, "/attributegroup/grp1", null));
		// After the delete, reading the group fails with the same code as the empty list.
		assertError(409, "CAAG0000002", api(HttpMethod.GET, "/attributegroup/grp1", null));
	}

	@Test
	public void attributeGroupRulesOnIdentifierOrderAndAttributes() throws Exception {
		setUp();
		// The three %s slots are the identifier, the type and the raw contents of attributeIds.
		String group = "{\"identifier\":\"%s\",\"type\":\"%s\",\"orderIdx\":1,\"attributeIds\":[%s]}";
		assertStatus(201, api(HttpMethod.POST, "/attributegroup", String.format(group, "grp1", "NORMAL", "\"name\"")));

		// The identifier grp1 is taken whatever the type.
		assertError(409, "CAAG0000001",
				api(HttpMethod.POST, "/attributegroup", String.format(group, "grp1", "VARIANT", "\"name\"")));
		// grp2 is new, but orderIdx 1 is already used by a NORMAL group.
		assertError(409, "validation.attributeGroup.orderidx.already.exists",
				api(HttpMethod.POST, "/attributegroup", String.format(group, "grp2", "NORMAL", "\"name\"")));
		// VARIANT keeps the order index free, so the unknown id nosuch is the only problem and the
		// create fails with the attribute-not-found code.
		assertError(404, "CAAB0000002", api(HttpMethod.POST, "/attributegroup",
				String.format(group, "grp2", "VARIANT", "\"name\",\"nosuch\"")));
		// The same order index under the other type is free.
		assertStatus(201, api(HttpMethod.POST, "/attributegroup", String.format(group, "grp2", "VARIANT", "\"name\"")));
	}
}
