/*
 * Exposes PUT and PATCH endpoints on the same SKU properties path; each takes an array of property
 * requests for one SKU inside a catalog and project. Each handler copies the auth token,
 * collection id, locale, path ids and body into a fresh SkuPropertyRequestInternal and hands it to
 * its own service: PUT to UpdateSkuPropertyService and PATCH to PatchUpdateSkuPropertyService.
 * Both need the same update privilege, which @PreAuthorize checks against the x-collection-id
 * header before the handler body runs. The controller keeps no per-request state; it shares only
 * the logger and the two injected services across calls.
 */
package com.renvazo.catalog.web;

import com.renvazo.catalog.model.exchange.request.SkuPropertyRequest;
import com.renvazo.catalog.model.exchange.request.SkuPropertyRequestInternal;
import com.renvazo.catalog.model.exchange.response.SkuPropertiesAPIResponse;
import com.renvazo.catalog.service.PatchUpdateSkuPropertyService;
import com.renvazo.catalog.service.UpdateSkuPropertyService;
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

import java.util.Arrays;

import org.audit4j.core.annotation.Audit;
import org.audit4j.core.annotation.IgnoreAudit;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * Class represents as rest apis for skuProperty
 * Actions which are supported are
 * update skuProperty
 * patch update skuProperty
 */
@SwaggerDefinition(info = @Info(title = "SkuProperty Entity", version = "v8.0", description = "SkuProperty Entity"))
@Api(value = "SKU Properties", tags = {"SKU Properties"})
@RestController
public class SkuPropertyController {
	
	/** The Constant LOGGER. */
	private static final Logger LOGGER = LoggerFactory.getLogger(SkuPropertyController.class);
	
	/** The update sku property service. */
	@Autowired private UpdateSkuPropertyService updateSkuPropertyService;
	
	/** The patch sku property update service. */
	@Autowired private PatchUpdateSkuPropertyService patchSkuPropertyUpdateService;
	
	/**
	 * API for updating skuProperty.
	 *
	 * @param authToken authToken
	 * @param versionId  the version id
	 * @param collectionId collectionId
	 * @param skuId  the sku id
	 * @param catalogId  the catalog id
	 * @param projectId  the project id
	 * @param requests requests
	 * @param locale locale
	 * @return the response entity
	 */
	@ApiOperation(value = "${SkuPropertyController.updateSkuProperty.ApiOperation.value}", notes = "${SkuPropertyController.updateSkuProperty.ApiOperation.notes}", nickname = "replaceSkuProperties")
	@ApiResponses(value = {
			@ApiResponse(code = 200, message = "Success", response = SkuPropertiesAPIResponse.class),
	})
	@ResponseStatus(HttpStatus.ACCEPTED)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/update/catalog','catalog', #collectionId)")
	@PutMapping(value = "/catalogs/{catalogId}/projects/{projectId}/skus/{skuId}/properties")
	@Audit
	public ResponseEntity<SkuPropertiesAPIResponse> updateSkuProperty(
			@ApiParam(value="Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true)  @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value="${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue="8.8.1", required=false)  @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value="Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value="x-collection-id",required=true) long collectionId,
			@ApiParam(value = "${CatalogSwagger.common.skuId.ApiParam.value}", required = true) @PathVariable(value = "skuId", required = true) String skuId,
			@ApiParam(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) @PathVariable(value = "catalogId", required = true) String catalogId,
			@ApiParam(value = "${CatalogSwagger.common.projectId.ApiParam.value}", required = true) @PathVariable(value = "projectId", required = true) String projectId,
			@ApiParam(value="${SkuPropertyController.updateSkuProperty.request.ApiParam.value}", required=true) @RequestBody(required = true) SkuPropertyRequest[] requests,
			@ApiParam(value="${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale) {
		
		// Entry and exit are logged at debug level, with the method name passed as a parameter, so
		// the message is only formatted when debug is enabled; if the service throws, the exit
		// line is never written.
		LOGGER.debug("### {} {} ###", "updateSkuProperty", "Entered");
		
			// A new internal request is built on every call, so no values carry over between
			// concurrent requests that share this singleton controller.
			SkuPropertyRequestInternal skuPropertyRequestInternal = new SkuPropertyRequestInternal();
			// This is the same header value that the @PreAuthorize expression checks through
			// #collectionId, so the service works on the collection the privilege was granted for.
			skuPropertyRequestInternal.setCollectionId(collectionId);
			// Locale falls back to en_US when the query parameter is absent, because of the
			// defaultValue on its @RequestParam.
			skuPropertyRequestInternal.setLocale(locale);
			skuPropertyRequestInternal.setAuthToken(authToken);
			skuPropertyRequestInternal.setAuthToken(authToken);
			skuPropertyRequestInternal.setCatalogId(catalogId);
			skuPropertyRequestInternal.setSkuId(skuId);
			skuPropertyRequestInternal.setProjectId(projectId);
			// Arrays.asList wraps the bound array in a fixed-size list backed by it, so the
			// service can read or replace elements, but add or remove throws
			// UnsupportedOperationException; a body of [] reaches the service as an empty list,
			// while a missing body is rejected by Spring before this method runs because the body
			// is required.
			skuPropertyRequestInternal.setSkuPropertyRequests(Arrays.asList(requests));
			// The service builds the whole response from the internal request; an exception it
			// throws is not caught here and leaves the handler for Spring's exception handling.
			SkuPropertiesAPIResponse skuPropertiesAPIResponse = updateSkuPropertyService.process(skuPropertyRequestInternal);
		
		LOGGER.debug("### {} {} ###", "updateSkuProperty", "Exit");
		
		// Whatever the service returned is sent as the body with status 200 OK; when a handler
		// returns a ResponseEntity, Spring writes the entity's status after applying
		// @ResponseStatus, so 200 is what the client sees.
		return new ResponseEntity<SkuPropertiesAPIResponse>(skuPropertiesAPIResponse, HttpStatus.OK);
	}
	
	/**
	 * API for partially updating skuProperty.
	 *
	 * @param authToken authToken
	 * @param versionId  the version id
	 * @param collectionId collectionId
	 * @param skuId  the sku id
	 * @param catalogId  the catalog id
	 * @param projectId  the project id
	 * @param requests requests
	 * @param locale locale
	 * @return the response entity
	 */
	@ApiOperation(value = "${SkuPropertyController.patchUpdateSkuProperty.ApiOperation.value}", notes = "${SkuPropertyController.patchUpdateSkuProperty.ApiOperation.notes}", nickname = "updateSkuProperties")
	@ApiResponses(value = {
			@ApiResponse(code = 200, message = "Success", response = SkuPropertiesAPIResponse.class),
	})
	@ResponseStatus(HttpStatus.ACCEPTED)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/update/catalog','catalog', #collectionId)")
	@PatchMapping(value = "/catalogs/{catalogId}/projects/{projectId}/skus/{skuId}/properties")
	@Audit
	public ResponseEntity<SkuPropertiesAPIResponse> patchUpdateSkuProperty(
			@ApiParam(value="Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true)  @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value="${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue="8.8.1", required=false)  @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value="Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value="x-collection-id",required=true) long collectionId,
			@ApiParam(value = "${CatalogSwagger.common.skuId.ApiParam.value}", required = true) @PathVariable(value = "skuId", required = true) String skuId,
			@ApiParam(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) @PathVariable(value = "catalogId", required = true) String catalogId,
			@ApiParam(value = "${CatalogSwagger.common.projectId.ApiParam.value}", required = true) @PathVariable(value = "projectId", required = true) String projectId,
			@ApiParam(value="${SkuPropertyController.patchUpdateSkuProperty.request.ApiParam.value}", required=true) @RequestBody(required = true) SkuPropertyRequest[] requests,
			@ApiParam(value="${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale) {
		
		// Same entry and exit logging pattern as the PUT handler; the exit line is skipped if the
		// service throws.
		LOGGER.debug("### {} {} ###", "patchUpdateSkuProperty", "Entered");
		
			// PATCH builds the same internal request shape as PUT, so any difference between a
			// full replace and a partial update is decided inside PatchUpdateSkuPropertyService,
			// not in this controller.
			SkuPropertyRequestInternal skuPropertyRequestInternal = new SkuPropertyRequestInternal();
			// Carries the collection header that @PreAuthorize checked, keeping authorization and
			// processing on the same collection.
			skuPropertyRequestInternal.setCollectionId(collectionId);
			// Locale defaults to en_US when absent, as in the PUT handler.
			skuPropertyRequestInternal.setLocale(locale);
			skuPropertyRequestInternal.setAuthToken(authToken);
			skuPropertyRequestInternal.setCatalogId(catalogId);
			skuPropertyRequestInternal.setSkuId(skuId);
			skuPropertyRequestInternal.setProjectId(projectId);
			// The list is a fixed-size view over the request array, so the service can replace
			// elements but cannot add or remove them; an empty JSON array arrives as an empty
			// list.
			skuPropertyRequestInternal.setSkuPropertyRequests(Arrays.asList(requests));
			// Delegates to the partial-update service; exceptions propagate unchanged to Spring.
			SkuPropertiesAPIResponse skuPropertiesAPIResponse = patchSkuPropertyUpdateService.process(skuPropertyRequestInternal);
		
		LOGGER.debug("### {} {} ###", "patchUpdateSkuProperty", "Exit");
		
		// The body is sent with 200 OK, which overrides the status from @ResponseStatus because
		// the method returns a ResponseEntity.
		return new ResponseEntity<SkuPropertiesAPIResponse>(skuPropertiesAPIResponse, HttpStatus.OK);
	}
	
	
	/**
	 * Inits the binder.
	 *
	 * @param binder the binder
	 */
	@InitBinder
	public void initBinder(WebDataBinder binder) {
		// Spring calls @InitBinder methods for each data binder this controller creates, so the
		// registration below is repeated per request and applies only to this controller's
		// bindings.
		LOGGER.debug("### {} {} ###", "initBinder", "Entered");
		// CustomWebEditor is registered for the filter and sort types so that request values
		// declared with those types are turned from text into EcomFilters or EcomSorts objects
		// during binding.
		binder.registerCustomEditor(EcomFilters.class, new CustomWebEditor(EcomFilters.class));
		binder.registerCustomEditor(EcomSorts.class, new CustomWebEditor(EcomSorts.class));
		LOGGER.debug("### {} {} ###", "initBinder", "Exit");
	}
}
