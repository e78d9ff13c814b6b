/*
 * Creates a SKU. The request's SKU payload is converted to a domain object, and any property whose
 * delete flag is null is set to false. The object is then handed to the SKU process for creation,
 * and the domain object returned is mapped back to an exchange Sku. getValidator builds a fresh
 * list holding the SKU validator followed by the property validator; process never runs them
 * itself.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.SkuDO;
import com.renvazo.catalog.model.entity.SkuProperty;
import com.renvazo.catalog.model.exchange.Sku;
import com.renvazo.catalog.model.exchange.request.SkuRequestInternal;
import com.renvazo.catalog.process.SkuProcess;
import com.renvazo.catalog.service.CreateSkuService;
import com.renvazo.catalog.validator.service.CreateSkuPropertyValidator;
import com.renvazo.catalog.validator.service.CreateSkuValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Implements {@link CreateSkuService}. 
 * 
 *
 */
@Service
public class CreateSkuServiceImpl implements CreateSkuService{
	
	private static final Logger LOGGER = LoggerFactory.getLogger(CreateSkuServiceImpl.class);
	
	/** The  sku process. */
	@Autowired
	private SkuProcess skuProcess;
	
	/** The  create sku validator. */
	@Autowired
	private CreateSkuValidator validator;
	
	/** The  create sku property validator. */
	@Autowired
	private CreateSkuPropertyValidator propertyValidator;
	/**
	 * Creates the sku; properties without a delete flag default to not deleted.
	 *
	 * @return the created Sku
	 */
	@Override
	public Sku process(SkuRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		SkuDO sku= (request.getSkuRequest().toDomainObject());
		// A null property list skips the defaulting step and goes to create unchanged; an empty
		// list simply loops zero times.
		if (sku.getProperties()!=null) {
		for (SkuProperty property : sku.getProperties()) {
	          // Only null flags change, so a property sent with true or false keeps its value. For
	          // example, flags [null, true] become [false, true].
	          if (property.getIsDelete() == null) {
	        	  property.setIsDelete(false);
	        	  }
	             }
		}
		// The response is built from the domain object that create returns, not from the locally
		// adjusted one.
		SkuDO skuDO=skuProcess.create(sku);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return new Sku().fromDomainObject(skuDO);
	}

	/**
	 * returns the validator object .
	 * 
	 * @return List of Validator objects.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		// Order is fixed: the SKU-level validator comes first, then the property validator.
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);
	    validatorComponentList.add(propertyValidator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}
}
