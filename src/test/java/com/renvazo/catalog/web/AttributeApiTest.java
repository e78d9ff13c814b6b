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

	private static final String MATERIAL = "{\"identifier\":\"material\",\"status\":\"ACTIVE\",\"type\":\"STATIC\","
			+ "\"dataType\":\"STRING\",\"searchable\":true,"
			+ "\"properties\":[{\"locale\":\"en_US\",\"name\":\"Material\",\"validationData\":\"1to50\"}]}";

	private String token;
	private long collection;

	/** A business and collection of its own, with "material" created. */
	private void setUp() throws Exception {
		long business = newBusinessId();
		token = adminToken(business);
		collection = createCollection(business);
		assertEquals(201, call(HttpMethod.POST, "/attributes", MATERIAL).getStatus());
	}

	private MockHttpServletResponse call(HttpMethod method, String url, Object body) throws Exception {
		return send(method, url, token, collection, body);
	}

	private JsonNode ok(int status, MockHttpServletResponse response) throws Exception {
		assertEquals(response.getContentAsString(), status, response.getStatus());
		return response.getContentAsString().isEmpty() ? null : json(response);
	}

	private void conflict(int status, String code, MockHttpServletResponse response) throws Exception {
		assertEquals(response.getContentAsString(), status, response.getStatus());
		assertEquals(code, json(response).get("responseCode").asText());
	}

	@Test
	public void createAttributeClearsTheServiceCacheAndRefusesADuplicate() throws Exception {
		setUp();
		// master is now cached in cache_catalog_services; the attribute write clears it.
		ok(200, call(HttpMethod.GET, "/catalogs/master", null));
		JsonNode created = ok(201, call(HttpMethod.POST, "/attributes", MATERIAL.replace("material", "fabric")));

		assertEquals("fabric", created.get("identifier").asText());
		assertEquals(false, created.get("required").asBoolean());
		assertEquals("1to50", created.get("properties").get(0).get("validationData").asText());
		assertEquals(404, call(HttpMethod.GET, "/cacheClear?cacheKey=catalog", null).getStatus());
		conflict(409, "CAAB0000001", call(HttpMethod.POST, "/attributes", MATERIAL));
	}

	@Test
	public void listAttributesWithFiltersSortPagingAndLocale() throws Exception {
		setUp();
		JsonNode page = ok(200, list("sort", "{\"sort\":[{\"field\":\"identifier\",\"direction\":\"DESC\"}]}", "3"));
		assertEquals(5, page.get("attributes").size());
		// yearlyFrequency … minpurchasequantity fill pages 1 and 2.
		assertEquals("material", page.get("attributes").get(1).get("identifier").asText());
		assertEquals(30, page.get("pageableInfo").get("totalCount").asInt());

		JsonNode filtered = ok(200, list("filters",
				"{\"filters\":[{\"field\":\"identifier\",\"operation\":\"EQUALS\",\"value\":\"material\"}]}", "1"));
		assertEquals(1, filtered.get("attributes").size());
		assertEquals("material", filtered.get("attributes").get(0).get("identifier").asText());
		conflict(404, "CAAB0000002", list("filters", "", "9"));
	}

	/** GET /attributes?size=5&locale=fr_FR with the page and one more query parameter. */
	private MockHttpServletResponse list(String name, String value, String page) throws Exception {
		return mvc.perform(call(HttpMethod.GET, "/attributes", token, collection, null).param("size", "5")
				.param("locale", "fr_FR").param("page", page).param(name, value)).andReturn().getResponse();
	}

	@Test
	public void getAttributeIgnoresCase() throws Exception {
		setUp();
		JsonNode attribute = ok(200, call(HttpMethod.GET, "/attributes/MATERIAL", null));
		assertEquals("material", attribute.get("identifier").asText());
		assertEquals(true, attribute.get("searchable").asBoolean());
	}

	@Test
	public void replaceAttributeNeedsARangeCoveringTheStoredOne() throws Exception {
		setUp();
		String body = "{\"status\":\"ACTIVE\",\"type\":\"STATIC\",\"dataType\":\"STRING\",\"searchable\":true,"
				+ "\"properties\":[{\"locale\":\"en_US\",\"name\":\"Fabric\",\"validationData\":\"%s\"}]}";
		JsonNode replaced = ok(200, call(HttpMethod.PUT, "/attributes/material", String.format(body, "1to100")));
		assertEquals("Fabric", replaced.get("properties").get(0).get("name").asText());

		conflict(409, "validation.attribute.validationdata.notvalid",
				call(HttpMethod.PUT, "/attributes/material", String.format(body, "5to100")));
	}

	@Test
	public void patchAttribute() throws Exception {
		setUp();
		JsonNode patched = ok(200,
				call(HttpMethod.PATCH, "/attributes/material", "{\"status\":\"INACTIVE\",\"filterable\":true}"));
		assertEquals("INACTIVE", patched.get("status").asText());
		assertEquals(true, patched.get("filterable").asBoolean());
		assertEquals("Material", patched.get("properties").get(0).get("name").asText());
	}

	@Test
	public void deleteAttributeIsRefusedWhileAProductUsesIt() throws Exception {
		setUp();
		ok(204, call(HttpMethod.DELETE, "/attributes/keyword", null));
		conflict(404, "CAAB0000002", call(HttpMethod.GET, "/attributes/keyword", null));

		String project = ok(201, call(HttpMethod.POST, "/catalogs/master/projects", "{\"name\":\"Spring drop\","
				+ "\"type\":\"MASTER\",\"state\":\"OPEN\",\"targetCompletionDate\":\"2099-01-01T00:00:00+00:00\"}"))
						.get("identifier").asText();
		ok(201, call(HttpMethod.POST, "/catalogs/master/projects/" + project + "/products", "{\"identifier\":\"P1\","
				+ "\"startTime\":\"2024-01-01T00:00:00+00:00\",\"endTime\":\"2099-01-01T00:00:00+00:00\","
				+ "\"properties\":[{\"attributeId\":\"material\",\"locale\":\"en_US\",\"value\":\"Cotton\"}]}"));
		conflict(409, "validation.attribute.already.mapped", call(HttpMethod.DELETE, "/attributes/material", null));
		ok(200, call(HttpMethod.GET, "/attributes/material", null));
	}

	@Test
	public void replaceAttributeProperties() throws Exception {
		setUp();
		JsonNode replaced = ok(202, call(HttpMethod.PUT, "/attributes/material/properties",
				"[{\"locale\":\"en_US\",\"name\":\"Fabric\",\"validationData\":\"1to200\"}]"));
		assertEquals("1to200", replaced.get("attributeProperties").get(0).get("validationData").asText());
		assertEquals("Fabric", ok(200, call(HttpMethod.GET, "/attributes/material", null)).get("properties").get(0)
				.get("name").asText());
	}

	@Test
	public void patchAttributePropertiesKeepsTheFlagsAndChecksLocaleAndRange() throws Exception {
		setUp();
		JsonNode patched = ok(202, call(HttpMethod.PATCH, "/attributes/name/properties",
				"[{\"locale\":\"en_US\",\"name\":\"Name\",\"validationData\":\"1to6000\"}]"));
		assertEquals("1to6000", patched.get("attributeProperties").get(0).get("validationData").asText());

		ok(202, call(HttpMethod.PATCH, "/attributes/material/properties",
				"[{\"locale\":\"en_US\",\"name\":\"Fabric\",\"validationData\":\"1to300\"}]"));
		// The flags the request does not carry stay as stored (jobs.md fault 2), and a later patch
		// still works.
		JsonNode material = ok(200, call(HttpMethod.GET, "/attributes/material", null));
		assertEquals("Fabric", material.get("properties").get(0).get("name").asText());
		assertTrue(material.get("searchable").isBoolean() && material.get("searchable").asBoolean());
		assertTrue(material.get("sortable").isBoolean() && material.get("filterable").isBoolean());
		ok(200, call(HttpMethod.PATCH, "/attributes/material", "{\"status\":\"INACTIVE\",\"searchable\":true}"));

		conflict(409, "validation.attribute.validationdata.notvalid", call(HttpMethod.PATCH,
				"/attributes/material/properties", "[{\"locale\":\"en_US\",\"name\":\"F\",\"validationData\":\"2to300\"}]"));
		conflict(404, "CAAP0000002", call(HttpMethod.PATCH, "/attributes/material/properties",
				"[{\"locale\":\"fr_FR\",\"name\":\"Tissu\",\"validationData\":\"1to300\"}]"));
	}

	@Test
	public void attributeGroupJobs() throws Exception {
		setUp();
		conflict(409, "CAAG0000002", call(HttpMethod.GET, "/attributegroup", null));
		JsonNode created = ok(201, call(HttpMethod.POST, "/attributegroup",
				"{\"identifier\":\"grp1\",\"type\":\"NORMAL\",\"orderIdx\":1,\"attributeIds\":[\"name\",\"material\"]}"));
		assertEquals(2, created.get("attributeIds").size());

		assertEquals("grp1", ok(200, call(HttpMethod.GET, "/attributegroup", null)).get("attributeGroups").get(0)
				.get("identifier").asText());
		assertEquals(1, ok(200, call(HttpMethod.GET, "/attributegroup/grp1", null)).get("orderIdx").asInt());

		JsonNode replaced = ok(202, call(HttpMethod.PUT, "/attributegroup/grp1",
				"{\"type\":\"NORMAL\",\"orderIdx\":2,\"attributeIds\":[\"name\"]}"));
		assertEquals(1, replaced.get("attributeIds").size());
		assertEquals(3, ok(202, call(HttpMethod.PATCH, "/attributegroup/grp1", "{\"orderIdx\":3}")).get("orderIdx")
				.asInt());

		ok(202, call(HttpMethod.DELETE, "/attributegroup/grp1", null));
		conflict(409, "CAAG0000002", call(HttpMethod.GET, "/attributegroup/grp1", null));
	}

	@Test
	public void attributeGroupRulesOnIdentifierOrderAndAttributes() throws Exception {
		setUp();
		String group = "{\"identifier\":\"%s\",\"type\":\"%s\",\"orderIdx\":1,\"attributeIds\":[%s]}";
		ok(201, call(HttpMethod.POST, "/attributegroup", String.format(group, "grp1", "NORMAL", "\"name\"")));

		conflict(409, "CAAG0000001",
				call(HttpMethod.POST, "/attributegroup", String.format(group, "grp1", "VARIANT", "\"name\"")));
		conflict(409, "validation.attributeGroup.orderidx.already.exists",
				call(HttpMethod.POST, "/attributegroup", String.format(group, "grp2", "NORMAL", "\"name\"")));
		conflict(404, "CAAB0000002", call(HttpMethod.POST, "/attributegroup",
				String.format(group, "grp2", "VARIANT", "\"name\",\"nosuch\"")));
		// The same order index under the other type is free.
		ok(201, call(HttpMethod.POST, "/attributegroup", String.format(group, "grp2", "VARIANT", "\"name\"")));
	}
}
