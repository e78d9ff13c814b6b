/*
 * Serves project notes over REST under /catalogs/{catalogId}/projects/{projectId}/notes, with one
 * handler to create a note, one to list notes a page at a time and one to fetch a note by
 * identifier. Each handler copies path variables, headers and query parameters into a new
 * ProjectNotesRequestInternal and passes it to its own injected service. The handler then wraps
 * the service's result in a ResponseEntity with a fixed status. Access to every handler is checked
 * by @PreAuthorize against the x-collection-id header before the body runs. initBinder registers
 * editors so query strings can bind to EcomSorts and EcomFilters.
 */
package com.renvazo.catalog.web;

import com.renvazo.catalog.model.exchange.ProjectNotes;
import com.renvazo.catalog.model.exchange.request.ProjectNotesRequest;
import com.renvazo.catalog.model.exchange.request.ProjectNotesRequestInternal;
import com.renvazo.catalog.model.exchange.response.ProjectNotesAPIResponse;
import com.renvazo.catalog.service.CreateProjectNotesService;
import com.renvazo.catalog.service.FindAllProjectNotesService;
import com.renvazo.catalog.service.FindProjectNotesService;
import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.util.CustomWebEditor;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.Info;
import io.swagger.annotations.SwaggerDefinition;

import org.audit4j.core.annotation.Audit;
import org.audit4j.core.annotation.IgnoreAudit;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * Swagger metadata only: it groups these endpoints under the "Project Notes" tag in the generated
 * API docs and has no effect on request handling.
 */
@SwaggerDefinition(info = @Info(title = "ProjectNotes Entity", version = "v8.0", description = "ProjectNotes Entity"))
@Api(value = "ProjectNotes", tags = { "Project Notes" })
@RestController
public class ProjectNotesController {
	// Used only for debug markers at entry and exit of each handler, so nothing is logged at INFO
	// or above by this class.
	private static final Logger LOGGER = LoggerFactory.getLogger(ProjectNotesController.class);

	// Spring injects this service; createProjectNotes is its only caller here and hands it the
	// assembled request wrapper.
	@Autowired
	private CreateProjectNotesService createProjectNotesService;

	// Backs the paged listing in findAllProjectNotes; it receives the paging, sort and filter
	// values exactly as bound from the query.
	@Autowired
	private FindAllProjectNotesService findAllProjectNotesService;

	// Backs getProjectNotesById, which looks up one note by the identifier path segment.
	@Autowired
	private FindProjectNotesService findProjectNotesService;

	// The privilege expression resolves #collectionId from the method parameter of that name, so
	// renaming the parameter breaks the check. The call passes if the user holds either of the two
	// listed privileges for the collection. @Audit records the call, and @IgnoreAudit on locale
	// keeps that value out of the audit record.
	@ApiOperation(value = "${ProjectNotesController.createProjectNotes.ApiOperation.value}", notes = "${ProjectNotesController.createProjectNotes.ApiOperation.notes}", nickname = "createProjectNote")
	@ResponseStatus(value = HttpStatus.CREATED)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/collection','catalog', #collectionId) or hasPrivilegeForServiceAndCollection('catalog/view/catalog','catalog', #collectionId)")
	@PostMapping(value = "/catalogs/{catalogId}/projects/{projectId}/notes")
	@Audit
	public ResponseEntity<ProjectNotes> createProjectNotes(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) @PathVariable(value = "catalogId", required = true) String catalogId,
			@ApiParam(value = "${CatalogSwagger.common.projectId.ApiParam.value}", required = true) @PathVariable(value = "projectId", required = true) String projectId,
			@ApiParam(value = "${ProjectNotesController.createProjectNotes.request.ApiParam.value}", required = true) @RequestBody(required = true) ProjectNotesRequest request,
			@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @IgnoreAudit @RequestParam(value = "locale", required = false, defaultValue = "en_US") String locale) {
		// Logs entry before any work, so a request rejected by @PreAuthorize never reaches this
		// line.
		LOGGER.debug("### {} {} ###", "createProjectNotes", "Entered");
		// The wrapper carries request-wide values (locale, token), while the note payload travels
		// inside it as a nested ProjectNotesRequest.
		ProjectNotesRequestInternal projectNotesRequestInternal = new ProjectNotesRequestInternal();
		// Path and header ids are written onto the body object itself and overwrite whatever
		// projectId, catalogId or collectionId the JSON contained. A body naming project "A"
		// posted to /projects/B is therefore stored under B.
		request.setProjectId(projectId);
		request.setCatalogId(catalogId);
		request.setCollectionId(collectionId);
		// Locale defaults to "en_US" when the query parameter is absent, so the service always
		// receives a non-null value from this path.
		projectNotesRequestInternal.setLocale(locale);
		projectNotesRequestInternal.setAuthToken(authToken);
		// The body must be fully populated with the path ids before it is attached, because the
		// service reads them from the nested request rather than from the wrapper.
		projectNotesRequestInternal.setProjectNotesRequest(request);
		// No exception handling here; anything the service throws propagates to Spring's exception
		// handling instead of producing the 201 below.
		ProjectNotes projectNotesResponse = createProjectNotesService.process(projectNotesRequestInternal);
		LOGGER.debug("### {} {} ###", "createProjectNotes", "Exit");
		// The explicit CREATED status matches the @ResponseStatus above. When a ResponseEntity is
		// returned, its own status is the one actually sent.
		return new ResponseEntity<>(projectNotesResponse, HttpStatus.CREATED);
	}

	// Uses the same privilege check as create, evaluated against the collectionId header. Paging
	// starts at page 1 with 10 items per page when page and size are omitted, as the parameter
	// defaults below show.
	@ApiOperation(value = "${ProjectNotesController.findAllProjectNotes.ApiOperation.value}", notes = "${ProjectNotesController.findAllProjectNotes.ApiOperation.notes}", nickname = "getProjectNotes")
	@ResponseStatus(value = HttpStatus.OK)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/collection','catalog', #collectionId) or hasPrivilegeForServiceAndCollection('catalog/view/catalog','catalog', #collectionId)")
	@GetMapping(value = "/catalogs/{catalogId}/projects/{projectId}/notes")
	@Audit
	public ResponseEntity<ProjectNotesAPIResponse> findAllProjectNotes(
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) @PathVariable(value = "catalogId", required = true) String catalogId,
			@ApiParam(value = "${CatalogSwagger.common.projectId.ApiParam.value}", required = true) @PathVariable(value = "projectId", required = true) String projectId,
			@ApiParam(value = "Specifies the page number to be retrieved where the size of the page must be specified by the parameter size, offset, or pageSize. The first page starts with the value \"1\".", required = false, defaultValue = "1") @RequestParam(value = "page", required = false, defaultValue = "1") int page,
			@ApiParam(value = "Indicates the number of documents being retrieved on the corresponding page specified by the page parameter.", required = false, defaultValue = "10") @RequestParam(value = "size", required = false, defaultValue = "10") int size,
			@ApiParam(value = "${CatalogSwagger.common.sort.ApiParam.value}") @RequestParam(value = "sort", required = false) EcomSorts sort,
			@ApiParam(value = "${CatalogSwagger.common.filter.ApiParam.value}") @RequestParam(value = "filters", required = false) String filters,
			@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @IgnoreAudit @RequestParam(value = "locale", required = false, defaultValue = "en_US") String locale) {
		// Entry marker for the listing call, logged only after authorization has passed.
		LOGGER.debug("### {} {} ###", "findAllProjectNotes", "Entered");
		ProjectNotesRequestInternal projectNotesRequestInternal = new ProjectNotesRequestInternal();
		// Unlike create, the ids are set directly on the wrapper because there is no request body
		// to carry them.
		projectNotesRequestInternal.setProjectId(projectId);
		projectNotesRequestInternal.setCatalogId(catalogId);
		projectNotesRequestInternal.setCollectionId(collectionId);
		projectNotesRequestInternal.setLocale(locale);
		projectNotesRequestInternal.setAuthToken(authToken);
		// page and size are forwarded unchecked, so values such as 0 or a negative size reach the
		// service as given. With no query parameters, the service gets page=1 and size=10.
		projectNotesRequestInternal.setPage(page);
		projectNotesRequestInternal.setSize(size);
		// filters is bound as a plain String, so the EcomFilters editor from initBinder is not
		// applied to it. Any parsing happens downstream.
		projectNotesRequestInternal.setFilters(filters);
		// sort arrives already converted to EcomSorts by the CustomWebEditor registered in
		// initBinder, or null when the parameter is missing.
		projectNotesRequestInternal.setSort(sort);
		// The service returns the whole API response object, including whatever paging data it
		// builds, and the controller passes it through untouched.
		ProjectNotesAPIResponse projectNotessAPIResponse = findAllProjectNotesService.process(projectNotesRequestInternal);
		LOGGER.debug("### {} {} ###", "findAllProjectNotes", "Exit");
		return new ResponseEntity<>(projectNotessAPIResponse, HttpStatus.OK);
	}

	// The {identifier} path segment is bound to the parameter id. The privilege expression is the
	// same as on the other two handlers and depends on the parameter still being named
	// collectionId.
	@ApiOperation(value = "${ProjectNotesController.getProjectNotesById.ApiOperation.value}", notes = "${ProjectNotesController.getProjectNotesById.ApiOperation.notes}", nickname = "getProjectNote")
	@ResponseStatus(value = HttpStatus.OK)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/collection','catalog', #collectionId) or hasPrivilegeForServiceAndCollection('catalog/view/catalog','catalog', #collectionId)")
	@GetMapping(value = "/catalogs/{catalogId}/projects/{projectId}/notes/{identifier}")
	@Audit
	public ResponseEntity<ProjectNotes> getProjectNotesById(
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) @PathVariable(value = "catalogId", required = true) String catalogId,
			@ApiParam(value = "${CatalogSwagger.common.projectId.ApiParam.value}", required = true) @PathVariable(value = "projectId", required = true) String projectId,
			@ApiParam(value = "${CatalogSwagger.common.projectNotesId.ApiParam.value}", required = true) @PathVariable(value = "identifier", required = true) String id,
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @IgnoreAudit @RequestParam(value = "locale", required = false, defaultValue = "en_US") String locale) {
		// Entry marker for the single-note lookup.
		LOGGER.debug("### {} {} ###", "getProjectNotesById", "Entered");
		// Only the fields relevant to a single lookup are set; page, size, sort and filters stay
		// at whatever the wrapper's defaults are.
		ProjectNotesRequestInternal projectNotesRequestInternal = new ProjectNotesRequestInternal();
		projectNotesRequestInternal.setAuthToken(authToken);
		projectNotesRequestInternal.setLocale(locale);
		projectNotesRequestInternal.setProjectId(projectId);
		projectNotesRequestInternal.setCatalogId(catalogId);
		projectNotesRequestInternal.setCollectionId(collectionId);
		// The note's own id travels on the wrapper next to the project and catalog ids, so the
		// service can scope the lookup to that project.
		projectNotesRequestInternal.setIdentifier(id);
		// Any not-found or access outcome is decided inside the service; this method returns 200
		// with whatever it gives back, including null.
		ProjectNotes projectNotesResponse = findProjectNotesService.process(projectNotesRequestInternal);
		LOGGER.debug("### {} {} ###", "getProjectNotesById", "Exit");
		return new ResponseEntity<>(projectNotesResponse, HttpStatus.OK);
	}

	// Spring calls this @InitBinder method before binding the request parameters of each handler
	// in this controller, so the editors apply only here.
	@InitBinder
	public void initBinder(WebDataBinder binder) {
		LOGGER.debug("### {} {} ###", "initBinder", "Entered");
		// Lets a request parameter typed EcomFilters be built from its query string. None of the
		// handlers here declares such a parameter.
		binder.registerCustomEditor(EcomFilters.class, new CustomWebEditor(EcomFilters.class));
		// Required for the sort parameter of findAllProjectNotes. Without this editor, Spring
		// cannot convert the sort query string to EcomSorts and binding fails.
		binder.registerCustomEditor(EcomSorts.class, new CustomWebEditor(EcomSorts.class));
		LOGGER.debug("### {} {} ###", "initBinder", "Exit");
	}
}
