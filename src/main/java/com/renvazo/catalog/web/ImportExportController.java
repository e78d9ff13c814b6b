/*
 * Serves a downloadable sample catalog sheet. The GET handler gathers the collection id from a
 * header, the requested export type, the locale and the caller's token into an
 * ImportExportRequestInternal. It then asks ExportSampleCatalogSheetService to produce the file
 * and sends it back as an octet-stream attachment. The service's response supplies both the stream
 * and the file name used in the Content-Disposition header. The binder setup matches the one in
 * the collection property controller.
 */
package com.renvazo.catalog.web;

import com.renvazo.catalog.model.ImportExportType;
import com.renvazo.catalog.model.exchange.request.ImportExportRequestInternal;
import com.renvazo.catalog.model.exchange.response.CatalogFileAPIResponse;
import com.renvazo.catalog.service.ExportSampleCatalogSheetService;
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
import org.springframework.core.io.InputStreamResource;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * This controller defines the API for exporting the sample catalog sheet
 *
 */
@SwaggerDefinition
(
	info = @Info(title ="Catalog Sample Import Export" , version = "v8.0", description ="Catalog Sample Import Export") 
)
@Api(value="Catalog Export", tags = "Catalog Export")
@RestController
public class ImportExportController {
	
	// Static logger for the Entered and Exit debug traces of both methods.
	private static final Logger LOGGER = LoggerFactory.getLogger(ImportExportController.class);
	
	// Field-injected, and the only collaborator; it is called once for each export request.
	@Autowired
	private ExportSampleCatalogSheetService exportCatalogService ;
	
	// The unchecked suppression covers the raw ResponseEntity built at the end of this method. The
	// class has no @RequestMapping, so /export is served at the root path. collectionId comes from
	// the x-collection-id header rather than the path, and the @PreAuthorize expression still
	// resolves it by the parameter name collectionId. An absent importExportType defaults to ALL;
	// locale has no defaultValue in @RequestParam.
	@SuppressWarnings("unchecked")
	@ApiOperation
	(
		value = "${ImportExportController.exportSampleCatalogListSheetById.ApiOperation.value}", 
		notes = "${ImportExportController.exportSampleCatalogListSheetById.ApiOperation.notes}",
		nickname = "exportCatalogSheet",
		produces = MediaType.APPLICATION_OCTET_STREAM_VALUE
	)
	@ResponseStatus(HttpStatus.OK)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('catalog/view/catalog','catalog', #collectionId)")
	@GetMapping(value = "/export")
	@Audit
	public ResponseEntity<InputStreamResource> exportSampleCatalogListSheetById
	(
		@ApiParam
		(
			value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.",
			required = true
		)
		@RequestHeader
		(
			value = "x-collection-id",
			required = true
		)
		long collectionId,
		
		@ApiParam
		(
			value = "${ImportExportController.exportSampleCatalogListSheetById.importExportType.ApiParam.value}",
			defaultValue = "ALL",
			required = false
		)
		@RequestParam
		(
			value = "importExportType",
			required = false,
			defaultValue = "ALL"
		)
		@IgnoreAudit ImportExportType importExportType,
		
		@ApiParam
		(
			value = "${CatalogSwagger.common.locale.ApiParam.value}",
			required = false
		)
		@RequestParam
		(
			value = "locale",
			required = false
		)
		@IgnoreAudit
		String locale,
		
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
		String versionId
	)
	{
		LOGGER.debug("### {} {} ###", "exportSampleCatalogListSheetById", "Entered");
		// Unlike the collection property handlers, this one copies the raw token into the request,
		// so the service receives the caller's credentials. There is no business id here. locale
		// is null when the query parameter is absent, because its @RequestParam declares no
		// default.
		ImportExportRequestInternal importExportRequestInternal = new ImportExportRequestInternal();
		importExportRequestInternal.setCollectionId(collectionId); 
		importExportRequestInternal.setAuthToken(authToken);
		// importExportType has already been converted from the query string by enum constant name,
		// so an unrecognised value fails binding before the method body runs.
		importExportRequestInternal.setImportExportType(importExportType);
		importExportRequestInternal.setLocale(locale);

		// process must return a non-null response, because its file resource and file name are
		// read directly with no check.
		CatalogFileAPIResponse catalogFileAPIResponse = exportCatalogService.process(importExportRequestInternal);
		InputStreamResource inputStreamResource = catalogFileAPIResponse.getFileResource();		// Setting the response body
		
		// Headers describing the file attachment
        HttpHeaders header = new HttpHeaders();
        header.setContentType(MediaType.APPLICATION_OCTET_STREAM); 			// This serves as metadata to indicate the type of media contained in the response body
        // For example, a file name of sample.xlsx produces the header value attachment;
        // filename="sample.xlsx", which asks the browser to save the body as a file rather than
        // display it.
        header.set(HttpHeaders.CONTENT_DISPOSITION, "attachment; filename=\"" + catalogFileAPIResponse.getFileName() + "\"");	// File name for the attachment user is downloading
        LOGGER.debug("### {} {} ###", "exportSampleCatalogListSheetById", "Exit");
        // Spring writes the InputStreamResource to the response after this method returns. The
        // stream is read once at that point, so it must still be open when the service hands it
        // back.
        return new ResponseEntity(inputStreamResource, header, HttpStatus.OK);
	}
	
	// Registers the same two editors as the collection property controller. @InitBinder methods
	// apply only to their own controller, so each controller needs its own copy.
	@InitBinder 
	public void initBinder(WebDataBinder binder) 
	{
		LOGGER.debug("### {} {} ###", "initBinder", "Entered");
		binder.registerCustomEditor(EcomFilters.class, new CustomWebEditor(EcomFilters.class));
		binder.registerCustomEditor(EcomSorts.class, new CustomWebEditor(EcomSorts.class)) ;
		LOGGER.debug("### {} {} ###", "initBinder", "Exit");
	}
}
