/*
 * Checks the comma-separated bundle value of a product item and rewrites it so that every entry
 * carries a quantity. preProcess splits the value into entries and splits each entry at its first
 * "~" into a product id and an optional quantity. It rejects the item's own id and resolves the
 * product in the request's project, or else in the "default" project. Each resolved product goes
 * through validate, then checkBundleQuantity appends the entry to a buffer shared across the loop
 * and returns the buffer so far; the last return becomes the model's new value. Items whose type
 * is null or not PRODUCT keep their value unchanged.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.CatalogResponseCode;
import com.renvazo.catalog.exception.ProductNotFoundException;
import com.renvazo.catalog.model.AttributeValidationModel;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.ItemType;
import com.renvazo.catalog.model.entity.Product;
import com.renvazo.catalog.model.entity.ProductId;
import com.renvazo.catalog.model.entity.ProductProperty;
import com.renvazo.catalog.repository.ProductRepository;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * This class provides validations for bundle in product.
 * 
 * */
@Component
public class BundleProductIdsValidator implements ValidatorComponent {
	private static final String CONST_METHOD_VALIDATE = "validate";
	private static final String CONST_METHOD_CHECK_BUNDLE_QUANTITY = "checkBundleQuantity";
	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	private static final Logger LOGGER = LoggerFactory.getLogger(BundleProductIdsValidator.class);
	/**
	 * Limits the "~" split to two pieces, so "A~2~3" yields id "A" and quantity "2~3", which then
	 * fails the numeric check.
	 */
	private static final int SPLIT_LIMIT = 2;
	/**
	 * Quantity written for entries given without "~", so "B" is stored as "B~1".
	 */
	private static final String DEFAULT_BUNDLE_QUANTITY = "1";
	@Autowired
	private ProductRepository productRepository;
	
	/**
	 * This method used to validate the input model
	 * for product validation.
	 * 
	 * @param inputModel the attribute validation model holding the bundle value
	 * 
	 * */
	@Override
	public void preProcess(final InputModel inputModel) {
		LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Entered");
		AttributeValidationModel validationModel = (AttributeValidationModel) inputModel;
		String itemProductId = validationModel.getItemId();
		if (null!=validationModel.getItemType() && validationModel.getItemType() == ItemType.PRODUCT){
			String propertyValue = validationModel.getValue();
			// String.split drops trailing empty pieces, so "A,B," gives two entries, while ","
			// gives none, which leaves productValue null and sets the value to null.
			List<String> valueList = Arrays.asList(propertyValue.split(","));
			String productValue = null;
			StringBuilder buffer = new StringBuilder();
			String delim = "";
			// Example: "A~3,B" becomes "A~3,B~1"; the first pass appends "A~3" as given, and the
			// second appends "," and then "B~1".
			for (String productIds : valueList) {
				String[] productId = productIds.split("~", SPLIT_LIMIT);
				// An entry naming the item being edited is rejected, so a product cannot list
				// itself.
				if (productId[0] != null && itemProductId != null && productId[0].equals(itemProductId)) {
					LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
					throw new ValidateException(CatalogResponseCode.ERROR_CURRENT_PRODUCT_SHOULD_NOT_ALLOW.getCode());
				} 
					Optional<Product> product = productRepository.findById(new ProductId(validationModel.getCollectionId(),
									productId[0], validationModel.getProjectId(), validationModel.getCatalogId(),
									validationModel.getVersionId()));
					// Falls back to the same key with the project id "default".
					if (!product.isPresent()) {
						product = productRepository.findById(new ProductId(validationModel.getCollectionId(),
								productId[0], "default", validationModel.getCatalogId(),
								validationModel.getVersionId()));
					}
					// A product missing in both projects stops the whole value, reporting the id
					// that failed.
					if (!product.isPresent()) {
						LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
						throw new ProductNotFoundException(productId[0]);
					}
					
					Product productEntity = product.get();
						// Checked before the entry is appended, so a rejected product throws
						// before the buffer is touched.
						validate(productEntity);
						// delim is empty for the first entry and "," afterwards, so commas go only
						// between entries.
						buffer.append(delim);
						delim = ",";
						// Each call returns the whole buffer, so only the last assignment survives
						// the loop.
						productValue = checkBundleQuantity(productId, buffer, productIds);
					}
			validationModel.setValue(productValue);
		}
		LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exit");
	}
	
		/**
		 * This method used to validate bundle quantity and append the
		 * entry, with a default quantity when none is given, to the buffer.
		 * 
		 * @param productId the product id and optional quantity
		 * @param buffer the accumulated bundle value
		 * @param productIds the raw bundle entry
		 * 
		 * @return the accumulated bundle value
		 * */
		private static String checkBundleQuantity(String[] productId, StringBuilder buffer, String productIds) {
			LOGGER.debug("### {} {} ###",CONST_METHOD_CHECK_BUNDLE_QUANTITY, "Entered");
			String value = null;
			// With no "~" in the entry, the default quantity is added. "A~" does not land here,
			// because it splits into "A" and an empty quantity that fails the numeric check.
			if (productId.length == 1) {
				value = new StringBuilder().append(productId[0]).append("~").append(DEFAULT_BUNDLE_QUANTITY).toString();
				buffer.append(value);
			} else {
				if(!isValidIdentifier(productId[1])){
					LOGGER.debug("### {} {} ###",CONST_METHOD_CHECK_BUNDLE_QUANTITY, "Exception");
					throw new ValidateException(CatalogResponseCode.ERROR_BUNDLE_PRODUCT_INVALID_QUANTITY.getCode());
				}
				// parseInt cannot fail here, because the pattern admits at most nine digits and
				// 999999999 is below the int maximum.
				int quantity = Integer.parseInt(productId[1]);
				// Zero passes the digit pattern, as in "0" or "000", so it is rejected here.
				if (quantity <= 0) {
					LOGGER.debug("### {} {} ###",CONST_METHOD_CHECK_BUNDLE_QUANTITY, "Exception");
					throw new ValidateException(CatalogResponseCode.ERROR_BUNDLE_PRODUCT_INVALID_QUANTITY.getCode());
				}
				// The raw entry is kept, so a quantity such as "05" stays "05".
				buffer.append(productIds);
			}
			LOGGER.debug("### {} {} ###",CONST_METHOD_CHECK_BUNDLE_QUANTITY, "Exit");
			return buffer.toString();
		}

		/**
		 * This method used to check that the given quantity is numeric.
		 * 
		 * @param identifier the quantity text
		 * 
		 * @return boolean
		 * */
		public static boolean isValidIdentifier(final String identifier) {
			LOGGER.debug("### {} {} ###","isValidIdentifier", "Entered");
			// matches requires the whole text to be one to nine ASCII digits, so signs, spaces and
			// decimals fail.
			Pattern pattern = Pattern.compile("[0-9]{1,9}");
			Matcher match = pattern.matcher(identifier);
			LOGGER.debug("### {} {} ###","isValidIdentifier", "Exit");
			return match.matches();
		}
	
		/**
		 * This method used to validate product status, expire date
		 * and that the product is not itself a bundle or collection.
		 * 
		 * @param productEntity the product to check
		 * 
		 * */
		private static void validate(Product productEntity) {
			LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE, "Entered");
			if (CatalogStatus.INACTIVE.equals(productEntity.getStatus())) {
				LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE, "Exception");
				throw new ValidateException(CatalogResponseCode.ERROR_INACTIVE_PRODUCT_SHOULD_NOT_ALLOW.getCode());
			}
			// Compared with the server's local clock, so a product whose end time has already
			// passed is rejected.
			if(productEntity.getEndTime().isBefore(LocalDateTime.now())){
				LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE, "Exception");
				throw new ValidateException(CatalogResponseCode.ERROR_EXPIRED_PRODUCT_SHOULD_NOT_ALLOW.getCode());
			}
			if (productEntity.getProperties() != null) {
			Iterator<ProductProperty> iterator = productEntity.getProperties().iterator();
				while (iterator.hasNext()) {
					ProductProperty productProperty = iterator.next();
					// Any property with attribute id "producttype" rejects the product, whatever
					// its value.
					if("producttype".equals(productProperty.getAttributeId())){
						LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE, "Exception");
						throw new ValidateException(CatalogResponseCode.ERROR_COLLECTION_BUNDLE_PRODUCT_SHOULD_NOT_ALLOW.getCode());
					}
				}
			}
		LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE, "Exit");
	}
}
