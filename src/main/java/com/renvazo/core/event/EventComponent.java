/*
 * Creates one SimpleMessageListenerContainer per listen call on the shared connection factory,
 * wraps the caller's MessageListener in a channel-aware handler, starts the container and records
 * it so destroy can stop it. The handler calls the listener repeatedly on the same consumer thread
 * until it succeeds or has failed maxRetryCount + 1 times, acknowledging on success and rejecting
 * without requeue after the last failure. The bean is created only when
 * renvazo.event.rabbitmq.enabled is true.
 */
package com.renvazo.core.event;

import com.rabbitmq.client.Channel;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.MessageListener;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.connection.ConnectionFactory;
import org.springframework.amqp.rabbit.listener.SimpleMessageListenerContainer;
import org.springframework.amqp.rabbit.listener.api.ChannelAwareMessageListener;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;

/**
 * Starts RabbitMQ queue listeners. Each message is handled with retries, then acknowledged, or
 * rejected without requeue once the retries are used up; the containers stop with the context.
 */
@Component
@ConditionalOnProperty(prefix = "renvazo.event.rabbitmq", name = "enabled", havingValue = "true")
public class EventComponent implements DisposableBean {

	private static final Logger LOGGER = LoggerFactory.getLogger(EventComponent.class);

	private final ConnectionFactory connectionFactory;

	/**
	 * Copy-on-write, so listen can add containers while destroy iterates without a
	 * ConcurrentModificationException.
	 */
	private final List<SimpleMessageListenerContainer> containers = new CopyOnWriteArrayList<>();

	public EventComponent(ConnectionFactory connectionFactory) {
		this.connectionFactory = connectionFactory;
	}

	/**
	 * The container is already started when it is returned; handle itself calls basicAck or
	 * basicReject for every delivery on the channel it is given.
	 */
	public SimpleMessageListenerContainer listen(Queue queue, MessageListener listener, EventListenerConfig config) {
		SimpleMessageListenerContainer container = new SimpleMessageListenerContainer(connectionFactory);
		container.setQueues(queue);
		container.setAcknowledgeMode(config.getAcknowledgeMode());
		container.setConcurrentConsumers(config.getConcurrentConsumers());
		container.setPrefetchCount(config.getPrefetchCount());
		// The cast selects the channel-aware listener type, so the lambda receives the Channel
		// that handle needs for ack and reject.
		container.setMessageListener((ChannelAwareMessageListener) (message, channel) -> handle(listener,
				config.getMaxRetryCount(), message, channel));
		container.start();
		containers.add(container);
		return container;
	}

	private static void handle(MessageListener listener, int maxRetryCount,
			org.springframework.amqp.core.Message message, Channel channel) throws IOException {
		// The delivery tag identifies this message on its channel for basicAck and basicReject.
		long tag = message.getMessageProperties().getDeliveryTag();
		try {
			// attempt counts earlier failures. With maxRetryCount 2 the listener runs at most
			// three times (attempts 0, 1, 2), back to back with no delay. With 0 or a negative
			// count it runs once.
			for (int attempt = 0;; attempt++) {
				try {
					listener.onMessage(message);
					channel.basicAck(tag, false);
					return;
				} catch (RuntimeException e) {
					// Only RuntimeExceptions are retried; an IOException from basicAck or
					// basicReject leaves handle and goes to the container.
					if (attempt >= maxRetryCount) {
						LOGGER.error("Message rejected after {} retries", maxRetryCount, e);
						// requeue is false, so the broker does not redeliver the message; it is
						// dropped, or dead-lettered if the queue has a dead-letter exchange.
						channel.basicReject(tag, false);
						return;
					}
					LOGGER.warn("Message handling failed, retry {} of {}", attempt + 1, maxRetryCount, e);
				}
			}
		} finally {
			// Clears any authentication the listener put in the thread's SecurityContext, so it
			// cannot carry over to the next message handled on that consumer thread.
			SecurityContextHolder.clearContext();
		}
	}

	@Override
	public void destroy() {
		// Stops every container that listen started; Spring calls this when the context closes.
		containers.forEach(SimpleMessageListenerContainer::stop);
	}
}
