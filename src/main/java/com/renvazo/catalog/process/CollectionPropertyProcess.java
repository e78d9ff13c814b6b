/*
 * Lists and replaces the property values stored on a collection. findAll loads a collection by id
 * and returns one CollectionPropertyDO per stored property, filling in name and nullability from
 * the matching attribute definition. updateAll loads the collection for the given business and
 * rebuilds its property list from the request. It then runs the locale check via CommonProcess and
 * saves the collection with that list. For the defaultprojectaccess property, updateAll takes the
 * value from the stored collection rather than from the request.
 */
package com.renvazo.catalog.process;

import com.renvazo.catalog.exception.CollectionNotFoundException;
import com.renvazo.catalog.model.domain.CollectionPropertyDO;
import com.renvazo.catalog.model.entity.Collection;
import com.renvazo.catalog.model.entity.CollectionProperty;
import com.renvazo.catalog.model.entity.CollectionPropertyAttribute;
import com.renvazo.catalog.repository.CollectionAttributeRepository;
import com.renvazo.catalog.repository.CollectionRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Service beans provider for Collection Property management.
 */

@Component
public class CollectionPropertyProcess {
    
    private static final String CONST_METHOD_UPDATE_ALL = "updateAll";
    private static final String CONST_METHOD_FIND_ALL = "findAll";
    private static final Logger LOGGER = LoggerFactory.getLogger(CollectionPropertyProcess.class);

	@Autowired
	private CollectionRepository collectionRepository;

	@Autowired
	private CollectionAttributeRepository collectionAttributeRepository;
	
	
	public List<CollectionPropertyDO> findAll(CollectionPropertyDO propertiesDO) {
        LOGGER.debug("### {} {} ###",CONST_METHOD_FIND_ALL,"Entered"); 
		long collectionId = propertiesDO.getCollectionId();
		
		Optional<Collection> collectionOpp = collectionRepository.findById(collectionId);
		if (!collectionOpp.isPresent()) {
			LOGGER.debug("### {} {} ###",CONST_METHOD_FIND_ALL,"Exception");
			throw new CollectionNotFoundException(String.valueOf(collectionId));
		}
		
		Collection collection = collectionOpp.get();
		List<CollectionProperty> collectionPropertiesEntity = null;
		
		collectionPropertiesEntity = collection.getProperties();

		ArrayList<CollectionPropertyDO> collectionPropertiesDO = new ArrayList<>();
		CollectionPropertyDO collectionPropertiesDOTemp = new CollectionPropertyDO();

		for (CollectionProperty collectionProperty : collectionPropertiesEntity) {
			CollectionPropertyDO collectionProp = collectionPropertiesDOTemp.fromEntity(collectionProperty);
			// One attribute lookup per property; when the attribute is not found, name and
			// nullability keep what fromEntity set.
			Optional<CollectionPropertyAttribute> collectionPropAttr = collectionAttributeRepository
					.findById(collectionProperty.getAttributeId());

			if (collectionPropAttr.isPresent()) {
				collectionProp.setName(collectionPropAttr.get().getName());
				collectionProp.setNullable(collectionPropAttr.get().isNullable());
			}
			collectionPropertiesDO.add(collectionProp);
		}
		LOGGER.debug("### {} {} ###",CONST_METHOD_FIND_ALL,"Exit");
		return collectionPropertiesDO;
	}
	

	public List<CollectionPropertyDO> updateAll(List<CollectionPropertyDO> properties, long collectionId, long businessId) {
        LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE_ALL,"Entered"); 
		// Scoped by business id, so a collection owned by another business is reported as not
		// found.
		Optional<Collection> collectionOpp = collectionRepository.findByIdAndBusinessId(collectionId, businessId);
		if (!collectionOpp.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE_ALL,"Exception");
			throw new CollectionNotFoundException(String.valueOf(collectionId));
		}
		Collection collection = collectionOpp.get();
		List<CollectionProperty> collectionProeperties = new ArrayList<>();
		List<CollectionPropertyDO> toRet = new ArrayList<>();
		for (CollectionPropertyDO temp : properties) {
			CollectionProperty collectionProperty = temp.toEntity();
			// The round trip through the entity keeps only the values the entity holds; the name
			// is set again from the request right after.
			CollectionPropertyDO toAdd = temp.fromEntity(collectionProperty);
			toAdd.setName(temp.getName());
			// the default project access value is kept as stored, not taken from the request
			if(temp.getName().equals("defaultprojectaccess")) {
				// Whatever the request sent, the stored value is saved and returned; with no
				// stored attribute or matching property the value becomes an empty string.
				toAdd.setValue(getDefaultProjectValueFromDB(collection));
			}
			toRet.add(toAdd);
			collectionProeperties.add(toAdd.toEntity());
		}
		// The locale check runs on the request list after mapping but before the save.
		CommonProcess.validateLocale(properties);
		// The rebuilt collection keeps id, business id, name, description and status, and carries
		// only the properties from this request.
		Collection collectionEntity = new Collection(collection.getId(),collection.getBusinessId(),
				collection.getName(),collection.getDescription(),collection.getStatus(),
				collectionProeperties);
		collectionRepository.updateCollection(collectionEntity);
	
		LOGGER.debug("### {} {} ###",CONST_METHOD_UPDATE_ALL,"Exit");
		// The returned list holds the values that were sent to the save, including the stored
		// default project access value.
		return toRet;
	}

	private String getDefaultProjectValueFromDB(Collection collection) {
		String value = "";
		Optional<CollectionPropertyAttribute> attributeOpt = collectionAttributeRepository.findByName("defaultprojectaccess");
		if(attributeOpt.isPresent()) {
			String attributeId = attributeOpt.get().getId();
			// Only the first property with the attribute's id is used.
			Optional<CollectionProperty> collectionPropertyOpt = collection.getProperties().stream().filter(p -> p.getAttributeId().equals(attributeId)).findFirst();
			if(collectionPropertyOpt.isPresent()) {
				value =  collectionPropertyOpt.get().getValue();
			}
		}
		return value;
	}


}
