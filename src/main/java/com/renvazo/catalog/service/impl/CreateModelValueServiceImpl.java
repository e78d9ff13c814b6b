/*
 * Creates a model value. The request wrapper is converted straight to a domain object, its
 * collection id is set explicitly, and the object is stored through ModelValueProcess.create. The
 * stored result is mapped to the exchange ModelValue, and getValidator supplies the single
 * CreateModelValueValidator.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.ModelValueDO;
import com.renvazo.catalog.model.exchange.ModelValue;
import com.renvazo.catalog.model.exchange.request.ModelValueRequestInternal;
import com.renvazo.catalog.process.ModelValueProcess;
import com.renvazo.catalog.service.CreateModelValueService;
import com.renvazo.catalog.validator.service.CreateModelValueValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *
 * @Description Implementation for Create ModelValue
 */

@Service
public class CreateModelValueServiceImpl implements CreateModelValueService {

	private static final Logger LOGGER = LoggerFactory.getLogger(CreateModelValueServiceImpl.class);
	@Autowired
	private ModelValueProcess modelValueProcess;

	@Autowired
	private CreateModelValueValidator validator;

	/**
	 * Returns a newly built list holding only CreateModelValueValidator.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

	@Override
	public ModelValue process(ModelValueRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		// Unlike the other create services here, conversion is called on the wrapper itself, not
		// on a nested request body.
		ModelValueDO modelValueDO = request.toDomainObject();
		// Setting the collection id after conversion makes the wrapper's collection id the value
		// sent to create.
		modelValueDO.setCollectionId(request.getCollectionId());
		// Reassigned so the response reflects what create returns rather than the input.
		modelValueDO = modelValueProcess.create(modelValueDO);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return new ModelValue().fromDomainObject(modelValueDO);
	}
}
