/*
 * Exercises the messaging side end to end. Tests publish JSON envelopes with the AMQP template to
 * the run's topic exchange, then poll the HTTP API or the cache until the listener has acted, or
 * bind a queue of their own to catch what the application publishes. An envelope holds
 * messageType, collectionId, authToken and a payload of requestBody text plus requestParameters;
 * its token decides whether the message is applied. await polls, and receive skips messages of
 * other collections. Broker objects are removed once, after the class, by a cleanup captured from
 * the injected beans.
 */
package com.renvazo.catalog.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.renvazo.catalog.ApiTestSupport;
import com.renvazo.catalog.model.CatalogEventProperties;
import com.renvazo.core.event.EventComponent;
import com.renvazo.core.util.AuthTokenUtil;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.Queue;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.CacheManager;
import org.springframework.http.HttpMethod;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.test.context.TestPropertySource;

/**
 * Messaging on, against the real broker on localhost:5672: messages published to the topic
 * exchange with a catalog.listener.* key patch a project or clear a collection's cache, or are
 * dropped; a project state change publishes ProjecStateUpdatedEvent with key
 * catalog.project.updated. Exchange and queue names are unique per run.
 */
@TestPropertySource(properties = { "renvazo.event.rabbitmq.enabled=true",
		"renvazo.catalog.event.publish-topic-name=catalog.test.topic.${random.value}",
		"renvazo.catalog.event.listen-queue-name=catalog.test.listener.${random.value}" })
public class EventsApiTest extends ApiTestSupport {

	@Autowired
	private AmqpTemplate amqpTemplate;

	@Autowired
	private AmqpAdmin amqpAdmin;

	@Autowired
	private CatalogEventProperties eventProperties;

	@Autowired
	private CacheManager cacheManager;

	@Autowired
	private EventComponent eventComponent;

	// Static so the @AfterClass method, which cannot reach instance fields, can run it. It holds
	// the beans of the last test instance that set it.
	private static Runnable brokerCleanup;

	/** The run's listener queue and exchange are removed from the broker after the last test. */
	@Before
	public void rememberBrokerObjects() {
		// Reassigned before every test; only the last assignment runs. The event component is
		// destroyed first, then the listener queue and the exchange are deleted.
		brokerCleanup = () -> {
			eventComponent.destroy();
			amqpAdmin.deleteQueue(eventProperties.getListenQueueName());
			amqpAdmin.deleteExchange(eventProperties.getPublishTopicName());
		};
	}

	@AfterClass
	public static void removeBrokerObjects() {
		// Stays null when no @Before ran, and then there is nothing to remove.
		if (brokerCleanup != null) {
			brokerCleanup.run();
		}
	}

	/**
	 * Publishes an envelope for the test's collection to the listener; requestBody is the JSON text
	 * of a ProjectRequest.
	 */
	private void publish(String type, String token, String requestBody, Map<String, String> parameters)
			throws Exception {
		// requestBody is a JSON string field holding JSON text, not a nested object. A null body,
		// as in the cacheClear test, becomes JSON null.
		ObjectNode payload = JSON.createObjectNode().put("requestBody", requestBody);
		payload.set("requestParameters", JSON.valueToTree(parameters));
		// collectionId is sent as a string, not a number.
		ObjectNode envelope = JSON.createObjectNode().put("messageType", type)
				.put("collectionId", String.valueOf(collection)).put("authToken", token);
		envelope.set("payload", payload);
		// The envelope goes out as one JSON string, so the listener receives text.
		amqpTemplate.convertAndSend(eventProperties.getPublishTopicName(), "catalog.listener.test",
				JSON.writeValueAsString(envelope));
	}

	private void publishStateChange(String token, String project, String state) throws Exception {
		// The new state goes in requestBody; identifier and catalogId as parameters select the
		// project.
		publish("ProjecStateUpdatedEvent", token, "{\"state\":\"" + state + "\"}",
				Map.of("identifier", project, "catalogId", "master"));
	}

	private String createProject(String name) throws Exception {
		// Projects start OPEN, which the dropped-message test later checks is unchanged.
		return json(api(HttpMethod.POST, "/catalogs/master/projects",
				"{\"name\":\"" + name + "\",\"type\":\"MASTER\",\"state\":\"OPEN\"}")).get("identifier").asText();
	}

	private String state(String project) throws Exception {
		return json(api(HttpMethod.GET, "/catalogs/master/projects/" + project, null)).get("state").asText();
	}

	/** Polls for up to 10 seconds until the condition holds. */
	private static void await(Callable<Boolean> condition) throws Exception {
		// Up to 100 checks, 100 ms apart. The condition is evaluated once more in assertTrue, so a
		// failure reflects the final state.
		for (int i = 0; i < 100 && !condition.call(); i++) {
			Thread.sleep(100);
		}
		assertTrue(condition.call());
	}

	/** The next catalog.project.updated message of the test's collection on the queue, or null. */
	private Message receive(String queue) {
		// Each receive waits up to 5 s. The loop ends at the first message of this collection, or
		// at the first wait that times out; messages of other collections are consumed and
		// dropped.
		for (Message message; (message = amqpTemplate.receive(queue, 5000)) != null;) {
			if (String.valueOf(collection).equals(message.getMessageProperties().getHeaders().get("x-collection-id"))) {
				return message;
			}
		}
		return null;
	}

	@Test
	public void stateChangeMessagePatchesTheProject() throws Exception {
		newCollection();
		String project = createProject("Spring drop");

		publishStateChange(token, project, "SUBMITTED");

		await(() -> "SUBMITTED".equals(state(project)));
		assertTrue(api(HttpMethod.GET, "/catalogs/master/projects/" + project + "/notes", null).getContentAsString()
				.contains("Project Submitted for approval"));
	}

	@Test
	public void cacheClearMessageClearsTheCollectionCache() throws Exception {
		newCollection();
		// The native cache is cast to Map, and its keys for this collection's catalog lookups
		// start with "COL-ID_" + collection + "*catalog_".
		Map<?, ?> cache = (Map<?, ?>) cacheManager.getCache("cache_catalog_services").getNativeCache();
		Callable<Boolean> cached = () -> cache.keySet().stream()
				.anyMatch(key -> key.toString().startsWith("COL-ID_" + collection + "*catalog_"));
		// The GET fills the cache before the clear, so the await below observes a change.
		assertEquals(200, api(HttpMethod.GET, "/catalogs/master", null).getStatus());
		assertTrue(cached.call());

		// A token with only the view privilege is enough for this clear to take effect.
		publish("cacheClear", token(business, new String[] { "catalog/view/collection" }), null,
				Map.of("cacheKey", "catalog"));

		await(() -> !cached.call());
		// The same clear over HTTP is answered 404, so the cache was cleared by the message.
		assertEquals(404, api(HttpMethod.GET, "/cacheClear?cacheKey=catalog", null).getStatus());
	}

	@Test
	public void messagesWithoutPrivilegeOrOfUnknownTypeAreDropped() throws Exception {
		newCollection();
		String project = createProject("Kept");
		String witness = createProject("Witness");

		// Sent with a view-only token, so this state change is dropped.
		publishStateChange(token(business, new String[] { "catalog/view/collection" }), project, "SUBMITTED");
		// Full token, but the message type is unknown, so this one is dropped too.
		publish("projectRenamed", token, "{\"state\":\"SUBMITTED\"}",
				Map.of("identifier", project, "catalogId", "master"));
		// Published last: once it is applied, the two messages before it have been handled.
		publishStateChange(token(business, new String[] { "catalog/approve/catalog" }), witness, "SUBMITTED");

		await(() -> "SUBMITTED".equals(state(witness)));
		// The dropped messages left the project in its initial OPEN state.
		assertEquals("OPEN", state(project));
	}

	@Test
	public void realStateChangePublishesProjectUpdated() throws Exception {
		newCollection();
		String project = createProject("Published");
		String url = "/catalogs/master/projects/" + project;
		// Exclusive to the application's connection, not auto-deleted between receives.
		String queue = amqpAdmin.declareQueue(new Queue("catalog.test.updated." + UUID.randomUUID(), false, true, false));
		// Bound to the exact key on the run's exchange before the PATCH, so the event cannot go
		// out before the queue exists.
		amqpAdmin.declareBinding(new Binding(queue, Binding.DestinationType.QUEUE,
				eventProperties.getPublishTopicName(), "catalog.project.updated", null));

		// No change of state, no event; then PATCH with the caller's token.
		assertEquals(200, api(HttpMethod.PATCH, url, "{\"state\":\"OPEN\"}").getStatus());
		assertEquals(200, api(HttpMethod.PATCH, url, "{\"state\":\"SUBMITTED\"}").getStatus());

		// receive skips messages whose x-collection-id header names another collection.
		Message patched = receive(queue);
		assertNotNull(patched);
		assertEquals("catalog.project.updated", patched.getMessageProperties().getReceivedRoutingKey());
		// The header is read as a Number, so either an Integer or a Long value compares as a long.
		assertEquals(business, ((Number) patched.getMessageProperties().getHeaders().get("business-id")).longValue());
		assertEquals("catalog.project.updated.callback", patched.getMessageProperties().getReplyTo());
		JsonNode body = JSON.readTree(new String(patched.getBody(), StandardCharsets.UTF_8));
		assertEquals("ProjecStateUpdatedEvent", body.get("messageType").asText());
		assertEquals(String.valueOf(collection), body.get("collectionId").asText());
		// The event carries the caller's own token from the PATCH.
		assertEquals(token, body.get("authToken").asText());
		assertEquals(project, body.at("/payload/projectId/identifier").asText());
		assertEquals("SUBMITTED", body.at("/payload/state").asText());

		// PUT passes no token on, so the sender mints a super-admin one.
		assertEquals(200, api(HttpMethod.PUT, url,
				"{\"name\":\"Published\",\"type\":\"MASTER\",\"state\":\"APPROVAL_INPROGRESS\"}").getStatus());
		// The second event on this queue is the one for the PUT.
		body = JSON.readTree(new String(receive(queue).getBody(), StandardCharsets.UTF_8));
		assertEquals("APPROVAL_INPROGRESS", body.at("/payload/state").asText());
		// The token is decoded, and its authorities must include ROLE_SUPER_ADMIN.
		assertTrue(AuthTokenUtil.getAuthentication(body.get("authToken").asText(), null).getAuthorities()
				.contains(new SimpleGrantedAuthority("ROLE_SUPER_ADMIN")));
		// Removed here, since the class cleanup deletes only the listener queue and the exchange.
		amqpAdmin.deleteQueue(queue);
	}
}
