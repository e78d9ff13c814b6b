/*
 * Checks a comma-separated list of product ids for a product item without rewriting the value.
 * preProcess first rejects the item's own id. It then resolves each id in the request's project,
 * or else in the "default" project, and passes the product to validate for its status and end
 * time. Only after the loop does it compare the distinct ids with the full list to reject
 * duplicates, so a missing or inactive product is reported before a duplicate is. No quantity
 * syntax is parsed here: "A~2" is looked up as one id.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.CatalogResponseCode;
import com.renvazo.catalog.constant.ProductResponseCode;
import com.renvazo.catalog.exception.ProductNotFoundException;
import com.renvazo.catalog.model.AttributeValidationModel;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.ItemType;
import com.renvazo.catalog.model.entity.Product;
import com.renvazo.catalog.model.entity.ProductId;
import com.renvazo.catalog.repository.ProductRepository;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * This class validates the product ids given
 * as a collection value of a product.
 * 
 * */
@Component
public class CollectionProductIdsValidator implements ValidatorComponent {
	private static final String CONST_METHOD_VALIDATE = "validate";
	private static final String CONST_METHOD_CHECK_CURRENT_PRODUCT = "checkCurrentProduct";
	private static final String CONST_METHOD_DUPLICATE_CHECK = "duplicateCheck";
	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionProductIdsValidator.class);
	/**
	 * Injected by Spring and queried at most twice per id.
	 */
	@Autowired
	private ProductRepository productRepository;
	
	/**
	 * This method used to validate the input model
	 * for product validation.
	 * 
	 * @param model the attribute validation model holding the product ids
	 * 
	 * */
	@Override
	public void preProcess(final InputModel model) {
		LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Entered");
		AttributeValidationModel validationModel = (AttributeValidationModel) model;
		String itemProductId = validationModel.getItemId();
		// Items whose type is null or not PRODUCT are left unchecked.
		if (null!=validationModel.getItemType() && validationModel.getItemType() == ItemType.PRODUCT){
			String value = validationModel.getValue();
			// Entries are used exactly as split, without trimming, so "A, B" looks up " B".
			List<String> valueList = Arrays.asList(value.split(","));
			// Runs before any lookup, so a list naming the item itself fails without a repository
			// call.
			checkCurrentProduct(itemProductId, valueList);
			Set<String> valueDuplicates = new HashSet<>();
			for (String productId : valueList) {
				// Added before the lookup; the set of distinct ids is compared with the list after
				// the loop.
				valueDuplicates.add(productId);
					Optional<Product> product = productRepository.findById(new ProductId(validationModel.getCollectionId(),
									productId, validationModel.getProjectId(), validationModel.getCatalogId(),
									validationModel.getVersionId()));
					if (!product.isPresent()) {
						// Retries with the same key and project id "default" when the request's
						// project has no such product.
						product = productRepository.findById(new ProductId(validationModel.getCollectionId(),
								productId, "default", validationModel.getCatalogId(),
								validationModel.getVersionId()));
					}
					if (!product.isPresent()) {
						LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
						// Stops at the first id found in neither project.
						throw new ProductNotFoundException(productId);
					}
					Product productEntity = product.get();
						validate(productEntity);
						}
			duplicateCheck(valueDuplicates, valueList);
		}
		LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exit");
	}
	
		/**
		 * This method used to validate product Id is duplicate.
		 * 
		 * @param valueDuplicates the distinct product ids
		 * @param valueList all given product ids
		 * 				
		 * */
		private static void duplicateCheck(Set<String> valueDuplicates, List<String> valueList) {
			LOGGER.debug("### {} {} ###",CONST_METHOD_DUPLICATE_CHECK, "Entered");
			// Example: "A,B,A" gives the set {A, B} of size 2 against a list of 3, so the call
			// fails.
			if (valueDuplicates.size() != valueList.size()) {
				LOGGER.debug("### {} {} ###",CONST_METHOD_DUPLICATE_CHECK, "Exception");
				throw new ValidateException(ProductResponseCode.ERROR_DUPLICATE_PRODUCT_SHOULD_NOT_ALLOW.getCode());
			}
			LOGGER.debug("### {} {} ###",CONST_METHOD_DUPLICATE_CHECK, "Exit");
		}

		/**
		 * This method used to reject the current product in its own list.
		 * 
		 * @param itemProductId the current product id
		 * @param valueList the given product ids
		 * 
		 * */
		private static void checkCurrentProduct(final String itemProductId, final List<String> valueList) {
			LOGGER.debug("### {} {} ###",CONST_METHOD_CHECK_CURRENT_PRODUCT, "Entered");
			// contains compares with equals, so the match is exact and case-sensitive.
			if (itemProductId != null && valueList.contains(itemProductId)) {
				LOGGER.debug("### {} {} ###",CONST_METHOD_CHECK_CURRENT_PRODUCT, "Exception");
				throw new ValidateException(CatalogResponseCode.ERROR_CURRENT_PRODUCT_SHOULD_NOT_ALLOW.getCode());
			}
			LOGGER.debug("### {} {} ###",CONST_METHOD_CHECK_CURRENT_PRODUCT, "Exit");
		}
		
		/**
		 * This method used to validate product status and expire date.
		 * 
		 * @param productEntity the product to check
		 * 
		 * */
		private static void validate(Product productEntity) {
			LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE, "Entered");
			// Only INACTIVE is rejected; any other status passes.
			if (CatalogStatus.INACTIVE.equals(productEntity.getStatus())) {
				LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE, "Exception");
				throw new ValidateException(CatalogResponseCode.ERROR_INACTIVE_PRODUCT_SHOULD_NOT_ALLOW.getCode());
			}
			// A product whose end time is before the server's current local time is rejected;
			// unlike the bundle check, product properties are not examined.
			if(productEntity.getEndTime().isBefore(LocalDateTime.now())){
				LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE, "Exception");
				throw new ValidateException(CatalogResponseCode.ERROR_EXPIRED_PRODUCT_SHOULD_NOT_ALLOW.getCode());
			}
			LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE, "Exit");
	}
}
