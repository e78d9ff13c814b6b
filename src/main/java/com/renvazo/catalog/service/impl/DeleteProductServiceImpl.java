/*
 * Deletes a product by converting the request to a domain object and passing it to the product
 * process's delete. process discards any result and returns a new, empty Product. getValidator
 * builds a fresh list containing just the delete product validator; process itself does not run
 * it.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.exchange.Product;
import com.renvazo.catalog.model.exchange.request.ProductRequestInternal;
import com.renvazo.catalog.process.ProductProcess;
import com.renvazo.catalog.service.DeleteProductService;
import com.renvazo.catalog.validator.service.DeleteProductValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Implements {@link DeleteProductService}. 
 * 
 *
 */
@Service
public class DeleteProductServiceImpl implements DeleteProductService{

	private static final Logger LOGGER = LoggerFactory.getLogger(DeleteProductServiceImpl.class);

	/** The  product process. */
	@Autowired
	private ProductProcess productProcess;

	/** The  delete product validator. */
	@Autowired
	private DeleteProductValidator validator;

	/**
	 * returns the validator object .
	 * 
	 * @return List of Validator objects.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		// The list is newly allocated per call; final only fixes the local reference, not the
		// contents.
		final List<ValidatorComponent> delProductValidatorComponents = new ArrayList<>();
		delProductValidatorComponents.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return delProductValidatorComponents;    
	}

	@Override
	public Product process(ProductRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		// The value returned by delete is not used; failures reach the caller as exceptions.
		productProcess.delete(request.toDomainObject());
		LOGGER.debug("### {} {} ###", "process", "Exit");
		// An empty Product is returned, carrying none of the deleted product's fields.
		return new Product();
	}

}
