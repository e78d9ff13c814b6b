/*
 * An EcommService whose process turns a ModelValueRequestInternal into one ModelValue; validators
 * come from getValidator.
 */
package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.ModelValue;
import com.renvazo.catalog.model.exchange.request.ModelValueRequestInternal;
import com.renvazo.core.EcommService;

public interface PatchUpdateModelValueService extends EcommService<ModelValueRequestInternal, ModelValue> {

}
