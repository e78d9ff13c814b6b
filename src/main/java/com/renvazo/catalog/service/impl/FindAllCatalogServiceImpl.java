/*
 * Answers a catalog search with a paged CatalogsAPIResponse. The request becomes a CatalogDO that
 * CatalogProcess.findAll uses to fetch a page. Each CatalogDO row is mapped to a Catalog, and the
 * page's paging info is copied across. getValidator supplies the injected FindAllCatalogValidator
 * to the caller's validation step.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.CatalogDO;
import com.renvazo.catalog.model.domain.PageableDO;
import com.renvazo.catalog.model.exchange.Catalog;
import com.renvazo.catalog.model.exchange.request.CatalogRequestInternal;
import com.renvazo.catalog.model.exchange.response.CatalogsAPIResponse;
import com.renvazo.catalog.process.CatalogProcess;
import com.renvazo.catalog.service.FindAllCatalogService;
import com.renvazo.catalog.validator.service.FindAllCatalogValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FindAllCatalogServiceImpl implements FindAllCatalogService {
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllCatalogServiceImpl.class);

	@Autowired
	private CatalogProcess catalogProcess;

	@Autowired
	private FindAllCatalogValidator validator;

	@Override
	public CatalogsAPIResponse process(CatalogRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		CatalogDO catalogDO = request.toDomainObject();
		PageableDO<CatalogDO> catalogsDO = catalogProcess.findAll(catalogDO);

		// A null or empty page leaves this null. The response then has a null catalogs list and no
		// paging info set.
		ArrayList<Catalog> catalogResponseList = null;
		CatalogsAPIResponse catalogsAPIResponse = new CatalogsAPIResponse();
		if (catalogsDO != null && !catalogsDO.isEmpty()) {
			catalogResponseList = new ArrayList<>();
			// Maps rows one to one in page order. Two CatalogDO rows become two Catalog entries.
			for (CatalogDO catalogDOtemp : catalogsDO.getResponseData()) {
				Catalog catalogResponse = new Catalog().fromDomainObject(catalogDOtemp);
				catalogResponseList.add(catalogResponse);
			}
			// Set only for a non-empty page, alongside the list.
			catalogsAPIResponse.setPageableInfo(catalogsDO.getPageableInfo());
		}
		catalogsAPIResponse.setCatalogs(catalogResponseList);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return catalogsAPIResponse;
	}

	/**
	 * Creates a fresh single-entry list per call holding the injected validator.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}
}
