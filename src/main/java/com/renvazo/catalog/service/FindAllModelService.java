/*
 * Declares listing of models as an EcommService that takes a ModelRequestInternal and yields a
 * ModelsAPIResponse.
 */
package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.request.ModelRequestInternal;
import com.renvazo.catalog.model.exchange.response.ModelsAPIResponse;
import com.renvazo.core.EcommService;

public interface FindAllModelService extends EcommService<ModelRequestInternal,ModelsAPIResponse> {

}
