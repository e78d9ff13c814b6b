package com.renvazo.catalog.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.renvazo.catalog.ApiTestSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.springframework.http.HttpMethod;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Products and SKUs with their properties in catalog master, in an OPEN project and in project
 * default, through the HTTP endpoints; with the rules they rest on: project state, default-project
 * access, attribute validation (CUSTOM validators included), dynamic image URLs, SALES catalogs.
 */
public class ProductSkuApiTest extends ApiTestSupport {

	private static final String TIMES = "\"startTime\":\"2024-01-01T00:00:00+00:00\",\"endTime\":\"2030-01-01T00:00:00+00:00\"";

	private long business;
	private String token;
	private long collection;
	/** The products path of an OPEN project in master; the SKUs path is its sibling. */
	private String products;
	private String skus;

	@Before
	public void setUp() throws Exception {
		business = newBusinessId();
		token = adminToken(business);
		collection = createCollection(business);
		String project = createProject("master", "MASTER");
		products = "/catalogs/master/projects/" + project + "/products";
		skus = "/catalogs/master/projects/" + project + "/skus";
	}

	private MockHttpServletResponse api(HttpMethod method, String path, Object body) throws Exception {
		return send(method, path, token, collection, body);
	}

	private JsonNode ok(MockHttpServletResponse response, int status) throws Exception {
		assertEquals(response.getContentAsString(), status, response.getStatus());
		return status == 204 ? null : json(response);
	}

	private void assertError(MockHttpServletResponse response, int status, String code) throws Exception {
		assertEquals(response.getContentAsString(), status, response.getStatus());
		assertEquals(code, json(response).get("responseCode").asText());
	}

	private String createProject(String catalog, String type) throws Exception {
		return ok(api(HttpMethod.POST, "/catalogs/" + catalog + "/projects", "{\"name\":\"Drop " + type
				+ "\",\"type\":\"" + type + "\",\"state\":\"OPEN\",\"targetCompletionDate\":\"2099-01-01T00:00:00+00:00\"}"),
				201).get("identifier").asText();
	}

	/** A property in en_US; the value is JSON text (a quoted string, or an escaped JSON document). */
	private static String prop(String attributeId, String value) {
		return "{\"attributeId\":\"" + attributeId + "\",\"locale\":\"en_US\",\"value\":" + value + "}";
	}

	/** A create body: identifier, the fixed times, optional extra fields and the properties. */
	private static String item(String identifier, String extra, String... properties) {
		return "{\"identifier\":\"" + identifier + "\"," + TIMES + extra + ",\"properties\":["
				+ String.join(",", properties) + "]}";
	}

	private MockHttpServletResponse post(String path, String identifier, String... properties) throws Exception {
		return api(HttpMethod.POST, path, item(identifier, "", properties));
	}

	private void createAttribute(String body) throws Exception {
		ok(api(HttpMethod.POST, "/attributes", body), 201);
	}

	private MockHttpServletResponse list(String path, String... params) throws Exception {
		MockHttpServletRequestBuilder builder = call(HttpMethod.GET, path, token, collection, null);
		for (int i = 0; i < params.length; i += 2) {
			builder.param(params[i], params[i + 1]);
		}
		return mvc.perform(builder).andReturn().getResponse();
	}

	private static List<String> values(JsonNode properties, String attributeId) {
		List<String> values = new ArrayList<>();
		properties.forEach(p -> {
			if (attributeId.equals(p.get("attributeId").asText())) {
				values.add(p.get("value").asText());
			}
		});
		return values;
	}

	@Test
	public void createProductNamingItsSkus() throws Exception {
		ok(post(skus, "S1", prop("name", "\"Shirt S\"")), 201);

		JsonNode product = ok(api(HttpMethod.POST, products, item("P1", ",\"skuIds\":[\"S1\"]",
				prop("name", "\"Shirt\""))), 201);

		assertEquals("ACTIVE", product.get("status").asText());
		assertEquals("ENABLED", product.get("visible").asText());
		assertEquals("[\"S1\"]", product.get("skuIds").toString());
		assertError(post(products, "P1"), 409, "CAPR0000001");
		assertError(api(HttpMethod.POST, products, item("P2", ",\"skuIds\":[\"S1\",\"NOPE\"]")), 404, "CASK0000002");
	}

	@Test
	public void listProductsWithPagingSortFiltersAndTotal() throws Exception {
		for (String id : Arrays.asList("P1", "P2", "P3")) {
			ok(post(products, id, prop("name", "\"Shirt " + id + "\"")), 201);
		}

		JsonNode page = ok(list(products, "page", "1", "size", "2", "sort",
				"{\"sort\":[{\"field\":\"identifier\",\"direction\":\"DESC\"}]}"), 200);
		assertEquals("P3", page.get("products").get(0).get("identifier").asText());
		assertEquals(2, page.get("pageableInfo").get("count").asInt());
		assertEquals(3, page.get("pageableInfo").get("totalCount").asLong());
		assertEquals(3, ok(list(products, "page", "2", "size", "2"), 200).get("pageableInfo").get("totalCount")
				.asLong());
		JsonNode filtered = ok(list(products, "filters",
				"{\"filters\":[{\"field\":\"identifier\",\"operation\":\"EQUALS\",\"value\":\"P2\"}]}"), 200);
		assertEquals(1, filtered.get("products").size());
		assertEquals("P2", filtered.get("products").get(0).get("identifier").asText());
		assertError(list(products, "page", "3", "size", "2"), 404, "CAPR0000002");
	}

	@Test
	public void getProductInALocale() throws Exception {
		ok(api(HttpMethod.PATCH, "/collections/" + collection + "/properties?businessId=" + business,
				"[{\"name\":\"applicablelocales\",\"value\":\"en_US,fr_FR\"}]"), 200);
		ok(post(products, "P1", prop("name", "\"Shirt\""),
				"{\"attributeId\":\"name\",\"locale\":\"fr_FR\",\"value\":\"Chemise\"}"), 201);

		JsonNode french = ok(list(products + "/P1", "locale", "fr_FR"), 200);

		assertEquals(1, french.get("properties").size());
		assertEquals("Chemise", french.get("properties").get(0).get("value").asText());
		assertEquals(2, ok(api(HttpMethod.GET, products + "/P1", null), 200).get("properties").size());
		assertError(api(HttpMethod.GET, products + "/P9", null), 404, "CAPR0000002");
	}

	@Test
	public void replaceProduct() throws Exception {
		ok(post(products, "P1", prop("name", "\"Shirt\""), prop("keyword", "\"summer\"")), 201);

		JsonNode product = ok(api(HttpMethod.PUT, products + "/P1", "{\"status\":\"INACTIVE\",\"visible\":\"DISABLED\","
				+ TIMES + ",\"properties\":[" + prop("name", "\"Shirt 2\"") + "]}"), 200);

		assertEquals("INACTIVE", product.get("status").asText());
		assertEquals(1, product.get("properties").size());
		assertEquals(Arrays.asList("Shirt 2"), values(product.get("properties"), "name"));
	}

	@Test
	public void patchProductMergesProperties() throws Exception {
		ok(post(products, "P1", prop("name", "\"Shirt\"")), 201);

		JsonNode product = ok(api(HttpMethod.PATCH, products + "/P1",
				"{\"visible\":\"DISABLED\",\"properties\":[" + prop("keyword", "\"summer\"") + "]}"), 200);

		assertEquals("DISABLED", product.get("visible").asText());
		assertEquals(Arrays.asList("Shirt"), values(product.get("properties"), "name"));
		assertEquals(Arrays.asList("summer"), values(product.get("properties"), "keyword"));
	}

	@Test
	public void deleteProduct() throws Exception {
		ok(post(products, "P1"), 201);

		ok(api(HttpMethod.DELETE, products + "/P1", null), 204);

		assertError(api(HttpMethod.GET, products + "/P1", null), 404, "CAPR0000002");
		assertError(api(HttpMethod.DELETE, products + "/P1", null), 404, "CAPR0000002");
	}

	@Test
	public void replaceProductProperties() throws Exception {
		ok(post(products, "P1", prop("name", "\"Shirt\""), prop("keyword", "\"summer\"")), 201);

		JsonNode answer = ok(api(HttpMethod.PUT, products + "/P1/properties", "[" + prop("name", "\"Shirt 3\"") + "]"),
				200);

		assertEquals(1, answer.get("count").asInt());
		assertEquals(Arrays.asList("Shirt 3"), values(answer.get("productProperties"), "name"));
	}

	@Test
	public void patchProductProperties() throws Exception {
		ok(post(products, "P1", prop("name", "\"Shirt\"")), 201);

		JsonNode answer = ok(api(HttpMethod.PATCH, products + "/P1/properties",
				"[" + prop("keyword", "\"winter\"") + "]"), 200);

		assertEquals(2, answer.get("count").asInt());
		assertEquals(Arrays.asList("winter"), values(answer.get("productProperties"), "keyword"));
	}

	@Test
	public void createSkuAndRefuseDuplicatesAndTheCategoryAttribute() throws Exception {
		JsonNode sku = ok(post(skus, "S1", prop("name", "\"Shirt S\"")), 201);

		assertEquals("S1", sku.get("identifier").asText());
		assertEquals(Arrays.asList("Shirt S"), values(sku.get("properties"), "name"));
		assertError(post(skus, "S1"), 409, "CASK0000001");
		assertError(post(skus, "S2", prop("defaultproductcategoryid", "\"c1\"")), 409,
				"validation.sku.default.product.category.attribute.not.allowed");
	}

	@Test
	public void listSkusWithTotal() throws Exception {
		ok(post(skus, "S1"), 201);
		ok(post(skus, "S2"), 201);

		JsonNode page = ok(list(skus, "page", "1", "size", "1"), 200);

		assertEquals(1, page.get("skus").size());
		assertEquals(2, page.get("pageableInfo").get("totalCount").asLong());
	}

	@Test
	public void getSku() throws Exception {
		ok(post(skus, "S1", prop("name", "\"Shirt S\"")), 201);

		assertEquals("Shirt S", ok(api(HttpMethod.GET, skus + "/S1", null), 200).get("properties").get(0)
				.get("value").asText());
		assertError(api(HttpMethod.GET, skus + "/S9", null), 404, "CASK0000002");
	}

	@Test
	public void replaceSku() throws Exception {
		ok(post(skus, "S1", prop("name", "\"Shirt S\""), prop("keyword", "\"summer\"")), 201);

		JsonNode sku = ok(api(HttpMethod.PUT, skus + "/S1", "{\"status\":\"ACTIVE\",\"visible\":\"ENABLED\"," + TIMES
				+ ",\"properties\":[" + prop("name", "\"Shirt S2\"") + "]}"), 200);

		assertEquals(1, sku.get("properties").size());
		assertEquals(Arrays.asList("Shirt S2"), values(sku.get("properties"), "name"));
	}

	@Test
	public void patchSku() throws Exception {
		ok(post(skus, "S1", prop("name", "\"Shirt S\"")), 201);

		JsonNode sku = ok(api(HttpMethod.PATCH, skus + "/S1", "{\"visible\":\"DISABLED\"}"), 200);

		assertEquals("DISABLED", sku.get("visible").asText());
		assertEquals(Arrays.asList("Shirt S"), values(sku.get("properties"), "name"));
	}

	@Test
	public void deleteSku() throws Exception {
		ok(post(skus, "S1"), 201);

		ok(api(HttpMethod.DELETE, skus + "/S1", null), 204);

		assertError(api(HttpMethod.GET, skus + "/S1", null), 404, "CASK0000002");
	}

	@Test
	public void replaceSkuProperties() throws Exception {
		ok(post(skus, "S1", prop("name", "\"Shirt S\""), prop("keyword", "\"summer\"")), 201);

		JsonNode answer = ok(api(HttpMethod.PUT, skus + "/S1/properties", "[" + prop("name", "\"Shirt S3\"") + "]"), 200);

		assertEquals(1, answer.get("count").asInt());
		assertEquals(Arrays.asList("Shirt S3"), values(answer.get("skuProperties"), "name"));
	}

	@Test
	public void patchSkuProperties() throws Exception {
		ok(post(skus, "S1", prop("name", "\"Shirt S\"")), 201);

		JsonNode answer = ok(api(HttpMethod.PATCH, skus + "/S1/properties", "[" + prop("keyword", "\"winter\"") + "]"),
				200);

		assertEquals(2, answer.get("count").asInt());
		assertEquals(Arrays.asList("winter"), values(answer.get("skuProperties"), "keyword"));
	}

	@Test
	public void writesNeedAnOpenProjectWhileReadsDoNot() throws Exception {
		ok(post(skus, "S1"), 201);
		ok(post(products, "P1"), 201);
		String project = products.split("/")[4];
		ok(api(HttpMethod.PATCH, "/catalogs/master/projects/" + project, "{\"state\":\"SUBMITTED\"}"), 200);
		String productState = "validation.product.project.state.not.open";
		String skuState = "validation.sku.project.state.not.open";
		String replace = "{\"status\":\"ACTIVE\",\"visible\":\"ENABLED\"," + TIMES + "}";
		String properties = "[" + prop("name", "\"x\"") + "]";

		assertError(post(products, "P2"), 409, productState);
		assertError(api(HttpMethod.PUT, products + "/P1", replace), 409, productState);
		assertError(api(HttpMethod.PATCH, products + "/P1", "{\"status\":\"INACTIVE\"}"), 409, productState);
		assertError(api(HttpMethod.PUT, products + "/P1/properties", properties), 409, productState);
		assertError(api(HttpMethod.PATCH, products + "/P1/properties", properties), 409, productState);
		assertError(api(HttpMethod.DELETE, products + "/P1", null), 409, productState);
		assertError(post(skus, "S2"), 409, skuState);
		assertError(api(HttpMethod.PUT, skus + "/S1", replace), 409, skuState);
		assertError(api(HttpMethod.PATCH, skus + "/S1", "{\"visible\":\"DISABLED\"}"), 409, skuState);
		assertError(api(HttpMethod.PUT, skus + "/S1/properties", properties), 409, skuState);
		assertError(api(HttpMethod.PATCH, skus + "/S1/properties", properties), 409, skuState);
		assertError(api(HttpMethod.DELETE, skus + "/S1", null), 409, skuState);
		ok(api(HttpMethod.GET, products + "/P1", null), 200);
		ok(api(HttpMethod.GET, skus, null), 200);
	}

	@Test
	public void defaultProjectNeedsTheCollectionAccessAndThePrivilege() throws Exception {
		String defaultProducts = "/catalogs/master/projects/default/products";
		String defaultSkus = "/catalogs/master/projects/default/skus";
		ok(post(defaultSkus, "S1"), 201);
		ok(api(HttpMethod.POST, defaultProducts, item("P1", ",\"skuIds\":[\"S1\"]")), 201);
		// A product in a real project may name a SKU of project default.
		ok(api(HttpMethod.POST, products, item("P2", ",\"skuIds\":[\"S1\"]")), 201);

		String[] withoutDefault = Arrays.stream(ALL_PRIVILEGES).filter(p -> !p.equals("catalog/defaultproject/catalog"))
				.toArray(String[]::new);
		String limited = token(business, withoutDefault, "ROLE_CATALOG_ADMIN");
		assertError(send(HttpMethod.POST, defaultProducts, limited, collection, item("P3", "")), 409,
				"validation.product.default.project.notallow.create");
		assertError(send(HttpMethod.POST, defaultSkus, limited, collection, item("S3", "")), 409,
				"validation.sku.default.project.notallow.create");
		// The SKU property endpoints make no default-project check.
		ok(send(HttpMethod.PATCH, defaultSkus + "/S1/properties", limited, collection,
				"[" + prop("name", "\"x\"") + "]"), 200);

		MockHttpServletResponse closed = send(HttpMethod.POST, "/collections?businessId=" + business, token, 0,
				"{\"name\":\"Closed store\",\"properties\":[{\"name\":\"defaultprojectaccess\",\"value\":\"false\"}]}");
		long closedCollection = ok(closed, 201).get("id").asLong();
		assertError(send(HttpMethod.POST, defaultProducts, token, closedCollection, item("P1", "")), 409,
				"validation.project.defaultproject.access");
		assertError(send(HttpMethod.POST, defaultSkus, token, closedCollection, item("S1", "")), 409,
				"validation.project.defaultproject.access");
	}

	@Test
	public void valuesAreCheckedAgainstTheirAttributesAndCustomValidators() throws Exception {
		createAttribute("{\"identifier\":\"material\",\"status\":\"ACTIVE\",\"type\":\"STATIC\",\"dataType\":\"STRING\","
				+ "\"properties\":[{\"locale\":\"en_US\",\"name\":\"Material\",\"validationData\":\"1to5\"}]}");
		ok(post(products, "P1", prop("material", "\"silk\"")), 201);

		assertError(post(products, "P2", prop("material", "\"cotton blend\"")), 409, "validation.properties.value");
		assertError(post(skus, "S2", prop("material", "\"cotton blend\"")), 409, "validation.properties.value");
		assertError(api(HttpMethod.PATCH, products + "/P1/properties", "[" + prop("material", "\"cotton blend\"") + "]"),
				409, "validation.properties.value");
		assertError(post(products, "P2", prop("nosuch", "\"x\"")), 404, "CAAB0000002");
		// CUSTOM attributes: the validator class named in the attribute's validation data.
		assertError(post(products, "P2", prop("upsellproductids", "\"NOPE\"")), 404, "CAPR0000002");
		assertError(post(products, "P2", prop("upsellproductids", "\"P2\"")), 409,
				"validation.current.product.should.not.allow");
		assertError(post(skus, "S2", prop("upsellproductids", "\"P1\"")), 409,
				"validation.product.only.allow.upsell.crossell");
		assertEquals(Arrays.asList("P1"), values(ok(post(products, "P2", prop("upsellproductids", "\"P1\"")), 201)
				.get("properties"), "upsellproductids"));
		assertError(post(products, "P3", prop("collectionproductids", "\"P1\"")), 409,
				"validation.product.type.not.found");
		ok(post(products, "P3", prop("producttype", "\"collection\""), prop("collectionproductids", "\"P1,P2\"")), 201);
	}

	@Test
	public void dynamicImageUrlsAreBuiltFromTheCollectionImageFolder() throws Exception {
		createAttribute("{\"identifier\":\"color\",\"status\":\"ACTIVE\",\"type\":\"STATIC\",\"dataType\":\"STRING\","
				+ "\"properties\":[{\"locale\":\"en_US\",\"name\":\"Color\",\"validationData\":\"1to20\"}]}");
		createAttribute("{\"identifier\":\"mainimage\",\"status\":\"ACTIVE\",\"type\":\"DYNAMIC\",\"dataType\":\"DYNAMIC\","
				+ "\"validation\":\"DynamicImage\",\"properties\":[{\"locale\":\"en_US\",\"name\":\"Main image\","
				+ "\"validationData\":\"<imagefolder>/<itemId>_<color>.jpg\"}]}");
		createAttribute("{\"identifier\":\"gallery\",\"status\":\"ACTIVE\",\"type\":\"DYNAMIC\",\"dataType\":\"DYNAMIC\","
				+ "\"validation\":\"DynamicImageWithText\",\"properties\":[{\"locale\":\"en_US\",\"name\":\"Gallery\","
				+ "\"validationData\":\"<imagefolder>/<itemId>/g<index>.png\"}]}");
		String gallery = "\"{\\\"dynamicassets\\\":[{\\\"imageurl\\\":\\\"\\\",\\\"alttext\\\":\\\"front\\\"},"
				+ "{\\\"imageurl\\\":\\\"http://cdn/x.png\\\",\\\"alttext\\\":\\\"side\\\"}]}\"";
		String[] properties = { prop("color", "\"red\""), prop("mainimage", "\"ignored\""), prop("gallery", gallery) };
		ok(post(products, "P1", properties), 201);
		ok(post(skus, "S1", properties), 201);

		JsonNode product = ok(api(HttpMethod.GET, products + "/P1", null), 200).get("properties");
		assertEquals(Arrays.asList("/images/P1_red.jpg"), values(product, "mainimage"));
		JsonNode assets = JSON.readTree(values(product, "gallery").get(0)).get("dynamicassets");
		assertEquals("/images/P1/g1.png", assets.get(0).get("imageurl").asText());
		assertEquals("http://cdn/x.png", assets.get(1).get("imageurl").asText());
		assertEquals(Arrays.asList("/images/S1_red.jpg"),
				values(ok(api(HttpMethod.GET, skus + "/S1", null), 200).get("properties"), "mainimage"));
		// A write after a read must store the empty url, not the one built for the read.
		ok(api(HttpMethod.PATCH, products + "/P1", "{\"status\":\"INACTIVE\"}"), 200);

		ok(api(HttpMethod.PATCH, "/collections/" + collection + "/properties?businessId=" + business,
				"[{\"name\":\"imagefolder\",\"value\":\"/pics\"}]"), 200);

		product = ok(api(HttpMethod.GET, products + "/P1", null), 200).get("properties");
		assertEquals(Arrays.asList("/pics/P1_red.jpg"), values(product, "mainimage"));
		assertEquals("/pics/P1/g1.png", JSON.readTree(values(product, "gallery").get(0)).get("dynamicassets").get(0)
				.get("imageurl").asText());
		assertTrue(ok(list(skus), 200).toString().contains("/pics/S1/g1.png"));
		assertError(post(products, "P2", prop("gallery", "\"{\\\"dynamicassets\\\":[{\\\"alttext\\\":\\\"x\\\"}]}\"")),
				409, "validation.image.url.key.required.in.value");
	}

	@Test
	public void readsInALocaleLeaveTheStoredPropertiesAlone() throws Exception {
		ok(api(HttpMethod.PATCH, "/collections/" + collection + "/properties?businessId=" + business,
				"[{\"name\":\"applicablelocales\",\"value\":\"en_US,fr_FR\"}]"), 200);
		String french = "{\"attributeId\":\"name\",\"locale\":\"fr_FR\",\"value\":\"Chemise\"}";
		ok(post(products, "P1", prop("name", "\"Shirt\""), french), 201);
		ok(post(skus, "S1", prop("name", "\"Shirt\""), french), 201);
		ok(list(products + "/P1", "locale", "fr_FR"), 200);
		ok(list(skus + "/S1", "locale", "fr_FR"), 200);

		assertEquals(2, ok(api(HttpMethod.PATCH, products + "/P1", "{\"status\":\"INACTIVE\"}"), 200).get("properties")
				.size());
		assertEquals(2, ok(api(HttpMethod.PATCH, skus + "/S1", "{\"status\":\"INACTIVE\"}"), 200).get("properties")
				.size());
	}

	@Test
	public void salesCatalogItemsMustExistInMasterDefault() throws Exception {
		ok(api(HttpMethod.POST, "/catalogs", "{\"identifier\":\"sales1\",\"type\":\"SALES\",\"startTime\":\"2024-01-01T00:00:00Z\","
				+ "\"endTime\":\"2099-12-31T00:00:00Z\",\"properties\":[{\"name\":\"name\",\"value\":\"Sales\",\"locale\":\"en_US\"}]}"),
				201);
		String sales = "/catalogs/sales1/projects/" + createProject("sales1", "SALE");
		ok(post(products, "P1"), 201);
		ok(post(skus, "S1"), 201);
		ok(post("/catalogs/master/projects/default/products", "DP1"), 201);
		ok(post("/catalogs/master/projects/default/skus", "DS1"), 201);
		String code = "validation.product.sku.cannot.create.delete.catalog.sales";

		// P1 and S1 live in a project of master, not in its default project.
		assertError(post(sales + "/products", "P1"), 409, code);
		assertError(post(sales + "/skus", "S1"), 409, code);
		assertFalse(ok(post(sales + "/products", "DP1"), 201).get("identifier").isNull());
		ok(post(sales + "/skus", "DS1"), 201);
	}
}
