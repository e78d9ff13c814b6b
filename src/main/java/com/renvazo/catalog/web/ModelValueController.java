/*
 * Exposes REST endpoints under /catalogs/{catalogId}/projects/{projectId}/models. They create,
 * list, read, patch and delete model values, and read or delete one named attribute of a model
 * value. Each handler copies the x-collection-id header, the path segments and selected query or
 * body fields into a new ModelValueRequestInternal, passes it to one injected service's process
 * method, and wraps the outcome in a ResponseEntity. Before any handler body runs, a @PreAuthorize
 * expression is checked with the collection header value. @Audit marks every handler for audit4j,
 * with the locale argument excluded through @IgnoreAudit. The controller keeps no per-request
 * state of its own, and initBinder registers editors that turn request text into EcomFilters and
 * EcomSorts arguments.
 */
package com.renvazo.catalog.web;

import com.renvazo.catalog.model.exchange.ModelValue;
import com.renvazo.catalog.model.exchange.request.ModelValueRequestInternal;
import com.renvazo.catalog.model.exchange.response.ModelValuesAPIResponse;
import com.renvazo.catalog.service.CreateModelValueService;
import com.renvazo.catalog.service.DeleteModelValueAttributeService;
import com.renvazo.catalog.service.DeleteModelValueService;
import com.renvazo.catalog.service.FindAllModelValueService;
import com.renvazo.catalog.service.FindModelValueAttributeService;
import com.renvazo.catalog.service.FindModelValueService;
import com.renvazo.catalog.service.PatchUpdateModelValueService;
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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@SwaggerDefinition(info = @Info(title = "ModelValue Entity", version = "v8.0", description = "ModelValue Entity"))
@Api(value = "ModelValue", tags = { "ModelValue" })
@RestController
public class ModelValueController 
{
	// Static, so one logger serves every request thread. Each handler uses it only for the
	// debug-level Entered and Exit markers around its service call.
	private static final Logger LOGGER = LoggerFactory.getLogger(ModelValueController.class);

	// Field-injected by Spring when the controller is built. Only createModelValue uses it, and
	// the ModelValue its process call returns is sent back with status 201.
	@Autowired
    private CreateModelValueService createModelValueService;

	
	// Only patchUpdateModelValue uses it. Its process result becomes the body of the 200 response.
	@Autowired
    private PatchUpdateModelValueService patchUpdateModelValueService;
    
    // Only getModelValueById uses it, to fetch a single model value by its identifier within a
    // catalog, project and model.
    @Autowired
    private FindModelValueService findModelValueService;
    
   
    // Only getAll uses it. It returns a ModelValuesAPIResponse built from the paging, filter and
    // sort values set on the internal request.
    @Autowired
    private FindAllModelValueService findAllModelValueService;
    
    // Only getModelValueAttributeById uses it. The request it receives carries an attributeName in
    // addition to the model value ids.
    @Autowired
    private FindModelValueAttributeService findModelValueAttributeService;
    
    // Only deleteModelValueAttributeByName uses it. Its return value is not read, so failures
    // reach the client only as exceptions thrown from process.
    @Autowired
    private DeleteModelValueAttributeService deleteModelValueAttributeService;
    
    // Only deleteModelValue uses it. Like the attribute delete, the handler ignores any result and
    // relies on exceptions to signal failure.
    @Autowired
    private DeleteModelValueService deleteModelValueService;
	
    
   
    // Creates one model value under the model in the path, after the catalog/create/model
    // privilege check. The #collectionId in @PreAuthorize is resolved by SpEL from the parameter
    // of that name, so renaming the collectionId parameter breaks the check. If x-auth-token,
    // x-collection-id, the body or a path segment is missing, Spring rejects the request before
    // this body runs, and a non-numeric x-collection-id fails conversion to long. When absent,
    // x-version defaults to 8.8.1 and locale to en_US.
    @ApiOperation(value = "${ModelValueController.createModelValue.ApiOperation.value}", notes = "${ModelValueController.createModelValue.ApiOperation.notes}", nickname = "createModelValue")
    @ResponseStatus(HttpStatus.CREATED)
    @PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/create/model','catalog', #collectionId)")
    @PostMapping("/catalogs/{catalogId}/projects/{projectId}/models/{modelId}/modelValues")
    @Audit
    public ResponseEntity<ModelValue> createModelValue
    (
            @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) final @RequestHeader(value = "x-auth-token", required = true) String authToken,
    		@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) final @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
            @ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) final @RequestHeader(value = "x-collection-id", required = true) long collectionId,
            @ApiParam(value = "${ModelValueController.createModelValue.request.ApiParam.value}", required = true) final @RequestBody(required = true) ModelValue request,
            @ApiParam(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) final @PathVariable(value = "catalogId", required = true) String catalogId,
            @ApiParam(value = "${CatalogSwagger.common.projectId.ApiParam.value}", required = true) final @PathVariable(value = "projectId", required = true) String projectId,
            @ApiParam(value = "${CatalogSwagger.common.modelId.ApiParam.value}", required = true) final @PathVariable(value = "modelId", required = true) String modelId,
            @ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) final @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale
    ) 
    {
        // These markers print only when debug logging is enabled for this class. On success they
        // bracket the service call.
        LOGGER.debug("### {} {} ###", "createModelValue", "Entered");
        // The path segments and header overwrite any catalogId, modelId, projectId and
        // collectionId sent in the body. For example, a body with catalogId c2 posted to
        // /catalogs/c1/... carries c1 from here on. These writes change the same ModelValue object
        // that is attached to the internal request below.
        request.setCatalogId(catalogId);
        request.setModelId(modelId);
        request.setProjectId(projectId);
        request.setCollectionId(collectionId);
        // The service gets the whole body through setModelValue, plus top-level copies of several
        // body fields. A new body field meant to be read at the top level needs a copy line here
        // and in patchUpdateModelValue.
        ModelValueRequestInternal modelValueRequestInternal = new ModelValueRequestInternal();
        // Create, delete and patch pass the caller's token on to their service. The read handlers
        // do not.
        modelValueRequestInternal.setAuthToken(authToken);
        modelValueRequestInternal.setCollectionId(collectionId);
        modelValueRequestInternal.setLocale(locale);
        modelValueRequestInternal.setCatalogId(catalogId);
        modelValueRequestInternal.setModelId(modelId);
        modelValueRequestInternal.setProjectId(projectId);
        modelValueRequestInternal.setModelValue(request);
        // The POST path has no modelValueId segment, so create takes the identifier from the body.
        // Patch, by contrast, takes it from the path.
        modelValueRequestInternal.setIdentifier(request.getIdentifier());
        modelValueRequestInternal.setStatus(request.getStatus());
        modelValueRequestInternal.setProductId(request.getProductId());
        modelValueRequestInternal.setSkuId(request.getSkuId());
        modelValueRequestInternal.setModelType(request.getModelType());
        modelValueRequestInternal.setMappingId(request.getMappingId());
        modelValueRequestInternal.setMappingType(request.getMappingType());
        // Exceptions from process propagate out of this method uncaught. On failure the Exit
        // marker is not logged and no 201 response is built.
        ModelValue modelValueAPIResponse = createModelValueService.process(modelValueRequestInternal);
        LOGGER.debug("### {} {} ###", "createModelValue", "Exit");
        // The status in the returned ResponseEntity is what the client receives. Here it matches
        // the CREATED in @ResponseStatus.
        return new ResponseEntity<ModelValue>(modelValueAPIResponse, HttpStatus.CREATED);
    }
    
    // Lists the model values of a project after the catalog/view/model check. modelId is an
    // optional query parameter, not a path segment, so the route ends in /models/modelValues, and
    // omitting modelId leaves it null on the request. page defaults to 1 and size to 10, so a bare
    // GET asks for page 1 with ten entries. filters arrives as raw text, while sort goes through
    // the EcomSorts editor from initBinder.
    @ApiOperation(value = "${ModelValueController.getAllModelValue.ApiOperation.value}", notes = "${ModelValueController.getAllModelValue.ApiOperation.notes}", response = ModelValuesAPIResponse.class, nickname = "getModelValue")
    @ResponseStatus(HttpStatus.OK)
    @PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/model','catalog', #collectionId)")
    @GetMapping("/catalogs/{catalogId}/projects/{projectId}/models/modelValues")
    @Audit
    public ResponseEntity<ModelValuesAPIResponse> getAll
    (
            @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) final @RequestHeader(value = "x-auth-token", required = true) String authToken,
    		@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) final @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
            @ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) final @RequestHeader(value = "x-collection-id", required = true) long collectionId,
            @ApiParam(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) final @PathVariable(value = "catalogId", required = true) String catalogId,
            @ApiParam(value = "${CatalogSwagger.common.projectId.ApiParam.value}", required = true) final @PathVariable(value = "projectId", required = true) String projectId,
            @ApiParam(value = "${CatalogSwagger.common.modelId.ApiParam.value}", required = false) final @RequestParam(value = "modelId", required = false) String modelId,
            @ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) final @RequestParam(value = "locale", required = false) @IgnoreAudit String locale,
            @ApiParam(value = "${CatalogSwagger.common.filter.ApiParam.value}", required = false) final @RequestParam(value = "filters", required = false) String filters,
            @ApiParam(value = "${CatalogSwagger.common.sort.ApiParam.value}", required = false) final @RequestParam(value = "sort", required = false) EcomSorts sort,
            @ApiParam(value = "Specifies the page number to be retrieved where the size of the page must be specified by the parameter size, offset, or pageSize. The first page starts with the value \"1\".", required = false) final @RequestParam(value = "page", required = false, defaultValue = "1") int page,
            @ApiParam(value = "Indicates the number of documents being retrieved on the corresponding page specified by the page parameter.", defaultValue = "10", required = false) final @RequestParam(value = "size", required = false, defaultValue = "10") int size
    ) 
    {
        LOGGER.debug("### {} {} ###", "geAlltModelValue", "Entered");
        // A new request object is built on every call. Paging and filter values therefore cannot
        // carry over between concurrent requests served by this singleton controller.
        ModelValueRequestInternal request = new ModelValueRequestInternal();
        request.setCollectionId(collectionId);
        request.setCatalogId(catalogId);
        // filters is passed on as the raw query string. It may be null when the parameter is
        // absent, because it has no default.
        request.setFilters(filters);
        // page and size are primitive ints, so they are never null. Absent values become 1 and 10
        // through the defaults, and text such as page=abc fails conversion before this method
        // runs.
        request.setPage(page);
        request.setSize(size);
        request.setModelId(modelId);
        request.setProjectId(projectId);
        // sort is null when the query has no sort parameter. Otherwise it is the EcomSorts object
        // that CustomWebEditor built from the query text.
        request.setSort(sort);
        // The service's response object is returned unchanged. Any paging details it carries come
        // from the service, not from this method.
        ModelValuesAPIResponse result = findAllModelValueService.process(request);
        LOGGER.debug("### {} {} ###", "geAlltModelValue", "Exit");
        return new ResponseEntity<ModelValuesAPIResponse>(result, HttpStatus.OK);
    }

    
    // Reads one model value, and all four path ids are required. modelValueId and the later
    // attributeName use @PathVariable without a name, so they bind by Java parameter name, and
    // renaming them breaks binding unless a name is added. locale has no default here, so it is
    // null when the query omits it.
    @ApiOperation(value = "${ModelValueController.getModelValueById.ApiOperation.value}", notes = "${ModelValueController.getModelValueById.ApiOperation.notes}", response = ModelValue.class, nickname = "getModelValue")
    @ResponseStatus(HttpStatus.OK)
    @PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/model','catalog', #collectionId)")
    @GetMapping("/catalogs/{catalogId}/projects/{projectId}/models/{modelId}/modelValues/{modelValueId}")
    @Audit
    public ResponseEntity<ModelValue> getModelValueById
    (
            @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) final @RequestHeader(value = "x-auth-token", required = true) String authToken,
             @ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) final @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String apiVersionId,
            @ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) final @RequestHeader(value = "x-collection-id", required = true) long collectionId,
            @ApiParam(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) final @PathVariable(value = "catalogId", required = true) String catalogId,
            @ApiParam(value = "${CatalogSwagger.common.projectId.ApiParam.value}", required = true) final @PathVariable(value = "projectId", required = true) String projectId,
            @ApiParam(value = "${CatalogSwagger.common.modelId.ApiParam.value}", required = true) final @PathVariable(value = "modelId", required = true) String modelId,
            @ApiParam(value = "${CatalogSwagger.common.modelValueId.ApiParam.value}", required = true) final @PathVariable String modelValueId,
            @ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) final @RequestParam(value = "locale", required = false) @IgnoreAudit String locale
            
    ) 
    {
        LOGGER.debug("### {} {} ###", "getModelValueById", "Entered");
        // Only the ids are set on this request. No body, paging or token is involved in a single
        // read.
        ModelValueRequestInternal request = new ModelValueRequestInternal();
        request.setCatalogId(catalogId);
        request.setCollectionId(collectionId);
        // identifier holds the modelValueId path segment, and modelId travels in its own field.
        // For .../models/m1/modelValues/v9, the service receives identifier v9 and modelId m1.
        request.setIdentifier(modelValueId);
        request.setModelId(modelId);
        request.setProjectId(projectId);
        // The found ModelValue is returned with 200. Any not-found outcome would have to come from
        // the service as an exception, since this method has no branch for it.
        ModelValue result = findModelValueService.process(request);
        LOGGER.debug("### {} {} ###", "getModelValueById", "Exit");
        return new ResponseEntity<ModelValue>(result, HttpStatus.OK);
    }

    

    

    // Deletes one model value after the catalog/delete/model check. @ResponseStatus names OK, but
    // the returned ResponseEntity carries NO_CONTENT, and that status is what the client gets:
    // success is a 204 with an empty body.
    @ApiOperation(value = "${ModelValueController.deleteModelValue.ApiOperation.value}", notes = "${ModelValueController.deleteModelValue.ApiOperation.notes}", nickname = "deleteModelValue")
    @ResponseStatus(HttpStatus.OK)
    @PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/delete/model','catalog', #collectionId)")
    @DeleteMapping("/catalogs/{catalogId}/projects/{projectId}/models/{modelId}/modelValues/{modelValueId}")
    @Audit
    public ResponseEntity<HttpStatus> deleteModelValue
    (
            @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) final @RequestHeader(value = "x-auth-token", required = true) String authToken,
            @ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) final @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
            @ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) final @RequestHeader(value = "x-collection-id", required = true) long collectionId,
            @ApiParam(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) final @PathVariable(value = "catalogId", required = true) String catalogId,
            @ApiParam(value = "${CatalogSwagger.common.projectId.ApiParam.value}", required = true) final @PathVariable(value = "projectId", required = true) String projectId,
            @ApiParam(value = "${CatalogSwagger.common.modelId.ApiParam.value}", required = true) final @PathVariable(value = "modelId", required = true) String modelId,
            @ApiParam(value = "${CatalogSwagger.common.modelValueId.ApiParam.value}", required = true) final @PathVariable String modelValueId,
            @ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) final @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale
    ) 
    {
        LOGGER.debug("### {} {} ###", "deleteModelValue", "Entered");
        // Locale and auth token are forwarded along with the ids, like in create and patch.
        ModelValueRequestInternal modelValueRequestInternal = new ModelValueRequestInternal();
        modelValueRequestInternal.setCollectionId(collectionId);
        modelValueRequestInternal.setLocale(locale);
        modelValueRequestInternal.setAuthToken(authToken);
        modelValueRequestInternal.setIdentifier(modelId);
        modelValueRequestInternal.setCatalogId(catalogId);
        // This call runs after the setIdentifier(modelId) above, so the identifier ends up as
        // modelValueId. For .../models/m1/modelValues/v9 the service gets identifier v9 and
        // modelId m1.
        modelValueRequestInternal.setIdentifier(modelValueId);
        modelValueRequestInternal.setModelId(modelId);
        modelValueRequestInternal.setProjectId(projectId);
        // The service result is not read. A failed delete surfaces only as an exception, which
        // skips the 204 below.
        deleteModelValueService.process(modelValueRequestInternal);
        LOGGER.debug("### {} {} ###", "deleteModelValue", "Exit");
        // The response has no body, only the 204 status.
        return new ResponseEntity<HttpStatus>(HttpStatus.NO_CONTENT);
    }

    // Partially updates one model value after the catalog/update/model check. @ResponseStatus
    // names ACCEPTED and @ApiResponses documents 200, but the returned ResponseEntity carries OK,
    // so clients receive 200 with the updated ModelValue.
    @ApiOperation(value = "${ModelValueController.patchUpdateModelValue.ApiOperation.value}", notes = "${ModelValueController.patchUpdateModelValue.ApiOperation.notes}", nickname = "updateModelValue")
    @ApiResponses(value = { @ApiResponse(code = 200, message = "Success", response = ModelValue.class) })
    @ResponseStatus(HttpStatus.ACCEPTED)
    @PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/update/model','catalog', #collectionId)")
    @PatchMapping(value = "/catalogs/{catalogId}/projects/{projectId}/models/{modelId}/modelValues/{modelValueId}")
    @Audit
    public ResponseEntity<ModelValue> patchUpdateModelValue
    (
            @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) final @RequestHeader(value = "x-auth-token", required = true) String authToken,
            @ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) final @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
            @ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) final @RequestHeader(value = "x-collection-id", required = true) long collectionId,
            @ApiParam(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) final @PathVariable(value = "catalogId", required = true) String catalogId,
            @ApiParam(value = "${CatalogSwagger.common.projectId.ApiParam.value}", required = true) final @PathVariable(value = "projectId", required = true) String projectId,
            @ApiParam(value = "${CatalogSwagger.common.modelId.ApiParam.value}", required = true) final @PathVariable(value = "modelId", required = true) String modelId,
            @ApiParam(value = "${CatalogSwagger.common.modelValueId.ApiParam.value}", required = true) final @PathVariable String modelValueId,
            @ApiParam(value = "${ModelValueController.patchUpdateModelValue.request.ApiParam.value}", required = true) final @RequestBody(required = true) ModelValue request,
            @ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) final @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale
    ) 
    {
        LOGGER.debug("### {} {} ###", "patchUpdateModelValue", "Entered");
        // The path and header values overwrite the matching body fields, as in create.
        request.setCatalogId(catalogId);
        request.setModelId(modelId);
        request.setProjectId(projectId);
        request.setCollectionId(collectionId);
        // Writing modelValueId into the body makes the path the source of the id. A body naming v2
        // sent to .../modelValues/v1 carries v1 from here on.
        request.setIdentifier(modelValueId);
        // The field set matches create, with one difference: identifier comes from the path
        // segment rather than the body.
        ModelValueRequestInternal modelValueRequestInternal = new ModelValueRequestInternal();
        modelValueRequestInternal.setCollectionId(collectionId);
        modelValueRequestInternal.setCatalogId(catalogId);
        modelValueRequestInternal.setIdentifier(modelValueId);
        modelValueRequestInternal.setModelId(modelId);
        modelValueRequestInternal.setProjectId(projectId);
        modelValueRequestInternal.setLocale(locale);
        modelValueRequestInternal.setAuthToken(authToken);
        // The body attached here already holds the overridden ids from the lines above. The
        // service therefore sees the same ids in the body and at the top level.
        modelValueRequestInternal.setModelValue(request);
        // These top-level values are copied from the body as received. A field left out of the
        // PATCH body is passed on as whatever its getter returns.
        modelValueRequestInternal.setStatus(request.getStatus());
        modelValueRequestInternal.setProductId(request.getProductId());
        modelValueRequestInternal.setSkuId(request.getSkuId());
        modelValueRequestInternal.setModelType(request.getModelType());
        modelValueRequestInternal.setMappingId(request.getMappingId());
        modelValueRequestInternal.setMappingType(request.getMappingType());
        // Exceptions from process propagate uncaught. On success, the ModelValue the service
        // returns is the response body.
        ModelValue modelValueAPIResponse = patchUpdateModelValueService.process(modelValueRequestInternal);
        LOGGER.debug("### {} {} ###", "patchUpdateModelValue", "Exit");
        // OK is the status the client receives, whatever @ResponseStatus names.
        return new ResponseEntity<ModelValue>(modelValueAPIResponse, HttpStatus.OK);
    }
    
    // Reads one named attribute of a model value after the catalog/view/model check. The route
    // adds /attribute/{attributeName} to the single-value path. locale has no default, so it is
    // null when absent.
    @ApiOperation(value = "${ModelValueController.getModelValueAttributeByName.ApiOperation.value}", notes = "${ModelValueController.getModelValueAttributeByName.ApiOperation.notes}", response = ModelValue.class, nickname = "getModelValue")
    @ResponseStatus(HttpStatus.OK)
    @PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/model','catalog', #collectionId)")
    @GetMapping("/catalogs/{catalogId}/projects/{projectId}/models/{modelId}/modelValues/{modelValueId}/attribute/{attributeName}")
    @Audit
    public ResponseEntity<ModelValue> getModelValueAttributeById
    (
            @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) final @RequestHeader(value = "x-auth-token", required = true) String authToken,
             @ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) final @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
            @ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) final @RequestHeader(value = "x-collection-id", required = true) long collectionId,
            @ApiParam(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) final @PathVariable(value = "catalogId", required = true) String catalogId,
            @ApiParam(value = "${CatalogSwagger.common.projectId.ApiParam.value}", required = true) final @PathVariable(value = "projectId", required = true) String projectId,
            @ApiParam(value = "${CatalogSwagger.common.modelId.ApiParam.value}", required = true) final @PathVariable(value = "modelId", required = true) String modelId,
            @ApiParam(value = "${CatalogSwagger.common.modelValueId.ApiParam.value}", required = true) final @PathVariable String modelValueId,
            @ApiParam(value = "${CatalogSwagger.common.modelValueAttribute.ApiParam.value}", required = true) final @PathVariable String attributeName,
            @ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) final @RequestParam(value = "locale", required = false) @IgnoreAudit String locale
            
    ) 
    {
        LOGGER.debug("### {} {} ###", "getModelValueAttributeById", "Entered");
        // The ids are set the same way as in getModelValueById, so both reads address a model
        // value identically.
        ModelValueRequestInternal request = new ModelValueRequestInternal();
        request.setCatalogId(catalogId);
        request.setCollectionId(collectionId);
        request.setIdentifier(modelValueId);
        request.setModelId(modelId);
        request.setProjectId(projectId);
        // attributeName is the only field that sets this request apart from the one built by
        // getModelValueById.
        request.setAttributeName(attributeName);
        // The service returns a ModelValue, which is sent back with 200.
        ModelValue modelValue = findModelValueAttributeService.process(request);
        LOGGER.debug("### {} {} ###", "getModelValueAttributeById", "Exit");
        return new ResponseEntity<ModelValue>(modelValue, HttpStatus.OK);
    }
    
    
    
   
    
    // Deletes one named attribute of a model value after the catalog/delete/model check. Unlike
    // deleteModelValue, success here is 200 with an empty body, because the returned
    // ResponseEntity carries OK.
    @ApiOperation(value = "${ModelValueController.deleteModelValueAttributeByName.ApiOperation.value}", notes = "${ModelValueController.deleteModelValueAttributeByName.ApiOperation.notes}", nickname = "deleteModelValueAttribute")
    @ResponseStatus(HttpStatus.OK)
    @PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/delete/model','catalog', #collectionId)")
    @DeleteMapping("/catalogs/{catalogId}/projects/{projectId}/models/{modelId}/modelValues/{modelValueId}/attribute/{attributeName}")
    @Audit
    public ResponseEntity<HttpStatus> deleteModelValueAttributeByName
    (
            @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) final @RequestHeader(value = "x-auth-token", required = true) String authToken,
            @ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) final @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
            @ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) final @RequestHeader(value = "x-collection-id", required = true) long collectionId,
            @ApiParam(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) final @PathVariable(value = "catalogId", required = true) String catalogId,
            @ApiParam(value = "${CatalogSwagger.common.projectId.ApiParam.value}", required = true) final @PathVariable(value = "projectId", required = true) String projectId,
            @ApiParam(value = "${CatalogSwagger.common.modelId.ApiParam.value}", required = true) final @PathVariable(value = "modelId", required = true) String modelId,
            @ApiParam(value = "${CatalogSwagger.common.modelValueId.ApiParam.value}", required = true) final @PathVariable String modelValueId,
            @ApiParam(value = "${CatalogSwagger.common.modelValueAttribute.ApiParam.value}", required = true) final @PathVariable String attributeName,
            @ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) final @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale
    ) 
    {
    	LOGGER.debug("### {} {} ###", "deleteModelValueAttributeByName", "Entered");
    	// The ids and attributeName are set the same way as in the attribute read. A read and a
    	// delete with the same path therefore address the same attribute.
    	ModelValueRequestInternal request = new ModelValueRequestInternal();
        request.setCatalogId(catalogId);
        request.setCollectionId(collectionId);
        request.setIdentifier(modelValueId);
        request.setModelId(modelId);
        request.setProjectId(projectId);
        request.setAttributeName(attributeName);
        // The return value is not read. Failure reaches the client only as an exception from
        // process.
        deleteModelValueAttributeService.process(request);
        LOGGER.debug("### {} {} ###", "deleteModelValueAttributeByName", "Exit");
        // The ResponseEntity has no body, so the client receives only the 200 status.
        return new ResponseEntity<>(HttpStatus.OK);
    }
    
    
    // Spring calls this before it binds arguments for each request this controller handles, so
    // every handler gets these editors. They are registered by type, so any parameter declared as
    // EcomFilters or EcomSorts is converted from its request text by CustomWebEditor.
    @InitBinder
    public void initBinder(final WebDataBinder binder) 
    {
        LOGGER.debug("### {} {} ###", "initBinder", "Entered");
        // Applies only to parameters typed EcomFilters. The filters parameter in getAll is
        // declared as String, so it is bound without this editor.
        binder.registerCustomEditor(EcomFilters.class, new CustomWebEditor(EcomFilters.class));
        // Converts the sort query text in getAll into an EcomSorts object. When sort is absent, no
        // conversion happens and the argument stays null, because it is not required.
        binder.registerCustomEditor(EcomSorts.class, new CustomWebEditor(EcomSorts.class));
        LOGGER.debug("### {} {} ###", "initBinder", "Exit");
    }
    
}
