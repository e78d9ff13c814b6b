/*
 * Declares an EcommService with the same ModelValueRequestInternal-to-ModelValue types as
 * DeleteModelValueService.
 */
package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.ModelValue;
import com.renvazo.catalog.model.exchange.request.ModelValueRequestInternal;
import com.renvazo.core.EcommService;

public interface DeleteModelValueAttributeService extends EcommService<ModelValueRequestInternal, ModelValue> {

}
