/*
 * Exposes a collection's properties over HTTP: a read of one property by name, a full replacement
 * of a list and a partial update of a list, all under /collections/{id}/properties. Each handler
 * copies its path, query and body values into a fresh CollectionPropertyRequestInternal and hands
 * it to its own injected service. The value returned by that service's process method is wrapped
 * in a 200 response. Argument binding and the @PreAuthorize check both happen before a handler
 * body runs, so a request that fails either never reaches a service. The handlers share no mutable
 * state; the only fields are the static logger and the three services.
 */
package com.renvazo.catalog.web;

import com.renvazo.catalog.model.exchange.CollectionProperty;
import com.renvazo.catalog.model.exchange.request.CollectionPropertyRequestInternal;
import com.renvazo.catalog.model.exchange.response.CollectionPropertiesAPIResponse;
import com.renvazo.catalog.service.FindCollectionAttributeService;
import com.renvazo.catalog.service.PatchUpdateCollectionPropertyService;
import com.renvazo.catalog.service.UpdateCollectionPropertyService;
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

import java.util.List;

import javax.validation.Valid;

import org.audit4j.core.annotation.Audit;
import org.audit4j.core.annotation.AuditField;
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
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * API interface to perform get, put and patch operations for collection properties
 *
 */
@SwaggerDefinition
(
	info = @Info(title = "CollectionProperties Entity", version = "v8.0", description = "CollectionProperties Entity")
)
@Api(value = "CollectionProperties", tags = "Collection Properties")
@RestController
@RequestMapping(value = "/collections")

public class CollectionPropertyController {
	
	// Static and shared by every instance of the controller. The handlers and initBinder log
	// Entered and Exit at debug level around their work, so these traces only appear when debug
	// logging is enabled for this class.
	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionPropertyController.class);
	
	// Field-injected by Spring after the constructor has run, so it is still null inside the
	// constructor. Only the GET by name calls it.
	@Autowired
	private FindCollectionAttributeService findCollectionAttributeService ;
	
	// Receives the wrapper built by the PUT handler; how the list is applied is decided inside the
	// service.
	@Autowired
	private UpdateCollectionPropertyService updateCollectionPropertiesService ;
	
	// Receives the wrapper built by the PATCH handler from the same kinds of values as the PUT
	// one.
	@Autowired
	private PatchUpdateCollectionPropertyService patchUpdateCollectionPropertiesService ;
	
	// Runs when Spring creates the controller bean, before the @Autowired fields are filled in, so
	// code added here must not use the services.
	public CollectionPropertyController() {
		LOGGER.debug("### {} {} ###", "CollectionPropertyController", "Entered");
	}
	
	// Serves GET /collections/{id}/properties/{name} and needs the catalog view privilege for the
	// collection. The @PreAuthorize expression reads the path value through the parameter name
	// collectionId, so renaming that parameter breaks the check. A missing x-auth-token header or
	// businessId is rejected during binding, and so is a businessId that cannot be converted to
	// the primitive long. An absent locale arrives as en_US. The audit annotations record the
	// collection id and property name but leave locale out.
	@SuppressWarnings("unchecked")
	@ApiOperation
	(
		value = "${CollectionPropertyController.getCollectionPropertiesByName.ApiOperation.value}", 
		notes = "${CollectionPropertyController.getCollectionPropertiesByName.ApiOperation.notes}",
		nickname = "getCollectionPropertiesByName"
	)
	@ResponseStatus(HttpStatus.OK)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/collection','catalog', #collectionId)")
	@GetMapping(value = "/{id}/properties/{name}")
	@Audit
	public ResponseEntity<CollectionProperty> getCollectionPropertiesByName
	(
		@ApiParam
		(
			value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>",
			required = true
		)
		@RequestHeader
		(
			value = "x-auth-token",
			required = true
		)
		String authToken,
		
		@ApiParam
		(
			value = "${CatalogSwagger.common.versionId.ApiParam.value}",
			defaultValue = "8.8.1",
			required = false
		)
		@RequestHeader
		(
			defaultValue = "8.8.1",
			value = "x-version", 
			required = false
		) 
		String versionId,
		
		@ApiParam
		(
			value = "Holds a valid business identifier. A business is typically a customer who has signed up with Vendorco to launch a commerce store or a digital experience. A Vendorco Commerce instance can have multiple businesses under which there can be multiple stores. A store is a logical entity which binds all the services together to bring in a storefront experience.",
			required = true
		)
		@RequestParam
		(
			value = "businessId",
			required = true
		)
		long businessId,
		
		@ApiParam
		(
			value = "${CatalogSwagger.common.locale.ApiParam.value}",
			required = false
		)
		@RequestParam
		(
			value = "locale",
			required = false, 
			defaultValue = "en_US"
		)
		@IgnoreAudit
		String locale,
		
		@ApiParam
		(
			value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.",
			required = true
		)
		@PathVariable
		(
			value = "id",
			required = true
		)
		@AuditField(field = "Collection Id")
		long collectionId,
		
		@ApiParam
		(
			value = "${CollectionPropertyController.getCollectionPropertiesByName.name.ApiParam.value}",
			required = true
		)
		@PathVariable
		(
			value = "name",
			required = true
		)
		@AuditField(field = "Collection property name")
		String name
	)
	{
		LOGGER.debug("### {} {} ###", "getCollectionPropertiesByName", "Entered");
		// Builds the lookup in two levels: the wrapper carries collection, locale and business,
		// while the nested CollectionProperty carries only the name, and its other fields are left
		// as the constructor set them. For example, GET
		// /collections/12/properties/color?businessId=3 yields a wrapper with collectionId 12,
		// businessId 3 and locale en_US, holding a property whose name is color.
		CollectionPropertyRequestInternal collectionAttributeRequestInternal = new CollectionPropertyRequestInternal();
		CollectionProperty collectionAttributeRequest = new CollectionProperty();
		collectionAttributeRequestInternal.setCollectionId(collectionId);
		collectionAttributeRequestInternal.setLocale(locale);
		collectionAttributeRequest.setName(name);
		collectionAttributeRequestInternal.setBusinessId(businessId);
		collectionAttributeRequestInternal.setCollectionAttributeRequest(collectionAttributeRequest);
		// process is called only after every setter has run, so the service receives the complete
		// request. Whatever it returns is placed in the response body unchanged, and any exception
		// it throws propagates out of the handler.
		CollectionProperty collectionPropertiesAPIResponse = findCollectionAttributeService.process(collectionAttributeRequestInternal);
		LOGGER.debug("### {} {} ###", "getCollectionPropertiesByName", "Exit");
		// Only this handler returns a single CollectionProperty; the two list handlers return
		// CollectionPropertiesAPIResponse.
		return new ResponseEntity<CollectionProperty>(collectionPropertiesAPIResponse , HttpStatus.OK);
	}
	
	// Serves PUT /collections/{id}/properties and needs the catalog update privilege rather than
	// the view privilege used by the GET. The API docs publish it under the operation id
	// replaceCollectionProperties, while the PATCH handler is published as
	// updateCollectionProperties, so generated client names differ from both Java method names.
	// The body is required and binds as a JSON array of CollectionProperty objects, and @Valid
	// runs bean validation on that bound argument before the body executes.
	@ApiOperation
	(
		value = "${CollectionPropertyController.updateCollectionProperties.ApiOperation.value}", 
		notes = "${CollectionPropertyController.updateCollectionProperties.ApiOperation.notes}",
		nickname = "replaceCollectionProperties"
	)
	@ApiResponses(value=
	{
		@ApiResponse(code = 200, message = "Success", response = CollectionPropertiesAPIResponse.class)
	})
	@ResponseStatus(HttpStatus.ACCEPTED)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/update/collection','catalog', #collectionId)")
	@PutMapping(value = "/{id}/properties")
	@Audit
	public ResponseEntity<CollectionPropertiesAPIResponse> updateCollectionProperties
	(
		@ApiParam
		(
			value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>",
			required = true
		)
		@RequestHeader
		(
			value = "x-auth-token",
			required = true
		)
		String authToken,
		
		@ApiParam
		(
			value = "${CatalogSwagger.common.versionId.ApiParam.value}",
			defaultValue = "8.8.1",
			required = false
		)
		@RequestHeader
		(
			defaultValue = "8.8.1",
			value = "x-version", 
			required = false
		) 
		String versionId,
		
		@ApiParam
		(
			value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.",
			required = true
		)
		@PathVariable(value = "id", required = true) 
		@AuditField(field = "Collection Id")
		long collectionId,
		
		@ApiParam
		(
			value = "Holds a valid business identifier. A business is typically a customer who has signed up with Vendorco to launch a commerce store or a digital experience. A Vendorco Commerce instance can have multiple businesses under which there can be multiple stores. A store is a logical entity which binds all the services together to bring in a storefront experience.",
			required = true
		)
		@RequestParam
		(
			value = "businessId",
			required = true
		)
		long businessId,
		
		@ApiParam
		(
			value = "${CatalogSwagger.common.locale.ApiParam.value}",
			required = false
		)
		@RequestParam
		(
			value = "locale",
			required = false, 
			defaultValue = "en_US"
		)
		@IgnoreAudit
		String locale,
		
		@ApiParam
		(
			value = "${CollectionPropertyController.updateCollectionProperties.request.ApiParam.value}"
		)
		@RequestBody(required = true)
		@AuditField(field = "Collection property list request")
		@Valid
		List<CollectionProperty> request
	)
	{
		LOGGER.debug("### {} {} ###", "updateCollectionProperties", "Entered");
		// Unlike the GET, no single property is nested here; the whole list goes into
		// setCollectionProperties, alongside the collection, locale and business values. An empty
		// JSON array still satisfies the required body and reaches the service as an empty list.
		CollectionPropertyRequestInternal collectionPropertiesRequestInternal = new CollectionPropertyRequestInternal();
		collectionPropertiesRequestInternal.setCollectionId(collectionId);
		collectionPropertiesRequestInternal.setLocale(locale);
		collectionPropertiesRequestInternal.setBusinessId(businessId);
		collectionPropertiesRequestInternal.setCollectionProperties(request);
		// The service result becomes the response body with status 200, and exceptions from
		// process propagate unchanged.
		CollectionPropertiesAPIResponse collectionPropertiesAPIResponse = updateCollectionPropertiesService.process(collectionPropertiesRequestInternal);
		LOGGER.debug("### {} {} ###", "updateCollectionProperties", "Exit");
		return new ResponseEntity<CollectionPropertiesAPIResponse>(collectionPropertiesAPIResponse , HttpStatus.OK);
	}
	
	// Serves PATCH /collections/{id}/properties with the same privilege, parameters and body type
	// as the PUT handler. The parameters are declared in a different order, but Spring binds them
	// by their annotation names, not by position, so the request shape is the same for both. This
	// handler differs from the PUT one in delegating to PatchUpdateCollectionPropertyService,
	// which is where a PATCH is treated differently from a PUT.
	@ApiOperation
	(
		value = "${CollectionPropertyController.patchUpdateCollectionProperties.ApiOperation.value}", 
		notes = "${CollectionPropertyController.patchUpdateCollectionProperties.ApiOperation.notes}",
		nickname = "updateCollectionProperties"
	)
	@ApiResponses(value=
	{
		@ApiResponse(code = 200, message = "Success", response = CollectionPropertiesAPIResponse.class)
	})
	@ResponseStatus(HttpStatus.ACCEPTED)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/update/collection','catalog', #collectionId)")
	@PatchMapping(value = "/{id}/properties")
	@Audit
	public ResponseEntity<CollectionPropertiesAPIResponse> patchUpdateCollectionProperties
	(
		@ApiParam
		(
			value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>",
			required = true
		)
		@RequestHeader
		(
			value = "x-auth-token",
			required = true
		)
		String authToken,
		
		@ApiParam
		(
			value = "${CatalogSwagger.common.versionId.ApiParam.value}",
			defaultValue = "8.8.1",
			required = false
		)
		@RequestHeader
		(
			defaultValue = "8.8.1",
			value = "x-version", 
			required = false
		) 
		String versionId,
		
		@ApiParam
		(
			value = "Holds a valid business identifier. A business is typically a customer who has signed up with Vendorco to launch a commerce store or a digital experience. A Vendorco Commerce instance can have multiple businesses under which there can be multiple stores. A store is a logical entity which binds all the services together to bring in a storefront experience.",
			required = true
		)
		@RequestParam
		(
			value = "businessId",
			required = true
		)
		long businessId,
		
		@ApiParam
		(
			value = "${CatalogSwagger.common.locale.ApiParam.value}",
			required = false
		)
		@RequestParam
		(
			value = "locale",
			required = false, 
			defaultValue = "en_US"
		)
		@IgnoreAudit
		String locale,
		
		@ApiParam
		(
			value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.",
			required = true
		)
		@PathVariable(value = "id", required = true) 
		@AuditField(field = "Collection Id")
		long collectionId,
		
		@ApiParam
		(
			value = "${CollectionPropertyController.patchUpdateCollectionProperties.request.ApiParam.value}"
		)
		@RequestBody(required = true)
		@AuditField(field = "Collection property list request")
		@Valid
		List<CollectionProperty> request
	)
	{
		LOGGER.debug("### {} {} ###", "patchUpdateCollectionProperties", "Entered");
		CollectionPropertyRequestInternal collectionPropertiesRequestInternal = new CollectionPropertyRequestInternal();
		collectionPropertiesRequestInternal.setCollectionId(collectionId);
		collectionPropertiesRequestInternal.setLocale(locale);
		collectionPropertiesRequestInternal.setCollectionProperties(request);
		collectionPropertiesRequestInternal.setBusinessId(businessId);
		// Same wrapping as the PUT handler: the patch service's result is returned as the 200
		// body.
		CollectionPropertiesAPIResponse collectionPropertiesAPIResponse = patchUpdateCollectionPropertiesService.process(collectionPropertiesRequestInternal);
		LOGGER.debug("### {} {} ###", "patchUpdateCollectionProperties", "Exit");
		return new ResponseEntity<CollectionPropertiesAPIResponse>(collectionPropertiesAPIResponse , HttpStatus.OK);
	}
	
	// Spring calls this whenever it creates a data binder for one of this controller's handlers,
	// and the registration applies to this controller only. It lets CustomWebEditor turn request
	// text into EcomFilters and EcomSorts objects for any parameter of those types.
	@InitBinder 
	public void initBinder(WebDataBinder binder) 
	{
		LOGGER.debug("### {} {} ###", "initBinder", "Entered");
		// A new editor is created for each type every time a binder is set up, so no editor
		// instance is shared between binders.
		binder.registerCustomEditor(EcomFilters.class, new CustomWebEditor(EcomFilters.class));
		binder.registerCustomEditor(EcomSorts.class, new CustomWebEditor(EcomSorts.class)) ;
		LOGGER.debug("### {} {} ###", "initBinder", "Exit");
	}
}
