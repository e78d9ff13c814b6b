/*
 * Checks two endpoints over HTTP: the download of the sample import workbook and the eviction of
 * cache entries. export() fetches the workbook and asserts the download header and the leading
 * Glossary sheet. It then reads the single header row of each later sheet into an ordered map,
 * adding a trailing '*' to columns in a red font. Tests compare that map with one that sheets()
 * builds from the column constants, which share the seeded attribute tail between the product and
 * SKU sheets. The cache tests use masterStatus() to fill or read the cached master catalog, and
 * the status codes from cacheClear() to tell whether anything was evicted.
 */
package com.renvazo.catalog.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvazo.catalog.ApiTestSupport;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * GET /export (the sample import workbook per type, built on Glossary.xlsx) and GET /cacheClear
 * (a collection's cache entries, evicted by pattern).
 */
public class ExportAndCacheApiTest extends ApiTestSupport {

	/**
	 * Header of the attribute sheet, in workbook order; attributeid is the only required column.
	 */
	private static final List<String> ATTRIBUTE = Arrays.asList("attributeid*", "type", "required", "fieldtype",
			"searchable", "sortable", "filterable", "status", "name", "validationdata", "parentmodelid", "modelid");
	/**
	 * Header of the imageswithtext sheet, which has three required columns: type, id and
	 * attributeid.
	 */
	private static final List<String> IMAGES = Arrays.asList("type*", "id*", "attributeid*", "imageurl", "alttext",
			"description");
	/**
	 * Header of the productskumapping sheet, which appears only in the MASTERCATALOG and ALL
	 * exports.
	 */
	private static final List<String> MAPPING = Arrays.asList("productid*", "skuid*");
	/** The seeded attributes: the listed STATIC CUSTOM ones first, then the other STATIC ones. */
	private static final List<String> PRODUCT_ATTRIBUTES = Arrays.asList("upsellproductids", "crosssellproductids",
			"producttype", "collectionproductids", "bundlemandatoryproductids", "bundleoptionalproductids", "groupid",
			"isPreOrder", "dateOfAvailablity", "name", "keyword", "description", "shippingClass", "fulfilmentType",
			"agelimit", "minpurchasequantity", "maxpurchasequantity", "defaultproductcategoryid");
	/**
	 * The SKU sheet starts with its own six columns and then takes PRODUCT_ATTRIBUTES from index 7
	 * on. It therefore drops the seven entries from upsellproductids to groupid and continues at
	 * isPreOrder, which gives 6 + 11 = 17 columns.
	 */
	private static final List<String> SKU = concat(Arrays.asList("skuid*", "status", "starttime", "endtime",
			"upcid", "issubscription"), PRODUCT_ATTRIBUTES.subList(7, PRODUCT_ATTRIBUTES.size()));

	/**
	 * Copies into a new ArrayList because the Arrays.asList lists used for the constants are
	 * fixed-size and cannot take addAll; neither input is changed.
	 */
	private static List<String> concat(List<String> a, List<String> b) {
		List<String> all = new ArrayList<>(a);
		all.addAll(b);
		return all;
	}

	/**
	 * Fixed product columns followed by the 18 seeded attributes; product(true) gives 6 + 1 + 18 =
	 * 25 columns and product(false) gives 24.
	 */
	private static List<String> product(boolean skuIds) {
		List<String> fixed = new ArrayList<>(Arrays.asList("productid*", "status", "visible", "starttime",
				"endtime", "semantics"));
		if (skuIds) {
			fixed.add("sku_ids");
		}
		return concat(fixed, PRODUCT_ATTRIBUTES);
	}

	/** Sheet name → header row; a required (red, bold) column carries a trailing '*'. */
	private Map<String, List<String>> export(String query, long collectionId) throws Exception {
		// The export is asked for with the suite's token under the given collection id; query is
		// either empty or starts with '?'.
		MockHttpServletResponse response = send(HttpMethod.GET, "/export" + query, token, collectionId, null);
		// Passing the body as the assertion message shows the server's error text when the status
		// is not 200.
		assertEquals(response.getContentAsString(), 200, response.getStatus());
		assertEquals("attachment; filename=\"SampleImport.xlsx\"", response.getHeader(HttpHeaders.CONTENT_DISPOSITION));
		Map<String, List<String>> sheets = new LinkedHashMap<>();
		// The byte body is parsed as an XLSX workbook, and try-with-resources closes it once the
		// headers are read.
		try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray()))) {
			// Starts at index 1 so the Glossary sheet at index 0, checked after the loop, never
			// enters the map.
			for (int i = 1; i < workbook.getNumberOfSheets(); i++) {
				XSSFSheet sheet = workbook.getSheetAt(i);
				XSSFRow header = sheet.getRow(0);
				List<String> columns = new ArrayList<>();
				for (int c = 0; c < header.getLastCellNum(); c++) {
					XSSFCell cell = header.getCell(c);
					XSSFFont font = cell.getCellStyle().getFont();
					assertTrue(font.getBold());
					// A font with no XSSF colour counts as not red, so the column is recorded
					// without '*'; only the exact ARGB hex FFFF0000 marks a required column.
					boolean red = font.getXSSFColor() != null && "FFFF0000".equals(font.getXSSFColor().getARGBHex());
					columns.add(cell.getStringCellValue() + (red ? "*" : ""));
				}
				// Each sample sheet must hold only its header row, with no example data rows.
				assertEquals(1, sheet.getPhysicalNumberOfRows());
				// The LinkedHashMap keeps workbook order, but Map.equals ignores order, so
				// comparisons against sheets() check only names and columns; order is checked by
				// turning keySet into a list.
				sheets.put(sheet.getSheetName(), columns);
			}
			assertEquals("Glossary", workbook.getSheetName(0));
		}
		return sheets;
	}

	/**
	 * Takes alternating sheet name and column list arguments, for example ("sku", SKU,
	 * "imageswithtext", IMAGES); an odd count throws ArrayIndexOutOfBoundsException on the missing
	 * list.
	 */
	private static Map<String, List<String>> sheets(Object... nameAndColumns) {
		Map<String, List<String>> sheets = new LinkedHashMap<>();
		for (int i = 0; i < nameAndColumns.length; i += 2) {
			@SuppressWarnings("unchecked")
			List<String> columns = (List<String>) nameAndColumns[i + 1];
			sheets.put((String) nameAndColumns[i], columns);
		}
		return sheets;
	}

	/**
	 * Only the status is returned, because the tests read 200 as "something was evicted" and 404
	 * as "nothing matched".
	 */
	private int cacheClear(String query, long collectionId) throws Exception {
		return send(HttpMethod.GET, "/cacheClear" + query, token, collectionId, null).getStatus();
	}

	/**
	 * Reading the master catalog through the API both caches it and returns the status held in
	 * whichever copy answers.
	 */
	private String masterStatus() throws Exception {
		return assertStatus(200, api(HttpMethod.GET, "/catalogs/master", null)).get("status").asText();
	}

	@Test
	public void exportGivesTheSheetsOfEachType() throws Exception {
		newCollection();

		assertEquals(sheets("attribute", ATTRIBUTE), export("?importExportType=ATTRIBUTE", collection));
		assertEquals(sheets("model", Arrays.asList("modelid*", "modelname*", "model_type*", "description",
				"model_status")), export("?importExportType=MODEL", collection));
		assertEquals(sheets("ModelValue", Arrays.asList("modelvalueid*", "status", "modelattributename1*",
				"modelattributename2")), export("?importExportType=MODELVALUE", collection));
		// Only the master catalog export carries the sku_ids column and the productskumapping
		// sheet; SALESCATALOG has neither.
		assertEquals(sheets("product", product(true), "sku", SKU, "imageswithtext", IMAGES, "productskumapping",
				MAPPING), export("?importExportType=MASTERCATALOG", collection));
		assertEquals(sheets("product", product(false), "sku", SKU, "imageswithtext", IMAGES),
				export("?importExportType=SALESCATALOG", collection));
		// ALL adds the attribute sheet and the mapping sheet, yet its product sheet is
		// product(false), without sku_ids.
		assertEquals(sheets("attribute", ATTRIBUTE, "product", product(false), "sku", SKU, "imageswithtext",
				IMAGES, "productskumapping", MAPPING), export("?importExportType=ALL", collection));
	}

	@Test
	public void exportDefaultsToAllAndTakesTheCollectionsOwnAttributes() throws Exception {
		newCollection();
		// A second collection of the same business receives none of the attributes created below,
		// so its export shows the attribute set is per collection.
		long other = createCollection(business);
		// imgurl is DYNAMIC and is created before material, yet it is expected after material in
		// the headers.
		assertEquals(201, api(HttpMethod.POST, "/attributes", "{\"identifier\":\"imgurl\","
				+ "\"status\":\"ACTIVE\",\"type\":\"DYNAMIC\",\"dataType\":\"DYNAMIC\",\"validation\":\"{id}.jpg\","
				+ "\"properties\":[{\"locale\":\"en_US\",\"name\":\"Image\",\"validationData\":\"1to500\"}]}")
				.getStatus());
		assertEquals(201, api(HttpMethod.POST, "/attributes", "{\"identifier\":\"material\","
				+ "\"status\":\"ACTIVE\",\"type\":\"STATIC\",\"dataType\":\"STRING\",\"properties\":[{\"locale\":"
				+ "\"en_US\",\"name\":\"Material\",\"validationData\":\"1to50\"}]}").getStatus());

		// Without importExportType the export is ALL.
		Map<String, List<String>> all = export("", collection);
		// The keys are compared as a list because this is the only place where sheet order is
		// checked.
		assertEquals(Arrays.asList("attribute", "product", "sku", "imageswithtext", "productskumapping"),
				new ArrayList<>(all.keySet()));
		// Other STATIC attributes follow the listed CUSTOM ones, DYNAMIC ones come last.
		assertEquals(concat(product(false), Arrays.asList("material", "imgurl")), all.get("product"));
		// The SKU sheet gets the same two collection attributes, after its seeded tail.
		assertEquals(concat(SKU, Arrays.asList("material", "imgurl")), all.get("sku"));
		assertEquals(product(false), export("", other).get("product"));

		assertEquals(404, send(HttpMethod.GET, "/export", token, 987654, null).getStatus());
	}

	@Test
	public void cacheClearAnswers200WhenEntriesWereEvictedElse404() throws Exception {
		newCollection();

		// The new collection has nothing cached yet, so the clear finds no entry.
		assertEquals(404, cacheClear("", collection));
		// This read caches the master catalog, which gives the next clear something to evict.
		masterStatus();
		assertEquals(200, cacheClear("", collection));
		assertEquals(404, cacheClear("", collection));
	}

	@Test
	public void readAfterCacheClearGoesBackToMongo() throws Exception {
		newCollection();
		long other = createCollection(business);
		// Clearing the other collection first empties whatever it cached on creation, so its later
		// 404 shows only that this collection's entry is untouched.
		cacheClear("", other);
		assertEquals("ACTIVE", masterStatus());
		// Changes the stored master document in Mongo directly and bypasses the API, so the cached
		// copy now differs from the database.
		mongoTemplate.updateFirst(Query.query(Criteria.where("_id.identifier").is("master").and("collection_id")
				.is(collection)), Update.update("status", "INACTIVE"), "catalog");

		// Still ACTIVE: the read was answered from the cache, not from Mongo.
		assertEquals("ACTIVE", masterStatus());
		// Neither another collection's clear nor a cache key that matches nothing evicts the entry.
		assertEquals(404, cacheClear("", other));
		// Keys have the form catalog_<collection>_<catalog identifier>, so the key for catalog
		// sales1 leaves the master entry in place.
		assertEquals(404, cacheClear("?cacheKey=catalog_" + collection + "_sales1", collection));
		assertEquals("ACTIVE", masterStatus());
		// The exact master key evicts the entry, and the next read reloads INACTIVE from Mongo.
		assertEquals(200, cacheClear("?cacheKey=catalog_" + collection + "_master", collection));
		assertEquals("INACTIVE", masterStatus());
	}
}
