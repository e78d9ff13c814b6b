/*
 * Returns every collection attribute as a plain list with no paging. process calls
 * CollectionAttributeProcess.findAll with no filter and maps each CollectionAttributeDO to a
 * CollectionAttribute. getValidator returns an empty list, so no validator applies to this
 * service.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.CollectionAttributeDO;
import com.renvazo.catalog.model.exchange.CollectionAttribute;
import com.renvazo.catalog.model.exchange.request.CollectionAttributeRequestInternal;
import com.renvazo.catalog.process.CollectionAttributeProcess;
import com.renvazo.catalog.service.FindAllCollectionAttributesService;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FindAllCollectionAttributesServiceImpl implements FindAllCollectionAttributesService {

	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllCollectionAttributesServiceImpl.class);

	@Autowired
	private CollectionAttributeProcess collectionAttributeProcess;

	@Override
	public List<CollectionAttribute> process(CollectionAttributeRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		List<CollectionAttributeDO> collectionAttrDOList = collectionAttributeProcess.findAll();
		// Created before the loop, so zero rows give an empty list rather than null. The loop
		// requires findAll to return a non-null list.
		List<CollectionAttribute> collectionAttributesList = new ArrayList<>();
		for (CollectionAttributeDO collectionAttributeDO : collectionAttrDOList) {
			CollectionAttribute collectionAttribute = new CollectionAttribute();
			// Keeps the object that fromDomainObject returns, not the instance built on the line
			// above. The list therefore holds whatever that method hands back.
			collectionAttribute = collectionAttribute.fromDomainObject(collectionAttributeDO);
			collectionAttributesList.add(collectionAttribute);
		}
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return collectionAttributesList;
	}

	/**
	 * Returns a new empty list on each call; this class has no validator field.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return new ArrayList<>();
	}
}
