/*
 * Serves PUT and PATCH on /catalogs/{catalogId}/properties, and each replies with the
 * CatalogPropertiesAPIResponse produced by a service. Both handlers follow one path: Spring binds
 * the auth, version and collection headers, the path id, the locale query parameter and the JSON
 * array body, then @PreAuthorize checks the caller against the collection. Each method then copies
 * the values into a new CatalogPropertyRequestInternal and passes it to process. PUT goes to
 * UpdateCatalogPropertyService and PATCH to PatchUpdateCatalogPropertyService, and the only state
 * kept across requests is the injected services and the logger. initBinder adds property editors
 * for the filter and sort types to this controller's data binding.
 */
package com.renvazo.catalog.web;

import com.renvazo.catalog.model.exchange.request.CatalogPropertyRequest;
import com.renvazo.catalog.model.exchange.request.CatalogPropertyRequestInternal;
import com.renvazo.catalog.model.exchange.response.CatalogPropertiesAPIResponse;
import com.renvazo.catalog.service.PatchUpdateCatalogPropertyService;
import com.renvazo.catalog.service.UpdateCatalogPropertyService;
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
 * Catalog Property related API end points
 */
@SwaggerDefinition(info = @Info(title = "CatalogProperty Entity", version = "v8.0", description = "CatalogProperty Entity"))
@Api(value = "CatalogProperties", tags = {"Catalog Properties"})
@RestController
public class CatalogPropertyController {
    // Used only for debug-level entry and exit markers around each method.
    private static final Logger LOGGER = LoggerFactory
            .getLogger(CatalogPropertyController.class);

    // Receives every PUT request; it is field-injected, so the controller cannot be built outside
    // a Spring context unless this field is set some other way.
    @Autowired
    private UpdateCatalogPropertyService updateCatalogPropertyService;
    
    // Receives every PATCH request, with the same internal request type that the PUT service gets.
    @Autowired
    private PatchUpdateCatalogPropertyService patchCatalogPropertyUpdateService;
    



   
    /**
     * Updates the catalog property for the provided data
     */
    @ApiOperation(value = "${CatalogPropertyController.updateCatalogProperty.ApiOperation.value}", notes = "${CatalogPropertyController.updateCatalogProperty.ApiOperation.notes}", nickname = "replaceCatalogProperties")
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "Success", response = CatalogPropertiesAPIResponse.class)})
    @ResponseStatus(HttpStatus.ACCEPTED)
    @PreAuthorize("hasRoleForBusinessByCollectionId('ROLE_CATALOG_ADMIN', #collectionId) or hasPrivilegeForBusinessByCollectionId('catalog/update/catalog', #collectionId)")
    @PutMapping(value = "/catalogs/{catalogId}/properties")
    @Audit
    public ResponseEntity<CatalogPropertiesAPIResponse> updateCatalogProperty(
            @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
            @ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
            @ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
            @ApiParam(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) @PathVariable(value = "catalogId", required = true) String catalogId,
            @ApiParam(value = "${CatalogPropertyController.updateCatalogProperty.request.ApiParam.value}", required = true) @RequestBody(required = true) CatalogPropertyRequest[] requests,
            @ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale) {
        // Before this line runs, Spring has bound every argument and evaluated @PreAuthorize: the
        // caller must hold ROLE_CATALOG_ADMIN or the catalog/update/catalog privilege for the
        // collection named by the x-collection-id header, otherwise the service is never reached.
        // The expression reads #collectionId by parameter name, so renaming that parameter without
        // changing the expression breaks the check.
        LOGGER.debug("### {} {} ###", "updateCatalogProperty", "Entered");
        // A fresh internal request is built on each call, so nothing from one request carries over
        // into the next.
        CatalogPropertyRequestInternal catalogPropertyRequestInternal = new CatalogPropertyRequestInternal();

        // collectionId is a primitive long from a required header, so a missing or non-numeric
        // header fails binding before this method is entered, and the value here is never null.
        catalogPropertyRequestInternal.setCollectionId(collectionId);
        // The locale goes on as the raw query string, en_US when absent, while error messages from
        // the exception handler use the LocaleContextHolder locale, so the two can differ.
        catalogPropertyRequestInternal.setLocale(locale);
        catalogPropertyRequestInternal.setCatalogId(catalogId);
        // The raw x-auth-token header is forwarded unchanged inside the internal request.
        catalogPropertyRequestInternal.setAuthToken(authToken);
        // Arrays.asList wraps the bound array in a fixed-size list, so the service may replace
        // elements, but any add or remove throws UnsupportedOperationException. An empty JSON
        // array arrives as an empty list, while a missing body fails earlier because the body is
        // required and is answered with 400.
        catalogPropertyRequestInternal.setCatalogPropertyRequests(Arrays.asList(requests));
        // Exceptions thrown by the service leave this method untouched and are turned into error
        // responses by the controller advice, so no try block is needed here.
        CatalogPropertiesAPIResponse catalogPropertiesAPIResponse = updateCatalogPropertyService.process(catalogPropertyRequestInternal);
        LOGGER.debug("### {} {} ###", "updateCatalogProperty", "Exit");
        // The client receives this entity's 200 OK, because the status of a returned
        // ResponseEntity is applied when the body is written.
        return new ResponseEntity<CatalogPropertiesAPIResponse>(catalogPropertiesAPIResponse, HttpStatus.OK);
    }
    

    /**
     * Updates the catalog property for the provided data
     */
    @ApiOperation(value = "${CatalogPropertyController.patchUpdateCatalogProperty.ApiOperation.value}", notes = "${CatalogPropertyController.patchUpdateCatalogProperty.ApiOperation.notes}", nickname = "updateCatalogProperties")
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "Success", response = CatalogPropertiesAPIResponse.class)})
    @ResponseStatus(HttpStatus.ACCEPTED)
    @PreAuthorize("hasRoleForBusinessByCollectionId('ROLE_CATALOG_ADMIN', #collectionId) or hasPrivilegeForBusinessByCollectionId('catalog/update/catalog', #collectionId)")
    @PatchMapping(value = "/catalogs/{catalogId}/properties")
    @Audit
    public ResponseEntity<CatalogPropertiesAPIResponse> patchUpdateCatalogProperty(
            @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
            @ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
            @ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
            @ApiParam(value = "${CatalogSwagger.common.catalogId.ApiParam.value}", required = true) @PathVariable(value = "catalogId", required = true) String catalogId,
            @ApiParam(value = "${CatalogPropertyController.patchUpdateCatalogProperty.request.ApiParam.value}", required = true) @RequestBody(required = true) CatalogPropertyRequest[] requests,
            @ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale) {
        // PATCH runs the same steps as PUT, with the same authorization rule and argument binding;
        // only the service that receives the request differs.
        LOGGER.debug("### {} {} ###", "patchUpdateCatalogProperty", "Entered");
      
        CatalogPropertyRequestInternal catalogPropertyRequestInternal = new CatalogPropertyRequestInternal();
        
        catalogPropertyRequestInternal.setAuthToken(authToken);
        catalogPropertyRequestInternal.setCatalogId(catalogId);
        catalogPropertyRequestInternal.setCollectionId(collectionId);
        catalogPropertyRequestInternal.setLocale(locale);
        catalogPropertyRequestInternal.setCatalogId(catalogId);
        // The list wrapping is the same as on the PUT path, so the patch service gets a fixed-size
        // list backed by the bound array.
        catalogPropertyRequestInternal.setCatalogPropertyRequests(Arrays.asList(requests));
        // The result is returned as is, and any exception propagates to the controller advice just
        // as on the PUT path.
        CatalogPropertiesAPIResponse catalogPropertiesAPIResponse = patchCatalogPropertyUpdateService.process(catalogPropertyRequestInternal);
        LOGGER.debug("### {} {} ###", "patchUpdateCatalogProperty", "Exit");
        // As with PUT, the client receives the ResponseEntity status 200 OK.
        return new ResponseEntity<CatalogPropertiesAPIResponse>(catalogPropertiesAPIResponse, HttpStatus.OK);
    }
  
    

    // Spring calls this before binding each request handled by this controller, so the editors
    // apply only here. CustomWebEditor converts request text into EcomFilters and EcomSorts values
    // wherever a parameter of either type is bound.
    @InitBinder
    public void initBinder(WebDataBinder binder) {
        LOGGER.debug("### {} {} ###", "initBinder", "Entered");
        binder.registerCustomEditor(EcomFilters.class,
                new CustomWebEditor(EcomFilters.class));
        binder.registerCustomEditor(EcomSorts.class,
                new CustomWebEditor(EcomSorts.class));
        LOGGER.debug("### {} {} ###", "initBinder", "Exit");
    }
}
