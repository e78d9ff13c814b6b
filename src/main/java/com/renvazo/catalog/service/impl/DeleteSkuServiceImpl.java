/*
 * Deletes a SKU by converting the request to a domain object and passing it to the SKU process's
 * delete. process returns a new, empty Sku and ignores any result. getValidator supplies a fresh
 * list with only the delete SKU validator; process does not run it.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.exchange.Sku;
import com.renvazo.catalog.model.exchange.request.SkuRequestInternal;
import com.renvazo.catalog.process.SkuProcess;
import com.renvazo.catalog.service.DeleteSkuService;
import com.renvazo.catalog.validator.service.DeleteSkuValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Implements {@link DeleteSkuService}.
 *
 */

@Service
public class DeleteSkuServiceImpl implements DeleteSkuService {

	/**
	 * Injected by Spring after construction, as is the validator below.
	 */
	@Autowired
	private SkuProcess skuProcess;
	
	@Autowired
	private DeleteSkuValidator validator;
	
	private static final Logger LOGGER = LoggerFactory.getLogger(DeleteSkuServiceImpl.class);

	/**
	 * A new single-element list is returned on each call.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		final List<ValidatorComponent> delSkuValidatorComponents = new ArrayList<>();
		delSkuValidatorComponents.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return delSkuValidatorComponents;
	}

	@Override
	public Sku process(SkuRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		// Any value returned by delete is discarded.
		skuProcess.delete(request.toDomainObject());
		LOGGER.debug("### {} {} ###", "process", "Exit");
	    // An empty Sku carries none of the deleted SKU's fields.
	    return new Sku();
	}

}
