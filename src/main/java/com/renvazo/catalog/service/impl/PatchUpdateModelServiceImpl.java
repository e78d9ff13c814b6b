/*
 * Applies a patch update to a model and returns the patched model in exchange form. The request
 * body is converted to a ModelDO, given the request's identifier and passed with the request
 * locale to ModelProcess.patchUpdate. The ModelDO that comes back is converted to the exchange
 * Model. getValidator supplies the single PatchUpdateModelValidator for this operation.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.ModelDO;
import com.renvazo.catalog.model.exchange.Model;
import com.renvazo.catalog.model.exchange.request.ModelRequestInternal;
import com.renvazo.catalog.process.ModelProcess;
import com.renvazo.catalog.service.PatchUpdateModelService;
import com.renvazo.catalog.validator.service.PatchUpdateModelValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PatchUpdateModelServiceImpl implements PatchUpdateModelService {

	private static final Logger LOGGER = LoggerFactory.getLogger(PatchUpdateModelServiceImpl.class);

	@Autowired
	private ModelProcess modelProcess;

	@Autowired
	private PatchUpdateModelValidator validator;

	@Override
	public Model process(ModelRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		// The conversion receives the whole internal request, not just the body, so it can draw on
		// fields held outside the model body.
		ModelDO modelInternalDO = request.getModelRequest().toDomainObject(request);
		// Set after conversion so the identifier from the internal request replaces any identifier
		// the conversion produced.
		modelInternalDO.setIdentifier(request.getIdentifier());
		ModelDO modelDO = this.modelProcess.patchUpdate(modelInternalDO, request.getLocale());
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return new Model().fromDomainObject(modelDO);
	}

	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");

		List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
		validatorComponentList.add(validator);

		LOGGER.debug("### {} {} ###", "getValidator", "Exit");

		return validatorComponentList;
	}

}
