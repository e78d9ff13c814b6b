/*
 * Spring service that fetches a single product: process turns the internal request into a domain
 * object, passes it to the injected product process's findById, and maps the returned domain
 * object into an exchange Product. getValidator hands out the injected find-product validator as a
 * one-element list, so this service exposes exactly that component for validation.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.ProductDO;
import com.renvazo.catalog.model.exchange.Product;
import com.renvazo.catalog.model.exchange.request.ProductRequestInternal;
import com.renvazo.catalog.process.ProductProcess;
import com.renvazo.catalog.service.FindProductService;
import com.renvazo.catalog.validator.service.FindProductValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FindProductServiceImpl implements FindProductService {

	private static final Logger LOGGER = LoggerFactory.getLogger(FindProductServiceImpl.class);

	@Autowired
	private ProductProcess productProcess;

	@Autowired
	private FindProductValidator validator;

	/**
	 * Builds a new mutable list on every call, so a caller that adds to or clears the returned
	 * list does not change what later calls return.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> findProValidatorComponents = new ArrayList<>();
		findProValidatorComponents.add(validator);

		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return findProValidatorComponents;
	}

	@Override
	public Product process(ProductRequestInternal request) {

		LOGGER.debug("### {} {} ###", "process", "Entered");
		// The lookup key is the domain form of the request, and the response is built from the
		// object findById returns, not from the request.
		ProductDO productDO = productProcess.findById(request.toDomainObject());
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return new Product().fromDomainObject(productDO);
	}

}
