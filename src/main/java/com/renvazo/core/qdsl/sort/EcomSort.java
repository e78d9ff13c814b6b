/*
 * Holds one sort key, a property path plus a direction, as a serializable bean that EcomSorts
 * carries in an array and EcomSortBuilder turns into a Spring Data order.
 */
package com.renvazo.core.qdsl.sort;

import java.io.Serializable;

/**
 * One sort key: a property path and its direction.
 */
public class EcomSort implements Serializable {

	private static final long serialVersionUID = 1L;

	private String field;
	/**
	 * Only DESC sorts descending in the builder; ASC and a null direction both give ascending.
	 */
	private SortDirection direction;

	public EcomSort() {
	}

	public EcomSort(String field, SortDirection direction) {
		this.field = field;
		this.direction = direction;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public SortDirection getDirection() {
		return direction;
	}

	public void setDirection(SortDirection direction) {
		this.direction = direction;
	}
}
