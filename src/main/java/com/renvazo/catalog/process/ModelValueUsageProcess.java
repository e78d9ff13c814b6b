package com.renvazo.catalog.process;

import com.renvazo.catalog.model.RequestType;
import com.renvazo.catalog.model.entity.Attribute;
import com.renvazo.catalog.model.entity.ModelValue;
import com.renvazo.catalog.model.entity.ModelValueAttributeEntity;
import com.renvazo.catalog.model.entity.ModelValueUsage;
import com.renvazo.catalog.model.entity.ModelValueUsageId;
import com.renvazo.catalog.repository.AttributeRepository;
import com.renvazo.catalog.repository.ModelValueUsageRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * This {@link ModelValueUsageProcess} maintains the {@link ModelValueUsage}
 * entities of the model values referenced by the attributes of a given
 * {@link ModelValue}.<br>
 * <br>
 * It looks at the model attributes of the specified model value and records
 * the specified model value as a parent of each referenced model value.<br>
 * <br>
 * It also handles the case where only one attribute is removed from the
 * {@link ModelValue}; in that case it calls
 * {@link ModelValueUsageProcess#validateAttributesAndProcessUsage(ModelValue, Set, RequestType)}
 * with a deletion request.
 */
@Component
public class ModelValueUsageProcess {

	private static final Logger LOGGER = LoggerFactory.getLogger(ModelValueUsageProcess.class);

	@Autowired
	private ModelValueUsageRepository modelValueUsageRepository;

	@Autowired
	private AttributeRepository attributeRepository;

	/**
	 * This API initiates the model usage operation on a separate thread. For a
	 * removed attribute it dissociates the usage of that attribute, otherwise it
	 * calls {@link #processUsageOnModelValueCreationOrDeletion(ModelValue, RequestType)}.
	 * 
	 * @param requestModelValue
	 * @param removedAttribute
	 * @param requestActionType
	 */
	public void processModelValueUsage(ModelValue requestModelValue, String removedAttribute, RequestType requestActionType) {
		LOGGER.debug("### {} {} ###", "processModelValueUsage", "Entered");
		// Each call gets its own single-thread executor, so the caller returns before any usage is
		// written. An exception thrown inside the task is logged and never reaches the caller.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.submit(() -> {
			try {
				// A single removed attribute becomes a plain DELETE over that one id. The values are
				// still read from requestModelValue, so it must still carry that attribute's entries
				// for any parent link to be removed.
				if (requestActionType == RequestType.DELETE_ATTR) {
					Set<String> attributes = new HashSet<>();
					attributes.add(removedAttribute);
					validateAttributesAndProcessUsage(requestModelValue, attributes, RequestType.DELETE);
				} else {
					processUsageOnModelValueCreationOrDeletion(requestModelValue, requestActionType);
				}
			} catch (RuntimeException ex) {
				LOGGER.error("Model value usage processing failed", ex);
			}
		});
		executor.shutdown();
		LOGGER.debug("### {} {} ###", "processModelValueUsage", "Exit");
	}

	/**
	 * This API collects all the attributes on which the model values has been
	 * added, and processes the usage for them.
	 * 
	 * @param requestModelValue
	 * @param requestActionType
	 */
	private void processUsageOnModelValueCreationOrDeletion(ModelValue requestModelValue, RequestType requestActionType) {
		LOGGER.debug("### {} {} ###", "processUsageOnModelValueCreationOrDeletion", "Entered");
		// A null or empty attribute list does nothing, and no usage entity is touched.
		if (requestModelValue.getAttributes() != null && !requestModelValue.getAttributes().isEmpty()) {
			Set<String> attributeIds = collectAllModelAttributes(requestModelValue.getAttributes());
			validateAttributesAndProcessUsage(requestModelValue, attributeIds, requestActionType);
		}
		LOGGER.debug("### {} {} ###", "processUsageOnModelValueCreationOrDeletion", "Exit");
	}

	/**
	 * This API collects the model attributes of the stored {@link ModelValue}
	 * (a copy taken before the PATCH replaced them) and of the request
	 * {@link ModelValue}. <br>
	 * <br>
	 * Then it iterates through the request model attributes: an attribute on both
	 * sides is compared by its values with the stored copy, a request-only
	 * attribute is posted, and a stored-only attribute is deleted with its stored
	 * values. A request without attributes changes nothing.
	 * 
	 * @param requestModelValue
	 * @param dbEntity
	 */
	public void processUsageOnModelValueUpdate(ModelValue requestModelValue, ModelValue dbEntity) {
		LOGGER.debug("### {} {} ###", "processUsageOnModelValueUpdate", "Entered");
		// A PATCH without attributes keeps the stored ones (ModelValueProcess.updateModelValueAttributes).
		if (requestModelValue.getAttributes() == null || requestModelValue.getAttributes().isEmpty()) {
			return;
		}
		// Both id sets are resolved against the request's collection, version and model. Only ids
		// for which the repository returns an Attribute take part.
		Set<String> dbAttributes = collectAllModelAttributes(dbEntity.getAttributes());
		Map<String, Attribute> dbModelAttributes = fetchModelAttributes(requestModelValue, dbAttributes);

		Set<String> reqAttributes = collectAllModelAttributes(requestModelValue.getAttributes());
		Map<String, Attribute> requestModelAttributes = fetchModelAttributes(requestModelValue, reqAttributes);

		// The copy keeps the stored-only attributes once the request's ones are removed below.
		Map<String, Attribute> dbModelAttributesMap = new HashMap<>();
		dbModelAttributesMap.putAll(dbModelAttributes);

		requestModelAttributes.entrySet().forEach(e -> {
			// Attributes present in both maps are compared locale by locale with the stored copy.
			// A request-only attribute goes down the POST branch with the request's values.
			if (dbModelAttributes.get(e.getKey()) != null) {
				// compares the locales of the attribute and updates only the changed model values
				updateUsageForModelValue(requestModelValue, dbEntity, requestModelAttributes, e);
			} else {
				iterateAttributeLocalesAndProcessUsage(requestModelValue, e.getValue(), RequestType.POST);
			}
			dbModelAttributesMap.remove(e.getKey());
		});

		if (!dbModelAttributesMap.isEmpty()) {
			// Stored-only attributes were dropped by the PATCH: their stored values lose this parent.
			dbModelAttributesMap.entrySet().forEach(e -> {
				iterateAttributeLocalesAndProcessUsage(dbEntity, e.getValue(), RequestType.DELETE);
			});
		}
		LOGGER.debug("### {} {} ###", "processUsageOnModelValueUpdate", "Exit");
	}

	/**
	 * This API compares the db model attribute value with the request attribute
	 * data. If it doesen't matches then it removes the usage from db model and adds
	 * to the request model. If the both values matches then it doesen't removes the
	 * usage and keeps the association of the usage.
	 * 
	 * @param requestModelValue
	 * @param dbModelValue
	 * @param requestModelAttributes
	 * @param e
	 */
	private void updateUsageForModelValue(ModelValue requestModelValue, ModelValue dbModelValue,
			Map<String, Attribute> requestModelAttributes, Map.Entry<String, Attribute> e) {
		
		List<ModelValueAttributeEntity> dbModelValueAttrs = new ArrayList<>();
		List<ModelValueAttributeEntity> reqModelValueAttrs = new ArrayList<>();

		if(requestModelValue.getAttributes() != null) {
			requestModelValue.getAttributes().forEach(attribute -> {
				// Attribute ids are matched ignoring case, so "Color" and "color" select the same
				// entries.
				if (requestModelAttributes.get(e.getKey()).getAttributeId().getIdentifier().equalsIgnoreCase(attribute.getAttributeId())) {
					reqModelValueAttrs.add(attribute);
				}
			});
		}

		if (dbModelValue != null) {
			if (dbModelValue.getAttributes() != null) {
				dbModelValue.getAttributes().forEach(attribute -> {
					if (e.getValue().getAttributeId().getIdentifier().equalsIgnoreCase(attribute.getAttributeId())) {
						dbModelValueAttrs.add(attribute);
					}
				});
			}

			if (!reqModelValueAttrs.isEmpty() && !dbModelValueAttrs.isEmpty()) {
				// The request replaces the attribute's entries in every locale, so the links follow
				// its set of values. For example, if "en_US" goes from mv1 to mv2 and no other
				// locale keeps mv1, mv1's usage loses this model value and mv2's usage gains it. A
				// value kept in any locale stays linked, and null values are skipped.
				Set<String> dbValues = new HashSet<>();
				dbModelValueAttrs.forEach(attribute -> dbValues.add(attribute.getValue()));
				Set<String> reqValues = new HashSet<>();
				reqModelValueAttrs.forEach(attribute -> reqValues.add(attribute.getValue()));
				for (String value : dbValues) {
					if (value != null && !reqValues.contains(value)) {
						updateUsageEntity(requestModelValue, value, RequestType.DELETE);
					}
				}
				for (String value : reqValues) {
					if (value != null && !dbValues.contains(value)) {
						updateUsageEntity(requestModelValue, value, RequestType.POST);
					}
				}
			}
		}
	}

	/**
	 * This API fetches the Model's {@link Attribute} from the DB on the basis of
	 * {@link ModelValue} attributes and constructs the {@link Map} of DB Model
	 * Attributes.
	 * 
	 * @param requestModelValue
	 * @param attributeIds
	 * @return
	 */
	private Map<String, Attribute> fetchModelAttributes(ModelValue requestModelValue, Set<String> attributeIds) {
		LOGGER.debug("### {} {} ###", "fetchModelAttributes", "Entered");
		Map<String, Attribute> modelAttributes = new HashMap<>();
		
		Iterable<Attribute> attributeItr = attributeRepository.findAttributesForModelUsageProcess(requestModelValue.getModelValueId().getCollectionId(), requestModelValue.getModelValueId().getVersionId(), requestModelValue.getModelValueId().getModelId(), attributeIds);
		for(Attribute attribute: attributeItr) {
			// Keys are the identifiers exactly as returned by the repository. Matching against
			// value entries elsewhere ignores case.
			modelAttributes.put(attribute.getAttributeId().getIdentifier(), attribute);
		}
		LOGGER.debug("### {} {} ###", "fetchModelAttributes", "Exit");
		return modelAttributes;
	}

	
	/**
	 * This API collects all the {@link ModelValue}'s {@link Attribute}'s id in the {@link Set} of String.
	 * 
	 * @param attributes
	 * @return
	 */
	private static Set<String> collectAllModelAttributes(List<ModelValueAttributeEntity> attributes) {
		LOGGER.debug("### {} {} ###", "collectAllModelAttributes", "Entered");
		// The TreeSet removes duplicates, so an attribute with several locale entries appears
		// once. A null list yields an empty set.
		Set<String> attributeIds = new TreeSet<String>();
		if (attributes != null) {
			attributes.forEach(attribute -> attributeIds.add(attribute.getAttributeId()));
		}
		LOGGER.debug("### {} {} ###", "collectAllModelAttributes", "Exit");
		return attributeIds;
	}

	/**
	 * This API validates the attributes provided in the Set and associates / dissociates the attribute about whether
	 * attribute is added or removed from the attributes list.
	 * 
	 * @param requestModelValue
	 * @param attributeIds
	 * @param requestActionType
	 */
	public void validateAttributesAndProcessUsage(ModelValue requestModelValue, Set<String> attributeIds, RequestType requestActionType) {
		LOGGER.debug("### {} {} ###", "validateAttributesAndProcessUsage", "Entered");
		// Only attributes returned for this collection, version and model are processed. Unknown
		// ids are silently ignored.
		Iterable<Attribute> attributeItr = attributeRepository.findAttributesForModelUsageProcess(requestModelValue.getModelValueId().getCollectionId(), requestModelValue.getModelValueId().getVersionId(), requestModelValue.getModelValueId().getModelId(), attributeIds);
		
		for (Attribute attribute: attributeItr) {
			iterateAttributeLocalesAndProcessUsage(requestModelValue, attribute, requestActionType);
		}
		LOGGER.debug("### {} {} ###", "validateAttributesAndProcessUsage", "Exit");
	}
	
	/**
	 * This API iterates through the {@link ModelValueAttributeEntity} and compares each {@link ModelValueAttributeEntity} with the specified
	 * {@link Attribute} and adds or removes the usage according to the {@link RequestType} if it matches the attribute.
	 * 
	 * @param requestModelValue
	 * @param attribute
	 * @param requestActionType
	 */
	private void iterateAttributeLocalesAndProcessUsage(ModelValue requestModelValue, Attribute attribute, RequestType requestActionType) {
		List<ModelValueAttributeEntity> modelValueAttributes = new ArrayList<>();
		// Every locale entry of the attribute contributes its value, so one attribute can touch
		// several usage entities.
		requestModelValue.getAttributes().forEach(modelAttribute -> {
			if (attribute.getAttributeId().getIdentifier().equalsIgnoreCase(modelAttribute.getAttributeId())) {
				modelValueAttributes.add(modelAttribute);
			}
		});
		
		for (ModelValueAttributeEntity modelValueAttr : modelValueAttributes) {
			if(modelValueAttr.getValue() != null) {
				// The value's string form is used as the referenced model value id. Null values
				// are skipped.
				updateUsageEntity(requestModelValue, String.valueOf(modelValueAttr.getValue()), requestActionType);
			}
		}
	}
	
	/**
	 * This API fetches the {@link ModelValueUsage} of the specified model value. If {@link ModelValueUsage} exists 
	 * then it directly performs operations on the entity otherwise initializes a new entity, then updates the
	 * parent model mapping in the entity and saves it in the database.
	 * 
	 * @param requestModelValue
	 * @param modelValueId
	 * @param requestActionType
	 */
	private void updateUsageEntity(ModelValue requestModelValue, String modelValueId, RequestType requestActionType) {
		LOGGER.debug("### {} {} ###", "addOrUpdateUsage", "Entered");

		// The usage is keyed by collection, catalog, project and the referenced value id. The
		// version id is not part of the key, so every version shares one usage entity.
		Optional<ModelValueUsage> usageEntity = getModelValueUsage(modelValueId, requestModelValue.getModelValueId().getCollectionId(), requestModelValue.getModelValueId().getCatalogId(), requestModelValue.getModelValueId().getProjectId());
		ModelValueUsage usage = null;
		if (usageEntity.isPresent()) {
			usage = usageEntity.get();
		} else {
			usage = constructNewUsage(requestModelValue.getModelValueId().getCollectionId(), requestModelValue.getModelValueId().getCatalogId(), requestModelValue.getModelValueId().getProjectId(), modelValueId);
		}
		
		switch (requestActionType) {

		case POST:
			associateParentModel(usage, requestModelValue.getModelValueId().getIdentifier());
			break;

		case DELETE:
			// A DELETE against a usage that does not exist yet removes nothing. The newly built,
			// empty entity is still saved below.
			if (usageEntity.isPresent()) {
				removeParentModelAssociation(usage, requestModelValue.getModelValueId().getIdentifier());
			}
			break;
		
		default:
			break;

		}

		// The save runs for every action type, including ones that changed nothing.
		saveModelValueUsage(usage);
		LOGGER.debug("### {} {} ###", "addOrUpdateUsage", "Exit");
	}
	
	/**
	 * This API asks for the {@link ModelValueUsage} entity from the {@link ModelValueUsageRepository}
	 * on the basis of the specified model value id.
	 * 
	 * @param modelValueId
	 * @param collectionId
	 * @param catalogId
	 * @param projectId
	 * @return
	 */
	public Optional<ModelValueUsage> getModelValueUsage(String modelValueId, long collectionId, String catalogId, String projectId) {
		// The argument order (collection, catalog, project, value id) must match the order used in
		// constructNewUsage.
		return modelValueUsageRepository.findById(new ModelValueUsageId(collectionId, catalogId, projectId, modelValueId));
	}

	/**
	 * This API constructs a new {@link ModelValueUsage} with its {@link ModelValueUsageId}.
	 * 
	 * @param collectionId
	 * @param catalogId
	 * @param projectId
	 * @param modelValueId
	 * @return
	 */
	private static ModelValueUsage constructNewUsage(long collectionId, String catalogId, String projectId, String modelValueId) {
		LOGGER.debug("### {} {} ###", "constructNewUsage", "Entered");
		ModelValueUsageId usageId = new ModelValueUsageId(collectionId, catalogId, projectId, modelValueId);
		ModelValueUsage usage = new ModelValueUsage();
		usage.setId(usageId);
		LOGGER.debug("### {} {} ###", "constructNewUsage", "Exit");
		return usage;
	}

	/**
	 * Adding is idempotent. A null set is replaced by a new one holding just this parent.
	 */
	private static void associateParentModel(ModelValueUsage usage, String parentModelValueId) {
		LOGGER.debug("### {} {} ###", "associateProduct", "Entered");

		if (usage != null) {
			if (usage.getParentModelValueIds() != null) {
				if (!usage.getParentModelValueIds().contains(parentModelValueId)) {
					usage.getParentModelValueIds().add(parentModelValueId);
				}
			} else {
				Set<String> parentModelValueIds = new HashSet<>();
				parentModelValueIds.add(parentModelValueId);
				usage.setParentModelValueIds(parentModelValueIds);
			}
		}
		LOGGER.debug("### {} {} ###", "associateProduct", "Exit");
	}

	/**
	 * Removing an absent parent id is a no-op. The set is kept even when it becomes empty.
	 */
	private static void removeParentModelAssociation(ModelValueUsage usage, String parentModelValueId) {
		LOGGER.debug("### {} {} ###", "removeProductAssociation", "Entered");

		if (usage != null) {
			if (usage.getParentModelValueIds() != null) {
				if (usage.getParentModelValueIds().contains(parentModelValueId)) {
					usage.getParentModelValueIds().remove(parentModelValueId);
				}
			}
		}
		LOGGER.debug("### {} {} ###", "removeProductAssociation", "Exit");
	}

	/**
	 * This API saves the {@link ModelValueUsage} entity in the DB.
	 * 
	 * @param usage
	 */
	private void saveModelValueUsage(ModelValueUsage usage) {
		LOGGER.debug("### {} {} ###", "saveModelValueUsage", "Entered");
		modelValueUsageRepository.save(usage);
		LOGGER.debug("### {} {} ###", "saveModelValueUsage", "Exit");
	}

}
