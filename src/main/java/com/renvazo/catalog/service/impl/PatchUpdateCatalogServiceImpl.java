/*
 * Spring service that partially updates a catalog. process converts the nested catalog body to a
 * domain object, sets the collection id and identifier from the request wrapper, passes the result
 * to the catalog process's patchUpdate, and maps the returned catalog to an exchange Catalog.
 * getValidator returns two components, the catalog patch validator followed by the catalog
 * property patch validator.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.CatalogDO;
import com.renvazo.catalog.model.exchange.Catalog;
import com.renvazo.catalog.model.exchange.request.CatalogRequestInternal;
import com.renvazo.catalog.process.CatalogProcess;
import com.renvazo.catalog.service.PatchUpdateCatalogService;
import com.renvazo.catalog.validator.service.PatchUpdateCatalogPropertyValidator;
import com.renvazo.catalog.validator.service.PatchUpdateCatalogValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PatchUpdateCatalogServiceImpl implements PatchUpdateCatalogService {

	private static final Logger LOGGER = LoggerFactory.getLogger(PatchUpdateCatalogServiceImpl.class);

	@Autowired
	private CatalogProcess catalogProcess;

	@Autowired
	private PatchUpdateCatalogValidator validator;

	@Autowired
	private PatchUpdateCatalogPropertyValidator patchUpdateValidator;

	/**
	 * Each call builds a new list holding two components in fixed order: the catalog patch
	 * validator, then the property patch validator.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);
		validatorComponentList.add(patchUpdateValidator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

	@Override
	public Catalog process(CatalogRequestInternal request) {

		LOGGER.debug("### {} {} ###", "process", "Entered");

		CatalogDO catalogInternalDO = request.getCatalogRequest().toDomainObject();
		catalogInternalDO.setCollectionId(request.getCollectionId());
		catalogInternalDO.setIdentifier(request.getIdentifier());

		CatalogDO catalogDO = catalogProcess.patchUpdate(catalogInternalDO);

		LOGGER.debug("### {} {} ###", "process", "Exit");
		// The response reflects the catalog that patchUpdate returns, not the partial input.
		return  new Catalog().fromDomainObject(catalogDO);
	}

}
