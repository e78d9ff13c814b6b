/*
 * Counts the total matches for product and SKU searches within a collection and caches repository
 * counts in the cache_search_count cache. Each method first tries to derive the total from the
 * size of the page already fetched. Only when that is impossible does it AND the caller's
 * predicate with one built from the filters string and ask the repository to count.
 */
package com.renvazo.catalog.cache;

import com.querydsl.core.types.ExpressionUtils;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.renvazo.catalog.model.entity.Product;
import com.renvazo.catalog.model.entity.Sku;
import com.renvazo.catalog.repository.ProductRepository;
import com.renvazo.catalog.repository.SkuRepository;
import com.renvazo.catalog.util.PredicateUtil;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheConfig;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Component;

@Component
@CacheConfig(cacheNames = "cache_search_count")
public class SearchCountCache {

  private static final Logger LOGGER = LoggerFactory.getLogger(SearchCountCache.class);

  @Autowired private ProductRepository productRepository;

  @Autowired private SkuRepository skuRepository;

  /**
   * The key holds only collectionId, the predicate's string form and filters, so different pages
   * and sorts share one entry. The unless test matches exactly the two shortcut branches below, so
   * only repository counts are stored.
   */
  @Cacheable(
      key =
          "'COL-ID_'+#collectionId+'*product_'+#compositePredicate+'_'+#filters",
      unless =
          "((#page * #size) == 0 && #size > #count) || (#count != 0 && #size > #count)")
  public long productSearchCount(
      long collectionId,
      BooleanExpression compositePredicate,
      String filters,
      Sort sort,
      int page,
      int size,
      int count) {
    LOGGER.debug(
        "### {} {} ###",
        "productSearchCount",
        "Entered");
    final int skip = page * size;
    // A first page holding fewer rows than its size is the whole result: page 0, size 20, count 7
    // returns 7.
    if (skip == 0 && size > count) {
      return count;
    } else if (count != 0 && size > count) {
      // A short non-empty later page is the last one: page 2, size 20, count 7 gives 40 skipped
      // plus 7, so 47. A full page or an empty later page falls through to the repository count.
      return skip + count;
    }
    final Predicate predicate = ExpressionUtils
        .allOf(Arrays.<Predicate>asList(compositePredicate, PredicateUtil.getPredicate(Product.class, filters)));
    LOGGER.debug(
        "### {} {} ###",
        "productSearchCount",
        "Exit");
    return productRepository.count(predicate);
  }
  
  /**
   * Same rules as productSearchCount, but the '*sku_' key segment keeps SKU totals apart from
   * product totals in the shared cache.
   */
  @Cacheable(key = "'COL-ID_'+#collectionId+'*sku_'+#compositePredicate+'_'+#filters", unless="((#page * #size) == 0 && #size > #count) || (#count != 0 && #size > #count)")
	
  public long skuSearchCount(long collectionId, BooleanExpression compositePredicate, String filters, Sort sort, int page, int size, int count) {
	LOGGER.debug("### {} {} ###", "skuSearchCount", "Entered");
	final int skip = page * size;
	if (skip == 0 && size > count) {
      return count;
    } else if (count != 0 && size > count) {
      return skip + count;
    }
	final Predicate predicate = ExpressionUtils.allOf(Arrays.<Predicate>asList(compositePredicate, PredicateUtil.getPredicate(Sku.class, filters)));
	LOGGER.debug("### {} {} ###", "skuSearchCount", "Exit");
	return skuRepository.count(predicate);
  }
}
