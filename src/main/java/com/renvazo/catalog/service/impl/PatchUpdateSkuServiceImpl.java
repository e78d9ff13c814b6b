/*
 * Patches a SKU. The request body is converted to a SkuDO, given the request identifier and
 * applied by SkuProcess.patchUpdate. The result is mapped back to the exchange Sku. getValidator
 * offers two validators, one for the SKU and one for its properties.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.SkuDO;
import com.renvazo.catalog.model.exchange.Sku;
import com.renvazo.catalog.model.exchange.request.SkuRequestInternal;
import com.renvazo.catalog.process.SkuProcess;
import com.renvazo.catalog.service.PatchUpdateSkuService;
import com.renvazo.catalog.validator.service.PatchUpdateSkuPropertyValidator;
import com.renvazo.catalog.validator.service.PatchUpdateSkuValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PatchUpdateSkuServiceImpl implements PatchUpdateSkuService {

	private static final Logger LOGGER = LoggerFactory.getLogger(PatchUpdateSkuServiceImpl.class);

	@Autowired
	private SkuProcess skuProcess;

	@Autowired
	private PatchUpdateSkuValidator validator;

	@Autowired
	private PatchUpdateSkuPropertyValidator propertyValidator;

	@Override
	public Sku process(SkuRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		SkuDO skuInternalDO = request.getSkuRequest().toDomainObject();
		// The identifier from the internal request is written after conversion, so it replaces any
		// identifier the body conversion set.
		skuInternalDO.setIdentifier(request.getIdentifier());
		SkuDO skuDO = this.skuProcess.patchUpdate(skuInternalDO);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return new Sku().fromDomainObject(skuDO);
	}

	/**
	 * Builds a fresh list on each call, with the SKU validator first and the property validator
	 * second, so edits to one returned list touch no other.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");

		List<ValidatorComponent> vComponentList = new ArrayList<>();
		vComponentList.add(this.validator);
		vComponentList.add(this.propertyValidator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");

		return vComponentList;

	}
}
