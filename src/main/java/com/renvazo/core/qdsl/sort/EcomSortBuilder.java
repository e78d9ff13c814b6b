package com.renvazo.core.qdsl.sort;

import java.util.ArrayList;
import java.util.List;

import org.springframework.data.domain.Sort;

/**
 * Turns {@link EcomSorts} into a Spring Data {@link Sort}, keys in array order.
 */
public class EcomSortBuilder {

	private EcomSorts sorts;

	public EcomSortBuilder() {
	}

	/**
	 * Accepted for symmetry with the predicate builder; the fields are property paths that Spring
	 * Data maps itself, so the entity is not needed.
	 */
	public EcomSortBuilder entity(Class<?> entityClass) {
		return this;
	}

	public EcomSortBuilder criteria(EcomSorts sorts) {
		this.sorts = sorts;
		return this;
	}

	/**
	 * @return the sort, or {@link Sort#unsorted()} when there are no keys; never null
	 */
	public Sort build() {
		if (sorts == null || sorts.getSort() == null || sorts.getSort().length == 0) {
			return Sort.unsorted();
		}
		List<Sort.Order> orders = new ArrayList<>();
		for (EcomSort sort : sorts.getSort()) {
			orders.add(sort.getDirection() == SortDirection.DESC ? Sort.Order.desc(sort.getField())
					: Sort.Order.asc(sort.getField()));
		}
		return Sort.by(orders);
	}
}
