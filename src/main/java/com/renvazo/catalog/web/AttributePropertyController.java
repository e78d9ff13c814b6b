/*
 * Serves PUT and PATCH on /attributes/{attributeId}/properties, which differ only in the service
 * that handles them. Each handler copies the auth token, collection id, locale, path attribute id
 * and the request-body array into a new AttributePropertyRequestInternal. It then passes that
 * object to its service's process method and returns the result with status 202. Both handlers
 * check the same privilege against the x-collection-id header and are audited, with locale left
 * out of the audit record. The binder setup lets EcomFilters and EcomSorts values be converted
 * from request strings for this controller.
 */
package com.renvazo.catalog.web;

import com.renvazo.catalog.model.exchange.request.AttributePropertyRequest;
import com.renvazo.catalog.model.exchange.request.AttributePropertyRequestInternal;
import com.renvazo.catalog.model.exchange.response.AttributePropertiesAPIResponse;
import com.renvazo.catalog.service.PatchUpdateAttributePropertyService;
import com.renvazo.catalog.service.UpdateAttributePropertyService;
import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.util.CustomWebEditor;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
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
 * Spring creates one instance of this controller and calls its handlers from any request thread.
 * The handlers only read the two injected service fields and keep each request's data in local
 * variables, so nothing is shared between calls.
 */
@SwaggerDefinition(info = @Info(title = "AttributeProperty Entity", version = "v8.0", description = "AttributeProperty Entity"))
@Api(value = "AttributeProperties", tags = {"Attribute Properties"})
@RestController
public class AttributePropertyController {

    // Used only for the entry and exit debug markers, each formatted as "### <method> <phase>
    // ###".
    private static final Logger LOGGER = LoggerFactory.getLogger(AttributePropertyController.class);

    // Called only by updateAttributeProperty, the PUT handler.
    @Autowired
    private UpdateAttributePropertyService updateAttributePropertyService;

    // Called only by patchUpdateAttributeProperty, the PATCH handler.
    @Autowired
    private PatchUpdateAttributePropertyService patchAttributePropertyUpdateService;

    // PreAuthorize reads #collectionId, which is the x-collection-id header already converted to a
    // long, so the privilege check runs before the method body. A header that cannot be parsed as
    // a long fails conversion, and the method is never entered. When the locale query parameter is
    // absent it is bound as en_US, so the handler always receives a non-null locale. The x-version
    // header defaults to 8.8.1 when it is absent.
    @ApiOperation(value = "${AttributePropertyController.updateAttributeProperty.ApiOperation.value}", notes = "${AttributePropertyController.updateAttributeProperty.ApiOperation.notes}", nickname = "replaceAttributeProperties")
    @ResponseStatus(HttpStatus.ACCEPTED)
    @PreAuthorize(value = "hasPrivilegeForServiceAndCollection('catalog/update/attribute','catalog', #collectionId)")
    @PutMapping(value = "/attributes/{attributeId}/properties")
    @Audit
    public ResponseEntity<AttributePropertiesAPIResponse> updateAttributeProperty(
                                                                                  @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) final String authToken,
                                                                                  @ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") final String versionId,
                                                                                  @ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) final long collectionId,
                                                                                  @ApiParam(value = "${CatalogSwagger.common.attributeId.ApiParam.value}", required = true) @PathVariable(value = "attributeId", required = true) final String attributeId,
                                                                                  @ApiParam(value = "${AttributePropertyController.updateAttributeProperty.request.ApiParam.value}", required = true) @RequestBody(required = true) final AttributePropertyRequest[] requests,
                                                                                  @ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale) {

        // Logs only on entry; if the service call below throws, the matching exit line is never
        // written.
        LOGGER.debug("### {} {} ###", "updateAttributeProperty", "Entered");

        // A new internal request is built on every call, so concurrent requests never share or
        // overwrite each other's fields.
        final AttributePropertyRequestInternal attributePropertyRequestInternal = new AttributePropertyRequestInternal();
        attributePropertyRequestInternal.setAuthToken(authToken);
        attributePropertyRequestInternal.setCollectionId(collectionId);
        attributePropertyRequestInternal.setLocale(locale);
        attributePropertyRequestInternal.setAttributeId(attributeId);
        // Arrays.asList returns a fixed-size list backed by the request array, so the service can
        // replace elements but cannot add or remove them without an UnsupportedOperationException.
        // Because the body is required, a missing body is rejected before this point. An empty
        // JSON array reaches the service as an empty list, and JSON null entries become null
        // elements.
        attributePropertyRequestInternal.setAttributePropertiesRequest(Arrays.asList(requests));

        // Whatever the service returns becomes the response body unchanged, and any exception it
        // throws propagates out of the handler.
        AttributePropertiesAPIResponse attributePropertiesAPIResponse = updateAttributePropertyService.process(attributePropertyRequestInternal);

        LOGGER.debug("### {} {} ###", "updateAttributeProperty", "Exit");
        // The entity's status is 202, the same value declared in @ResponseStatus, so the client
        // sees Accepted whether or not the service changed anything.
        return new ResponseEntity<>(attributePropertiesAPIResponse, HttpStatus.ACCEPTED);
    }

    // Same path, privilege, audit behaviour and header and locale defaults as the PUT handler;
    // only the service called at the end differs.
    @ApiOperation(value = "${AttributePropertyController.patchUpdateAttributeProperty.ApiOperation.value}", notes = "${AttributePropertyController.patchUpdateAttributeProperty.ApiOperation.notes}", nickname = "updateAttributeProperties")
    @ResponseStatus(HttpStatus.ACCEPTED)
    @PreAuthorize(value = "hasPrivilegeForServiceAndCollection('catalog/update/attribute','catalog', #collectionId)")
    @PatchMapping(value = "/attributes/{attributeId}/properties")
    @Audit
    public ResponseEntity<AttributePropertiesAPIResponse> patchUpdateAttributeProperty(
                                                                                       @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) final String authToken,
                                                                                       @ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") final String versionId,
                                                                                       @ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) final long collectionId,
                                                                                       @ApiParam(value = "${CatalogSwagger.common.attributeId.ApiParam.value}", required = true) @PathVariable(value = "attributeId", required = true) final String attributeId,
                                                                                       @ApiParam(value = "${AttributePropertyController.patchUpdateAttributeProperty.request.ApiParam.value}", required = true) @RequestBody(required = true) final AttributePropertyRequest[] requests,
                                                                                       @ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale) {

        LOGGER.debug("### {} {} ###", "patchUpdateAttributeProperty", "Entered");

        // Filled exactly as in the PUT handler, so both services receive the same shape of input
        // for the same request.
        final AttributePropertyRequestInternal attributePropertyRequestInternal = new AttributePropertyRequestInternal();
        attributePropertyRequestInternal.setAuthToken(authToken);
        attributePropertyRequestInternal.setCollectionId(collectionId);
        attributePropertyRequestInternal.setLocale(locale);
        attributePropertyRequestInternal.setAttributeId(attributeId);
        // As in the PUT handler, this list is fixed-size and backed by the body array.
        attributePropertyRequestInternal.setAttributePropertiesRequest(Arrays.asList(requests));

        // The PATCH service returns the same response type as the PUT service, so both endpoints
        // produce the same response shape.
        AttributePropertiesAPIResponse attributePropertiesAPIResponse = patchAttributePropertyUpdateService.process(attributePropertyRequestInternal);

        LOGGER.debug("### {} {} ###", "patchUpdateAttributeProperty", "Exit");
        return new ResponseEntity<>(attributePropertiesAPIResponse, HttpStatus.ACCEPTED);
    }

    // Spring calls this method when it creates a data binder for a request handled by this
    // controller, and the editors it registers apply only to this controller's bindings.
    // Registering CustomWebEditor for EcomFilters and EcomSorts lets request values of those types
    // be converted from their string form.
    @InitBinder
    public void initBinder(WebDataBinder binder) {
        LOGGER.debug("### {} {} ###", "initBinder", "Entered");
        binder.registerCustomEditor(EcomFilters.class, new CustomWebEditor(EcomFilters.class));
        binder.registerCustomEditor(EcomSorts.class, new CustomWebEditor(EcomSorts.class));
        LOGGER.debug("### {} {} ###", "initBinder", "Exit");
    }

}
