/*
 * Serves two read-only GET endpoints under /catalog/{catalogId}/versions: a paged, filtered and
 * sorted list, and a single version looked up by id. Each handler copies headers, path variables
 * and query parameters into a fresh VersionRequestInternal and passes it to FindAllVersionService
 * or FindVersionService, returning the service result with status 200. Both need the view
 * privilege, which @PreAuthorize checks against x-collection-id before the handler runs.
 * initBinder registers the editors that turn the sort query string into the EcomSorts argument of
 * the list endpoint, so that argument depends on binder setup finishing before handler invocation.
 */
package com.renvazo.catalog.web;

import com.renvazo.catalog.model.exchange.Version;
import com.renvazo.catalog.model.exchange.request.VersionRequestInternal;
import com.renvazo.catalog.model.exchange.response.VersionsAPIResponse;
import com.renvazo.catalog.service.FindAllVersionService;
import com.renvazo.catalog.service.FindVersionService;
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
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * Version Controller class.
 */
@SwaggerDefinition(info = @Info(title = "Version Entity", version = "v8.0", description = "Version Entity"))
@Api(value = "Versions", tags = {"Versions"})
@RestController
@RequestMapping(value="/catalog/{catalogId}/versions")
public class VersionController {
	
	/** Defining the Logger Class. */
	private static final Logger LOGGER = LoggerFactory.getLogger(VersionController.class);
	
	/** PAGE_CONSTANT. */
	public static final int PAGE_CONSTANT = 1;
	
	/**
	 * Process the findAllVersions request.
	 */
	@Autowired private FindAllVersionService findAllVersionService;
	
	/**
	 * Process the findVersion request.
	 */
	@Autowired private FindVersionService findVersionService;
	
	/**
	 * API for finding all versions.
	 *
	 * @param authToken authToken
	 * @param versionId  the version id
	 * @param collectionId collectionId
	 * @param catalogId  the catalog id
	 * @param sort  the sort
	 * @param filters  the filters
	 * @param locale locale
	 * @param page page
	 * @param size size
	 * @return the response entity
	 */
	@ApiOperation(value = "${VersionController.findAllVersion.ApiOperation.value}", notes="${VersionController.findAllVersion.ApiOperation.notes}", nickname = "getVersions")
	@ResponseStatus(HttpStatus.OK)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/catalog','catalog', #collectionId)")
	@GetMapping
	@Audit
	public ResponseEntity<VersionsAPIResponse> findAllVersion(
			@ApiParam(value="Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true)  @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value="${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue="8.8.1", required=false)  @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value="Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value="x-collection-id",required=true) long collectionId,
			@ApiParam(value="${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) @PathVariable(value="catalogId", required=true) String catalogId,
			@ApiParam(value="${CatalogSwagger.common.sort.ApiParam.value}", required = false) @RequestParam(value = "sort", required = false) EcomSorts sort,
			@ApiParam(value="${CatalogSwagger.common.filter.ApiParam.value}", required = false) @RequestParam(value = "filters", required = false) String filters,
			@ApiParam(value="${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value="locale",required=false, defaultValue = "en_US") @IgnoreAudit String locale,
			@ApiParam(value="Specifies the page number to be retrieved where the size of the page must be specified by the parameter size, offset, or pageSize. The first page starts with the value \"1\".", required = false) @RequestParam(value = "page", required = false, defaultValue = "1") 
			int page,
			@ApiParam(value="Indicates the number of documents being retrieved on the corresponding page specified by the page parameter.", required = false) @RequestParam(value = "size", required = false, defaultValue = "10") 
			int size) {
		
		// Entry and exit are logged at debug level; a failing service call skips the exit line.
		LOGGER.debug("### {} {} ###", "findAllVersion", "Entered");
		
		// A new internal request per call keeps values from leaking between concurrent requests on
		// this singleton controller.
		VersionRequestInternal versionRequestInternal=new VersionRequestInternal();
		versionRequestInternal.setAuthToken(authToken);
		// This collection id is the same header value @PreAuthorize checks, so the lookup runs on
		// the collection the privilege covers.
		versionRequestInternal.setCollectionId(collectionId);
		versionRequestInternal.setCatalogId(catalogId);
		// Page defaults to 1 and size to 10, and the parameter text says the first page is 1, so a
		// call without either parameter asks for page 1 with 10 items; the values are passed on as
		// bound with no range check here, so 0 or a negative number reaches the service unchanged,
		// while non-numeric text fails binding before this method runs.
		versionRequestInternal.setPage(page);
		versionRequestInternal.setSize(size);
		// Filters is bound as a plain String, so the EcomFilters editor from initBinder does not
		// apply; the raw query text, or null when absent, reaches the service.
		versionRequestInternal.setFilters(filters);
		// Sort is converted from its query text by the EcomSorts editor registered in initBinder;
		// it has no default, so it is null when the parameter is absent.
		versionRequestInternal.setSort(sort);
		// Locale falls back to en_US when the query parameter is missing.
		versionRequestInternal.setLocale(locale);
		
		// The service produces the whole paged response; its exceptions are not caught here.
		VersionsAPIResponse versionsAPIResponse=findAllVersionService.process(versionRequestInternal);
		
		LOGGER.debug("### {} {} ###", "findAllVersion", "Exit");		

		// The service result is returned as the body with 200 OK.
		return new ResponseEntity<VersionsAPIResponse>(versionsAPIResponse, HttpStatus.OK);
		
	}
	
	/**
	 * API for getting versionById.
	 *
	 * @param authToken authToken
	 * @param versionId  the version id
	 * @param collectionId collectionId
	 * @param catalogId  the catalog id
	 * @param locale locale
	 * @param id id
	 * @return the response entity
	 */
	@ApiOperation(value = "${VersionController.getVersionById.ApiOperation.value}", notes="${VersionController.getVersionById.ApiOperation.notes}", nickname = "getVersion")
	@ResponseStatus(HttpStatus.OK)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/catalog','catalog', #collectionId)")
	@GetMapping(value = "/{id}")
	@Audit
	public ResponseEntity<Version> getVersionById(
			@ApiParam(value="Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true)  @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value="${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue="8.8.1", required=false)  @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value="Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value="x-collection-id",required=true) long collectionId,
			@ApiParam(value="${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) @PathVariable(value="catalogId", required=true) String catalogId,
			@ApiParam(value="${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value="locale",required=false) @IgnoreAudit String locale,
			@ApiParam(value="${VersionController.getVersionById.id.ApiParam.value}", required=true) @PathVariable(value="id", required=true) String id) {
		
		// Same debug entry and exit logging; the exit line is skipped if the lookup throws.
		LOGGER.debug("### {} {} ###", "getVersionById", "Entered");
		
			// Only the fields needed for a single lookup are set; page, size, filters and sort are
			// left unset on this request object.
			VersionRequestInternal versionRequestInternal=new VersionRequestInternal();
			versionRequestInternal.setAuthToken(authToken);
			versionRequestInternal.setCollectionId(collectionId);
			// The catalog id from the URL prefix is passed along with the version id, so the
			// service receives both identifiers for the lookup.
			versionRequestInternal.setCatalogId(catalogId);
			// Id is the path segment after /versions/, for example "v2" in
			// /catalog/c1/versions/v2.
			versionRequestInternal.setId(id);
			// Unlike the list endpoint, locale has no default here, so it reaches the service as
			// null when the query parameter is absent.
			versionRequestInternal.setLocale(locale);
			
			// The service returns a single Version, which is sent directly as the response body
			// rather than wrapped in an API response type.
			Version versionAPIResponse=findVersionService.process(versionRequestInternal);
		
		LOGGER.debug("### {} {} ###", "getVersionById", "Exit");		

		// The found version is returned with 200 OK; a lookup failure surfaces only through an
		// exception from the service.
		return new ResponseEntity<Version>(versionAPIResponse, HttpStatus.OK);
		
	}
	
	/**
	 * Inits the binder.
	 *
	 * @param binder the binder
	 */
	@InitBinder
	public void initBinder(WebDataBinder binder) {
		// Runs for each data binder this controller creates, so the editors are registered per
		// request and only for this controller.
		LOGGER.debug("### {} {} ###", "initBinder", "Entered");
		// Without the EcomSorts editor, Spring has no conversion from the sort query string to the
		// EcomSorts parameter of findAllVersion; the EcomFilters editor serves any argument
		// declared with that type.
		binder.registerCustomEditor(EcomFilters.class, new CustomWebEditor(EcomFilters.class));
		binder.registerCustomEditor(EcomSorts.class, new CustomWebEditor(EcomSorts.class));
		LOGGER.debug("### {} {} ###", "initBinder", "Exit");
	}
}
