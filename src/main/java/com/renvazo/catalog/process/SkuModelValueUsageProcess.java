/*
 * Maintains one usage record per collection, catalog, project and model value, holding the set of
 * SKU identifiers whose MODEL-typed properties reference that value. For SKU creation or deletion,
 * processModelValueUsage hands the work to a background thread and returns at once. For an update,
 * processUsageOnSkuUpdate runs on the caller's thread and compares stored properties with
 * requested ones. Every path ends in validateAttributeAndProcessUsage, which splits a MODEL value
 * into tokens. updateUsageEntity then loads or builds the record for each token, adds or removes
 * the SKU identifier and saves it.
 */
package com.renvazo.catalog.process;

import com.renvazo.catalog.model.DataType;
import com.renvazo.catalog.model.RequestType;
import com.renvazo.catalog.model.entity.ModelValueUsage;
import com.renvazo.catalog.model.entity.ModelValueUsageId;
import com.renvazo.catalog.model.entity.Sku;
import com.renvazo.catalog.model.entity.SkuProperty;
import com.renvazo.catalog.repository.ModelValueUsageRepository;
import com.renvazo.catalog.util.CatalogUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SkuModelValueUsageProcess {
	private static final Logger LOGGER = LoggerFactory.getLogger(SkuModelValueUsageProcess.class);

	/**
	 * Looked up by collection id, catalog id, model value id and project id, the same four parts
	 * that make up a ModelValueUsageId.
	 */
	@Autowired
	private ModelValueUsageRepository modelValueUsageRepository;
	
	/**
	 * The caller gets no result and sees no failure: a RuntimeException is only logged, and the
	 * action type is applied to every MODEL property of the SKU.
	 */
	public void processModelValueUsage(Sku requestSku, RequestType requestActionType) {
		LOGGER.debug("### {} {} ###", "processModelValueUsage", "Entered");
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.submit(() -> {
			try {
				processUsageOnSkuCreationOrDeletion(requestSku, requestActionType);
			} catch (RuntimeException e) {
				LOGGER.error("Model value usage processing failed", e);
			}
		});
		// shutdown lets the one submitted task run to completion but accepts no more, so the
		// executor's thread ends once the task finishes.
		executor.shutdown();
		LOGGER.debug("### {} {} ###", "processModelValueUsage", "Exit");

	}
	
	/**
	 * A SKU with null or empty properties produces no repository calls.
	 */
	private void processUsageOnSkuCreationOrDeletion(Sku requestSku, RequestType requestActionType) {
		LOGGER.debug("### {} {} ###", "processUsageOnSkuCreationOrDeletion", "Entered");
		if (requestSku.getProperties() != null && !requestSku.getProperties().isEmpty()) {
			for (SkuProperty skuProperty : requestSku.getProperties()) {
				validateAttributeAndProcessUsage(requestSku, skuProperty, requestActionType);
			}
		}
		LOGGER.debug("### {} {} ###", "processUsageOnSkuCreationOrDeletion", "Exit");
	}

	/**
	 * Example: stored color+en (MODEL) and size+en, requested color+en and weight+en. color is
	 * compared as a pair, weight is treated as POST, and size is left over and treated as DELETE.
	 */
	public void processUsageOnSkuUpdate(Sku requestSku, List<SkuProperty> dbSkuProperties) {
		LOGGER.debug("### {} {} ###", "processUsageOnSkuUpdate", "Entered");
		Map<String, SkuProperty> usageAttributes = new HashMap<>();

		// The key is attribute id followed by locale; a null locale makes String.concat throw
		// NullPointerException.
		if (dbSkuProperties != null) {
			dbSkuProperties.forEach(dbProp -> {
								usageAttributes.put(dbProp.getAttributeId().concat(dbProp.getLocale()), dbProp);
							});
		}
		
		if (requestSku != null && requestSku.getProperties() != null) {
			requestSku.getProperties().forEach(requestSkuProperty -> {
				SkuProperty dbSkuProperty = usageAttributes.get(requestSkuProperty.getAttributeId().concat(requestSkuProperty.getLocale()));
				if (dbSkuProperty != null) {
					validatePropertiesAndProcessUsage(dbSkuProperty, requestSkuProperty, requestSku);
				} else {
					validateAttributeAndProcessUsage(requestSku, requestSkuProperty, RequestType.POST);
				}
				// Removing each matched or new key leaves only stored properties absent from the
				// request, which are then released as deletions.
				usageAttributes.remove(requestSkuProperty.getAttributeId().concat(requestSkuProperty.getLocale()));
			});
			// Leftover deletions run only when the request SKU and its property list are non-null.
			if (!usageAttributes.isEmpty()) {
				usageAttributes.entrySet().stream().forEach(e -> validateAttributeAndProcessUsage(requestSku, e.getValue(), RequestType.DELETE));
			}
		}

		LOGGER.debug("### {} {} ###", "processUsageOnSkuUpdate", "Exit");
	}

	/**
	 * Both MODEL with different values releases the old tokens and claims the new ones. MODEL
	 * gained or lost claims or releases one side. Otherwise nothing happens.
	 */
	private void validatePropertiesAndProcessUsage(SkuProperty dbSkuProperty, SkuProperty requestSkuProperty,
			Sku requestSku) {
		if (dbSkuProperty.getType() == requestSkuProperty.getType() && requestSkuProperty.getType() == DataType.MODEL 
				&& dbSkuProperty.getValue() != requestSkuProperty.getValue()) {
				// Delete runs before post, so a token in both old and new values is first removed
				// and then added back, ending up still associated.
				validateAttributeAndProcessUsage(requestSku, dbSkuProperty, RequestType.DELETE);
				validateAttributeAndProcessUsage(requestSku, requestSkuProperty, RequestType.POST);
		} else if (dbSkuProperty.getType() != requestSkuProperty.getType()) {
			if (dbSkuProperty.getType() != DataType.MODEL && requestSkuProperty.getType() == DataType.MODEL) {
				validateAttributeAndProcessUsage(requestSku, requestSkuProperty, RequestType.POST);
			}else if(dbSkuProperty.getType() == DataType.MODEL && requestSkuProperty.getType() != DataType.MODEL) {
				validateAttributeAndProcessUsage(requestSku, dbSkuProperty, RequestType.DELETE);
			}
		}
	}
	
	/**
	 * Non-MODEL properties and null values are ignored; each token from the string form of the
	 * value is handled separately.
	 */
	private void validateAttributeAndProcessUsage(Sku requestSku, SkuProperty skuProperty,
			RequestType requestActionType) {
		if (skuProperty.getType() == DataType.MODEL && skuProperty.getValue() != null) {
			List<String> modelValues = CatalogUtil.getTokens(String.valueOf(skuProperty.getValue()));
			for (String modelValueId : modelValues) {
				updateUsageEntity(requestSku, modelValueId, requestActionType);
			}
		}
	}
	
	private void updateUsageEntity(Sku requestSku, String modelValueId, RequestType requestActionType) {
		LOGGER.debug("### {} {} ###", "addOrUpdateUsage", "Entered");
		
		// Every call goes to the repository, even for a DELETE of a value that has no record.
		Optional<ModelValueUsage> usageEntity = modelValueUsageRepository.findByModelValueUsage(requestSku.getId().getCollectionId(), requestSku.getId().getCatalogId(),
				modelValueId, requestSku.getId().getProjectId());
		ModelValueUsage usage = null;
		if (usageEntity.isPresent()) {
			usage = usageEntity.get();
		} else {
			usage = constructNewUsage(requestSku.getId().getCollectionId(), requestSku.getId().getCatalogId(), 
					requestSku.getId().getProjectId(), modelValueId);
		}
		// With no stored record, POST starts one for this SKU. DELETE leaves the fresh record with
		// no SKU ids. Any other action type changes nothing.
		switch (requestActionType) {
			case POST: associateSku(usage, requestSku.getId().getIdentifier());
					   break;
			case DELETE: if (usageEntity.isPresent()) {
							removeSkuAssociation(usage, requestSku.getId().getIdentifier());
						 }
						 break;
			default:
						 break;
		}

		// Saved in every case, so a DELETE against a missing record still stores a new record with
		// no SKU ids.
		saveModelValueUsage(usage);
		
		LOGGER.debug("### {} {} ###", "addOrUpdateUsage", "Exit");
	}

	private static ModelValueUsage constructNewUsage(long collectionId, String catalogId, String projectId,
			String modelValueId) {
		LOGGER.debug("### {} {} ###", "constructNewUsage", "Entered");
		ModelValueUsageId usageId = new ModelValueUsageId(collectionId, catalogId, projectId, modelValueId);
		ModelValueUsage usage = new ModelValueUsage();
		usage.setId(usageId);
		LOGGER.debug("### {} {} ###", "constructNewUsage", "Exit");
		return usage;
	}

	/**
	 * A null set is replaced by a new HashSet holding just this id; a null usage is left alone.
	 */
	private static void associateSku(ModelValueUsage usage, String skuId) {
		LOGGER.debug("### {} {} ###", "associateSku", "Entered");
		if (usage != null) {
			if (usage.getSkuIds() != null) {
				if (!usage.getSkuIds().contains(skuId)) {
					usage.getSkuIds().add(skuId);
				}
			} else {
				Set<String> skuIds = new HashSet<>();
				skuIds.add(skuId);
				usage.setSkuIds(skuIds);
			}
		}
		LOGGER.debug("### {} {} ###", "associateSku", "Exit");
	}
	
	/**
	 * A null set or an absent id is a no-op; an emptied set stays on the record rather than
	 * removing it.
	 */
	private static void removeSkuAssociation(ModelValueUsage usage, String skuId) {
		LOGGER.debug("### {} {} ###", "removeSkuAssociation", "Entered");
		if (usage != null && usage.getSkuIds() != null && usage.getSkuIds().contains(skuId)) {
			usage.getSkuIds().remove(skuId);
		}
		LOGGER.debug("### {} {} ###", "removeSkuAssociation", "Exit");
	}

	private void saveModelValueUsage(ModelValueUsage usage) {
		LOGGER.debug("### {} {} ###", "saveModelValueUsage", "Entered");
		modelValueUsageRepository.save(usage);
		LOGGER.debug("### {} {} ###", "saveModelValueUsage", "Exit");
	}
}
