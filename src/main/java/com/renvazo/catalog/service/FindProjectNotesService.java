package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.ProjectNotes;
import com.renvazo.catalog.model.exchange.request.ProjectNotesRequestInternal;
import com.renvazo.core.EcommService;

/**
 * An EcommService taking ProjectNotesRequestInternal and returning a single ProjectNotes.
 */
public interface FindProjectNotesService extends EcommService<ProjectNotesRequestInternal, ProjectNotes> {

}
