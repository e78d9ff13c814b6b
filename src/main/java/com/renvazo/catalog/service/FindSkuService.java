package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.Sku;
import com.renvazo.catalog.model.exchange.request.SkuRequestInternal;
import com.renvazo.core.EcommService;

/**
 * An EcommService taking SkuRequestInternal and returning a single Sku.
 */
public interface FindSkuService extends EcommService<SkuRequestInternal, Sku> {

}
