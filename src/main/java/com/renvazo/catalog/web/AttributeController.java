/*
 * Exposes REST endpoints under /attributes to create, list, fetch, replace, patch and delete
 * catalog attributes. Each handler copies its headers, path variable, query parameters and JSON
 * body into a new AttributeRequestInternal and passes it to one service per operation. Spring
 * Security checks a per-collection privilege against the x-collection-id header before any handler
 * body runs. The write and delete handlers then clear one shared cache entry, but only after their
 * service returns, so a failed operation leaves the cache as it was; the two read handlers never
 * touch it. An init binder registers converters so query strings can bind to the sort and filter
 * types.
 */
package com.renvazo.catalog.web;

import com.renvazo.catalog.model.exchange.Attribute;
import com.renvazo.catalog.model.exchange.request.AttributeRequest;
import com.renvazo.catalog.model.exchange.request.AttributeRequestInternal;
import com.renvazo.catalog.model.exchange.response.AttributesAPIResponse;
import com.renvazo.catalog.service.CacheService;
import com.renvazo.catalog.service.CreateAttributeService;
import com.renvazo.catalog.service.DeleteAttributeService;
import com.renvazo.catalog.service.FindAllAttributeService;
import com.renvazo.catalog.service.FindAttributeService;
import com.renvazo.catalog.service.PatchUpdateAttributeService;
import com.renvazo.catalog.service.UpdateAttributeService;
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
 * AttributeController is a REST Controller used to handle all requests related
 * to catman Attributes. It exposes a collection of endpoints
 * to deal with Attributes
 * 
 */
@SwaggerDefinition(info = @Info(title = "Attribute Entity", version = "v8.0", description = "Attribute Entity"))
@Api(value = "Attributes", tags = "Attributes")
@RestController
@RequestMapping(value = "/attributes")
@SuppressWarnings("rawtypes")
public class AttributeController{

	/**
	 * One static logger shared by every handler. It only writes debug-level entry and exit
	 * markers, so nothing shows unless debug logging is enabled for this class.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(AttributeController.class);

	/**
	 * The injected services are set once when the controller bean is built and only read
	 * afterwards. One controller instance therefore serves every request, and per-request data
	 * lives only in local AttributeRequestInternal objects, never in fields.
	 */
	@Autowired
	private CreateAttributeService createAttributeService;
	/**
	 * Used only by findAllAttribute. It receives paging, sort and filter values along with the
	 * collection, token and locale.
	 */
	@Autowired
	private FindAllAttributeService findAllAttributeService;
	/**
	 * Used only by getAttributeById. It looks up a single attribute by the identifier taken from
	 * the URL path.
	 */
	@Autowired
	private FindAttributeService findAttributeService;
	/**
	 * Used only by deleteAttribute. Its return value, if any, is not read; the handler relies only
	 * on its side effect.
	 */
	@Autowired
	private DeleteAttributeService deleteAttributeService;
	/**
	 * Backs the PUT handler. It receives both the path identifier and the full request body.
	 */
	@Autowired
	private UpdateAttributeService updateAttributeService;
	/**
	 * Backs the PATCH handler. It is a separate bean from updateAttributeService, so PUT and PATCH
	 * can apply the body differently even though the controller builds identical request objects
	 * for both.
	 */
	@Autowired
	private PatchUpdateAttributeService patchAttributeUpdateService;
	/**
	 * Reached only through inValidateCache, which each modifying handler calls after its service
	 * succeeds.
	 */
	@Autowired
	private CacheService cacheService;
	
	/** Invokes the CreateAttributeService to create a new resource by processing the invoked request
	 * 
	 * @param authToken
	 * @param collectionId
	 * @param request
	 * @param locale
	 * @return Attribute
	 */
	@ApiOperation(value = "${AttributeController.createAttribute.ApiOperation.value}", notes = "${AttributeController.createAttribute.ApiOperation.notes}", nickname = "createAttribute")
	@ResponseStatus(HttpStatus.CREATED)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/create/attribute','catalog',#collectionId)")
	@SuppressWarnings("unchecked")
	@PostMapping
	@Audit
	public ResponseEntity<Attribute> createAttribute(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. "
					+ "The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. "
					+ "The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information "
					+ "between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the "
					+ "/auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and "
					+ "HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has "
					+ "to be passed to this service and the request will be processed only if the following conditions are met:"
					+ "<ul>"
					+ "<li>Token validation against the secret key</li>"
					+ "<li>Expiry time should be in the future</li>"
					+ "<li>Necessary privileges are available for the user to perform the action on the subjected resource</li>"
					+ "</ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
					@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
					@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. "
							+ "A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance "
							+ "of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. "
							+ "The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. "
							+ "This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
					@ApiParam(value = "${AttributeController.createAttribute.request.ApiParam.value}", required = true) @RequestBody(required = true) AttributeRequest request,
					@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale)
			  {
		LOGGER.debug("### {} {} ###", "createAttribute", "Entered");
		// A fresh request object is built on every call, so concurrent requests share no mutable
		// state. No identifier is set because the attribute does not exist yet; the service
		// assigns or derives it.
		AttributeRequestInternal attributeRequestInternal = new AttributeRequestInternal();
		attributeRequestInternal.setAuthToken(authToken);
		attributeRequestInternal.setCollectionId(collectionId);
		// Locale falls back to "en_US" when the query parameter is absent, so the create service
		// never receives a null locale from this handler.
		attributeRequestInternal.setLocale(locale);
		// The body is handed over as received. No @Valid is applied here, so any field validation
		// happens inside the create service.
		attributeRequestInternal.setAttributeRequest(request);
		// If authorization passed, this is the only point where the resource is created. The
		// returned Attribute becomes the response body as-is.
		final Attribute attributeAPIResponse = createAttributeService.process(attributeRequestInternal);
		// Runs only after process returns normally. If the service throws, the exception leaves
		// the method before this line, so the cache is not cleared for a create that never
		// happened.
		inValidateCache();
		LOGGER.debug("### {} {} ###", "createAttribute", "Exit");
		// Responds with 201 Created and the created attribute in the body.
		return new ResponseEntity<Attribute>(attributeAPIResponse, HttpStatus.CREATED);
	}


	/**
	 * GET /attributes returns a page of attributes for the collection named in the x-collection-id
	 * header. It requires the view privilege and accepts optional sort, filter, page, size and
	 * locale query parameters.
	 */
	@ApiOperation(value = "${AttributeController.findAllAttribute.ApiOperation.value}", notes = "${AttributeController.findAllAttribute.ApiOperation.notes}", nickname = "getAttributes")
	@ResponseStatus(HttpStatus.OK)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/attribute','catalog',#collectionId)")
	@SuppressWarnings("unchecked")
	@GetMapping
	@Audit
    public ResponseEntity<AttributesAPIResponse> findAllAttribute(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. "
					+ "The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. "
					+ "The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information "
					+ "between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the "
					+ "/auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and "
					+ "HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has "
					+ "to be passed to this service and the request will be processed only if the following conditions are met:"
					+ "<ul>"
					+ "<li>Token validation against the secret key</li>"
					+ "<li>Expiry time should be in the future</li>"
					+ "<li>Necessary privileges are available for the user to perform the action on the subjected resource</li>"
					+ "</ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
					@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
					@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. "
							+ "A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance "
							+ "of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. "
							+ "The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. "
							+ "This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
					@ApiParam(value = "${CatalogSwagger.common.sort.ApiParam.value}", required = false) @RequestParam(value = "sort", required = false) EcomSorts sort,
					@ApiParam(value = "${CatalogSwagger.common.filter.ApiParam.value}", required = false) @RequestParam(value = "filters", required = false) String filters,
					@ApiParam(value = "Specifies the page number to be retrieved where the size of the page must be specified by the parameter size, offset, or pageSize. The first page starts with the value \"1\".", required = false) @RequestParam(value = "page", required = false, defaultValue = "1") int page,
					@ApiParam(value = "Indicates the number of documents being retrieved on the corresponding page specified by the page parameter.", defaultValue = "10", required = false) @RequestParam(value = "size", required = false, defaultValue = "10") int size,
					@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false) @IgnoreAudit String locale)
			 {
		LOGGER.debug("### {} {} ###", "findAllAttribute", "Entered");
		// The request object carries the same identity fields as the other handlers plus the
		// paging, filter and sort fields. It never carries an identifier or body.
		AttributeRequestInternal attributeRequestInternal = new AttributeRequestInternal();
		attributeRequestInternal.setAuthToken(authToken);
		attributeRequestInternal.setCollectionId(collectionId);
		// Unlike the write handlers, locale has no default here, so when the query parameter is
		// absent the service receives null and must handle it.
		attributeRequestInternal.setLocale(locale);
		// Page defaults to 1 and size to 10. For example, "?page=3&size=25" stores page 3 and size
		// 25 unchanged. This method does not clamp or reject zero or negative values; any such
		// check belongs to the service.
		attributeRequestInternal.setPage(page);
		attributeRequestInternal.setSize(size);
		// Filters stay a raw String, possibly null, and are passed through untouched; parsing them
		// is left to the service.
		attributeRequestInternal.setFilters(filters);
		// Sort has already been converted from its query-string form to EcomSorts by the editor
		// registered in initBinder. It is null when the parameter is omitted.
		attributeRequestInternal.setSort(sort);
		// A pure read, so the shared cache is left intact.
		final AttributesAPIResponse attributesAPIResponse = findAllAttributeService.process(attributeRequestInternal);
		LOGGER.debug("### {} {} ###", "findAllAttribute", "Exit");
		// Responds with 200 and the service's list response as the body.
		return new ResponseEntity<AttributesAPIResponse>(attributesAPIResponse, HttpStatus.OK);
	}
	
	/** Invokes the FindAttributeService to fetch a resource by processing the invoked request
	 * along with the given resource Id
	 * 
	 * @param authToken
	 * @param collectionId
	 * @param id
	 * @param locale
	 * @return Attribute
	 */
	@ApiOperation(value = "${AttributeController.getAttributeById.ApiOperation.value}", notes = "${AttributeController.getAttributeById.ApiOperation.notes}", response = Attribute.class, nickname = "getAttribute")
	@ResponseStatus(HttpStatus.OK)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/attribute','catalog',#collectionId)")
	@SuppressWarnings("unchecked")
	@GetMapping(value = "/{id}")
	@Audit
	public ResponseEntity<Attribute> getAttributeById(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. "
					+ "The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. "
					+ "The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information "
					+ "between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the "
					+ "/auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and "
					+ "HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has "
					+ "to be passed to this service and the request will be processed only if the following conditions are met:"
					+ "<ul>"
					+ "<li>Token validation against the secret key</li>"
					+ "<li>Expiry time should be in the future</li>"
					+ "<li>Necessary privileges are available for the user to perform the action on the subjected resource</li>"
					+ "</ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
					@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
					@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. "
							+ "A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance "
							+ "of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. "
							+ "The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. "
							+ "This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
					@ApiParam(value = "${CatalogSwagger.common.attributeId.ApiParam.value}", required = true) @PathVariable(required = true) String id,
					@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false) @IgnoreAudit String locale)
			 {
		// GET /attributes/{id} requires the same view privilege as the list endpoint, checked
		// against the collection header.
		LOGGER.debug("### {} {} ###", "getAttributeById", "Entered");
		AttributeRequestInternal attributeRequestInternal = new AttributeRequestInternal();
		// Locale has no default on this endpoint, so null is passed through when it is omitted.
		attributeRequestInternal.setCollectionId(collectionId);
		attributeRequestInternal.setLocale(locale);
		attributeRequestInternal.setAuthToken(authToken);
		// The path segment is stored as a plain String with no parsing or format check. Lookup and
		// not-found behavior are left to the find service.
		attributeRequestInternal.setIdentifier(id);
		// A read, so no cache invalidation follows; the Attribute returned here is sent back
		// unchanged.
		final Attribute attributeAPIResponse = findAttributeService.process(attributeRequestInternal);
		LOGGER.debug("### {} {} ###", "getAttributeById", "Exit");
		// Responds with 200 and the fetched attribute as the body.
		return new ResponseEntity<Attribute>(attributeAPIResponse, HttpStatus.OK);
	}

	/** Invokes the DeleteAttributeService to delete a resource by processing the invoked request
	 * along with the given resource Id
	 * 
	 * @param authToken
	 * @param collectionId
	 * @param id
	 * @param locale
	 * @return HTTP STATUS NO_CONTENT
	 */
	@ApiOperation(value = "${AttributeController.deleteAttribute.ApiOperation.value}", notes = "${AttributeController.deleteAttribute.ApiOperation.notes}", nickname = "deleteAttribute")
	@ResponseStatus(HttpStatus.OK)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/delete/attribute','catalog',#collectionId)")
	@DeleteMapping(value = "/{id}")
	@Audit
	public ResponseEntity<HttpStatus> deleteAttribute(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. "
					+ "The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. "
					+ "The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information "
					+ "between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the "
					+ "/auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and "
					+ "HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has "
					+ "to be passed to this service and the request will be processed only if the following conditions are met:"
					+ "<ul>"
					+ "<li>Token validation against the secret key</li>"
					+ "<li>Expiry time should be in the future</li>"
					+ "<li>Necessary privileges are available for the user to perform the action on the subjected resource</li>"
					+ "</ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
					@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
					@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. "
							+ "A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance "
							+ "of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. "
							+ "The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. "
							+ "This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
					@ApiParam(value = "${CatalogSwagger.common.attributeId.ApiParam.value}", required = true) @PathVariable(required = true) String id,
					@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale)
			{
		// DELETE /attributes/{id} requires the delete privilege for the collection. The request
		// object carries the collection, locale, token and identifier, with no body.
		LOGGER.debug("### {} {} ###", "deleteAttribute", "Entered");
		AttributeRequestInternal attributeRequestInternal = new AttributeRequestInternal();
		attributeRequestInternal.setCollectionId(collectionId);
		// Locale defaults to "en_US" here, as in create, replace and patch.
		attributeRequestInternal.setLocale(locale);
		attributeRequestInternal.setAuthToken(authToken);
		attributeRequestInternal.setIdentifier(id);
		// The service's return value is discarded. A failure is expected to surface as an
		// exception, which also skips the cache invalidation below.
		deleteAttributeService.process(attributeRequestInternal);
		// The cache is cleared only after a delete completes, so readers do not keep seeing the
		// removed attribute through the cached entry.
		inValidateCache();
		LOGGER.debug("### {} {} ###", "deleteAttribute", "Exit");
		// The ResponseEntity carries 204 No Content with no body, since the deleted attribute is
		// not echoed back.
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}
	
	/** Invokes the UpdateAttributeService to update a resource by processing the invoked request
	 * along with the given resource Id
	 * 
	 * @param authToken
	 * @param collectionId
	 * @param id
	 * @param request
	 * @param locale
	 * @return Attribute
	 */
	@ApiOperation(value = "${AttributeController.updateAttribute.ApiOperation.value}", notes = "${AttributeController.updateAttribute.ApiOperation.notes}", nickname = "replaceAttribute")
	@ApiResponses(value = @ApiResponse(code = 200, message = "Success", response = Attribute.class))
	@ResponseStatus(HttpStatus.ACCEPTED)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/update/attribute','catalog',#collectionId)")
	@SuppressWarnings("unchecked")
	@PutMapping(value = "/{id}")
	@Audit
	public ResponseEntity<Attribute> updateAttribute(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. "
					+ "The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. "
					+ "The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information "
					+ "between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the "
					+ "/auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and "
					+ "HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has "
					+ "to be passed to this service and the request will be processed only if the following conditions are met:"
					+ "<ul>"
					+ "<li>Token validation against the secret key</li>"
					+ "<li>Expiry time should be in the future</li>"
					+ "<li>Necessary privileges are available for the user to perform the action on the subjected resource</li>"
					+ "</ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
					@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
					@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. "
							+ "A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance "
							+ "of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. "
							+ "The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. "
							+ "This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
					@ApiParam(value = "${CatalogSwagger.common.attributeId.ApiParam.value}", required = true) @PathVariable(required = true) String id,
					@ApiParam(value = "${AttributeController.updateAttribute.request.ApiParam.value}", required = true) @RequestBody(required = true) AttributeRequest request,
					@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale)
			 {
		// PUT /attributes/{id} requires the update privilege. The request carries both the path
		// identifier and the full body, so the service can match the target and apply the new
		// values.
		LOGGER.debug("### {} {} ###", "updateAttribute", "Entered");
		AttributeRequestInternal attributeRequestInternal = new AttributeRequestInternal();
		attributeRequestInternal.setCollectionId(collectionId);
		// Locale defaults to "en_US" when omitted.
		attributeRequestInternal.setLocale(locale);
		attributeRequestInternal.setAuthToken(authToken);
		attributeRequestInternal.setIdentifier(id);
		// The path identifier and the body travel together. The controller does not reconcile them
		// if the body also names an attribute; the service decides which wins.
		attributeRequestInternal.setAttributeRequest(request);
		// The replaced attribute returned by the service becomes the response body.
		final Attribute attributeAPIResponse = updateAttributeService.process(attributeRequestInternal);
		// The cache is invalidated only when the replace succeeds, matching create, patch and
		// delete.
		inValidateCache();
		LOGGER.debug("### {} {} ###", "updateAttribute", "Exit");
		// The ResponseEntity is built with 200 OK and the updated attribute.
		return new ResponseEntity<Attribute>(attributeAPIResponse, HttpStatus.OK);
	}
	
	/** Invokes the PatchUpdateAttributeService to update a resource by processing the invoked request
	 * along with the given resource Id
	 * 
	 * @param authToken
	 * @param collectionId
	 * @param id
	 * @param request
	 * @param locale
	 * @return Attribute
	 */
	@ApiOperation(value = "${AttributeController.patchUpdateAttribute.ApiOperation.value}", notes = "${AttributeController.patchUpdateAttribute.ApiOperation.notes}", nickname = "updateAttribute")
	@ApiResponses(value = @ApiResponse(code = 200, message = "Success", response = Attribute.class))
	@ResponseStatus(HttpStatus.ACCEPTED)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/update/attribute','catalog',#collectionId)")
	@SuppressWarnings("unchecked")
	@PatchMapping(value = "/{id}")
	@Audit
	public ResponseEntity<Attribute> patchUpdateAttribute(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. "
					+ "The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. "
					+ "The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information "
					+ "between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the "
					+ "/auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and "
					+ "HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has "
					+ "to be passed to this service and the request will be processed only if the following conditions are met:"
					+ "<ul>"
					+ "<li>Token validation against the secret key</li>"
					+ "<li>Expiry time should be in the future</li>"
					+ "<li>Necessary privileges are available for the user to perform the action on the subjected resource</li>"
					+ "</ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
					@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
					@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. "
							+ "A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance "
							+ "of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. "
							+ "The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. "
							+ "This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
					@ApiParam(value = "${CatalogSwagger.common.attributeId.ApiParam.value}", required = true) @PathVariable(required = true) String id,
					@ApiParam(value = "${AttributeController.patchUpdateAttribute.request.ApiParam.value}", required = true) @RequestBody(required = true) AttributeRequest request,
					@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale)
			  {
		// PATCH /attributes/{id} shares its privilege and parameter shape with PUT. It differs
		// only in delegating to the patch service, which decides how a partial body is merged.
		LOGGER.debug("### {} {} ###", "patchUpdateAttribute", "Entered");
		AttributeRequestInternal attributeRequestInternal = new AttributeRequestInternal();
		attributeRequestInternal.setCollectionId(collectionId);
		// Locale defaults to "en_US" when omitted, as in the other modifying handlers.
		attributeRequestInternal.setLocale(locale);
		attributeRequestInternal.setAuthToken(authToken);
		attributeRequestInternal.setIdentifier(id);
		// The same AttributeRequest type as PUT is used, so fields missing from a partial JSON
		// body arrive unset on the object. Interpreting unset fields is up to the patch service.
		attributeRequestInternal.setAttributeRequest(request);
		// The patched attribute from the service is returned to the client unchanged.
		final Attribute attributeAPIResponse = patchAttributeUpdateService.process(attributeRequestInternal);
		// The cache is cleared after a successful patch, so later reads reflect the change.
		inValidateCache();
		LOGGER.debug("### {} {} ###", "patchUpdateAttribute", "Exit");
		// The ResponseEntity is built with 200 OK and the patched attribute.
		return new ResponseEntity<Attribute>(attributeAPIResponse, HttpStatus.OK);
	}
	
	/**
	 * Shared by create, replace, patch and delete. It always deletes the same fixed cache name and
	 * passes no collection or attribute identifier, so what gets cleared does not depend on which
	 * attribute or collection changed.
	 */
	private void inValidateCache() {
		LOGGER.debug("### {} {} ###", "inValidateCache", "Entered");
		// The name "cache_catalog_services" is the only key this controller clears. Renaming it
		// here without changing whatever populates that cache would leave stale entries behind.
		cacheService.deleteCache("cache_catalog_services");
		LOGGER.debug("### {} {} ###", "inValidateCache", "Exit");
	}
	
	/**
	 * Spring calls this before binding parameters for each request handled by this controller.
	 * Editors registered here only affect this controller's handler parameters.
	 */
	@InitBinder
	public void initBinder(WebDataBinder binder) {
		LOGGER.debug("### {} {} ###", "initBinder", "Entered");
		// Maps any EcomFilters parameter to a CustomWebEditor built for that class, so a query
		// string can be turned into an EcomFilters instance during binding.
		binder.registerCustomEditor(EcomFilters.class, new CustomWebEditor(EcomFilters.class));
		// Lets the "sort" query parameter of findAllAttribute bind to EcomSorts. Removing this
		// registration would leave Spring without a converter for that parameter type.
		binder.registerCustomEditor(EcomSorts.class, new CustomWebEditor(EcomSorts.class));
		LOGGER.debug("### {} {} ###", "initBinder", "Exit");
	}

	
}
