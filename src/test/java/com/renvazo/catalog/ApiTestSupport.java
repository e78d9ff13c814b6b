package com.renvazo.catalog;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.request;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.core.auth.AuthTokenHandler;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.net.InetSocketAddress;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import org.bson.Document;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The whole application (security filter chain, controllers, services, repositories) against an
 * in-process mongo-java-server, called with tokens minted by core's AuthTokenHandler. Every test
 * works in a business and collection of its own, so tests share one context and one database.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
public abstract class ApiTestSupport {

	private static final MongoServer MONGO = new MongoServer(new MemoryBackend());
	private static final AtomicLong BUSINESS_IDS = new AtomicLong(1000);

	/** Every privilege the catalog checks; with the role ROLE_CATALOG_ADMIN. */
	protected static final String[] ALL_PRIVILEGES = { "catalog/view/catalog", "catalog/create/catalog",
			"catalog/update/catalog", "catalog/delete/catalog", "catalog/view/collection", "catalog/create/collection",
			"catalog/update/collection", "catalog/delete/collection", "catalog/view/attribute",
			"catalog/create/attribute", "catalog/update/attribute", "catalog/delete/attribute",
			"catalog/view/attributegroup", "catalog/create/attributegroup", "catalog/update/attributegroup",
			"catalog/delete/attributegroup", "catalog/view/model", "catalog/create/model", "catalog/update/model",
			"catalog/delete/model", "catalog/view/collectionattribute", "catalog/viewall/collection",
			"catalog/approve/catalog", "catalog/defaultproject/catalog" };

	protected static final ObjectMapper JSON = new ObjectMapper();

	static {
		InetSocketAddress address = MONGO.bind();
		System.setProperty("spring.data.mongodb.uri",
				"mongodb://" + address.getHostString() + ":" + address.getPort() + "/catalog");
	}

	@Autowired
	protected MockMvc mvc;

	@Autowired
	protected AuthTokenHandler authTokenHandler;

	@Autowired
	protected MongoTemplate mongoTemplate;

	/** The test's business, its admin token and its collection, set by {@link #newCollection()}. */
	protected long business;
	protected String token;
	protected long collection;

	/** A COMPLETED version of master in the test's collection, as the publish side writes it. */
	protected void publishVersion(String identifier, String type, Date createdOn) {
		mongoTemplate.getCollection("versions").insertOne(new Document("_id",
				new Document("collection_id", collection).append("identifier", identifier).append("catalog_id", "master"))
				.append("name", identifier).append("version_id", identifier).append("s3path", "s3://bucket/" + identifier)
				.append("notes", "").append("type", type).append("status", "COMPLETED")
				.append("createdBy", 1L).append("createdOn", createdOn)
				.append("updatedBy", 1L).append("updatedOn", createdOn));
	}

	/** A business no other test uses. */
	protected static long newBusinessId() {
		return BUSINESS_IDS.incrementAndGet();
	}

	protected String token(long businessId, String[] privileges, String... roles) {
		return authTokenHandler.getJwtForPrivilegesAndRoles("1", businessId, privileges, roles, 60);
	}

	/** Every privilege and ROLE_CATALOG_ADMIN in the business. */
	protected String adminToken(long businessId) {
		return token(businessId, ALL_PRIVILEGES, "ROLE_CATALOG_ADMIN");
	}

	/**
	 * A request with the token, the collection header (when collectionId > 0) and a JSON body
	 * (when not null).
	 */
	protected MockHttpServletRequestBuilder call(HttpMethod method, String url, String token, long collectionId,
			Object body) throws Exception {
		MockHttpServletRequestBuilder builder = request(method, url).header("x-auth-token", token);
		if (collectionId > 0) {
			builder.header("x-collection-id", collectionId);
		}
		if (body != null) {
			builder.contentType(MediaType.APPLICATION_JSON)
					.content(body instanceof String ? (String) body : JSON.writeValueAsString(body));
		}
		return builder;
	}

	/** Performs the call and returns the response. */
	protected MockHttpServletResponse send(HttpMethod method, String url, String token, long collectionId,
			Object body) throws Exception {
		return mvc.perform(call(method, url, token, collectionId, body)).andReturn().getResponse();
	}

	protected static JsonNode json(MockHttpServletResponse response) throws Exception {
		return JSON.readTree(response.getContentAsString());
	}

	/**
	 * Asserts the status (with the body as the failure message) and returns the JSON body, or null
	 * for an empty body.
	 */
	protected static JsonNode assertStatus(int status, MockHttpServletResponse response) throws Exception {
		assertEquals(response.getContentAsString(), status, response.getStatus());
		return response.getContentAsString().isEmpty() ? null : json(response);
	}

	/** Asserts the status and the responseCode of the error body. */
	protected static void assertError(int status, String code, MockHttpServletResponse response) throws Exception {
		assertEquals(code, assertStatus(status, response).get("responseCode").asText());
	}

	/** A business of its own, with its admin token and one collection. */
	protected void newCollection() throws Exception {
		business = newBusinessId();
		token = adminToken(business);
		collection = createCollection(business);
	}

	/** Performs the call with the test's token and collection. */
	protected MockHttpServletResponse api(HttpMethod method, String url, Object body) throws Exception {
		return send(method, url, token, collection, body);
	}

	/** A GET with the test's token and collection, and query parameters given as name, value pairs. */
	protected MockHttpServletResponse get(String url, String... params) throws Exception {
		MockHttpServletRequestBuilder builder = call(HttpMethod.GET, url, token, collection, null);
		for (int i = 0; i < params.length; i += 2) {
			builder.param(params[i], params[i + 1]);
		}
		return mvc.perform(builder).andReturn().getResponse();
	}

	/** A collection of its own for the business (with catalog master and the seeded attributes). */
	protected long createCollection(long businessId) throws Exception {
		MockHttpServletResponse response = send(HttpMethod.POST, "/collections?businessId=" + businessId,
				adminToken(businessId), 0, "{\"name\":\"Store " + UUID.randomUUID() + "\"}");
		if (response.getStatus() != 201) {
			throw new IllegalStateException("collection create: " + response.getStatus() + " "
					+ response.getContentAsString());
		}
		return json(response).get("id").asLong();
	}
}
