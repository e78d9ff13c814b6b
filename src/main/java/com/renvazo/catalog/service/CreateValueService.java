/*
 * Declares an EcommService with the same ModelRequestInternal-to-Model types as
 * CreateModelService.
 */
package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.Model;
import com.renvazo.catalog.model.exchange.request.ModelRequestInternal;
import com.renvazo.core.EcommService;

public interface CreateValueService extends EcommService<ModelRequestInternal,Model>{

}
