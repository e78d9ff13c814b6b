/*
 * Declares listing of versions as an EcommService that takes a VersionRequestInternal and yields a
 * VersionsAPIResponse.
 */
package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.request.VersionRequestInternal;
import com.renvazo.catalog.model.exchange.response.VersionsAPIResponse;
import com.renvazo.core.EcommService;

public interface FindAllVersionService extends EcommService<VersionRequestInternal, VersionsAPIResponse>{

}
