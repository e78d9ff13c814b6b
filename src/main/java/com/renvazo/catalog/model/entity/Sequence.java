/*
 * A MongoDB document in the "sequence" collection holding an id and a long lastCollectionId, which
 * is read through its one getter.
 */
package com.renvazo.catalog.model.entity;

import java.io.Serializable;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "sequence")
public class Sequence implements Serializable {

	private static final long serialVersionUID = 7282428300728462359L;

	@Id
	private String id;

	private long lastCollectionId;

	/**
	 * Equals the lastCollectionId field name, so it can name that field in queries or updates.
	 */
	public static final String KEY_LAST_COLLECTION_ID = "lastCollectionId";

	/**
	 * Evaluates to 1.
	 */
	public static final long DEFAULT_SEQ = 0L + 1;

	public static final String DEFAULT_ID = "SequenceId";

	public long getLastCollectionId() {
		return lastCollectionId;
	}

}
