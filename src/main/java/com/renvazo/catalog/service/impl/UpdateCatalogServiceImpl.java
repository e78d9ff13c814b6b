/*
 * Updates a catalog. The catalog payload is converted to a domain object, and the identifier and
 * collection id from the internal request are set on it. The object goes to CatalogProcess.update,
 * and the result is mapped to an exchange Catalog. getValidator returns the catalog validator and
 * the catalog-property validator.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.CatalogDO;
import com.renvazo.catalog.model.exchange.Catalog;
import com.renvazo.catalog.model.exchange.request.CatalogRequestInternal;
import com.renvazo.catalog.process.CatalogProcess;
import com.renvazo.catalog.service.UpdateCatalogService;
import com.renvazo.catalog.validator.service.UpdateCatalogPropertyValidator;
import com.renvazo.catalog.validator.service.UpdateCatalogValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UpdateCatalogServiceImpl implements UpdateCatalogService {

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateCatalogServiceImpl.class);

	@Autowired
	private CatalogProcess catalogProcess;

	@Autowired
	private UpdateCatalogValidator validator;
	
	@Autowired
	private UpdateCatalogPropertyValidator updateValidator;

	@Override
	public Catalog process(CatalogRequestInternal request) {

		LOGGER.debug("### {} {} ###", "process",
				"Entered");

		// The identifier and collection id are taken from the internal request and set after
		// conversion, so these values are the ones passed to update.
		CatalogDO catalogInternalDO = request.getCatalogRequest().toDomainObject();

		catalogInternalDO.setIdentifier(request.getIdentifier());
		catalogInternalDO.setCollectionId(request.getCollectionId());

		CatalogDO catalogDO = catalogProcess.update(catalogInternalDO);

		LOGGER.debug("### {} {} ###", "process", "Exit");

		return new Catalog().fromDomainObject(catalogDO);
	}

	/**
	 * Returns a new list each call: the catalog validator first, then the catalog-property
	 * validator.
	 */
	public List<ValidatorComponent> getValidator() {

		LOGGER.debug("### {} {} ###", "getValidator",
				"Entered");

		List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
		validatorComponentList.add(validator);
		validatorComponentList.add(updateValidator);

		LOGGER.debug("### {} {} ###", "getValidator",
				"Exit");
		return validatorComponentList;
	}

}
