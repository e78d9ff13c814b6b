/*
 * Exercises the model and model-value endpoints within one collection. setUp gives every test a
 * fresh collection, an OPEN MASTER project in catalog master, and the models color and shirt.
 * Request bodies are assembled as JSON strings by createModel, createValue, attributes, nest and
 * colors, and responses are checked by status, error code or listed fields. Usage records list the
 * parent model values that reference a value. parents() reads them straight from the repository,
 * assertParents polls them, and the tests show that a referenced value cannot be deleted until a
 * PATCH or an attribute DELETE releases it.
 */
package com.renvazo.catalog.web;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.renvazo.catalog.ApiTestSupport;
import com.renvazo.catalog.model.CatalogProperties;
import com.renvazo.catalog.model.entity.ModelValueUsage;
import com.renvazo.catalog.model.entity.ModelValueUsageId;
import com.renvazo.catalog.repository.ModelValueUsageRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * Models, model values (in a real project and in project default), their attributes and the usage
 * records that decide whether a model value may be deleted, through the HTTP endpoints.
 */
public class ModelApiTest extends ApiTestSupport {

	/**
	 * Read directly, not through HTTP, because no endpoint used here exposes the usage records.
	 */
	@Autowired
	private ModelValueUsageRepository usageRepository;

	/**
	 * A shared bean: the live flag set on it affects every later request, so the one test that
	 * sets it resets it in finally.
	 */
	@Autowired
	private CatalogProperties catalogProperties;

	/**
	 * Identifier of the project created in setUp; it becomes a segment of every model-value path.
	 */
	private String project;

	@Before
	public void setUp() throws Exception {
		newCollection();
		// The identifier comes from the 201 answer, and the value paths depend on it.
		project = assertStatus(201, api(HttpMethod.POST, "/catalogs/master/projects",
				"{\"name\":\"Models\",\"type\":\"MASTER\",\"state\":\"OPEN\"}")).get("identifier").asText();
		createModel("color", "ACTIVE");
		createModel("shirt", "ACTIVE");
	}

	private MockHttpServletResponse createModel(String id, String status) throws Exception {
		// The single en_US property is named "<id> name", for example "size name". The response is
		// returned unasserted, so callers can expect either 201 or 409.
		return api(HttpMethod.POST, "/models", "{\"modelId\":\"" + id + "\",\"type\":\"TEMPLATE\",\"status\":\""
				+ status + "\",\"properties\":[{\"name\":\"" + id + " name\",\"locale\":\"en_US\"}]}");
	}

	/** The MODEL attribute color: values of model color inside values of model shirt. */
	private void createColorAttribute() throws Exception {
		// Because shirt is the parent model, a shirt value that sets color to a color value makes
		// that shirt value a parent in the color value's usage record.
		assertStatus(201, api(HttpMethod.POST, "/attributes", "{\"identifier\":\"color\",\"status\":\"ACTIVE\","
				+ "\"type\":\"STATIC\",\"dataType\":\"MODEL\",\"modelId\":\"color\",\"parentModelId\":\"shirt\","
				+ "\"searchable\":false,\"filterable\":false,\"sortable\":false,"
				+ "\"properties\":[{\"locale\":\"en_US\",\"name\":\"Color\"}]}"));
	}

	/**
	 * For example values(project, "color") gives
	 * /catalogs/master/projects/<project>/models/color/modelValues; project "default" is accepted
	 * as well.
	 */
	private static String values(String projectId, String modelId) {
		return "/catalogs/master/projects/" + projectId + "/models/" + modelId + "/modelValues";
	}

	/**
	 * Builds the "attributes" member from attribute and value pairs in en_US. For example
	 * attributes("name", "Red") gives
	 * "attributes":[{"attributeId":"name","locale":"en_US","value":"Red"}], and no pairs gives an
	 * empty array. Values are inserted without JSON escaping.
	 */
	private static String attributes(String... idValuePairs) {
		List<String> entries = new ArrayList<>();
		for (int i = 0; i < idValuePairs.length; i += 2) {
			entries.add("{\"attributeId\":\"" + idValuePairs[i] + "\",\"locale\":\"en_US\",\"value\":\""
					+ idValuePairs[i + 1] + "\"}");
		}
		return "\"attributes\":[" + String.join(",", entries) + "]";
	}

	/**
	 * The body holds the id, the status and the attributes member; the response is returned
	 * unasserted so tests can expect 201, 404 or 409.
	 */
	private MockHttpServletResponse createValue(String projectId, String modelId, String id, String status,
			String... idValuePairs) throws Exception {
		return api(HttpMethod.POST, values(projectId, modelId),
				"{\"modelValueId\":\"" + id + "\",\"status\":\"" + status + "\"," + attributes(idValuePairs) + "}");
	}

	/**
	 * Asserts 200, then collects the given field of each element of the named array, in the order
	 * the answer lists them.
	 */
	private static List<String> texts(MockHttpServletResponse response, String list, String field) throws Exception {
		List<String> texts = new ArrayList<>();
		assertStatus(200, response).get(list).forEach(item -> texts.add(item.get(field).asText()));
		return texts;
	}

	/**
	 * The usage key is collection, catalog "master", project and value. A missing record yields an
	 * empty set, the same as a record with no parents, so assertParents with no names covers both
	 * cases.
	 */
	private Set<String> parents(String projectId, String modelValueId) {
		return usageRepository.findById(new ModelValueUsageId(collection, "master", projectId, modelValueId))
				.map(ModelValueUsage::getParentModelValueIds).map(TreeSet::new).orElse(new TreeSet<>());
	}

	/** Usage is written asynchronously on create and delete: waits up to 5 s for the parents. */
	private void assertParents(String projectId, String modelValueId, String... expected) throws Exception {
		Set<String> wanted = new TreeSet<>(Arrays.asList(expected));
		// Polls at most 50 times at 100 ms, stopping as soon as the sets match; if they never
		// match, the final assert fails with the value id as its message.
		for (int i = 0; i < 50 && !parents(projectId, modelValueId).equals(wanted); i++) {
			Thread.sleep(100);
		}
		assertEquals(modelValueId, wanted, parents(projectId, modelValueId));
	}

	/** A MODEL attribute nesting the values of one model in those of another. */
	private MockHttpServletResponse nest(String identifier, String modelId, String parentModelId) throws Exception {
		return api(HttpMethod.POST, "/attributes", "{\"identifier\":\"" + identifier + "\",\"status\":\"ACTIVE\","
				+ "\"type\":\"STATIC\",\"dataType\":\"MODEL\",\"modelId\":\"" + modelId + "\",\"parentModelId\":\""
				+ parentModelId + "\",\"properties\":[{\"locale\":\"en_US\",\"name\":\"" + identifier + "\"}]}");
	}

	@Test
	public void modelAttributesRefuseACycle() throws Exception {
		createModel("size", "ACTIVE");
		createColorAttribute();
		// Nesting gives shirt holding color, and now color holding size.
		assertStatus(201, nest("colorsize", "size", "color"));

		// sizeshirt would make size hold shirt, closing the loop shirt → color → size → shirt, so
		// the attribute is refused with 409.
		assertError(409, "validation.attribute.model.cyclic.dependency", nest("sizeshirt", "shirt", "size"));
	}

	@Test
	public void createModelAndRefuseDuplicates() throws Exception {
		JsonNode created = assertStatus(201, createModel("size", "INACTIVE"));

		assertEquals("size", created.get("modelId").asText());
		// A second create of the same model id in the same version is a conflict, whatever its
		// status.
		assertStatus(409, createModel("size", "ACTIVE"));

		// Live, a newly published version v2 holds no models yet: size may be created there once.
		publishVersion("v2", "FULL", new Date());
		// The flag is switched off again in finally, so that a failed assertion cannot leave later
		// tests in live mode.
		catalogProperties.setLiveEnvironment(true);
		try {
			assertStatus(201, createModel("size", "ACTIVE"));
			assertStatus(409, createModel("size", "ACTIVE"));
		} finally {
			catalogProperties.setLiveEnvironment(false);
		}
	}

	@Test
	public void listModelsPagesSortsFiltersAndLocalises() throws Exception {
		createModel("fit", "INACTIVE");

		// Sorted descending, the three models are shirt, fit, color; page 2 with size 2 holds only
		// color, which shows pages start at 1.
		MockHttpServletResponse page = get("/models", "page", "2", "size", "2", "sort",
				"{\"sort\":[{\"field\":\"modelId\",\"direction\":\"DESC\"}]}");
		assertEquals(Arrays.asList("color"), texts(page, "models", "modelId"));
		assertEquals(3, json(page).get("pageableInfo").get("totalCount").asInt());
		assertEquals(Arrays.asList("fit"), texts(get("/models", "filters",
				"{\"filters\":[{\"field\":\"status\",\"operation\":\"EQUALS\",\"value\":\"INACTIVE\"}]}"), "models",
				"modelId"));
		// The requested locale equals the collection default: each property is listed once.
		JsonNode color = json(get("/models", "locale", "en_US", "filters",
				"{\"filters\":[{\"field\":\"modelId\",\"operation\":\"EQUALS\",\"value\":\"color\"}]}"))
				.get("models").get(0);
		// A single property shows that en_US, the collection default here, is not added a second
		// time.
		assertEquals(1, color.get("properties").size());
		// A locale the collection does not offer is refused with 409, not ignored.
		assertStatus(409, get("/models", "locale", "xx_YY"));
		// Page 3 of size 2 lies beyond the three models, and the answer is 404 rather than an
		// empty list.
		assertStatus(404, get("/models", "page", "3", "size", "2"));
	}

	@Test
	public void getModelListsTheAttributesItParents() throws Exception {
		createColorAttribute();

		MockHttpServletResponse response = api(HttpMethod.GET, "/models/shirt", null);

		// The model lists the attributes whose parent model it is, so shirt shows color.
		assertEquals(Arrays.asList("color"), texts(response, "attributes", "identifier"));
		assertStatus(404, api(HttpMethod.GET, "/models/nothing", null));
	}

	@Test
	public void patchModel() throws Exception {
		JsonNode patched = assertStatus(200, api(HttpMethod.PATCH, "/models/color",
				"{\"status\":\"INACTIVE\",\"properties\":[{\"name\":\"Colour\",\"locale\":\"en_US\"}]}"));

		assertEquals("INACTIVE", patched.get("status").asText());
		assertEquals("Colour", patched.get("properties").get(0).get("name").asText());
	}

	@Test
	public void deleteModelSoftlyOrForGoodOnlyWhenUnused() throws Exception {
		assertStatus(201, createValue(project, "color", "red", "ACTIVE", "name", "Red"));
		// The color model still has a value and cannot be deleted; shirt has none.
		assertStatus(409, api(HttpMethod.DELETE, "/models/color", null));

		assertStatus(204, api(HttpMethod.DELETE, "/models/shirt", null));
		// Without is_delete the delete is soft, yet the model can no longer be read.
		assertStatus(404, api(HttpMethod.GET, "/models/shirt", null));
		assertStatus(201, createModel("size", "ACTIVE"));
		// is_delete=true removes size outright, and a second delete then finds nothing.
		assertStatus(204, api(HttpMethod.DELETE, "/models/size?is_delete=true", null));
		assertStatus(404, api(HttpMethod.DELETE, "/models/size", null));
	}

	@Test
	public void createModelValueAndRefuseDuplicatesAndUnknownProjects() throws Exception {
		JsonNode created = assertStatus(201, createValue(project, "color", "red", "ACTIVE", "name", "Red"));

		// The value reports the type of its model, TEMPLATE from createModel.
		assertEquals("TEMPLATE", created.get("modelType").asText());
		// RED differs from red only in case and is still a duplicate.
		assertStatus(409, createValue(project, "color", "RED", "ACTIVE"));
		assertStatus(404, createValue("5f0000000000000000000000", "color", "green", "ACTIVE"));
	}

	@Test
	public void listModelValuesFiltersSortsAndPages() throws Exception {
		createValue(project, "color", "red", "ACTIVE");
		createValue(project, "color", "blue", "INACTIVE");
		createValue(project, "shirt", "s1", "ACTIVE");
		// This list path names no model; the modelId query parameter narrows it to one model.
		String list = "/catalogs/master/projects/" + project + "/models/modelValues";

		assertEquals(Arrays.asList("red", "blue"), texts(get(list, "modelId", "color", "sort",
				"{\"sort\":[{\"field\":\"modelValueId\",\"direction\":\"DESC\"}]}"), "modelValues", "modelValueId"));
		// This list takes its filter as an expression string, while the models list takes a JSON
		// filters document.
		assertEquals(Arrays.asList("blue"), texts(get(list, "filters", "status = \"INACTIVE\""), "modelValues",
				"modelValueId"));
		// The project holds three values here, so page 2 with size 2 holds 1 of them.
		assertEquals(1, json(get(list, "page", "2", "size", "2")).get("pageableInfo").get("count").asInt());
		assertStatus(404, get(list, "page", "3", "size", "2"));
	}

	@Test
	public void getModelValueAndOneOfItsAttributes() throws Exception {
		createValue(project, "color", "red", "ACTIVE", "name", "Red");

		assertEquals("Red", json(api(HttpMethod.GET, values(project, "color") + "/red", null)).get("attributes")
				.get(0).get("value").asText());
		MockHttpServletResponse attribute = api(HttpMethod.GET, values(project, "color") + "/red/attribute/name",
				null);
		// The attribute sub-resource answers with just the requested attribute, and 404 for one
		// the value does not hold.
		assertEquals(Collections.singletonList("name"), texts(attribute, "attributes", "attributeId"));
		assertStatus(404, api(HttpMethod.GET, values(project, "color") + "/red/attribute/keyword", null));
	}

	@Test
	public void patchModelValueReplacesItsAttributes() throws Exception {
		createValue(project, "color", "red", "ACTIVE", "name", "Red", "keyword", "warm");

		JsonNode patched = assertStatus(200, api(HttpMethod.PATCH, values(project, "color") + "/red",
				"{" + attributes("name", "Dark red") + "}"));

		// PATCH with an attributes list replaces the stored list, so keyword is gone after sending
		// only name.
		assertEquals(1, patched.get("attributes").size());
		assertEquals("Dark red", patched.get("attributes").get(0).get("value").asText());
	}

	@Test
	public void deleteModelValueSoftly() throws Exception {
		createValue(project, "color", "red", "ACTIVE");

		// Soft delete: both the read and a second delete then give 404.
		assertStatus(204, api(HttpMethod.DELETE, values(project, "color") + "/red", null));
		assertStatus(404, api(HttpMethod.GET, values(project, "color") + "/red", null));
		assertStatus(404, api(HttpMethod.DELETE, values(project, "color") + "/red", null));
		// The soft-deleted id still counts, so creating red again is a conflict.
		assertStatus(409, createValue(project, "color", "red", "ACTIVE"));
	}

	@Test
	public void deleteOneAttributeOfAModelValue() throws Exception {
		createValue(project, "color", "red", "ACTIVE", "name", "Red", "keyword", "warm");

		// Removing a single attribute answers 200, unlike the 204 for deleting a whole value.
		assertStatus(200, api(HttpMethod.DELETE, values(project, "color") + "/red/attribute/keyword", null));
		assertEquals(Collections.singletonList("name"),
				texts(api(HttpMethod.GET, values(project, "color") + "/red", null), "attributes", "attributeId"));
		assertStatus(404, api(HttpMethod.DELETE, values(project, "color") + "/red/attribute/keyword", null));
	}

	/** A value in use cannot be deleted; PATCH and attribute DELETE move and release the usage. */
	private void walkUsageChain(String projectId) throws Exception {
		assertStatus(201, createValue(projectId, "color", "red", "ACTIVE", "name", "Red"));
		assertStatus(201, createValue(projectId, "color", "blue", "ACTIVE", "name", "Blue"));
		// s1 sets its color attribute to red, which makes s1 a parent in red's usage record.
		assertStatus(201, createValue(projectId, "shirt", "s1", "ACTIVE", "color", "red"));
		assertParents(projectId, "red", "s1");
		assertStatus(409, api(HttpMethod.DELETE, values(projectId, "color") + "/red", null));

		// Switching s1 to blue moves the usage: red loses s1 and becomes deletable, and blue gains
		// it.
		assertStatus(200, api(HttpMethod.PATCH, values(projectId, "shirt") + "/s1", "{" + attributes("color", "blue")
				+ "}"));
		assertParents(projectId, "red");
		assertParents(projectId, "blue", "s1");
		assertStatus(204, api(HttpMethod.DELETE, values(projectId, "color") + "/red", null));
		assertStatus(409, api(HttpMethod.DELETE, values(projectId, "color") + "/blue", null));

		// Dropping the color attribute from s1 releases blue, so its delete then succeeds.
		assertStatus(200, api(HttpMethod.DELETE, values(projectId, "shirt") + "/s1/attribute/color", null));
		assertParents(projectId, "blue");
		assertStatus(204, api(HttpMethod.DELETE, values(projectId, "color") + "/blue", null));
	}

	@Test
	public void usageDecidesDeletionInARealProjectAndInDefault() throws Exception {
		createColorAttribute();

		walkUsageChain(project);
		// The same chain is walked in project default, whose values are addressed by the literal
		// "default".
		walkUsageChain("default");
	}

	@Test
	public void patchUsageFollowsAddedKeptAndDroppedAttributes() throws Exception {
		createColorAttribute();
		createValue(project, "color", "green", "ACTIVE");
		createValue(project, "shirt", "s2", "ACTIVE", "name", "Shirt two");

		assertStatus(200, api(HttpMethod.PATCH, values(project, "shirt") + "/s2", "{" + attributes("name",
				"Shirt two", "color", "green") + "}"));
		assertParents(project, "green", "s2");
		// A PATCH that sends no attributes leaves them and their usage as stored.
		assertStatus(200, api(HttpMethod.PATCH, values(project, "shirt") + "/s2", "{\"status\":\"INACTIVE\"}"));
		assertParents(project, "green", "s2");
		// An attributes list without color drops it, so green loses s2.
		assertStatus(200, api(HttpMethod.PATCH, values(project, "shirt") + "/s2", "{" + attributes("name",
				"Shirt 2") + "}"));
		assertParents(project, "green");
	}

	/** The attribute color in the given locales; a null value leaves the value out. */
	private static String colors(String... localeValuePairs) {
		List<String> entries = new ArrayList<>();
		for (int i = 0; i < localeValuePairs.length; i += 2) {
			// A null value leaves out the "value" member entirely, which gives an entry that has
			// only a locale.
			entries.add("{\"attributeId\":\"color\",\"locale\":\"" + localeValuePairs[i] + "\""
					+ (localeValuePairs[i + 1] == null ? "" : ",\"value\":\"" + localeValuePairs[i + 1] + "\"") + "}");
		}
		return "{\"attributes\":[" + String.join(",", entries) + "]}";
	}

	@Test
	public void patchUsageFollowsTheValuesOfEveryLocale() throws Exception {
		createColorAttribute();
		createValue(project, "color", "red", "ACTIVE");
		createValue(project, "color", "blue", "ACTIVE");
		createValue(project, "color", "green", "ACTIVE");
		// replaceFirst puts modelValueId and status after the first brace, which turns the
		// attributes body into a create body for s3. In that body de_DE carries no value, and
		// fr_FR links blue.
		assertStatus(201, api(HttpMethod.POST, values(project, "shirt"), colors("en_US", "red", "fr_FR", "blue",
				"de_DE", null).replaceFirst("\\{", "{\"modelValueId\":\"s3\",\"status\":\"ACTIVE\",")));
		assertParents(project, "blue", "s3");

		// A dropped locale releases its value, and a value filled in where none was stored is linked.
		assertStatus(200, api(HttpMethod.PATCH, values(project, "shirt") + "/s3", colors("en_US", "red", "de_DE", "green")));
		assertParents(project, "blue");
		assertParents(project, "green", "s3");
		// A value still held in another locale stays linked.
		assertStatus(200, api(HttpMethod.PATCH, values(project, "shirt") + "/s3", colors("fr_FR", "red")));
		assertParents(project, "red", "s3");
		assertParents(project, "green");
	}
}
