/*
 * Fixes the EcommService types to AttributeRequestInternal in and a single Attribute out,
 * validators from getValidator.
 */
package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.Attribute;
import com.renvazo.catalog.model.exchange.request.AttributeRequestInternal;
import com.renvazo.core.EcommService;

public interface UpdateAttributeService extends EcommService<AttributeRequestInternal, Attribute> {

}
