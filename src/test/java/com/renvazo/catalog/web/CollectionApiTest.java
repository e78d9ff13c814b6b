/*
 * Drives the collection endpoints with the test's own business and token, and checks the answered
 * JSON and, for errors, both the code and the message. Most calls go through call, which adds
 * businessId as a query parameter and passes 0 where other endpoints take a collection id. list
 * builds GET /collections itself so filters, sort and paging can be added as parameters. Each test
 * starts with newCollection, and later GETs check what a write stored rather than only what it
 * answered.
 */
package com.renvazo.catalog.web;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.renvazo.catalog.ApiTestSupport;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.http.HttpMethod;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Collections, collection properties and the collection property attributes through the HTTP
 * endpoints, each test in a business and collection of its own.
 */
public class CollectionApiTest extends ApiTestSupport {

	/** A collections endpoint of the test's business: businessId as query parameter, no collection header. */
	private MockHttpServletResponse call(HttpMethod method, String path, Object body) throws Exception {
		// Uses "&" when the path already has a query string and "?" otherwise. For example,
		// "/collections" becomes "/collections?businessId=" followed by the business id.
		return send(method, path + (path.contains("?") ? "&" : "?") + "businessId=" + business, token, 0, body);
	}

	/**
	 * Paths under the test's own collection, for example url("/properties/timezone").
	 */
	private String url(String suffix) {
		return "/collections/" + collection + suffix;
	}

	/** The status, code and the message from messages.properties. */
	private static void error(int status, String code, String message, MockHttpServletResponse response)
			throws Exception {
		// The status is checked first, then the code and the exact message text, so a change in
		// the message properties breaks these tests.
		JsonNode body = assertStatus(status, response);
		assertEquals(code, body.get("responseCode").asText());
		assertEquals(message, body.get("responseMessage").asText());
	}

	/**
	 * Maps name to value. Order is lost and a repeated name keeps its last value, so comparisons
	 * of these maps check content only.
	 */
	private static Map<String, String> properties(JsonNode list) {
		Map<String, String> map = new HashMap<>();
		list.forEach(p -> map.put(p.get("name").asText(), p.get("value").asText()));
		return map;
	}

	/** GET /collections with the given name, value pairs as query parameters. */
	private MockHttpServletResponse list(String... params) throws Exception {
		// Builds the request with the support class's builder overload rather than call, so
		// parameters can be added before it is performed; businessId is one of them.
		MockHttpServletRequestBuilder request = call(HttpMethod.GET, "/collections", token, 0, null)
				.param("businessId", String.valueOf(business));
		// params hold name, value pairs. An odd count throws ArrayIndexOutOfBoundsException at
		// params[i + 1].
		for (int i = 0; i < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		return mvc.perform(request).andReturn().getResponse();
	}

	@Test
	public void createMakesTheCollectionWithDefaultsMasterAndSeedAttributes() throws Exception {
		newCollection();
		// Only a name is sent; the status and the properties checked below are defaults.
		JsonNode created = assertStatus(201, call(HttpMethod.POST, "/collections", "{\"name\":\"Demo Store\"}"));

		assertEquals("ACTIVE", created.get("status").asText());
		assertEquals(business, created.get("businessId").asLong());
		Map<String, String> props = properties(created.get("properties"));
		assertEquals("EST", props.get("timezone"));
		assertEquals("en_US", props.get("defaultlocale"));
		assertEquals("/images", props.get("imagefolder"));
		// The new collection's id is passed to send, so these reads go to that collection. Its
		// master catalog and the "name" attribute exist right after the create.
		long id = created.get("id").asLong();
		assertEquals(200, send(HttpMethod.GET, "/catalogs/master", token, id, null).getStatus());
		assertEquals(200, send(HttpMethod.GET, "/attributes/name", token, id, null).getStatus());
	}

	@Test
	public void listFiltersSortsAndPagesTheBusinessCollections() throws Exception {
		newCollection();
		// The second collection is INACTIVE, so it is the only one the status filter below
		// matches.
		long second = assertStatus(201, call(HttpMethod.POST, "/collections",
				"{\"name\":\"Outlet\",\"status\":\"INACTIVE\"}")).get("id").asLong();

		JsonNode inactive = assertStatus(200, list("filters",
				"{\"filters\":[{\"field\":\"status\",\"operation\":\"EQUALS\",\"value\":\"INACTIVE\"}]}"));
		assertEquals(1, inactive.get("collections").size());
		assertEquals(second, inactive.get("collections").get(0).get("id").asLong());

		String sort = "{\"sort\":[{\"field\":\"identifier\",\"direction\":\"DESC\"}]}";
		// Two collections, one per page. The assertion expects the newCollection one on page 2,
		// that is, after "Outlet" in identifier DESC order.
		JsonNode page2 = assertStatus(200, list("size", "1", "page", "2", "sort", sort));
		assertEquals(collection, page2.get("collections").get(0).get("id").asLong());
		assertEquals(2, page2.get("pageableInfo").get("totalCount").asLong());
		// A page past the last one is not found.
		error(404, "CACO0000002", "Collection  not found.", list("size", "1", "page", "3", "sort", sort));
	}

	@Test
	public void getReturnsTheCollectionWithItsProperties() throws Exception {
		newCollection();
		JsonNode found = assertStatus(200, call(HttpMethod.GET, url(""), null));

		assertEquals(collection, found.get("id").asLong());
		// defaultprojectaccess is true by default.
		assertEquals("true", properties(found.get("properties")).get("defaultprojectaccess"));
	}

	@Test
	public void updateRenamesAndResetsUnsentProperties() throws Exception {
		newCollection();
		// Sets imagefolder to /pics first so the PUT below can show it falling back to the
		// default.
		assertStatus(200,
				call(HttpMethod.PATCH, url("/properties"), "[{\"name\":\"imagefolder\",\"value\":\"/pics\"}]"));

		// PUT sends only timezone; the unsent imagefolder goes back to /images instead of keeping
		// /pics.
		JsonNode updated = assertStatus(200, call(HttpMethod.PUT, url(""),
				"{\"name\":\"Demo Store 2\",\"status\":\"ACTIVE\","
				+ "\"properties\":[{\"name\":\"timezone\",\"value\":\"PST\"}]}"));
		assertEquals("Demo Store 2", updated.get("name").asText());
		Map<String, String> props = properties(
				assertStatus(200, call(HttpMethod.GET, url(""), null)).get("properties"));
		assertEquals("PST", props.get("timezone"));
		assertEquals("/images", props.get("imagefolder"));
		// Properties are required.
		error(409, "validation.collection.properties.update",
				"Some collection properties are unknown or cannot be updated.", call(HttpMethod.PUT, url(""),
						"{\"name\":\"Demo Store 2\",\"status\":\"ACTIVE\",\"properties\":[]}"));
	}

	@Test
	public void getPropertyReturnsItsValue() throws Exception {
		newCollection();
		JsonNode property = assertStatus(200, call(HttpMethod.GET, url("/properties/timezone"), null));

		assertEquals("timezone", property.get("name").asText());
		assertEquals("EST", property.get("value").asText());
		// The not-found message carries the property name as requested.
		error(404, "CACPP0000002", "Collection property nosuch not found.",
				call(HttpMethod.GET, url("/properties/nosuch"), null));
	}

	@Test
	public void putResetsAndPatchKeepsUnsentProperties() throws Exception {
		newCollection();
		// An unknown name does not fail the PATCH. It is listed in ignoredPropertiesList, while
		// the known ones are applied.
		JsonNode patched = assertStatus(200, call(HttpMethod.PATCH, url("/properties"),
				"[{\"name\":\"imagefolder\",\"value\":\"/pics\"},{\"name\":\"bogus\",\"value\":\"1\"}]"));
		assertEquals("[\"bogus\"]", patched.get("ignoredPropertiesList").toString());
		// This PATCH sends only timezone; imagefolder keeps /pics from the first one.
		patched = assertStatus(200,
				call(HttpMethod.PATCH, url("/properties"), "[{\"name\":\"timezone\",\"value\":\"IST\"}]"));
		assertEquals("/pics", properties(patched.get("properties")).get("imagefolder"));

		// defaultprojectaccess keeps its stored value.
		JsonNode put = assertStatus(200, call(HttpMethod.PUT, url("/properties"),
				"[{\"name\":\"timezone\",\"value\":\"PST\"},{\"name\":\"defaultprojectaccess\",\"value\":\"false\"}]"));
		// The PUT resets imagefolder from /pics to /images. defaultprojectaccess is sent as false
		// but comes back true.
		Map<String, String> props = properties(put.get("properties"));
		assertEquals("PST", props.get("timezone"));
		assertEquals("/images", props.get("imagefolder"));
		assertEquals("true", props.get("defaultprojectaccess"));
		// A later GET answers the same map, so the PUT's answer matches what was stored.
		assertEquals(props, properties(assertStatus(200, call(HttpMethod.GET, url(""), null)).get("properties")));
	}

	@Test
	public void propertyAttributesListTheSeed() throws Exception {
		newCollection();
		Map<String, String> defaults = new HashMap<>();
		// This path names no collection. Each item carries a name and a defaultValue.
		assertStatus(200, call(HttpMethod.GET, "/collections/properties", null))
				.forEach(a -> defaults.put(a.get("name").asText(), a.get("defaultValue").asText()));

		// Collected into a map, so 5 counts distinct names.
		assertEquals(5, defaults.size());
		assertEquals("EST", defaults.get("timezone"));
		// The default applicable locale is en_US, the same value as the default defaultlocale.
		assertEquals("en_US", defaults.get("applicablelocales"));
	}

	@Test
	public void duplicateNamesUnknownCollectionsAndBadLocalesOrTimezonesAreRefused() throws Exception {
		newCollection();
		// The name is read back from the collection rather than fixed here. Its upper-case form is
		// then refused as a duplicate within the same business.
		String name = json(call(HttpMethod.GET, url(""), null)).get("name").asText();
		error(409, "CACO0000001", "Collection " + name.toUpperCase() + " already exists.",
				call(HttpMethod.POST, "/collections", "{\"name\":\"" + name.toUpperCase() + "\"}"));
		// The same name in another business is allowed.
		long other = newBusinessId();
		// The other business posts with its own admin token and collection id 0.
		assertEquals(201, send(HttpMethod.POST, "/collections?businessId=" + other, adminToken(other), 0,
				"{\"name\":\"" + name + "\"}").getStatus());

		// The not-found message carries the requested id.
		error(404, "CACO0000002", "Collection 987654 not found.",
				call(HttpMethod.GET, "/collections/987654/properties/timezone", null));
		// The test's collection, asked for under another businessId with the original business's
		// token, is answered as not found.
		error(404, "CACO0000002", "Collection " + collection + " not found.",
				send(HttpMethod.GET, url("?businessId=" + other), adminToken(business), 0, null));

		// A timezone value of UTC is refused when the collection is created.
		error(409, "validation.collection.timezone.invalid", "Collection timezone is invalid.",
				call(HttpMethod.POST, "/collections", "{\"name\":\"Bad\",\"properties\":[{\"name\":\"timezone\",\"value\":\"UTC\"}]}"));
		// One bad locale in the comma-separated list refuses the whole PATCH.
		error(409, "validation.locale.validation", "The locale is not valid.",
				call(HttpMethod.PATCH, url("/properties"), "[{\"name\":\"applicablelocales\",\"value\":\"en_US,zz_QQ\"}]"));
		// fr_FR is not among the applicable locales, which are en_US by default, so the PUT is
		// refused.
		error(409, "validation.collections.default.locale.invalid",
				"The default locale must be one of the applicable locales.",
				call(HttpMethod.PUT, url(""), "{\"name\":\"Bad\",\"properties\":[{\"name\":\"defaultlocale\",\"value\":\"fr_FR\"}]}"));
	}

	@Test
	public void collectionWritesRefreshTheImageFolderOfDynamicUrls() throws Exception {
		newCollection();
		// Products of the master catalog in its default project.
		String product = "/catalogs/master/projects/default/products";
		// A DYNAMIC attribute whose validationData template holds <imagefolder> and <itemId>. The
		// product below stores "x", yet reads return a URL built from the template.
		assertEquals(201, api(HttpMethod.POST, "/attributes", "{\"identifier\":\"mainimage\","
				+ "\"status\":\"ACTIVE\",\"type\":\"DYNAMIC\",\"dataType\":\"DYNAMIC\",\"validation\":\"DynamicImage\","
				+ "\"properties\":[{\"locale\":\"en_US\",\"name\":\"Main image\",\"validationData\":\"<imagefolder>/<itemId>.jpg\"}]}")
				.getStatus());
		assertEquals(201, api(HttpMethod.POST, product, "{\"identifier\":\"P1\","
				+ "\"startTime\":\"2024-01-01T00:00:00+00:00\",\"endTime\":\"2099-01-01T00:00:00+00:00\",\"properties\":"
				+ "[{\"attributeId\":\"mainimage\",\"locale\":\"en_US\",\"value\":\"x\"}]}").getStatus());
		String image = product + "/P1";
		// /images is the default imagefolder and P1 the item id, which gives /images/P1.jpg.
		assertEquals("/images/P1.jpg", assertStatus(200, api(HttpMethod.GET, image, null))
				.get("properties").get(0).get("value").asText());

		// Both writes evict the cached folder path.
		assertStatus(200,
				call(HttpMethod.PATCH, url("/properties"), "[{\"name\":\"imagefolder\",\"value\":\"/pics\"}]"));
		// After the PATCH the same read builds its URL from /pics.
		assertEquals("/pics/P1.jpg", assertStatus(200, api(HttpMethod.GET, image, null))
				.get("properties").get(0).get("value").asText());
		// The collection PUT also changes imagefolder, here to /cdn.
		assertStatus(200, call(HttpMethod.PUT, url(""), "{\"name\":\"Renamed\",\"status\":\"ACTIVE\","
				+ "\"properties\":[{\"name\":\"imagefolder\",\"value\":\"/cdn\"}]}"));
		assertEquals("/cdn/P1.jpg", assertStatus(200, api(HttpMethod.GET, image, null))
				.get("properties").get(0).get("value").asText());
	}
}
