/*
 * Checks the comma-separated list of upsell product ids attached to an item. The item must be a
 * product, and the list may hold at most 25 ids. The list must not contain the item itself, and
 * each id must exist in the repository under the request's project or the "default" project. Rule
 * failures throw ValidateException codes. An unknown id instead raises ProductNotFoundException
 * naming that id, and stops at the first one.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.CatalogResponseCode;
import com.renvazo.catalog.exception.ProductNotFoundException;
import com.renvazo.catalog.model.AttributeValidationModel;
import com.renvazo.catalog.model.ItemType;
import com.renvazo.catalog.model.entity.ProductId;
import com.renvazo.catalog.repository.ProductRepository;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UpsellProductIdsValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	private static final Logger LOGGER = LoggerFactory.getLogger(UpsellProductIdsValidator.class);
	@Autowired
	private ProductRepository productRepository;

	@Override
	public void preProcess(InputModel upsellModel) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		AttributeValidationModel upsellValidationModel = (AttributeValidationModel) upsellModel;
		String itemProductId = upsellValidationModel.getItemId();
		// Both a null type and any type other than PRODUCT are rejected with the same code.
		if (upsellValidationModel.getItemType() == null || upsellValidationModel.getItemType() != ItemType.PRODUCT) {
			throw new ValidateException(CatalogResponseCode.ERROR_PRODUCT_ONLY_ALLOW_UPSELL_CROSELL.getCode());
		}
		String value = upsellValidationModel.getValue();
		// The value is split on commas with no trimming, so "p1, p2" yields "p1" and " p2", and
		// the second is looked up with its leading space. String.split drops trailing empty
		// strings, so "p1,p2," gives two ids.
		List<String> valueList = Arrays.asList(value.split(","));
		// The count is taken after splitting: 25 ids pass and 26 fail.
		if (valueList.size() > 25) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CatalogResponseCode.ERROR_INVALID_UP_SELL_LIMIT.getCode());
		}
		// The match is exact, so the item's own id with surrounding spaces is not caught here and
		// reaches the existence lookup instead.
		if (itemProductId != null && valueList.contains(itemProductId)) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CatalogResponseCode.ERROR_CURRENT_PRODUCT_SHOULD_NOT_ALLOW.getCode());
		}
		for (String productId : valueList) {
			// The product must exist in the request's project or in the default project
			if (!productRepository.existsById(new ProductId(upsellValidationModel.getCollectionId(), productId, upsellValidationModel.getProjectId(), upsellValidationModel.getCatalogId(), upsellValidationModel.getVersionId()))) {
				// The fallback query runs only when the project lookup misses. When the request's
				// project is itself "default", the same key is queried twice.
				if (!productRepository.existsById(new ProductId(upsellValidationModel.getCollectionId(), productId, "default", upsellValidationModel.getCatalogId(), upsellValidationModel.getVersionId()))) {
					LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
					throw new ProductNotFoundException(productId);
				}
			}
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}

}
