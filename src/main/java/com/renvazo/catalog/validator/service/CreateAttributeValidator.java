/*
 * Validates an attribute create request and fills in defaults on it in place. preProcess checks
 * the identifier and sets data type BOOLEAN, type STATIC and required false when they are missing.
 * It requires a status, requires validation text for DYNAMIC attributes, and checks the collection
 * id. It then copies the collection id into the nested request, builds the domain object and
 * passes it to AttributeValidatorUtil with both repositories and the version id that CommonProcess
 * gives for the collection. Checks of the validation data and the data type flags come last. The
 * defaults are set before these later steps, so those steps never see a null data type or type.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.AttributeResponseCode;
import com.renvazo.catalog.model.AttributeType;
import com.renvazo.catalog.model.DataType;
import com.renvazo.catalog.model.domain.AttributeDO;
import com.renvazo.catalog.model.exchange.request.AttributeRequest;
import com.renvazo.catalog.model.exchange.request.AttributeRequestInternal;
import com.renvazo.catalog.process.CommonProcess;
import com.renvazo.catalog.repository.AttributeRepository;
import com.renvazo.catalog.repository.ModelRepository;
import com.renvazo.catalog.util.AttributeValidatorUtil;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.catalog.util.ValidatorUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * This class validates attribute
 * create requests.
 * 
 * */
@Component
public class CreateAttributeValidator implements ValidatorComponent {
	@Autowired
	private AttributeRepository attributeRepository;
	@Autowired
	private ModelRepository modelRepository;
	@Autowired
	private CommonProcess commonProcess;
	
	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	/**
	 * The character class matches one character outside ASCII letters, digits, "-" and "_"; it is
	 * passed to CatalogUtil.isValidIdentifier.
	 */
	private static final String REGEX = "[^-_A-Za-z0-9]";
	private static final Logger LOGGER = LoggerFactory.getLogger(CreateAttributeValidator.class);
	
	/**
	 * This method used to validate the required 
	 * model fields of attribute.
	 * 
	 * @param model the attribute request
	 * 
	 * */
	@Override
	public void preProcess(final InputModel model) {
		LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Entered");
		AttributeRequestInternal request = (AttributeRequestInternal) model;
		AttributeRequest attributeRequest = request.getAttributeRequest();
		// Runs before any default is set, so a bad identifier fails before the request is changed.
		validateIdentifier(attributeRequest);
		if (attributeRequest.getDataType() == null) {
			attributeRequest.setDataType(DataType.BOOLEAN);
		}
		if (attributeRequest.getType() == null) {
			attributeRequest.setType(AttributeType.STATIC);
		}
		// Unlike the fields around it, status gets no default.
		if (attributeRequest.getStatus() == null) {
			LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_STATUS_REQUIRED.getCode());
		}
		if (attributeRequest.getRequired() == null) {
			attributeRequest.setRequired(false);
		}
		// StringUtils.isEmpty is true for null and "", so a DYNAMIC attribute needs non-empty
		// validation text; whitespace-only text passes this check.
		if (attributeRequest.getType().equals(AttributeType.DYNAMIC)
				&& StringUtils.isEmpty(attributeRequest.getValidation())) {
			LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_VALIDATION_REQUIRED.getCode());
		}
		CatalogUtil.validateCollectionId(request.getCollectionId());

		// setCollectionId returns the request itself, so the collection id is written into the
		// nested request before it is converted.
		AttributeDO attributeInternalDO = request.getAttributeRequest().setCollectionId(request.getCollectionId())
				.toDomainObject();
		String versionId = commonProcess.getVersionId(request.getCollectionId());
		// The identifier passed here is read from the internal request, not from the nested
		// attribute request checked earlier.
		AttributeValidatorUtil.validateModel(attributeInternalDO, request.getCollectionId(), request.getIdentifier(),
				modelRepository, attributeRepository, versionId);
		ValidatorUtil.validateValidationData(attributeRequest);
		validateDataType(attributeRequest);
		LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exit");
	}
	
	/**
	 * This method used to validate the identifier.
	 * 
	 * @param attributeRequest the attribute request
	 * 
	 * */
	private static void validateIdentifier(AttributeRequest attributeRequest) {
		if (attributeRequest.getIdentifier() == null) {
			LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_IDENTIFIER_REQUIRED.getCode());
		}
		// Null is excluded above, so an identifier made only of spaces is rejected here.
		if (attributeRequest.getIdentifier().trim().isEmpty()) {
			LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_IDENTIFIER_EMTPY.getCode());
		}
		// Length is measured after trimming, so 50 characters plus surrounding spaces pass.
		if (attributeRequest.getIdentifier().trim().length() > 50) {
			LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_IDENTIFIER_LENGTH.getCode());
		}
		if (CatalogUtil.isValidIdentifier(attributeRequest.getIdentifier(), REGEX)
				|| attributeRequest.getIdentifier().trim().isEmpty()) {
			LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_IDENTIFIER_SPECIAL_CHARACTER_SPACE.getCode());
		}
	}
	
	/**
	 * This method used to check that the filterable, sortable and
	 * searchable flags are supported by the data type.
	 * 
	 * @param attributeRequest the attribute request
	 * 
	 * */
	private static void validateDataType(AttributeRequest attributeRequest) {
		DataType dataType = attributeRequest.getDataType();
		// Each flag fails only when the request asks for it and the data type does not support it;
		// for example, sortable true on a type whose isSortable is false throws.
		boolean filterable = !dataType.isFilterable() && attributeRequest.isFilterable();
		boolean sortable = !dataType.isSortable() && attributeRequest.isSortable();
		boolean searchable = !dataType.isSearchable() && attributeRequest.isSearchable();
		if (filterable || sortable || searchable) {
			LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_FILTER_SORT_SEARCH_NOT_VALID.getCode());
		}
	}
}
