package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.ModelValue;
import com.renvazo.catalog.model.exchange.request.ModelValueRequestInternal;
import com.renvazo.core.EcommService;

/**
 * An EcommService taking ModelValueRequestInternal and returning a single ModelValue.
 */
public interface FindModelValueService extends EcommService<ModelValueRequestInternal, ModelValue> {

}
