/*
 * Creates a product. The request body is converted to a domain object, and any property whose
 * delete flag is null defaults to false. The product is then stored through ProductProcess.create
 * and the result is mapped to the exchange Product. getValidator supplies the product validator
 * followed by the property validator.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.ProductDO;
import com.renvazo.catalog.model.entity.ProductProperty;
import com.renvazo.catalog.model.exchange.Product;
import com.renvazo.catalog.model.exchange.request.ProductRequestInternal;
import com.renvazo.catalog.process.ProductProcess;
import com.renvazo.catalog.service.CreateProductService;
import com.renvazo.catalog.validator.service.CreateProductPropertyValidator;
import com.renvazo.catalog.validator.service.CreateProductValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *
 * @Description Implementation for  productCreate Information
 */

@Service
public class CreateProductServiceImpl implements CreateProductService {

	private static final Logger LOGGER = LoggerFactory.getLogger(CreateProductServiceImpl.class);
	@Autowired
	private ProductProcess productProcess;

	@Autowired
	private CreateProductValidator validator;

	@Autowired
	private CreateProductPropertyValidator propertiesValidator;

	@Override
	public Product process(ProductRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		ProductDO product = request.getProductRequest().toDomainObject();
		// A null property list is left as null and passed to create unchanged.
		if (product.getProperties() != null) {
			for (ProductProperty property : product.getProperties()) {
				// Only null flags are replaced. Example: flags null, true, false become false,
				// true, false, so explicit values are kept.
				if (property.getIsDelete() == null) {
					property.setIsDelete(false);
				}
			}
		}
		// No collection id is copied from the wrapper here; the product is built only from the
		// request body.
		ProductDO productDO = productProcess.create(product);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return new Product().fromDomainObject(productDO);
	}

	/**
	 * Each call returns a new list with CreateProductValidator first and
	 * CreateProductPropertyValidator second.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> productValidatorComponentList = new ArrayList<>();
		productValidatorComponentList.add(validator);
		productValidatorComponentList.add(propertiesValidator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return productValidatorComponentList;
	}

}
