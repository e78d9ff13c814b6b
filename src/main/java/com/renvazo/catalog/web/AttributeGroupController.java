/*
 * Exposes create, list, read, replace, partial update and delete operations for attribute groups
 * over HTTP under /attributegroup. Every handler follows the same path: Spring binds headers,
 * query parameters and the JSON body, a privilege check runs against the x-collection-id header,
 * and the handler copies the bound values into a new AttributeGroupRequestInternal. That carrier
 * goes to one injected service per operation, whose result is wrapped in a ResponseEntity with a
 * fixed status. No request data is kept in fields, and initBinder registers text-to-object
 * converters for the filter and sort types before parameters are bound.
 */
package com.renvazo.catalog.web;

import com.renvazo.catalog.model.exchange.AttributeGroup;
import com.renvazo.catalog.model.exchange.request.AttributeGroupRequest;
import com.renvazo.catalog.model.exchange.request.AttributeGroupRequestInternal;
import com.renvazo.catalog.model.exchange.response.AttributeGroupsAPIResponse;
import com.renvazo.catalog.service.CreateAttributeGroupService;
import com.renvazo.catalog.service.DeleteAttributeGroupService;
import com.renvazo.catalog.service.FindAllAttributeGroupService;
import com.renvazo.catalog.service.FindAttributeGroupService;
import com.renvazo.catalog.service.PatchUpdateAttributeGroupService;
import com.renvazo.catalog.service.UpdateAttributeGroupService;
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

@SwaggerDefinition(info = @Info(title = "AttributeGroup Entity", version = "v8.0", description = "AttributeGroup Entity") )
@Api(value = "AttributeGroups", tags = { "AttributeGroups" })
@RestController
@RequestMapping("/attributegroup")
public class AttributeGroupController {

	// Used by every handler only for debug entry and exit tracing. With the parameterized form,
	// the text, for example "### createAttributeGroup Entered ###", is assembled only when debug
	// logging is enabled.
	private static final Logger LOGGER = LoggerFactory.getLogger(AttributeGroupController.class);

	// Each service is field-injected. Because @Autowired is required by default, the application
	// context fails to start if no matching bean exists. Each handler calls exactly one of these
	// six services.
	@Autowired
	private CreateAttributeGroupService createAttributeGroupService;

	// Used only by findAllAttributeGroup, which fills the paging, sort and filter fields that no
	// other handler sets.
	@Autowired
	private FindAllAttributeGroupService findAllAttributeGroupService;

	// Used only by getAttributeGroupById, which passes the path identifier but no request body.
	@Autowired
	private FindAttributeGroupService findAttributeGroupService;

	// Used only by deleteAttributeGroup; nothing it returns is kept, and the response carries no
	// body.
	@Autowired
	private DeleteAttributeGroupService deleteAttributeGroupService;

	// Backs the PUT handler, which passes the identifier together with the full request body.
	@Autowired
	private UpdateAttributeGroupService updateAttributeGroupService;

	// Backs the PATCH handler. It receives exactly the same carrier fields as the PUT service, so
	// any difference between the two operations is decided inside this service.
	@Autowired
	private PatchUpdateAttributeGroupService patchAttributeGroupUpdateService;

	// Creates an attribute group in the collection named by x-collection-id. The @PreAuthorize
	// expression refers to the parameter by name through #collectionId, so renaming that parameter
	// breaks the check. The check runs before the method body, so a denied call never reaches the
	// service. @Audit has audit4j record the call, and @IgnoreAudit on locale leaves that argument
	// out of the record. Spring rejects a request that lacks a required header or body before this
	// method is entered, and a non-numeric collection header fails conversion to long in the same
	// way.
	@ApiOperation(
			value = "${AttributeGroupController.createAttributeGroup.ApiOperation.value}",
			notes = "${AttributeGroupController.createAttributeGroup.ApiOperation.notes}",
			nickname = "createAttributeGroup"
	)
	@ResponseStatus(HttpStatus.CREATED)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/create/attributegroup','catalog', #collectionId)")
	@PostMapping
	@Audit
	public ResponseEntity<AttributeGroup> createAttributeGroup(
			@ApiParam(
					value=
							"Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. "
							+ "The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting "
							+ "information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand "
							+ "by invoking the /auth/sessions API provided by Authorization microservice. "
							+ "The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while "
							+ "being more compact when compared to XML-based standards such as SAML. "
							+ "Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:"
							+ "<ul>"
							+ "<li>Token validation against the secret key</li>"
							+ "<li>Expiry time should be in the future</li>"
							+ "<li>Necessary privileges are available for the user to perform the action on the subjected resource</li>"
							+ "</ul>",
					required=true )
			@RequestHeader(value="x-auth-token", required=true)
			String authToken,

			@ApiParam(
					value = "${CatalogSwagger.common.versionId.ApiParam.value}",
					required=false,
					defaultValue="8.8.1" )
			@RequestHeader(value="x-version", required=false, defaultValue="8.8.1")
					String versionId,

			@ApiParam(value ="Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. " +
					"A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents " +
					"an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per " +
					"collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with " +
					"its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association."
					, required=true)
			@RequestHeader(value="x-collection-id" , required=true)
					long collectionId,

			@ApiParam(
					value = "${CatalogSwagger.common.locale.ApiParam.value}",
					required= false)
			@RequestParam(value = "locale", required = false, defaultValue = "en_US")
			@IgnoreAudit
					String locale,

			@ApiParam(
					value = "${AttributeGroupController.createAttributeGroup.request.ApiParam.value}",
					required = true)
			@RequestBody(required = true)
					AttributeGroupRequest request
	) {
		// The Exit line is logged only on a normal return. If the service throws, the exception
		// propagates to Spring's error handling and no Exit line appears.
		LOGGER.debug("### {} {} ###", "createAttributeGroup", "Entered");
		// A new carrier for each call keeps request data in locals. The controller is one shared
		// bean serving concurrent requests, so keeping these values in fields would mix requests.
		AttributeGroupRequestInternal attributeGroupRequestInternal = new AttributeGroupRequestInternal();
		// The token is forwarded exactly as received, and this method reads nothing from it.
		attributeGroupRequestInternal.setAuthToken(authToken);
		// The service receives the same collection id that the privilege check evaluated, so
		// authorization and the operation refer to the same collection.
		attributeGroupRequestInternal.setCollectionId(collectionId);
		// When the locale parameter is missing or empty, Spring supplies en_US, so the value set
		// here is never null.
		attributeGroupRequestInternal.setLocale(locale);
		// The body is passed through unchanged, and no identifier is set, so a create carries no
		// path id.
		attributeGroupRequestInternal.setAttributeGroupRequest(request);
		// Whatever the service returns becomes the response body as is; the controller neither
		// alters nor checks it.
		AttributeGroup attributeGroupAPIResponse = createAttributeGroupService.process(attributeGroupRequestInternal);
		LOGGER.debug("### {} {} ###", "createAttributeGroup", "Exit");
		// The status in the ResponseEntity is the one the client receives: 201 Created, matching
		// the @ResponseStatus above.
		return new ResponseEntity<AttributeGroup>(attributeGroupAPIResponse, HttpStatus.CREATED);

	}

	// Lists attribute groups with paging, sorting and filtering, under the view privilege for the
	// collection. A request with no query parameters yields page 1, size 10, locale en_US, and
	// null sort and filters, because those two declare no default. The sort text is converted
	// through the EcomSorts editor that initBinder registers. A non-integer page or size fails
	// binding before this method runs.
	@ApiOperation(
			value = "${AttributeGroupController.findAllAttributeGroup.ApiOperation.value}",
			notes = "${AttributeGroupController.findAllAttributeGroup.ApiOperation.notes}",
			nickname = "getAttributeGroups"
	)
	@ResponseStatus(HttpStatus.OK)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/attributegroup','catalog', #collectionId)")
	@GetMapping
	@Audit
	public ResponseEntity<AttributeGroupsAPIResponse> findAllAttributeGroup(
			@ApiParam(
					value=
							"Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. "
							+ "The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting "
							+ "information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand "
							+ "by invoking the /auth/sessions API provided by Authorization microservice. "
							+ "The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while "
							+ "being more compact when compared to XML-based standards such as SAML. "
							+ "Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:"
							+ "<ul>"
							+ "<li>Token validation against the secret key</li>"
							+ "<li>Expiry time should be in the future</li>"
							+ "<li>Necessary privileges are available for the user to perform the action on the subjected resource</li>"
							+ "</ul>",
					required=true)
			@RequestHeader(value="x-auth-token", required=true)
					String authToken,

			@ApiParam(
					value = "${CatalogSwagger.common.versionId.ApiParam.value}",
					required=false,
					defaultValue="8.8.1" )
			@RequestHeader(value="x-version", required=false, defaultValue="8.8.1")
					String versionId,

			@ApiParam(value ="Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. " +
					"A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents " +
					"an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per " +
					"collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with " +
					"its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association."
					, required=true)
			@RequestHeader(value = "x-collection-id", required=true)
					long collectionId,

			@ApiParam(
					value = "${CatalogSwagger.common.sort.ApiParam.value}",
					required=false)
			@RequestParam(value = "sort" , required=false)
					EcomSorts sort,

			@ApiParam(
					value = "${CatalogSwagger.common.filter.ApiParam.value}",
					required=false)
			@RequestParam(value = "filters", required = false )
					String filters,

			@ApiParam(
					value="Specifies the page number to be retrieved where the size of the page must be specified by the parameter size, offset, or pageSize. "
							+ "The first page starts with the value \"1\".",
					required=false )
			@RequestParam(value = "page", required=false, defaultValue = "1")
					int page,

			@ApiParam(
					value="Indicates the number of documents being retrieved on the corresponding page specified by the page parameter.",
					required=false,
					defaultValue = "10")
			@RequestParam(value = "size", required=false, defaultValue = "10")
					int size,


			@ApiParam(
					value = "${CatalogSwagger.common.locale.ApiParam.value}",
					required= false)
			@RequestParam(value = "locale", required = false, defaultValue = "en_US")
			@IgnoreAudit
					String locale
	) {
		LOGGER.debug("### {} {} ###", "findAllAttributeGroup", "Entered");
		AttributeGroupRequestInternal attributeGroupRequestInternal = new AttributeGroupRequestInternal();
		attributeGroupRequestInternal.setAuthToken(authToken);
		attributeGroupRequestInternal.setCollectionId(collectionId);
		attributeGroupRequestInternal.setLocale(locale);
		// The controller applies no range checks to page and size. For example, page=3&size=25
		// arrives as 3 and 25, and any limits are applied further down.
		attributeGroupRequestInternal.setPage(page);
		attributeGroupRequestInternal.setSize(size);
		// filters is bound as a plain String, so it reaches the service as raw text, or as null
		// when absent. Unlike sort, it is not converted by an editor.
		attributeGroupRequestInternal.setFilters(filters);
		// sort is null when the query has no sort parameter, because no default is declared.
		attributeGroupRequestInternal.setSort(sort);
		// The service builds the whole list response, and it is sent unchanged.
		AttributeGroupsAPIResponse attributeGroupsAPIResponse = findAllAttributeGroupService.process(attributeGroupRequestInternal);
		LOGGER.debug("### {} {} ###", "findAllAttributeGroup", "Exit");
		// The status is fixed at 200 OK regardless of how many groups the response holds.
		return new ResponseEntity<AttributeGroupsAPIResponse>(attributeGroupsAPIResponse, HttpStatus.OK);

	}

	// Reads one attribute group by the identifier in the path, using the same view privilege as
	// the listing. The id is bound as a String rather than a number, so any text in the path
	// segment is accepted here and left to the service to interpret.
	@ApiOperation(
			value = "${AttributeGroupController.getAttributeGroupById.ApiOperation.value}",
			notes = "${AttributeGroupController.getAttributeGroupById.ApiOperation.notes}",
			nickname = "getAttributeGroup"
	)
	@ResponseStatus(HttpStatus.OK)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/attributegroup','catalog', #collectionId)")
	@GetMapping(value="/{id}")
	@Audit
	public ResponseEntity<AttributeGroup> getAttributeGroupById(
			@ApiParam(
					value=
							"Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. "
							+ "The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting "
							+ "information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand "
							+ "by invoking the /auth/sessions API provided by Authorization microservice. "
							+ "The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while "
							+ "being more compact when compared to XML-based standards such as SAML. "
							+ "Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:"
							+ "<ul>"
							+ "<li>Token validation against the secret key</li>"
							+ "<li>Expiry time should be in the future</li>"
							+ "<li>Necessary privileges are available for the user to perform the action on the subjected resource</li>"
							+ "</ul>",
					required=true)
			@RequestHeader(value="x-auth-token", required=true)
					String authToken,

			@ApiParam(
					value = "${CatalogSwagger.common.versionId.ApiParam.value}",
					required=false,
					defaultValue="8.8.1" )
			@RequestHeader(value="x-version", required=false, defaultValue="8.8.1")
					String versionId,

			@ApiParam(value ="Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. " +
					"A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents " +
					"an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per " +
					"collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with " +
					"its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association."
					, required=true)
			@RequestHeader(value = "x-collection-id", required=true)
					long collectionId,

			@ApiParam(
					value="${CatalogSwagger.common.attributeGroupId.ApiParam.value}",
					required=true)
			@PathVariable(required=true)
					String id,

			@ApiParam(
					value = "${CatalogSwagger.common.locale.ApiParam.value}",
					required= false)
			@RequestParam(value = "locale", required = false, defaultValue = "en_US")
			@IgnoreAudit
					String locale
	){
		LOGGER.debug("### {} {} ###", "getAttributeGroupById", "Entered");
		AttributeGroupRequestInternal attributeGroupRequestInternal = new AttributeGroupRequestInternal();
		attributeGroupRequestInternal.setCollectionId(collectionId);
		attributeGroupRequestInternal.setLocale(locale);
		attributeGroupRequestInternal.setAuthToken(authToken);
		// The identifier is set only by handlers mapped to "/{id}"; the create and list handlers
		// leave it unset on their carriers.
		attributeGroupRequestInternal.setIdentifier(id);
		// No body is involved here, so the carrier holds only the token, collection, locale and
		// identifier.
		AttributeGroup attributeGroupAPIResponse = findAttributeGroupService.process(attributeGroupRequestInternal);
		LOGGER.debug("### {} {} ###", "getAttributeGroupById", "Exit");
		// The controller sends 200 whenever the service returns. Any other outcome has to come
		// from an exception raised during the service call.
		return new ResponseEntity<AttributeGroup>(attributeGroupAPIResponse, HttpStatus.OK);

	}

	// Deletes the attribute group named in the path, under its own delete privilege. The return
	// type is ResponseEntity<String>, but no body is ever set, so clients receive an empty 202
	// Accepted.
	@ApiOperation(
			value = "${AttributeGroupController.deleteAttributeGroup.ApiOperation.value}",
			notes = "${AttributeGroupController.deleteAttributeGroup.ApiOperation.notes}",
			nickname = "deleteAttributeGroup"
	)
	@ApiResponses( value = { @ApiResponse(code=200, message="Success", response=AttributeGroup.class) })
	@ResponseStatus(HttpStatus.ACCEPTED)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/delete/attributegroup','catalog', #collectionId)")
	@DeleteMapping(value="/{id}")
	@Audit
	public ResponseEntity<String> deleteAttributeGroup(
			@ApiParam(
					value=
							"Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. "
							+ "The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting "
							+ "information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand "
							+ "by invoking the /auth/sessions API provided by Authorization microservice. "
							+ "The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while "
							+ "being more compact when compared to XML-based standards such as SAML. "
							+ "Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:"
							+ "<ul>"
							+ "<li>Token validation against the secret key</li>"
							+ "<li>Expiry time should be in the future</li>"
							+ "<li>Necessary privileges are available for the user to perform the action on the subjected resource</li>"
							+ "</ul>",
					required=true)
			@RequestHeader(value="x-auth-token", required=true)
					String authToken,

			@ApiParam(
					value = "${CatalogSwagger.common.versionId.ApiParam.value}",
					required=false,
					defaultValue="8.8.1" )
			@RequestHeader(value="x-version", required=false, defaultValue="8.8.1")
					String versionId,

			@ApiParam(value ="Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. " +
					"A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents " +
					"an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per " +
					"collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with " +
					"its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association."
					, required=true)
			@RequestHeader(value = "x-collection-id", required=true)
					long collectionId,

			@ApiParam(
					value="${CatalogSwagger.common.attributeGroupId.ApiParam.value}",
					required=true)
			@PathVariable(required=true)
					String id,

			@ApiParam(
					value = "${CatalogSwagger.common.locale.ApiParam.value}",
					required= false)
			@RequestParam(value = "locale", required = false, defaultValue = "en_US")
			@IgnoreAudit
					String locale
	){
		LOGGER.debug("### {} {} ###", "deleteAttributeGroup", "Entered");
		AttributeGroupRequestInternal attributeGroupRequestInternal = new AttributeGroupRequestInternal();
		attributeGroupRequestInternal.setCollectionId(collectionId);
		attributeGroupRequestInternal.setLocale(locale);
		attributeGroupRequestInternal.setAuthToken(authToken);
		attributeGroupRequestInternal.setIdentifier(id);
		// The service's result is not kept; success is signalled only by the call returning
		// without an exception.
		deleteAttributeGroupService.process(attributeGroupRequestInternal);
		LOGGER.debug("### {} {} ###", "deleteAttributeGroup", "Exit");
		// The response is built from a status only, so it has no body.
		return new ResponseEntity<String>(HttpStatus.ACCEPTED);

	}

	// Replaces the attribute group identified in the path, under the update privilege. The Swagger
	// nickname is replaceAttributeGroup, while the PATCH handler below uses updateAttributeGroup.
	// The published operation ids therefore differ from the Java method names, and clients
	// generated from the spec see the nicknames.
	@ApiOperation(
			value = "${AttributeGroupController.updateAttributeGroup.ApiOperation.value}",
			notes = "${AttributeGroupController.updateAttributeGroup.ApiOperation.notes}",
			nickname = "replaceAttributeGroup"
	)
	@ResponseStatus(HttpStatus.ACCEPTED)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/update/attributegroup','catalog', #collectionId)")
	@PutMapping(value="/{id}")
	@Audit
	public ResponseEntity<AttributeGroup> updateAttributeGroup(
			@ApiParam(
					value=
							"Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. "
									+ "The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting "
									+ "information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand "
									+ "by invoking the /auth/sessions API provided by Authorization microservice. "
									+ "The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while "
									+ "being more compact when compared to XML-based standards such as SAML. "
									+ "Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:"
									+ "<ul>"
									+ "<li>Token validation against the secret key</li>"
									+ "<li>Expiry time should be in the future</li>"
									+ "<li>Necessary privileges are available for the user to perform the action on the subjected resource</li>"
									+ "</ul>",
					required=true)
			@RequestHeader(value="x-auth-token", required=true)
					String authToken,

			@ApiParam(
					value = "${CatalogSwagger.common.versionId.ApiParam.value}",
					required=false,
					defaultValue="8.8.1" )
			@RequestHeader(value="x-version", required=false, defaultValue="8.8.1")
					String versionId,

			@ApiParam(value ="Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. " +
					"A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents " +
					"an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per " +
					"collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with " +
					"its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association."
					, required=true)
			@RequestHeader(value = "x-collection-id", required=true)
					long collectionId,

			@ApiParam(
					value="${CatalogSwagger.common.attributeGroupId.ApiParam.value}",
					required=true)
			@PathVariable
			(required=true)
					String id,

			@ApiParam(
					value = "${CatalogSwagger.common.locale.ApiParam.value}",
					required= false)
			@RequestParam(value = "locale", required = false, defaultValue = "en_US")
			@IgnoreAudit
					String locale,

			@ApiParam(value = "${AttributeGroupController.updateAttributeGroup.request.ApiParam.value}",
					required=true)
			@RequestBody(required=true)
					AttributeGroupRequest request
	){
		LOGGER.debug("### {} {} ###", "updateAttributeGroup", "Entered");
		AttributeGroupRequestInternal attributeGroupRequestInternal = new AttributeGroupRequestInternal();
		attributeGroupRequestInternal.setCollectionId(collectionId);
		attributeGroupRequestInternal.setLocale(locale);
		attributeGroupRequestInternal.setAuthToken(authToken);
		// Both the path id and the body are set. The controller does not compare the id with any
		// identifier the body may carry; the service receives both as given.
		attributeGroupRequestInternal.setIdentifier(id);
		attributeGroupRequestInternal.setAttributeGroupRequest(request);
		// The result is the group as returned by the service. It is sent with 202 Accepted rather
		// than 200.
		AttributeGroup attributeGroupAPIResponse = updateAttributeGroupService.process(attributeGroupRequestInternal);
		LOGGER.debug("### {} {} ###", "updateAttributeGroup", "Exit");
		return new ResponseEntity<AttributeGroup>(attributeGroupAPIResponse, HttpStatus.ACCEPTED);

	}

	// Applies a change to the attribute group in the path, under the same update privilege as PUT.
	// Both mappings accept the same AttributeGroupRequest body type and are distinguished only by
	// HTTP method.
	@ApiOperation(
			value = "${AttributeGroupController.patchUpdateAttributeGroup.ApiOperation.value}",
			notes = "${AttributeGroupController.patchUpdateAttributeGroup.ApiOperation.notes}",
			nickname = "updateAttributeGroup"
	)
	@ResponseStatus(HttpStatus.ACCEPTED)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/update/attributegroup','catalog', #collectionId)")
	@PatchMapping("/{id}")
	@Audit
	public ResponseEntity<AttributeGroup> patchUpdateAttributeGroup(
			@ApiParam(
					value=
							"Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. "
							+ "The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting "
							+ "information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand "
							+ "by invoking the /auth/sessions API provided by Authorization microservice. "
							+ "The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while "
							+ "being more compact when compared to XML-based standards such as SAML. "
							+ "Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:"
							+ "<ul>"
							+ "<li>Token validation against the secret key</li>"
							+ "<li>Expiry time should be in the future</li>"
							+ "<li>Necessary privileges are available for the user to perform the action on the subjected resource</li>"
							+ "</ul>",
					required=true)
			@RequestHeader(value="x-auth-token", required=true)
					String authToken,

			@ApiParam(
					value = "${CatalogSwagger.common.versionId.ApiParam.value}",
					required=false,
					defaultValue="8.8.1" )
			@RequestHeader(value="x-version", required=false, defaultValue="8.8.1")
					String versionId,

			@ApiParam(value ="Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. " +
					"A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents " +
					"an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per " +
					"collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with " +
					"its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association."
					, required=true)
			@RequestHeader(value = "x-collection-id", required=true)
					long collectionId,

			@ApiParam(
					value="${CatalogSwagger.common.attributeGroupId.ApiParam.value}",
					required=true)
			@PathVariable
			(required=true)
					String id,

			@ApiParam(
					value = "${CatalogSwagger.common.locale.ApiParam.value}",
					required= false)
			@RequestParam(value = "locale", required = false, defaultValue = "en_US")
			@IgnoreAudit
					String locale,

			@ApiParam(value = "${AttributeGroupController.patchUpdateAttributeGroup.request.ApiParam.value}",
					required=true)
			@RequestBody(required=true)
					AttributeGroupRequest request
	) {
		LOGGER.debug("### {} {} ###", "patchUpdateAttributeGroup", "Entered");
		AttributeGroupRequestInternal attributeGroupRequestInternal = new AttributeGroupRequestInternal();
		attributeGroupRequestInternal.setCollectionId(collectionId);
		attributeGroupRequestInternal.setLocale(locale);
		attributeGroupRequestInternal.setAuthToken(authToken);
		attributeGroupRequestInternal.setIdentifier(id);
		// The carrier contents match the PUT handler field for field.
		attributeGroupRequestInternal.setAttributeGroupRequest(request);
		// This call is the only step that differs from the PUT handler, so how the body is applied
		// to the stored group is decided by this service.
		AttributeGroup attributeGroupAPIResponse = patchAttributeGroupUpdateService.process(attributeGroupRequestInternal);
		LOGGER.debug("### {} {} ###", "patchUpdateAttributeGroup", "Exit");
		// Returns 202 Accepted with the group the service returned, as the PUT handler does.
		return new ResponseEntity<AttributeGroup>(attributeGroupAPIResponse, HttpStatus.ACCEPTED);

	}

	// Runs for each request handled by this controller before its parameters are bound. It
	// registers editors that turn query-string text into EcomFilters and EcomSorts objects.
	// Because an @InitBinder method declared in a controller applies only to that controller's
	// binders, these editors affect no other controller.
	@InitBinder
	public void initBinder(final WebDataBinder binder) {
		LOGGER.debug("### {} {} ###", "initBinder", "Entered");
		// Covers any parameter declared as EcomFilters. The filters parameter in this controller
		// is declared as String, so this editor does not convert it.
		binder.registerCustomEditor(EcomFilters.class, new CustomWebEditor(EcomFilters.class));
		// This editor converts the sort query parameter of findAllAttributeGroup from text into an
		// EcomSorts before the handler is invoked.
		binder.registerCustomEditor(EcomSorts.class, new CustomWebEditor(EcomSorts.class));
		LOGGER.debug("### {} {} ###", "initBinder", "Exit");
	}
}
