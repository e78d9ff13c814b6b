/*
 * Declares listing of model values as an EcommService that takes a ModelValueRequestInternal and
 * yields a ModelValuesAPIResponse.
 */
package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.request.ModelValueRequestInternal;
import com.renvazo.catalog.model.exchange.response.ModelValuesAPIResponse;
import com.renvazo.core.EcommService;

public interface FindAllModelValueService extends EcommService<ModelValueRequestInternal,ModelValuesAPIResponse>{

}
