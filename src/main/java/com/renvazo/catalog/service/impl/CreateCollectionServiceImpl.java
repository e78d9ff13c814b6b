/*
 * Creates a collection after merging its requested properties with the stored collection property
 * attribute data. process converts the request, trims the name and takes the business id from the
 * wrapper. isValidMergedObject then replaces the property list with a merged list and records the
 * requested property keys on the domain object. The collection is persisted only when that key set
 * is non-null; otherwise an empty Collection is returned.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.CollectionDO;
import com.renvazo.catalog.model.domain.CollectionPropertyDO;
import com.renvazo.catalog.model.entity.CollectionPropertyAttribute;
import com.renvazo.catalog.model.exchange.Collection;
import com.renvazo.catalog.model.exchange.request.CollectionRequestInternal;
import com.renvazo.catalog.process.CollectionAttributeProcess;
import com.renvazo.catalog.process.CollectionProcess;
import com.renvazo.catalog.process.CollectionPropertyUpdateProcess;
import com.renvazo.catalog.service.CreateCollectionService;
import com.renvazo.catalog.validator.service.CreateCollectionPropertyValidator;
import com.renvazo.catalog.validator.service.CreateCollectionValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *
 * @Description Implementation for Create Collection
 */

@Service
public class CreateCollectionServiceImpl implements CreateCollectionService {

	private static final Logger LOGGER = LoggerFactory.getLogger(CreateCollectionServiceImpl.class);
	@Autowired
	private CollectionProcess collectionProcess;

	@Autowired
	private CreateCollectionValidator validator;
	
	@Autowired
	private CollectionAttributeProcess collectionAttributeProcess;
	@Autowired
	private CreateCollectionPropertyValidator propertyValidator;

	/**
	 * Returns a new list holding CreateCollectionValidator followed by
	 * CreateCollectionPropertyValidator.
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
	public Collection process(CollectionRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		// Default response: if the merge check fails, this unpopulated Collection is what the
		// caller gets.
		Collection collectionAPIResponse = new Collection();
		CollectionDO collectionDO = request.getCollectionRequest().toDomainObject();
		// Leading and trailing whitespace is removed from the name before the collection is
		// stored.
		collectionDO.setName(collectionDO.getName().trim());
		// The business id comes from the request wrapper, not from the converted collection body.
		collectionDO.setBusinessId(request.getBusinessId());

		// The merge step runs before create and mutates collectionDO, so create always receives
		// the merged properties and the key set.
		if (isValidMergedObject(collectionDO)) {
			collectionDO = collectionProcess.create(collectionDO);
			collectionAPIResponse = new Collection().fromDomainObject(collectionDO);
		}
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return collectionAPIResponse;
	}

	/**
	 * Collects the request's property keys, loads attribute data through
	 * collectionAttributeProcess and builds a merged property list. It writes both the merged list
	 * and the key set back onto request even when it then returns false.
	 */
	private boolean isValidMergedObject(CollectionDO request) {
		LOGGER.debug("### {} {} ###", "isValidMergedObject", "Entered");
		// The false argument is passed to the duplicate-key check, and how duplicates are handled
		// lies in that helper.
		Set<String> requestPropKeys = CollectionPropertyUpdateProcess.getAndCheckDuplicatePropKeys(request.getProperties(), false);
		Map<String, CollectionPropertyAttribute> dbDataMap = CollectionPropertyUpdateProcess.getAttrData(collectionAttributeProcess);
		// No existing property list is given (null), and Boolean.FALSE is passed as the last flag.
		// The merge result depends on getMergedList's handling of these.
		List<CollectionPropertyDO> mergedList = CollectionPropertyUpdateProcess.getMergedList(dbDataMap, null, request.getProperties(), requestPropKeys, Boolean.FALSE);
		request.setProperties(mergedList);
		request.setIgnoredPropertyKeys(requestPropKeys);
		LOGGER.debug("### {} {} ###", "isValidMergedObject", "Exit");
		// Validity rests only on the key set being non-null. An empty set still counts as valid.
		return requestPropKeys != null;
	}
}
