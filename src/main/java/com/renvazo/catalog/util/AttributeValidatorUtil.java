/*
 * Static checks for attributes that are of the MODEL data type or sit under a parent model, run
 * against the model and attribute repositories. validateModel is the entry point. It first rejects
 * inconsistent combinations of data type, model id and parent model id. It then confirms that the
 * parent model exists and is not deleted, and it caps how many attributes one parent holds. For a
 * nested model, it requires the model and parent pair to be unused and the search options to be
 * off. Finally, it walks model links upward to reject cycles and downward to limit nesting depth.
 * Failures surface as ValidateException with an AttributeResponseCode, or as not-found exceptions.
 */
package com.renvazo.catalog.util;

import com.renvazo.catalog.constant.AttributeResponseCode;
import com.renvazo.catalog.exception.AttributeNotFoundException;
import com.renvazo.catalog.exception.ModelNotFoundException;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.DataType;
import com.renvazo.catalog.model.domain.AttributeDO;
import com.renvazo.catalog.model.entity.Attribute;
import com.renvazo.catalog.model.entity.Model;
import com.renvazo.catalog.model.entity.ModelId;
import com.renvazo.catalog.repository.AttributeRepository;
import com.renvazo.catalog.repository.ModelRepository;
import com.renvazo.core.validation.ValidateException;

import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AttributeValidatorUtil {

	/**
	 * The check is made against the attributes already under the parent. With 49 existing
	 * attributes the request passes; with 50 it is rejected.
	 */
	private static final int MAX_MODEL_ATTRIBUTE_COUNT = 50;
	/**
	 * Starting depth budget for attributeModelValidation. Each step to a further linked model
	 * subtracts one, and a call that arrives with zero fails.
	 */
	private static final int MODEL_ALLOWED_CHILD_COUNT = 3;
	private static final String CONST_METHOD_ATTRIBUTE_VALIDATOR_UTIL = "attributeValidatorUtil";
	private static final Logger LOGGER = LoggerFactory.getLogger(AttributeValidatorUtil.class);

	private AttributeValidatorUtil() {
		// Private constructor to restrict instantiation of this utility class
	}

	/**
	 * This method is will validate the Model based attribute 1. If DataType is model
	 * then ModelId is mandatory 2. If its not model then ModelId is not required. If
	 * in request ModelId is present it will throw validation
	 * 
	 * @param attributeRequest
	 * @param collectionId
	 * @param identifier
	 * @param modelRepository
	 * @param attributeRepository
	 * @param versionId
	 */
	public static void validateModel(AttributeDO attributeRequest, long collectionId, String identifier,
			ModelRepository modelRepository, AttributeRepository attributeRepository, String versionId) {

		// getDataType is dereferenced in this and the next checks, so a data type must be set on
		// the request.
		if (attributeRequest.getDataType().equals(DataType.MODEL) && attributeRequest.getModelId() == null) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_ATTRIBUTE_VALIDATOR_UTIL, "Exception");
			throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_MODEL_TYPE_MODEL_ID_REQUIRED.getCode());
		}

		// Both this check and the next reject a model id on an attribute that is not of MODEL
		// type. They differ only in whether a parent model id is present, which selects the error
		// code returned.
		if (attributeRequest.getParentModelId() != null && attributeRequest.getModelId() != null
				&& !attributeRequest.getDataType().equals(DataType.MODEL)) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_ATTRIBUTE_VALIDATOR_UTIL, "Exception");
			throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_MODEL_DATA_TYPE_INCORRECT.getCode());
		}

		if (attributeRequest.getParentModelId() == null && attributeRequest.getModelId() != null
				&& !attributeRequest.getDataType().equals(DataType.MODEL)) {

			LOGGER.debug("### {} {} ###", CONST_METHOD_ATTRIBUTE_VALIDATOR_UTIL, "Exception");
			throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_WITH_MODEL_CREATION_FAILED.getCode());
		}

		// This applies to any attribute placed under a parent model, whatever its type. The parent
		// must exist in this collection and version without DELETED status, and it must still be
		// below the attribute cap.
		if (attributeRequest.getParentModelId() != null) {
			checkModelAvailability(collectionId, attributeRequest.getParentModelId(), modelRepository, versionId);
			List<Attribute> attributesList = AttributeValidatorUtil.getAttributesBasedOnParentModels(collectionId,
					attributeRequest.getParentModelId(), attributeRepository);
			if (!attributesList.isEmpty() && attributesList.size() >= MAX_MODEL_ATTRIBUTE_COUNT) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_ATTRIBUTE_VALIDATOR_UTIL, "Exception");
				throw new ValidateException(
						AttributeResponseCode.ERROR_ATTRIBUTE_MODEL_ATTRIBUTES_SIZE_EXCEEDS.getCode());
			}
		}

		// The nested-model rules below apply only to a MODEL attribute that names both its own
		// model and a parent model.
		if (attributeRequest.getParentModelId() != null && attributeRequest.getModelId() != null
				&& attributeRequest.getDataType().equals(DataType.MODEL)) {

			if (attributeRequest.getParentModelId() != null) {
				checkModelAvailability(collectionId, attributeRequest.getParentModelId(), modelRepository, versionId);
			}
			// A new attribute has a null identifier, and its model and parent pair must not
			// already be in use. An existing attribute is rechecked only when its pair differs
			// from the stored one, so resubmitting the same pair passes.
			checkModelIdAndParentOrderIdAvailability(collectionId, identifier, attributeRequest.getModelId(),
					attributeRequest.getParentModelId(), attributeRepository);
			// Comparison ignores case, so a model id of AB under a parent ab is treated as
			// self-parenting and rejected.
			if (attributeRequest.getParentModelId().equalsIgnoreCase(attributeRequest.getModelId())) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_ATTRIBUTE_VALIDATOR_UTIL, "Exception");
				throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_MODEL_PARENT_CHILD_ID_SAME.getCode());
			}
			validateOptionsForNestedModels(attributeRequest);
			// The upward walk climbs through the ancestors of the parent model, and the downward
			// walk descends through the models nested under this model. Both start with the same
			// depth budget.
			attributeModelValidation(collectionId, attributeRequest.getModelId(), attributeRequest.getParentModelId(),
					MODEL_ALLOWED_CHILD_COUNT, true, attributeRepository);
			attributeModelValidation(collectionId, attributeRequest.getModelId(), attributeRequest.getParentModelId(),
					MODEL_ALLOWED_CHILD_COUNT, false, attributeRepository);
		}
	}

	/**
	 * Validates that filter, search, sort and suggest options are all disabled for a
	 * nested model attribute; throws a validation error otherwise.
	 * 
	 * @param attributeRequest
	 */
	private static void validateOptionsForNestedModels(AttributeDO attributeRequest) {
		if (attributeRequest.getFilterable() || attributeRequest.getSearchable() || attributeRequest.getSortable()
				|| attributeRequest.getSuggestible()) {

			LOGGER.debug("### {} {} ###", CONST_METHOD_ATTRIBUTE_VALIDATOR_UTIL, "Exception");
			throw new ValidateException(
					AttributeResponseCode.ERROR_ATTRIBUTE_NESTED_MODELS_FILTER_SORT_SEARCH_NOT_VALID.getCode());
		}
	}

	private static void checkModelAvailability(long collectionId, String parentModelId, ModelRepository modelRepository,
			String versionId) {
		Optional<Model> modelOptional = modelRepository
				.findByModelId(new ModelId(collectionId, parentModelId, versionId));
		// A model that exists but has DELETED status is rejected in the same way as one that is
		// not found.
		if (!modelOptional.isPresent() || modelOptional.get().getStatus().equals(CatalogStatus.DELETED)) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_ATTRIBUTE_VALIDATOR_UTIL, "Exception");
			throw new ModelNotFoundException(parentModelId);
		}
	}

	private static void checkModelIdAndParentOrderIdAvailability(long collectionId, String attributeIdentifier,
			String modelId, String parentModelId, AttributeRepository attributeRepository) {
		Attribute attribute;
		if (attributeIdentifier == null) {
			checkAvailabilityOfModels(attributeRepository, collectionId, modelId, parentModelId);
		} else {
			attribute = attributeRepository.findByAttributeIdCollectionIdAndAttributeIdIdentifier(collectionId,
					attributeIdentifier);
			// An identifier that matches no attribute in the collection fails as not found instead
			// of being treated as new.
			if (attribute == null) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_ATTRIBUTE_VALIDATOR_UTIL, "Exception");
				throw new AttributeNotFoundException(String.valueOf(attributeIdentifier));
			}
			// The case-insensitive comparison here means a change that only alters letter case
			// does not trigger the uniqueness check.
			if (!parentModelId.equalsIgnoreCase(attribute.getParentModelId())
					|| !modelId.equalsIgnoreCase(attribute.getModelId())) {
				checkAvailabilityOfModels(attributeRepository, collectionId, modelId, parentModelId);
			}
		}
	}

	private static void checkAvailabilityOfModels(AttributeRepository attributeRepository, long collectionId,
			String modelId, String parentModelId) {
		// Any existing attribute in the collection that already links the same model under the
		// same parent rejects the request.
		Attribute attribute = attributeRepository.findByAttributeIdCollectionIdAndModelIdAndParentModelID(collectionId,
				modelId, parentModelId);
		if (attribute != null) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_ATTRIBUTE_VALIDATOR_UTIL, "Exception");
			throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_CREATION_FAILED_MODEL.getCode());
		}
	}

	/**
	 * Recursive walk over model links stored as MODEL attributes. When isParent is true, it loads
	 * the attributes whose model is the given parent and moves up to their parents, failing if an
	 * ancestor is the new model. When isParent is false, it loads the attributes under the given
	 * model and moves down to their child models. Each step lowers the count by one.
	 */
	private static void attributeModelValidation(long collectionId, String modelId, String parentModelId, int count,
			boolean isParent, AttributeRepository attributeRepository) {
		// Starting from 3, the calls run with 2, 1 and then 0. A third consecutive linked step
		// therefore fails even when there is no cycle.
		if (count == 0) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_ATTRIBUTE_VALIDATOR_UTIL, "Exception");
			throw new ValidateException(
					AttributeResponseCode.ERROR_ATTRIBUTE_CHILD_MODEL_NESTED_MODEL_EXCEEDS.getCode());
		}

		List<Attribute> modelAttributeLevel;
		if (isParent) {
			modelAttributeLevel = getAttributesBasedOnModels(collectionId, parentModelId, attributeRepository);
		} else {
			modelAttributeLevel = AttributeValidatorUtil.getAttributesBasedOnParentModels(collectionId, modelId,
					attributeRepository);
		}

		if (!modelAttributeLevel.isEmpty()) {
			for (Attribute attribute : modelAttributeLevel) {
				// Only MODEL attributes that carry both ids form a link between models; other
				// attributes are skipped.
				if (attribute.getDataType().equals(DataType.MODEL) && attribute.getParentModelId() != null
						&& attribute.getModelId() != null) {
					if (isParent) {
						// Suppose the new attribute puts model C under parent P, and an existing
						// attribute places P under A. If A equals C ignoring case, linking C under
						// P would close a loop, so the request fails.
						if (attribute.getParentModelId().equalsIgnoreCase(modelId)) {
							LOGGER.debug("### {} {} ###", CONST_METHOD_ATTRIBUTE_VALIDATOR_UTIL, "Exception");
							throw new ValidateException(
									AttributeResponseCode.ERROR_ATTRIBUTE_MODEL_CYCLIC_DEPENDENCY.getCode());
						} else {
							attributeModelValidation(collectionId, modelId, attribute.getParentModelId(),
									count - 1, true, attributeRepository);
						}
					} else {
						// The downward walk checks only depth. It follows each child model with a
						// smaller count and has no cycle test of its own.
						attributeModelValidation(collectionId, attribute.getModelId(), attribute.getParentModelId(),
								count - 1, false, attributeRepository);
					}
				}
			}
		}
	}

	/**
	 * Method return all attributes based on parent model id
	 * 
	 * @param collectionId
	 * @param parentModelId
	 * @param attributeRepository
	 * @return
	 */
	public static List<Attribute> getAttributesBasedOnParentModels(long collectionId, String parentModelId,
			AttributeRepository attributeRepository) {
		return attributeRepository.findByAttributeIdCollectionIdAndParentModelId(collectionId, parentModelId);
	}

	/**
	 * Method return all attributes based on  model id
	 * 
	 * @param collectionId
	 * @param modelId
	 * @param attributeRepository
	 * @return
	 */
	public static List<Attribute> getAttributesBasedOnModels(long collectionId, String modelId,
			AttributeRepository attributeRepository) {
		return attributeRepository.findByAttributeIdCollectionIdAndModelId(collectionId, modelId);

	}

}
