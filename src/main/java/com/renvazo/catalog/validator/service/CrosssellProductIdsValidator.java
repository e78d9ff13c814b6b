/*
 * Validates a comma-separated list of cross-sell product ids attached to a product. preProcess
 * accepts only PRODUCT items and allows at most 25 ids. It rejects a list that names the item
 * itself, then confirms through ProductRepository that each id exists. Each lookup tries the
 * request's own project first and falls back to the "default" project.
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
public class CrosssellProductIdsValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	private static final Logger LOGGER = LoggerFactory.getLogger(CrosssellProductIdsValidator.class);
	@Autowired
	private ProductRepository productRepository;

	@Override
	public void preProcess(InputModel crosssellModel) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		AttributeValidationModel crosssellValidationModel = (AttributeValidationModel) crosssellModel;
		String itemProductId = crosssellValidationModel.getItemId();
		if (crosssellValidationModel.getItemType() != null && crosssellValidationModel.getItemType() == ItemType.PRODUCT) {
			String value = crosssellValidationModel.getValue();
			// String.split drops trailing empty entries, so "p1,p2," gives two ids; entries are
			// not trimmed, so "p1, p2" yields " p2".
			List<String> valueList = Arrays.asList(value.split(","));
			// The size check comes before any repository lookup, so an over-long list costs no
			// queries; 25 ids pass and 26 fail.
			if (valueList.size() > 25) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
				throw new ValidateException(CatalogResponseCode.ERROR_INVALID_CROSS_SELL_LIMIT.getCode());
			}
			// With itemId "p2", the value "p1,p2" is rejected because a product may not list
			// itself.
			if(itemProductId != null && valueList.contains(itemProductId)) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
				throw new ValidateException(CatalogResponseCode.ERROR_CURRENT_PRODUCT_SHOULD_NOT_ALLOW.getCode());
			}
			// The first id found in neither the request's project nor "default" throws
			// ProductNotFoundException carrying that id, so ids later in the list are never looked
			// up.
			for (String productId : valueList) {
				if (!productRepository.existsById(new ProductId(crosssellValidationModel.getCollectionId(), productId,
						crosssellValidationModel.getProjectId(), crosssellValidationModel.getCatalogId(), crosssellValidationModel.getVersionId()))) {
					if (!productRepository.existsById(new ProductId(crosssellValidationModel.getCollectionId(),
							productId, "default", crosssellValidationModel.getCatalogId(), crosssellValidationModel.getVersionId()))) {
						LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
						throw new ProductNotFoundException(productId);
					}
				}
			}
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
		} else {
			// Any other item type, including null, is refused with this code.
			throw new ValidateException(CatalogResponseCode.ERROR_PRODUCT_ONLY_ALLOW_UPSELL_CROSELL.getCode());
		}
	}

}
