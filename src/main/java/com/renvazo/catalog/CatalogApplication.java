/*
 * Boots the catalog Spring Boot service and publishes its Swagger 2 API description. At startup
 * Spring calls api(), which reads the injected global-parameter settings and the extra package
 * list and builds a single Docket. That Docket lists which controllers and paths are documented,
 * the response codes shown for each HTTP method, the JSON content type and the shared operation
 * parameters. The static helpers getCommonResponseCode, apiInfo and getModelReference only build
 * springfox values and keep no state.
 */
package com.renvazo.catalog;

import com.google.common.base.Predicates;
import com.renvazo.catalog.util.DocketUtil;
import com.renvazo.core.configuration.SwaggerGlobalParameters;
import com.renvazo.core.model.SwaggerGlobalParameter;
import com.renvazo.core.qdsl.filter.mongodb.EcomMongoRepositoryFactoryBean;
import com.renvazo.core.yaml.YamlPropertySourceFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.data.mongodb.repository.config.EnableMongoRepositories;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestMethod;

import springfox.documentation.builders.ParameterBuilder;
import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.ResponseMessageBuilder;
import springfox.documentation.schema.ModelRef;
import springfox.documentation.service.ApiInfo;
import springfox.documentation.service.Parameter;
import springfox.documentation.service.ResponseMessage;
import springfox.documentation.service.Tag;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

@EnableSwagger2
@SpringBootApplication(scanBasePackages = "com.renvazo,${spring.additionalPackages.scan}")
@PropertySource(value = "swagger-docs.yml", factory = YamlPropertySourceFactory.class)
@EnableCaching
@EnableMongoRepositories(repositoryFactoryBeanClass = EcomMongoRepositoryFactoryBean.class)
@Configuration
public class CatalogApplication {
	/**
	 * Supplies the enabled flag and the list of parameters that api() and globalQueryParams() add
	 * to every documented operation.
	 */
	@Autowired
	private SwaggerGlobalParameters globalParamProps;
	/**
	 * Reads the same property as scanBasePackages, so the controllers picked for documentation
	 * follow the packages that were scanned.
	 */
	@Value("${spring.additionalPackages.scan}")
	private String additionalPackages;

    private static final Logger LOGGER = LoggerFactory.getLogger(CatalogApplication.class);
    
    /**
     * HTML markup that Swagger UI renders as the API description; apiInfo() passes it on
     * unchanged.
     */
    private static final String API_DESCRIPTION = "<div><h3>CATALOG</h3></div><div><p><b>Catalog</b> is the strategic process of managing your eCommerce product catalog to ensure the quality of your product data across all of your sales channels. It includes how you organize, standardize, and publish your product data to each sales channels.<br>An Catalog Manager can perform the following actions from the Catalog Landing Page<br><br><b>1.</b> Create a new Sales Catalog<br><b>2.</b> Managing Attributes<br><b>3.</b> Perform Project workflow<br><b>4.</b> Managing Product<br><b>5.</b> Managing Sku<br><b>6.</b> Generating rule based sales catalog(Catalog Map Feed)<br><b>7.</b> Import & Export the catalog<br><b>8.</b> Publish<br><br>A Catalog Manager is a Super User with the highest available level of access.</p></div><div><h3>SALES CATALOG</h3></div><div><p>A <b>Sales Catalog</b> is the subset of Master Catalog and Sales catalogs are meant to provide a flexible display structure that lets user create a catalog that suits store's requirements.</p></div><div><h3>ATTRIBUTE</h3></div><div><p>Attribute is nothing but Properties of Product & SKU's to define the specification.<br><b>Example:</b> Name, Description, Material Type, Color, Size.<br><b>Note:</b> Generically Color, Size, Style are refers as variants.</p></div><div><h3>PROJECT WORKFLOW</h3><div><div><p><b>Project workflows</b> make business processes more efficient by managing and tracking the human tasks involved with a process and then providing a record of that process when it completes.</p></div>";

    public static void main(String[] args) {
    	LOGGER.debug("### {} {} ###", "main", "Entered");
        SpringApplication.run(CatalogApplication.class, args);
        LOGGER.info("{} microservice started", "catalog");
        LOGGER.debug("### {} {} ###", "main", "Exit");
    }

    /**
     * Each HTTP method gets its own specific codes first and then the five common ones. POST ends
     * up with 422 plus 401, 403, 404, 409 and 500, six entries in all. GET has 200 and 400 plus
     * the five, seven entries. Because useDefaultResponseMessages(false) is set, only these listed
     * codes appear, not springfox's defaults.
     */
    @Bean
    public Docket api() {
    	LOGGER.debug("### {} {} ###", "api", "Entered");
    	List<Parameter> parameterBuilders = new ArrayList<Parameter>();
    	// When disabled, the list stays empty, and globalOperationParameters then adds no extra
    	// parameters to any operation.
    	if (globalParamProps.isEnabled()) {
    		parameterBuilders.addAll(globalQueryParams());
    	}
    	// Built once, and its elements are copied into every per-method list by addAll. Each list
    	// is a separate ArrayList, but they hold the same ResponseMessage objects.
    	ArrayList<ResponseMessage> commonMethod = getCommonResponseCode();
        // The list is wrapped in a new ArrayList because Arrays.asList returns a fixed-size list,
        // and the addAll calls below would throw on it.
        ArrayList<ResponseMessage> postMethod = new ArrayList<ResponseMessage>(Arrays.asList(new ResponseMessageBuilder()
                .code(HttpStatus.UNPROCESSABLE_ENTITY.value()).message(HttpStatus.UNPROCESSABLE_ENTITY.getReasonPhrase())
                .responseModel(getModelReference("CatalogServiceErrorResponse")).build()));
        postMethod.addAll(commonMethod);

        ArrayList<ResponseMessage> getMethod = new ArrayList<ResponseMessage>(Arrays.asList(
                new ResponseMessageBuilder().code(HttpStatus.OK.value()).message(HttpStatus.OK.getReasonPhrase())
                        .responseModel(getModelReference("CatalogServiceResponse")).build(),
                new ResponseMessageBuilder().code(HttpStatus.BAD_REQUEST.value())
                        .message(HttpStatus.BAD_REQUEST.getReasonPhrase())
                        .responseModel(getModelReference("CatalogServiceErrorResponse")).build()));
        getMethod.addAll(commonMethod);

        ArrayList<ResponseMessage> putMethod = new ArrayList<ResponseMessage>(Arrays.asList(
                new ResponseMessageBuilder().code(HttpStatus.ACCEPTED.value()).message(HttpStatus.ACCEPTED.getReasonPhrase())
                        .responseModel(getModelReference("CatalogServiceResponse")).build(),
                new ResponseMessageBuilder().code(HttpStatus.BAD_REQUEST.value())
                        .message(HttpStatus.BAD_REQUEST.getReasonPhrase())
                        .responseModel(getModelReference("CatalogServiceErrorResponse")).build()));
        putMethod.addAll(commonMethod);

        ArrayList<ResponseMessage> deleteMethod = new ArrayList<ResponseMessage>(Arrays.asList(
                new ResponseMessageBuilder().code(HttpStatus.ACCEPTED.value()).message(HttpStatus.ACCEPTED.getReasonPhrase())
                .responseModel(getModelReference("String")).build(),
                new ResponseMessageBuilder().code(HttpStatus.OK.value()).message(HttpStatus.OK.getReasonPhrase())
                        .responseModel(getModelReference("CatalogServiceResponse")).build(),
                new ResponseMessageBuilder().code(HttpStatus.NO_CONTENT.value()).message(HttpStatus.NO_CONTENT.getReasonPhrase())
                        .responseModel(getModelReference("Void")).build(),
                new ResponseMessageBuilder().code(HttpStatus.NOT_FOUND.value()).message(HttpStatus.NOT_FOUND.getReasonPhrase())
                        .responseModel(getModelReference("CatalogServiceErrorResponse")).build()));
        deleteMethod.addAll(commonMethod);

        // This is the same list object as putMethod, not a copy, so PATCH shows exactly the PUT
        // codes, and any later change to one list changes both.
        ArrayList<ResponseMessage> patchMethod = putMethod;

        // The only produces type declared for the whole API is JSON.
        Set<String> contentType = new HashSet<String>();
        contentType.add(MediaType.APPLICATION_JSON_VALUE);
        LOGGER.debug("### {} {} ###", "api", "Exit");
        // The API filter keeps handlers chosen by DocketUtil from the "com.renvazo." prefix plus
        // the extra packages. The path filter drops any path that ends in /getTestTokens, because
        // the regex must match the whole path. The three tags add named groups with descriptions
        // to the Swagger output.
        return new Docket(DocumentationType.SWAGGER_2).select()
                .apis(DocketUtil.getPredicateForBasePackageAndAdditionalPackages("com.renvazo.", additionalPackages))
                .paths(Predicates.not(PathSelectors.regex(".*\\/getTestTokens"))).build().produces(contentType)
                .apiInfo(apiInfo()).useDefaultResponseMessages(false)
                .globalResponseMessage(RequestMethod.POST, postMethod).globalResponseMessage(RequestMethod.GET, getMethod)
                .globalResponseMessage(RequestMethod.PUT, putMethod).globalResponseMessage(RequestMethod.DELETE, deleteMethod)
                .globalResponseMessage(RequestMethod.PATCH, patchMethod)
                .globalOperationParameters(parameterBuilders)
                .apiInfo(apiInfo()).tags(new Tag("Project Notes", "Project Note Controller"))
                .tags(new Tag("SKUs", "SKU Controller"))
                .tags(new Tag("SKU Properties", "SKU Property Controller"));
    }    
    /**
     * Five error codes shared by every method list. Each one points to the
     * CatalogServiceErrorResponse model name, and the reason phrase comes from Spring's
     * HttpStatus.
     */
    private static ArrayList<ResponseMessage> getCommonResponseCode() {
        return new ArrayList<ResponseMessage>(Arrays.asList(
                new ResponseMessageBuilder().code(HttpStatus.UNAUTHORIZED.value()).message(HttpStatus.UNAUTHORIZED.getReasonPhrase())
                        .responseModel(getModelReference("CatalogServiceErrorResponse")).build(),
                new ResponseMessageBuilder().code(HttpStatus.FORBIDDEN.value()).message(HttpStatus.FORBIDDEN.getReasonPhrase())
                        .responseModel(getModelReference("CatalogServiceErrorResponse")).build(),
                new ResponseMessageBuilder().code(HttpStatus.NOT_FOUND.value()).message(HttpStatus.NOT_FOUND.getReasonPhrase())
                        .responseModel(getModelReference("CatalogServiceErrorResponse")).build(),
                new ResponseMessageBuilder().code(HttpStatus.CONFLICT.value()).message(HttpStatus.CONFLICT.getReasonPhrase())
                        .responseModel(getModelReference("CatalogServiceErrorResponse")).build(),
                new ResponseMessageBuilder().code(HttpStatus.INTERNAL_SERVER_ERROR.value())
                        .message(HttpStatus.INTERNAL_SERVER_ERROR.getReasonPhrase())
                        .responseModel(getModelReference("CatalogServiceErrorResponse")).build()));
    }
    
	/**
	 * Turns each configured SwaggerGlobalParameter into a springfox Parameter in list order. The
	 * data type string becomes the ModelRef name, and the parameter type and required flag are
	 * passed through as they are. It returns an empty list when the settings object is null or has
	 * no parameters.
	 */
	private List<Parameter> globalQueryParams() {
		List<Parameter> parameterBuilders = new ArrayList<Parameter>();
		Iterator<SwaggerGlobalParameter> iterator = null;
		SwaggerGlobalParameter globalParameter = null;
		// The isEmpty check keeps the loop from starting on an empty list. Note that
		// getParameters() must be non-null here, or this call throws.
		if (globalParamProps != null && !globalParamProps.getParameters().isEmpty()) {
			iterator = globalParamProps.getParameters().iterator();
			while (iterator.hasNext()) {
				globalParameter = iterator.next();
				parameterBuilders.add(new ParameterBuilder().name(globalParameter.getParameterName()).description(globalParameter.getDescription())
						.modelRef(new ModelRef(globalParameter.getDataType())).parameterType(globalParameter.getParameterType())
						.required(globalParameter.isRequired()).build());
			}
		}
		return parameterBuilders;
	}    

    /**
     * Sets the title, the HTML description and the version string. The remaining contact, license
     * and terms fields are null, and there are no vendor extensions.
     */
    private static ApiInfo apiInfo() {
    	LOGGER.debug("### {} {} ###", "apiInfo", "Entered");
    	LOGGER.debug("### {} {} ###", "apiInfo", "Exit");
        return new ApiInfo("Catalog Services", API_DESCRIPTION, "8.8.1", null, null, null, null, Collections.emptyList());
    }

    /**
     * Wraps a type name as a response model reference; the name is shown in Swagger as the schema
     * for that response code.
     */
    private static ModelRef getModelReference(String className) {
    	LOGGER.debug("### {} {} ###", "getModelReference", "Entered");
    	LOGGER.debug("### {} {} ###", "getModelReference", "Exit");
        return new ModelRef(className);
    }
}
