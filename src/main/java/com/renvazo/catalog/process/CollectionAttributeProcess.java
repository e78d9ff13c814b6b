/*
 * Reads collection property attributes, the shared definitions looked up by name, and joins them
 * with the value a given collection stores for each. Both findByName overloads find the attribute
 * by name and load the collection. They fill a CollectionPropertyDO from the attribute, then copy
 * in the value of the collection property whose attribute id matches. The request-object overload
 * also checks the collection against the business id, while the other looks it up by id alone.
 * findAll maps every attribute to a CollectionAttributeDO, and findAllCollectionAttribute returns
 * the repository's entities unmapped.
 */
package com.renvazo.catalog.process;

import com.renvazo.catalog.constant.CollectionResponseCode;
import com.renvazo.catalog.exception.CollectionAttributeNotFoundException;
import com.renvazo.catalog.exception.CollectionNotFoundException;
import com.renvazo.catalog.model.domain.CollectionAttributeDO;
import com.renvazo.catalog.model.domain.CollectionPropertyDO;
import com.renvazo.catalog.model.entity.Collection;
import com.renvazo.catalog.model.entity.CollectionProperty;
import com.renvazo.catalog.model.entity.CollectionPropertyAttribute;
import com.renvazo.catalog.repository.CollectionAttributeRepository;
import com.renvazo.catalog.repository.CollectionRepository;
import com.renvazo.core.validation.ValidateException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CollectionAttributeProcess {

	private static final String CONST_METHOD_FIND_BY_NAME = "findByName";

	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionAttributeProcess.class);
	
	@Autowired
	private CollectionAttributeRepository collectionAttributeRepository;
	
	@Autowired
	private CollectionRepository collectionRepository;

	public CollectionPropertyDO findByName(CollectionPropertyDO collectionPropDO) {
	    LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_NAME,"Entered"); 

		// This first check uses the id alone and fails with a ValidateException carrying the
		// COLLECTION_NOT_EXISTS code; a collection that exists under another business passes here
		// and fails later with CollectionNotFoundException instead.
		if (!collectionRepository.findById(collectionPropDO.getCollectionId()).isPresent()) {
		    LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_NAME, "Exception");

			throw new ValidateException(CollectionResponseCode.COLLECTION_NOT_EXISTS.getCode());
		}
		
		// The attribute is found by name only, not within the collection, so one definition serves
		// every collection.
		Optional<CollectionPropertyAttribute> collectionAttribute = collectionAttributeRepository
				.findByName(collectionPropDO.getName());

		List<CollectionProperty> collectionProperties = null;

		if (collectionAttribute.isPresent()) {
			Optional<Collection> collectionOptional = collectionRepository.findByIdAndBusinessId(collectionPropDO.getCollectionId(),collectionPropDO.getBusinessId());
			
			validateCollectionIdExist(collectionPropDO, collectionOptional.isPresent());
			
			// validateCollectionIdExist throws when the Optional is empty, so get only runs on a
			// loaded collection.
			Collection collection = collectionOptional.get();
			collectionProperties = collection.getProperties();

			// The returned object replaces the request object, so the method returns what
			// fromAttributeEntity produced plus the value set below.
			collectionPropDO = collectionPropDO.fromAttributeEntity(collectionAttribute.get());

			// If several properties point at the attribute, the last one's value wins; if none
			// does, the value is left as fromAttributeEntity set it.
			for (CollectionProperty collectionProperty : collectionProperties) {
				if (collectionProperty.getAttributeId().equals(collectionAttribute.get().getId())) {
					collectionPropDO.setValue(collectionProperty.getValue());
				}
			}
		} else {
		    LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_NAME, "Exception");

			throw new CollectionAttributeNotFoundException(collectionPropDO.getName());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_NAME,"Exit"); 
		return collectionPropDO;
	}

	/**
	 * Find By Collection Property Name and Collection Id
	 * 
	 * @param collectionId
	 * @param propertyName
	 * @return
	 */
	public CollectionPropertyDO findByName(long collectionId, String propertyName) {
	    LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_NAME,"Entered"); 
		// Unlike the other overload, the attribute is looked up before the collection, so an
		// unknown name throws CollectionAttributeNotFoundException even when the collection is
		// missing.
		Optional<CollectionPropertyAttribute> collectionAttribute = collectionAttributeRepository
				.findByName(propertyName);

		List<CollectionProperty> collectionPropertiesEntity = null;

		CollectionPropertyDO collectionPropertiesDO = new CollectionPropertyDO();

		if (collectionAttribute.isPresent()) {

			// No business id check here; any collection with this id is used.
			Optional<Collection> collectionOpp = collectionRepository.findById(collectionId);
			//validate
			validateCollectionIdExist(collectionPropertiesDO, collectionOpp.isPresent());

			Collection collection = collectionOpp.get();
			collectionPropertiesEntity = collection.getProperties();

			collectionPropertiesDO = collectionPropertiesDO.fromAttributeEntity(collectionAttribute.get());

			for (CollectionProperty collectionProperty : collectionPropertiesEntity) {
				if (collectionProperty.getAttributeId().equals(collectionAttribute.get().getId())) {
					collectionPropertiesDO.setValue(collectionProperty.getValue());
				}
			}
		} else {
		    LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_NAME,"Exception"); 
			throw new CollectionAttributeNotFoundException(propertyName);
		}	
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_NAME,"Exit"); 
		return collectionPropertiesDO;
	}

	public List<CollectionAttributeDO> findAll() {
		
	    LOGGER.debug("### {} {} ###", "findAll","Entered"); 
		// Every stored attribute is returned, with no paging or filter.
		Iterable<CollectionPropertyAttribute> collectionPropertyList = collectionAttributeRepository.findAll();
		List<CollectionPropertyAttribute> attributeList= getAttrListFromIterator(collectionPropertyList.iterator());
		List<CollectionAttributeDO> collectionAttributes = new ArrayList<>();
		CollectionAttributeDO temp;
		for(CollectionPropertyAttribute propAttr :attributeList) {
			 temp = new CollectionAttributeDO();
			collectionAttributes.add(temp.fromEntity(propAttr));
		}
		LOGGER.debug("### {} {} ###", "findAll","Exit"); 
		return collectionAttributes;
	}

	/**
	 * Validate Collection Id
	 * 
	 * @param collectionPropertiesDO
	 * @param isPresent
	 */
	private static void validateCollectionIdExist(CollectionPropertyDO collectionPropertiesDO, boolean isPresent) {
		// Turns a missing collection into CollectionNotFoundException, with the collection id
		// taken from the given object as its message.
		if (!isPresent) {
		    LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_NAME,"Exception"); 
			throw new CollectionNotFoundException(String.valueOf(collectionPropertiesDO.getCollectionId()));
		}
	}
	
	/**
	 * Returns the repository's Iterable as is, without converting to domain objects.
	 */
	public Iterable<CollectionPropertyAttribute> findAllCollectionAttribute() {
        LOGGER.debug("### {} {} ###", "findAllCollectionAttribute","Entered"); 
		LOGGER.debug("### {} {} ###", "findAllCollectionAttribute","Exit"); 
		return collectionAttributeRepository.findAll();
	}
	
	 private static ArrayList<CollectionPropertyAttribute> getAttrListFromIterator(Iterator<CollectionPropertyAttribute> iterator) {
        LOGGER.debug("### {} {} ###", "getAttrListFromIterator","Entered"); 
         ArrayList<CollectionPropertyAttribute> collectionAttrProperties = new ArrayList<>();
         // forEachRemaining copies the entries still left in the iterator, in order.
         iterator.forEachRemaining(collectionAttrProperties::add);
         LOGGER.debug("### {} {} ###", "getAttrListFromIterator","Exit");
         return collectionAttrProperties;
     }

}
