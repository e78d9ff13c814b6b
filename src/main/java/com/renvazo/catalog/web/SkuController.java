/*
 * Exposes SKU create, list, read, replace, partial update and delete as REST endpoints under
 * /catalogs/{catalogId}/projects/{projectId}/skus. Each handler copies the x-collection-id and
 * x-auth-token headers, the path ids and the query values into a fresh SkuRequestInternal. It then
 * passes that object to exactly one injected service's process method and wraps the result in a
 * ResponseEntity. The controller keeps no per-request state; the only shared members are the
 * injected services and the logger, so handlers do not depend on each other or on call order.
 * Every handler carries the same @PreAuthorize expression, and initBinder registers string
 * converters for the filter and sort types used in query parameters.
 */
package com.renvazo.catalog.web;

import com.renvazo.catalog.model.exchange.Sku;
import com.renvazo.catalog.model.exchange.request.SkuRequest;
import com.renvazo.catalog.model.exchange.request.SkuRequestInternal;
import com.renvazo.catalog.model.exchange.response.SkusAPIResponse;
import com.renvazo.catalog.service.CreateSkuService;
import com.renvazo.catalog.service.DeleteSkuService;
import com.renvazo.catalog.service.FindAllSkuService;
import com.renvazo.catalog.service.FindSkuService;
import com.renvazo.catalog.service.PatchUpdateSkuService;
import com.renvazo.catalog.service.UpdateSkuService;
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

@SwaggerDefinition(info = @Info(title = "Sku Entity", version = "v8.0", description = "Sku Entity"))
@Api(value = "SKUs", tags = "SKUs")
@RestController
public class SkuController {

	/**
	 * Services are field-injected by Spring, so they stay null if this class is built with new
	 * outside the container; each handler calls only its own service.
	 */
	@Autowired
	private CreateSkuService createSkuService;
	/**
	 * Backs findAllSku and returns a SkusAPIResponse wrapper rather than a single Sku.
	 */
	@Autowired
	private FindAllSkuService findSkuAllService;
	/**
	 * Backs getSkuById, which finds the SKU through the identifier taken from the skuId path
	 * segment.
	 */
	@Autowired
	private FindSkuService findSkuService;
	/**
	 * Backs deleteSku; whatever process returns is ignored, and the handler answers with a status
	 * only.
	 */
	@Autowired
	private DeleteSkuService deleteSkuService;
	/**
	 * Backs the PUT handler updateSku, which hands over the full SkuRequest body.
	 */
	@Autowired
	private UpdateSkuService updateSkuService;
	/**
	 * Backs the PATCH handler patchUpdateSku; it receives the same request shape as updateSku, so
	 * any difference between replace and partial update comes from this service or the body
	 * content, not from the controller.
	 */
	@Autowired
	private PatchUpdateSkuService patchSkuUpdateService;

	/**
	 * Used only at debug level for Entered and Exit markers; an Entered line with no matching Exit
	 * points to an exception thrown by the service call.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(SkuController.class);

	@ApiOperation(value = "${SkuController.createSku.ApiOperation.value}", notes = "${SkuController.createSku.ApiOperation.notes}", nickname = "createSku")
	@ResponseStatus(HttpStatus.CREATED)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/collection','catalog', #collectionId) or hasPrivilegeForServiceAndCollection('catalog/view/catalog','catalog', #collectionId)")
	@PostMapping(value = "/catalogs/{catalogId}/projects/{projectId}/skus")
	@Audit
	public ResponseEntity<Sku> createSku(
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) @PathVariable(value = "catalogId", required = true) String catalogId,
			@ApiParam(value = "${CatalogSwagger.common.projectId.ApiParam.value}", required = true) @PathVariable(value = "projectId", required = true) String projectId,
			@ApiParam(value = "${SkuController.createSku.request.ApiParam.value}", required = true) @RequestBody(required = true) SkuRequest request,
			@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale) {

		// Reached only after authorization and body binding succeed, because Spring binds
		// arguments and the @PreAuthorize proxy checks access before the method body runs.
		LOGGER.debug("### {} {} ###", "createSku", "Entered");
		// A new wrapper is made for each request; the controller holds no request data in fields,
		// so concurrent requests never share one.
		SkuRequestInternal skuRequestInternal = new SkuRequestInternal();
		// Stamping the scope ids onto the body makes the header and path decide which collection,
		// catalog and project the new SKU is created under.
		request.setCollectionId(collectionId);
		request.setCatalogId(catalogId);
		request.setProjectId(projectId);
		// The raw token travels on the wrapper, not inside the SkuRequest body.
		skuRequestInternal.setAuthToken(authToken);
		// Never null here because the parameter defaults to en_US.
		skuRequestInternal.setLocale(locale);
		// Catalog and project ids reach the create service only through this nested SkuRequest;
		// unlike findAllSku, they are not set on the wrapper itself.
		skuRequestInternal.setSkuRequest(request);
		// collectionId is now held by both the body and the wrapper, so the service can read it
		// from either.
		skuRequestInternal.setCollectionId(collectionId);
		// Any exception from process propagates unchanged, skipping the Exit log and the 201
		// response.
		Sku skuResponse = createSkuService.process(skuRequestInternal);

		LOGGER.debug("### {} {} ###", "createSku", "Exit");

		// 201 Created carrying the Sku the service returned, matching the declared
		// @ResponseStatus.
		return new ResponseEntity<>(skuResponse, HttpStatus.CREATED);

	}

	/**
	 * Handles GET on the skus collection and returns one page of results. Unlike createSku, locale
	 * has no default here, so it is null when the query omits it. page and size are Java ints
	 * defaulting to 1 and 10. A non-numeric value fails binding before the method runs, and no
	 * range check is applied here, so 0 or negative values reach the service as sent.
	 */
	@ApiOperation(value = "${SkuController.findAllSku.ApiOperation.value}", notes = "${SkuController.findAllSku.ApiOperation.notes}", nickname = "getSkus")
	@ResponseStatus(HttpStatus.OK)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/collection','catalog', #collectionId) or hasPrivilegeForServiceAndCollection('catalog/view/catalog','catalog', #collectionId)")
	@GetMapping(value = "/catalogs/{catalogId}/projects/{projectId}/skus")
	@Audit
	public ResponseEntity<SkusAPIResponse> findAllSku(
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) @PathVariable(value = "catalogId", required = true) String catalogId,
			@ApiParam(value = "${CatalogSwagger.common.projectId.ApiParam.value}", required = true) @PathVariable(value = "projectId", required = true) String projectId,
			@ApiParam(value = "${CatalogSwagger.common.sort.ApiParam.value}", required = false) @RequestParam(value = "sort", required = false) EcomSorts sort,
			@ApiParam(value = "${CatalogSwagger.common.filter.ApiParam.value}", required = false) @RequestParam(value = "filters", required = false) String filters,
			@ApiParam(value = "Specifies the page number to be retrieved where the size of the page must be specified by the parameter size, offset, or pageSize. The first page starts with the value \"1\".", required = false) @RequestParam(value = "page", required = false, defaultValue = "1") int page,
			@ApiParam(value = "Indicates the number of documents being retrieved on the corresponding page specified by the page parameter.", defaultValue = "10", required = false) @RequestParam(value = "size", required = false, defaultValue = "10") int size,
			@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false) @IgnoreAudit String locale) {

		LOGGER.debug("### {} {} ###", "findAllSku", "Entered");
		// Listing has no SkuRequest body, so every scope id goes directly onto the wrapper.
		SkuRequestInternal skuRequestInternal = new SkuRequestInternal();
		skuRequestInternal.setCollectionId(collectionId);
		// May be null, since this handler's locale parameter has no default.
		skuRequestInternal.setLocale(locale);
		skuRequestInternal.setAuthToken(authToken);
		skuRequestInternal.setCatalogId(catalogId);
		skuRequestInternal.setProjectId(projectId);
		// Forwarded as bound; when the query leaves them out, Spring has already applied 1 and 10.
		skuRequestInternal.setPage(page);
		skuRequestInternal.setSize(size);
		// filters is bound as a plain String, so the EcomFilters editor registered in initBinder
		// does not apply; the text reaches the service unparsed, or null when absent.
		skuRequestInternal.setFilters(filters);
		// sort has been converted from query text by the EcomSorts editor registered in
		// initBinder, and is null when the parameter is absent because it has no default.
		skuRequestInternal.setSort(sort);
		// The SkusAPIResponse from the service is returned as it is, with no reshaping in the
		// controller.
		SkusAPIResponse skusAPIResponse = findSkuAllService.process(skuRequestInternal);

		LOGGER.debug("### {} {} ###", "findAllSku", "Exit");

		// 200 OK with the page wrapper as body.
		return new ResponseEntity<>(skusAPIResponse, HttpStatus.OK);

	}

	/**
	 * Handles GET for one SKU addressed by the skuId path segment. With no body, every id goes
	 * straight onto the wrapper, and skuId is stored as its identifier. As in findAllSku, locale
	 * has no default and may be null. The outcome for an unknown skuId is decided by
	 * FindSkuService, not by this handler.
	 */
	@ApiOperation(value = "${SkuController.getSkuById.ApiOperation.value}", notes = "${SkuController.getSkuById.ApiOperation.notes}", nickname = "getSku")
	@ResponseStatus(HttpStatus.OK)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/collection','catalog', #collectionId) or hasPrivilegeForServiceAndCollection('catalog/view/catalog','catalog', #collectionId)")
	@GetMapping(value = "/catalogs/{catalogId}/projects/{projectId}/skus/{skuId}")
	@Audit
	public ResponseEntity<Sku> getSkuById(
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) @PathVariable(value = "catalogId", required = true) String catalogId,
			@ApiParam(value = "${CatalogSwagger.common.projectId.ApiParam.value}", required = true) @PathVariable(value = "projectId", required = true) String projectId,
			@ApiParam(value = "${CatalogSwagger.common.skuId.ApiParam.value}", required = true) @PathVariable(value = "skuId", required = true) String skuId,
			@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false) @IgnoreAudit String locale) {

		LOGGER.debug("### {} {} ###", "getSkuById", "Entered");
		SkuRequestInternal skuRequestInternal = new SkuRequestInternal();
		skuRequestInternal.setCollectionId(collectionId);
		skuRequestInternal.setLocale(locale);
		skuRequestInternal.setAuthToken(authToken);
		skuRequestInternal.setProjectId(projectId);
		skuRequestInternal.setCatalogId(catalogId);
		// identifier is the field through which the find, delete, update and patch services all
		// receive the SKU id.
		skuRequestInternal.setIdentifier(skuId);
		// Whatever process returns becomes the response body of a 200 reply.
		Sku skuResponse = findSkuService.process(skuRequestInternal);
		LOGGER.debug("### {} {} ###", "getSkuById", "Exit");

		return new ResponseEntity<>(skuResponse, HttpStatus.OK);

	}

	/**
	 * Handles DELETE for one SKU. The wrapper is filled with the same fields as in getSkuById, but
	 * locale defaults to en_US here. The response is built from a status alone, so a successful
	 * call sends 204 No Content with an empty body.
	 */
	@ApiOperation(value = "${SkuController.deleteSku.ApiOperation.value}", notes = "${SkuController.deleteSku.ApiOperation.notes}", nickname = "deleteSku")
	@ResponseStatus(HttpStatus.OK)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/collection','catalog', #collectionId) or hasPrivilegeForServiceAndCollection('catalog/view/catalog','catalog', #collectionId)")
	@DeleteMapping(value = "/catalogs/{catalogId}/projects/{projectId}/skus/{skuId}")
	@Audit
	public ResponseEntity<HttpStatus> deleteSku(
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) @PathVariable(value = "catalogId", required = true) String catalogId,
			@ApiParam(value = "${CatalogSwagger.common.projectId.ApiParam.value}", required = true) @PathVariable(value = "projectId", required = true) String projectId,
			@ApiParam(value = "${CatalogSwagger.common.skuId.ApiParam.value}", required = true) @PathVariable(value = "skuId", required = true) String skuId,
			@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale) {

		LOGGER.debug("### {} {} ###", "deleteSku", "Entered");
		SkuRequestInternal skuRequestInternal = new SkuRequestInternal();
		// Same scope ids as getSkuById, set directly on the wrapper since DELETE carries no body.
		skuRequestInternal.setCollectionId(collectionId);
		skuRequestInternal.setLocale(locale);
		skuRequestInternal.setAuthToken(authToken);
		skuRequestInternal.setProjectId(projectId);
		skuRequestInternal.setCatalogId(catalogId);
		skuRequestInternal.setIdentifier(skuId);
		// Success is signalled only by returning normally; an exception from the service skips the
		// status below.
		deleteSkuService.process(skuRequestInternal);

		LOGGER.debug("### {} {} ###", "deleteSku", "Exit");

		// Status-only ResponseEntity, so no body is written.
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);

	}

	@ApiOperation(value = "${SkuController.updateSku.ApiOperation.value}", notes = "${SkuController.updateSku.ApiOperation.notes}", nickname = "replaceSku")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Success", response = Sku.class) })
	@ResponseStatus(HttpStatus.ACCEPTED)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/collection','catalog', #collectionId) or hasPrivilegeForServiceAndCollection('catalog/view/catalog','catalog', #collectionId)")
	@PutMapping(value = "/catalogs/{catalogId}/projects/{projectId}/skus/{skuId}")
	@Audit
	public ResponseEntity<Sku> updateSku(
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) @PathVariable(value = "catalogId", required = true) String catalogId,
			@ApiParam(value = "${CatalogSwagger.common.projectId.ApiParam.value}", required = true) @PathVariable(value = "projectId", required = true) String projectId,
			@ApiParam(value = "${CatalogSwagger.common.skuId.ApiParam.value}", required = true) @PathVariable(value = "skuId", required = true) String skuId,
			@ApiParam(value = "${SkuController.updateSku.request.ApiParam.value}", required = true) @RequestBody(required = true) SkuRequest request,
			@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale) {

		LOGGER.debug("### {} {} ###", "updateSku", "Entered");
		SkuRequestInternal skuRequestInternal = new SkuRequestInternal();
		// Collection id is placed on both the wrapper and the body, as in createSku.
		skuRequestInternal.setCollectionId(collectionId);
		request.setCollectionId(collectionId);
		skuRequestInternal.setLocale(locale);
		// Catalog and project ids go only onto the body, not onto the wrapper, matching createSku
		// rather than findAllSku.
		request.setCatalogId(catalogId);
		request.setProjectId(projectId);
		// The body gets the path's skuId, so the id in the URL is the one passed on with the
		// replacement data.
		request.setIdentifier(skuId);
		skuRequestInternal.setAuthToken(authToken);
		skuRequestInternal.setIdentifier(skuId);
		skuRequestInternal.setSkuRequest(request);
		// Replacement rules belong to UpdateSkuService; the controller passes the body through
		// without inspecting its fields.
		Sku skuResponse = updateSkuService.process(skuRequestInternal);

		LOGGER.debug("### {} {} ###", "updateSku", "Exit");

		// 200 OK with the Sku the service returned.
		return new ResponseEntity<>(skuResponse, HttpStatus.OK);

	}

	/**
	 * Handles PATCH for a partial update of one SKU. The same fields are set on the body and the
	 * wrapper as in updateSku, only in a different order. Its Swagger nickname is updateSku, while
	 * the PUT handler is published as replaceSku, so generated clients name these operations
	 * differently from the Java methods.
	 */
	@ApiOperation(value = "${SkuController.patchUpdateSku.ApiOperation.value}", notes = "${SkuController.patchUpdateSku.ApiOperation.notes}", nickname = "updateSku")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Success", response = Sku.class) })
	@ResponseStatus(HttpStatus.ACCEPTED)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/collection','catalog', #collectionId) or hasPrivilegeForServiceAndCollection('catalog/view/catalog','catalog', #collectionId)")
	@PatchMapping(value = "/catalogs/{catalogId}/projects/{projectId}/skus/{skuId}")
	@Audit
	public ResponseEntity<Sku> patchUpdateSku(
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) @PathVariable(value = "catalogId", required = true) String catalogId,
			@ApiParam(value = "${CatalogSwagger.common.projectId.ApiParam.value}", required = true) @PathVariable(value = "projectId", required = true) String projectId,
			@ApiParam(value = "${CatalogSwagger.common.skuId.ApiParam.value}", required = true) @PathVariable(value = "skuId", required = true) String skuId,
			@ApiParam(value = "${SkuController.patchUpdateSku.request.ApiParam.value}", required = true) @RequestBody(required = true) SkuRequest request,
			@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale) {

		LOGGER.debug("### {} {} ###", "patchUpdateSku", "Entered");
		SkuRequestInternal skuRequestInternal = new SkuRequestInternal();
		// Header and path ids are set onto the body before the service sees it, just as for the
		// PUT handler.
		request.setCollectionId(collectionId);
		skuRequestInternal.setLocale(locale);
		request.setCatalogId(catalogId);
		request.setProjectId(projectId);
		request.setIdentifier(skuId);
		skuRequestInternal.setCollectionId(collectionId);
		skuRequestInternal.setAuthToken(authToken);
		// The wrapper also carries skuId as its identifier, consistent with the find, delete and
		// update handlers.
		skuRequestInternal.setIdentifier(skuId);
		skuRequestInternal.setSkuRequest(request);
		// Which fields count as present in the partial body is decided in PatchUpdateSkuService;
		// this handler does not look at them.
		Sku skuResponse = patchSkuUpdateService.process(skuRequestInternal);

		LOGGER.debug("### {} {} ###", "patchUpdateSku", "Exit");

		// 200 OK with the Sku the service returned.
		return new ResponseEntity<>(skuResponse, HttpStatus.OK);

	}

	@InitBinder
	public void initBinder(WebDataBinder binder) {
		LOGGER.debug("### {} {} ###", "initBinder", "Entered");
		// Applies to parameters declared as EcomFilters; findAllSku declares filters as String, so
		// its filters value does not pass through this editor.
		binder.registerCustomEditor(EcomFilters.class, new CustomWebEditor<EcomFilters>(EcomFilters.class));
		// Converts findAllSku's sort parameter, which is declared as EcomSorts.
		binder.registerCustomEditor(EcomSorts.class, new CustomWebEditor<EcomSorts>(EcomSorts.class));
		LOGGER.debug("### {} {} ###", "initBinder", "Exit");

	}

}
