/*
 * Deletes a model value after checking that it exists. process loads it with findById using the
 * converted request. Only when the loaded object's identifier and model id are both non-null and
 * non-empty does it pass that object to delete and return it mapped to a ModelValue. Otherwise it
 * throws ModelValueNotFoundException with the identifier from the request. getValidator returns an
 * empty list.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.exception.ModelValueNotFoundException;
import com.renvazo.catalog.model.domain.ModelValueDO;
import com.renvazo.catalog.model.exchange.ModelValue;
import com.renvazo.catalog.model.exchange.request.ModelValueRequestInternal;
import com.renvazo.catalog.process.ModelValueProcess;
import com.renvazo.catalog.service.DeleteModelValueService;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Implementation for {@link DeleteModelValueService}
 * 
 *
 */
@Service
public class DeleteModelValueServiceImpl implements DeleteModelValueService {

	private static final Logger LOGGER = LoggerFactory.getLogger(DeleteModelValueServiceImpl.class);

	/** The model value process. */
	@Autowired
	private ModelValueProcess modelValueProcess;

	/** process */
	private static final String PROCESS = "process";

	/**
	 * {@inheritDoc}
	 * 
	 */
	@Override
	public ModelValue process(final ModelValueRequestInternal modelValueRequestInternal) {
		LOGGER.debug("### {} {} ###", PROCESS, "Entered");
		ModelValueDO modelValueDO=modelValueProcess.findById(modelValueRequestInternal.toDomainObject());
		// Both fields must be present. For example, identifier "a1" with model id "" fails the
		// check and throws, so a loaded object missing either value is treated as not found.
		if(modelValueDO.getIdentifier()!=null && !modelValueDO.getIdentifier().isEmpty() && modelValueDO.getModelId()!=null && !modelValueDO.getModelId().isEmpty())
		{
		// The loaded object, not the one converted from the request, is what gets deleted.
		modelValueProcess.delete(modelValueDO);
		LOGGER.debug("### {} {} ###", PROCESS, "Exit");
		// The response reflects the model value as it was loaded before deletion.
		return new ModelValue().fromDomainObject(modelValueDO); 
		}
		else
		{
			LOGGER.debug("### {} {} ###", PROCESS, "Exception");
			// The exception reports the identifier the caller supplied in the request, not
			// anything read from the loaded object.
			throw new ModelValueNotFoundException(modelValueRequestInternal.getIdentifier());
		}
	}
	
   
	/**
	 * Returns the validators.
	 * 
	 */
    public List<ValidatorComponent> getValidator() {
        LOGGER.debug("### {} {} ###", "getValidator", "Entered");
        // No validators are supplied; the existence check inside process is the only guard.
        List<ValidatorComponent> validatorComponentList = new ArrayList<>();
        LOGGER.debug("### {} {} ###", "getValidator", "Exit");
        return validatorComponentList;
    }

}
