/*
 * Declares cache clearing as an EcommService that takes a CacheClearRequestInternal and yields an
 * HttpStatus.
 */
package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.request.CacheClearRequestInternal;
import com.renvazo.core.EcommService;

import org.springframework.http.HttpStatus;

public interface CacheClearService extends EcommService<CacheClearRequestInternal,HttpStatus>{

}
