/*
 * Turns a model value search into a paged ModelValuesAPIResponse. process builds a ModelValueDO
 * from the request, fetches a page through ModelValueProcess.findAll and maps each row with
 * ModelValue.fromDomainObject. Unlike the sibling services, it always sets a list and always
 * copies the paging info. getValidator exposes the injected FindAllModelValueValidator.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.ModelValueDO;
import com.renvazo.catalog.model.domain.PageableDO;
import com.renvazo.catalog.model.exchange.ModelValue;
import com.renvazo.catalog.model.exchange.request.ModelValueRequestInternal;
import com.renvazo.catalog.model.exchange.response.ModelValuesAPIResponse;
import com.renvazo.catalog.process.ModelValueProcess;
import com.renvazo.catalog.service.FindAllModelValueService;
import com.renvazo.catalog.validator.service.FindAllModelValueValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FindAllModelValueServiceImpl implements FindAllModelValueService {
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllModelValueServiceImpl.class);

	@Autowired
	private ModelValueProcess modelValueProcess;

	@Autowired
	private FindAllModelValueValidator validator;

	@Override
	public ModelValuesAPIResponse process(ModelValueRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		ModelValueDO modelValueDO = request.toDomainObject();
		PageableDO<ModelValueDO> modelValuesDO = modelValueProcess.findAll(modelValueDO);

		// Precondition: findAll must return a non-null page whose response data is non-null. Both
		// are read here without a check.
		ModelValuesAPIResponse modelValuesAPIResponse = new ModelValuesAPIResponse();
		// Created up front, so a page with zero rows yields an empty list, not null, plus that
		// page's paging info.
		List<ModelValue> modelValueResponseList = new ArrayList<>();
		for (ModelValueDO modelValueDoResult : modelValuesDO.getResponseData()) {
			modelValueResponseList.add(new ModelValue().fromDomainObject(modelValueDoResult));
		}
		modelValuesAPIResponse.setModelValues(modelValueResponseList);
		// Set for every page, including an empty one, after the list.
		modelValuesAPIResponse.setPageableInfo(modelValuesDO.getPageableInfo());
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return modelValuesAPIResponse;
	}

	/**
	 * Builds a new one-element list with the injected validator on each call.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}
}
