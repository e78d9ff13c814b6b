/*
 * Updates the properties of one catalog. Each property request is converted to a domain object
 * with its locale set and then to an entity. The entities, the collection id and the catalog id go
 * to CatalogProcess.update in one call with the property-service flag set. The properties on the
 * returned catalog are turned into domain objects and then into exchange objects for the response.
 * The class can be built by Spring field injection or through the two-argument constructor.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.CatalogDO;
import com.renvazo.catalog.model.domain.CatalogPropertyDO;
import com.renvazo.catalog.model.entity.CatalogProperty;
import com.renvazo.catalog.model.exchange.request.CatalogPropertyRequest;
import com.renvazo.catalog.model.exchange.request.CatalogPropertyRequestInternal;
import com.renvazo.catalog.model.exchange.response.CatalogPropertiesAPIResponse;
import com.renvazo.catalog.process.CatalogProcess;
import com.renvazo.catalog.service.UpdateCatalogPropertyService;
import com.renvazo.catalog.validator.service.UpdateCatalogPropertyValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UpdateCatalogPropertyServiceImpl implements UpdateCatalogPropertyService {

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateCatalogPropertyServiceImpl.class);
	

	@Autowired
	private CatalogProcess catalogProcess;
	
	@Autowired private UpdateCatalogPropertyValidator validator;

	@Override
	public CatalogPropertiesAPIResponse process(CatalogPropertyRequestInternal request) {

		LOGGER.debug("### {} {} ###", "process", "Entered");

		List<CatalogPropertyRequest> updateRequests = request.getCatalogPropertyRequests();

		List<CatalogPropertyDO> catPropsDO = new ArrayList<CatalogPropertyDO>();
		List<CatalogProperty> props = new ArrayList<CatalogProperty>();

		// Each request yields a domain object and its entity; only the entity list is sent to
		// update.
		for (CatalogPropertyRequest req : updateRequests) {

			CatalogPropertyDO propertyDO = req.toDomainObject().setLocale(req.getLocale());

			catPropsDO.add(propertyDO);
			props.add(propertyDO.toEntity());
		}

		// The collection and catalog ids come from the internal request, not from the property
		// list, so an empty list still reaches update with these ids.
		long collectionId = request.getCollectionId();
		String catalogId = request.getCatalogId();
		
		CatalogDO catDO = catalogProcess.update(new CatalogDO().setFromPropertyService(true).setCollectionId(collectionId).setIdentifier(catalogId).setProperties(props));

		List<CatalogPropertyDO> catPropDOs = new ArrayList<CatalogPropertyDO>();

		List<CatalogProperty> catProps = catDO.getProperties();

		// The response is built from the properties on the returned catalog, copying only locale,
		// name and value.
		for (CatalogProperty property : catProps) {
			catPropDOs.add(new CatalogPropertyDO().setLocale(property.getLocale()).setName(property.getName()).setValue(property.getValue()));
		}

		List<com.renvazo.catalog.model.exchange.CatalogProperty> catalogExProperties = new ArrayList<com.renvazo.catalog.model.exchange.CatalogProperty>();

		for (CatalogPropertyDO domain : catPropDOs) {
			catalogExProperties.add(new com.renvazo.catalog.model.exchange.CatalogProperty().fromDomainObject(domain));
		}
		CatalogPropertiesAPIResponse catPropertiesAPIResponse = new CatalogPropertiesAPIResponse();
		catPropertiesAPIResponse.setCatalogProperties(catalogExProperties);

		LOGGER.debug("### {} {} ###", "process", "Exit");

		return catPropertiesAPIResponse;
	}

	/**
	 * Returns a new list each call, holding only the injected catalog-property validator.
	 */
	public List<ValidatorComponent> getValidator() {

		LOGGER.debug("### {} {} ###", "getValidator", "Entered");

		List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
		validatorComponentList.add(validator);

		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

	
	/**
	 * The no-argument constructor leaves the fields for Spring to inject.
	 */
	public UpdateCatalogPropertyServiceImpl() {
		super();
	}
	
	/**
	 * Sets both collaborators directly, so the service can be built without field injection.
	 */
	public UpdateCatalogPropertyServiceImpl(CatalogProcess catalogProcess, UpdateCatalogPropertyValidator validator) {
		super();
		this.catalogProcess = catalogProcess;
		this.validator = validator;
	}
}
