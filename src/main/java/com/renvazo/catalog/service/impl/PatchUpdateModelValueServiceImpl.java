/*
 * Patches a model value. The internal request is converted straight to a ModelValueDO, given the
 * request identifier and passed to ModelValueProcess.patchUpdate. The result is mapped to the
 * exchange ModelValue that process returns. getValidator returns a one-element list with the
 * PatchUpdateModelValueValidator.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.ModelValueDO;
import com.renvazo.catalog.model.exchange.ModelValue;
import com.renvazo.catalog.model.exchange.request.ModelValueRequestInternal;
import com.renvazo.catalog.process.ModelValueProcess;
import com.renvazo.catalog.service.PatchUpdateModelValueService;
import com.renvazo.catalog.validator.service.PatchUpdateModelValueValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PatchUpdateModelValueServiceImpl implements PatchUpdateModelValueService {

	private static final Logger LOGGER = LoggerFactory.getLogger(PatchUpdateModelValueServiceImpl.class);

	@Autowired
	private ModelValueProcess modelValueProcess;

	@Autowired
	private PatchUpdateModelValueValidator validator;

	@Override
	public ModelValue process(ModelValueRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		// Unlike the model service, conversion is called on the internal request itself rather
		// than on a nested body, and no locale is passed on to patchUpdate.
		ModelValueDO modelValueInternalDO = request.toDomainObject();
		// Overwrites any identifier from conversion with the one on the internal request before
		// the patch is applied.
		modelValueInternalDO.setIdentifier(request.getIdentifier());
		ModelValueDO modelValueDO = this.modelValueProcess.patchUpdate(modelValueInternalDO);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return new ModelValue().fromDomainObject(modelValueDO);
	}

	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");

		List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
		validatorComponentList.add(validator);

		LOGGER.debug("### {} {} ###", "getValidator", "Exit");

		return validatorComponentList;
	}

}
