/*
 * Updates a product from an incoming request. The request body is converted to a domain object,
 * and any property without a delete flag is given false. The product process then performs the
 * update, and its result is mapped back to an exchange product. getValidator supplies the
 * validator components for this operation, with the product validator ahead of the property
 * validator.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.ProductDO;
import com.renvazo.catalog.model.entity.ProductProperty;
import com.renvazo.catalog.model.exchange.Product;
import com.renvazo.catalog.model.exchange.request.ProductRequestInternal;
import com.renvazo.catalog.process.ProductProcess;
import com.renvazo.catalog.service.UpdateProductService;
import com.renvazo.catalog.validator.service.UpdateProductPropertyValidator;
import com.renvazo.catalog.validator.service.UpdateProductValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UpdateProductServiceImpl implements UpdateProductService {

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateProductServiceImpl.class);

	@Autowired
	private ProductProcess productProcess;

	@Autowired
	private UpdateProductValidator validator;

	@Autowired
	private UpdateProductPropertyValidator propertiesValidator;

	@Override
	public Product process(ProductRequestInternal request) {

		LOGGER.debug("### {} {} ###", "process", "Entered");

		ProductDO productInternalDO = request.getProductRequest().toDomainObject();

		// The property list may be null, in which case nothing is defaulted. Otherwise every
		// property whose flag is unset is marked as not deleted, so the process only ever receives
		// true or false.
		if (productInternalDO.getProperties() != null) {
			for (ProductProperty property : productInternalDO.getProperties()) {
				if (property.getIsDelete() == null) {
					property.setIsDelete(false);
				}
			}
		}

		// The local variable is replaced by what the process returns, so the response reflects the
		// updated state rather than the request as sent.
		productInternalDO = productProcess.update(productInternalDO);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return new Product().fromDomainObject(productInternalDO);

	}

	/**
	 * Builds a new list on each call, so callers can alter it without affecting later calls. The
	 * order checks the product itself before its properties.
	 */
	public List<ValidatorComponent> getValidator() {

		LOGGER.debug("### {} {} ###", "getValidator", "Entered");

		List<ValidatorComponent> updateProValidatorComponentList = new ArrayList<>();
		updateProValidatorComponentList.add(validator);
		updateProValidatorComponentList.add(propertiesValidator);

		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return updateProValidatorComponentList;
	}

}
