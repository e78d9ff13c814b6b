/*
 * Patches a product. The request body is converted to a ProductDO and handed to
 * ProductProcess.patchUpdate, and the result is mapped to the exchange Product. getValidator
 * returns two validators, one for the product and one for its properties.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.ProductDO;
import com.renvazo.catalog.model.exchange.Product;
import com.renvazo.catalog.model.exchange.request.ProductRequestInternal;
import com.renvazo.catalog.process.ProductProcess;
import com.renvazo.catalog.service.PatchUpdateProductService;
import com.renvazo.catalog.validator.service.PatchUpdateProductPropertyValidator;
import com.renvazo.catalog.validator.service.PatchUpdateProductValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PatchUpdateProductServiceImpl implements PatchUpdateProductService {

	private static final Logger LOGGER = LoggerFactory.getLogger(PatchUpdateProductServiceImpl.class);

	@Autowired
	private ProductProcess productProcess;

	@Autowired
	private PatchUpdateProductValidator validator;

	@Autowired
	private PatchUpdateProductPropertyValidator propertiesValidator;

	@Override
	public Product process(ProductRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		// The ProductDO is built only from the body's conversion; no other field of the internal
		// request is added to it before patchUpdate.
		ProductDO productInternalDO = request.getProductRequest().toDomainObject();
		ProductDO productDO = this.productProcess.patchUpdate(productInternalDO);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return new Product().fromDomainObject(productDO);
	}

	/**
	 * Returns a new list on each call holding the product validator first and the property
	 * validator second, in that order.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");

		List<ValidatorComponent> patUpdateProValidatorComponents = new ArrayList<ValidatorComponent>();
		patUpdateProValidatorComponents.add(validator);
		patUpdateProValidatorComponents.add(propertiesValidator);

		LOGGER.debug("### {} {} ###", "getValidator", "Exit");

		return patUpdateProValidatorComponents;
	}

}
