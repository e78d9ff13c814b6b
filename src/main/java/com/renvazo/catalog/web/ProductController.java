/*
 * Exposes REST endpoints to create, list, read, replace, partially update and delete products
 * under /catalogs/{catalogId}/projects/{projectId}/products. Each handler copies headers, path
 * variables and query parameters into a fresh ProductRequestInternal, and for calls with a body
 * onto the ProductRequest it wraps. It then hands that object to one injected service's process
 * method and wraps the result in a ResponseEntity. Spring Security evaluates each method's
 * @PreAuthorize expression against the x-collection-id header before the handler body runs.
 * initBinder registers the editors that turn the sort query parameter into an EcomSorts value
 * during binding.
 */
package com.renvazo.catalog.web;

import com.renvazo.catalog.model.exchange.Product;
import com.renvazo.catalog.model.exchange.request.ProductRequest;
import com.renvazo.catalog.model.exchange.request.ProductRequestInternal;
import com.renvazo.catalog.model.exchange.response.ProductsAPIResponse;
import com.renvazo.catalog.service.CreateProductService;
import com.renvazo.catalog.service.DeleteProductService;
import com.renvazo.catalog.service.FindAllProductService;
import com.renvazo.catalog.service.FindProductService;
import com.renvazo.catalog.service.PatchUpdateProductService;
import com.renvazo.catalog.service.UpdateProductService;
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

/**
 * The class-level Swagger annotations only describe the API in generated documentation and group
 * these handlers under the Products tag; they have no effect on routing or security. The six
 * service fields below are filled by Spring field injection. A ProductController built with new
 * outside the container would have null services, and each handler would fail with a
 * NullPointerException at its process call.
 */
@SwaggerDefinition(
        info = @Info(
                title = "Product Entity",
                version = "v8.0",
                description = "Product Entity"
        )
)
@Api(value="Products",tags = "Products")
@RestController
public class ProductController {

	/** The createProductService Object **/
	@Autowired
	private CreateProductService createProductService;

	/** The findProductAllService Object **/
	@Autowired
	private FindAllProductService findProductAllService;

	/** The findProductService Object **/
	@Autowired
	private FindProductService findProductService;

	/** The deleteProductService Object **/
	@Autowired
	private DeleteProductService deleteProductService;

	/** The updateProductService Object **/
	@Autowired
	private UpdateProductService updateProductService;

	/** The patchProductUpdateService Object **/
	@Autowired
	private PatchUpdateProductService patchProductUpdateService;

	/** The log Object **/
	private static final Logger LOGGER = LoggerFactory.getLogger(ProductController.class);

	/**
	 * Validate, Authorize and invokes createProductService
	 * 
	 * @param collectionId
	 * @param authToken
	 * @param versionId
	 * @param catalogId
	 * @param projectId
	 * @param request
	 * @param locale
	 * @return ResponseEntity<Product>
	 */
	@ApiOperation(
			value = "${ProductController.createProduct.ApiOperation.value}", 
			notes = "${ProductController.createProduct.ApiOperation.notes}", 
			nickname = "createProduct"
		)
	@ResponseStatus(HttpStatus.CREATED)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/collection','catalog', #collectionId) or hasPrivilegeForServiceAndCollection('catalog/view/catalog','catalog', #collectionId)")
	@PostMapping("/catalogs/{catalogId}/projects/{projectId}/products")
	@Audit
	public ResponseEntity<Product> createProduct(
			@ApiParam(
					value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", 
					required = true
				) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(
					value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", 
					required = true
				) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(
					value = "${CatalogSwagger.common.versionId.ApiParam.value}", 
					defaultValue = "8.8.1", 
					required = false
				) @RequestHeader(value = "x-version", required = false, defaultValue="8.8.1") String versionId,
			@ApiParam(
					value = "${CatalogSwagger.common.catalogId.ApiParam.value}", 
					required = true
				) @PathVariable(value = "catalogId", required = true) String catalogId,
			@ApiParam(
					value = "${CatalogSwagger.common.projectId.ApiParam.value}", 
					required = true
				) @PathVariable(value = "projectId", required = true) String projectId,
			@ApiParam(
					value = "${ProductController.createProduct.request.ApiParam.value}", 
					required = true
				) @RequestBody(required = true) ProductRequest request,
			@ApiParam(
					value = "${CatalogSwagger.common.locale.ApiParam.value}", 
					required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US")
			@IgnoreAudit String locale){
		// The logger's placeholders are filled only when debug logging is enabled, so these entry
		// and exit markers cost little when debug is off. Every handler in this class brackets its
		// work with the same pair. A missing or non-numeric x-collection-id header, or a missing
		// token, fails binding before this line is reached.
		LOGGER.debug("### {} {} ###","createProduct","Entered");
		// A new internal request is built on every call and never stored on the controller, so
		// header values from one request cannot carry over into another.
		ProductRequestInternal productRequestInternal = new ProductRequestInternal();
		// The body's collection, catalog and project fields are overwritten from the header and
		// path. Any value the client put in those fields is discarded: a POST to
		// /catalogs/c1/projects/p1/products whose body names catalog x reaches the service with
		// catalog c1.
		request.setCollectionId(collectionId);
		request.setCatalogId(catalogId);
		request.setProjectId(projectId);
		// For create, catalog and project travel only inside the wrapped ProductRequest. The
		// internal object's own catalog, project and identifier fields are left unset here, unlike
		// the list and get handlers, which fill them directly.
		productRequestInternal.setProductRequest(request);
		// The collection id is placed on both the wrapped body and the wrapper, so both carry the
		// same x-collection-id value.
		productRequestInternal.setCollectionId(collectionId);
		// Locale falls back to en_US when the query parameter is absent. Its @IgnoreAudit marker
		// keeps it out of the audited parameters of this @Audit method.
		productRequestInternal.setLocale(locale);
		// The raw x-auth-token header is passed through unchanged for the service to use. The
		// @PreAuthorize privilege check has already run by the time this executes.
		productRequestInternal.setAuthToken(authToken);
		// Any exception thrown by the service propagates out of the handler uncaught. In that case
		// the exit log line and the 201 response below are skipped, and turning the exception into
		// an HTTP error is left to Spring's exception handling.
		Product productResponse = createProductService.process(productRequestInternal);
		LOGGER.debug("### {} {} ###","createProduct","Exit");
		// The 201 Created carried by the ResponseEntity matches the @ResponseStatus declared on
		// this method; the body is the Product the service returned.
		return new ResponseEntity<>(productResponse,HttpStatus.CREATED);
	}
	
	/**
	 * Validate, Authorize and invokes findProductAllService
	 * 
	 * @param collectionId
	 * @param authToken
	 * @param versionId
	 * @param page 
	 * @param size 
	 * @param sort 
	 * @param filters 
	 * @param catalogId
	 * @param projectId
	 * @param locale
	 * @return ResponseEntity<ProductsAPIResponse>
	 */
	@ApiOperation(
			value = "${ProductController.findAllProduct.ApiOperation.value}", 
			notes = "${ProductController.findAllProduct.ApiOperation.notes}", 
			nickname = "getProducts"
		)
	@ResponseStatus(HttpStatus.OK)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/collection','catalog', #collectionId) or hasPrivilegeForServiceAndCollection('catalog/view/catalog','catalog', #collectionId)")
	@GetMapping("/catalogs/{catalogId}/projects/{projectId}/products")
	@Audit
	public ResponseEntity<ProductsAPIResponse> findAllProduct(
			@ApiParam(
					value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", 
					required = true
				) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(
					value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", 
					required = true
				) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(
					value = "${CatalogSwagger.common.versionId.ApiParam.value}", 
					defaultValue = "8.8.1", 
					required = false
				) @RequestHeader(value = "x-version", required = false, defaultValue="8.8.1") String versionId,
			@ApiParam(
					value = "Specifies the page number to be retrieved where the size of the page must be specified by the parameter size, offset, or pageSize. The first page starts with the value \"1\".", 
					required = false) 
			@RequestParam(value = "page", required = false, defaultValue = "1") int page,
			@ApiParam(
					value = "Indicates the number of documents being retrieved on the corresponding page specified by the page parameter.", 
					defaultValue = "10", 
					required = false) 
			@RequestParam(value = "size", required = false, defaultValue = "10") int size,
			@ApiParam(
					value = "${CatalogSwagger.common.sort.ApiParam.value}", 
					required = false) 
			@RequestParam(value = "sort", required = false) EcomSorts sort,
			@ApiParam(
					value = "${CatalogSwagger.common.filter.ApiParam.value}", 
					required = false)
			@RequestParam(value = "filters", required = false) String filters,
			@ApiParam(
					value = "${CatalogSwagger.common.catalogId.ApiParam.value}", 
					required = true
				) @PathVariable(value = "catalogId", required = true) String catalogId,
			@ApiParam(
					value = "${CatalogSwagger.common.projectId.ApiParam.value}", 
					required = true
				) @PathVariable(value = "projectId", required = true) String projectId,
			@ApiParam(
					value = "${CatalogSwagger.common.locale.ApiParam.value}", 
					required = false) 
			@RequestParam(value = "locale", required = false) @IgnoreAudit String locale
		){
		// The list handler takes no request body, so everything it forwards comes from headers,
		// the path and query parameters. The privilege expression is the same one used by all six
		// handlers: either of the two privileges for the header's collection lets the call
		// through.
		LOGGER.debug("### {} {} ###","findAllProduct","Entered");
		// No ProductRequest is wrapped here. Catalog, project, paging, sort and filters are all
		// set directly on the internal request.
		ProductRequestInternal productRequestInternalRequest = new ProductRequestInternal();
		// Page and size default to 1 and 10 and are forwarded as received, with no range check in
		// this method. A request with no paging parameters asks for page 1 with 10 items, while
		// page=0 or a negative size reaches the service unchanged.
		productRequestInternalRequest.setPage(page);
		productRequestInternalRequest.setSize(size);
		productRequestInternalRequest.setCollectionId(collectionId);
		// Locale has no default on this endpoint, unlike create, delete and the two updates. It is
		// null when the query parameter is omitted.
		productRequestInternalRequest.setLocale(locale);
		productRequestInternalRequest.setAuthToken(authToken);
		productRequestInternalRequest.setCatalogId(catalogId);
		productRequestInternalRequest.setProjectId(projectId);
		// Filters are forwarded exactly as received, as a String, or as null when the parameter is
		// absent.
		productRequestInternalRequest.setFilters(filters);
		// Sort arrives already converted to EcomSorts by the CustomWebEditor registered in
		// initBinder, or as null when the parameter is omitted.
		productRequestInternalRequest.setSort(sort);
		// The list service returns a ProductsAPIResponse rather than a single Product, and that
		// object is passed straight into the response body.
		ProductsAPIResponse productsAPIResponse = findProductAllService.process(productRequestInternalRequest);
		LOGGER.debug("### {} {} ###","findAllProduct","Exit");
		// The method returns 200 OK, matching its @ResponseStatus.
		return new ResponseEntity<>(productsAPIResponse,HttpStatus.OK);
	}
	
	/**
	 * Validate, Authorize and invokes findProductService
	 * 
	 * @param collectionId
	 * @param authToken
	 * @param versionId
	 * @param catalogId
	 * @param projectId
	 * @param productId
	 * @param locale
	 * @return ResponseEntity<Product>
	 */
	@ApiOperation(
			value = "${ProductController.getProductById.ApiOperation.value}", 
			notes = "${ProductController.getProductById.ApiOperation.notes}", 
			nickname = "getProduct"
		)
	@ResponseStatus(HttpStatus.OK)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/collection','catalog', #collectionId) or hasPrivilegeForServiceAndCollection('catalog/view/catalog','catalog', #collectionId)")
	@GetMapping("/catalogs/{catalogId}/projects/{projectId}/products/{productId}")
	@Audit
	public ResponseEntity<Product> getProductById(
			@ApiParam(
					value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", 
					required = true
				) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(
					value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", 
					required = true
				) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(
					value = "${CatalogSwagger.common.versionId.ApiParam.value}", 
					defaultValue = "8.8.1", 
					required = false
				) @RequestHeader(value = "x-version", required = false, defaultValue="8.8.1") String versionId,
			@ApiParam(
					value = "${CatalogSwagger.common.catalogId.ApiParam.value}", 
					required = true
				) @PathVariable(value = "catalogId", required = true) String catalogId,
			@ApiParam(
					value = "${CatalogSwagger.common.projectId.ApiParam.value}", 
					required = true
				) @PathVariable(value = "projectId", required = true) String projectId,
			@ApiParam(
					value = "${CatalogSwagger.common.productId.ApiParam.value}", 
					required = true
				) @PathVariable(value = "productId", required = true) String productId,
			@ApiParam(
					value = "${CatalogSwagger.common.locale.ApiParam.value}", 
					required = false) 
			@RequestParam(value = "locale", required = false) @IgnoreAudit String locale
		) {
		// A single-product read follows the same shape as the list handler, minus paging, sort and
		// filters, plus the product id from the path.
		LOGGER.debug("### {} {} ###","getProductById","Entered");
		// Lookups carry the product id as the identifier field of the internal request. No
		// ProductRequest body is involved.
		ProductRequestInternal productRequestInternalRequest = new ProductRequestInternal();
		// The {productId} path segment becomes the identifier, so the product read is always the
		// one named in the URL.
		productRequestInternalRequest.setIdentifier(productId);
		productRequestInternalRequest.setCollectionId(collectionId);
		// As in the list handler, locale has no default here and is null when omitted.
		productRequestInternalRequest.setLocale(locale);
		productRequestInternalRequest.setAuthToken(authToken);
		productRequestInternalRequest.setProjectId(projectId);
		productRequestInternalRequest.setCatalogId(catalogId);
		// The Product returned by the find service becomes the response body as is. Any exception
		// it throws skips the exit log and the 200 response.
		Product productResponse = findProductService.process(productRequestInternalRequest);
		LOGGER.debug("### {} {} ###","getProductById","Exit");
		// The method returns 200 OK with the found product.
		return new ResponseEntity<>(productResponse,HttpStatus.OK);
	}
	
	/**
	 * Validate, Authorize and invokes deleteProductService
	 * 
	 * @param collectionId
	 * @param authToken
	 * @param versionId
	 * @param projectId
	 * @param catalogId
	 * @param productid
	 * @param locale
	 * @return ResponseEntity<HttpStatus>
	 */
	@ApiOperation(
			value = "${ProductController.deleteProduct.ApiOperation.value}", 
			notes = "${ProductController.deleteProduct.ApiOperation.notes}", 
			nickname = "deleteProduct"
		)
	@ResponseStatus(HttpStatus.OK)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/collection','catalog', #collectionId) or hasPrivilegeForServiceAndCollection('catalog/view/catalog','catalog', #collectionId)")
	@DeleteMapping("/catalogs/{catalogId}/projects/{projectId}/products/{productId}")
	@Audit
	public ResponseEntity<HttpStatus> deleteProduct(
			@ApiParam(
					value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", 
					required = true
				) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(
					value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", 
					required = true
				) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(
					value = "${CatalogSwagger.common.versionId.ApiParam.value}", 
					defaultValue = "8.8.1", 
					required = false
				) @RequestHeader(value = "x-version", required = false, defaultValue="8.8.1") String versionId,
			@ApiParam(
					value = "${CatalogSwagger.common.projectId.ApiParam.value}", 
					required = true
				) @PathVariable(value = "projectId", required = true) String projectId,
			@ApiParam(
					value = "${CatalogSwagger.common.catalogId.ApiParam.value}", 
					required = true
				) @PathVariable(value = "catalogId", required = true) String catalogId,
			@ApiParam(
					value = "${CatalogSwagger.common.productId.ApiParam.value}", 
					required = true
				) @PathVariable(value = "productId", required = true) String productid,
			@ApiParam(
					value = "${CatalogSwagger.common.locale.ApiParam.value}", 
					required = false) 
			@RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale
		){
		// Delete builds the same kind of internal request as the get handler. Its locale defaults
		// to en_US instead of null.
		LOGGER.debug("### {} {} ###","deleteProduct","Entered");
		// Only identifiers, locale and token are needed for a delete, so no ProductRequest is
		// wrapped.
		ProductRequestInternal productRequestInternalRequest = new ProductRequestInternal();
		// The {productId} path segment, bound to the parameter named productid, becomes the
		// identifier of the product to remove.
		productRequestInternalRequest.setIdentifier(productid);
		productRequestInternalRequest.setCollectionId(collectionId);
		// Locale here is en_US when the query parameter is absent.
		productRequestInternalRequest.setLocale(locale);
		productRequestInternalRequest.setAuthToken(authToken);
		productRequestInternalRequest.setProjectId(projectId);
		productRequestInternalRequest.setCatalogId(catalogId);
		productRequestInternalRequest.setIdentifier(productid);
		// Whatever the delete service returns is not used. The handler's only output is the
		// status, and an exception from the service skips it.
		deleteProductService.process(productRequestInternalRequest);
		LOGGER.debug("### {} {} ###","deleteProduct","Exit");
		// The response has an empty body and status 204 No Content.
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	
	/**
	 * Validate, Authorize and invokes updateProductService
	 * 
	 * @param collectionId
	 * @param authToken
	 * @param versionId
	 * @param projectId
	 * @param catalogId
	 * @param productId
	 * @param request
	 * @param locale
	 * @return ResponseEntity<Product>
	 */
	@ApiOperation(
			value = "${ProductController.updateProduct.ApiOperation.value}", 
			notes = "${ProductController.updateProduct.ApiOperation.notes}", 
			nickname = "replaceProduct"
		)
	@ApiResponses(
        value = { 
        		@ApiResponse(code = 200, message = "Success", response = Product.class)
        })
	@ResponseStatus(HttpStatus.ACCEPTED)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/collection','catalog', #collectionId) or hasPrivilegeForServiceAndCollection('catalog/view/catalog','catalog', #collectionId)")
	@PutMapping("/catalogs/{catalogId}/projects/{projectId}/products/{productId}")
	@Audit
	public ResponseEntity<Product> updateProduct(
			@ApiParam(
					value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", 
					required = true
				) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(
					value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", 
					required = true
				) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(
					value = "${CatalogSwagger.common.versionId.ApiParam.value}", 
					defaultValue = "8.8.1", 
					required = false
				) @RequestHeader(value = "x-version", required = false, defaultValue="8.8.1") String versionId,
			@ApiParam(
					value = "${CatalogSwagger.common.projectId.ApiParam.value}", 
					required = true
				) @PathVariable(value = "projectId", required = true) String projectId,
			@ApiParam(
					value = "${CatalogSwagger.common.catalogId.ApiParam.value}", 
					required = true
				) @PathVariable(value = "catalogId", required = true) String catalogId,
			@ApiParam(
					value = "${CatalogSwagger.common.productId.ApiParam.value}", 
					required = true
				) @PathVariable(value = "productId", required = true) String productId,
			@ApiParam(
					value = "${ProductController.updateProduct.request.ApiParam.value}", 
					required = true
				) @RequestBody(required = true) ProductRequest request,
			@ApiParam(
					value = "${CatalogSwagger.common.locale.ApiParam.value}", 
					required = false) 
			@RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale
		) {
		// The full-replace handler mirrors create, but also takes the product id from the path and
		// uses the update service.
		LOGGER.debug("### {} {} ###","updateProduct","Entered");
		// As with create, the body is wrapped inside a fresh internal request, which then carries
		// the token and collection alongside it.
		ProductRequestInternal productRequestInternal = new ProductRequestInternal();
		// Locale defaults to en_US when the query parameter is absent.
		productRequestInternal.setLocale(locale);
		// Header and path values overwrite the matching body fields, so the product touched is
		// always the one named in the URL. For a PUT to .../products/p9 whose body names
		// identifier p7, the identifier is replaced by p9 before the service sees it.
		request.setCollectionId(collectionId);
		request.setCatalogId(catalogId);
		request.setIdentifier(productId);
		request.setProjectId(projectId);
		// The collection id is set on both the wrapper and the wrapped body, as in create.
		productRequestInternal.setCollectionId(collectionId);
		productRequestInternal.setAuthToken(authToken);
		// The body must be wrapped before process is called, because the service receives only the
		// internal request.
		productRequestInternal.setProductRequest(request);
		// The update service returns the resulting Product, which becomes the response body.
		Product productResponse = updateProductService.process(productRequestInternal);
		LOGGER.debug("### {} {} ###","updateProduct","Exit");
		// The method returns 200 OK with the service's Product, matching the 200 entry in
		// @ApiResponses.
		return new ResponseEntity<>(productResponse, HttpStatus.OK);
	}
	/**
	 * Validate, Authorize and invokes patchProductUpdateService
	 * 
	 * @param collectionId
	 * @param authToken
	 * @param versionId
	 * @param catalogId
	 * @param productId
	 * @param projectId
	 * @param request
	 * @param locale
	 * @return ResponseEntity<Product>
	 */
	@ApiOperation(
			value = "${ProductController.patchUpdateProduct.ApiOperation.value}", 
			notes = "${ProductController.patchUpdateProduct.ApiOperation.notes}", 
			nickname = "updateProduct"
		)
	@ApiResponses(
        value = { 
        		@ApiResponse(code = 200, message = "Success", response = Product.class)
        })
	@ResponseStatus(HttpStatus.ACCEPTED)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/collection','catalog', #collectionId) or hasPrivilegeForServiceAndCollection('catalog/view/catalog','catalog', #collectionId)")
	@PatchMapping("/catalogs/{catalogId}/projects/{projectId}/products/{productId}")
	@Audit
	public ResponseEntity<Product> patchUpdateProduct(
			@ApiParam(
					value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", 
					required = true
				) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(
					value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", 
					required = true
				) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(
					value = "${CatalogSwagger.common.versionId.ApiParam.value}", 
					defaultValue = "8.8.1", 
					required = false
				) @RequestHeader(value = "x-version", required = false, defaultValue="8.8.1") String versionId,
			@ApiParam(
					value = "${CatalogSwagger.common.catalogId.ApiParam.value}", 
					required = true
				) @PathVariable(value = "catalogId", required = true) String catalogId,
			@ApiParam(value = "${CatalogSwagger.common.productId.ApiParam.value}", 
					required = true
				) @PathVariable(value = "productId", required = true) String productId,
			@ApiParam(
					value = "${CatalogSwagger.common.projectId.ApiParam.value}", 
					required = true
				) @PathVariable(value = "projectId", required = true) String projectId,
			@ApiParam(
					value = "${ProductController.patchUpdateProduct.request.ApiParam.value}", 
					required = true
				) @RequestBody(required = true) ProductRequest request,
			@ApiParam(
					value = "${CatalogSwagger.common.locale.ApiParam.value}", 
					required = false) 
			@RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale
		) {
		// The partial-update handler fills the request exactly as the full-replace handler does.
		// Only the service it calls, the patch update service, differs.
		LOGGER.debug("### {} {} ###","patchUpdateProduct","Entered");
		// A fresh internal request is built per call; nothing from a previous patch is reused.
		ProductRequestInternal productRequestInternal = new ProductRequestInternal();
		// The collection, catalog, project and product id from the header and path overwrite the
		// same fields in the client's body, so a body naming another product cannot redirect the
		// patch.
		request.setCollectionId(collectionId);
		// Locale defaults to en_US when absent.
		productRequestInternal.setLocale(locale);
		request.setCatalogId(catalogId);
		request.setProjectId(projectId);
		request.setIdentifier(productId);
		// All of the setters above and below run before process, which is the only point at which
		// the service receives the request.
		productRequestInternal.setCollectionId(collectionId);
		productRequestInternal.setAuthToken(authToken);
		// The client's body, now carrying the URL's identifiers, is the payload the patch service
		// works from.
		productRequestInternal.setProductRequest(request);
		// The patch service returns the resulting Product. Any exception it throws propagates to
		// Spring, skipping the exit log and the response.
		Product productResponse = patchProductUpdateService.process(productRequestInternal);
		LOGGER.debug("### {} {} ###","patchUpdateProduct","Exit");
		// The method returns 200 OK with the patched product.
		return new ResponseEntity<>(productResponse, HttpStatus.OK);
	}

	/**
	 * Registers custom editors for filter and sort request parameters
	 * 
	 * @param binder
	 */
	@InitBinder
	public void initBinder(final WebDataBinder binder) {
		// Spring invokes this @InitBinder method each time it creates a data binder for this
		// controller's handlers. That happens before arguments such as sort are converted, not
		// once at startup.
		LOGGER.debug("### {} {} ###","initBinder","Entered");
		// Each registration ties a target type to a CustomWebEditor built for that same type. How
		// the text is parsed is defined by CustomWebEditor.
		binder.registerCustomEditor(EcomFilters.class, new CustomWebEditor(EcomFilters.class));
		// This registration is what lets the list handler declare its sort query parameter as
		// EcomSorts instead of a String.
		binder.registerCustomEditor(EcomSorts.class, new CustomWebEditor(EcomSorts.class));
		// The editors stay registered on the binder for the current binding only, so each
		// request's binder gets its own pair.
		LOGGER.debug("### {} {} ###","initBinder","Exit");
	}

}
