/*
 * Serves a catalog revision search as a paged API response. process turns the request into a
 * CatalogRevisionDO filter and asks CatalogRevisionProcess.findAll for a page. It converts each
 * row with CatalogRevision.fromDomainObject and fills the response with the converted list and the
 * page's paging info. getValidator hands the injected FindAllCatalogRevisionValidator to whoever
 * runs validation; process does not invoke it.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.CatalogRevisionDO;
import com.renvazo.catalog.model.domain.PageableDO;
import com.renvazo.catalog.model.exchange.CatalogRevision;
import com.renvazo.catalog.model.exchange.request.CatalogRevisionRequestInternal;
import com.renvazo.catalog.model.exchange.response.CatalogRevisionsAPIResponse;
import com.renvazo.catalog.process.CatalogRevisionProcess;
import com.renvazo.catalog.service.FindAllCatalogRevisionService;
import com.renvazo.catalog.validator.service.FindAllCatalogRevisionValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FindAllCatalogRevisionServiceImpl implements FindAllCatalogRevisionService {
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllCatalogRevisionServiceImpl.class);

	@Autowired
	private CatalogRevisionProcess catalogRevisionProcess;

	@Autowired
	private FindAllCatalogRevisionValidator validator;

	@Override
	public CatalogRevisionsAPIResponse process(CatalogRevisionRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		CatalogRevisionDO catalogRevisionDO = request.toDomainObject();
		PageableDO<CatalogRevisionDO> catalogRevisionsDO = catalogRevisionProcess.findAll(catalogRevisionDO);

		// Left null on purpose when there are no rows. Callers of the response must handle a null
		// catalogRevisions list as well as a missing paging info for a null or empty page.
		ArrayList<CatalogRevision> catalogRevisionResponseList = null;
		CatalogRevisionsAPIResponse catalogRevisionsAPIResponse = new CatalogRevisionsAPIResponse();
		if (catalogRevisionsDO != null && !catalogRevisionsDO.isEmpty()) {
			catalogRevisionResponseList = new ArrayList<>();
			// One exchange object is created per domain row. For example, five rows in the page
			// produce a five-entry list in page order.
			for (CatalogRevisionDO catalogRevisionDOtemp : catalogRevisionsDO.getResponseData()) {
				CatalogRevision catalogRevisionResponse = new CatalogRevision().fromDomainObject(catalogRevisionDOtemp);
				catalogRevisionResponseList.add(catalogRevisionResponse);
			}
			// Paging info is copied only inside this branch, together with the list. An empty
			// result therefore carries neither rows nor paging details.
			catalogRevisionsAPIResponse.setPageableInfo(catalogRevisionsDO.getPageableInfo());
		}
		catalogRevisionsAPIResponse.setCatalogRevisions(catalogRevisionResponseList);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return catalogRevisionsAPIResponse;
	}

	/**
	 * Returns a new list containing only the injected validator on each call.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}
}
