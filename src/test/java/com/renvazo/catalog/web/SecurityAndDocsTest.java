/*
 * Checks, from a caller's side, that the API docs are served with their texts resolved, that the
 * x-auth-token is needed and is checked against privilege and owning business, and that error
 * bodies carry a response code and a message naming the missing id.
 */
package com.renvazo.catalog.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvazo.catalog.ApiTestSupport;

import org.junit.Test;
import org.springframework.http.HttpMethod;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * The start-up pieces as a caller meets them: the API docs with the texts of swagger-docs.yml,
 * the JWT in x-auth-token, privileges and the owning business, and error bodies from
 * messages.properties.
 */
public class SecurityAndDocsTest extends ApiTestSupport {

	@Test
	public void apiDocsAreServedWithResolvedTexts() throws Exception {
		// Built by hand and sent without any token: the docs answer 200 without authentication.
		MockHttpServletResponse response = mvc.perform(org.springframework.test.web.servlet.request.MockMvcRequestBuilders
				.get("/v2/api-docs")).andReturn().getResponse();

		assertEquals(200, response.getStatus());
		String docs = response.getContentAsString();
		// No unresolved placeholder is left in the docs.
		assertFalse(docs.contains("${"));
		assertTrue(docs.contains("/collections/{id}"));
		assertTrue(docs.contains("/catalogs/{catalogId}/projects/{projectId}/products"));
	}

	@Test
	public void tokenIsRequiredAndCheckedAgainstPrivilegeAndBusiness() throws Exception {
		long business = newBusinessId();
		long collection = createCollection(business);
		// The collection is created for a fresh business, which is also sent as businessId.
		String url = "/collections/" + collection + "?businessId=" + business;

		// A missing token and a token with an extra character are both 401, not 403.
		assertEquals(401, send(HttpMethod.GET, url, "", 0, null).getStatus());
		assertEquals(401, send(HttpMethod.GET, url, adminToken(business) + "x", 0, null).getStatus());
		// The privilege is lacking, then the token belongs to another business.
		assertEquals(403, send(HttpMethod.GET, url,
				token(business, new String[] { "catalog/view/catalog" }), 0, null).getStatus());
		assertEquals(403, send(HttpMethod.GET, url, adminToken(newBusinessId()), 0, null).getStatus());
		// The collection view privilege alone is enough to read the collection.
		assertEquals(200, send(HttpMethod.GET, url,
				token(business, new String[] { "catalog/view/collection" }), 0, null).getStatus());
	}

	@Test
	public void errorsCarryTheirMessage() throws Exception {
		long business = newBusinessId();
		MockHttpServletResponse response = send(HttpMethod.GET, "/collections/987654?businessId=" + business,
				adminToken(business), 0, null);

		assertEquals(404, response.getStatus());
		assertEquals("CACO0000002", json(response).get("responseCode").asText());
		// The message names the id that was not found.
		assertTrue(json(response).get("responseMessage").asText().contains("987654"));
	}
}
