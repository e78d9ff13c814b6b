package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.Product;
import com.renvazo.catalog.model.exchange.request.ProductRequestInternal;
import com.renvazo.core.EcommService;

/**
 * An EcommService taking ProductRequestInternal and returning a single Product.
 */
public interface FindProductService extends EcommService<ProductRequestInternal, Product> {

}
