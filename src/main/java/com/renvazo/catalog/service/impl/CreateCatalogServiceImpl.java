/*
 * Creates a catalog. The wrapper's collection id is set on the catalog request, the request is
 * converted to a domain object and stored through CatalogProcess.create, and the result is mapped
 * to the exchange Catalog. getValidator supplies the catalog validator and the property validator,
 * in that order.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.CatalogDO;
import com.renvazo.catalog.model.exchange.Catalog;
import com.renvazo.catalog.model.exchange.request.CatalogRequest;
import com.renvazo.catalog.model.exchange.request.CatalogRequestInternal;
import com.renvazo.catalog.process.CatalogProcess;
import com.renvazo.catalog.service.CreateCatalogService;
import com.renvazo.catalog.validator.service.CreateCatalogPropertyValidator;
import com.renvazo.catalog.validator.service.CreateCatalogValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *
 * @Description Create Catalog Implementation
 */

@Service
public class CreateCatalogServiceImpl implements CreateCatalogService {

	private static final Logger LOGGER = LoggerFactory.getLogger(CreateCatalogServiceImpl.class);
	@Autowired
	private CatalogProcess catalogProcess;

	@Autowired
	private CreateCatalogValidator validator;

	@Autowired
	private CreateCatalogPropertyValidator propertiesValidator;

	/**
	 * Each call builds a new list with CreateCatalogValidator first and
	 * CreateCatalogPropertyValidator second.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);
		validatorComponentList.add(propertiesValidator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

	@Override
	public Catalog process(CatalogRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		CatalogRequest catalogRequest = request.getCatalogRequest();
		catalogRequest.setCollectionId(request.getCollectionId());
		// The domain object returned by create, not the converted input, is what the response is
		// built from.
		CatalogDO catalogDO = catalogProcess.create(catalogRequest.toDomainObject());
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return new Catalog().fromDomainObject(catalogDO);
	}
}
