/*
 * Drives the project and project-note endpoints of the master catalog through HTTP calls and
 * checks status codes, JSON bodies and error codes. Small helpers build request bodies, create
 * projects, move a project to a state with PUT or PATCH, and collect one field from every item of
 * a listed array in response order. Workflow tests make a series of moves and then compare the
 * whole notes list, which shows which moves were accepted and that refused or repeated moves add
 * no note.
 */
package com.renvazo.catalog.web;

import static org.junit.Assert.assertEquals;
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

/**
 * Projects under catalog master, their workflow (each real state change writes a note) and
 * project notes, through the HTTP endpoints.
 */
public class ProjectApiTest extends ApiTestSupport {

	/**
	 * Base path under the catalog with id master; the project and note URLs are built from it.
	 */
	private static final String PROJECTS = "/catalogs/master/projects";

	@Before
	public void setUp() throws Exception {
		newCollection();
	}

	private static String projectUrl(String projectId) {
		return PROJECTS + "/" + projectId;
	}

	/**
	 * Posts an OPEN project with a target completion date and expects 201. The date matters later:
	 * replaceProject sees it dropped by PUT and patchProjectKeepsUnsentFields sees it kept by
	 * PATCH.
	 */
	private String createProject(String name, String type) throws Exception {
		String body = "{\"name\":\"" + name + "\",\"type\":\"" + type
				+ "\",\"state\":\"OPEN\",\"targetCompletionDate\":\"2099-01-01T00:00:00+00:00\"}";
		// Returns the server-assigned identifier, which the other tests put into URLs and filters.
		return assertStatus(201, api(HttpMethod.POST, PROJECTS, body)).get("identifier").asText();
	}

	/**
	 * Checks for 200 first, then reads the array named by list and takes field from each item in
	 * order, so the result also shows the order the server returned.
	 */
	private static List<String> texts(MockHttpServletResponse response, String list, String field) throws Exception {
		List<String> values = new ArrayList<>();
		assertStatus(200, response).get(list).forEach(item -> values.add(item.get(field).asText()));
		return values;
	}

	private List<String> notes(String projectId, String... params) throws Exception {
		// The note list is returned under the key projectNotess, as the API spells it. The params
		// are passed on to get as name and value pairs, such as a filter or sort.
		return texts(get(projectUrl(projectId) + "/notes", params), "projectNotess", "notes");
	}

	/**
	 * PUT replaces the whole project, so it must send name and type along with the state. PATCH
	 * sends the state alone. Tests that use PUT create their project as Flow and MASTER, so only
	 * the state changes.
	 */
	private JsonNode move(HttpMethod method, String projectId, String state, int status) throws Exception {
		String body = method == HttpMethod.PUT ? "{\"name\":\"Flow\",\"type\":\"MASTER\",\"state\":\"" + state + "\"}"
				: "{\"state\":\"" + state + "\"}";
		return assertStatus(status, api(method, projectUrl(projectId), body));
	}

	@Test
	public void createProjectWritesTheCreatedNote() throws Exception {
		// Created without a target date; the state comes back as sent and catalogId comes from the
		// path.
		JsonNode project = assertStatus(201, api(HttpMethod.POST, PROJECTS,
				"{\"name\":\"Spring drop\",\"type\":\"MASTER\",\"state\":\"OPEN\"}"));

		assertEquals("OPEN", project.get("state").asText());
		assertEquals("master", project.get("catalogId").asText());
		// A new project starts with exactly one note.
		assertEquals(Arrays.asList("Project Created"), notes(project.get("identifier").asText()));
	}

	@Test
	public void listProjectsPagesSortsAndFilters() throws Exception {
		createProject("Alpha", "MASTER");
		String beta = createProject("Beta", "SALE");
		createProject("Gamma", "MASTER");

		// Pages start at 1. Sorted by name descending, the order is Gamma, Beta, Alpha, so page 1
		// of size 2 holds Gamma and Beta.
		MockHttpServletResponse page = get(PROJECTS, "page", "1", "size", "2", "sort",
				"{\"sort\":[{\"field\":\"name\",\"direction\":\"DESC\"}]}");
		assertEquals(Arrays.asList("Gamma", "Beta"), texts(page, "projects", "name"));
		// totalCount counts all three matches, not just the two on the page.
		assertEquals(3, json(page).get("pageableInfo").get("totalCount").asInt());
		assertEquals(Arrays.asList("Beta"), texts(get(PROJECTS, "filters",
				"{\"filters\":[{\"field\":\"type\",\"operation\":\"EQUALS\",\"value\":\"SALE\"}]}"), "projects", "name"));
		// Filters also work on identifier, not only on type.
		assertEquals(Arrays.asList("Beta"), texts(get(PROJECTS, "filters",
				"{\"filters\":[{\"field\":\"identifier\",\"operation\":\"EQUALS\",\"value\":\"" + beta + "\"}]}"),
				"projects", "name"));
		// A page past the data is 404 rather than an empty list. With the default size all three
		// projects fit on page 1.
		assertEquals(404, get(PROJECTS, "page", "2").getStatus());
	}

	@Test
	public void getProject() throws Exception {
		String id = createProject("Spring drop", "MASTER");

		JsonNode project = assertStatus(200, api(HttpMethod.GET, projectUrl(id), null));

		assertEquals("Spring drop", project.get("name").asText());
	}

	@Test
	public void replaceProject() throws Exception {
		String id = createProject("Spring drop", "MASTER");

		assertEquals(200, api(HttpMethod.PUT, projectUrl(id),
				"{\"name\":\"Summer drop\",\"type\":\"SALE\",\"state\":\"OPEN\",\"description\":\"new\"}").getStatus());

		JsonNode project = json(api(HttpMethod.GET, projectUrl(id), null));
		assertEquals("Summer drop", project.get("name").asText());
		assertEquals("SALE", project.get("type").asText());
		assertEquals("new", project.get("description").asText());
		// A full replace: the unsent target date is dropped.
		assertTrue(project.get("targetCompletionDate").isNull());
		// A second project whose name differs from the replacement name only in case.
		createProject("Spring drop 2", "MASTER");
		// The name check on PUT ignores case, and the message repeats the name as sent.
		assertEquals("Project spring drop 2 already exists.", assertStatus(409, api(HttpMethod.PUT, projectUrl(id),
				"{\"name\":\"spring drop 2\",\"type\":\"SALE\",\"state\":\"OPEN\"}")).get("responseMessage").asText());
	}

	@Test
	public void patchProjectKeepsUnsentFields() throws Exception {
		String id = createProject("Spring drop", "MASTER");

		assertEquals(200, api(HttpMethod.PATCH, projectUrl(id), "{\"description\":\"patched\"}").getStatus());

		JsonNode project = json(api(HttpMethod.GET, projectUrl(id), null));
		assertEquals("patched", project.get("description").asText());
		assertEquals("Spring drop", project.get("name").asText());
		// Unlike PUT, PATCH keeps the target date it was not sent.
		assertTrue(project.get("targetCompletionDate").isTextual());
	}

	@Test
	public void deleteProject() throws Exception {
		String id = createProject("Spring drop", "MASTER");

		assertEquals(204, api(HttpMethod.DELETE, projectUrl(id), null).getStatus());
		assertEquals(404, api(HttpMethod.GET, projectUrl(id), null).getStatus());
	}

	@Test
	public void workflowToApprovedWritesNotesAndStampsCompletion() throws Exception {
		String id = createProject("Flow", "MASTER");

		// A move to SUBMITTED leaves the actual completion date unset.
		assertTrue(move(HttpMethod.PATCH, id, "SUBMITTED", 200).get("actualCompletionDate").isNull());
		// Repeating the current state still returns 200.
		move(HttpMethod.PATCH, id, "SUBMITTED", 200);
		move(HttpMethod.PATCH, id, "APPROVAL_INPROGRESS", 200);
		// Reaching APPROVED stamps the actual completion date.
		assertTrue(move(HttpMethod.PATCH, id, "APPROVED", 200).get("actualCompletionDate").isTextual());

		// The repeated SUBMITTED is no change and writes no note.
		assertEquals(Arrays.asList("Project Created", "Project Submitted for approval", "Project Approval Inprogress",
				"Project Approved"), notes(id));
	}

	@Test
	public void stateMovesFollowTheWorkflow() throws Exception {
		String id = createProject("Flow", "MASTER");
		// From OPEN the project cannot jump to APPROVED.
		move(HttpMethod.PUT, id, "APPROVED", 409);
		move(HttpMethod.PUT, id, "SUBMITTED", 200);
		// SUBMITTED can go back to OPEN; this writes the note Project Reopened.
		move(HttpMethod.PUT, id, "OPEN", 200);
		move(HttpMethod.PUT, id, "SUBMITTED", 200);
		move(HttpMethod.PUT, id, "APPROVAL_INPROGRESS", 200);
		// Once approval is in progress, going back to OPEN is refused.
		move(HttpMethod.PUT, id, "OPEN", 409);
		move(HttpMethod.PUT, id, "APPROVAL_FAILED", 200);
		// A failed approval cannot go straight to APPROVED, but it can retry APPROVAL_INPROGRESS
		// or end in DENIED.
		move(HttpMethod.PUT, id, "APPROVED", 409);
		move(HttpMethod.PUT, id, "APPROVAL_INPROGRESS", 200);
		move(HttpMethod.PUT, id, "APPROVAL_FAILED", 200);
		move(HttpMethod.PUT, id, "DENIED", 200);
		// DENIED is final: the move to OPEN is refused with this code, whether it is sent by PUT
		// or PATCH.
		assertError(409, "validation.project.state.not.order",
				api(HttpMethod.PATCH, projectUrl(id), "{\"state\":\"OPEN\"}"));

		// The eight accepted moves plus creation give nine notes; the three refused moves left
		// none.
		assertEquals(Arrays.asList("Project Created", "Project Submitted for approval", "Project Reopened",
				"Project Submitted for approval", "Project Approval Inprogress", "Project Approval Failed",
				"Project Approval Inprogress", "Project Approval Failed", "Project Denied"), notes(id));
		// DENIED also stamps the actual completion date.
		assertTrue(json(api(HttpMethod.GET, projectUrl(id), null)).get("actualCompletionDate").isTextual());
		// APPROVED is final too.
		String approved = createProject("Approved", "MASTER");
		move(HttpMethod.PATCH, approved, "SUBMITTED", 200);
		move(HttpMethod.PATCH, approved, "APPROVAL_INPROGRESS", 200);
		move(HttpMethod.PATCH, approved, "APPROVED", 200);
		move(HttpMethod.PATCH, approved, "OPEN", 409);
	}

	@Test
	public void createNote() throws Exception {
		String id = createProject("Spring drop", "MASTER");

		// A note posted with every field; projectId in the reply comes from the path.
		JsonNode note = assertStatus(201, api(HttpMethod.POST, projectUrl(id) + "/notes",
				"{\"notes\":\"please review\",\"userId\":\"u1\",\"userName\":\"Ann\",\"itemType\":\"PROJECT\","
						+ "\"itemId\":\"" + id + "\"}"));

		assertEquals(id, note.get("projectId").asText());
		assertEquals("Ann", note.get("userName").asText());
		// In the default order the oldest note comes first: the creation note, then the posted
		// one.
		assertEquals(Arrays.asList("Project Created", "please review"), notes(id));
	}

	@Test
	public void listNotesPagesAndFilters() throws Exception {
		String id = createProject("Spring drop", "MASTER");
		// Only the note text and user name are sent.
		api(HttpMethod.POST, projectUrl(id) + "/notes", "{\"notes\":\"by Ann\",\"userName\":\"Ann\"}");

		// With a size of 1, page 2 holds the second note, because the creation note comes first.
		MockHttpServletResponse page = get(projectUrl(id) + "/notes", "page", "2", "size", "1");
		assertEquals(Arrays.asList("by Ann"), texts(page, "projectNotess", "notes"));
		// totalCount includes the creation note.
		assertEquals(2, json(page).get("pageableInfo").get("totalCount").asInt());
		// The creation note has no user name, so the filter leaves only the posted note.
		assertEquals(Arrays.asList("by Ann"), notes(id, "filters",
				"{\"filters\":[{\"field\":\"userName\",\"operation\":\"EQUALS\",\"value\":\"Ann\"}]}"));
	}

	@Test
	public void listNotesHonoursSort() throws Exception {
		String id = createProject("Sorted", "MASTER");
		// These two moves add two notes, giving three in all.
		move(HttpMethod.PATCH, id, "SUBMITTED", 200);
		move(HttpMethod.PATCH, id, "OPEN", 200);

		// The sort reaches the list.
		assertEquals(Arrays.asList("Project Submitted for approval", "Project Reopened", "Project Created"),
				notes(id, "sort", "{\"sort\":[{\"field\":\"notes\",\"direction\":\"DESC\"}]}"));
		// "identifier" maps to the note's key (ids grow with time), so DESC gives the newest first.
		assertEquals(Arrays.asList("Project Reopened", "Project Submitted for approval", "Project Created"),
				notes(id, "sort", "{\"sort\":[{\"field\":\"identifier\",\"direction\":\"DESC\"}]}"));
	}

	@Test
	public void getNote() throws Exception {
		String id = createProject("Spring drop", "MASTER");
		// The note id is read from the POST reply.
		String noteId = json(api(HttpMethod.POST, projectUrl(id) + "/notes", "{\"notes\":\"hello\"}")).get("identifier")
				.asText();

		JsonNode note = assertStatus(200, api(HttpMethod.GET, projectUrl(id) + "/notes/" + noteId, null));

		assertEquals("hello", note.get("notes").asText());
		// An unknown note id is 404 with a note-specific code, not the code used for an unknown
		// project.
		assertError(404, "CAPJN0000002", api(HttpMethod.GET, projectUrl(id) + "/notes/nope", null));
	}

	@Test
	public void defaultProjectCannotBeChanged() throws Exception {
		// The project with id default refuses PUT, PATCH and DELETE alike with 409 and this code.
		String code = "validation.project.default.crud.operation.not.allowed";
		assertError(409, code,
				api(HttpMethod.PUT, projectUrl("default"), "{\"name\":\"x\",\"type\":\"MASTER\",\"state\":\"OPEN\"}"));
		assertError(409, code, api(HttpMethod.PATCH, projectUrl("default"), "{\"state\":\"SUBMITTED\"}"));
		assertError(409, code, api(HttpMethod.DELETE, projectUrl("default"), null));
	}

	@Test
	public void projectNamesAreUniqueInTheCatalogIgnoringCase() throws Exception {
		createProject("Spring drop", "MASTER");
		String other = createProject("Autumn", "MASTER");

		// Duplicate names are refused on create, full replace and patch, whatever the case of the
		// letters.
		assertError(409, "CAPJ0000001",
				api(HttpMethod.POST, PROJECTS, "{\"name\":\"SPRING DROP\",\"type\":\"SALE\",\"state\":\"OPEN\"}"));
		assertError(409, "CAPJ0000001", api(HttpMethod.PUT, projectUrl(other),
				"{\"name\":\"spring drop\",\"type\":\"MASTER\",\"state\":\"OPEN\"}"));
		assertError(409, "CAPJ0000001", api(HttpMethod.PATCH, projectUrl(other), "{\"name\":\"Spring Drop\"}"));
		// The refused patch leaves the (cached) project as it was.
		assertEquals("Autumn", json(api(HttpMethod.GET, projectUrl(other), null)).get("name").asText());
	}

	@Test
	public void unknownProjectIsNotFound() throws Exception {
		// One code covers every operation on a missing project. The note endpoints check that the
		// project exists before doing anything with the note.
		String code = "CAPJ0000002";
		assertError(404, code, api(HttpMethod.GET, projectUrl("nope"), null));
		assertError(404, code,
				api(HttpMethod.PUT, projectUrl("nope"), "{\"name\":\"x\",\"type\":\"MASTER\",\"state\":\"OPEN\"}"));
		assertError(404, code, api(HttpMethod.PATCH, projectUrl("nope"), "{\"state\":\"SUBMITTED\"}"));
		assertError(404, code, api(HttpMethod.DELETE, projectUrl("nope"), null));
		assertError(404, code, api(HttpMethod.GET, projectUrl("nope") + "/notes", null));
		assertError(404, code, api(HttpMethod.POST, projectUrl("nope") + "/notes", "{\"notes\":\"n\"}"));
	}
}
