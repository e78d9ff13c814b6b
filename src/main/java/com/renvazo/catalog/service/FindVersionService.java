package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.Version;
import com.renvazo.catalog.model.exchange.request.VersionRequestInternal;
import com.renvazo.core.EcommService;

/**
 * An EcommService taking VersionRequestInternal and returning a single Version.
 */
public interface FindVersionService extends EcommService<VersionRequestInternal, Version> {

}
