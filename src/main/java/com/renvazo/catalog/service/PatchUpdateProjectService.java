/*
 * An EcommService whose process turns a ProjectRequestInternal into one Project; validators come
 * from getValidator.
 */
package com.renvazo.catalog.service;

import com.renvazo.catalog.model.exchange.Project;
import com.renvazo.catalog.model.exchange.request.ProjectRequestInternal;
import com.renvazo.core.EcommService;

public interface PatchUpdateProjectService extends EcommService<ProjectRequestInternal, Project> {

}
