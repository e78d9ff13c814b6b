/*
 * Drives the catalog endpoints through the shared support class and checks the JSON they answer.
 * Each test calls setUp first, which makes a new collection and posts SALES1, so every request
 * runs against "master" plus "sales1". Tests that need names in two locales or published data then
 * call nameMasterInTwoLocales or seedPublishedData before their requests. Request bodies and the
 * filters and sort query parameters are built as JSON text by small string helpers. texts reduces
 * a list answer to one field per item, so an assertion checks both the values and their order.
 */
package com.renvazo.catalog.web;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.renvazo.catalog.ApiTestSupport;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bson.Document;
import org.junit.Test;
import org.springframework.http.HttpMethod;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * Catalogs, catalog properties, catalog revisions and versions through the HTTP endpoints, each
 * test in a collection of its own that holds catalog "sales1" next to "master". Revisions and
 * versions are seeded as the publish side writes them.
 */
public class CatalogApiTest extends ApiTestSupport {

	/**
	 * Posted by setUp. Its end time lies far ahead, so the past-end check lets it through, and its
	 * one property carries an explicit en_US locale. Tests derive variants from it with replace,
	 * for example the upper-case "SALES1" used for the duplicate check.
	 */
	private static final String SALES1 = "{\"identifier\":\"sales1\",\"type\":\"SALES\",\"startTime\":\"2024-01-01T00:00:00Z\","
			+ "\"endTime\":\"2099-12-31T00:00:00Z\",\"properties\":[{\"name\":\"name\",\"value\":\"Sales One\",\"locale\":\"en_US\"}]}";

	/**
	 * A fragment, not a whole object: it is spliced between other fields of a request body. Its
	 * end time lies in the past, so create and replace answer endtime.pastdate.
	 */
	private static final String PAST_END = "\"startTime\":\"2019-01-01T00:00:00Z\",\"endTime\":\"2020-12-31T00:00:00Z\"";

	/** A business and collection of its own, with sales1 created. */
	private JsonNode setUp() throws Exception {
		newCollection();
		// The created catalog's body is returned so a test can check what the create answered.
		return assertStatus(201, api(HttpMethod.POST, "/catalogs", SALES1));
	}

	/**
	 * Keeps the order of the JSON array, so an assertion on a sorted list also checks the order.
	 * An item without the field makes get(field) return null, and asText then throws a
	 * NullPointerException.
	 */
	private static List<String> texts(JsonNode list, String field) {
		List<String> values = new ArrayList<>();
		list.forEach(item -> values.add(item.get(field).asText()));
		return values;
	}

	/** The field of every item of a list answered with 200. */
	private static List<String> texts(MockHttpServletResponse response, String list, String field) throws Exception {
		// The status is asserted before the list is read, so a wrong status fails there rather
		// than on a missing field.
		return texts(assertStatus(200, response).get(list), field);
	}

	/**
	 * Values are concatenated without escaping, so they must not contain quotes or backslashes.
	 * The result is a one-element array, the shape the properties endpoints take.
	 */
	private static String property(String name, String locale, String value) {
		return "[{\"name\":\"" + name + "\",\"locale\":\"" + locale + "\",\"value\":\"" + value + "\"}]";
	}

	/**
	 * One EQUALS condition. For example, filter("type", "SALES") gives
	 * {"filters":[{"field":"type","operation":"EQUALS","value":"SALES"}]}.
	 */
	private static String filter(String field, String value) {
		return "{\"filters\":[{\"field\":\"" + field + "\",\"operation\":\"EQUALS\",\"value\":\"" + value + "\"}]}";
	}

	/**
	 * direction is passed as given; these tests only use DESC.
	 */
	private static String sort(String field, String direction) {
		return "{\"sort\":[{\"field\":\"" + field + "\",\"direction\":\"" + direction + "\"}]}";
	}

	/** master's name in en_US (from collection create) and fr_FR. */
	private void nameMasterInTwoLocales() throws Exception {
		// PUT replaces master's whole property list, so the en_US name is sent again next to the
		// new fr_FR one. Tests then expect the values in this order: Master, then Maître.
		assertStatus(200, api(HttpMethod.PUT, "/catalogs/master/properties",
				"[{\"name\":\"name\",\"locale\":\"en_US\",\"value\":\"Master\"},"
						+ "{\"name\":\"name\",\"locale\":\"fr_FR\",\"value\":\"Maître\"}]"));
	}

	/** Revisions of P1 (PRODUCT) and S1 (SKU) and versions v1 (FULL) and v2 (INCREMENTAL) of master. */
	private void seedPublishedData() {
		// Each row is item id, item type and approval day. S1 is approved a month after P1, which
		// gives the DESC order S1, P1 that the revision list test checks. Both rows point at
		// version v1.
		for (String[] item : new String[][] { { "P1", "PRODUCT", "2024-01-01" }, { "S1", "SKU", "2024-02-01" } }) {
			// The composite _id holds collection, catalog, item id and item type. Revisions are
			// therefore scoped to this test's collection and to master only; sales1 gets none.
			mongoTemplate.getCollection("catalog_revision_histrory").insertOne(new Document("_id",
					new Document("collection_id", collection).append("catalog_id", "master").append("item_id", item[0])
							.append("item_type", item[1]))
					.append("version_id", "v1").append("data", new Document("any", "json"))
					.append("approved_on", date(item[2])).append("approved_by", "u1"));
		}
		// v1 is FULL and older, v2 INCREMENTAL and newer. The version tests rely on v2 coming
		// first by createdOn DESC and on v1 being the only FULL one.
		for (String[] version : new String[][] { { "v1", "FULL", "2024-01-01" }, { "v2", "INCREMENTAL", "2024-02-01" } }) {
			publishVersion(version[0], version[1], date(version[2]));
		}
	}

	private static Date date(String day) {
		// Midnight UTC of an ISO day: "2024-02-01" becomes 2024-02-01T00:00:00Z. A malformed day
		// makes Instant.parse throw.
		return Date.from(Instant.parse(day + "T00:00:00Z"));
	}

	@Test
	public void createCatalogRefusesAnExistingIdentifierAndAPastEnd() throws Exception {
		JsonNode created = setUp();

		assertEquals("SALES", created.get("type").asText());
		// The body sent no status, yet the catalog comes back ACTIVE.
		assertEquals("ACTIVE", created.get("status").asText());
		// A property without a locale takes the collection's default locale.
		JsonNode defaulted = assertStatus(201, api(HttpMethod.POST, "/catalogs", "{\"identifier\":\"sales2\","
				+ "\"startTime\":\"2024-01-01T00:00:00Z\",\"endTime\":\"2099-12-31T00:00:00Z\","
				+ "\"properties\":[{\"name\":\"name\",\"value\":\"Two\"}]}"));
		// sales2 sends no type and is answered with MASTER.
		assertEquals("MASTER", defaulted.get("type").asText());
		assertEquals("en_US", defaulted.get("properties").get(0).get("locale").asText());
		// Only the identifier's case differs from the catalog made in setUp.
		assertError(409, "CACA0000001", api(HttpMethod.POST, "/catalogs", SALES1.replace("sales1", "SALES1")));
		// The duplicate check ignores case; a lookup by id does not.
		assertError(404, "CACA0000002", get("/catalogs/SALES1"));
		// "old" has no properties, so the past end time is the only thing to refuse.
		assertError(409, "endtime.pastdate",
				api(HttpMethod.POST, "/catalogs", "{\"identifier\":\"old\"," + PAST_END + "}"));
	}

	@Test
	public void listCatalogsAppliesFiltersSortPagesAndLocale() throws Exception {
		setUp();
		nameMasterInTwoLocales();

		// identifier DESC puts sales1 before master, and List.of compares that order.
		assertEquals(List.of("sales1", "master"),
				texts(get("/catalogs", "sort", sort("identifier", "DESC")), "catalogs", "identifier"));
		// The type filter leaves only sales1; the createdOn sort is applied alongside it.
		JsonNode filtered = assertStatus(200,
				get("/catalogs", "filters", filter("type", "SALES"), "sort", sort("createdOn", "DESC")));
		assertEquals(List.of("sales1"), texts(filtered.get("catalogs"), "identifier"));
		assertEquals(List.of("master"), texts(get("/catalogs", "filters", filter("identifier", "master")), "catalogs", "identifier"));
		// size 1 puts one catalog on the page, while totalCount still counts both.
		assertEquals(2, assertStatus(200, get("/catalogs", "size", "1")).get("pageableInfo").get("totalCount").asInt());
		JsonNode french = assertStatus(200,
				get("/catalogs", "locale", "fr_FR", "filters", filter("identifier", "master")));
		// With locale fr_FR only the fr_FR property comes back, so the list holds one value
		// instead of two.
		assertEquals(List.of("Maître"), texts(french.get("catalogs").get(0).get("properties"), "value"));
		// With two catalogs and any page size of one or more, page 3 lies past the last page. It
		// is answered with the catalog not-found code.
		assertError(404, "CACA0000002", get("/catalogs", "page", "3"));
		assertError(409, "validation.locale.validation", get("/catalogs", "locale", "xx_YY"));
	}

	@Test
	public void getCatalogInALocaleLeavesTheStoredPropertiesAlone() throws Exception {
		setUp();
		nameMasterInTwoLocales();

		// The fr_FR read returns Maître alone.
		assertEquals(List.of("Maître"), texts(get("/catalogs/master", "locale", "fr_FR"), "properties", "value"));
		// The lookup is cached: the locale filter must not carry over to the next read, nor to a
		// write that starts from the cached catalog (the patch evicts it, so the last read is the
		// saved document).
		assertEquals(List.of("Master", "Maître"), texts(get("/catalogs/master"), "properties", "value"));
		// Read in fr_FR again right before the patch, so the patch starts from a lookup that had
		// the locale filter applied.
		assertStatus(200, get("/catalogs/master", "locale", "fr_FR"));
		assertStatus(202, api(HttpMethod.PATCH, "/catalogs/master", "{\"status\":\"INACTIVE\"}"));
		assertEquals(List.of("Master", "Maître"), texts(get("/catalogs/master"), "properties", "value"));
		// An unknown identifier gets the same code as the case-mismatched lookup in the create
		// test.
		assertError(404, "CACA0000002", get("/catalogs/nope"));
	}

	@Test
	public void replaceCatalogRebuildsItAndRefusesAPastEnd() throws Exception {
		setUp();

		// PUT rebuilds the catalog and answers 202. The properties sent replace the stored ones,
		// so "name" disappears and only "title" remains.
		JsonNode replaced = assertStatus(202, api(HttpMethod.PUT, "/catalogs/sales1",
				"{\"type\":\"SALES\",\"status\":\"INACTIVE\","
				+ "\"startTime\":\"2024-01-01T00:00:00Z\",\"endTime\":\"2099-12-31T00:00:00Z\","
				+ "\"properties\":[{\"name\":\"title\",\"value\":\"Sales 1b\",\"locale\":\"en_US\"}]}"));

		assertEquals("INACTIVE", replaced.get("status").asText());
		// Read back through GET rather than from the PUT answer, so the stored document is what
		// gets checked.
		assertEquals(List.of("title"), texts(get("/catalogs/sales1"), "properties", "name"));
		// Apart from PAST_END the body is valid, so the 409 comes from the end time alone.
		assertError(409, "endtime.pastdate", api(HttpMethod.PUT, "/catalogs/sales1",
				"{\"type\":\"SALES\",\"status\":\"ACTIVE\"," + PAST_END
				+ ",\"properties\":[{\"name\":\"name\",\"value\":\"x\",\"locale\":\"en_US\"}]}"));
	}

	@Test
	public void patchCatalogChangesSentFieldsOfExistingProperties() throws Exception {
		setUp();

		// Sends a status and a new value for the existing en_US name property; type is not sent.
		JsonNode patched = assertStatus(202, api(HttpMethod.PATCH, "/catalogs/sales1", "{\"status\":\"INACTIVE\","
				+ "\"properties\":[{\"name\":\"name\",\"value\":\"Patched\",\"locale\":\"en_US\"}]}"));

		assertEquals("INACTIVE", patched.get("status").asText());
		// type was not sent and keeps SALES.
		assertEquals("SALES", patched.get("type").asText());
		assertEquals(List.of("Patched"), texts(patched.get("properties"), "value"));
		// A patch may only change properties that already exist. sales1 has no "title", so this
		// answers 404 with the catalog-property code.
		assertError(404, "CACAP0000002", api(HttpMethod.PATCH, "/catalogs/sales1",
				"{\"properties\":[{\"name\":\"title\",\"value\":\"x\",\"locale\":\"en_US\"}]}"));
	}

	@Test
	public void deleteCatalog() throws Exception {
		setUp();

		// The first delete answers 204; the second answers 404, the same code as a read of the
		// removed catalog.
		assertStatus(204, api(HttpMethod.DELETE, "/catalogs/sales1", null));
		assertError(404, "CACA0000002", get("/catalogs/sales1"));
		assertError(404, "CACA0000002", api(HttpMethod.DELETE, "/catalogs/sales1", null));
	}

	@Test
	public void catalogPropertiesAreReplacedAndPatched() throws Exception {
		setUp();
		nameMasterInTwoLocales();

		// Only the fr_FR name changes; the en_US "Master" stays in place before it.
		JsonNode patched = assertStatus(200,
				api(HttpMethod.PATCH, "/catalogs/master/properties", property("name", "fr_FR", "Principal")));

		assertEquals(List.of("Master", "Principal"), texts(patched.get("catalogProperties"), "value"));
		// PUT on the properties replaces them all: both name entries go, and only title remains.
		JsonNode replaced = assertStatus(200,
				api(HttpMethod.PUT, "/catalogs/master/properties", property("title", "en_US", "Main")));
		assertEquals(List.of("title"), texts(replaced.get("catalogProperties"), "name"));
		assertEquals(List.of("Main"), texts(get("/catalogs/master"), "properties", "value"));
		// After that PUT, master has no en_US name, so a patch of it is not found.
		assertError(404, "CACAP0000002",
				api(HttpMethod.PATCH, "/catalogs/master/properties", property("name", "en_US", "x")));
	}

	@Test
	public void catalogRevisionsAreListedByItemTypeAndIdentifierAndSorted() throws Exception {
		setUp();
		seedPublishedData();
		String url = "/catalogs/master/catalogrevisions";

		// Sorted by approvedOn DESC, so S1 (February) comes before P1 (January).
		JsonNode all = assertStatus(200, get(url, "sort", sort("approvedOn", "DESC")));

		assertEquals(List.of("S1", "P1"), texts(all.get("catalogRevisions"), "itemId"));
		assertEquals(List.of("SKU"), texts(get(url, "filters", filter("itemType", "SKU")), "catalogRevisions", "itemType"));
		// The filter field "identifier" is matched against the item id.
		assertEquals(List.of("P1"), texts(get(url, "filters", filter("identifier", "P1")), "catalogRevisions", "itemId"));
		// An unknown item type is refused with 409 rather than answered with an empty list.
		assertError(409, "validation.catalog.revision.unknown.item.type",
				get(url, "filters", filter("itemType", "CATEGORY")));
		// sales1 has no revisions seeded, and its list answers 404 with the revision code.
		assertError(404, "CACR0000002", get("/catalogs/sales1/catalogrevisions"));
	}

	@Test
	public void catalogRevisionOfOneItem() throws Exception {
		setUp();
		seedPublishedData();
		String url = "/catalogs/master/item/P1/catalogrevisions";

		// Besides the item id in the path, the itemType query parameter selects the revision.
		JsonNode revision = assertStatus(200, get(url, "itemType", "PRODUCT"));

		assertEquals("v1", revision.get("versionId").asText());
		assertEquals("json", revision.get("data").get("any").asText());
		// P1 is seeded only as PRODUCT, so asking for it as SKU finds nothing.
		assertError(404, "CACR0000002", get(url, "itemType", "SKU"));
		assertError(409, "validation.catalog.revision.unknown.item.type", get(url, "itemType", "CATEGORY"));
	}

	@Test
	public void versionsAreListedFilteredAndSorted() throws Exception {
		setUp();
		seedPublishedData();

		// These endpoints use the singular /catalog path, unlike the others in this class.
		JsonNode newest = assertStatus(200,
				get("/catalog/master/versions", "sort", sort("createdOn", "DESC"), "size", "1"));

		assertEquals(List.of("v2"), texts(newest.get("versions"), "identifier"));
		// totalCount counts both seeded versions even though size 1 returns only v2.
		assertEquals(2, newest.get("pageableInfo").get("totalCount").asInt());
		assertEquals(List.of("v1"),
				texts(get("/catalog/master/versions", "filters", filter("type", "FULL")), "versions", "identifier"));
		assertError(404, "CAVS0000002", get("/catalog/sales1/versions"));
	}

	@Test
	public void versionById() throws Exception {
		setUp();
		seedPublishedData();

		JsonNode version = assertStatus(200, get("/catalog/master/versions/v1"));

		assertEquals("FULL", version.get("type").asText());
		// v9 below was never seeded, so it answers 404 with the version code.
		assertEquals("s3://bucket/v1", version.get("s3path").asText());
		assertError(404, "CAVS0000002", get("/catalog/master/versions/v9"));
		// An unknown catalog answers with the catalog code, not the version code, even for a
		// version id that exists under master.
		assertError(404, "CACA0000002", get("/catalog/nope/versions/v1"));
	}
}
