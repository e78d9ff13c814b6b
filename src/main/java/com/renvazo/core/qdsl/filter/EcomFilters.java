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

	public EcomFilter[] getFilters() {
		return filters;
	}

	public EcomFilters setFilters(EcomFilter[] filters) {
		this.filters = filters;
		return this;
	}
}
