/*
 * Updates a collection. The collection payload is converted to a domain object, its name is
 * trimmed, and the id and business id from the request are set. The request must carry properties.
 * Those properties are merged with attribute data from CollectionAttributeProcess using static
 * helpers of CollectionPropertyUpdateProcess. The merge must give one entry per known attribute,
 * otherwise a ValidateException is thrown. Only then is CollectionProcess.update called and its
 * result mapped to an exchange Collection.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.constant.CollectionPropertiesResponseCode;
import com.renvazo.catalog.model.domain.CollectionDO;
import com.renvazo.catalog.model.domain.CollectionPropertyDO;
import com.renvazo.catalog.model.entity.CollectionPropertyAttribute;
import com.renvazo.catalog.model.exchange.Collection;
import com.renvazo.catalog.model.exchange.request.CollectionRequestInternal;
import com.renvazo.catalog.process.CollectionAttributeProcess;
import com.renvazo.catalog.process.CollectionProcess;
import com.renvazo.catalog.process.CollectionPropertyUpdateProcess;
import com.renvazo.catalog.service.UpdateCollectionService;
import com.renvazo.catalog.validator.service.CreateCollectionPropertyValidator;
import com.renvazo.catalog.validator.service.UpdateCollectionValidator;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UpdateCollectionServiceImpl implements UpdateCollectionService {

	private static final String CONST_METHOD_IS_VALID_MERGED_LIST = "isValidMergedList";

	private static final String CONST_METHOD_PROCESS = "process";
	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateCollectionServiceImpl.class);
	
	@Autowired
	private CollectionProcess collectionProcess;

	@Autowired
	private UpdateCollectionValidator validator;
	
	@Autowired
	private CreateCollectionPropertyValidator propertyValidator;
	
	@Autowired
	private CollectionAttributeProcess collectionAttributeProcess;

	@Override
	public Collection process(CollectionRequestInternal request) {

		LOGGER.debug("### {} {} ###", CONST_METHOD_PROCESS, "Entered");

		CollectionDO collectionInternalDO = request.getCollectionRequest().toDomainObject();
		// The name is trimmed before any check, so a payload without a name throws
		// NullPointerException here.
		collectionInternalDO.setName(collectionInternalDO.getName().trim());
		collectionInternalDO.setId(request.getId());
		collectionInternalDO.setBusinessId(request.getBusinessId());

		// A null or empty property list is rejected with the same response code as a failed merge,
		// so callers cannot tell the two cases apart by code.
		if (collectionInternalDO.getProperties() != null && !collectionInternalDO.getProperties().isEmpty()) {
			// Runs before update because it replaces the domain object's properties with the
			// merged list and records the ignored keys.
			isValidMergedList(collectionInternalDO);
			CollectionDO collectionDO = collectionProcess.update(collectionInternalDO);
			LOGGER.debug("### {} {} ###", CONST_METHOD_PROCESS, "Exit");
			return new Collection().fromDomainObject(collectionDO);
		} else {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PROCESS, "Exception");
			throw new ValidateException(CollectionPropertiesResponseCode.UPDATE_COLLECTION_PROPERTIES_VALIDATE.getCode());
		}

	}

	/**
	 * Collects the request's property keys, loads the attribute map, and merges the request
	 * properties against it. The merged list becomes the request's property list. The merge is
	 * accepted only when it has exactly one entry per map entry: with 5 attributes in the map, a
	 * merged list of 4 entries throws ValidateException.
	 */
	private void isValidMergedList(CollectionDO request) {
	
		LOGGER.debug("### {} {} ###", CONST_METHOD_IS_VALID_MERGED_LIST, "Entered");
	
		Set<String> requestPropKeys = CollectionPropertyUpdateProcess.getAndCheckDuplicatePropKeys(request.getProperties(), false);
		Map<String, CollectionPropertyAttribute> dbAttrMap = CollectionPropertyUpdateProcess.getAttrData(collectionAttributeProcess);
		List<CollectionPropertyDO> mergedList = CollectionPropertyUpdateProcess.getMergedList(dbAttrMap, null,
				request.getProperties(), requestPropKeys, Boolean.FALSE);
	
		// The merged list is stored before the size check, so the domain object already holds it
		// even when the exception follows.
		request.setProperties(mergedList);
		if (mergedList.size() == dbAttrMap.size()) {
			request.setProperties(mergedList);
			// The ignored property keys are set only when the check passes.
			request.setIgnoredPropertyKeys(requestPropKeys);
		} else {
			LOGGER.debug("### {} {} ###", CONST_METHOD_IS_VALID_MERGED_LIST, "Exception");
			throw new ValidateException(CollectionPropertiesResponseCode.UPDATE_COLLECTION_PROPERTIES_VALIDATE.getCode());
		}
	
		LOGGER.debug("### {} {} ###", CONST_METHOD_IS_VALID_MERGED_LIST, "Exit");
	}
	
	/**
	 * Returns a new list each call: the collection update validator first, then the
	 * collection-property validator.
	 */
	public List<ValidatorComponent> getValidator() {

		LOGGER.debug("### {} {} ###", "getValidator", "Entered");

		List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
		validatorComponentList.add(validator);
		validatorComponentList.add(propertyValidator);

		LOGGER.debug("### {} {} ###", "getValidator", "Exit");

		return validatorComponentList;
	}

}
