package com.renvazo.core.qdsl.sort;

import java.io.Serializable;

/**
 * The sort keys of a list request, in priority order; read from {@code {"sort":[...]}}.
 */
public class EcomSorts implements Serializable {

	private static final long serialVersionUID = 1L;

	private EcomSort[] sort;

	public EcomSorts() {
	}

	public EcomSort[] getSort() {
		return sort;
	}

	public void setSort(EcomSort[] sort) {
		this.sort = sort;
	}
}
