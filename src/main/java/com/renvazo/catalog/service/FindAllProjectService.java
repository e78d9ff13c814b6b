/*
 * Declares listing of projects as an EcommService that takes a ProjectRequestInternal and yields a
 * ProjectsAPIResponse.
 */
package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.request.ProjectRequestInternal;
import com.renvazo.catalog.model.exchange.response.ProjectsAPIResponse;
import com.renvazo.core.EcommService;

public interface FindAllProjectService extends EcommService<ProjectRequestInternal, ProjectsAPIResponse>{

}
