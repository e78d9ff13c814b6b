package com.renvazo.core.event;

/**
 * The JSON envelope of an event: its type, the collection, the caller's token and the payload.
 * The setters return the message so that calls can be chained.
 */
public class Message<T> {

	private String messageType;
	private String collectionId;
	private String authToken;
	private T payload;

	public String getMessageType() {
		return messageType;
	}

	public Message<T> setMessageType(String messageType) {
		this.messageType = messageType;
		return this;
	}

	public String getCollectionId() {
		return collectionId;
	}

	public Message<T> setCollectionId(String collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public String getAuthToken() {
		return authToken;
	}

	public Message<T> setAuthToken(String authToken) {
		this.authToken = authToken;
		return this;
	}

	public T getPayload() {
		return payload;
	}

	public Message<T> setPayload(T payload) {
		this.payload = payload;
		return this;
	}
}
