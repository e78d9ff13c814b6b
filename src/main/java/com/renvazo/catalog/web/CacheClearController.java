/*
 * Serves GET /cacheClear. The handler copies the collection id, locale, auth token and optional
 * cacheKey into a new CacheClearRequestInternal and passes it to CacheClearService. The HttpStatus
 * the service returns becomes the response status, with no body. Access is checked against the
 * catalog/view/collection privilege for the collection in the x-collection-id header, and the call
 * is audited with locale left out.
 */
package com.renvazo.catalog.web;

import com.renvazo.catalog.model.exchange.request.CacheClearRequestInternal;
import com.renvazo.catalog.service.CacheClearService;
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
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@SwaggerDefinition(info = @Info(title = "Cache Clear", version = "v8.0", description = "Cache Clear"))
@Api(value = "Cache Clear", tags = { "Cache Clear" })
@RestController
public class CacheClearController {

    // Used only for the entry and exit debug markers of the two methods below.
    private static final Logger LOGGER = LoggerFactory.getLogger(CacheClearController.class);

    // The only collaborator; its process result decides the HTTP status of the cache-clear
    // response.
    @Autowired
    private CacheClearService cacheClearService;

    // Unlike the attribute endpoints, locale has no default here, so it is null when the query
    // parameter is omitted. cacheKey is optional and is also null when absent. The privilege check
    // uses the collection id parsed from the required header, so a non-numeric header fails
    // conversion before the check runs.
    @ApiOperation(value = "${CacheClearController.cacheClear.ApiOperation.value}", notes = "${CacheClearController.cacheClear.ApiOperation.notes}", nickname = "cacheClear")
    @ResponseStatus(HttpStatus.OK)
    @PreAuthorize(value = "hasPrivilegeForServiceAndCollection('catalog/view/collection','catalog', #collectionId)")
    @GetMapping(value = "/cacheClear")
    @Audit
    public ResponseEntity<HttpStatus> cacheClear(
            @ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) final long collectionId,
            @ApiParam(value = "${CatalogSwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false) @IgnoreAudit String locale,
            @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) final String authToken,
            @ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") final String versionId,
            @ApiParam(value = "${CacheClearController.cacheClear.cacheKey.ApiParam.value}", required = false) @RequestParam(value = "cacheKey", required = false) String cacheKey) {

        LOGGER.debug("### {} {} ###", "cacheClear", "Entered");

        // Built fresh for each call, so requests do not share state through it.
        CacheClearRequestInternal request = new CacheClearRequestInternal();
        request.setCollectionId(collectionId);
        request.setLocale(locale);
        request.setAuthToken(authToken);
        // A missing cacheKey is passed on as null, and the service decides what a null key means.
        request.setCacheKey(cacheKey);

        // The exit marker is written before the service runs, so it appears even when process
        // throws.
        LOGGER.debug("### {} {} ###", "cacheClear", "Exit");
        // The single-argument ResponseEntity constructor treats the service result as the status
        // code and sends no body. The client therefore receives the service's status rather than
        // the OK declared in @ResponseStatus.
        return new ResponseEntity<>(cacheClearService.process(request));
    }

    // Registers the same EcomFilters and EcomSorts editors as the attribute controller, scoped to
    // this controller's bindings only.
    @InitBinder
    public void initBinder(WebDataBinder binder) {
        LOGGER.debug("### {} {} ###", "initBinder", "Entered");
        binder.registerCustomEditor(EcomFilters.class, new CustomWebEditor(EcomFilters.class));
        binder.registerCustomEditor(EcomSorts.class, new CustomWebEditor(EcomSorts.class));
        LOGGER.debug("### {} {} ###", "initBinder", "Exit");
    }

}
