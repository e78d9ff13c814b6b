/*
 * Declares listing of products as an EcommService that takes a ProductRequestInternal and yields a
 * ProductsAPIResponse.
 */
package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.request.ProductRequestInternal;
import com.renvazo.catalog.model.exchange.response.ProductsAPIResponse;
import com.renvazo.core.EcommService;

public interface FindAllProductService extends EcommService<ProductRequestInternal,ProductsAPIResponse>{

}
