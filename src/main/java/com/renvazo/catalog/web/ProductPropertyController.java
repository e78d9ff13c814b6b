/*
 * Exposes two HTTP endpoints that replace (PUT) or partially update (PATCH) the properties of one
 * product inside a catalog and project, plus a binder setup for this controller. Each handler
 * gathers the collection id and auth token headers, the three path ids, the locale query parameter
 * and the JSON array body into one ProductPropertyRequestInternal. It hands that object to its own
 * service and wraps the service's result in a ResponseEntity. The two injected services are the
 * controller's only state and are shared by every request. Spring Security evaluates the
 * PreAuthorize expression before either handler body runs, so a caller without the privilege never
 * reaches the services.
 */
package com.renvazo.catalog.web;

import com.renvazo.catalog.model.exchange.request.ProductPropertyRequest;
import com.renvazo.catalog.model.exchange.request.ProductPropertyRequestInternal;
import com.renvazo.catalog.model.exchange.response.ProductPropertiesAPIResponse;
import com.renvazo.catalog.service.PatchUpdateProductPropertyService;
import com.renvazo.catalog.service.UpdateProductPropertyService;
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
 * The Swagger annotations only describe the API for generated documentation; routing comes from
 * the mapping annotations on each handler.
 */
@SwaggerDefinition(info = @Info(title = "ProductProperty Entity", version = "v8.0", description = "ProductProperty Entity"))
@Api(value = "ProductProperties", tags = "Product Properties")
@RestController
public class ProductPropertyController {

	/**
	 * Used only for debug traces at entry and exit of each handler and of the binder setup.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(ProductPropertyController.class);

	/**
	 * Receives the PUT requests; Spring injects it, so the controller never creates or replaces
	 * it.
	 */
	@Autowired
	private UpdateProductPropertyService updateProductPropertyService;

	/**
	 * Receives the PATCH requests; it is the only difference between the two handlers' paths to
	 * the service layer.
	 */
	@Autowired
	private PatchUpdateProductPropertyService patchProductPropertyUpdateService;

	/**
	 * The PreAuthorize expression refers to the handler parameter by the name collectionId, so
	 * renaming that parameter changes what the privilege check sees. The x-collection-id header is
	 * required and bound to a primitive long, so a missing or non-numeric header fails during
	 * binding, before the check or the body. The locale defaults to en_US when the query parameter
	 * is absent, and IgnoreAudit keeps it out of the audit record.
	 */
	@ApiOperation(value = "${ProductPropertyController.updateProductProperty.ApiOperation.value}", notes = "${ProductPropertyController.updateProductProperty.ApiOperation.notes}", nickname = "replaceProductProperties")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Success", response = ProductPropertiesAPIResponse.class) })
	@ResponseStatus(HttpStatus.ACCEPTED)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/update/catalog','catalog', #collectionId)")
	@PutMapping(value = "/catalogs/{catalogId}/projects/{projectId}/products/{productId}/properties")
	@Audit
	public ResponseEntity<ProductPropertiesAPIResponse> updateProductProperty(
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "${CatalogSwagger.common.productId.ApiParam.value}", required = true) @PathVariable(value = "productId", required = true) String productId,
			@ApiParam(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) @PathVariable(value = "catalogId", required = true) String catalogId,
			@ApiParam(value = "${CatalogSwagger.common.projectId.ApiParam.value}", required = true) @PathVariable(value = "projectId", required = true) String projectId,
			@ApiParam(value = "${ProductPropertyController.updateProductProperty.request.ApiParam.value}", required = true) @RequestBody(required = true) ProductPropertyRequest[] requests,
			@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale) {
		LOGGER.debug("### {} {} ###", "updateProductProperty", "Entered");

		// A new request object is built on each call, so concurrent requests never share one.
		ProductPropertyRequestInternal productPropertyRequestInternal = new ProductPropertyRequestInternal();
		productPropertyRequestInternal.setCollectionId(collectionId);
		productPropertyRequestInternal.setLocale(locale);
		productPropertyRequestInternal.setProductId(productId);
		productPropertyRequestInternal.setProjectId(projectId);
		productPropertyRequestInternal.setCatalogId(catalogId);
		productPropertyRequestInternal.setAuthToken(authToken);
		// Arrays.asList gives a fixed-size list backed by the body array. An empty JSON array
		// reaches the service as an empty list, and adding to or removing from that list in the
		// service would throw UnsupportedOperationException.
		productPropertyRequestInternal.setProductPropertiesRequest(Arrays.asList(requests));
		// Nothing is caught here, so any exception from the service propagates to Spring's error
		// handling and the exit trace below is not logged.
		ProductPropertiesAPIResponse productPropertiesAPIResponse = updateProductPropertyService
				.process(productPropertyRequestInternal);

		LOGGER.debug("### {} {} ###", "updateProductProperty", "Exit");
		// The status is set explicitly on the ResponseEntity together with the service's response
		// object.
		return new ResponseEntity<ProductPropertiesAPIResponse>(productPropertiesAPIResponse, HttpStatus.OK);
	}

	/**
	 * Same route, same headers, same locale default and same privilege check as the PUT handler.
	 * The body appears earlier in the parameter list, which has no effect because each value is
	 * bound by its annotation, not by position.
	 */
	@ApiOperation(value = "${ProductPropertyController.patchUpdateProductProperty.ApiOperation.value}", notes = "${ProductPropertyController.patchUpdateProductProperty.ApiOperation.notes}", nickname = "updateProductProperties")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Success", response = ProductPropertiesAPIResponse.class) })
	@ResponseStatus(HttpStatus.ACCEPTED)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/update/catalog','catalog', #collectionId)")
	@PatchMapping(value = "/catalogs/{catalogId}/projects/{projectId}/products/{productId}/properties")
	@Audit
	public ResponseEntity<ProductPropertiesAPIResponse> patchUpdateProductProperty(
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "${ProductPropertyController.patchUpdateProductProperty.request.ApiParam.value}", required = true) @RequestBody(required = true) ProductPropertyRequest[] requests,
			@ApiParam(value = "${CatalogSwagger.common.productId.ApiParam.value}", required = true) @PathVariable(value = "productId", required = true) String productId,
			@ApiParam(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) @PathVariable(value = "catalogId", required = true) String catalogId,
			@ApiParam(value = "${CatalogSwagger.common.projectId.ApiParam.value}", required = true) @PathVariable(value = "projectId", required = true) String projectId,
			@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale) {
		LOGGER.debug("### {} {} ###", "patchUpdateProductProperty", "Entered");

		// Fills the same seven values as the PUT handler, so both services receive identically
		// shaped input and differ only in how they apply it.
		ProductPropertyRequestInternal productPropertyRequestInternal = new ProductPropertyRequestInternal();
		productPropertyRequestInternal.setAuthToken(authToken);
		productPropertyRequestInternal.setProductId(productId);
		productPropertyRequestInternal.setCollectionId(collectionId);
		productPropertyRequestInternal.setLocale(locale);
		productPropertyRequestInternal.setProjectId(projectId);
		productPropertyRequestInternal.setCatalogId(catalogId);
		// As in the PUT handler, the list is a fixed-size view over the deserialized body array.
		productPropertyRequestInternal.setProductPropertiesRequest(Arrays.asList(requests));
		// Delegates to the patch service; exceptions propagate unchanged, as in the PUT handler.
		ProductPropertiesAPIResponse productPropertiesAPIResponse = patchProductPropertyUpdateService
				.process(productPropertyRequestInternal);

		LOGGER.debug("### {} {} ###", "patchUpdateProductProperty", "Exit");
		// Wraps whatever the patch service returned, including null, with an explicit status.
		return new ResponseEntity<ProductPropertiesAPIResponse>(productPropertiesAPIResponse, HttpStatus.OK);
	}

	/**
	 * Spring calls this for requests handled by this controller before their parameters are bound,
	 * so the registrations below apply only to this controller's handlers.
	 */
	@InitBinder
	public void initBinder(WebDataBinder binder) {
		LOGGER.debug("### {} {} ###", "initBinder", "Entered");
		// When a bound parameter is of type EcomFilters or EcomSorts, its text value is converted
		// by a CustomWebEditor built for that class. Each type gets its own editor instance on
		// each binder.
		binder.registerCustomEditor(EcomFilters.class, new CustomWebEditor(EcomFilters.class));
		binder.registerCustomEditor(EcomSorts.class, new CustomWebEditor(EcomSorts.class));
		LOGGER.debug("### {} {} ###", "initBinder", "Exit");
	}
}
