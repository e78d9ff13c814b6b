/*
 * Exposes REST endpoints to create, list, read, replace, partially update and delete projects
 * under a catalog at /catalogs/{catalogId}/projects. Each handler follows the same path. Method
 * security first checks the caller's privilege for the collection named in the x-collection-id
 * header. The handler then copies headers, path variables, query parameters and any body into a
 * fresh ProjectRequestInternal and hands it to that operation's injected service through process.
 * The result is wrapped in a ResponseEntity with the status chosen here. Handlers keep no
 * per-request state in fields, and initBinder registers the editors that turn query strings into
 * EcomSorts and EcomFilters values.
 */
package com.renvazo.catalog.web;

import com.renvazo.catalog.model.exchange.Project;
import com.renvazo.catalog.model.exchange.request.ProjectRequest;
import com.renvazo.catalog.model.exchange.request.ProjectRequestInternal;
import com.renvazo.catalog.model.exchange.response.ProjectsAPIResponse;
import com.renvazo.catalog.service.CreateProjectService;
import com.renvazo.catalog.service.DeleteProjectService;
import com.renvazo.catalog.service.FindAllProjectService;
import com.renvazo.catalog.service.FindProjectService;
import com.renvazo.catalog.service.PatchUpdateProjectService;
import com.renvazo.catalog.service.UpdateProjectService;
import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.util.CustomWebEditor;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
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
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * Swagger metadata only; it groups every endpoint below under the "Projects" tag in the generated
 * API docs and has no effect on request handling.
 */
@SwaggerDefinition(
info = @Info(
title = "Project Entity",
version = "v8.0",
description = "Project Entity"))
@Api(value = "Projects", tags = { "Projects" })
@RestController
public class ProjectController {

	// Used only for debug trace lines marking entry to and exit from each handler; with debug
	// disabled these produce no output.
	private static final Logger LOGGER = LoggerFactory.getLogger(ProjectController.class);	
	
	// Injected service that performs creation; each operation below has its own service, so
	// changing one operation's behaviour means changing only its service.
	@Autowired
	private CreateProjectService createProjectService;
	
	// Backs the paged list endpoint; note the field name orders the words differently from its
	// type, FindAllProjectService.
	@Autowired
	private FindAllProjectService findProjectAllService;
	
	// Backs the single-project lookup by catalog and project identifier.
	@Autowired
	private FindProjectService findProjectService;
	
	// Backs deletion; its return value, if any, is not used by the controller.
	@Autowired
	private DeleteProjectService deleteProjectService;
	
	// Backs the full replacement done by PUT, as distinct from the PATCH service below.
	@Autowired
	private UpdateProjectService updateProjectService;
	
	// Backs the partial update done by PATCH; both PUT and PATCH pass the same ProjectRequest body
	// type.
	@Autowired
	private PatchUpdateProjectService patchProjectUpdateService;
	
	
	// Creates a project under the given catalog. Strings in ${...} form are property placeholders
	// for the documentation text. The PreAuthorize expression runs before the body and binds
	// #collectionId to the collectionId parameter read from the x-collection-id header, so a
	// caller lacking the 'catalog/create/catalog' privilege for that collection never reaches the
	// service. The locale parameter is marked @IgnoreAudit, so it is left out of the audited
	// arguments. Because collectionId is a primitive long and the header is required, a missing or
	// non-numeric header fails binding before the method runs.
	@ApiOperation(value = "${ProjectController.createProject.ApiOperation.value}", notes = "${ProjectController.createProject.ApiOperation.notes}", nickname = "createProject")
	@ResponseStatus(HttpStatus.CREATED)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/create/catalog','catalog', #collectionId)")
	@PostMapping(value="/catalogs/{catalogId}/projects")
	@Audit
	public ResponseEntity<Project> createProject(
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(name = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(name = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(name = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) @PathVariable(value = "catalogId", required = true) String catalogId,
			@ApiParam(value = "${ProjectController.createProject.request.ApiParam.value}", required = true) @RequestBody(required = true) ProjectRequest request,
			@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(name = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale) {
		
		// Holds whatever the create service returns; it is passed through unchanged as the
		// response body.
		Project projectResponse;
		LOGGER.debug("### {} {} ###", "createProject", "Entered");
		
		// Copying the header and path values into the body overwrites anything the client put in
		// those body fields. The collection and catalog the caller was authorised for are
		// therefore the ones the service acts on.
		request.setCollectionId(collectionId);
		request.setCatalogId(catalogId);
		
		// For create, collection and catalog travel inside the ProjectRequest rather than as
		// fields of the wrapper; the wrapper only adds locale and the auth token.
		ProjectRequestInternal projectRequestInternal = new ProjectRequestInternal();
		projectRequestInternal.setLocale(locale);
		projectRequestInternal.setAuthToken(authToken);
		projectRequestInternal.setProjectRequest(request);
		
		// Any exception from the service propagates out of the handler, so the exit log line below
		// is written only on success.
		projectResponse = createProjectService.process(projectRequestInternal);
		
		LOGGER.debug("### {} {} ###", "createProject", "Exit");
		
		// Responds with 201 Created and the service's Project as the body.
		return new ResponseEntity<Project>(projectResponse, HttpStatus.CREATED);
	}
	
	// Lists the projects of one catalog, a page at a time. Either the collection-view or the
	// catalog-view privilege for the header's collection is enough to pass the check. The page
	// parameter is 1-based and defaults to 1, and size defaults to 10. For example, page=3 with
	// size=10 asks the service for the third block of ten. Sort is bound straight to EcomSorts
	// through the editor registered in initBinder. Filters arrives as a plain String and is handed
	// on as is.
	@ApiOperation(value = "${ProjectController.findAllProject.ApiOperation.value}", notes = "${ProjectController.findAllProject.ApiOperation.notes}", nickname = "getProjects")
	@ResponseStatus(HttpStatus.OK)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/collection','catalog', #collectionId) or hasPrivilegeForServiceAndCollection('catalog/view/catalog','catalog', #collectionId)")
	@GetMapping(value="/catalogs/{catalogId}/projects")
	@Audit
	public ResponseEntity<ProjectsAPIResponse> findAllProject(
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(name = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(name = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(name = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "${CatalogSwagger.common.sort.ApiParam.value}", required = false) @RequestParam(value = "sort", required = false) EcomSorts sort,
			@ApiParam(value = "${CatalogSwagger.common.filter.ApiParam.value}", required = false) @RequestParam(value = "filters", required = false) String filters,
			@ApiParam(value = "Specifies the page number to be retrieved where the size of the page must be specified by the parameter size, offset, or pageSize. The first page starts with the value \"1\".", required = false) @RequestParam(name = "page", required = false, defaultValue = "1") int page,
			@ApiParam(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) @PathVariable(value = "catalogId", required = true) String catalogId,
			@ApiParam(value = "Indicates the number of documents being retrieved on the corresponding page specified by the page parameter.", defaultValue = "10", required = false) @RequestParam(name = "size", required = false, defaultValue = "10") int size,
			@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(name = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale) {
		
		// Unlike create, no body is involved, so every input is set directly on the wrapper.
		ProjectRequestInternal projectRequestInternal;
		ProjectsAPIResponse projectsAPIResponse;
		
		LOGGER.debug("### {} {} ###", "findAllProject", "Entered");
		
		// A new wrapper per request, so nothing leaks between calls through this shared controller
		// instance.
		projectRequestInternal = new ProjectRequestInternal();
		
		// Here collectionId and catalogId go on the wrapper itself, not on a ProjectRequest. The
		// list service reads them from that location.
		projectRequestInternal.setCollectionId(collectionId);
		projectRequestInternal.setLocale(locale);
		projectRequestInternal.setCatalogId(catalogId);
		projectRequestInternal.setAuthToken(authToken);
		// Page and size are primitive ints with string defaults, so an omitted parameter becomes 1
		// or 10 and a non-numeric value fails binding before the handler runs.
		projectRequestInternal.setPage(page);
		projectRequestInternal.setSize(size);
		// Filters may be null when the query parameter is absent, since it has no default.
		projectRequestInternal.setFilters(filters);
		// Sort may be null when absent; the service receives it as bound, with no default ordering
		// applied here.
		projectRequestInternal.setSort(sort);
		
		// The service builds the whole ProjectsAPIResponse, including any paging details; the
		// controller adds nothing to it.
		projectsAPIResponse = findProjectAllService.process(projectRequestInternal);
		
		LOGGER.debug("### {} {} ###", "findAllProject", "Exit");
		
		// Responds with 200 OK and the list response as the body.
		return new ResponseEntity<ProjectsAPIResponse>(projectsAPIResponse, HttpStatus.OK);
	}
	
	// Reads one project, addressed by its catalog and its projectId path segment. The projectId
	// segment is bound to the parameter named identifier. Access needs the same view privileges as
	// the list endpoint.
	@ApiOperation(value = "${ProjectController.getProjectById.ApiOperation.value}", notes = "${ProjectController.getProjectById.ApiOperation.notes}", nickname = "getProject")
	@ResponseStatus(HttpStatus.OK)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/collection','catalog', #collectionId) or hasPrivilegeForServiceAndCollection('catalog/view/catalog','catalog', #collectionId)")
	@GetMapping(value="/catalogs/{catalogId}/projects/{projectId}")
	@Audit
	public ResponseEntity<Project> getProjectById(
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(name = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(name = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(name = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "${CatalogSwagger.common.projectId.ApiParam.value}", required = true) @PathVariable(value = "projectId", required = true) String identifier,
			@ApiParam(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) @PathVariable(value = "catalogId", required = true) String catalogId,
			@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(name = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale) {
		
		ProjectRequestInternal projectRequestInternal;
		Project projectResponse;
		
		LOGGER.debug("### {} {} ###", "getProjectById", "Entered");
		
		// Collection, catalog and the project identifier all go on the wrapper; there is no
		// ProjectRequest body for a read.
		projectRequestInternal = new ProjectRequestInternal();
		projectRequestInternal.setCollectionId(collectionId);
		projectRequestInternal.setLocale(locale);
		projectRequestInternal.setAuthToken(authToken);
		// The identifier is the raw projectId path segment, passed without parsing or validation
		// here.
		projectRequestInternal.setIdentifier(identifier);
		projectRequestInternal.setCatalogId(catalogId);
		
		// Whatever the service returns, including null, becomes the response body; the controller
		// does not check for a missing project.
		projectResponse = findProjectService.process(projectRequestInternal);
		
		LOGGER.debug("### {} {} ###", "getProjectById", "Exit");
		
		// Responds with 200 OK and the found Project.
		return new ResponseEntity<Project>(projectResponse, HttpStatus.OK);
	}
	
	// Deletes one project in a catalog. It requires the 'catalog/delete/catalog' privilege for the
	// header's collection. The inputs are assembled the same way as for a single read, and the
	// client gets no body back.
	@ApiOperation(value = "${ProjectController.deleteProject.ApiOperation.value}", notes = "${ProjectController.deleteProject.ApiOperation.notes}", nickname = "deleteProject")
	@ResponseStatus(HttpStatus.OK)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/delete/catalog','catalog', #collectionId)")
	@DeleteMapping(value="/catalogs/{catalogId}/projects/{projectId}")
	@Audit
	public ResponseEntity<HttpStatus> deleteProject(
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(name = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(name = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(name = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) @PathVariable(value = "catalogId", required = true) String catalogId,
			@ApiParam(value = "${CatalogSwagger.common.projectId.ApiParam.value}", required = true) @PathVariable(value = "projectId", required = true) String identifier,
			@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(name = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale) {
		
		ProjectRequestInternal projectRequestInternal;
				
		LOGGER.debug("### {} {} ###", "deleteProject", "Entered");
		
		// Built the same way as for getProjectById, so the delete service sees the same fields a
		// lookup would.
		projectRequestInternal = new ProjectRequestInternal();
		projectRequestInternal.setCollectionId(collectionId);
		projectRequestInternal.setLocale(locale);
		projectRequestInternal.setAuthToken(authToken);
		projectRequestInternal.setIdentifier(identifier);
		projectRequestInternal.setCatalogId(catalogId);
		
		// Called only for its effect; nothing it returns is kept.
		deleteProjectService.process(projectRequestInternal);
		
		LOGGER.debug("### {} {} ###", "deleteProject", "Exit");
		
		// The returned entity carries status 204 No Content with no body, and the entity's status
		// is what the client receives.
		return new ResponseEntity<HttpStatus>(HttpStatus.NO_CONTENT);
	}
	
	// Replaces a project in full via PUT. Either the update or the approve privilege for the
	// header's collection passes the check. Collection and catalog are placed in the body, while
	// the project identifier from the path goes on the wrapper. PATCH below assembles its inputs
	// the same way.
	@ApiOperation(value = "${ProjectController.updateProject.ApiOperation.value}", notes = "${ProjectController.updateProject.ApiOperation.notes}", nickname = "replaceProject")
	@ApiResponses(value = {@ApiResponse(code = 200, message = "Success", response = Project.class)})
	@ResponseStatus(HttpStatus.ACCEPTED)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/update/catalog','catalog', #collectionId) or hasPrivilegeForServiceAndCollection('catalog/approve/catalog','catalog', #collectionId)")
	@PutMapping(value="/catalogs/{catalogId}/projects/{projectId}")
	@Audit
	public ResponseEntity<Project> updateProject(
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(name = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(name = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(name = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) @PathVariable(value = "catalogId", required = true) String catalogId,
			@ApiParam(value = "${CatalogSwagger.common.projectId.ApiParam.value}", required = true) @PathVariable(value = "projectId", required = true) String identifier,
			@ApiParam(value = "${ProjectController.updateProject.request.ApiParam.value}", required = true) @RequestBody(required = true) ProjectRequest request,
			@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(name = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale) {
		
		ProjectRequestInternal projectRequestInternal;
		Project projectResponse;
		
		LOGGER.debug("### {} {} ###", "updateProject", "Entered");
		
		// As in create, header and path values overwrite the matching body fields, so the body
		// cannot redirect the update to another collection or catalog.
		request.setCollectionId(collectionId);
		request.setCatalogId(catalogId);
	
		// Unlike the list and read handlers, collectionId and catalogId are not set on the wrapper
		// here; the service must take them from the embedded ProjectRequest.
		projectRequestInternal = new ProjectRequestInternal();
		projectRequestInternal.setLocale(locale);
		projectRequestInternal.setAuthToken(authToken);
		projectRequestInternal.setIdentifier(identifier);
		projectRequestInternal.setProjectRequest(request);
		
		// The full-replacement service decides how fields absent from the body are treated; this
		// method passes the body through untouched apart from the two fields set above.
		projectResponse = updateProjectService.process(projectRequestInternal);
		
		LOGGER.debug("### {} {} ###", "updateProject", "Exit");
		
		// Responds with 200 OK and the updated Project.
		return new ResponseEntity<Project>(projectResponse, HttpStatus.OK);
	}

	// Partially updates a project via PATCH. It takes the same headers, path variables, body type
	// and privileges as the PUT handler and differs only in the service it calls. Its
	// documentation nickname is "updateProject", while the PUT handler's is "replaceProject".
	@ApiOperation(value = "${ProjectController.patchUpdateProject.ApiOperation.value}", notes = "${ProjectController.patchUpdateProject.ApiOperation.notes}", nickname = "updateProject")
	@ApiResponses(value = {@ApiResponse(code = 200, message = "Success", response = Project.class)})
	@ResponseStatus(HttpStatus.ACCEPTED)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/update/catalog','catalog', #collectionId) or hasPrivilegeForServiceAndCollection('catalog/approve/catalog','catalog', #collectionId)")
	@PatchMapping(value="/catalogs/{catalogId}/projects/{projectId}")
	@Audit
	public ResponseEntity<Project> patchUpdateProject(
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(name = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(name = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(name = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) @PathVariable(value = "catalogId", required = true) String catalogId,
			@ApiParam(value = "${CatalogSwagger.common.projectId.ApiParam.value}", required = true) @PathVariable(value = "projectId", required = true) String identifier,
			@ApiParam(value = "${ProjectController.patchUpdateProject.request.ApiParam.value}", required = true) @RequestBody(required = true) ProjectRequest request,
			@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(name = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale) {
		
		
		ProjectRequestInternal projectRequestInternal;
		Project projectResponse;
		
		LOGGER.debug("### {} {} ###", "patchUpdateProject", "Entered");
		
		// Same override as in PUT; the order of these two setters does not matter since they touch
		// separate fields.
		request.setCatalogId(catalogId);
		request.setCollectionId(collectionId); 
		
		// The wrapper shape matches PUT, so the two update services receive identically built
		// input.
		projectRequestInternal = new ProjectRequestInternal();
		projectRequestInternal.setLocale(locale);
		projectRequestInternal.setAuthToken(authToken);
		projectRequestInternal.setIdentifier(identifier);
		projectRequestInternal.setProjectRequest(request);
		
		// The patch service decides which body fields count as "present" and therefore get
		// applied.
		projectResponse = patchProjectUpdateService.process(projectRequestInternal);
		
		LOGGER.debug("### {} {} ###", "patchUpdateProject", "Exit");
		
		// Responds with 200 OK and the patched Project.
		return new ResponseEntity<Project>(projectResponse, HttpStatus.OK);
	}
	
	// Runs for this controller's data binding and registers property editors keyed by target type.
	// Any handler parameter of that type is then converted from its request string by the matching
	// editor. Without the EcomSorts registration, the sort parameter of findAllProject would
	// depend on whatever other conversion Spring has available.
	@InitBinder
	public void initBinder(WebDataBinder binder) {
		LOGGER.debug("### {} {} ###", "initBinder", "Entered");
		// No handler here takes an EcomFilters parameter, because filters is bound as a String.
		// This registration only takes effect if a parameter of that type is added.
		binder.registerCustomEditor(EcomFilters.class, new CustomWebEditor(EcomFilters.class));
		// Enables the String-to-EcomSorts conversion used for the sort query parameter of the list
		// endpoint; the editor is built with the target class it should produce.
		binder.registerCustomEditor(EcomSorts.class, new CustomWebEditor(EcomSorts.class));
		LOGGER.debug("### {} {} ###", "initBinder", "Exit");
	}
}
