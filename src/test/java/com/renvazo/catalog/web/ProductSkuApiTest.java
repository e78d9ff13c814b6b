/*
 * Tests the product and SKU endpoints, with their properties, within one collection. setUp creates
 * a collection and an OPEN MASTER project in catalog master, and stores its products and SKUs
 * paths, which most tests write under. Bodies are built as strings by prop, item and post.
 * assertPropertiesReplaced and assertPropertiesPatched run once for products and once for SKUs,
 * taking the name of the list field in the answer. Other tests change the project state, the
 * token's privileges or collection properties such as the locales and the image folder, then check
 * the status or error code of each request.
 */
package com.renvazo.catalog.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.renvazo.catalog.ApiTestSupport;
import com.renvazo.catalog.model.entity.ModelValueUsageId;
import com.renvazo.catalog.repository.ModelValueUsageRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * Products and SKUs with their properties in catalog master, in an OPEN project and in project
 * default, through the HTTP endpoints; with the rules they rest on: project state, default-project
 * access, attribute validation (CUSTOM validators included), dynamic image URLs, SALES catalogs.
 */
public class ProductSkuApiTest extends ApiTestSupport {

	/**
	 * Added to every create body straight after the identifier, and to the PUT bodies.
	 */
	private static final String TIMES = "\"startTime\":\"2024-01-01T00:00:00+00:00\",\"endTime\":\"2030-01-01T00:00:00+00:00\"";

	/**
	 * Used only to wait until an asynchronously written usage record appears.
	 */
	@Autowired
	private ModelValueUsageRepository usageRepository;

	/** The products path of an OPEN project in master; the SKUs path is its sibling. */
	private String products;
	private String skus;

	@Before
	public void setUp() throws Exception {
		newCollection();
		// The new project's identifier becomes the fourth path segment, which later tests recover
		// with split("/")[4].
		String project = createProject("master", "MASTER");
		products = "/catalogs/master/projects/" + project + "/products";
		skus = "/catalogs/master/projects/" + project + "/skus";
	}

	private String createProject(String catalog, String type) throws Exception {
		// The project is OPEN with a completion date far ahead, because writes under a project
		// that is not OPEN are refused.
		String body = "{\"name\":\"Drop " + type + "\",\"type\":\"" + type
				+ "\",\"state\":\"OPEN\",\"targetCompletionDate\":\"2099-01-01T00:00:00+00:00\"}";
		// The identifier comes from the 201 answer for the catalog given, so the same helper
		// serves the sales catalog.
		return assertStatus(201, api(HttpMethod.POST, "/catalogs/" + catalog + "/projects", body)).get("identifier")
				.asText();
	}

	/** A property in en_US; the value is JSON text (a quoted string, or an escaped JSON document). */
	private static String prop(String attributeId, String value) {
		// The value is inserted raw: prop("name", "\"Shirt\"") gives a JSON string, and
		// prop("colour", "null") gives JSON null.
		return "{\"attributeId\":\"" + attributeId + "\",\"locale\":\"en_US\",\"value\":" + value + "}";
	}

	/** A create body: identifier, the fixed times, optional extra fields and the properties. */
	private static String item(String identifier, String extra, String... properties) {
		// extra must begin with a comma when it is not empty, for example ",\"skuIds\":[\"S1\"]".
		// No properties gives "properties":[].
		return "{\"identifier\":\"" + identifier + "\"," + TIMES + extra + ",\"properties\":["
				+ String.join(",", properties) + "]}";
	}

	/**
	 * The response is unasserted, so each test can expect 201 or a specific error.
	 */
	private MockHttpServletResponse post(String path, String identifier, String... properties) throws Exception {
		return api(HttpMethod.POST, path, item(identifier, "", properties));
	}

	private void createAttribute(String body) throws Exception {
		assertStatus(201, api(HttpMethod.POST, "/attributes", body));
	}

	/** PUT or PATCH of the properties of a product or SKU (its path) with one property. */
	private MockHttpServletResponse writeProperty(HttpMethod method, String itemPath, String property)
			throws Exception {
		// The properties endpoint takes a bare JSON array, here with one element.
		return api(method, itemPath + "/properties", "[" + property + "]");
	}

	/** PATCH of the collection's properties (a JSON array), answered with 200. */
	private void patchCollectionProperties(String properties) throws Exception {
		// The collection is named both in the path and, through businessId, by its business.
		assertStatus(200, api(HttpMethod.PATCH, "/collections/" + collection + "/properties?businessId=" + business,
				properties));
	}

	/** PUT of a product's or SKU's properties replaces them: only the one sent is left. */
	private void assertPropertiesReplaced(String path, String identifier, String listField) throws Exception {
		// The item starts with two properties, name and keyword.
		assertStatus(201, post(path, identifier, prop("name", "\"Shirt\""), prop("keyword", "\"summer\"")));

		JsonNode answer = assertStatus(200,
				writeProperty(HttpMethod.PUT, path + "/" + identifier, prop("name", "\"Shirt 3\"")));

		// count is the number of properties held after the write: one, because keyword was
		// removed.
		assertEquals(1, answer.get("count").asInt());
		assertEquals(Arrays.asList("Shirt 3"), values(answer.get(listField), "name"));
	}

	/**
	 * PATCH of a product's or SKU's properties merges the one sent with the stored ones: the model
	 * value a kept property names stays in use, and an item stored without properties gets the sent
	 * ones.
	 */
	private void assertPropertiesPatched(String path, String identifier, String listField) throws Exception {
		// Creates the colour model and a MODEL attribute that refers to it, so that properties can
		// name colour values and create usage.
		assertStatus(201, api(HttpMethod.POST, "/models", "{\"modelId\":\"colour\",\"type\":\"TEMPLATE\","
				+ "\"status\":\"ACTIVE\",\"properties\":[{\"name\":\"Colour\",\"locale\":\"en_US\"}]}"));
		createAttribute("{\"identifier\":\"colour\",\"status\":\"ACTIVE\",\"type\":\"STATIC\",\"dataType\":\"MODEL\","
				+ "\"modelId\":\"colour\",\"properties\":[{\"locale\":\"en_US\",\"name\":\"Colour\"}]}");
		// Strips the last path segment, so /catalogs/master/projects/<p>/products becomes
		// /catalogs/master/projects/<p>/models/colour/modelValues.
		String modelValues = path.substring(0, path.lastIndexOf('/')) + "/models/colour/modelValues";
		assertStatus(201, api(HttpMethod.POST, modelValues, "{\"modelValueId\":\"blue\",\"status\":\"ACTIVE\"}"));
		assertStatus(201, api(HttpMethod.POST, modelValues, "{\"modelValueId\":\"red\",\"status\":\"ACTIVE\"}"));
		// An item created with a null colour and then patched to red links red, so red cannot be
		// deleted.
		assertStatus(201, post(path, identifier + "n", prop("colour", "null")));
		assertStatus(200, writeProperty(HttpMethod.PATCH, path + "/" + identifier + "n", prop("colour", "\"red\"")));
		assertError(409, "CAMDVL0000003", api(HttpMethod.DELETE, modelValues + "/red", null));
		assertStatus(201, post(path, identifier, prop("name", "\"Shirt\""), prop("colour", "\"blue\"")));
		// The create writes the usage asynchronously: waits up to 5 s for it.
		ModelValueUsageId blue = new ModelValueUsageId(collection, "master", path.split("/")[4], "blue");
		// Polls up to 50 times at 100 ms and stops as soon as the usage record for blue exists.
		for (int i = 0; i < 50 && !usageRepository.findById(blue).isPresent(); i++) {
			Thread.sleep(100);
		}

		JsonNode answer = assertStatus(200,
				writeProperty(HttpMethod.PATCH, path + "/" + identifier, prop("keyword", "\"winter\"")));

		// name and colour from the create plus the patched keyword give 3 properties.
		assertEquals(3, answer.get("count").asInt());
		assertEquals(Arrays.asList("winter"), values(answer.get(listField), "keyword"));
		// The patch sent only keyword, yet blue is still in use through the kept colour property.
		assertError(409, "CAMDVL0000003", api(HttpMethod.DELETE, modelValues + "/blue", null));
		// This create body has no properties member at all, and the patch still stores the one it
		// sends.
		assertStatus(201, api(HttpMethod.POST, path, "{\"identifier\":\"" + identifier + "b\"," + TIMES + "}"));
		assertStatus(200, writeProperty(HttpMethod.PATCH, path + "/" + identifier + "b", prop("keyword", "\"k\"")));
		assertEquals(Arrays.asList("k"), values(
				assertStatus(200, api(HttpMethod.GET, path + "/" + identifier + "b", null)).get("properties"), "keyword"));
	}

	/**
	 * Collects the value text of every property with the given attributeId, in answer order; the
	 * list is empty when none matches.
	 */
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
		// The SKU is created first, so the product can name it in skuIds.
		assertStatus(201, post(skus, "S1", prop("name", "\"Shirt S\"")));

		JsonNode product = assertStatus(201, api(HttpMethod.POST, products, item("P1", ",\"skuIds\":[\"S1\"]",
				prop("name", "\"Shirt\""))));

		// The product was created without status or visible and reports ACTIVE and ENABLED.
		assertEquals("ACTIVE", product.get("status").asText());
		assertEquals("ENABLED", product.get("visible").asText());
		assertEquals("[\"S1\"]", product.get("skuIds").toString());
		assertError(409, "CAPR0000001", post(products, "P1"));
		// The duplicate check ignores case; a lookup by the other casing still finds nothing.
		assertError(409, "CAPR0000001", post(products, "p1"));
		assertError(404, "CAPR0000002", api(HttpMethod.DELETE, products + "/p1", null));
		// One unknown SKU in skuIds refuses the whole product with the SKU-not-found code.
		assertError(404, "CASK0000002", api(HttpMethod.POST, products, item("P2", ",\"skuIds\":[\"S1\",\"NOPE\"]")));
	}

	@Test
	public void listProductsWithPagingSortFiltersAndTotal() throws Exception {
		for (String id : Arrays.asList("P1", "P2", "P3")) {
			assertStatus(201, post(products, id, prop("name", "\"Shirt " + id + "\"")));
		}

		JsonNode page = assertStatus(200, get(products, "page", "1", "size", "2", "sort",
				"{\"sort\":[{\"field\":\"identifier\",\"direction\":\"DESC\"}]}"));
		// Sorted by identifier descending, P3 leads page 1.
		assertEquals("P3", page.get("products").get(0).get("identifier").asText());
		assertEquals(2, page.get("pageableInfo").get("count").asInt());
		// totalCount counts all three products, on page 1 and on page 2 alike.
		assertEquals(3, page.get("pageableInfo").get("totalCount").asLong());
		assertEquals(3, assertStatus(200, get(products, "page", "2", "size", "2")).get("pageableInfo").get("totalCount")
				.asLong());
		JsonNode filtered = assertStatus(200, get(products, "filters",
				"{\"filters\":[{\"field\":\"identifier\",\"operation\":\"EQUALS\",\"value\":\"P2\"}]}"));
		assertEquals(1, filtered.get("products").size());
		assertEquals("P2", filtered.get("products").get(0).get("identifier").asText());
		// Page 3 of size 2 lies beyond three products, and a missing page answers with the
		// product-not-found code.
		assertError(404, "CAPR0000002", get(products, "page", "3", "size", "2"));
	}

	@Test
	public void getProductInALocale() throws Exception {
		// Adds fr_FR to the collection's locales so a fr_FR property is accepted on create.
		patchCollectionProperties("[{\"name\":\"applicablelocales\",\"value\":\"en_US,fr_FR\"}]");
		assertStatus(201, post(products, "P1", prop("name", "\"Shirt\""),
				"{\"attributeId\":\"name\",\"locale\":\"fr_FR\",\"value\":\"Chemise\"}"));

		JsonNode french = assertStatus(200, get(products + "/P1", "locale", "fr_FR"));

		// With locale fr_FR only the French property is returned; without a locale both are
		// returned.
		assertEquals(1, french.get("properties").size());
		assertEquals("Chemise", french.get("properties").get(0).get("value").asText());
		assertEquals(2, assertStatus(200, api(HttpMethod.GET, products + "/P1", null)).get("properties").size());
		assertError(404, "CAPR0000002", api(HttpMethod.GET, products + "/P9", null));
	}

	@Test
	public void replaceProduct() throws Exception {
		assertStatus(201, post(products, "P1", prop("name", "\"Shirt\""), prop("keyword", "\"summer\"")));

		// PUT takes the whole product: status, visible, times and a full property list.
		JsonNode product = assertStatus(200, api(HttpMethod.PUT, products + "/P1",
				"{\"status\":\"INACTIVE\",\"visible\":\"DISABLED\"," + TIMES + ",\"properties\":["
						+ prop("name", "\"Shirt 2\"") + "]}"));

		assertEquals("INACTIVE", product.get("status").asText());
		// The stored keyword is gone, because PUT replaces the properties instead of merging them.
		assertEquals(1, product.get("properties").size());
		assertEquals(Arrays.asList("Shirt 2"), values(product.get("properties"), "name"));
	}

	@Test
	public void patchProductMergesProperties() throws Exception {
		assertStatus(201, post(products, "P1", prop("name", "\"Shirt\"")));

		// PATCH changes only what it sends and merges the sent properties with the stored ones.
		JsonNode product = assertStatus(200, api(HttpMethod.PATCH, products + "/P1",
				"{\"visible\":\"DISABLED\",\"properties\":[" + prop("keyword", "\"summer\"") + "]}"));

		assertEquals("DISABLED", product.get("visible").asText());
		assertEquals(Arrays.asList("Shirt"), values(product.get("properties"), "name"));
		assertEquals(Arrays.asList("summer"), values(product.get("properties"), "keyword"));
	}

	@Test
	public void deleteProduct() throws Exception {
		assertStatus(201, post(products, "P1"));

		assertStatus(204, api(HttpMethod.DELETE, products + "/P1", null));

		// After a delete, both a read and a second delete answer with the product-not-found code.
		assertError(404, "CAPR0000002", api(HttpMethod.GET, products + "/P1", null));
		assertError(404, "CAPR0000002", api(HttpMethod.DELETE, products + "/P1", null));
	}

	@Test
	public void replaceProductProperties() throws Exception {
		assertPropertiesReplaced(products, "P1", "productProperties");
	}

	@Test
	public void patchProductProperties() throws Exception {
		assertPropertiesPatched(products, "P1", "productProperties");
	}

	@Test
	public void replaceSkuProperties() throws Exception {
		assertPropertiesReplaced(skus, "S1", "skuProperties");
	}

	@Test
	public void patchSkuProperties() throws Exception {
		assertPropertiesPatched(skus, "S1", "skuProperties");
	}

	@Test
	public void createSkuAndRefuseDuplicatesAndTheCategoryAttribute() throws Exception {
		JsonNode sku = assertStatus(201, post(skus, "S1", prop("name", "\"Shirt S\"")));

		assertEquals("S1", sku.get("identifier").asText());
		assertEquals(Arrays.asList("Shirt S"), values(sku.get("properties"), "name"));
		assertError(409, "CASK0000001", post(skus, "S1"));
		// The SKU duplicate check ignores case just as the product check does, while lookup by the
		// other casing gives not found.
		assertError(409, "CASK0000001", post(skus, "s1"));
		assertError(404, "CASK0000002", api(HttpMethod.DELETE, skus + "/s1", null));
		// defaultproductcategoryid is refused on a SKU.
		assertError(409, "validation.sku.default.product.category.attribute.not.allowed",
				post(skus, "S2", prop("defaultproductcategoryid", "\"c1\"")));
	}

	@Test
	public void listSkusWithTotal() throws Exception {
		assertStatus(201, post(skus, "S1"));
		assertStatus(201, post(skus, "S2"));

		JsonNode page = assertStatus(200, get(skus, "page", "1", "size", "1"));

		assertEquals(1, page.get("skus").size());
		// Page size 1 returns one SKU, and totalCount still reports both.
		assertEquals(2, page.get("pageableInfo").get("totalCount").asLong());
	}

	@Test
	public void getSku() throws Exception {
		assertStatus(201, post(skus, "S1", prop("name", "\"Shirt S\"")));

		assertEquals("Shirt S", assertStatus(200, api(HttpMethod.GET, skus + "/S1", null)).get("properties").get(0)
				.get("value").asText());
		assertError(404, "CASK0000002", api(HttpMethod.GET, skus + "/S9", null));
	}

	@Test
	public void replaceSku() throws Exception {
		assertStatus(201, post(skus, "S1", prop("name", "\"Shirt S\""), prop("keyword", "\"summer\"")));

		JsonNode sku = assertStatus(200, api(HttpMethod.PUT, skus + "/S1",
				"{\"status\":\"ACTIVE\",\"visible\":\"ENABLED\"," + TIMES + ",\"properties\":["
						+ prop("name", "\"Shirt S2\"") + "]}"));

		// PUT replaces the SKU's properties, so keyword is dropped.
		assertEquals(1, sku.get("properties").size());
		assertEquals(Arrays.asList("Shirt S2"), values(sku.get("properties"), "name"));
	}

	@Test
	public void patchSku() throws Exception {
		assertStatus(201, post(skus, "S1", prop("name", "\"Shirt S\"")));

		JsonNode sku = assertStatus(200, api(HttpMethod.PATCH, skus + "/S1", "{\"visible\":\"DISABLED\"}"));

		assertEquals("DISABLED", sku.get("visible").asText());
		// A PATCH without properties keeps the stored ones.
		assertEquals(Arrays.asList("Shirt S"), values(sku.get("properties"), "name"));
	}

	@Test
	public void deleteSku() throws Exception {
		assertStatus(201, post(skus, "S1"));

		assertStatus(204, api(HttpMethod.DELETE, skus + "/S1", null));

		assertError(404, "CASK0000002", api(HttpMethod.GET, skus + "/S1", null));
	}

	@Test
	public void writesNeedAnOpenProjectWhileReadsDoNot() throws Exception {
		assertStatus(201, post(skus, "S1"));
		assertStatus(201, post(products, "P1"));
		String project = products.split("/")[4];
		// Moving the project to SUBMITTED closes it for writes.
		assertStatus(200, api(HttpMethod.PATCH, "/catalogs/master/projects/" + project, "{\"state\":\"SUBMITTED\"}"));
		String productState = "validation.product.project.state.not.open";
		String skuState = "validation.sku.project.state.not.open";
		String replace = "{\"status\":\"ACTIVE\",\"visible\":\"ENABLED\"," + TIMES + "}";
		String properties = "[" + prop("name", "\"x\"") + "]";

		// Every write refused below returns the state code of its own item type, products or SKUs.
		assertError(409, productState, post(products, "P2"));
		assertError(409, productState, api(HttpMethod.PUT, products + "/P1", replace));
		assertError(409, productState, api(HttpMethod.PATCH, products + "/P1", "{\"status\":\"INACTIVE\"}"));
		assertError(409, productState, api(HttpMethod.PUT, products + "/P1/properties", properties));
		assertError(409, productState, api(HttpMethod.PATCH, products + "/P1/properties", properties));
		assertError(409, productState, api(HttpMethod.DELETE, products + "/P1", null));
		assertError(409, skuState, post(skus, "S2"));
		assertError(409, skuState, api(HttpMethod.PUT, skus + "/S1", replace));
		assertError(409, skuState, api(HttpMethod.PATCH, skus + "/S1", "{\"visible\":\"DISABLED\"}"));
		assertError(409, skuState, api(HttpMethod.PUT, skus + "/S1/properties", properties));
		assertError(409, skuState, api(HttpMethod.PATCH, skus + "/S1/properties", properties));
		assertError(409, skuState, api(HttpMethod.DELETE, skus + "/S1", null));
		// Reads under the submitted project still succeed.
		assertStatus(200, api(HttpMethod.GET, products + "/P1", null));
		assertStatus(200, api(HttpMethod.GET, skus, null));
	}

	@Test
	public void defaultProjectNeedsTheCollectionAccessAndThePrivilege() throws Exception {
		String defaultProducts = "/catalogs/master/projects/default/products";
		String defaultSkus = "/catalogs/master/projects/default/skus";
		assertStatus(201, post(defaultSkus, "S1"));
		// Both products and SKUs can be written to project default with the suite's own token.
		assertStatus(201, api(HttpMethod.POST, defaultProducts, item("P1", ",\"skuIds\":[\"S1\"]")));
		// A product in a real project may name a SKU of project default.
		assertStatus(201, api(HttpMethod.POST, products, item("P2", ",\"skuIds\":[\"S1\"]")));

		// The same privileges without catalog/defaultproject/catalog, for a token that must be
		// refused creates in project default.
		String[] withoutDefault = Arrays.stream(ALL_PRIVILEGES).filter(p -> !p.equals("catalog/defaultproject/catalog"))
				.toArray(String[]::new);
		String limited = token(business, withoutDefault, "ROLE_CATALOG_ADMIN");
		assertError(409, "validation.product.default.project.notallow.create",
				send(HttpMethod.POST, defaultProducts, limited, collection, item("P3", "")));
		assertError(409, "validation.sku.default.project.notallow.create",
				send(HttpMethod.POST, defaultSkus, limited, collection, item("S3", "")));
		// The SKU property endpoints make no default-project check.
		assertStatus(200, send(HttpMethod.PATCH, defaultSkus + "/S1/properties", limited, collection,
				"[" + prop("name", "\"x\"") + "]"));

		// A collection created with defaultprojectaccess set to false refuses project default even
		// with the full-privilege token.
		MockHttpServletResponse closed = send(HttpMethod.POST, "/collections?businessId=" + business, token, 0,
				"{\"name\":\"Closed store\",\"properties\":[{\"name\":\"defaultprojectaccess\",\"value\":\"false\"}]}");
		long closedCollection = assertStatus(201, closed).get("id").asLong();
		assertError(409, "validation.project.defaultproject.access",
				send(HttpMethod.POST, defaultProducts, token, closedCollection, item("P1", "")));
		assertError(409, "validation.project.defaultproject.access",
				send(HttpMethod.POST, defaultSkus, token, closedCollection, item("S1", "")));
	}

	@Test
	public void valuesAreCheckedAgainstTheirAttributesAndCustomValidators() throws Exception {
		createAttribute("{\"identifier\":\"material\",\"status\":\"ACTIVE\",\"type\":\"STATIC\",\"dataType\":\"STRING\","
				+ "\"properties\":[{\"locale\":\"en_US\",\"name\":\"Material\",\"validationData\":\"1to5\"}]}");
		// silk passes the 1to5 validation data of material.
		assertStatus(201, post(products, "P1", prop("material", "\"silk\"")));

		// cotton blend fails the same rule, whether in a product create, a SKU create or a
		// property PATCH.
		assertError(409, "validation.properties.value", post(products, "P2", prop("material", "\"cotton blend\"")));
		assertError(409, "validation.properties.value", post(skus, "S2", prop("material", "\"cotton blend\"")));
		assertError(409, "validation.properties.value",
				writeProperty(HttpMethod.PATCH, products + "/P1", prop("material", "\"cotton blend\"")));
		// An attribute id the collection does not define answers with the attribute-not-found
		// code.
		assertError(404, "CAAB0000002", post(products, "P2", prop("nosuch", "\"x\"")));
		// CUSTOM attributes: the validator class named in the attribute's validation data.
		assertError(404, "CAPR0000002", post(products, "P2", prop("upsellproductids", "\"NOPE\"")));
		// A product naming itself among its upsell products is refused.
		assertError(409, "validation.current.product.should.not.allow",
				post(products, "P2", prop("upsellproductids", "\"P2\"")));
		// upsellproductids is refused on a SKU.
		assertError(409, "validation.product.only.allow.upsell.crossell",
				post(skus, "S2", prop("upsellproductids", "\"P1\"")));
		assertEquals(Arrays.asList("P1"), values(
				assertStatus(201, post(products, "P2", prop("upsellproductids", "\"P1\""))).get("properties"),
				"upsellproductids"));
		// collectionproductids is refused when the product gives no producttype; with producttype
		// collection it accepts two product ids.
		assertError(409, "validation.product.type.not.found",
				post(products, "P3", prop("collectionproductids", "\"P1\"")));
		assertStatus(201,
				post(products, "P3", prop("producttype", "\"collection\""), prop("collectionproductids", "\"P1,P2\"")));
	}

	@Test
	public void dynamicImageUrlsAreBuiltFromTheCollectionImageFolder() throws Exception {
		createAttribute("{\"identifier\":\"color\",\"status\":\"ACTIVE\",\"type\":\"STATIC\",\"dataType\":\"STRING\","
				+ "\"properties\":[{\"locale\":\"en_US\",\"name\":\"Color\",\"validationData\":\"1to20\"}]}");
		// On read, the template is filled from the image folder, the item id and the item's color
		// property. The stored text "ignored" plays no part in the result.
		createAttribute("{\"identifier\":\"mainimage\",\"status\":\"ACTIVE\",\"type\":\"DYNAMIC\",\"dataType\":\"DYNAMIC\","
				+ "\"validation\":\"DynamicImage\",\"properties\":[{\"locale\":\"en_US\",\"name\":\"Main image\","
				+ "\"validationData\":\"<imagefolder>/<itemId>_<color>.jpg\"}]}");
		// For each gallery asset with an empty imageurl, <index> is replaced by the asset's
		// position starting at 1, while an asset that carries a url keeps it.
		createAttribute("{\"identifier\":\"gallery\",\"status\":\"ACTIVE\",\"type\":\"DYNAMIC\",\"dataType\":\"DYNAMIC\","
				+ "\"validation\":\"DynamicImageWithText\",\"properties\":[{\"locale\":\"en_US\",\"name\":\"Gallery\","
				+ "\"validationData\":\"<imagefolder>/<itemId>/g<index>.png\"}]}");
		// The gallery value is a JSON document held inside a JSON string, which is why its quotes
		// are escaped twice.
		String gallery = "\"{\\\"dynamicassets\\\":[{\\\"imageurl\\\":\\\"\\\",\\\"alttext\\\":\\\"front\\\"},"
				+ "{\\\"imageurl\\\":\\\"http://cdn/x.png\\\",\\\"alttext\\\":\\\"side\\\"}]}\"";
		String[] properties = { prop("color", "\"red\""), prop("mainimage", "\"ignored\""), prop("gallery", gallery) };
		assertStatus(201, post(products, "P1", properties));
		assertStatus(201, post(skus, "S1", properties));

		JsonNode product = assertStatus(200, api(HttpMethod.GET, products + "/P1", null)).get("properties");
		// With no imagefolder property set, the folder is /images, which gives /images/P1_red.jpg
		// for color red.
		assertEquals(Arrays.asList("/images/P1_red.jpg"), values(product, "mainimage"));
		JsonNode assets = JSON.readTree(values(product, "gallery").get(0)).get("dynamicassets");
		assertEquals("/images/P1/g1.png", assets.get(0).get("imageurl").asText());
		assertEquals("http://cdn/x.png", assets.get(1).get("imageurl").asText());
		assertEquals(Arrays.asList("/images/S1_red.jpg"),
				values(assertStatus(200, api(HttpMethod.GET, skus + "/S1", null)).get("properties"), "mainimage"));
		// A write after a read must store the empty url, not the one built for the read.
		assertStatus(200, api(HttpMethod.PATCH, products + "/P1", "{\"status\":\"INACTIVE\"}"));

		// After the folder changes, reads show /pics, so the URLs are built at read time rather
		// than stored.
		patchCollectionProperties("[{\"name\":\"imagefolder\",\"value\":\"/pics\"}]");

		product = assertStatus(200, api(HttpMethod.GET, products + "/P1", null)).get("properties");
		assertEquals(Arrays.asList("/pics/P1_red.jpg"), values(product, "mainimage"));
		assertEquals("/pics/P1/g1.png", JSON.readTree(values(product, "gallery").get(0)).get("dynamicassets").get(0)
				.get("imageurl").asText());
		// The SKU list builds the gallery URLs as well.
		assertTrue(assertStatus(200, get(skus)).toString().contains("/pics/S1/g1.png"));
		// A gallery asset without an imageurl key is refused, and so is an asset that is not a
		// JSON object.
		assertError(409, "validation.image.url.key.required.in.value",
				post(products, "P2", prop("gallery", "\"{\\\"dynamicassets\\\":[{\\\"alttext\\\":\\\"x\\\"}]}\"")));
		assertError(409, "validation.value.is.in.json.array.format",
				post(skus, "S2", prop("gallery", "\"{\\\"dynamicassets\\\":[\\\"x\\\"]}\"")));
		// A null gallery value is accepted on create, and the SKU can still be read.
		assertStatus(201, post(skus, "S3", prop("gallery", "null")));
		assertStatus(200, api(HttpMethod.GET, skus + "/S3", null));
	}

	@Test
	public void readsInALocaleLeaveTheStoredPropertiesAlone() throws Exception {
		patchCollectionProperties("[{\"name\":\"applicablelocales\",\"value\":\"en_US,fr_FR\"}]");
		String french = "{\"attributeId\":\"name\",\"locale\":\"fr_FR\",\"value\":\"Chemise\"}";
		assertStatus(201, post(products, "P1", prop("name", "\"Shirt\""), french));
		assertStatus(201, post(skus, "S1", prop("name", "\"Shirt\""), french));
		// These reads filter the returned properties to fr_FR.
		assertStatus(200, get(products + "/P1", "locale", "fr_FR"));
		assertStatus(200, get(skus + "/S1", "locale", "fr_FR"));

		// Both properties are still there after the reads, so the locale filtering did not reach
		// the stored item.
		assertEquals(2, assertStatus(200, api(HttpMethod.PATCH, products + "/P1", "{\"status\":\"INACTIVE\"}"))
				.get("properties").size());
		assertEquals(2, assertStatus(200, api(HttpMethod.PATCH, skus + "/S1", "{\"status\":\"INACTIVE\"}"))
				.get("properties").size());
	}

	@Test
	public void salesCatalogItemsMustExistInMasterDefault() throws Exception {
		// Creates a SALES catalog named sales1 with one en_US name property.
		assertStatus(201, api(HttpMethod.POST, "/catalogs",
				"{\"identifier\":\"sales1\",\"type\":\"SALES\",\"startTime\":\"2024-01-01T00:00:00Z\","
						+ "\"endTime\":\"2099-12-31T00:00:00Z\","
						+ "\"properties\":[{\"name\":\"name\",\"value\":\"Sales\",\"locale\":\"en_US\"}]}"));
		// A SALE-type project in sales1 takes the sales products and SKUs.
		String sales = "/catalogs/sales1/projects/" + createProject("sales1", "SALE");
		assertStatus(201, post(products, "P1"));
		assertStatus(201, post(skus, "S1"));
		// DP1 and DS1 are created in master's default project, which the sales project requires.
		assertStatus(201, post("/catalogs/master/projects/default/products", "DP1"));
		assertStatus(201, post("/catalogs/master/projects/default/skus", "DS1"));
		String code = "validation.product.sku.cannot.create.delete.catalog.sales";

		// P1 and S1 live in a project of master, not in its default project.
		assertError(409, code, post(sales + "/products", "P1"));
		assertError(409, code, post(sales + "/skus", "S1"));
		// Creating DP1 in the sales project returns a non-null identifier.
		assertFalse(assertStatus(201, post(sales + "/products", "DP1")).get("identifier").isNull());
		assertStatus(201, post(sales + "/skus", "DS1"));
	}
}
