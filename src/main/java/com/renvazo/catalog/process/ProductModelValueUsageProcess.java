package com.renvazo.catalog.process;

import com.renvazo.catalog.model.DataType;
import com.renvazo.catalog.model.RequestType;
import com.renvazo.catalog.model.entity.ModelValueUsage;
import com.renvazo.catalog.model.entity.ModelValueUsageId;
import com.renvazo.catalog.model.entity.Product;
import com.renvazo.catalog.model.entity.ProductProperty;
import com.renvazo.catalog.repository.ModelValueUsageRepository;
import com.renvazo.catalog.util.CatalogUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * This {@link ProductModelValueUsageProcess} maintains the {@link ModelValueUsage}
 * entities with all usage of given product on each model values.<br><br>
 * 
 * It adds or removes the product association for the model values of the
 * product's model properties that are added or removed accordingly.
 */
@Component
public class ProductModelValueUsageProcess {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(ProductModelValueUsageProcess.class);
	
	@Autowired
	private ModelValueUsageRepository modelValueUsageRepository;
	
	/**
	 * This API initiates the model usage operation on a separate thread by calling
	 * {@link #processUsageOnProductCreationOrDeletion(Product, RequestType)}.
	 * 
	 * @param requestProduct
	 * @param requestActionType
	 */
	public void processModelValueUsage(Product requestProduct, RequestType requestActionType) {
		LOGGER.debug("### {} {} ###", "processModelValueUsage", "Entered");
		// Each call gets its own single-thread executor and returns before any usage is written.
		// Exceptions from the task are not propagated to the caller.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.submit(() -> {
			try {
				processUsageOnProductCreationOrDeletion(requestProduct, requestActionType);
			} catch (RuntimeException e) {
				LOGGER.error("Model value usage processing failed", e);
			}
		});
		executor.shutdown();
		LOGGER.debug("### {} {} ###", "processModelValueUsage", "Exit");
	}
	
	/**
	 * This API iterates through all properties of the specified request
	 * {@link Product} and processes the model value usage of each property
	 * according to the {@link RequestType}.
	 * 
	 * @param requestProduct  {@link Product}
	 * @param requestActionType {@link RequestType}
	 */
	private void processUsageOnProductCreationOrDeletion(Product requestProduct, RequestType requestActionType) {
		LOGGER.debug("### {} {} ###", "processUsageOnProductCreation", "Entered");
		// A product with null or no properties leaves every usage entity untouched.
		if (requestProduct.getProperties() != null && !requestProduct.getProperties().isEmpty()) {
			for (ProductProperty property : requestProduct.getProperties()) {
				validateAttributeAndProcessUsage(requestProduct, property, requestActionType);
			}
		}
		LOGGER.debug("### {} {} ###", "processUsageOnProductCreation", "Exit");
	}

	/**
	 * This API checks if a {@link ProductProperty} in the list is of attribute
	 * {@link DataType#MODEL} or not and adds or removes the usage accordingly.
	 * 
	 * @param requestProduct {@link Product}
	 * @param dbProductProperties {@link ProductProperty}
	 */
	public void processUsageOnProductUpdate(Product requestProduct, List<ProductProperty> dbProductProperties) {
		LOGGER.debug("### {} {} ###", "processUsageOnProductUpdate", "Entered");

		Map<String,ProductProperty> usageAttributes = new HashMap<>();
		
		if(dbProductProperties != null) {
			dbProductProperties.forEach(dbProp -> {
				// The key is the attribute id and locale joined with no separator, e.g. "size" +
				// "en_US" gives "sizeen_US". A later db property with the same key replaces the
				// earlier one.
				usageAttributes.put(dbProp.getAttributeId().concat(dbProp.getLocale()), dbProp);
			});
		}
		
		// A null request product or property list skips everything, including deletions for the db
		// properties.
		if (requestProduct != null && requestProduct.getProperties() != null) {
			requestProduct.getProperties().forEach(reqProp -> {
				ProductProperty dbProperty =  usageAttributes.get(reqProp.getAttributeId().concat(reqProp.getLocale()));
				if (dbProperty != null) {
					validatePropertiesAndProcessUsage(dbProperty, reqProp, requestProduct);
				} else {
					validateAttributeAndProcessUsage(requestProduct, reqProp, RequestType.POST);
				}
				// Matched keys are removed, so only db properties with no request counterpart
				// remain afterwards.
				usageAttributes.remove(reqProp.getAttributeId().concat(reqProp.getLocale()));
			});
			
			if(!usageAttributes.isEmpty()) {
				// Properties that exist only in the db lose this product's association.
				usageAttributes.entrySet().stream().forEach(e -> validateAttributeAndProcessUsage(requestProduct, e.getValue(), RequestType.DELETE));
			}
		}
		LOGGER.debug("### {} {} ###", "processUsageOnProductUpdate", "Exit");
	}
	
	
	/**
	 * This API compares two model attribute value and populate the usage based on
	 * comparision results. if both model attributes matches then it doesen't performs
	 * any update to the existing data model.
	 * 
	 * @param dbProductProperty 
	 * @param requestProductProperty
	 * @param requestProduct
	 */
	private void validatePropertiesAndProcessUsage(ProductProperty dbProductProperty, ProductProperty requestProductProperty, Product requestProduct) {
		// When both sides are MODEL and the value changed, all old tokens are dissociated before
		// all new ones are associated. For example, going from tokens mv1, mv2 to mv2, mv3 deletes
		// mv1 and mv2, then posts mv2 and mv3, so mv2 stays linked. Keep this order.
		if (dbProductProperty.getType() == requestProductProperty.getType()
				&& requestProductProperty.getType() == DataType.MODEL) {
			if (!Objects.equals(dbProductProperty.getValue(), requestProductProperty.getValue())) {
				validateAttributeAndProcessUsage(requestProduct, dbProductProperty, RequestType.DELETE);
				validateAttributeAndProcessUsage(requestProduct, requestProductProperty, RequestType.POST);
			}
		} else if (dbProductProperty.getType() != requestProductProperty.getType()) {
			if (dbProductProperty.getType() != DataType.MODEL && requestProductProperty.getType() == DataType.MODEL) {
				validateAttributeAndProcessUsage(requestProduct, requestProductProperty, RequestType.POST);
			} else if (dbProductProperty.getType() == DataType.MODEL && requestProductProperty.getType() != DataType.MODEL) {
				validateAttributeAndProcessUsage(requestProduct, dbProductProperty, RequestType.DELETE);
			}
		} 
	}

	/**
	 * This API validates {@link ProductProperty} to be a {@link DataType#MODEL} attribute
	 * and initiates the model usage entity for each model value of the list collected from
	 * the model value part of provided model attribute.
	 * 
	 * @param requestProduct
	 * @param productProperty
	 * @param requestActionType
	 */
	private void validateAttributeAndProcessUsage(Product requestProduct, ProductProperty productProperty, RequestType requestActionType) {
		// Non-MODEL properties and null values are ignored, so callers can pass any property here.
		if(productProperty.getType() == DataType.MODEL && productProperty.getValue() != null) {
			// The value's string form is split into tokens, and each token is treated as one
			// referenced model value id.
			List<String> modelValues = CatalogUtil.getTokens(String.valueOf(productProperty.getValue()));
			for (String modelValueId : modelValues) {
				updateUsageEntity(requestProduct, modelValueId, requestActionType);
			}
		}
	}
	
	/**
	 * This API calls the {@link ModelValueUsageRepository} method for fetching the
	 * {@link ModelValueUsage} of the specified model value id. If {@link ModelValueUsage}
	 * exists then it directly performs operations on the entity otherwise
	 * initializes a new entity and updates the product mapping in the usage entity
	 * and saves the entity in the database.
	 * 
	 * @param requestProduct
	 * @param modelValueId
	 * @param requestActionType
	 */
	private void updateUsageEntity(Product requestProduct, String modelValueId, RequestType requestActionType) {
		LOGGER.debug("### {} {} ###", "addOrUpdateUsage", "Entered");

		// This lookup takes collection, catalog, model value id, then project. Its argument order
		// differs from the constructNewUsage argument order.
		Optional<ModelValueUsage> usageEntity = modelValueUsageRepository.findByModelValueUsage(requestProduct.getProductId().getCollectionId(), 
				requestProduct.getProductId().getCatalogId(), 
				modelValueId, 
				requestProduct.getProductId().getProjectId());
		
		ModelValueUsage usage = null;
		if (usageEntity.isPresent()) {
			usage = usageEntity.get();
		} else {
			usage = constructNewUsage(requestProduct.getProductId().getCollectionId(),
									  requestProduct.getProductId().getCatalogId(),
									  requestProduct.getProductId().getProjectId(),
									  modelValueId);
		}
		
		switch (requestActionType) {

		case POST:
			associateProduct(usage, requestProduct.getProductId().getIdentifier());
			break;

		case DELETE:
			// A DELETE for a value with no usage yet removes nothing, but the new empty entity is
			// still saved below.
			if (usageEntity.isPresent()) {
				removeProductAssociation(usage, requestProduct.getProductId().getIdentifier());
			}
			break;
		
		default:
			break;

		}

		saveModelValueUsage(usage);
		LOGGER.debug("### {} {} ###", "addOrUpdateUsage", "Exit");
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
	 * Creates a product association to the usage entity.
	 * 
	 * @param usage
	 * @param productId
	 */
	private static void associateProduct(ModelValueUsage usage, String productId) {
		LOGGER.debug("### {} {} ###", "associateProduct", "Entered");

		// Adding is idempotent. A null product set is replaced by a new one holding just this
		// product.
		if (usage != null) {
			if (usage.getProductIds() != null) {
				if (!usage.getProductIds().contains(productId)) {
					usage.getProductIds().add(productId);
				}
			} else {
				Set<String> productIds = new HashSet<>();
				productIds.add(productId);
				usage.setProductIds(productIds);
			}
		}
		LOGGER.debug("### {} {} ###", "associateProduct", "Exit");
	}

	/**
	 * Removes the product association from the usage entity.
	 * 
	 * @param usage
	 * @param productId
	 */
	private static void removeProductAssociation(ModelValueUsage usage, String productId) {
		LOGGER.debug("### {} {} ###", "removeProductAssociation", "Entered");

		// Removing a product that is not linked is a no-op. The set is kept even if it becomes
		// empty.
		if (usage != null) {
			if (usage.getProductIds() != null) {
				if (usage.getProductIds().contains(productId)) {
					usage.getProductIds().remove(productId);
				}
			}
		}
		LOGGER.debug("### {} {} ###", "removeProductAssociation", "Exit");
	}

	/**
	 * This API saves the {@link ModelValueUsage} into the database table.
	 * 
	 * @param usage
	 */
	private void saveModelValueUsage(ModelValueUsage usage) {
		LOGGER.debug("### {} {} ###", "saveModelValueUsage", "Entered");
		modelValueUsageRepository.save(usage);
		LOGGER.debug("### {} {} ###", "saveModelValueUsage", "Exit");
	}

}
