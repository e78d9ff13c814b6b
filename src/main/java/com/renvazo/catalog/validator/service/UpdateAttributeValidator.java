/*
 * Validates an attribute update request before it is processed, failing fast with a
 * ValidateException that carries an AttributeResponseCode. preProcess checks required fields and
 * type combinations on the request and defaults the required flag. It then builds a domain object
 * stamped with the collection id and passes it, with the version id from CommonProcess, to
 * AttributeValidatorUtil.validateModel against both repositories. It finishes with ValidatorUtil's
 * validation-data check and the private check of the filter, sort and search flags.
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

@Component
public class UpdateAttributeValidator implements ValidatorComponent {
	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateAttributeValidator.class);

	/**
	 * Neither repository is queried here directly; both are passed through to
	 * AttributeValidatorUtil.validateModel.
	 */
	@Autowired
	private AttributeRepository attributeRepository;

	@Autowired
	private ModelRepository modelRepository;

	@Autowired
	private CommonProcess commonProcess;

	@Override
	public void preProcess(InputModel model) {

		LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Entered");

		AttributeRequestInternal attributeRequestInternal = (AttributeRequestInternal) model;
		AttributeRequest attributeRequest = attributeRequestInternal.getAttributeRequest();

		// Status, data type and type are checked first because the combination checks below and
		// validateDataType call methods on data type and type without null guards.
		if (attributeRequest.getStatus() == null) {

			LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_STATUS_REQUIRED.getCode());
		}
		if (attributeRequest.getDataType() == null) {

			LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_DATATYPE_REQUIRED.getCode());
		}

		if (attributeRequest.getType() == null) {

			LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_TYPE_REQUIRED.getCode());
		}

		// This mutates the incoming request, so later steps and the caller see false rather than
		// null for an omitted required flag.
		if (attributeRequest.getRequired()==null) {
			attributeRequest.setRequired(false);
		}

		// A static attribute tied to a model may not use the custom data type; without a model id
		// the same combination is allowed.
		if (attributeRequest.getModelId() != null && attributeRequest.getType().equals(AttributeType.STATIC)
				&& attributeRequest.getDataType().equals(DataType.CUSTOM)) {

			LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_MODEL_TYPE_DATATYPE_NOT_ALLOW.getCode());
		}

		// A dynamic attribute must carry validation text; a null or empty string fails.
		if (attributeRequest.getType().equals(AttributeType.DYNAMIC)
				&& StringUtils.isEmpty(attributeRequest.getValidation()))
			{

			LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_VALIDATION_REQUIRED.getCode());
		}
		com.renvazo.catalog.util.CatalogUtil.validateCollectionId(attributeRequestInternal.getCollectionId());

		// The chained setter copies the collection id onto the request before conversion, so the
		// domain object handed to validateModel carries it.
		AttributeDO attributeInternalDO = attributeRequest.setCollectionId(attributeRequestInternal.getCollectionId()).toDomainObject();

		String versionId = commonProcess.getVersionId(attributeRequestInternal.getCollectionId());
		AttributeValidatorUtil.validateModel(attributeInternalDO, attributeRequestInternal.getCollectionId(),
				attributeRequestInternal.getIdentifier(),modelRepository,attributeRepository,versionId);

		ValidatorUtil.validateValidationData(attributeRequest);
		validateDataType(attributeRequest);

		LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exit");
	}

	/**
	 * Rejects a request that turns on filtering, sorting or searching for a data type that does
	 * not support it. Each flag below is true only for such a mismatch, for example a sortable
	 * request whose data type is not sortable. Turning a capability off never fails here. The
	 * exception is logged under the preProcess name.
	 */
	private static void validateDataType(AttributeRequest attributeRequest) {

		DataType dataType = attributeRequest.getDataType();

		boolean isFilterable = !dataType.isFilterable() && attributeRequest.isFilterable();
		boolean isSortable = !dataType.isSortable() && attributeRequest.isSortable();
		boolean isSearchable = !dataType.isSearchable() && attributeRequest.isSearchable();

		if (isFilterable || isSortable || isSearchable) {

			LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_FILTER_SORT_SEARCH_NOT_VALID.getCode());
		}

	}
}
