/*
 * Serves a collection search as a paged CollectionsAPIResponse. process builds a CollectionDO from
 * the request, gets a page from CollectionProcess.findAll and converts each CollectionDO with
 * Collection.fromDomainObject. The paging info from that page is copied onto the response.
 * getValidator exposes the injected FindAllCollectionValidator for the caller's validation step.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.CollectionDO;
import com.renvazo.catalog.model.domain.PageableDO;
import com.renvazo.catalog.model.exchange.Collection;
import com.renvazo.catalog.model.exchange.request.CollectionRequestInternal;
import com.renvazo.catalog.model.exchange.response.CollectionsAPIResponse;
import com.renvazo.catalog.process.CollectionProcess;
import com.renvazo.catalog.service.FindAllCollectionService;
import com.renvazo.catalog.validator.service.FindAllCollectionValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FindAllCollectionServiceImpl implements FindAllCollectionService{
	
	@Autowired
	private CollectionProcess collectionProcess;
	
	@Autowired
	private FindAllCollectionValidator validator;
	
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllCollectionServiceImpl.class);

	@Override
	public CollectionsAPIResponse process(CollectionRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		CollectionDO collectionDO = request.toDomainObject();
		PageableDO<CollectionDO> collectionsDO = collectionProcess.findAll(collectionDO);

		// Stays null when the page is null or reports itself empty. In that case the response
		// carries a null collections list and no paging info.
		ArrayList<Collection> collectionResponseList = null;
		CollectionsAPIResponse collectionsAPIResponse = new CollectionsAPIResponse();
		if (collectionsDO != null && !collectionsDO.isEmpty()) {
			collectionResponseList = new ArrayList<>();
			// Converts in page order, one Collection per row. For example, four rows give four
			// entries.
			for (CollectionDO CollectionDOtemp : collectionsDO.getResponseData()) {
				Collection collectionResponse = new Collection().fromDomainObject(CollectionDOtemp);
				collectionResponseList.add(collectionResponse);
			}
			// Paging info is set only when there are rows.
			collectionsAPIResponse.setPageableInfo(collectionsDO.getPageableInfo());
		}
		collectionsAPIResponse.setCollections(collectionResponseList);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return collectionsAPIResponse;
	}
	
	/**
	 * Wraps the injected validator in a new one-element list each call.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

}
