/*
 * Exposes create, list, read, replace, partial update and delete operations for catalogs over
 * HTTP. Every handler works the same way. It reads the collection id and auth token from headers,
 * plus the path id, body, paging or locale values it needs. It copies them into a new
 * CatalogRequestInternal and hands that object to the process method of one injected service, then
 * wraps the result in a ResponseEntity. Spring Security checks a privilege for the collection
 * before each handler body runs. initBinder registers the editors that turn query strings into
 * EcomSorts and EcomFilters values. Apart from the logger and the injected services, handlers
 * share no state, so each request's data lives only in its own request object.
 */
package com.renvazo.catalog.web;

import com.renvazo.catalog.model.exchange.Catalog;
import com.renvazo.catalog.model.exchange.request.CatalogRequest;
import com.renvazo.catalog.model.exchange.request.CatalogRequestInternal;
import com.renvazo.catalog.model.exchange.response.CatalogsAPIResponse;
import com.renvazo.catalog.service.CreateCatalogService;
import com.renvazo.catalog.service.DeleteCatalogService;
import com.renvazo.catalog.service.FindAllCatalogService;
import com.renvazo.catalog.service.FindCatalogService;
import com.renvazo.catalog.service.PatchUpdateCatalogService;
import com.renvazo.catalog.service.UpdateCatalogService;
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
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * The base path here is combined with each handler's mapping: POST and GET serve /catalogs, and
 * GET, DELETE, PUT and PATCH serve /catalogs/{id}. The Swagger annotations only group these
 * endpoints under the Catalogs tag in the generated API description and do not change routing.
 */
@SwaggerDefinition(info = @Info(description = "Catalog Entity", version = "v8.0", title = "Catalog Entity"))
@Api(value = "Catalogs", tags = { "Catalogs" })
@RestController
@RequestMapping("/catalogs")
public class CatalogController {
	// All handlers share this logger and write only debug entry and exit markers. Nothing appears
	// in the logs unless debug is enabled for this class.
	private static final Logger LOGGER = LoggerFactory.getLogger(CatalogController.class);
	
	// Spring fills these fields after it constructs the controller. An instance created with new
	// outside the container would keep them null, and every handler would fail with a
	// NullPointerException when it calls process. This service is used only by createCatalog.
	@Autowired
	private CreateCatalogService createCatalogService;
	
	// Used only by findAllCatalog. Unlike the single-catalog services, its process result is a
	// CatalogsAPIResponse that holds the listing rather than one Catalog.
	@Autowired
	private FindAllCatalogService findCatalogAllService;
	
	// Used only by getCatalogById, which sets an identifier but no body on the request it passes
	// in.
	@Autowired
	private FindCatalogService findCatalogService;
	
	// Used only by deleteCatalog. That handler calls it only for its effect and builds its
	// response without any value from it.
	@Autowired
	private DeleteCatalogService deleteCatalogService;
	
	// Used only by the PUT handler. The PATCH handler builds exactly the same set of request
	// fields, so any difference between replacing and partially updating a catalog lies inside the
	// two services.
	@Autowired
	private UpdateCatalogService updateCatalogService;
	
	// Used only by patchUpdateCatalog, with the same request shape that updateCatalog sends to its
	// own service.
	@Autowired
	private PatchUpdateCatalogService patchCatalogUpdateService;
	
	// Spring Security evaluates the PreAuthorize expression before the body runs. It passes the
	// privilege 'catalog/create/catalog', the service 'catalog' and #collectionId, which is bound
	// by parameter name to the x-collection-id header value. Renaming that parameter breaks the
	// binding, and if the check denies access the body never runs. Audit marks the call for
	// audit4j recording, while IgnoreAudit keeps the locale argument out of that record.
	@ApiOperation(value = "${CatalogController.createCatalog.ApiOperation.value}", notes = "${CatalogController.createCatalog.ApiOperation.notes}", nickname = "createCatalog")
	@PostMapping
	@ResponseStatus(HttpStatus.CREATED)
	@Audit
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/create/catalog','catalog', #collectionId)")
	public ResponseEntity<Catalog> createCatalog(@RequestHeader(value="x-collection-id",required=true) @ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) long collectionId,
												  @RequestHeader(value="x-auth-token",required=true) @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) String authToken,
				                                  @RequestHeader(value = "x-version", defaultValue = "8.8.1", required = false) @ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) String versionId,
				                                  @RequestBody(required = true) @ApiParam(value = "${CatalogController.createCatalog.request.ApiParam.value}", required = true) CatalogRequest request, @RequestParam(value = "locale",  required = false,defaultValue = "en_US") @ApiParam (value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @IgnoreAudit String locale){
		// The placeholders are filled only when debug is enabled. Entered and Exit pair up per
		// call, so an Entered with no Exit means the service threw an exception.
		LOGGER.debug("### {} {} ###", "createCatalog", "Entered");
		
		//building request
		CatalogRequestInternal catalogRequestInternal=new CatalogRequestInternal();
		// The header is required and typed long. Spring rejects a request without it, or with a
		// non-numeric value, before this line is reached, so the value is always a parsed number
		// here.
		catalogRequestInternal.setCollectionId(collectionId);
		// For create, locale falls back to en_US when the query parameter is absent, so a non-null
		// value always reaches the service. findAllCatalog and getCatalogById declare no default,
		// so they can pass null.
		catalogRequestInternal.setLocale(locale);
		// The token header is required, and the handler copies it as received. The authorization
		// expression above does not reference it, so any use of the token beyond that check
		// happens in the service layer.
		catalogRequestInternal.setAuthToken(authToken);
		// The body is required, so a request without one is rejected before this handler runs. No
		// identifier is set because a create request carries no path id.
		catalogRequestInternal.setCatalogRequest(request);
		
		// Any exception from the service propagates out of the handler unchanged. In that case
		// neither the exit log line nor the 201 response below is produced.
		Catalog catalogResponse=createCatalogService.process(catalogRequestInternal);
		
		LOGGER.debug("### {} {} ###", "createCatalog", "Exit");
		// The status carried by the returned ResponseEntity is what the client receives: 201
		// Created, with the catalog the service returned as the body.
		return new ResponseEntity<Catalog>(catalogResponse, HttpStatus.CREATED);
		
	}
	
	// Listing requires the 'catalog/view/catalog' privilege for the collection. getCatalogById
	// checks the same privilege, so a caller who can list can also read single catalogs.
	@ApiOperation(value = "${CatalogController.findAllCatalog.ApiOperation.value}", notes = "${CatalogController.findAllCatalog.ApiOperation.notes}", nickname = "getCatalogs")
	@GetMapping
	@ResponseStatus(HttpStatus.OK)
	@Audit
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/catalog','catalog', #collectionId)")
	public ResponseEntity<CatalogsAPIResponse> findAllCatalog(@RequestHeader(value="x-collection-id",required=true) @ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) long collectionId,
																  @RequestHeader(value="x-auth-token",required=true) @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true)  String authToken,
				                                  @RequestHeader(value = "x-version", defaultValue = "8.8.1", required = false) @ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) String versionId,
				                                  @RequestParam(value = "page", defaultValue = "1", required = false) @ApiParam(value = "Specifies the page number to be retrieved where the size of the page must be specified by the parameter size, offset, or pageSize. The first page starts with the value \"1\".", required = false) int page,																						  
																				  @RequestParam(value = "size", defaultValue = "10",required = false) @ApiParam(value = "Indicates the number of documents being retrieved on the corresponding page specified by the page parameter.", defaultValue = "10", required = false) int size,
																			      @RequestParam(value = "sort", required = false) @ApiParam (value = "${CatalogSwagger.common.sort.ApiParam.value}", required = false) EcomSorts sort,
																				  @RequestParam(value = "filters", required = false) @ApiParam (value = "${CatalogSwagger.common.filter.ApiParam.value}", required = false) String filters,
																				  @RequestParam(value = "locale",  required = false) @ApiParam (value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @IgnoreAudit String locale){
		
		// Marks the start of a list call. Paging and filter values are not logged here.
		LOGGER.debug("### {} {} ###", "findAllCatalog", "Entered");
		
		//building request
		CatalogRequestInternal catalogRequestInternal=new CatalogRequestInternal();
		// The collection id scopes the listing and is the same value the authorization expression
		// checked.
		catalogRequestInternal.setCollectionId(collectionId);
		// No default is declared for this locale parameter. When the query omits it, null is
		// stored and the service decides the fallback.
		catalogRequestInternal.setLocale(locale);
		// The token is copied unchanged, the same way as in every other handler.
		catalogRequestInternal.setAuthToken(authToken);
		// Page is 1-based, with a default of 1, and size defaults to 10. No range check happens
		// here, so zero or negative values reach the service as sent. For example, ?page=3&size=20
		// stores page 3 and size 20, while a bare request stores 1 and 10.
		catalogRequestInternal.setPage(page);
		// Size is copied unchanged from the query, or set to 10 when absent. Any limit on page
		// size must come from the service.
		catalogRequestInternal.setSize(size);
		// Filters stay a raw string, so parsing and validating them is left to the service. When
		// the parameter is absent, null is stored.
		catalogRequestInternal.setFilters(filters);
		// Sort arrives already converted to EcomSorts by the CustomWebEditor registered in
		// initBinder. When the parameter is absent, null is stored.
		catalogRequestInternal.setSort(sort);
		
		// The service returns the whole listing wrapper in one object. The controller does not
		// inspect or reshape it.
		CatalogsAPIResponse catalogsAPIResponse=findCatalogAllService.process(catalogRequestInternal);
		
		LOGGER.debug("### {} {} ###", "findAllCatalog", "Exit");
		
		// The handler returns 200 OK with the wrapper as the body, whether or not the listing
		// holds any catalogs.
		return new ResponseEntity<CatalogsAPIResponse>(catalogsAPIResponse, HttpStatus.OK);		
	}
	
	// Reading one catalog requires the same view privilege as listing, checked against the
	// x-collection-id header before the body runs.
	@ApiOperation(value="${CatalogController.getCatalogById.ApiOperation.value}", notes="${CatalogController.getCatalogById.ApiOperation.notes}",nickname="getCatalog")
	@GetMapping(value = { "/{id}" })
	@ResponseStatus(HttpStatus.OK)
	@Audit
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/catalog','catalog', #collectionId)")
	public ResponseEntity<Catalog> getCatalogById(@RequestHeader(value="x-collection-id",required=true) @ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) long collectionId,
												  @RequestHeader(value="x-auth-token",required=true) @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true)  String authToken, 
		                                          @RequestHeader(value = "x-version", defaultValue = "8.8.1", required = false) @ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) String versionId,
		                                          @PathVariable(value = "id", required = true) @ApiParam (value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) String id,
		                                          @RequestParam(value = "locale",  required = false) @ApiParam (value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @IgnoreAudit String locale){
		
		// Marks the start of a single-catalog read. The id is not logged.
		LOGGER.debug("### {} {} ###", "getCatalogById", "Entered");	
				
		//building request
		CatalogRequestInternal catalogRequestInternal=new CatalogRequestInternal();
		// The collection id scopes the lookup, so the same path id in another collection is a
		// separate request.
		catalogRequestInternal.setCollectionId(collectionId);
		// No default exists here either, so an absent locale is stored as null.
		catalogRequestInternal.setLocale(locale);
		// The token is copied unchanged.
		catalogRequestInternal.setAuthToken(authToken);
		// The id is the raw path segment of /catalogs/{id}, kept as a String with no conversion or
		// trimming.
		catalogRequestInternal.setIdentifier(id);
		
		// What happens when no catalog matches the id, whether an exception or a null, is decided
		// by the service. The controller does not check.
		Catalog catalogResponse=findCatalogService.process(catalogRequestInternal);
		
		LOGGER.debug("### {} {} ###", "getCatalogById", "Exit");	
		
		// The service's Catalog is returned with 200 OK.
		return new ResponseEntity<Catalog>(catalogResponse, HttpStatus.OK);
	}
	
	// Deletion needs its own 'catalog/delete/catalog' privilege, so view or update rights alone do
	// not let a caller reach this body.
	@ApiOperation(value="${CatalogController.deleteCatalog.ApiOperation.value}", notes = "${CatalogController.deleteCatalog.ApiOperation.notes}", nickname = "deleteCatalog")
	@DeleteMapping(value = "/{id}")
	@ResponseStatus(HttpStatus.OK)
	@Audit
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/delete/catalog','catalog', #collectionId)")
	public ResponseEntity<HttpStatus> deleteCatalog(@RequestHeader(value="x-collection-id",required=true) @ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) long collectionId,
													@RequestHeader(value="x-auth-token",required=true) @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true)  String authToken, 
		                                            @RequestHeader(value = "x-version", defaultValue = "8.8.1", required = false) @ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) String versionId,
		                                            @PathVariable(value = "id", required = true) @ApiParam (value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) String id, 
													@RequestParam(value = "locale",  required = false,defaultValue = "en_US") @ApiParam (value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @IgnoreAudit String locale){	
		
		// Marks the start of a delete call.
		LOGGER.debug("### {} {} ###", "deleteCatalog", "Entered");
		
		//building request
		CatalogRequestInternal catalogRequestInternal=new CatalogRequestInternal();
		// The collection id scopes which catalog the id refers to.
		catalogRequestInternal.setCollectionId(collectionId);
		// Locale falls back to en_US here, so it is never null.
		catalogRequestInternal.setLocale(locale);
		// The token is copied unchanged.
		catalogRequestInternal.setAuthToken(authToken);
		// Only the identifier describes the target because delete takes no request body.
		catalogRequestInternal.setIdentifier(id);
		
		// The call is made only for its effect. Any failure propagates as an exception before the
		// response is built.
		deleteCatalogService.process(catalogRequestInternal);
		
		LOGGER.debug("### {} {} ###", "deleteCatalog", "Exit");	
		
		// The response has no body, and its status is 204 No Content, which is what the returned
		// ResponseEntity carries to the client.
		return new ResponseEntity<HttpStatus>(HttpStatus.NO_CONTENT);
	}
	
	// Swagger documents this PUT operation under the nickname replaceCatalog. Generated clients
	// name the operation from this value.
	@ApiResponses(value = { @ApiResponse(code=200,message="Success",response=Catalog.class)})
	@ApiOperation(value="${CatalogController.updateCatalog.ApiOperation.value}",notes="${CatalogController.updateCatalog.ApiOperation.notes}",nickname="replaceCatalog")
	@PutMapping(value = "/{id}")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/update/catalog','catalog', #collectionId)")
	public ResponseEntity<Catalog> updateCatalog(@RequestHeader(value="x-collection-id",required=true) @ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) long collectionId,
											 @RequestHeader(value="x-auth-token",required=true) @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true)  String authToken, 
                                             @RequestHeader(value = "x-version", defaultValue = "8.8.1", required = false) @ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) String versionId,
                                             @PathVariable(value = "id", required = true) @ApiParam (value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) String id,
                                             @RequestBody(required = true) @ApiParam(value = "${CatalogController.updateCatalog.request.ApiParam.value}", required = true) CatalogRequest request, 
										     @RequestParam(value = "locale",  required = false,defaultValue = "en_US") @ApiParam (value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @IgnoreAudit String locale){
		
		// Marks the start of a full replace.
		LOGGER.debug("### {} {} ###", "updateCatalog", "Entered");
		
		//building request
		CatalogRequestInternal catalogRequestInternal=new CatalogRequestInternal();
		// The collection id scopes the replacement.
		catalogRequestInternal.setCollectionId(collectionId);
		// Locale falls back to en_US here, so a non-null value always reaches the service.
		catalogRequestInternal.setLocale(locale);
		// The token is copied unchanged.
		catalogRequestInternal.setAuthToken(authToken);
		// The path id selects the catalog to replace. It is kept separately from the body, so the
		// service sees both.
		catalogRequestInternal.setIdentifier(id);
		// The required body carries the full replacement content in the same CatalogRequest type
		// that create uses.
		catalogRequestInternal.setCatalogRequest(request);
		
		// Any exception raised by the update service propagates out of the handler, so no response
		// below is built in that case.
		Catalog catalogResponse=updateCatalogService.process(catalogRequestInternal);
		
		LOGGER.debug("### {} {} ###", "updateCatalog", "Exit");
		// The returned ResponseEntity carries 202 Accepted with the catalog the service produced.
		return new ResponseEntity<Catalog>(catalogResponse, HttpStatus.ACCEPTED);
		
		
	}
	
	// Swagger documents this PATCH operation under the nickname updateCatalog, while PUT uses
	// replaceCatalog. Generated client methods follow these nicknames, not the Java method names.
	// The PreAuthorize privilege is the same one PUT uses, so any caller allowed to replace a
	// catalog can also patch it.
	@ApiResponses(value = { @ApiResponse(code=200,message="Success",response=Catalog.class)})
	@ApiOperation(value="${CatalogController.patchUpdateCatalog.ApiOperation.value}",notes="${CatalogController.patchUpdateCatalog.ApiOperation.notes}",nickname="updateCatalog")
	@PatchMapping(value = "/{id}")
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/update/catalog','catalog', #collectionId)")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit
	public ResponseEntity<Catalog> patchUpdateCatalog(@RequestHeader(value="x-collection-id",required=true) @ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) long collectionId,
													  @RequestHeader(value="x-auth-token",required=true) @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true)  String authToken, 
	                                              @RequestHeader(value = "x-version", defaultValue = "8.8.1", required = false) @ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) String versionId,
	                                              @PathVariable(value = "id", required = true) @ApiParam (value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) String id,
	                                              @RequestBody(required = true) @ApiParam(value = "${CatalogController.patchUpdateCatalog.request.ApiParam.value}", required = true) CatalogRequest request, 
												  @RequestParam(value = "locale",  required = false,defaultValue = "en_US") @ApiParam (value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @IgnoreAudit String locale){
		
		// Marks the start of a partial update.
		LOGGER.debug("### {} {} ###", "patchUpdateCatalog", "Entered");
		
		// The variable is declared before the request is built and is assigned only once, from the
		// service result below.
		Catalog catalogResponse;
		//building request
		CatalogRequestInternal catalogRequestInternal=new CatalogRequestInternal();
		// The collection id scopes the partial update.
		catalogRequestInternal.setCollectionId(collectionId);
		// The token is copied unchanged.
		catalogRequestInternal.setAuthToken(authToken);
		// Locale falls back to en_US when absent.
		catalogRequestInternal.setLocale(locale);
		// The path id selects the catalog to patch.
		catalogRequestInternal.setIdentifier(id);
		// The required body uses the same CatalogRequest type as PUT. Which fields count as
		// present for a partial update is decided by the patch service.
		catalogRequestInternal.setCatalogRequest(request);		
		
		// The patch service returns the resulting catalog. Any exception from it skips the exit
		// log line and the response.
		catalogResponse=patchCatalogUpdateService.process(catalogRequestInternal);	
		
		LOGGER.debug("### {} {} ###", "patchUpdateCatalog", "Exit");
		// The response is 202 Accepted with the catalog the service returned, the same status the
		// PUT handler uses.
		return new ResponseEntity<Catalog>(catalogResponse, HttpStatus.ACCEPTED);
		
	}	
	
	// Spring calls this for each data binder it creates while handling this controller's requests,
	// before request values are converted into handler arguments. The editors registered here
	// therefore apply only inside this controller.
	@InitBinder
	public void initBinder(WebDataBinder binder) {
		// Marks entry into the binder setup, which runs once per binder creation.
		LOGGER.debug("### {} {} ###", "initBinder", "Entered");
		// This editor applies to any parameter of type EcomFilters bound in this controller. Each
		// editor instance is created fresh per binder.
		binder.registerCustomEditor(EcomFilters.class, new CustomWebEditor(EcomFilters.class));
		// This editor turns the sort query string of findAllCatalog into an EcomSorts value before
		// that handler runs.
		binder.registerCustomEditor(EcomSorts.class, new CustomWebEditor(EcomSorts.class));
		// Marks the end of binder setup. Argument binding for the current request proceeds with
		// these editors in place.
		LOGGER.debug("### {} {} ###", "initBinder", "Exit");
	}
	
}
