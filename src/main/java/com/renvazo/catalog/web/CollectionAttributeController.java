/*
 * Serves the list of collection attributes through GET /collections/properties. The handler checks
 * access against the businessId query parameter and copies that id and the locale header into a
 * CollectionAttributeRequestInternal. It returns the list produced by the injected service as a
 * 200 response.
 */
package com.renvazo.catalog.web;

import com.renvazo.catalog.model.exchange.CollectionAttribute;
import com.renvazo.catalog.model.exchange.request.CollectionAttributeRequestInternal;
import com.renvazo.catalog.service.FindAllCollectionAttributesService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.Info;
import io.swagger.annotations.SwaggerDefinition;

import java.util.List;

import org.audit4j.core.annotation.Audit;
import org.audit4j.core.annotation.IgnoreAudit;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@SwaggerDefinition(info=@Info(title="CollectionProperties Entity",version="v8.0",description="CollectionProperties Entity"))
@Api(value="CollectionAttributes",tags={"CollectionAttributes"})
@RestController
@RequestMapping(value = "/collections")
public class CollectionAttributeController {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionAttributeController.class);

	// Spring injects this field. It is the only service this controller calls.
	@Autowired
	private FindAllCollectionAttributesService findAllCollectionAttributesService;

	
	// Spring creates this controller as a singleton bean by default, so this debug line normally
	// marks construction once, not each request.
	public CollectionAttributeController() {
		LOGGER.debug("### {} {} ###", "CollectionAttributeController", "Entered");
	}
	
	// Access is granted if the caller has the view privilege for the business or holds the catalog
	// admin role for it. businessId defaults to 0, so a request without it is checked against
	// business 0. The locale header sets both required=true and a default; in Spring a default
	// value makes the header optional, so a missing header gives en_US.
	@ApiOperation(value = "${CollectionAttributeController.findAllCollectionProperties.ApiOperation.value}", notes = "${CollectionAttributeController.findAllCollectionProperties.ApiOperation.notes}", nickname = "getCollectionAttributes")
	@ResponseStatus(HttpStatus.OK)
	@PreAuthorize("hasPrivilegeForBusinessById('catalog/view/collectionattribute', #businessId) or hasRoleForBusinessById('ROLE_CATALOG_ADMIN', #businessId)") 
	@GetMapping(value = "/properties")
	@Audit
	public ResponseEntity<List<CollectionAttribute>> findAllCollectionProperties(
			@ApiParam(value="Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>",required=true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${CatalogSwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "Holds a valid business identifier. A business is typically a customer who has signed up with Contoso to launch a commerce store or a digital experience. A Contoso Platform instance can have multiple businesses under which there can be multiple stores. A store is a logical entity which binds all the services together to bring in a storefront experience.", required = false, defaultValue = "0")@RequestParam(value = "businessId", required = false, defaultValue = "0") long businessId,
			@ApiParam(value = "${CollectionAttributeController.findAllCollectionProperties.locale.ApiParam.value}") @RequestHeader(value = "locale", required = true, defaultValue = "en_US") @IgnoreAudit String locale)
			 {
		LOGGER.debug("### {} {} ###", "findAllCollectionProperties", "Entered");
		
		// A fresh request object per call. Only the business id and locale are set on it before it
		// reaches the service.
		CollectionAttributeRequestInternal collectionAttributeRequestInternal = new CollectionAttributeRequestInternal();
		collectionAttributeRequestInternal.setBusinessId(businessId);
		collectionAttributeRequestInternal.setLocale(locale);
		
		// The suppression covers assigning the service's result to a typed List. The element type
		// is not checked at this point, so a mismatch would only show up when the elements are
		// read.
		@SuppressWarnings("unchecked")
		List<CollectionAttribute> collectionAttributesAPIResponse = this.findAllCollectionAttributesService.process(collectionAttributeRequestInternal);

		LOGGER.debug("### {} {} ###", "findAllCollectionProperties", "Exit");
		// The list is returned as it is with status 200, so an empty list is still a successful
		// response.
		return new ResponseEntity<List<CollectionAttribute>>(collectionAttributesAPIResponse,HttpStatus.OK);

	}
	
	
}
