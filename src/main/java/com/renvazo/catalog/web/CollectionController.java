/*
 * Serves catalog collections over HTTP under /collections with four handlers: create, list a page,
 * fetch one by id, and replace one by id. Each handler copies its header, query, path and body
 * inputs into a fresh CollectionRequestInternal, hands it to the matching service's process
 * method, and wraps the result in a ResponseEntity. Spring Security evaluates each @PreAuthorize
 * expression against the bound arguments before any method body runs. The class holds no
 * per-request state, only injected services and a logger, so one instance can serve concurrent
 * requests.
 */
package com.renvazo.catalog.web;

import com.renvazo.catalog.model.exchange.Collection;
import com.renvazo.catalog.model.exchange.request.CollectionRequest;
import com.renvazo.catalog.model.exchange.request.CollectionRequestInternal;
import com.renvazo.catalog.model.exchange.response.CatalogServiceErrorResponse;
import com.renvazo.catalog.model.exchange.response.CollectionsAPIResponse;
import com.renvazo.catalog.service.CreateCollectionService;
import com.renvazo.catalog.service.FindAllCollectionService;
import com.renvazo.catalog.service.FindCollectionService;
import com.renvazo.catalog.service.UpdateCollectionService;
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
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@SwaggerDefinition(info = @Info(title = "Collection Entity",
version = "v8.0",
description = "Collection Entity"))

@Api(value="Collections", tags="Collections")
@RestController
@RequestMapping("/collections")
public class CollectionController {
	
	/**
	 * Field injection is filled in by the Spring container after construction, so a controller
	 * built with new outside the container has these services left null and any handler would fail
	 * on its first call.
	 */
	@Autowired
	private CreateCollectionService createCollectionService;
	
	/**
	 * Backs the paged list handler and receives page, size, sort and filter values exactly as the
	 * client sent or defaulted them.
	 */
	@Autowired
	private FindAllCollectionService findAllCollectionService;
	
	/**
	 * Backs the single-collection lookup by path id.
	 */
	@Autowired
	private FindCollectionService findCollectionService;
	
	/**
	 * Backs the PUT handler, which replaces a collection identified by path id.
	 */
	@Autowired
	private UpdateCollectionService updateCollectionService;
	
	/**
	 * Static and shared by all requests; the entry and exit lines below are written only when
	 * debug logging is enabled for this class.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionController.class);
	
	
	/**
	 * The ${...} values are property keys resolved when the API description is built, not literal
	 * text. The #businessId in the security expression binds to the method parameter by name, so
	 * renaming that parameter, or compiling without parameter names, breaks the privilege check.
	 */
	@ApiOperation(value = "${CollectionController.createCollection.ApiOperation.value}",
				notes = "${CollectionController.createCollection.ApiOperation.notes}",
				nickname = "createCollection")
	@ResponseStatus(HttpStatus.CREATED)
	@PreAuthorize("hasPrivilegeForBusinessById('catalog/create/collection', #businessId)")
	@PostMapping
	@Audit
	public ResponseEntity<Collection> createCollection(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "Holds a valid business identifier. A business is typically a customer who has signed up with Brightlane to launch a commerce store or a digital experience. A Brightlane Commerce instance can have multiple businesses under which there can be multiple stores. A store is a logical entity which binds all the services together to bring in a storefront experience.", required = true) @RequestParam(value = "businessId", required = true) long businessId,
			@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale,
			
			@ApiParam(value = "${CollectionController.createCollection.request.ApiParam.value}", 
					required = true)@RequestBody(required = true) CollectionRequest request) {
		// The {} placeholders are filled by SLF4J only when debug is enabled, so the message
		// string is not built otherwise.
		LOGGER.debug("### {} {} ###", "createCollection", "Entered");

		// A new carrier per call keeps one request's token and ids from leaking into another,
		// since the controller itself is a shared singleton.
		CollectionRequestInternal collectionRequestInternal= new CollectionRequestInternal();
		
		// The raw token is forwarded so the service layer can pass the caller's identity to any
		// calls it makes.
		collectionRequestInternal.setAuthToken(authToken);
		collectionRequestInternal.setBusinessId(businessId);
		// The client body is nested as-is rather than copied field by field, so the service sees
		// exactly what was deserialized.
		collectionRequestInternal.setCollectionRequest(request);
		
		
		// Any exception thrown by the service propagates out of this method, so the exit log line
		// and the 201 response are reached only on success.
		Collection collectionAPIResponse = createCollectionService.process(collectionRequestInternal);
		
		LOGGER.debug("### {} {} ###", "createCollection", "Exit");
		// The explicit CREATED status in the ResponseEntity sets the HTTP status of the reply
		// alongside the method annotation.
		return new ResponseEntity<>(collectionAPIResponse, HttpStatus.CREATED);
	}
	
	/**
	 * The privilege check uses businessId, which defaults to 0 when the query parameter is absent,
	 * so a request without businessId is checked against business 0 rather than rejected for a
	 * missing parameter.
	 */
	@ApiOperation(value = "${CollectionController.findAllCollection.ApiOperation.value}",
			notes = "${CollectionController.findAllCollection.ApiOperation.notes}",
			nickname = "getCollections")
	@ResponseStatus(HttpStatus.OK)
	@ApiResponses(value = {
	        @ApiResponse(code = 201, message = "success"),
	        @ApiResponse(code = 401, message = "Unauthorized", response = CatalogServiceErrorResponse.class),
	        @ApiResponse(code = 403, message = "Forbidden", response = CatalogServiceErrorResponse.class),
	        @ApiResponse(code = 404, message = "Not found", response = CatalogServiceErrorResponse.class),
	        @ApiResponse(code = 500, message = "Internal Server error", response = CatalogServiceErrorResponse.class)    })

	@PreAuthorize("hasPrivilegeForBusinessById('catalog/viewall/collection', #businessId)")
	@GetMapping
	@Audit
	public ResponseEntity<CollectionsAPIResponse> findAllCollection(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "Specifies the page number to be retrieved where the size of the page must be specified by the parameter size, offset, or pageSize. The first page starts with the value \"1\".", required = false) @RequestParam(value = "page", required = false, defaultValue = "1") int page,
			@ApiParam(value = "Indicates the number of documents being retrieved on the corresponding page specified by the page parameter.", defaultValue= "10", required = false) @RequestParam(value = "size", required = false, defaultValue = "10") int size,
			@ApiParam(value = "${CatalogSwagger.common.sort.ApiParam.value}", required = false) @RequestParam(value = "sort", required = false) EcomSorts sort,
			@ApiParam(value = "${CatalogSwagger.common.filter.ApiParam.value}", required = false) @RequestParam(value = "filters", required = false) String filters,
			@ApiParam(value = "Holds a valid business identifier. A business is typically a customer who has signed up with Brightlane to launch a commerce store or a digital experience. A Brightlane Commerce instance can have multiple businesses under which there can be multiple stores. A store is a logical entity which binds all the services together to bring in a storefront experience.", defaultValue= "0", required = false) @RequestParam(value = "businessId", required = false, defaultValue = "0") long businessId, 
			@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale) {
		// Entry marker for the list call; paired with the exit marker so a missing exit in debug
		// logs shows the service failed.
		LOGGER.debug("### {} {} ###", "findAllCollection", "Entered");

		// Only paging, sort, filter and business fields are set here; id and collectionRequest are
		// left at whatever CollectionRequestInternal defaults them to.
		CollectionRequestInternal collectionRequestInternal= new CollectionRequestInternal();
		
		// Token passed through unchanged, as in every handler.
		collectionRequestInternal.setAuthToken(authToken);
		// Page numbering is one-based per the parameter description, with 1 as the default; the
		// value is passed on without range checks, so 0 or negative values reach the service as
		// sent.
		collectionRequestInternal.setPage(page);
		// Defaults to 10 when absent; for example page=3 with size=10 asks the service for the
		// third block of ten results. No upper bound is applied here.
		collectionRequestInternal.setSize(size);
		collectionRequestInternal.setBusinessId(businessId);
		// Filters stay a raw string at this layer; parsing them is left to the service.
		collectionRequestInternal.setFilters(filters);
		// Sort arrives already converted to EcomSorts by the editor registered in initBinder, and
		// is null when the client sends no sort parameter.
		collectionRequestInternal.setSort(sort);
		
		// Returns the whole response wrapper, which the service fills with the page of
		// collections.
		CollectionsAPIResponse collectionsAPIResponse = findAllCollectionService.process(collectionRequestInternal);
		
		LOGGER.debug("### {} {} ###", "findAllCollection", "Exit");
		// Returned with 200 on success.
		return new ResponseEntity<>(collectionsAPIResponse, HttpStatus.OK);
	}
	
	/**
	 * Unlike create and list, this check keys on the path id, so the caller's privilege is
	 * evaluated for that collection within the catalog service rather than for the business.
	 */
	@ApiOperation(value = "${CollectionController.getCollectionById.ApiOperation.value}",
			notes = "${CollectionController.getCollectionById.ApiOperation.notes}",
			nickname = "getCollection")
	@ResponseStatus(HttpStatus.OK)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/collection','catalog', #id)")
	@GetMapping(value = "/{id}")
	@Audit
	public ResponseEntity<Collection> getCollectionById(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale, 
			@ApiParam(value = "${CatalogSwagger.common.collectionId.ApiParam.value}", required = true) @PathVariable(required = true) long id,
			@ApiParam(value = "Holds a valid business identifier. A business is typically a customer who has signed up with Brightlane to launch a commerce store or a digital experience. A Brightlane Commerce instance can have multiple businesses under which there can be multiple stores. A store is a logical entity which binds all the services together to bring in a storefront experience.", required = true) @RequestParam(value = "businessId", required = true) long businessId) {
		// Entry marker for the single-collection lookup.
		LOGGER.debug("### {} {} ###", "getCollectionById", "Entered");
		
		// New per-request carrier, populated with just the token, the path id and the business id.
		CollectionRequestInternal collectionRequestInternal= new CollectionRequestInternal();
		
		collectionRequestInternal.setAuthToken(authToken);
		// The id comes from the /{id} path segment and must parse as a long, otherwise Spring
		// rejects the request during binding, before this code runs.
		collectionRequestInternal.setId(id);
		// businessId is required here, with no default, so a request without it fails binding
		// before the service call.
		collectionRequestInternal.setBusinessId(businessId);
		
		// The service returns a single Collection; how a missing id is reported is up to the
		// service.
		Collection collectionAPIResponse = findCollectionService .process(collectionRequestInternal);
		
		LOGGER.debug("### {} {} ###", "getCollectionById", "Exit");
		// Success reply carries the found collection with status 200.
		return new ResponseEntity<>(collectionAPIResponse, HttpStatus.OK);
	}
	
	/**
	 * Like the lookup, the privilege check here uses the path id rather than businessId, so access
	 * depends on the specific collection being replaced.
	 */
	@ApiOperation(value = "${CollectionController.updateCollection.ApiOperation.value}",
	    	notes = "${CollectionController.updateCollection.ApiOperation.notes}",
			nickname = "replaceCollection")
	@ApiResponses(@ApiResponse (code = 200, message = "Success", response = Collection.class))
	@ResponseStatus(HttpStatus.ACCEPTED)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/update/collection','catalog', #id)")
	@PutMapping(value = "/{id}")
	@Audit
	public ResponseEntity<Collection> updateCollection(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "Holds a valid business identifier. A business is typically a customer who has signed up with Brightlane to launch a commerce store or a digital experience. A Brightlane Commerce instance can have multiple businesses under which there can be multiple stores. A store is a logical entity which binds all the services together to bring in a storefront experience.", required = true) @RequestParam(value = "businessId", required = true) long businessId,
			@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale,
			@ApiParam(value = "${CatalogSwagger.common.collectionId.ApiParam.value}", required = true) @PathVariable(required = true) long id,
			@ApiParam(value = "${CollectionController.updateCollection.request.ApiParam.value}", 
			required = true)@RequestBody(required = true) CollectionRequest request) {
		// Entry marker for the replace call.
		LOGGER.debug("### {} {} ###", "updateCollection", "Entered");

		// This carrier combines the path id with the request body, so the service knows which
		// existing collection the body targets.
		CollectionRequestInternal collectionRequestInternal= new CollectionRequestInternal();
		
		collectionRequestInternal.setAuthToken(authToken);
		collectionRequestInternal.setBusinessId(businessId);
		// The id is taken from the path, not from the body, so any id the client puts in the body
		// does not select the target here.
		collectionRequestInternal.setId(id);
		// The full body is forwarded so the service can replace the stored collection with it.
		collectionRequestInternal.setCollectionRequest(request);
		
		// Exceptions from the service skip the exit log and the response below.
		Collection collectionAPIResponse = updateCollectionService.process(collectionRequestInternal);
		
		
		LOGGER.debug("### {} {} ###", "updateCollection", "Exit");
		// The ResponseEntity status is what the client receives for this handler.
		return new ResponseEntity<>(collectionAPIResponse, HttpStatus.OK);
	}
	
	/**
	 * Runs before request parameters are bound for handlers in this controller, so the editors
	 * registered here apply to every request it serves.
	 */
	@InitBinder
	public void initBinder(WebDataBinder binder) {
		LOGGER.debug("### {} {} ###", "initBinder", "Entered");
		// Lets any EcomFilters-typed parameter be built from its query string text by
		// CustomWebEditor.
		binder.registerCustomEditor(EcomFilters.class, new CustomWebEditor(EcomFilters.class));
		// Required for the list handler's sort parameter, which is declared as EcomSorts; without
		// this editor Spring has no registered conversion from the query string and binding of
		// that parameter would fail.
		binder.registerCustomEditor(EcomSorts.class, new CustomWebEditor(EcomSorts.class));
		// Exit marker; because this runs on every binding pass, these debug lines appear once per
		// handled request.
		LOGGER.debug("### {} {} ###", "initBinder", "Exit");
	}
	
	
}
