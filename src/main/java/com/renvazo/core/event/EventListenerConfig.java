/*
 * Holds the four values that EventComponent.listen copies onto its container and handler. Each
 * setter returns this, so a config can be built in one chained expression. Fields left unset keep
 * Java defaults: a null acknowledge mode and zero counts.
 */
package com.renvazo.core.event;

import org.springframework.amqp.core.AcknowledgeMode;

/**
 * Settings of a queue listener started by {@link EventComponent}; the setters can be chained.
 */
public class EventListenerConfig {

	private AcknowledgeMode acknowledgeMode;
	private int concurrentConsumers;
	private int prefetchCount;
	/**
	 * Retries after the first failure: with 3 a message gets four attempts before it is rejected,
	 * and with 0 it gets one.
	 */
	private int maxRetryCount;

	public AcknowledgeMode getAcknowledgeMode() {
		return acknowledgeMode;
	}

	public EventListenerConfig setAcknowledgeMode(AcknowledgeMode acknowledgeMode) {
		this.acknowledgeMode = acknowledgeMode;
		return this;
	}

	public int getConcurrentConsumers() {
		return concurrentConsumers;
	}

	public EventListenerConfig setConcurrentConsumers(int concurrentConsumers) {
		this.concurrentConsumers = concurrentConsumers;
		return this;
	}

	public int getPrefetchCount() {
		return prefetchCount;
	}

	public EventListenerConfig setPrefetchCount(int prefetchCount) {
		this.prefetchCount = prefetchCount;
		return this;
	}

	public int getMaxRetryCount() {
		return maxRetryCount;
	}

	public EventListenerConfig setMaxRetryCount(int maxRetryCount) {
		this.maxRetryCount = maxRetryCount;
		return this;
	}
}
