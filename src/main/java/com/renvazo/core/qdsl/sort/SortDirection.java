package com.renvazo.core.qdsl.sort;

/**
 * The direction of one sort key.
 */
public enum SortDirection {
	ASC,
	DESC
}
