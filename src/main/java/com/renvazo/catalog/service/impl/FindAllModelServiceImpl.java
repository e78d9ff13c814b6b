/*
 * Answers a model search with a paged ModelsAPIResponse. The request is turned into a ModelDO
 * filter for ModelProcess.findAll. Every returned ModelDO is mapped to a Model, and the page's
 * paging info is attached. getValidator passes the injected FindAllModelValidator to whatever runs
 * validation.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.ModelDO;
import com.renvazo.catalog.model.domain.PageableDO;
import com.renvazo.catalog.model.exchange.Model;
import com.renvazo.catalog.model.exchange.request.ModelRequestInternal;
import com.renvazo.catalog.model.exchange.response.ModelsAPIResponse;
import com.renvazo.catalog.process.ModelProcess;
import com.renvazo.catalog.service.FindAllModelService;
import com.renvazo.catalog.validator.service.FindAllModelValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FindAllModelServiceImpl implements FindAllModelService {
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllModelServiceImpl.class);

	@Autowired
	private ModelProcess modelProcess;

	@Autowired
	private FindAllModelValidator validator;

	@Override
	public ModelsAPIResponse process(ModelRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		ModelDO modelDO = request.toDomainObject();
		PageableDO<ModelDO> modelsDO = modelProcess.findAll(modelDO);

		// Remains null for a null or empty page. The response then has a null models list and
		// paging info left unset.
		ArrayList<Model> modelResponseList = null;
		ModelsAPIResponse modelsAPIResponse = new ModelsAPIResponse();
		if (modelsDO != null && !modelsDO.isEmpty()) {
			modelResponseList = new ArrayList<>();
			// One Model per ModelDO row, in page order. Three rows give three entries.
			for (ModelDO modelDOtemp : modelsDO.getResponseData()) {
				Model modelResponse = new Model().fromDomainObject(modelDOtemp);
				modelResponseList.add(modelResponse);
			}
			// Copied only in the non-empty branch.
			modelsAPIResponse.setPageableInfo(modelsDO.getPageableInfo());
		}
		modelsAPIResponse.setModels(modelResponseList);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return modelsAPIResponse;
	}

	/**
	 * Returns a fresh list holding just the injected validator.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}
}
