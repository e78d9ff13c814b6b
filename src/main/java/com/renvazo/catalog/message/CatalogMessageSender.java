/*
 * Publishes event messages as JSON to the configured topic exchange. send declares the exchange on
 * each call and builds AMQP properties from the caller's headers. It then adds a fixed reply-to
 * address and business-id and collection-id headers, and fills in a generated super-admin token
 * when the message carries none. Finally it serializes the message to UTF-8 bytes and sends it
 * with the caller's routing key. Nothing is sent when no AmqpTemplate bean exists or no publish
 * topic name is configured.
 */
package com.renvazo.catalog.message;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.catalog.model.CatalogEventProperties;
import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.core.event.Message;
import com.renvazo.core.properties.AuthorizationProperties;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.amqp.core.MessageProperties;
import org.springframework.amqp.core.TopicExchange;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

/**
 * 
 * Catalog Message Sender
 *
 */
@Configuration
@Component
@ConditionalOnProperty(prefix = "renvazo.event.rabbitmq", name = "enabled",havingValue = "true")
public class CatalogMessageSender {

	@Autowired(required = false)
	private AmqpTemplate amqpTemplate;
	
	@Autowired(required = false)
	private AmqpAdmin amqpAdmin;
	
	@Autowired
	public AuthTokenHandler authTokenHandler;

	@Autowired
	public AuthorizationProperties authProps;

	@Autowired
	private CatalogEventProperties catalogEventProperties;
	
	private static final Logger LOGGER = LoggerFactory.getLogger(CatalogMessageSender.class);

	/**
	 * The exchange used is always the configured publish topic name from catalogEventProperties,
	 * not the topicName argument.
	 */
	public  void send(Message<?> catalogMessage, String topicName, String routingKey, Map<String, Object> messageHeader) {
		if(amqpTemplate != null) {
			if(catalogEventProperties.getPublishTopicName() == null) {
				LOGGER.error("Publish topic name is not found, so we skip the publish.");
			}else {
				// Durable true and autoDelete false match the listener's declaration; RabbitMQ
				// rejects redeclaring an existing exchange with different attributes, while an
				// identical redeclaration has no effect.
				TopicExchange topicExchange = new TopicExchange(catalogEventProperties.getPublishTopicName(), true, false);
				amqpAdmin.declareExchange(topicExchange);
				MessageProperties messageProperties = getMessageProperties(messageHeader);
				// These fixed headers are set after the caller's headers are copied, so a
				// caller-supplied "business-id" or "x-collection-id" header is overwritten.
				messageProperties.setReplyTo("catalog.project.updated.callback");
				messageProperties.setHeader("business-id", AuthTokenHandler.getBusinessId());
				messageProperties.setHeader("x-collection-id", catalogMessage.getCollectionId());
				if(catalogMessage.getAuthToken() == null) {
					// This mutates the caller's message object, so the generated token stays on it
					// after send returns.
					catalogMessage.setAuthToken(authTokenHandler.getJwtForPrivilegesAndRoles("1", 0L , new String[] {}, new String[] {authProps.getSuperAdminRoleName()}, authProps.getAuthExpiryTimeMins()));
				}
				// If serialization failed, convertToJson returned "", and a zero-length body is
				// still sent.
				org.springframework.amqp.core.Message message = new org.springframework.amqp.core.Message(convertToJson(catalogMessage).getBytes(StandardCharsets.UTF_8), messageProperties);
				amqpTemplate.send(catalogEventProperties.getPublishTopicName(), routingKey, message);
			}
		}
	}
	/**
	 * A null header map is allowed and yields properties with only the text/plain content type.
	 */
	private static MessageProperties getMessageProperties(Map<String, Object> messageHeader) {
		MessageProperties messageProperties = new MessageProperties();
		messageProperties.setContentType(ContentType.TEXT_PLAIN.getMimeType());
		if (messageHeader != null){ 
		messageHeader.entrySet().forEach(entry -> messageProperties.setHeader(entry.getKey(), entry.getValue()));
		}
		return messageProperties;
	}

	/**
	 * Uses a fresh ObjectMapper per call rather than a shared one, and returns "" instead of
	 * throwing on failure.
	 */
	private static String convertToJson(Object obj) {
		LOGGER.debug("### {} {} ###", "convertToJson", "Entered");
		String toRet = "";
		try {
			toRet =new ObjectMapper().writeValueAsString(obj);
		} catch (JsonProcessingException ex) {
			LOGGER.error("Invalid Json",ex);
		}
		LOGGER.debug("### {} {} ###", "convertToJson", "Exit");
		return toRet;
	}
}
