/*
 * Spring service that fetches one SKU: process converts the internal request to a domain object,
 * resolves it through the injected SKU process's findById, and maps the returned domain object to
 * an exchange Sku. getValidator returns a new list whose only entry is the injected find-SKU
 * validator.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.SkuDO;
import com.renvazo.catalog.model.exchange.Sku;
import com.renvazo.catalog.model.exchange.request.SkuRequestInternal;
import com.renvazo.catalog.process.SkuProcess;
import com.renvazo.catalog.service.FindSkuService;
import com.renvazo.catalog.validator.service.FindSkuValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FindSkuServiceImpl implements FindSkuService {

	private static final Logger LOGGER = LoggerFactory.getLogger(FindSkuServiceImpl.class);

	@Autowired
	private SkuProcess skuProcess;

	@Autowired
	private FindSkuValidator validator;

	/**
	 * Each call returns a separate list, so changes a caller makes to it are not seen by later
	 * callers.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");

		List<ValidatorComponent> findSkuValidatorComponents = new ArrayList<>();
		findSkuValidatorComponents.add(validator);

		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return findSkuValidatorComponents;
	}

	@Override
	public Sku process(SkuRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");

		// The lookup key is the converted request, and the result maps only what findById returns.
		SkuDO skuDO = skuProcess.findById(request.toDomainObject());

		LOGGER.debug("### {} {} ###", "process", "Exit");

		return new Sku().fromDomainObject(skuDO);

	}
}
