/*
 * Updates a SKU. The request body is converted to a domain object and given the identifier from
 * the internal request. Property delete flags that are missing are defaulted to false, and the
 * object is passed to the SKU process. The result is mapped back to an exchange SKU. getValidator
 * returns the SKU validator followed by the SKU property validator.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.SkuDO;
import com.renvazo.catalog.model.entity.SkuProperty;
import com.renvazo.catalog.model.exchange.Sku;
import com.renvazo.catalog.model.exchange.request.SkuRequestInternal;
import com.renvazo.catalog.process.SkuProcess;
import com.renvazo.catalog.service.UpdateSkuService;
import com.renvazo.catalog.validator.service.UpdateSkuPropertyValidator;
import com.renvazo.catalog.validator.service.UpdateSkuValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UpdateSkuServiceImpl implements UpdateSkuService {
	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateSkuServiceImpl.class);

	@Autowired
	private SkuProcess skuProcess;

	@Autowired
	private UpdateSkuValidator validator;

	@Autowired
	private UpdateSkuPropertyValidator propertyValidator;

	/**
	 * Builds a new list on every call. The order puts validation of the SKU itself before
	 * validation of its properties.
	 */
	public List<ValidatorComponent> getValidator() {

		LOGGER.debug("### {} {} ###", "getValidator", "Entered");

		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);
		validatorComponentList.add(propertyValidator);

		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

	@Override
	public Sku process(SkuRequestInternal request) {

		LOGGER.debug("### {} {} ###", "process", "Entered");
		SkuDO skuInternalDO = request.getSkuRequest().toDomainObject();

		// The identifier from the internal request takes precedence over anything the body
		// converted to.
		skuInternalDO.setIdentifier(request.getIdentifier());
		// A null property list is passed through untouched. Otherwise each property without a flag
		// becomes not deleted, so the process sees only explicit true or false values.
		if (skuInternalDO.getProperties() != null) {
			for (SkuProperty property : skuInternalDO.getProperties()) {
				if (property.getIsDelete() == null) {
					property.setIsDelete(false);
				}
			}
		}
		// The returned domain object replaces the local one, so the response shows the state after
		// the update.
		skuInternalDO = skuProcess.update(skuInternalDO);

		LOGGER.debug("### {} {} ###", "process", "Exit");
		return new Sku().fromDomainObject(skuInternalDO);
	}
}
