package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.Model;
import com.renvazo.catalog.model.exchange.request.ModelRequestInternal;
import com.renvazo.core.EcommService;

/**
 * An EcommService taking ModelRequestInternal and returning a single Model.
 */
public interface FindModelService extends EcommService<ModelRequestInternal, Model> {

}
