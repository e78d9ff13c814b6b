/*
 * Serves two read-only HTTP endpoints for catalog revisions: a paged listing for one catalog, and
 * a lookup of the revisions of one item in a catalog. Each handler copies its headers, path
 * variables and query parameters into a new CatalogRevisionRequestInternal. It passes that object
 * to its own injected service's process method and wraps the result in a 200 response. Access is
 * decided by the PreAuthorize expression before the handler body runs, using the collection id
 * from the x-collection-id header. The InitBinder method registers editors so that the sort query
 * parameter can be bound as an EcomSorts object.
 */
package com.renvazo.catalog.web;

import com.renvazo.catalog.model.exchange.CatalogRevision;
import com.renvazo.catalog.model.exchange.request.CatalogRevisionRequestInternal;
import com.renvazo.catalog.model.exchange.response.CatalogRevisionsAPIResponse;
import com.renvazo.catalog.service.FindAllCatalogRevisionService;
import com.renvazo.catalog.service.FindCatalogRevisionService;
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
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * These Swagger annotations only shape the generated API documentation and have no effect on how
 * requests are handled.
 */
@SwaggerDefinition(info=@Info(title="CatalogRevision Entity",version="v8.0",description="CatalogRevision Entity"))
@Api(value="Catalog Revisions",tags={"CatalogRevisions"})
@RestController
public class CatalogRevisionController {


	// Spring injects this field. The listing endpoint passes its whole request to this service and
	// returns what the service produces without change.
	@Autowired
	private FindAllCatalogRevisionService findAllCatalogRevisionService;
	
	// Only getCatalogRevisionById uses this service.
	@Autowired
	private FindCatalogRevisionService findCatalogRevisionService;

	private static final Logger LOGGER = LoggerFactory
			.getLogger(CatalogRevisionController.class);

	// Lists the revisions of the catalog named in the path. The PreAuthorize expression refers to
	// #collectionId, so it must keep matching the name of the x-collection-id parameter; if that
	// parameter is renamed, the expression no longer sees the header's value. Spring rejects the
	// request before this body runs if a required header is missing or if the collection id is not
	// a valid long.
	@ApiOperation(value = "${CatalogRevisionController.findAllCatalogRevision.ApiOperation.value}", notes = "${CatalogRevisionController.findAllCatalogRevision.ApiOperation.notes}", nickname = "getCatalogRevisions")
	@ResponseStatus(HttpStatus.OK)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/catalog','catalog', #collectionId)")
	@GetMapping(value = "/catalogs/{catalogId}/catalogrevisions")
	@Audit
	public ResponseEntity<CatalogRevisionsAPIResponse> findAllCatalogRevision(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true)@RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "${CatalogSwagger.common.catalogId.ApiParam.value}",required=true) @PathVariable(value = "catalogId", required=true) String catalogId,
			@ApiParam(value = "${CatalogSwagger.common.sort.ApiParam.value}") @RequestParam(value = "sort", required = false) EcomSorts sort,
			@ApiParam(value = "${CatalogSwagger.common.filter.ApiParam.value}") @RequestParam(value = "filters", required = false) String filters,
			@ApiParam(value = "Specifies the page number to be retrieved where the size of the page must be specified by the parameter size, offset, or pageSize. The first page starts with the value \"1\".") @RequestParam(value = "page", required = false, defaultValue = "1") int page,
			@ApiParam(value = "Indicates the number of documents being retrieved on the corresponding page specified by the page parameter.", defaultValue = "10") @RequestParam(value = "size", required = false, defaultValue = "10") int size,
			@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}") @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale) {

		// Entry and exit are logged at debug level. If the service throws, no exit line is
		// written.
		LOGGER.debug("### {} {} ###", "findAllCatalogRevision", "Entered");

		// A new request object is built for each call, so concurrent requests share no request
		// state.
		CatalogRevisionRequestInternal catalogrevisionRequestInternal = new CatalogRevisionRequestInternal();

		// Page and size arrive with their defaults already applied. With no query parameters, the
		// service sees page 1 and size 10, while filters and sort stay null.
		catalogrevisionRequestInternal.setAuthToken(authToken);
		catalogrevisionRequestInternal.setCollectionId(collectionId);
		catalogrevisionRequestInternal.setCatalogId(catalogId);
		catalogrevisionRequestInternal.setLocale(locale);
		catalogrevisionRequestInternal.setPage(page);
		catalogrevisionRequestInternal.setSize(size);
		catalogrevisionRequestInternal.setFilters(filters);
		catalogrevisionRequestInternal.setSort(sort);

		// The service's result becomes the response body as it is. Nothing here checks it for
		// null, and any exception from process leaves the handler instead of producing the 200
		// response.
		CatalogRevisionsAPIResponse catalogrevisionsAPIResponse = this.findAllCatalogRevisionService
				.process(catalogrevisionRequestInternal);

		LOGGER.debug("### {} {} ###", "findAllCatalogRevision", "Exit");
		return new ResponseEntity<CatalogRevisionsAPIResponse>(
				catalogrevisionsAPIResponse, HttpStatus.OK);

	}
	
	// Returns revision data for one item of one catalog. The item is addressed by catalogId and
	// itemId in the path, plus the required itemType query parameter, and the check is the same
	// collection-based privilege check as the listing. The itemId path variable has no explicit
	// name, so Spring takes the name from the Java parameter; renaming the parameter without
	// changing the path template breaks that binding.
	@ApiOperation(value = "${CatalogRevisionController.getCatalogRevisionById.ApiOperation.value}", notes = "${CatalogRevisionController.getCatalogRevisionById.ApiOperation.notes}", response = CatalogRevision.class, nickname = "getCatalogRevision")
	@ResponseStatus(HttpStatus.OK)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/catalog','catalog', #collectionId)")
	@GetMapping(value = "/catalogs/{catalogId}/item/{itemId}/catalogrevisions")
	@Audit
	public ResponseEntity<CatalogRevision> getCatalogRevisionById(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true)@RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "${CatalogSwagger.common.catalogId.ApiParam.value}",required=true) @PathVariable(value = "catalogId", required=true) String catalogId,
			@ApiParam(value = "${CatalogRevision.itemId.ApiModelProperty.value}",required=true) @PathVariable(required=true) String itemId,
			@ApiParam(value = "${CatalogRevision.itemType.ApiModelProperty.value}",required=true) @RequestParam(value = "itemType", required=true) String itemType,
			@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}") @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale) {

		LOGGER.debug("### {} {} ###", "getCatalogRevisionById", "Entered");


		// Unlike the listing, this handler leaves page, size, filters and sort unset, so the
		// service receives whatever defaults the request class holds.
		CatalogRevisionRequestInternal catalogrevisionRequestInternal = new CatalogRevisionRequestInternal();

		catalogrevisionRequestInternal.setCollectionId(collectionId);
		catalogrevisionRequestInternal.setCatalogId(catalogId);
		catalogrevisionRequestInternal.setLocale(locale);
		catalogrevisionRequestInternal.setAuthToken(authToken);
		catalogrevisionRequestInternal.setItemId(itemId);
		catalogrevisionRequestInternal.setItemType(itemType);

		// The returned CatalogRevision goes out as the 200 body without change. A null result is
		// not turned into a 404 here.
		CatalogRevision catalogrevisionResponse = this.findCatalogRevisionService
				.process(catalogrevisionRequestInternal);


		LOGGER.debug("### {} {} ###", "getCatalogRevisionById", "Exit");
		return new ResponseEntity<CatalogRevision>(catalogrevisionResponse,
				HttpStatus.OK);

	}
	

	// Spring calls this before binding on each request this controller handles, so every request
	// gets fresh editor instances.
	@InitBinder
	public void initBinder(WebDataBinder binder) {
		LOGGER.debug("### {} {} ###", "initBinder", "Entered");
		// Each registration makes CustomWebEditor the property editor for that type, so Spring
		// hands it the raw request text when a handler parameter of that type is bound. The sort
		// parameter of findAllCatalogRevision depends on the EcomSorts registration.
		binder.registerCustomEditor(EcomFilters.class, new CustomWebEditor(
				EcomFilters.class));
		binder.registerCustomEditor(EcomSorts.class, new CustomWebEditor(
				EcomSorts.class));
	
		LOGGER.debug("### {} {} ###", "initBinder", "Exit");
	}
}
