/*
 * Declares listing of SKUs as an EcommService that takes a SkuRequestInternal and yields a
 * SkusAPIResponse.
 */
package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.request.SkuRequestInternal;
import com.renvazo.catalog.model.exchange.response.SkusAPIResponse;
import com.renvazo.core.EcommService;

public interface FindAllSkuService extends EcommService<SkuRequestInternal,SkusAPIResponse>{

}
