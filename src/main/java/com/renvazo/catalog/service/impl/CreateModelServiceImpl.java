/*
 * Creates a model. The request body is converted with the whole wrapper passed in, the wrapper's
 * collection id is set on the domain object, and ModelProcess.create stores it using the request
 * locale. The stored result is mapped to the exchange Model, and getValidator exposes a single
 * CreateModelValidator.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.ModelDO;
import com.renvazo.catalog.model.exchange.Model;
import com.renvazo.catalog.model.exchange.request.ModelRequestInternal;
import com.renvazo.catalog.process.ModelProcess;
import com.renvazo.catalog.service.CreateModelService;
import com.renvazo.catalog.validator.service.CreateModelValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *
 * @Description Implementation for Create Model
 */

@Service
public class CreateModelServiceImpl implements CreateModelService {

	private static final Logger LOGGER = LoggerFactory.getLogger(CreateModelServiceImpl.class);
	@Autowired
	private ModelProcess modelProcess;

	@Autowired
	private CreateModelValidator validator;

	/**
	 * Builds a new single-element list containing the injected CreateModelValidator.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

	@Override
	public Model process(ModelRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		ModelDO modelDO = request.getModelRequest().toDomainObject(request);
		// The collection id is set after conversion, so the wrapper's value is the one passed to
		// create.
		modelDO.setCollectionId(request.getCollectionId());
		// The locale from the wrapper is passed alongside the domain object. The response is built
		// from the returned object.
		modelDO = modelProcess.create(modelDO,request.getLocale());
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return new Model().fromDomainObject(modelDO);
	}
}
