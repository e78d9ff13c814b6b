/*
 * Declares listing of project notes as an EcommService that takes a ProjectNotesRequestInternal
 * and yields a ProjectNotesAPIResponse.
 */
package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.request.ProjectNotesRequestInternal;
import com.renvazo.catalog.model.exchange.response.ProjectNotesAPIResponse;
import com.renvazo.core.EcommService;

public interface FindAllProjectNotesService extends EcommService<ProjectNotesRequestInternal,ProjectNotesAPIResponse> {

}
