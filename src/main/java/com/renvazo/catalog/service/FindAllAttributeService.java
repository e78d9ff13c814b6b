/*
 * Declares listing of attributes as an EcommService that takes an AttributeRequestInternal and
 * yields an AttributesAPIResponse.
 */
package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.request.AttributeRequestInternal;
import com.renvazo.catalog.model.exchange.response.AttributesAPIResponse;
import com.renvazo.core.EcommService;

public interface FindAllAttributeService extends EcommService<AttributeRequestInternal,AttributesAPIResponse>{

}
