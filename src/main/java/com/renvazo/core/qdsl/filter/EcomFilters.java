package com.renvazo.core.qdsl.filter;

import java.io.Serializable;

/**
 * The filter clauses of a list request, all ANDed; read from {@code {"filters":[...]}}.
 */
public class EcomFilters implements Serializable {

	private static final long serialVersionUID = 1L;

	private EcomFilter[] filters;

	public EcomFilters() {
	}

	/**
	 * @return the clauses; an empty array when the document has no list
	 */
	public EcomFilter[] getFilters() {
		return filters == null ? new EcomFilter[0] : filters;
	}

	public EcomFilters setFilters(EcomFilter[] filters) {
		this.filters = filters;
		return this;
	}
}
