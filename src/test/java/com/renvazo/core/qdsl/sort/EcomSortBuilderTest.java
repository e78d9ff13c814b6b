/*
 * Checks that EcomSortBuilder turns an EcomSorts array into a Spring Sort in array order, and
 * gives Sort.unsorted() when the criteria are null, hold no array, or hold an empty one.
 */
package com.renvazo.core.qdsl.sort;

import static org.junit.Assert.assertEquals;

import com.renvazo.catalog.model.entity.Product;

import org.junit.Test;
import org.springframework.data.domain.Sort;

public class EcomSortBuilderTest {

	@Test
	public void keepsArrayOrderAndIsUnsortedWithoutKeys() {
		EcomSorts sorts = new EcomSorts();
		sorts.setSort(new EcomSort[] { new EcomSort("createdOn", SortDirection.DESC),
				new EcomSort("productId.identifier", SortDirection.ASC) });
		// The nested path stays one dotted property name in its order.
		assertEquals(Sort.by(Sort.Order.desc("createdOn"), Sort.Order.asc("productId.identifier")),
				new EcomSortBuilder().entity(Product.class).criteria(sorts).build());

		assertEquals(Sort.unsorted(), new EcomSortBuilder().entity(Product.class).criteria(null).build());
		assertEquals(Sort.unsorted(), new EcomSortBuilder().entity(Product.class).criteria(new EcomSorts()).build());
		sorts.setSort(new EcomSort[0]);
		assertEquals(Sort.unsorted(), new EcomSortBuilder().entity(Product.class).criteria(sorts).build());
	}
}
