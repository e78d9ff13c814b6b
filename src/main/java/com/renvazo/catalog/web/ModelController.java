/*
 * Exposes REST endpoints under /models to create, list, read, delete and partially update catalog
 * models, each scoped to the collection named in the x-collection-id header. Every handler follows
 * the same path. Spring Security first checks a privilege expression against that collection id.
 * The handler then copies headers, path variable, query parameters and body into a new
 * ModelRequestInternal, passes it to the one service injected for that operation, and wraps the
 * result in a ResponseEntity. The controller keeps no per-request state beyond the injected
 * services and the logger. initBinder registers string conversions for EcomFilters and EcomSorts,
 * which the sort parameter of the list endpoint relies on.
 */
package com.renvazo.catalog.web;

import com.renvazo.catalog.model.exchange.Model;
import com.renvazo.catalog.model.exchange.request.ModelRequest;
import com.renvazo.catalog.model.exchange.request.ModelRequestInternal;
import com.renvazo.catalog.model.exchange.response.ModelsAPIResponse;
import com.renvazo.catalog.service.CreateModelService;
import com.renvazo.catalog.service.DeleteModelService;
import com.renvazo.catalog.service.FindAllModelService;
import com.renvazo.catalog.service.FindModelService;
import com.renvazo.catalog.service.PatchUpdateModelService;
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
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * The Swagger annotations only feed the generated API description. Routing comes from
 * RestController and the /models prefix, and each handler path below is relative to that prefix;
 * for example, a GET on /models/abc reaches getModelByModelId with modelId set to abc.
 */
@SwaggerDefinition(
		info = @Info(
				title = "Model Entity", version = "v8.0", description = "Model Entity"))
@Api(value = "Model", tags = "Models")
@RestController
@RequestMapping("/models")
public class ModelController {
	
	/**
	 * Shared by every handler for its Entered/Exit debug pair. Because Exit is logged only after
	 * the service returns, an Entered line with no matching Exit means the service call threw.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(ModelController.class);

	/**
	 * Field-injected by Spring. There is one service per operation and each handler calls only its
	 * own, so replacing the implementation behind one operation leaves the other endpoints
	 * untouched.
	 */
	@Autowired
	private CreateModelService createModelService;

	/**
	 * Called only from findAllModel, which hands it the paging, sort and filter values.
	 */
	@Autowired
	private FindAllModelService findAllModelService;

	/**
	 * Called only from getModelByModelId, with the path id set as the identifier.
	 */
	@Autowired
	private FindModelService findModelService;

	/**
	 * Called only from deleteModel, which passes the is_delete flag along with the identifier.
	 */
	@Autowired
	private DeleteModelService deleteModelService;

	/**
	 * Called only from patchUpdateModel, which passes both the path id and the request body.
	 */
	@Autowired
	private PatchUpdateModelService patchUpdateModelService;

	/**
	 * Creates a model in the collection from the JSON body. The PreAuthorize expression is
	 * evaluated before the method body runs and reads #collectionId from the parameter of that
	 * name, so renaming that parameter would break the privilege check. A missing x-auth-token or
	 * x-collection-id header, or a non-numeric collection id, makes Spring reject the request
	 * during binding, before the body runs. Audit records the call, and IgnoreAudit keeps the
	 * locale value out of the audit record.
	 */
	@ApiOperation(value = "${ModelController.createModel.ApiOperation.value}", notes = "${ModelController.createModel.ApiOperation.notes}", nickname = "createModel")
	@ResponseStatus(HttpStatus.CREATED)
	@PreAuthorize(value = "hasPrivilegeForServiceAndCollection('catalog/create/model','catalog', #collectionId)")
	@PostMapping()
	@Audit
	public ResponseEntity<Model> createModel(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "${ModelController.createModel.request.ApiParam.value}", required = true) @RequestBody(required = true) ModelRequest request,
			@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale) {
		LOGGER.debug("### {} {} ###", "createModel", "Entered");
		// A fresh request object is built on every call, so nothing carries over from earlier
		// requests through the singleton controller.
		ModelRequestInternal modelRequestInternal = new ModelRequestInternal();
		// Creation sets only the collection, token, locale and body; page, size, sort, filters and
		// identifier keep whatever ModelRequestInternal starts with.
		modelRequestInternal.setCollectionId(collectionId);
		modelRequestInternal.setAuthToken(authToken);
		// The locale parameter defaults to en_US for this endpoint, so the value set here is never
		// null when the client omits it.
		modelRequestInternal.setLocale(locale);
		modelRequestInternal.setModelRequest(request);
		// Any exception from the service propagates out of the handler, so both the Exit log line
		// and the 201 response are skipped.
		Model modelAPIResponse = createModelService.process(modelRequestInternal);
		LOGGER.debug("### {} {} ###", "createModel", "Exit");
		// The service's Model becomes the response body, sent with status 201 Created.
		return new ResponseEntity<Model>(modelAPIResponse, HttpStatus.CREATED);
	}

	/**
	 * Lists the models of the collection one page at a time. page and size are primitive ints with
	 * defaults, so a plain GET /models asks for page 1 with 10 entries. A non-numeric page or size
	 * fails during binding before the body runs. sort is converted from its query string to
	 * EcomSorts through the editor registered in initBinder and stays null when absent. Unlike
	 * createModel, locale has no default here.
	 */
	@ApiOperation(value = "${ModelController.findAllModel.ApiOperation.value}", notes = "${ModelController.findAllModel.ApiOperation.notes}", nickname = "getModels")
	@ResponseStatus(HttpStatus.OK)
	@PreAuthorize(value = "hasPrivilegeForServiceAndCollection('catalog/view/model','catalog', #collectionId)")
	@GetMapping()
	@Audit
	public ResponseEntity<ModelsAPIResponse> findAllModel(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "${CatalogSwagger.common.sort.ApiParam.value}", required = false) @RequestParam(value = "sort", required = false) EcomSorts sort,
			@ApiParam(value = "${CatalogSwagger.common.filter.ApiParam.value}", required = false) @RequestParam(value = "filters", required = false) String filters,
			@ApiParam(value = "Specifies the page number to be retrieved where the size of the page must be specified by the parameter size, offset, or pageSize. The first page starts with the value \"1\".", required = false) @RequestParam(value = "page", required = false, defaultValue = "1") int page,
			@ApiParam(value = "Indicates the number of documents being retrieved on the corresponding page specified by the page parameter.", defaultValue = "10", required = false) @RequestParam(value = "size", required = false, defaultValue = "10") int size,
			@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false) @IgnoreAudit String locale) {
		// Only the view privilege checked above guards this path; the same collection id is then
		// copied into the request object, so the check and the lookup use the same collection.
		LOGGER.debug("### {} {} ###", "findAllModel", "Entered");
		ModelRequestInternal modelRequestInternal = new ModelRequestInternal();
		modelRequestInternal.setAuthToken(authToken);
		modelRequestInternal.setCollectionId(collectionId);
		// With no locale default on this endpoint, an omitted locale reaches the service as null.
		modelRequestInternal.setLocale(locale);
		// The controller does no range checks, so values such as page=0 or size=-5 are passed to
		// the service unchanged; page=3&size=20 is passed as 3 and 20.
		modelRequestInternal.setPage(page);
		modelRequestInternal.setSize(size);
		// filters stays the raw query string at this point; any parsing happens beyond the
		// controller.
		modelRequestInternal.setFilters(filters);
		// Null when the client sent no sort parameter; otherwise the EcomSorts object produced by
		// the registered editor.
		modelRequestInternal.setSort(sort);
		// The list result comes back as a single ModelsAPIResponse that the service builds; the
		// controller does not reshape it.
		ModelsAPIResponse modelsAPIResponse = findAllModelService.process(modelRequestInternal);
		LOGGER.debug("### {} {} ###", "findAllModel", "Exit");
		// The service response is returned as the body with status 200 OK.
		return new ResponseEntity<ModelsAPIResponse>(modelsAPIResponse, HttpStatus.OK);
	}

	/**
	 * Fetches one model by the id in the path. As in findAllModel, locale has no default here, so
	 * it can be null. The model id is a String path segment taken as-is, with no format check in
	 * the controller.
	 */
	@ApiOperation(value = "${ModelController.getModelByName.ApiOperation.value}", notes = "${ModelController.getModelByName.ApiOperation.notes}",response = Model.class, nickname = "getModel")
	@ResponseStatus(HttpStatus.OK)
	@PreAuthorize(value = "hasPrivilegeForServiceAndCollection('catalog/view/model','catalog', #collectionId)")
	@GetMapping(value = "/{modelId}")
	@Audit
	public ResponseEntity<Model> getModelByModelId(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "${CatalogSwagger.common.modelName.ApiParam.value}", required = true) @PathVariable(required = true) String modelId,
			@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false) @IgnoreAudit String locale) {
		// The debug lines use the label getModelByName rather than the method name, so log
		// searches for this endpoint must use that label.
		LOGGER.debug("### {} {} ###", "getModelByName", "Entered");
		ModelRequestInternal modelRequestInternal = new ModelRequestInternal();
		modelRequestInternal.setCollectionId(collectionId);
		modelRequestInternal.setLocale(locale);
		modelRequestInternal.setAuthToken(authToken);
		// The path id goes into the generic identifier field, the same field that deleteModel and
		// patchUpdateModel fill.
		modelRequestInternal.setIdentifier(modelId);
		// Whatever Model the service returns, including null, is placed in the response unchanged.
		Model modelAPIResponse = findModelService.process(modelRequestInternal);
		LOGGER.debug("### {} {} ###", "getModelByName", "Exit");
		// The result is sent with status 200 OK.
		return new ResponseEntity<Model>(modelAPIResponse, HttpStatus.OK);
	}

	/**
	 * Deletes the model named in the path. is_delete is a boxed Boolean with a default of false,
	 * so it is false rather than null when the client omits it, and its effect is decided by the
	 * service. The locale defaults to en_US, as in create and patch.
	 */
	@ApiOperation(value = "${ModelController.deleteModel.ApiOperation.value}", notes = "${ModelController.deleteModel.ApiOperation.notes}", nickname = "deleteModel")
	@ResponseStatus(HttpStatus.OK)
	@PreAuthorize(value = "hasPrivilegeForServiceAndCollection('catalog/delete/model','catalog', #collectionId)")
	@DeleteMapping(value = "/{modelId}")
	@Audit
	public ResponseEntity<HttpStatus> deleteModel(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "${CatalogSwagger.common.modelId.ApiParam.value}", required = true) @PathVariable(required = true) String modelId,
			@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale,
			@ApiParam(value = "${ModelController.deleteModel.isDelete.ApiParam.value}", required = false) @RequestParam(value = "is_delete", required = false, defaultValue = "false") @IgnoreAudit Boolean isdelete) {
		// The delete privilege is checked before this point; a caller with only view rights never
		// reaches this line.
		LOGGER.debug("### {} {} ###", "deleteModel", "Entered");
		ModelRequestInternal modelRequestInternal = new ModelRequestInternal();
		modelRequestInternal.setCollectionId(collectionId);
		modelRequestInternal.setLocale(locale);
		modelRequestInternal.setAuthToken(authToken);
		// Sets the same identifier field the read and patch handlers use, so the service sees the
		// path value exactly as the client sent it.
		modelRequestInternal.setIdentifier(modelId);
		// The flag passes through unchanged: is_delete=true sets true, and an absent parameter
		// sets false.
		modelRequestInternal.setIsDelete(isdelete);
		// Any value the service returns is not read here.
		deleteModelService.process(modelRequestInternal);
		LOGGER.debug("### {} {} ###", "deleteModel", "Exit");
		// The response carries status 204 No Content and has no body.
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	/**
	 * Applies a partial update to the model in the path, using the same ModelRequest body type as
	 * creation. Both the path id and the body are forwarded, so the service receives which model
	 * to change and the new values together. The update privilege is checked against the
	 * collection header before the body runs. The locale defaults to en_US.
	 */
	@ApiOperation(value = "${ModelController.patchUpdateModel.ApiOperation.value}", notes = "${ModelController.patchUpdateModel.ApiOperation.notes}", nickname = "updateModel")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Success", response = Model.class) })
	@ResponseStatus(HttpStatus.ACCEPTED)
	@PreAuthorize(value = "hasPrivilegeForServiceAndCollection('catalog/update/model','catalog', #collectionId)")
	@PatchMapping("/{modelId}")
	@Audit
	public ResponseEntity<Model> patchUpdateModel(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "${CatalogSwagger.common.modelId.ApiParam.value}", required = true) @PathVariable(required = true) String modelId,
			@ApiParam(value = "${ModelController.patchUpdateModel.request.ApiParam.value}", required = true) @RequestBody(required = true) ModelRequest request,
			@ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale) {
		// As in the other handlers, an exception from the service skips the Exit log line and the
		// response built below.
		LOGGER.debug("### {} {} ###", "patchUpdateModel", "Entered");
		ModelRequestInternal modelRequestInternal = new ModelRequestInternal();
		modelRequestInternal.setCollectionId(collectionId);
		modelRequestInternal.setLocale(locale);
		modelRequestInternal.setAuthToken(authToken);
		// The identifier comes only from the path, so the model to update is chosen by the URL and
		// not by anything in the body.
		modelRequestInternal.setIdentifier(modelId);
		// The whole body object is forwarded; the controller does not inspect or strip any of its
		// fields.
		modelRequestInternal.setModelRequest(request);
		// The service returns the Model that results from the update, and that Model becomes the
		// response body.
		Model modelAPIResponse = patchUpdateModelService.process(modelRequestInternal);
		LOGGER.debug("### {} {} ###", "patchUpdateModel", "Exit");
		// The updated Model is returned in a ResponseEntity with status 200 OK.
		return new ResponseEntity<Model>(modelAPIResponse, HttpStatus.OK);
	}

	/**
	 * Runs before parameters are bound for each request handled by this controller. It registers
	 * CustomWebEditor instances so that string request values can become EcomFilters and EcomSorts
	 * objects. Removing the EcomSorts registration would leave the sort parameter of findAllModel
	 * without this conversion.
	 */
	@InitBinder
	public void initBinder(WebDataBinder binder) {
		LOGGER.debug("### {} {} ###", "initBinder", "Entered");
		// One editor per target type; the class passed in tells CustomWebEditor which type to
		// produce from the incoming text.
		binder.registerCustomEditor(EcomFilters.class, new CustomWebEditor(EcomFilters.class));
		binder.registerCustomEditor(EcomSorts.class, new CustomWebEditor(EcomSorts.class));
		LOGGER.debug("### {} {} ###", "initBinder", "Exit");
	}
}
